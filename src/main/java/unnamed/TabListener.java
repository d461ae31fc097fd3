/*
 * Callbacks that a Tab sends on touch release and on unselect.
 */
package unnamed;

public interface TabListener {
    void onTabSelected(Tab tab);

    void onTabReselected(Tab tab);

    void onTabUnselected(Tab tab);
}
