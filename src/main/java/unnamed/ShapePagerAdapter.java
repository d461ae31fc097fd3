/*
 * Supplies the sticker panel's pages: TITLES fixes the page count and titles, and getItem maps
 * each page position to a grid fragment. PagerFragmentAdapter calls getItem only when no fragment
 * is stored under the page's tag. Page positions and the grid numbers the fragments report do not
 * line up; page 4 hosts SixGridFragment, which reports grid 6.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.valvitix.babypics.R;

/**
 * The editor's sticker panel: one grid fragment per sticker category, titled from the
 * sticker_tab_1 to sticker_tab_12 strings.
 */
public class ShapePagerAdapter extends PagerFragmentAdapter {

    /**
     * The length of this array is the page count, here 12, for positions 0 to 11. A page added
     * here also needs its own case in getItem, or it falls to the default.
     */
    private static final int[] TITLES = { R.string.sticker_tab_1, R.string.sticker_tab_2,
            R.string.sticker_tab_3, R.string.sticker_tab_4, R.string.sticker_tab_5,
            R.string.sticker_tab_6, R.string.sticker_tab_7, R.string.sticker_tab_8,
            R.string.sticker_tab_9, R.string.sticker_tab_10, R.string.sticker_tab_11,
            R.string.sticker_tab_12 };

    private final Context context;

    /**
     * The context is kept only to resolve page titles in getPageTitle.
     */
    public ShapePagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new ZeroGridFragment();
            case 1: return new OneGridFragment();
            case 2: return new ThreeGridFragment();
            case 3: return new FiveGridFragment();
            case 4: return new SixGridFragment();
            case 5: return new SevenGridFragment();
            case 6: return new EightGridFragment();
            case 7: return new NineGridFragment();
            case 8: return new ElevenGridFragment();
            case 9: return new TwelveGridFragment();
            case 10: return new ThirteenGridFragment();
            // The default covers position 11, the last title, and would also catch any larger
            // position.
            default: return new FourteenGridFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        return context.getString(TITLES[position]);
    }
}
