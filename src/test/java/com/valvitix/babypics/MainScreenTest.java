/*
 * Robolectric tests that drive the app's screens end to end. They cover splash to home to main
 * navigation, first-launch frame seeding, the tab strip and pager, gallery and camera photos
 * opening the editor, the saved-pictures grid, and the user's saved frames. Most tests start from
 * launch or launchMain, which wait until the seeding progress dialog is gone before any grid is
 * read. Worker threads are awaited with waitUntil, which sleeps in real time and advances the
 * paused main looper in turn. State is shared through statics: the FrameDatabase singleton is
 * cleared before each test, and the tests also set PhotoStorage.photoDir,
 * CreatePictureActivity.saved and MainActivity.resetToFirstPage.
 */
package com.valvitix.babypics;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.support.v4.view.ViewPager;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AppLinks;
import unnamed.FixedSpeedScroller;
import unnamed.FrameDatabase;
import unnamed.FrameItem;
import unnamed.PhotoStorage;
import unnamed.Tab;
import unnamed.UserFramesFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void freshDatabase() throws Exception {
        // FrameDatabase keeps one instance per process; each test has its own app data folder.
        java.lang.reflect.Field instance = FrameDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The first null is the receiver, as the field is static. The next getInstance then builds
        // a database inside the current test's data folder instead of reusing one from a folder
        // that is gone.
        instance.set(null, null);
    }

    // Job 1
    @Test
    public void splashOpensHomeWhichOpensMainAndBackReturnsHome() throws Exception {
        // This is the intent a launcher would send, so the splash sees the real launch action and
        // category.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valvitix.babypics");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. The splash starts the
        // next screen from a worker, so a single check right after setup would see nothing.
        waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(GridActivity1.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Back during the splash: no next screen opens.
        Activity left;
        synchronized (ShadowPausedSystemClock.class) { // holds the splash's worker in its sleep
            left = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            left.onBackPressed();
        }
        // Releasing the lock lets the worker wake. This real-time pause gives it time to see the
        // back press and skip the start before the assert.
        Thread.sleep(500);
        assertNull(shadowOf(left).getNextStartedActivity());

        // Home is built from the intent the splash produced, as the system would do.
        Activity home = Robolectric.buildActivity(GridActivity1.class, next[0]).setup().get();
        home.findViewById(R.id.start).performClick();
        Intent toMain = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = launchMain();
        main.onBackPressed();
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(GridActivity1.class.getName(), back.getComponent().getClassName());
        // Back from main restarts home with CLEAR_TOP rather than only finishing, so home is
        // reused from the stack.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(main.isFinishing());
    }

    // Job 2
    @Test
    public void firstLaunchSeedsFramesOnceAndATappedFrameOpensInTheEditor() throws Exception {
        MainActivity main = launchMain();
        // Exactly one dialog has been shown so far, and it is the seeding progress dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        // Page 0 lists the 53 built-in frames. Position 0 shows only btn_cFrame, and later
        // positions show only a thumbnail.
        GridView grid = grid(main, 0);
        assertEquals(53, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.btn_cFrame).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.thumbnail_image).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.thumbnail_image).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.btn_cFrame).getVisibility());

        // A second launch finds "isDataStored" and shows no progress dialog.
        MainActivity again = launchMain();
        // The shown-dialog list keeps growing within a test, so a count still at 1 means the
        // second launch showed no dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(53, grid(again, 0).getAdapter().getCount());

        // The second built-in frame: 3 photo slots, 6 stickers and 1 text.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent toEditor = shadowOf(main).getNextStartedActivity();
        assertEquals(CreatePictureActivity.class.getName(), toEditor.getComponent().getClassName());
        // The editor receives the clicked position as "index". The -5 default makes a missing
        // extra fail.
        assertEquals(1, toEditor.getIntExtra("index", -5));
        Activity editor = Robolectric.buildActivity(CreatePictureActivity.class, toEditor).setup().get();
        // The editor needs main-looper time to lay its frame's views into the three containers.
        idleFor(1000);
        assertEquals(3, ((ViewGroup) editor.findViewById(R.id.shape_rel)).getChildCount());
        assertEquals(6, ((ViewGroup) editor.findViewById(R.id.txt_stkr_rel)).getChildCount());
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.txt_text_rel)).getChildCount());
    }

    // Job 3
    @Test
    public void tabsAndPagerStayInStepAndPrivacyOpensThePolicy() throws Exception {
        // An interstitial is ready when the pager first asks for its pages: it shows, and the
        // pages are there.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        int[] shown = new int[1];
        // The ad is swapped in after create but before start, so it is in place when the pager
        // first asks for pages. The subclass always reports itself loaded and counts calls to
        // show.
        ReflectionHelpers.setField(controller.get(), "interstitialAd", new InterstitialAd(controller.get()) {
            @Override
            public boolean isLoaded() {
                return true;
            }

            @Override
            public void show() {
                shown[0]++;
            }
        });
        MainActivity main = waitForSeeding(controller.start().postCreate(null).resume().visible()).get();
        assertTrue(shown[0] > 0);
        ViewGroup tabHost = main.findViewById(R.id.tabHost);
        ViewPager pager = main.findViewById(R.id.pager);
        // Each tab's view has its Tab object as its touch listener, so the Tab objects are read
        // back from the shadows.
        Tab trending = (Tab) shadowOf(tabHost.getChildAt(0)).getOnTouchListener();
        Tab mine = (Tab) shadowOf(tabHost.getChildAt(1)).getOnTouchListener();

        // A tap on the second tab must move the pager to page 1 and mark only that tab selected.
        tap(mine.getView());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(mine.isSelected());
        assertFalse(trending.isSelected());
        assertEquals(main.getResources().getColor(R.color.accent),
                ((ColorDrawable) mine.getView().findViewById(R.id.selector).getBackground()).getColor());

        // Moving the pager in code must update the tab selection the other way round.
        pager.setCurrentItem(0);
        idleFor(500);
        assertTrue(trending.isSelected());
        assertFalse(mine.isSelected());
        // The pages scroll at a fixed speed: setFastScroller put its scroller into the pager.
        Field scroller = ViewPager.class.getDeclaredField("mScroller");
        scroller.setAccessible(true);
        assertTrue(scroller.get(pager) instanceof FixedSpeedScroller);

        // 20 sp is converted to pixels with the screen's metrics, because getTextSize reports
        // pixels.
        float twentySp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                main.getResources().getDisplayMetrics());
        for (Tab tab : new Tab[]{trending, mine}) {
            // White labels on the header colour, with the accent as the selector.
            assertEquals(main.getResources().getColor(R.color.header),
                    ((ColorDrawable) tab.getView().findViewById(R.id.reveal).getBackground()).getColor());
            TextView label = tab.getView().findViewById(R.id.text);
            assertEquals(twentySp, label.getTextSize(), 0.01f);
            assertTrue((label.getTypeface().getStyle() & Typeface.BOLD) != 0);
        }

        // The privacy button opens a VIEW intent on AppLinks.privacyPolicyUrl.
        main.findViewById(R.id.privacypolicy).performClick();
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(Uri.parse(AppLinks.privacyPolicyUrl), policy.getData());
    }

    // Job 4
    @Test
    public void galleryPickAndCameraCaptureOpenTheEditorOnThePhoto() throws Exception {
        // MediaScanner is registered under MediaStore.AUTHORITY, so the app's calls to that
        // authority reach it. The test later reads the file it holds in MediaScanner.file.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        MainActivity main = launchMain();
        IntentForResult pick = clickForResult(main, R.id.btn_template);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The request codes are checked as fixed values because the app's onActivityResult tells
        // pick from capture by them.
        assertEquals(9072, pick.requestCode);
        File picked = image(new File(main.getCacheDir(), "picked.png"), 300, 200);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picked picture is 300 x 200, so the editor must show aspect 1.5.
        assertEditorShowsPhoto(main, 1.5f);

        IntentForResult capture = clickForResult(main, R.id.btn_style);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(9062, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("temp.jpg", MediaScanner.file.getName());
        // photoDir is static and stays set for later tests in the same process.
        PhotoStorage.photoDir = Environment.getExternalStorageDirectory();
        // The capture file first holds bytes that are not a picture, and the result must open no
        // editor.
        try (FileOutputStream out = new FileOutputStream(MediaScanner.file)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(main).getNextStartedActivity());
        image(MediaScanner.file, 200, 300);  // what the camera writes to the output Uri
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        // A 200 x 300 capture gives aspect 0.667.
        assertEditorShowsPhoto(main, 200 / 300f);
    }

    // Rules of the gallery decode: a large picture is shrunk to fit the screen, an EXIF rotation
    // turns it upright, and a file that is not a picture gets the error dialog and no editor.
    @Test
    public void pickedFilesAreScaledToTheScreenTurnedUprightOrRejected() throws Exception {
        MainActivity main = launchMain();
        // The limit is the larger of the screen width and the screen height less 110 dp.
        int limit = Math.max(main.getResources().getDisplayMetrics().widthPixels,
                main.getResources().getDisplayMetrics().heightPixels - unnamed.ImageUtils.dpToPx(main, 110));

        // Sampled by 2 to 1.25 x 0.625 of the limit, then scaled down to it.
        pick(main, image(new File(main.getCacheDir(), "big.png"), limit * 5 / 2, limit * 5 / 4));
        Bitmap big = assertEditorShowsPhoto(main, 2f);
        // A tolerance of one pixel allows for rounding in the scale step.
        assertEquals(limit, Math.max(big.getWidth(), big.getHeight()), 1);

        // A 300 x 100 JPEG tagged ROTATE_90 must come out upright as 100 x 300, which has aspect
        // 1/3.
        File rotated = image(new File(main.getCacheDir(), "rotated.jpg"), 300, 100);
        android.media.ExifInterface exif = new android.media.ExifInterface(rotated.getPath());
        exif.setAttribute(android.media.ExifInterface.TAG_ORIENTATION,
                String.valueOf(android.media.ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        pick(main, rotated);
        assertEditorShowsPhoto(main, 100 / 300f);

        File text = new File(main.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        // A text file must open no editor. It must leave the error_NotImage alert showing.
        pick(main, text);
        assertNull(shadowOf(main).getNextStartedActivity());
        android.app.AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals(main.getString(R.string.error_NotImage),
                shadowOf(error).getMessage().toString());
    }

    // Job 5
    @Test
    public void myPicturesListsNewestFirstAndOpensSharesOrDeletesThem() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Baby Pics");
        // mkdirs returns true only if it made the folder, which checks that no earlier test left
        // it.
        assertTrue(dir.mkdirs());
        File old = image(new File(dir, "old.png"), 20, 20);
        File newest = image(new File(dir, "newest.png"), 20, 20);
        File middle = image(new File(dir, "middle.jpg"), 20, 20);
        // The modification times are set so that date order differs from creation order: newest
        // 1.3e12 ms, middle 1.2e12 ms, old 1e12 ms. The grid must sort by newest first.
        assertTrue(old.setLastModified(1_000_000_000_000L));
        assertTrue(newest.setLastModified(1_300_000_000_000L));
        assertTrue(middle.setLastModified(1_200_000_000_000L));

        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        GridView grid = grid(main, 1);
        assertPhotos(grid, newest, middle, old);

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertShareOpened(main, newest);

        // Cancel closes the options dialog and keeps the file and the list as they were.
        longPress(grid, 2).findViewById(R.id.cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(old.exists());
        assertPhotos(grid, newest, middle, old);

        longPress(grid, 1).findViewById(R.id.open).performClick();
        assertShareOpened(main, middle);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        longPress(grid, 0).findViewById(R.id.delete).performClick();
        idleFor(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(newest.exists());
        assertPhotos(grid, middle, old);
        // The child count checks that the grid's views were rebuilt, not only the adapter's data.
        assertEquals(2, grid.getChildCount());

        // A picture saved in the editor shows first once the screen comes back, on page 0.
        ViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        File saved = image(new File(dir, "saved.png"), 20, 20);
        // Both flags are statics read by the screen on resume, so pause and resume run the refresh
        // path and the jump to page 0.
        CreatePictureActivity.saved = true;
        MainActivity.resetToFirstPage = true;
        controller.pause().resume();
        idleFor(100);
        assertEquals(0, pager.getCurrentItem());
        assertPhotos(grid(main, 1), saved, middle, old);
    }

    // The frames the user saved: one whose files are gone shows empty, and delete takes it off.
    @Test
    public void aUserFrameWithMissingFilesShowsEmptyAndDeleteRemovesIt() throws Exception {
        MainActivity main = launchMain();
        // This path is never created, so the frame's thumbnail file does not exist.
        File gone = new File(main.getFilesDir(), "gone");
        FrameDatabase.getInstance(main).addFrame(new FrameItem(gone.getPath(), gone.getPath(), "USER"));
        UserFramesFragment frames = new UserFramesFragment();
        // commitNow makes the fragment's view exist before the next line, without a looper pass.
        main.getFragmentManager().beginTransaction().add(android.R.id.content, frames).commitNow();
        idleFor(100);
        GridView grid = frames.getView().findViewById(R.id.gridview);
        ImageView thumbnail = grid.getChildAt(0).findViewById(R.id.thumbnail_image);
        // A missing file leaves a BitmapDrawable that holds no bitmap, rather than no drawable.
        assertNull(((BitmapDrawable) thumbnail.getDrawable()).getBitmap());

        longPress(grid, 0).findViewById(R.id.delete).performClick();
        idleFor(100);
        assertEquals(0, grid.getAdapter().getCount());
        // Delete must remove the frame from both the adapter and the database.
        assertTrue(FrameDatabase.getInstance(main).getFrames("USER").isEmpty());
    }

    // --- helpers ---

    /** Opens the main screen and waits for a first-launch seeding to end. */
    private static MainActivity launchMain() throws Exception {
        return launch().get();
    }

    private static ActivityController<MainActivity> launch() throws Exception {
        // setup runs create, start, resume and visible, and then the wait for seeding.
        return waitForSeeding(Robolectric.buildActivity(MainActivity.class).setup());
    }

    private static ActivityController<MainActivity> waitForSeeding(ActivityController<MainActivity> controller)
            throws Exception {
        // The wait ends when the latest dialog is null or hidden. A dialog left showing from
        // earlier in the test would also hold it.
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
        // The controller is returned so callers can keep driving the lifecycle or call get.
        return controller;
    }

    private static GridView grid(MainActivity main, int page) {
        // The tag must match the one the pager's adapter gave the page fragment. If no fragment
        // has it, f is null and the next line throws.
        Fragment f = main.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
        return f.getView().findViewById(R.id.gridview);
    }

    private static void pick(MainActivity main, File file) {
        IntentForResult pick = clickForResult(main, R.id.btn_template);
        // A RESULT_OK result carrying the file Uri goes to the activity's onActivityResult, and
        // the idle lets the decode finish.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idleFor(100);
    }

    private static IntentForResult clickForResult(MainActivity main, int button) {
        main.findViewById(button).performClick();
        // A start for a result is recorded in both lists. Draining the plain list here leaves
        // getNextStartedActivity free to return the editor later.
        shadowOf(main).getNextStartedActivity();  // the same start, also listed there
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** Follows the started editor and checks it shows the photo (width/height = aspect) as its frame. */
    private static Bitmap assertEditorShowsPhoto(MainActivity main, float aspect) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CreatePictureActivity.class.getName(), intent.getComponent().getClassName());
        // Photos open the editor with loadUserFrame set and index -1, unlike built-in frames,
        // which pass their position.
        assertTrue(intent.getBooleanExtra("loadUserFrame", false));
        assertEquals(-1, intent.getIntExtra("index", 0));
        Activity editor = Robolectric.buildActivity(CreatePictureActivity.class, intent).setup().get();
        idleFor(100);
        ImageView frame = editor.findViewById(R.id.frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.img_add).getVisibility());
        Bitmap shown = ((BitmapDrawable) frame.getDrawable()).getBitmap();
        // A tolerance of 0.02 covers sizes rounded to whole pixels.
        assertEquals(aspect, shown.getWidth() / (float) shown.getHeight(), 0.02f);
        // sourceBitmap is a static on MainActivity, and it must share the shown bitmap's aspect.
        Bitmap source = MainActivity.sourceBitmap;
        assertEquals(aspect, source.getWidth() / (float) source.getHeight(), 0.02f);
        // A touch on the frame, which resets the panels, works in this mode too.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        return source;
    }

    private static void assertPhotos(GridView grid, File... files) {
        assertEquals(files.length, grid.getAdapter().getCount());
        for (int i = 0; i < files.length; i++) {
            // The adapter's items are Uris, so their paths are compared with the files in order.
            assertEquals(files[i].getPath(), ((Uri) grid.getAdapter().getItem(i)).getPath());
        }
    }

    private static void assertShareOpened(MainActivity main, File photo) {
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(photo.getPath(), share.getStringExtra("path"));
    }

    private static Dialog longPress(GridView grid, int position) {
        // The listener is called directly instead of simulating a held touch. The idle then lets
        // the options dialog show.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, position);
        idleFor(100);
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        return options;
    }

    private static void tap(View view) {
        // Down and up are 50 ms apart at the same point, which counts as a tap. The 1000 ms idle
        // lets the pager scroll settle.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idleFor(1000);
    }

    private static File image(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid colour is enough, as only the size and format matter to the tests.
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file name chooses the format: JPEG for ".jpg", so EXIF can be written, and PNG
            // otherwise, at quality 90.
            bitmap.compress(file.getName().endsWith(".jpg") ? Bitmap.CompressFormat.JPEG
                    : Bitmap.CompressFormat.PNG, 90, out);
        }
        return file;
    }

    private static void idleFor(long millis) {
        // This advances the paused main looper's clock by millis and runs every task that falls
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Real-time bounded wait for worker threads, running the main looper meanwhile. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline is 30 s of real time. The loop fails with "timed out" if it passes.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The real sleep lets worker threads progress. The looper idle then runs anything they
            // posted back to the main thread.
            Thread.sleep(20);
            idleFor(20);
        }
        // A final idle runs follow-up tasks posted once the condition first held.
        idleFor(100);
    }
}
