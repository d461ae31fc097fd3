/*
 * Robolectric tests for three editor pieces: TouchHandler's drag and pinch handling,
 * MaskFrameLayout's masking of its child, and the sticker pages of CreatePictureActivity. The
 * touch tests feed hand-built MotionEvents straight into onTouch on a fresh View, through the drag
 * and pinch helpers, and then read back its translation and scale. The mask test draws the layout
 * and the mask drawable into separate 100x100 bitmaps and compares sampled pixels. The sticker
 * test opens the editor, taps cells on every page and matches each added StickerView against the
 * GridImages array that the cell's adapter names, calling idle() so queued main-looper work runs
 * before views are read.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.valvitix.babypics.CreatePictureActivity;
import com.valvitix.babypics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The editor's parts: touch handling, the photo slot mask and the sticker pages. */
@RunWith(RobolectricTestRunner.class)
public class EditorPartsTest {

    /**
     * The Robolectric application, used to build views and read resources in every test of this
     * class.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void touchHandlerMovesAndScalesOnlyWhatIsEnabled() {
        // drag moves one finger from (10, 10) to (30, 25), so a handler with moving enabled shifts
        // the view by dx = 20 and dy = 15.
        View moved = drag(new TouchHandler().setMoveEnabled(true));
        assertEquals(20f, moved.getTranslationX(), 0.01);
        assertEquals(15f, moved.getTranslationY(), 0.01);
        // A plain handler has moving off, so the same drag leaves the translation at 0.
        assertEquals(0f, drag(new TouchHandler()).getTranslationX(), 0.01);
        // A listener that takes the events stops the move, and the callback never hears of them.
        final List<String> calls = new ArrayList<>();
        TouchHandler.TouchCallback callback = new TouchHandler.TouchCallback() {
            @Override public void onTouchCallback(View view) { calls.add("start"); }
            @Override public void onTouchUpCallback(View view) { calls.add("end"); }
        };
        View held = drag(new TouchHandler().setMoveEnabled(true).setCallback(callback)
                .setTouchListener(new TouchHandler.TouchListener() {
                    @Override public boolean onTouchEvent(View v, MotionEvent event) { return true; }
                    @Override public void onLongPressEvent(View v, MotionEvent event) { }
                }));
        assertEquals(0f, held.getTranslationX(), 0.01);
        assertTrue(calls.isEmpty());
        // This handler has moving off, yet the one drag adds exactly "start" for the down and
        // "end" for the up, so the callback does not depend on moving being enabled.
        drag(new TouchHandler().setCallback(callback));
        assertEquals(List.of("start", "end"), calls);

        // The second finger goes from 100 px to 200 px away from the first, a ratio of 200 / 100 =
        // 2, applied to both axes.
        View scaled = pinch(new TouchHandler().setScaleEnabled(true));
        assertEquals(2f, scaled.getScaleX(), 0.01);
        assertEquals(2f, scaled.getScaleY(), 0.01);
        // With only moving enabled, the pinch leaves the scale at 1.
        View unscaled = pinch(new TouchHandler().setMoveEnabled(true));
        assertEquals(1f, unscaled.getScaleX(), 0.01);
        assertEquals(0f, unscaled.getTranslationX(), 0.01); // two fingers do not move it
    }

    @Test
    public void maskShowsChildOnlyUnderOpaqueMaskPixels() {
        MaskFrameLayout layout = new MaskFrameLayout(context);
        // The mask is set before the child is added and the layout is measured and drawn.
        layout.setMaskResource(R.drawable.sh_51);
        View child = new View(context);
        child.setBackgroundColor(Color.RED);
        layout.addView(child);
        // EXACTLY 100 on both axes makes the layout 100x100, the same bounds the reference mask is
        // drawn at below.
        int spec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        layout.measure(spec, spec);
        layout.layout(0, 0, 100, 100);
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(shown));

        // The mask drawable is drawn on its own at the same bounds, as the reference for where the
        // red child must show.
        Bitmap mask = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Drawable drawable = context.getResources().getDrawable(R.drawable.sh_51);
        drawable.setBounds(0, 0, 100, 100);
        drawable.draw(new Canvas(mask));
        int opaque = 0, clear = 0;
        // A step of 3 samples 34 x 34 points. Points whose mask alpha lies strictly between 0 and
        // 255 are counted in neither group and have no assertion.
        for (int x = 0; x < 100; x += 3) {
            for (int y = 0; y < 100; y += 3) {
                int alpha = Color.alpha(mask.getPixel(x, y));
                if (alpha == 255) {
                    opaque++;
                    assertEquals(Color.RED, shown.getPixel(x, y));
                } else if (alpha == 0) {
                    clear++;
                    assertEquals(Color.TRANSPARENT, shown.getPixel(x, y));
                }
            }
        }
        // At least 51 samples of each kind are required, so a mask that is all opaque or all clear
        // cannot pass.
        assertTrue(opaque > 50 && clear > 50);
    }

    /** Every page of the sticker panel adds the sticker its tapped cell shows. */
    @Test
    public void eachStickerPageAddsTheStickerItsCellShows() throws Exception {
        Intent intent = new Intent(context, CreatePictureActivity.class)
                .putExtra("loadUserFrame", false).putExtra("index", 0).putExtra("openingAnim", false);
        // setup() takes the activity through its lifecycle up to resumed and visible, so its views
        // can be looked up.
        CreatePictureActivity editor = Robolectric.buildActivity(CreatePictureActivity.class, intent)
                .setup().get();
        ViewPager pager = editor.findViewById(R.id.imageviewPager);
        ViewGroup stickers = editor.findViewById(R.id.txt_stkr_rel);
        // The loop below visits exactly these 12 pages.
        assertEquals(12, pager.getAdapter().getCount());
        List<String> prefixes = new ArrayList<>();
        for (int page = 0; page < 12; page++) {
            editor.findViewById(R.id.add_sticker).performClick();
            pager.setCurrentItem(page, false);
            idle();
            // Finds the page's fragment by the "android:switcher:<pager id>:<page>" tag, the form
            // FragmentPagerAdapter gives its fragments, and takes the fragment's root view as the
            // grid.
            GridView grid = (GridView) editor.getFragmentManager()
                    .findFragmentByTag("android:switcher:" + pager.getId() + ":" + page).getView();
            GridAdapter adapter = (GridAdapter) grid.getAdapter();
            // gridName with its first letter lowercased names a public static int[] field of
            // GridImages; for example, "Abc" becomes "abc".
            String arrayName = Character.toLowerCase(adapter.gridName.charAt(0)) + adapter.gridName.substring(1);
            // get(null) reads the static array of resource ids that the page shows.
            int[] shown = (int[]) GridImages.class.getField(arrayName).get(null);
            assertEquals(shown.length, adapter.getCount());
            String prefix = null;
            // Only the first and the last cell are tapped, so each page adds two stickers.
            for (int cell : new int[] {0, shown.length - 1}) {
                grid.performItemClick(grid.getChildAt(cell), cell, 0);
                idle();
                // The newest sticker is taken to be the last child of the sticker container.
                StickerView added = (StickerView) stickers.getChildAt(stickers.getChildCount() - 1);
                String name = added.getComponentInfo().getResourceName();
                assertEquals("page " + page, context.getResources().getResourceEntryName(shown[cell]), name);
                // The prefix runs up to and including the first underscore, so "k_3" gives "k_". A
                // name without an underscore gives indexOf -1 and an empty prefix.
                prefix = name.substring(0, name.indexOf('_') + 1);
            }
            // Cell n must be named prefix + (n + 1), so the array lists prefix_1 up to
            // prefix_length in order.
            for (int cell = 0; cell < shown.length; cell++) {
                assertEquals(prefix + (cell + 1), context.getResources().getResourceEntryName(shown[cell]));
            }
            // Every page must use a prefix that no earlier page used.
            assertFalse("page " + page + " repeats " + prefix, prefixes.contains(prefix));
            prefixes.add(prefix);
        }
        // 12 pages times 2 taps gives 24 stickers, none removed between pages.
        assertEquals(24, stickers.getChildCount());
    }

    // ---- helpers

    /** One finger down at (10, 10), moved to (30, 25), lifted. */
    private View drag(TouchHandler handler) {
        View view = new View(context);
        // onTouch is called directly, so the view needs no parent or layout.
        handler.onTouch(view, event(MotionEvent.ACTION_DOWN, 10, 10));
        handler.onTouch(view, event(MotionEvent.ACTION_MOVE, 30, 25));
        handler.onTouch(view, event(MotionEvent.ACTION_UP, 30, 25));
        return view;
    }

    /** Two fingers 100 px apart spread to 200 px. */
    private View pinch(TouchHandler handler) {
        View view = new View(context);
        handler.onTouch(view, event(MotionEvent.ACTION_DOWN, 0, 0));
        // ACTION_POINTER_DOWN with pointer index 1 shifted into the index bits puts the second
        // finger down. The event carries both pointers.
        handler.onTouch(view, event(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                0, 0, 100, 0));
        // Only the second pointer moves, from x = 100 to x = 200. No up events follow, so the
        // state after the move is what the caller reads.
        handler.onTouch(view, event(MotionEvent.ACTION_MOVE, 0, 0, 200, 0));
        return view;
    }

    /**
     * Builds a MotionEvent with one pointer per (x, y) pair in xy, given ids 0, 1, ... and the
     * finger tool type. An odd trailing value is dropped by the integer division.
     */
    private static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are 0; meta state, buttons, device id, edge flags and flags are
        // 0, precision is 1, and the source is the touchscreen.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, such as page changes and work posted
        // by clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
