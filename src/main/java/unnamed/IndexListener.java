package unnamed;

/**
 * Single-method callback that receives a changed index as a plain int.
 */
public interface IndexListener {
    public void onIndexChanged(int index);
}
