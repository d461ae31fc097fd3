/*
 * Drives the share screen under Robolectric with a picture it writes itself, then checks what each
 * button starts: a chooser around a send intent, a question that opens the store page only on yes,
 * the developer page, and a return home that finishes the screen. Every test builds the screen
 * through share with the file path as the "path" extra. Before reading started activities or
 * dialog state, a test runs the work posted to the main thread with idle. The share test also
 * polls, because its chooser and the closing of its waiting dialog come from a worker thread.
 */
package com.valvitix.babypics;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the share screen shows the saved picture and leads to sharing, rating, the store and home. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * The store page for this app's package, compared as a parsed Uri with the data of the intent
     * that the rate question's yes starts.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.valvitix.babypics";

    /**
     * Runs the tasks queued on the main looper, so work a click posts (dismissing a dialog,
     * starting an activity) has happened before the asserts read it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A saved 30x20 PNG, red on its left half and blue on its right. */
    private static File savedPicture() throws Exception {
        // The picture is blue everywhere, then columns 0 to 14 are painted red, so a pixel check
        // on each side shows the file is displayed in place and not mirrored.
        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 15; x++) {
                picture.setPixel(x, y, Color.RED);
            }
        }
        // mkdirs creates DCIM/Baby Pics, which need not exist in the test's storage; without it
        // the FileOutputStream below throws FileNotFoundException.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Baby Pics/picture.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality of 100, so the decoded pixels match the
            // painted colours exactly.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * setup runs create, start and resume, so the screen has loaded the picture and wired its
     * buttons before a test clicks anything.
     */
    private static ShareActivity share(String path) {
        return Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("path", path)).setup().get();
    }

    @Test
    public void showsThePictureAndShareOpensTheChooser() throws Exception {
        File file = savedPicture();
        ShareActivity activity = share(file.getPath());
        // A width of 30, red at x=2 and blue at x=27 show the saved file is displayed at its own
        // width and the right way round.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(2, 10));
        assertEquals(Color.BLUE, shown.getPixel(27, 10));

        activity.findViewById(R.id.share).performClick();
        // Fetched right after the click: the dialog shown while the share is prepared, which must
        // be dismissed by the end of the test.
        AlertDialog wait = (AlertDialog) ShadowDialog.getLatestDialog();
        Intent chooser = null;
        // The chooser is started from a worker thread.
        for (long end = System.currentTimeMillis() + 5000; chooser == null && System.currentTimeMillis() < end; ) {
            // Each pass sleeps 20 ms to let the worker run, then idles so its posted start lands;
            // after 5000 ms the loop stops and the assert below fails.
            Thread.sleep(20);
            idle();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream is the file Uri of the saved picture itself.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Only the lead-in to the link is fixed; the rest of the share text may change.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("here: https://"));
        // The waiting dialog closes after the chooser starts, so it is polled on its own with the
        // same 20 ms step and 5 s limit.
        for (long end = System.currentTimeMillis() + 5000; wait.isShowing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
        }
        assertFalse(wait.isShowing());
    }

    @Test
    public void rateAsksAndOnlyYesOpensTheStore() throws Exception {
        ShareActivity activity = share(savedPicture().getPath());
        activity.findViewById(R.id.rate).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // No must close the dialog and start nothing; getNextStartedActivity returns null when no
        // activity was started.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second click builds a new dialog, so the latest one is fetched again.
        activity.findViewById(R.id.rate).performClick();
        ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(STORE), store.getData());
    }

    @Test
    public void moreOpensTheDeveloperPageAndHomeReturnsToTheMainScreen() throws Exception {
        ShareActivity activity = share(savedPicture().getPath());
        // These buttons start their activities at once, so no idling is needed before the started
        // intent is read.
        activity.findViewById(R.id.more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper",
                more.getDataString());

        activity.findViewById(R.id.home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP has the system drop whatever is above an existing main screen rather than
        // stack a new one, and the share screen also finishes itself.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingPictureLeavesTheImageEmpty() {
        // A path in storage that was never written: the screen must still come up.
        ShareActivity activity = share(new File(Environment.getExternalStorageDirectory(), "gone.png").getPath());
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.image)).getDrawable();
        // The drawable is there but wraps no bitmap, so a failed load leaves the image blank
        // without a crash, and the other buttons still work.
        assertNull(shown.getBitmap());
        activity.findViewById(R.id.more).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
