/*
 * Robolectric tests drive CreatePictureActivity with the intent extras the frames screen sends.
 * They check its overlay layers, photo slots, color and opacity controls, text screen round trips,
 * saving, and back handling. open() seeds the frame database through MainActivity when an index
 * above 0 is asked for, then runs the main looper so the posted frame load and overlays appear.
 * Helpers reach slots, stickers and texts by child position in their three layers, send synthetic
 * touches, and deliver activity results. The shared clock moves forward after each gesture, so
 * separate taps never join into a double tap.
 */
package com.valvitix.babypics;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.valvitix.babypics.edit_image.OrientationActivity;
import com.valvitix.babypics.edit_image.PhotoEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.FrameDatabase;
import unnamed.GridImages;
import unnamed.MaskFrameLayout;
import unnamed.StickerView;
import unnamed.TextOverlayView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The editor (CreatePictureActivity), started as the frames screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Set by open(); a test that calls open() again from then on works on the new editor.
     */
    private CreatePictureActivity editor;
    /**
     * Down time base for synthetic events; tap and doubleTap add 1000 ms after each gesture, far
     * past the double-tap window.
     */
    private long clock = 1000;

    /**
     * Runs before each test, so the first database access in open() builds a new helper;
     * setStaticField throws if FrameDatabase has no static field named "instance".
     */
    @Before
    public void freshDatabase() {
        // The database helper is a static singleton; each test has its own app data.
        ReflectionHelpers.setStaticField(FrameDatabase.class, "instance", null);
    }

    @Test
    public void builtInFrameShowsItsLayersAndTakesPhotosIntoSlots() throws Exception {
        open(1); // the second seeded frame: 3 slots, 6 stickers, 1 text
        assertEquals(3, layer(R.id.shape_rel).getChildCount());
        assertEquals(6, layer(R.id.txt_stkr_rel).getChildCount());
        assertEquals(1, layer(R.id.txt_text_rel).getChildCount());
        // Slots sit in shape_rel in shape order, so child i wraps the photo whose tag is i.
        for (int i = 0; i < 3; i++) {
            assertTrue(layer(R.id.shape_rel).getChildAt(i) instanceof MaskFrameLayout);
            assertEquals(i, slot(i).getTag()); // the slot's shape id
        }
        // Values the seeded second frame is expected to carry: its first sticker's drawable name
        // and the text overlay's text.
        assertEquals("k_34", sticker(0).getComponentInfo().getResourceName());
        assertEquals("YOUR TEXT HERE", text(0).getText().toString());

        // choose() taps the empty slot, which opens the source dialog; the gallery request is a
        // chooser wrapping ACTION_GET_CONTENT for images.
        IntentForResult gallery = choose(slot(0), R.id.gal);
        // The tests expect these request codes: 9072 and 9062 for gallery and camera into a slot,
        // 9073 and 9063 for the custom-frame background.
        assertEquals(9072, gallery.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        Intent get = gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        // The gallery reply carries only a file Uri; assertShows then expects a 40 by 30 bitmap
        // whose centre pixel is red.
        reply(gallery, new Intent().setData(png(40, 30, Color.RED)));
        assertShows(slot(0), 40, 30, Color.RED);

        IntentForResult camera = choose(slot(1), R.id.cam);
        assertEquals(9062, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera reply carries its bitmap in the "data" extra instead of a Uri.
        reply(camera, new Intent().putExtra("data", bitmap(20, 20, Color.BLUE)));
        assertShows(slot(1), 20, 20, Color.BLUE);
        // Like a gallery photo, the camera photo is selected by a tap, with no source dialog.
        tap(slot(1));
        // getLatestDialog is still the source dialog from choose(); had the tap opened the source
        // dialog again, it would be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The selected slot's bitmap is published in a static field, and the same instance is
        // expected there, not a copy.
        assertSame(((BitmapDrawable) slot(1).getDrawable()).getBitmap(), CreatePictureActivity.currentBitmap);

        // The red photo dragged onto the blue one's slot: they swap. A long press starts the drag.
        ImageView red = slot(0), blue = slot(1);
        // The press is made at the red photo's centre in screen coordinates, then shifted back
        // into view-local coordinates, which is what dispatchTouchEvent expects.
        int[] at = new int[2];
        red.getLocationOnScreen(at);
        MotionEvent press = MotionEvent.obtain(clock, clock, MotionEvent.ACTION_DOWN,
                at[0] + red.getWidth() / 2f, at[1] + red.getHeight() / 2f, 0);
        press.offsetLocation(-at[0], -at[1]);
        red.dispatchTouchEvent(press);
        // Running the looper for a full second passes the long-press timeout, so the long-press
        // handler fires and asks for a drag.
        idle(1000);
        // Robolectric has no drag surface, so the view only logs the drag that it was asked to start.
        assertTrue(ShadowLog.getLogsForTag("View").stream()
                .anyMatch(log -> log.msg.startsWith("startDragAndDrop")));
        // The drop target is the second slot's container in shape_rel, not its inner ImageView;
        // the dragged view travels as the event's local state.
        View target = layer(R.id.shape_rel).getChildAt(1);
        assertTrue(target.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_STARTED, red)));
        assertTrue(target.dispatchDragEvent(drag(DragEvent.ACTION_DROP, red)));
        // The swap moves the ImageViews themselves between containers, so slot(1) returns the very
        // view that was red.
        assertSame(red, slot(1));
        assertSame(blue, slot(0));
    }

    @Test
    public void framesPanelSwitchesFrameAndCustomFrameTakesBackgroundPhotos() throws Exception {
        open(1);
        // Opens the frames panel, which lists thumbnails of the seeded frames.
        click(R.id.select_frame);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.res_container).getVisibility());
        ViewGroup thumbs = editor.findViewById(R.id.default_frame_container);
        assertEquals(52, thumbs.getChildCount()); // frames 2 to 53; the first is the custom one
        thumbs.getChildAt(1).performClick(); // the third seeded frame: 1 slot, 4 stickers, 1 text
        // Switching frames is posted and animated like the first load, so the looper runs for a
        // second before the layers are counted.
        idle(1000);
        assertEquals(1, layer(R.id.shape_rel).getChildCount());
        assertEquals(4, layer(R.id.txt_stkr_rel).getChildCount());
        assertEquals("c_65", sticker(3).getComponentInfo().getResourceName());
        assertEquals(1, layer(R.id.txt_text_rel).getChildCount());

        // The custom-frame button empties all three layers and shows the add button for a
        // background photo.
        click(R.id.btn_cFrame);
        assertEquals(0, layer(R.id.shape_rel).getChildCount() + layer(R.id.txt_stkr_rel).getChildCount()
                + layer(R.id.txt_text_rel).getChildCount());
        View add = editor.findViewById(R.id.img_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        IntentForResult gallery = choose(add, R.id.gal);
        assertEquals(9073, gallery.requestCode);
        reply(gallery, new Intent().setData(png(60, 60, Color.GREEN)));
        assertEquals(View.GONE, add.getVisibility());
        // centre() draws the frame view itself, so this checks what is painted, not only what is
        // stored.
        assertEquals(Color.GREEN, centre(editor.findViewById(R.id.frame)));

        // The custom frame as the frames screen starts it (index 0), its photo from the camera.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        open(0);
        add = editor.findViewById(R.id.img_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        IntentForResult camera = choose(add, R.id.cam);
        assertEquals(9063, camera.requestCode);
        // In background mode the camera writes to EXTRA_OUTPUT; the test writes a JPEG there
        // itself and replies with null data, so the editor must read the photo back from that Uri.
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream stream = editor.getContentResolver().openOutputStream(out)) {
            bitmap(80, 40, Color.YELLOW).compress(Bitmap.CompressFormat.JPEG, 100, stream);
        }
        reply(camera, null);
        assertEquals(View.GONE, add.getVisibility());
        ImageView frame = editor.findViewById(R.id.frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        Bitmap shown = ((BitmapDrawable) frame.getDrawable()).getBitmap();
        // The shown bitmap may be resized, so only its shape is checked: 80 by 40 gives 2.0,
        // within 0.05.
        assertEquals(2.0, shown.getWidth() / (double) shown.getHeight(), 0.05);
        // JPEG is lossy, so assertColour allows each channel to be off by 3.
        assertColour(Color.YELLOW, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void stickerFromPanelAndTextFromTextScreen() throws Exception {
        open(1);
        click(R.id.add_sticker);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lay_sticker).getVisibility());
        GridView grid = grid(0);
        // Item 2 of page 0 is expected to be the drawable named f_3; the check two lines below
        // ties that name to GridImages.zeroGrid[2].
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        idle();
        assertEquals(View.GONE, editor.findViewById(R.id.lay_sticker).getVisibility());
        assertEquals(7, layer(R.id.txt_stkr_rel).getChildCount());
        StickerView added = sticker(6);
        assertEquals("f_3", added.getComponentInfo().getResourceName());
        assertEquals("f_3", editor.getResources().getResourceEntryName(GridImages.zeroGrid[2]));
        // A new sticker has opacity 100, which setOpacity turns into 100 * 255 / 100 = 255.
        assertEquals(255, added.getImageAlpha()); // visible
        assertTrue(added.getBorderVisbilty());

        click(R.id.add_text);
        // add_text starts TextActivity for a result with request code 908; the reply below adds a
        // second text overlay.
        IntentForResult sent = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals(908, sent.requestCode);
        // typeText runs the text screen on the editor's own intent, types "Hello", picks
        // font7.otf, and returns that screen's result intent.
        reply(sent, typeText(sent.intent, "Hello", "font7.otf"));
        assertEquals(2, layer(R.id.txt_text_rel).getChildCount());
        TextOverlayView text = text(1);
        assertEquals("Hello", text.getText().toString());
        assertEquals("font7.otf", text.getTextInfo().getFontName());
        // A typeface other than Typeface.DEFAULT shows the asset font was loaded.
        assertNotEquals(android.graphics.Typeface.DEFAULT, text.getTypeface());

        // A double tap edits the tapped text, which comes to the front.
        TextOverlayView first = text(0);
        // The double tap also brings the text to the front, which is why it becomes the last of
        // the two children.
        sent = doubleTap(first);
        assertSame(first, text(1));
        // A null font leaves the font untouched, so only the text changes.
        reply(sent, typeText(sent.intent, "Lily", null));
        assertEquals("Lily", first.getText().toString());
        assertEquals("Hello", text.getText().toString());

        // A double tap reopens the text screen with the text; an emptied text comes back as the hint.
        sent = doubleTap(text);
        assertEquals("Hello", sent.intent.getStringExtra("text"));
        assertEquals("font7.otf", sent.intent.getStringExtra("fontName"));
        // An emptied text is shown as the hint string, while the text passed for the next edit
        // stays empty.
        reply(sent, typeText(sent.intent, "", null));
        assertEquals(2, layer(R.id.txt_text_rel).getChildCount());
        assertEquals(editor.getString(R.string.hint_text), text(1).getText().toString());
        assertEquals("font7.otf", text(1).getTextInfo().getFontName());
        assertEquals("", doubleTap(text(1)).intent.getStringExtra("text"));
    }

    @Test
    public void selectedStickerOrTextTakesColourAndOpacity() throws Exception {
        open(1);
        StickerView chosen = sticker(3), other = sticker(4);
        // The untinted centre pixel, kept to check later that cancelling restores the original
        // look.
        int before = centre(chosen);
        tap(chosen);
        assertTrue(chosen.getBorderVisbilty());
        // The tapped sticker moves to the top, the last of the six children.
        assertSame(chosen, sticker(5)); // brought to the top
        assertEquals(View.VISIBLE, editor.findViewById(R.id.bottom).getVisibility());

        pickColour(7); // #ffd700
        assertEquals(Color.parseColor("#ffd700"), chosen.getComponentInfo().getColor());
        assertColour(Color.parseColor("#ffd700"), centre(chosen));
        assertEquals(Color.TRANSPARENT, other.getComponentInfo().getColor());

        // btn_color opens an alert dialog; confirming it straight away is expected to leave the
        // chosen sticker black.
        click(R.id.btn_color);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.BLACK, chosen.getComponentInfo().getColor());

        // Cancel is expected to clear the tint back to Color.TRANSPARENT and restore the untinted
        // pixel.
        click(R.id.btn_cancel);
        assertEquals(Color.TRANSPARENT, chosen.getComponentInfo().getColor());
        assertEquals(before, centre(chosen));

        TextOverlayView text = text(0);
        tap(text);
        // Selecting the text removes the sticker's border, so only one overlay shows as selected.
        assertFalse(chosen.getBorderVisbilty());
        assertTrue(text.getBorderVisbilty());
        pickColour(15); // #00ff00
        assertEquals(Color.GREEN, text.getCurrentTextColor());
        assertEquals(Color.TRANSPARENT, chosen.getComponentInfo().getColor());

        ((SeekBar) editor.findViewById(R.id.seekBar2)).setProgress(40);
        // Progress 40 is stored as text alpha 40 and drawn with alpha 40 * 255 / 100 = 102; the
        // unselected sticker keeps opacity 100 and alpha 255.
        assertEquals(40, text.getTextInfo().getTextAlpha());
        assertEquals(40 * 255 / 100, Color.alpha(text.getCurrentTextColor()));
        assertEquals(100, chosen.getComponentInfo().getOpacity());
        assertEquals(255, other.getImageAlpha());
    }

    @Test
    public void photoEditorEditsTheTouchedSlotPhoto() throws Exception {
        open(1);
        // With no photo in any slot, the editor only shows a toast and starts nothing.
        click(R.id.select_edit);
        assertEquals(editor.getString(R.string.add_phpto), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        reply(choose(slot(0), R.id.gal), new Intent().setData(png(40, 20, Color.RED)));
        tap(slot(0));
        click(R.id.select_edit);
        Intent sent = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoEditor.class.getName(), sent.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, sent.getAction());
        // The photo editor turns the 40 by 20 photo a quarter, so the slot then holds a 20 by 40
        // bitmap.
        turnInPhotoEditor(sent);
        Bitmap shown = ((BitmapDrawable) slot(0).getDrawable()).getBitmap();
        assertEquals(20, shown.getWidth()); // turned a quarter
        assertEquals(40, shown.getHeight());

        // In custom-frame mode the edit is the background's: the touched slot keeps its photo.
        reply(choose(slot(1), R.id.gal), new Intent().setData(png(40, 20, Color.BLUE)));
        // Slot 1 is left selected before switching to custom-frame mode.
        tap(slot(1));
        click(R.id.btn_cFrame);
        click(R.id.select_edit);
        turnInPhotoEditor(shadowOf(editor).getNextStartedActivity());
        click(R.id.select_frame);
        ViewGroup thumbs = editor.findViewById(R.id.default_frame_container);
        thumbs.getChildAt(0).performClick(); // back to the second seeded frame
        idle(1000);
        // Back on the second seeded frame, slot 1 still shows its original 40 by 20 blue photo, so
        // the custom-frame edit went to the background only.
        assertShows(slot(1), 40, 20, Color.BLUE);
    }

    /** Opens the photo editor on the intent, turns the photo a quarter and takes the edit back. */
    private void turnInPhotoEditor(Intent sent) {
        // Each screen is built as its own Robolectric activity from the intent the previous one
        // started, since the shadow only records started intents.
        PhotoEditor photoEditor = Robolectric.buildActivity(PhotoEditor.class, sent).setup().get();
        photoEditor.findViewById(R.id.orientation).performClick();
        Activity rotate = Robolectric.buildActivity(OrientationActivity.class,
                shadowOf(photoEditor).getNextStartedActivity()).setup().get();
        rotate.findViewById(R.id.rightrotate).performClick();
        rotate.findViewById(R.id.done).performClick();
        photoEditor.findViewById(R.id.done).performClick();
        idle();
        // A finishing photo editor shows that Done handed the edit back.
        assertTrue(photoEditor.isFinishing());
    }

    @Test
    public void doneSavesPngAndOpensShareAndBackClosesPanelsThenAsks() throws Exception {
        open(1);
        click(R.id.btn_done);
        Intent share = null;
        // The save runs off the main thread, so the test polls for up to ten real seconds, running
        // the looper between sleeps until the share screen is started.
        for (long end = System.currentTimeMillis() + 10000; share == null && System.currentTimeMillis() < end; ) {
            sleep(50);
            idle();
            share = shadowOf(editor).getNextStartedActivity();
        }
        assertNotNull(share);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the saved file's path, expected in a "Baby Pics" folder under
        // DCIM.
        File saved = new File(share.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Baby Pics"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        View main = editor.findViewById(R.id.main_rel);
        // The saved PNG is expected to be the exact size of main_rel.
        assertEquals(main.getWidth(), png.getWidth());
        assertEquals(main.getHeight(), png.getHeight());

        View bottom = editor.findViewById(R.id.bottom), stickers = editor.findViewById(R.id.lay_sticker),
                frames = editor.findViewById(R.id.res_container);
        // Back first closes the bottom color bar of the tapped sticker, then the sticker panel,
        // one step per press.
        click(R.id.add_sticker);
        tap(sticker(0));
        back();
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(View.VISIBLE, stickers.getVisibility());
        back();
        assertEquals(View.GONE, stickers.getVisibility());
        click(R.id.add_sticker);
        click(R.id.select_frame);
        // With the frames panel opened over the sticker panel, back closes the frames panel only
        // on the second press.
        back();
        assertEquals(View.GONE, stickers.getVisibility());
        assertEquals(View.VISIBLE, frames.getVisibility());
        back();
        assertEquals(View.GONE, frames.getVisibility());
        assertFalse(editor.isFinishing());

        // With every panel closed, back asks before leaving instead of finishing at once.
        back();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "yes"
        idle(1000);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aSaveThatFailsShowsItsErrorAndOpensNoShareScreen() throws Exception {
        open(1);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File folder = new File(dcim, "Baby Pics");
        // mkdirs returns false when the folder already exists, hence the isDirectory fallback.
        assertTrue(dcim.mkdirs() || dcim.isDirectory());
        assertTrue(folder.createNewFile()); // the folder's name is taken by a file: nothing writes
        assertSaveFails(R.string.save_err);
        // The placeholder file stays empty, so the failed save wrote nothing into it.
        assertEquals(0, folder.length());

        // The folder's name links below a plain file, so no folder can be made there.
        File plain = new File(dcim, "plain");
        assertTrue(folder.delete() && plain.createNewFile());
        // The symbolic link points to plain/sub, and since plain is a file, no directory can be
        // created along that path.
        Files.createSymbolicLink(folder.toPath(), new File(plain, "sub").toPath());
        assertSaveFails(R.string.create_dir_err);
    }

    /**
     * Clicks Done, waits for the progress dialog to close, then expects the given error toast and
     * no share screen.
     */
    private void assertSaveFails(int message) {
        click(R.id.btn_done);
        waitForDismiss(ShadowDialog.getLatestDialog());
        assertEquals(editor.getString(message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void textScreenHandsBackEveryKeyAndACancelledEditChangesNothing() throws Exception {
        open(0);
        click(R.id.add_text);
        IntentForResult sent = shadowOf(editor).getNextStartedActivityForResult();
        Intent result = typeText(sent.intent, "", null);
        Bundle in = sent.intent.getExtras(), out = result.getExtras();
        // The text screen returns exactly the keys it was given; only "text", which comes back as
        // the hint string, and "bgDrawable", which comes back as "0", may differ in value.
        assertEquals(in.keySet(), out.keySet());
        for (String key : in.keySet()) {
            Object expected = key.equals("text") ? editor.getString(R.string.hint_text)
                    : key.equals("bgDrawable") ? "0" : in.get(key);
            assertEquals(key, expected, out.get(key));
        }
        reply(sent, result);
        assertEquals(editor.getString(R.string.hint_text), text(0).getText().toString());

        // Back from an edit hands back RESULT_CANCELED: the text stays and the next one is new.
        sent = doubleTap(text(0));
        // The text screen is built directly so its back button can be pressed; the result is then
        // passed to the editor by hand.
        TextActivity screen = Robolectric.buildActivity(TextActivity.class, sent.intent).setup().get();
        screen.findViewById(R.id.btn_bck).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // After a cancelled edit, the next add_text must create a new overlay and not overwrite
        // the one that was double-tapped.
        shadowOf(editor).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        click(R.id.add_text);
        sent = shadowOf(editor).getNextStartedActivityForResult();
        reply(sent, typeText(sent.intent, "Second", null));
        assertEquals(2, layer(R.id.txt_text_rel).getChildCount());
        assertEquals(editor.getString(R.string.hint_text), text(0).getText().toString());
        assertEquals("Second", text(1).getText().toString());
    }

    @Test
    public void frameTouchPassesThroughTransparentPixelsOnly() throws Exception {
        open(0);
        // A 100 by 100 bitmap with only its right half painted, so the frame has a transparent
        // left half.
        Bitmap half = bitmap(100, 100, Color.TRANSPARENT);
        Canvas canvas = new Canvas(half); // left half see-through, right half opaque
        canvas.clipRect(50, 0, 100, 100);
        canvas.drawColor(Color.RED);
        File file = File.createTempFile("frame", ".png", editor.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            half.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        reply(choose(editor.findViewById(R.id.img_add), R.id.gal), new Intent().setData(Uri.fromFile(file)));
        View frame = editor.findViewById(R.id.frame);
        int[] at = new int[2];
        frame.getLocationOnScreen(at);
        float y = at[1] + frame.getHeight() / 2f;
        // A touch in the transparent left quarter is not consumed and can reach the slots below,
        // while one in the opaque right part is consumed.
        assertFalse(frame.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + frame.getWidth() / 4f, y, 0)));
        assertTrue(frame.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + frame.getWidth() * 3 / 4f, y, 0)));
    }

    // ---- helpers

    private void open(int index) {
        // Index 0 is the custom frame, so no seeded frames are needed to open it.
        if (index > 0) {
            seed();
        }
        // loadUserFrame false picks a built-in frame by index, and openingAnim false skips the
        // opening animation.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatePictureActivity.class)
                .putExtra("loadUserFrame", false).putExtra("index", index).putExtra("openingAnim", false);
        editor = Robolectric.buildActivity(CreatePictureActivity.class, intent).setup().get();
        idle(1000); // loadFrame is posted, the overlays come after the frame's scale animation
    }

    /** First launch of the home screen seeds the frames on a worker thread behind a dialog. */
    private static void seed() {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForDismiss(ShadowDialog.getLatestDialog());
    }

    /** Runs the main looper until a worker thread has dismissed the dialog. */
    private static void waitForDismiss(Dialog dialog) {
        // Waits at most twenty real seconds, sleeping so the worker thread can progress and
        // running the looper so its posted dismiss happens.
        for (long end = System.currentTimeMillis() + 20000; dialog.isShowing()
                && System.currentTimeMillis() < end; ) {
            sleep(20);
            idle();
        }
        assertFalse(dialog.isShowing());
    }

    private ViewGroup layer(int id) {
        return editor.findViewById(id);
    }

    private ImageView slot(int i) {
        // Each slot container in shape_rel holds the photo ImageView as its first child.
        return (ImageView) ((ViewGroup) layer(R.id.shape_rel).getChildAt(i)).getChildAt(0);
    }

    private StickerView sticker(int i) {
        return (StickerView) layer(R.id.txt_stkr_rel).getChildAt(i);
    }

    private TextOverlayView text(int i) {
        return (TextOverlayView) layer(R.id.txt_text_rel).getChildAt(i);
    }

    private GridView grid(int page) {
        idle();
        int pager = R.id.imageviewPager;
        // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager id and page
        // index; the cast holds only if the page fragment's root view is the grid.
        return (GridView) editor.getFragmentManager()
                .findFragmentByTag("android:switcher:" + pager + ":" + page).getView();
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    private void back() {
        // Runs the looper for a second so the panel-closing animations finish before visibility is
        // checked.
        editor.onBackPressed();
        idle(1000);
    }

    /** Taps the view, then picks camera or gallery in the source dialog; returns the request. */
    private IntentForResult choose(View target, int source) {
        target.performClick();
        idle();
        // The source dialog's camera and gallery buttons are looked up by id in whichever dialog
        // was shown last.
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        idle();
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    private void reply(IntentForResult sent, Intent data) {
        // Every reply is RESULT_OK; the cancelled case calls receiveResult directly.
        shadowOf(editor).receiveResult(sent.intent, Activity.RESULT_OK, data);
        idle();
    }

    /** Runs the text screen on the intent the editor sent; returns its result. */
    private static Intent typeText(Intent sent, String text, String font) {
        TextActivity screen = Robolectric.buildActivity(TextActivity.class, sent).setup().get();
        ((EditText) screen.findViewById(R.id.edit_text)).setText(text);
        // With no font given, the font the screen opened with is kept.
        if (font != null) {
            // Font buttons are found by a tag equal to the font file name.
            screen.findViewById(R.id.fonts).findViewWithTag(font).performClick();
        }
        screen.findViewById(R.id.done).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    private IntentForResult doubleTap(View view) {
        // Down, up, down, up at 0, 20, 100 and 120 ms after clock, well inside the double-tap
        // window.
        touch(view, MotionEvent.ACTION_DOWN, 0);
        touch(view, MotionEvent.ACTION_UP, 20);
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_UP, 120);
        // Moving the clock on keeps the next gesture from pairing with this one.
        clock += 1000;
        idle();
        IntentForResult sent = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals(908, sent.requestCode);
        return sent;
    }

    private void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 0);
        touch(view, MotionEvent.ACTION_UP, 20);
        clock += 1000;
        // Runs posted work for half a second, longer than the double-tap wait, so handling that
        // waits for a confirmed single tap also runs.
        idle(500);
    }

    private void touch(View view, int action, long after) {
        // Each event shares the down time clock and hits the view's centre in its own coordinates;
        // after is the offset of the event time.
        MotionEvent event = MotionEvent.obtain(clock, clock + after, action,
                view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
    }

    private void pickColour(int index) {
        View picker = editor.findViewById(R.id.picker);
        // The picker is split into 30 equal cells, and the touch lands in the middle of cell
        // index: index 7 on a 300 px picker is x = 75.
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                (index + 0.5f) * picker.getWidth() / 30, picker.getHeight() / 2f, 0);
        picker.dispatchTouchEvent(event);
        idle();
    }

    private static DragEvent drag(int action, View dragged) {
        // DragEvent has no public constructor, so one is taken from obtain() and its private
        // action and local state are set by reflection.
        DragEvent event = ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain");
        ReflectionHelpers.setField(event, "mAction", action);
        ReflectionHelpers.setField(event, "mLocalState", dragged);
        return event;
    }

    private static void assertShows(ImageView slot, int width, int height, int colour) {
        Bitmap shown = ((BitmapDrawable) slot.getDrawable()).getBitmap();
        assertEquals(width, shown.getWidth());
        assertEquals(height, shown.getHeight());
        // The photos are lossless PNGs, so the centre pixel must match exactly.
        assertEquals(colour, shown.getPixel(width / 2, height / 2));
    }

    private static void assertColour(int expected, int actual) {
        // Compares the four bytes of the color one by one, allowing 3 per channel: 0xffffd700
        // against 0xfffed802 passes.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(expected >>> shift & 0xff, actual >>> shift & 0xff, 3);
        }
    }

    /** The pixel at the view's centre as the view draws itself. */
    private static int centre(View view) {
        // The view must already be laid out, since createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static Bitmap bitmap(int width, int height, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    private static Uri png(int width, int height, int colour) throws Exception {
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap(width, height, colour).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static void idle() {
        // idle() runs only the tasks due now, while idleFor() also advances the looper's clock so
        // delayed posts and animations run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void sleep(long millis) {
        try {
            // Real time passes here, unlike in idle(), so worker threads get to run.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
