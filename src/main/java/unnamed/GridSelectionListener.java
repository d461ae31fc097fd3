package unnamed;

/**
 * Host activities must implement this; grid fragments cast to it without a check.
 */
public interface GridSelectionListener {
    /**
     * @param gridIndexInArray the index in the grid corresponding to the grid that was selected
     * @param  numberOfGrid the number of Grid which was selected
     */
    public void onItemSelected(int gridIndexInArray , int numberOfGrid);
}
