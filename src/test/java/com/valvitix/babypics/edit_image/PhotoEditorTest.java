/*
 * Tests the photo editor and its tool screens under Robolectric, using a four-colour 40x20 photo
 * so that sizes and corner pixels reveal each rotation, flip, crop and border. The editor takes
 * its photo from CreatePictureActivity.currentBitmap or from a shared stream, and keeps the
 * working result in the static PhotoEditor.editedBitmap: Done on a tool screen replaces it, back
 * leaves it as it was. Tests chain screens by hand: open clicks a button, takes the started intent
 * and builds that screen, and idle flushes posted work. Statics carry state from test to test, so
 * each test sets the ones it relies on first.
 */
package com.valvitix.babypics.edit_image;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.valvitix.babypics.CreatePictureActivity;
import com.valvitix.babypics.MainActivity;
import com.valvitix.babypics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the photo editor and its tool screens, each handing its result back through editedBitmap. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {

    /** 40x20: top-left red, top-right blue, bottom-left green, bottom-right yellow. */
    private static Bitmap photo() {
        // The quadrant comes from integer division: y / 10 picks the row (0 for y 0 to 9, 1 for 10
        // to 19) and x / 20 the column, so (37,17) gives q[1][1], yellow.
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        int[][] q = {{Color.RED, Color.BLUE}, {Color.GREEN, Color.YELLOW}};
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 40; x++) {
                b.setPixel(x, y, q[y / 10][x / 20]);
            }
        }
        return b;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An editor started with ACTION_MAIN shows currentBitmap, so a fresh photo is set before each
     * build.
     */
    private static ActivityController<PhotoEditor> editor() {
        CreatePictureActivity.currentBitmap = photo();
        return Robolectric.buildActivity(PhotoEditor.class, new Intent(Intent.ACTION_MAIN)).setup();
    }

    /** Clicks the tool button on the editor and builds the screen it starts. */
    private static <T extends Activity> ActivityController<T> open(Activity editor, int button, Class<T> screen) {
        editor.findViewById(button).performClick();
        // The screen is built from the very intent the editor started, so any extras it carries
        // reach it.
        Intent next = shadowOf(editor).getNextStartedActivity();
        // Fails at once if the button started some other screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        // Runs what the new screen posted during setup, so its views are ready to use.
        idle();
        return controller;
    }

    private static void touch(View view, int action) {
        // Down time and event time are 0, the position is (1,1) and there is no meta state; the
        // compare buttons only look at the action.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    private static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /** The value of a private field of the object, looked up through its superclasses. */
    private static Object field(Object object, String name) throws Exception {
        // Starts at the runtime class and climbs, because getDeclaredField sees only fields
        // declared by the class it is called on.
        for (Class<?> c = object.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(object);
            } catch (NoSuchFieldException e) {
                // Rethrows once Object itself has been searched, so a wrong field name fails the
                // test.
                if (c == Object.class) throw e;
            }
        }
    }

    @Test
    public void editingAPhotoOfThePictureReturnsTheEditToIt() {
        // A frame editor opened with loadUserFrame takes its frame from sourceBitmap, and what it
        // holds in currentBitmap is what the photo editor then shows.
        MainActivity.sourceBitmap = photo();
        CreatePictureActivity picture = Robolectric.buildActivity(CreatePictureActivity.class,
                new Intent().putExtra("loadUserFrame", true)).setup().get();
        ActivityController<PhotoEditor> controller = open(picture, R.id.select_edit, PhotoEditor.class);
        PhotoEditor editor = controller.get();
        assertSame(CreatePictureActivity.currentBitmap, shown(editor, R.id.image));

        OrientationActivity rotate = open(editor, R.id.orientation, OrientationActivity.class).get();
        rotate.findViewById(R.id.leftrotate).performClick();
        rotate.findViewById(R.id.done).performClick();
        assertTrue(rotate.isFinishing());
        // Pause and resume make the editor show editedBitmap again, which the orientation screen
        // replaced on Done; the left turn makes the 40x20 photo 20 wide.
        controller.pause().resume();
        Bitmap turned = shown(editor, R.id.image);
        assertEquals(20, turned.getWidth());
        assertSame(PhotoEditor.editedBitmap, turned);

        // Done hands the edit back: currentBitmap becomes the turned bitmap, and the frame view
        // shows it taller than wide, as the turn made it.
        editor.findViewById(R.id.done).performClick();
        assertTrue(editor.isFinishing());
        assertSame(turned, CreatePictureActivity.currentBitmap);
        Bitmap frame = shown(picture, R.id.frame);
        assertTrue(frame.getHeight() > frame.getWidth());
    }

    @Test
    public void eachToolOpensItsScreenAndBackKeepsThePhoto() {
        PhotoEditor editor = editor().get();
        // The photo the editor started with; each back must leave this same object in
        // editedBitmap.
        Bitmap before = PhotoEditor.editedBitmap;
        int[] buttons = {R.id.enhancer, R.id.crop, R.id.orientation, R.id.effects, R.id.border,
                R.id.overlays, R.id.frames};
        Class<?>[] screens = {CBSSActivity.class, CropActivity.class, OrientationActivity.class,
                EffectsActivity.class, BorderActivity.class, OverlaysActivity.class, FramesActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Activity screen = open(editor, buttons[i], screens[i].asSubclass(Activity.class)).get();
            screen.findViewById(R.id.btn_bck).performClick();
            assertTrue(screen.isFinishing());
            assertSame(before, PhotoEditor.editedBitmap);
        }
        // The editor's compare shows the original photo while held, the edit again on release.
        PhotoEditor.editedBitmap = photo();
        // editedBitmap is now a different object from the original, so assertSame can tell the
        // held and released states apart.
        touch(editor.findViewById(R.id.compare), MotionEvent.ACTION_DOWN);
        assertSame(before, shown(editor, R.id.image));
        touch(editor.findViewById(R.id.compare), MotionEvent.ACTION_UP);
        assertSame(PhotoEditor.editedBitmap, shown(editor, R.id.image));
        // The title keeps clear of "Compare".
        assertTrue(editor.findViewById(R.id.headertext).getRight()
                < editor.findViewById(R.id.compare).getLeft());
    }

    @Test
    public void enhanceSliderThenDoneHandsBackTheCapture() throws Exception {
        PhotoEditor editor = editor().get();
        CBSSActivity enhance = open(editor, R.id.enhancer, CBSSActivity.class).get();
        SeekBar contrast = enhance.findViewById(R.id.coseek);
        // The listener is driven by hand as a drag would drive it: start, set the progress, then
        // stop.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(contrast).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(contrast);
        contrast.setProgress(80);
        listener.onStopTrackingTouch(contrast);
        // Progress 80 must leave the filter's private contrast at 1.6, read through field.
        assertEquals(1.6f, (Float) field(field(enhance, "filter"), "contrast"), 1e-4f);

        // image1 holds the photo without the filter: visible while compare is held, invisible
        // again once it is released.
        View original = enhance.findViewById(R.id.image1);
        touch(enhance.findViewById(R.id.compare), MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, original.getVisibility());
        touch(enhance.findViewById(R.id.compare), MotionEvent.ACTION_UP);
        assertEquals(View.INVISIBLE, original.getVisibility());

        enhance.findViewById(R.id.done).performClick();
        assertTrue(enhance.isFinishing());
        // Done stores what gpuImage.capture returns, the same object a further call gives; here
        // its pixels still equal the photo's.
        assertTrue(photo().sameAs(PhotoEditor.editedBitmap));
        assertSame(enhance.gpuImage.capture(), PhotoEditor.editedBitmap);
    }

    /**
     * Crops on a screen opened from the editor with the ratio button given. The crop view sizes
     * itself to the photo in onLayout, which takes effect on the next layout pass: a device makes
     * more passes while the window settles, Robolectric makes one, so the test asks for another.
     */
    private static Bitmap crop(Activity editor, int ratioButton) {
        CropActivity crop = open(editor, R.id.crop, CropActivity.class).get();
        crop.findViewById(R.id.cropimage).requestLayout();
        idle();
        // The ratio is picked after the extra layout pass, so the crop area it sets fits the
        // resized view.
        crop.findViewById(ratioButton).performClick();
        crop.findViewById(R.id.done).performClick();
        assertTrue(crop.isFinishing());
        // Done has replaced editedBitmap, so the next crop in the same test starts from this
        // result.
        return PhotoEditor.editedBitmap;
    }

    @Test
    public void cropWithAFixedRatioGivesThatRatio() {
        PhotoEditor editor = editor().get();
        Bitmap square = crop(editor, R.id.square);
        assertEquals(square.getWidth(), square.getHeight());
        // The square is wider than the 40-pixel photo, so the crop works on a scaled copy rather
        // than on the source pixels.
        assertTrue(square.getWidth() > 40);
        Bitmap wide = crop(editor, R.id.ratio15);
        // The second crop starts from the square; ratio15 must give 16:9 within 0.05, for example
        // 1.78 for 320x180.
        assertEquals(16f / 9f, (float) wide.getWidth() / wide.getHeight(), 0.05f);
    }

    @Test
    public void turnsSwapTheSizeAndFlipsMirror() {
        PhotoEditor editor = editor().get();
        Bitmap before = PhotoEditor.editedBitmap;
        OrientationActivity turn = open(editor, R.id.orientation, OrientationActivity.class).get();
        // A right turn makes the 40x20 photo 20x40: the bottom-left green moves to the top-left,
        // red to the top-right and blue to the bottom-right.
        turn.findViewById(R.id.rightrotate).performClick();
        Bitmap right = shown(turn, R.id.image);
        assertEquals(20, right.getWidth());
        assertEquals(40, right.getHeight());
        assertEquals(Color.GREEN, right.getPixel(2, 2));
        assertEquals(Color.RED, right.getPixel(17, 2));
        assertEquals(Color.BLUE, right.getPixel(17, 37));
        // Two left turns after the right turn leave one left turn in all, with blue at the
        // top-left and red at the bottom-left.
        turn.findViewById(R.id.leftrotate).performClick();
        turn.findViewById(R.id.leftrotate).performClick();
        Bitmap left = shown(turn, R.id.image);
        assertEquals(Color.BLUE, left.getPixel(2, 2));
        assertEquals(Color.RED, left.getPixel(2, 37));
        // Back throws the turns away, and editedBitmap is still the object from the start.
        turn.findViewById(R.id.btn_bck).performClick();
        assertSame(before, PhotoEditor.editedBitmap);

        turn = open(editor, R.id.orientation, OrientationActivity.class).get();
        // The vertical flip brings green to the top-left; the horizontal flip after it brings
        // yellow there and red to the bottom-right, like a half turn, with the width still 40.
        turn.findViewById(R.id.verticalflip).performClick();
        assertEquals(Color.GREEN, shown(turn, R.id.image).getPixel(2, 2));
        turn.findViewById(R.id.horizontalflip).performClick();
        turn.findViewById(R.id.done).performClick();
        Bitmap flipped = PhotoEditor.editedBitmap;
        assertEquals(40, flipped.getWidth());
        assertEquals(Color.YELLOW, flipped.getPixel(2, 2));
        assertEquals(Color.RED, flipped.getPixel(37, 17));
    }

    @Test
    public void effectChoiceAndSliderThenDone() throws Exception {
        PhotoEditor editor = editor().get();
        EffectsActivity effects = open(editor, R.id.effects, EffectsActivity.class).get();
        SeekBar seek = effects.findViewById(R.id.seek);
        effects.findViewById(R.id.e1).performClick(); // sepia
        assertEquals(View.VISIBLE, seek.getVisibility());
        Object sepia = field(effects, "currentFilter");
        // Sepia starts at an intensity of 1.
        assertEquals(1f, (Float) field(sepia, "intensity"), 1e-4f);
        // setProgress alone updates the filter, without the start and stop calls the enhance
        // screen needed: 100 gives an intensity of 2.
        seek.setProgress(100);
        assertEquals(2f, (Float) field(sepia, "intensity"), 1e-4f);
        effects.findViewById(R.id.e4).performClick(); // grayscale: nothing to adjust
        assertTrue(field(effects, "currentFilter") instanceof GPUImageGrayscaleFilter);
        // A filter with nothing to adjust hides the slider completely, GONE and not INVISIBLE.
        assertEquals(View.GONE, seek.getVisibility());

        View original = effects.findViewById(R.id.image1);
        touch(effects.findViewById(R.id.compare), MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, original.getVisibility());
        touch(effects.findViewById(R.id.compare), MotionEvent.ACTION_UP);
        assertEquals(View.INVISIBLE, original.getVisibility());

        effects.findViewById(R.id.done).performClick();
        assertTrue(effects.isFinishing());
        // Done hands back what gpuImageView.capture returns, the same object as a further call.
        assertSame(effects.gpuImageView.capture(), PhotoEditor.editedBitmap);
    }

    @Test
    public void borderWidthAndColourFrameThePhoto() {
        PhotoEditor editor = editor().get();
        BorderActivity border = open(editor, R.id.border, BorderActivity.class).get();
        ((SeekBar) border.findViewById(R.id.seek)).setProgress(10);
        // Progress 10 adds 10 pixels on each side, so 40x20 becomes 60x40, and (12,12) falls on
        // the photo's (2,2) in the red quarter.
        Bitmap wide = shown(border, R.id.image);
        assertEquals(60, wide.getWidth());
        assertEquals(40, wide.getHeight());
        assertEquals(Color.RED, wide.getPixel(12, 12));

        border.findViewById(R.id.color_button).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View satVal = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // The colour button opens the picker dialog; a touch at the bottom of its saturation and
        // brightness square picks zero brightness, which is black whatever the hue, and OK applies
        // it.
        satVal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, satVal.getHeight(), 0));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.BLACK, shown(border, R.id.image).getPixel(1, 1));

        touch(border.findViewById(R.id.compare), MotionEvent.ACTION_DOWN);
        // While compare is held, the screen shows the unchanged editedBitmap object itself.
        assertSame(PhotoEditor.editedBitmap, shown(border, R.id.image));
        touch(border.findViewById(R.id.compare), MotionEvent.ACTION_UP);
        border.findViewById(R.id.done).performClick();
        // Done keeps both the width and the colour: (1,1) is border, and (47,27) maps back to
        // (37,17) in the yellow quarter.
        Bitmap framed = PhotoEditor.editedBitmap;
        assertEquals(60, framed.getWidth());
        assertEquals(Color.BLACK, framed.getPixel(1, 1));
        assertEquals(Color.YELLOW, framed.getPixel(47, 27));
    }

    @Test
    public void overlayAndFrameChoicesDrawOverThePhoto() {
        PhotoEditor editor = editor().get();
        Class<?>[] screens = {OverlaysActivity.class, FramesActivity.class};
        int[] buttons = {R.id.overlays, R.id.frames};
        // The frames screen is handled as an OverlaysActivity and shares its choices list, compare
        // and done.
        for (int i = 0; i < 2; i++) {
            // Each pass starts from the last one's result, because Done replaced editedBitmap.
            Bitmap before = PhotoEditor.editedBitmap;
            OverlaysActivity screen = (OverlaysActivity) open(editor, buttons[i],
                    screens[i].asSubclass(Activity.class)).get();
            ((ViewGroup) screen.findViewById(R.id.choices)).getChildAt(0).performClick();
            Bitmap chosen = shown(screen, R.id.image);
            assertEquals(before.getWidth(), chosen.getWidth());
            // The first choice keeps the width but has to change pixels.
            assertFalse(before.sameAs(chosen));
            touch(screen.findViewById(R.id.compare), MotionEvent.ACTION_DOWN);
            assertSame(before, shown(screen, R.id.image));
            touch(screen.findViewById(R.id.compare), MotionEvent.ACTION_UP);
            assertSame(chosen, shown(screen, R.id.image));
            screen.findViewById(R.id.done).performClick();
            // Done hands back the drawn bitmap object itself.
            assertSame(chosen, PhotoEditor.editedBitmap);
        }
    }

    /**
     * Writes the four-colour photo as a PNG and puts its file Uri in an ACTION_SEND image intent,
     * as a share from another app would.
     */
    private static Intent sendImage(File png) throws Exception {
        return sendImage(png, photo());
    }

    private static Intent sendImage(File png, Bitmap image) throws Exception {
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(png));
    }

    @Test
    public void anImageSharedFromAnotherAppOpensScaledToTheScreen() throws Exception {
        // Cleared so an edit left by an earlier test cannot satisfy the identity checks below.
        PhotoEditor.editedBitmap = null;
        Intent send = sendImage(new File(Environment.getExternalStorageDirectory(), "Pictures/shared.png"));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(send, 0);
        assertEquals(PhotoEditor.class.getName(), target.activityInfo.name);
        CreatePictureActivity.activity = null; // no frame editor open
        PhotoEditor editor = Robolectric.buildActivity(PhotoEditor.class, send).setup().get();
        DisplayMetrics metrics = editor.getResources().getDisplayMetrics();
        Bitmap shown = shown(editor, R.id.image);
        // The shared 40x20 photo is scaled to the screen's width and keeps its 2:1 ratio, so a
        // screen 320 pixels wide gives 320x160.
        assertEquals(metrics.widthPixels, shown.getWidth());
        assertEquals(metrics.widthPixels / 2, shown.getHeight());
        // The bottom-right corner stays yellow, so the scaling neither flipped nor cropped the
        // photo.
        assertEquals(Color.YELLOW, shown.getPixel(shown.getWidth() - 3, shown.getHeight() - 3));
        assertSame(shown, PhotoEditor.editedBitmap);

        // Turned, then Done: the frame editor opens on the turned picture as its background.
        OrientationActivity turn = open(editor, R.id.orientation, OrientationActivity.class).get();
        turn.findViewById(R.id.leftrotate).performClick();
        turn.findViewById(R.id.done).performClick();
        editor.findViewById(R.id.done).performClick();
        assertTrue(editor.isFinishing());
        // With no frame editor open, Done starts one with loadUserFrame and hands the turned edit
        // over as sourceBitmap; the left turn made its width the earlier height, widthPixels / 2.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(CreatePictureActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("loadUserFrame", false));
        assertSame(PhotoEditor.editedBitmap, MainActivity.sourceBitmap);
        assertEquals(metrics.widthPixels / 2, MainActivity.sourceBitmap.getWidth());
        Activity picture = Robolectric.buildActivity(CreatePictureActivity.class, next).setup().get();
        idle();
        // The new frame editor shows the handed-over picture as its frame and hides the add
        // button.
        assertEquals(View.VISIBLE, picture.findViewById(R.id.frame).getVisibility());
        assertEquals(View.GONE, picture.findViewById(R.id.img_add).getVisibility());
    }

    @Test
    public void aTallPhotoWiderThanTheScreenFitsTheScreenAndTheCropArea() throws Exception {
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // Twice the screen's width and four times its height, so a shared copy is fitted by height
        // and shows exactly heightPixels tall.
        Bitmap tall = Bitmap.createBitmap(metrics.widthPixels * 2, metrics.heightPixels * 4,
                Bitmap.Config.ARGB_8888);
        Intent send = sendImage(new File(Environment.getExternalStorageDirectory(), "Pictures/tall.png"),
                tall);
        PhotoEditor shared = Robolectric.buildActivity(PhotoEditor.class, send).setup().get();
        assertEquals(metrics.heightPixels, shown(shared, R.id.image).getHeight());
        CreatePictureActivity.currentBitmap = tall; // from the frame editor, as it is
        PhotoEditor editor = Robolectric.buildActivity(PhotoEditor.class, new Intent(Intent.ACTION_MAIN))
                .setup().get();
        CropActivity crop = open(editor, R.id.crop, CropActivity.class).get();
        // The crop screen's working copy is fitted to the height left after forcal, read as 102
        // when the intent has no such extra, and keeps the source's aspect within 0.02.
        Bitmap fitted = (Bitmap) field(crop, "workingBitmap");
        assertEquals(metrics.heightPixels - crop.getIntent().getIntExtra("forcal", 102),
                fitted.getHeight());
        assertEquals(tall.getWidth() / (float) tall.getHeight(),
                fitted.getWidth() / (float) fitted.getHeight(), 0.02f);
    }

    @Test
    public void aRefusedOrUnreadableStreamClosesTheEditorAndShowsNoEarlierShare() throws Exception {
        PhotoEditor.editedBitmap = null;
        // MUS.png appears in storage after a successful share; it is deleted first so that its
        // later existence proves such a share happened.
        File copy = new File(Environment.getExternalStorageDirectory(), "MUS.png");
        copy.delete();
        String dataDir = RuntimeEnvironment.getApplication().getApplicationInfo().dataDir;
        // The stream points into the app's private data directory.
        Intent send = sendImage(new File(dataDir, "files/private.png"));
        PhotoEditor editor = Robolectric.buildActivity(PhotoEditor.class, send).setup().get();
        assertNull(shown(editor, R.id.image));
        assertNull(PhotoEditor.editedBitmap);
        assertFalse(copy.exists());
        // Such a stream is not loaded: nothing is shown, no edit is kept, no copy is written and
        // the editor finishes.
        assertTrue(editor.isFinishing());

        // After an earlier share, a file that cannot be read shows nothing of that one.
        Robolectric.buildActivity(PhotoEditor.class, sendImage(
                new File(Environment.getExternalStorageDirectory(), "Pictures/first.png"))).setup();
        // The earlier share succeeded and left its copy behind.
        assertTrue(copy.exists());
        send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Pictures/missing.png")));
        editor = Robolectric.buildActivity(PhotoEditor.class, send).setup().get();
        // A missing file must not fall back to that copy: the image stays empty, the editor
        // finishes and the not-an-image toast is shown.
        assertNull(shown(editor, R.id.image));
        assertTrue(editor.isFinishing());
        assertEquals(editor.getString(R.string.error_NotImage), ShadowToast.getTextOfLatestToast());
    }
}
