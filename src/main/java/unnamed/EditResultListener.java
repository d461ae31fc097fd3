package unnamed;

/**
 * Single-method callback that the photo editor calls with a plain int result code once its edit
 * is done.
 */
public interface EditResultListener {
    public void onEditResult(int resultCode);
}
