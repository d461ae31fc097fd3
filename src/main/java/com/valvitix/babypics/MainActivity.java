/*
 * Runs the home screen of a photo-frame app: a two-tab ViewPager with a DefaultFramesFragment page
 * and a UserPhotosFragment page, plus floating buttons that pick a gallery image or take a camera
 * picture and open CreatePictureActivity with it. On a first run, loadTemplates fills
 * FrameDatabase on a worker thread with 53 built-in frames, 230 sticker rows and 113 text rows,
 * then records this in the activity's preferences so later runs skip the work. onCreate and
 * onResume both go through refreshPages. refreshPages either reloads a page when another activity
 * has raised a static flag, or builds the pager through loadTemplates and setupPager. Picked
 * images are subsampled, scaled to the screen and rotated from their EXIF value, then passed on
 * through the static sourceBitmap field. Interstitial ads are loaded at start, on page changes and
 * on button presses, and shown on back press or when the adapter creates a page.
 */
package com.valvitix.babypics;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import it.neokree.materialtabs.MaterialTabHost;

import java.io.File;
import java.io.FileDescriptor;
import java.lang.reflect.Field;

import unnamed.PagerFragmentAdapter;
import unnamed.StickerInfo;
import unnamed.PhotoStorage;
import unnamed.FrameDatabase;
import unnamed.ExifRotationUtils;
import unnamed.DefaultFramesFragment;
import unnamed.UserFramesFragment;
import unnamed.UserPhotosFragment;
import unnamed.AppLinks;
import unnamed.ImageUtils;
import unnamed.FixedSpeedScroller;
import unnamed.FrameItem;
import unnamed.TextInfo;
import unnamed.PagerTransformer;
import unnamed.Tab;
import unnamed.TabListener;

/**
 * The activity is the TabListener of its own tabs, so a tab tap moves the pager.
 * PageChangeListener works the other way and moves the tab strip when the user swipes, which keeps
 * the two widgets in step.
 */
public class MainActivity extends Activity implements TabListener{

    /**
     * templateButton opens the gallery picker and styleButton opens the camera. Both listeners are
     * attached in setupPager, not in onCreate, so the buttons do nothing until the pager has been
     * built once.
     */
    FloatingActionButton templateButton, styleButton;
    FloatingActionsMenu actionsMenu;
    Button privacyButton;
    MaterialTabHost tabHost;
    ViewPager pager;
    /**
     * Null until the first setupPager call. refreshPages reads null here as "the pager still has
     * to be built". Each setupPager call replaces it with a new adapter.
     */
    TabPagerAdapter pagerAdapter;
    /**
     * Set by captureImage to the File passed to the camera as its output location.
     */
    private File tempFile = null;
    /**
     * Pixel sizes taken in onCreate. contentHeight is the display height less
     * ImageUtils.dpToPx(this, 110). decodeBitmap uses the larger of the two as the size limit for
     * picked images.
     */
    float screenWidth, contentHeight;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Mirrors the isDataStored preference. False means the built-in frames have not been written
     * yet, and loadTemplates then seeds the database. The worker thread sets it to true only after
     * its last insert has returned.
     */
    private boolean dataStored;
    /**
     * framePage is assigned when the adapter creates page 0. refreshPages and MenuListener
     * null-check frameFragment before each use, so a null value sends refreshPages down its
     * adapter-refresh path.
     */
    DefaultFramesFragment framePage = null;
    UserFramesFragment frameFragment = null;
    /**
     * Assigned when the adapter creates page 1 and replaced each time getItem runs for that
     * position. Until then, the null checks in refreshPages and MenuListener skip it.
     */
    UserPhotosFragment pictureFragment = null;
    /**
     * Loaded once from assets in onCreate. It is reused for the tab labels, the FAB labels, the
     * progress and error dialogs and the adapter's page titles.
     */
    private Typeface appFont;
    /**
     * Both loadInterstitial and reloadInterstitial replace this with a new instance. Every
     * isLoaded check in onBackPressed and getItem therefore reads whichever ad object was created
     * last.
     */
    private InterstitialAd interstitialAd;
    /**
     * Static hand-off slot for the image the editor should open. setupPager sets it to the sb28
     * drawable. onActivityResult overwrites it with the picked or captured image just before
     * starting CreatePictureActivity. Being static, it outlives this activity instance.
     */
    public static Bitmap sourceBitmap;
    /**
     * Static request to show page 0 on the next refreshPages. It is cleared only once a pager
     * exists to act on it. Nothing in this class sets it to true.
     */
    public static boolean resetToFirstPage = false;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // The native ad is requested before the connectivity check. An offline device still makes
        // the request; the check only hides the view afterwards.
        NativeExpressAdView adView = (NativeExpressAdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
       if(!isOnline()){
            adView.setVisibility(View.GONE);
        }
        // Starts loading the first interstitial early, so onBackPressed and the adapter's getItem
        // can find one ready when they check isLoaded.
        loadInterstitial();

        // Both fonts are read from the app's assets. If a file is missing, createFromAsset throws
        // and onCreate fails before any view is wired.
        appFont = Typeface.createFromAsset(getAssets(), "Daiichi.ttf");
        Typeface appLabelFont = Typeface.createFromAsset(getAssets(), "PICOWA_.TTF");

        // getPreferences returns a preferences file private to this activity class, so the
        // isDataStored flag lives with MainActivity and not in the app's default preferences.
        prefs = getPreferences(MODE_PRIVATE);
        dataStored = prefs.getBoolean("isDataStored", false);
        // Example: on a 1080 by 1920 display where dpToPx(this, 110) returns 330, screenWidth is
        // 1080 and contentHeight is 1590. decodeBitmap would then use 1590 as its limit.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        contentHeight = displayMetrics.heightPixels - ImageUtils.dpToPx(this, 110);

        tabHost = (MaterialTabHost) this.findViewById(R.id.tabHost);
        pager = (ViewPager) this.findViewById(R.id.pager);
        templateButton = (FloatingActionButton) findViewById(R.id.btn_template);
        styleButton = (FloatingActionButton) findViewById(R.id.btn_style);

        actionsMenu = (FloatingActionsMenu) findViewById(R.id.multiple_actions);
        // The tabs are added in the same order as the adapter's pages. onTabSelected relies on
        // this when it passes a tab's position straight to setCurrentItem.
        Tab galleryTab = new Tab(this, false);
        Tab favTab = new Tab(this, false);
        tabHost.addTab(galleryTab.setText(ImageUtils.styledText(this, appFont, R.string.trending)).setOnTabListener(this));
        tabHost.addTab(favTab.setText(ImageUtils.styledText(this, appFont, R.string.my_pic)).setOnTabListener(this));

        // the tab's label TextView is its field "textView"
        try {
            // Reflection reaches the tab's private label to reset its text to the plain string and
            // apply 20sp bold appFont. Any failure is swallowed, and the tabs keep the styled text
            // set above.
            Field labelField = Tab.class.getDeclaredField("textView");
            labelField.setAccessible(true);
            TextView textView = (TextView) labelField.get(galleryTab);
            textView.setText(getResources().getString(R.string.trending));
            textView = (TextView) labelField.get(favTab);
            textView.setText(getResources().getString(R.string.my_pic));
            ((TextView) labelField.get(galleryTab)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ((TextView) labelField.get(favTab)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ((TextView) labelField.get(galleryTab)).setTypeface(appFont, Typeface.BOLD);
            ((TextView) labelField.get(favTab)).setTypeface(appFont, Typeface.BOLD);

        } catch (Exception ignored) {
        }

        // The privacy button opens the policy page through PolicyClickListener. Its typeface is
        // set at the end of onCreate.
        privacyButton = (Button)findViewById(R.id.privacypolicy);
        privacyButton.setOnClickListener(new PolicyClickListener());

        // While the FAB menu is open, MenuListener hides the instruction views of the fragments
        // that exist.
        actionsMenu.setOnFloatingActionsMenuUpdateListener(new MenuListener());

        // On first entry this builds the pager. onResume then calls refreshPages again; by that
        // time pagerAdapter is set, so the second call only refreshes the adapter.
        refreshPages();
        ((TextView) templateButton.getTag(R.id.fab_label)).setTypeface(appFont, Typeface.BOLD);
        ((TextView) styleButton.getTag(R.id.fab_label)).setTypeface(appFont, Typeface.BOLD);

        ((TextView)findViewById(R.id.appname)).setTypeface(appLabelFont);
        // Styling runs after refreshPages. The FAB label casts above expect each button's
        // fab_label tag to hold the label's TextView.
        privacyButton.setTypeface(appFont, Typeface.BOLD);

    }

    /**
     * Coming back from the editors or the share screen reloads the pages through refreshPages.
     */
    @Override
    protected void onResume(){
        super.onResume();
        refreshPages();
    }

    /**
     * Decides, page by page, whether to reload an existing fragment or to build or refresh the
     * pager. Trace on first launch: frameFragment and pagerAdapter are both null, so the first
     * block calls loadTemplates, which sets pagerAdapter through setupPager. pictureFragment is
     * also null, so the second block now takes the pagerAdapter.refreshPages branch instead of
     * running loadTemplates a second time. It always ends by collapsing the FAB menu.
     */
    private void refreshPages(){

        Log.i("testing", (frameFragment != null) + " " + (pictureFragment != null) + " " + (pagerAdapter != null));
        if(frameFragment != null) {
            // shouldRefresh is static on CreateFrameActivity. It is cleared only after the reload,
            // so a later resume with no new change does not reload the frames again.
            if (CreateFrameActivity.shouldRefresh) {

                frameFragment.reloadFrames();

                CreateFrameActivity.shouldRefresh = false;
            }
        }
        else{
            // With no fragment to reload, an existing adapter is refreshed in place. Otherwise the
            // pager is built from scratch, which may also start the first-run seeding.
            if(pagerAdapter != null) {
                pagerAdapter.refreshPages();
            }
            else{
                loadTemplates();
            }
        }

        if(pictureFragment != null) {
            // CreatePictureActivity.saved works like shouldRefresh: it is consumed and cleared
            // here only after the photos page has been reloaded.
            if (CreatePictureActivity.saved) {
                pictureFragment.reloadPhotos();
                CreatePictureActivity.saved = false;
            }
        }
        else{
            if(pagerAdapter != null) {
                pagerAdapter.refreshPages();
            }
            else{
                loadTemplates();
            }
        }

        // If the pager is still null, the flag stays set and is tried again on the next
        // refreshPages call.
        if(resetToFirstPage) {

            if(pager != null) {
                pager.setCurrentItem(0);
                resetToFirstPage = false;
            }


        }

        // The FAB menu is closed on every refresh, so returning from the editor or the picker
        // starts with it shut.
        actionsMenu.collapse();

    }

    /**
     * Only the first result is checked, and requestCode is ignored. If the first permission was
     * granted, loadTemplates rebuilds the pager and seeds the database when dataStored is still
     * false.
     */
    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults) {

        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            Log.v("testing",
                    "Permission: " + permissions[0] + "was " + grantResults[0]);
            //resume tasks needing this permission
            loadTemplates();
        }
        // The super call runs after any reload, whether the permission was granted or not.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Creates a fresh interstitial on the activity context for the ad unit in R.string.full and
     * starts loading it. No listener is attached here, so the ad shows only when other code checks
     * isLoaded and calls show.
     */
    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }

    /**
     * With a ready interstitial, leaving is put off until the ad is closed. The listener then
     * loads the next ad, starts GridActivity1 and finishes this activity. Without a ready ad, the
     * same navigation happens at once.
     */
    @Override
    public void onBackPressed(){
        if(interstitialAd.isLoaded()){

            interstitialAd.show();
            // The listener is set after show(). It replaces any listener already on this instance,
            // including one set by getItem.
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadInterstitial();
                    Intent goMain = new Intent(getApplicationContext(), GridActivity1.class);
                    // CLEAR_TOP removes any activities above an existing GridActivity1 in the
                    // task, and finish() then closes this screen.
                    goMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    goMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(goMain);
                    finish();
                }
            });
        }
        else {

            Intent goMain = new Intent(getApplicationContext(), GridActivity1.class);

            goMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            goMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(goMain);
            finish();
        }

    }

    /**
     * setupPager runs first, so the pages appear at once even on a first run. When the built-in
     * frames are not stored yet, a non-cancelable progress dialog covers the screen while a worker
     * thread inserts them. setupPager runs again after the dialog is dismissed, so the pages are
     * rebuilt against the filled database.
     */
    private void loadTemplates(){
        setupPager();

        if(!dataStored){
            final ProgressDialog loaderDialog = ProgressDialog.show(this, "", ImageUtils.styledText(this, appFont, R.string.init_data), true);
            // Not cancelable, so the user cannot close the dialog before the seeding finishes and
            // the dismiss listener rebuilds the pager.
            loaderDialog.setCancelable(false);
            // All inserts run off the main thread. Each frame's sticker and text rows come after
            // its own addFrame call, because they need the id that call returns.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The database is obtained with the application context, not the activity, and
                    // is used only inside this worker thread.
                    FrameDatabase db = FrameDatabase.getInstance(getApplicationContext());

                    // Each built-in frame is written as a FrameItem marked DEFAULT. addFrame
                    // returns the new row id, which is narrowed to int and put on every
                    // StickerInfo and TextInfo row of that frame. Frame 1 gets two sticker rows,
                    // one SHAPE and one STICKER, and two text rows.
                    FrameItem frame1 = new FrameItem("raw1_1485317692788", "raw1_1485317692128", "DEFAULT");
                    long frameId1 = db.addFrame(frame1);

                    // The kind passed to StickerInfo is either SHAPE or STICKER. Every frame
                    // seeded below gets at least one SHAPE row, and every TextInfo row passes TEXT
                    // as its kind.
                    StickerInfo sticker1 = new StickerInfo((int)frameId1, 145, 146, 788, 788, 0, 0, "sh_38", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker1);

                    StickerInfo sticker2 = new StickerInfo((int)frameId1, 120, 121, 838, 838, 0, 0, "k_37", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker2);

                    TextInfo textInfo1 = new TextInfo((int)frameId1, "Baby's Name", "font10.ttf", Color.WHITE, 100, Color.BLACK, 6, "0", Color.TRANSPARENT, 255, 0, -4, 1126, 148, 0, "TEXT", 1);
                    db.addText(textInfo1);

                    TextInfo textInfo2 = new TextInfo((int)frameId1, "Your Text Here", "font7.otf", Color.WHITE, 100, Color.BLACK, 5, "0", Color.TRANSPARENT, 255, 144, 962, 796, 92, 0, "TEXT", 2);
                    db.addText(textInfo2);

                    // Frame 2 gets nine sticker rows and one text row. Its three sh_51 SHAPE rows
                    // each have a k_34 STICKER row at almost the same coordinates, for example
                    // 50.4 and 616.2 against 48 and 614. Three more STICKER rows follow.
                    FrameItem frame2 = new FrameItem("raw1_1485323662711", "raw1_1485323662132", "DEFAULT");
                    long frameId2 = db.addFrame(frame2);

                    StickerInfo sticker3 = new StickerInfo((int)frameId2, 50.409058f, 616.2306f, 554, 554, -90, 0, "sh_51", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker3);

                    StickerInfo sticker4 = new StickerInfo((int)frameId2, 47.409058f, -89.76941f, 554, 554, -90, 0, "sh_51", "SHAPE", 1, Color.GRAY, 100);
                    db.addSticker(sticker4);

                    StickerInfo sticker5 = new StickerInfo((int)frameId2, 470.40906f, 260.2306f, 560, 560, -90, 0, "sh_51", "SHAPE", 2, Color.GRAY, 100);
                    db.addSticker(sticker5);

                    StickerInfo sticker6 = new StickerInfo((int)frameId2, 48, 614, 563, 563, -90, 0, "k_34", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker6);

                    StickerInfo sticker7 = new StickerInfo((int)frameId2, 44, -97, 563, 563, -90, 0, "k_34", "STICKER", 1, Color.TRANSPARENT, 100);
                    db.addSticker(sticker7);

                    StickerInfo sticker9 = new StickerInfo((int)frameId2, 472, 258, 563, 563, -90, 0, "k_34", "STICKER", 2, Color.TRANSPARENT, 100);
                    db.addSticker(sticker9);

                    StickerInfo sticker8 = new StickerInfo((int)frameId2, 632, -38, 420, 420, 0, 0, "h_4", "STICKER", 3, Color.TRANSPARENT, 100);
                    db.addSticker(sticker8);

                    StickerInfo sticker10 = new StickerInfo((int)frameId2, 634, 674, 420, 420, 0, 0, "h_5", "STICKER", 4, Color.TRANSPARENT, 100);
                    db.addSticker(sticker10);

                    StickerInfo sticker11 = new StickerInfo((int)frameId2, 59, 313, 360, 360, 0, 0, "h_9", "STICKER", 5, Color.TRANSPARENT, 100);
                    db.addSticker(sticker11);

                    TextInfo textInfo3 = new TextInfo((int)frameId2, "YOUR TEXT HERE", "font3.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 34, 627, 406, 92, 0, "TEXT", 6);
                    db.addText(textInfo3);

                    // Frame 3 gets one SHAPE row, four STICKER rows and one text row. Its two
                    // p_104 rows differ in the seventh constructor argument, -180 against 0.
                    FrameItem frame3 = new FrameItem("raw1_1485324541454", "raw1_1485324540820", "DEFAULT");
                    long frameId3 = db.addFrame(frame3);

                    StickerInfo sticker12 = new StickerInfo((int)frameId3, 0, 0, 1148, 1148, 0, 0, "sh_38", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker12);

                    StickerInfo sticker13 = new StickerInfo((int)frameId3, 626, 18, 139, 139, 0, -180, "p_104", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker13);

                    StickerInfo sticker14 = new StickerInfo((int)frameId3, 403, -14, 281, 281, 0, 0, "p_26", "STICKER", 1, Color.TRANSPARENT, 100);
                    db.addSticker(sticker14);

                    StickerInfo sticker15 = new StickerInfo((int)frameId3, 319, 20, 139, 139, 0, 0, "p_104", "STICKER", 2, Color.TRANSPARENT, 100);
                    db.addSticker(sticker15);

                    StickerInfo sticker16 = new StickerInfo((int)frameId3, 859, 888, 217, 217, 0, 0, "c_65", "STICKER", 3, Color.TRANSPARENT, 100);
                    db.addSticker(sticker16);

                    TextInfo textInfo4 = new TextInfo((int)frameId3, "YOUR TEXT HERE", "font7.otf", Color.WHITE, 100, Color.BLACK, 8, "0", Color.TRANSPARENT, 255, 25, 994, 452, 94, 0, "TEXT", 4);
                    db.addText(textInfo4);

                    // Frame 4 gets one SHAPE row and one STICKER row with close fractional values,
                    // then three text rows.
                    FrameItem frame4 = new FrameItem("raw1_1485343625506", "raw1_1485343624646", "DEFAULT");
                    long frameId4 = db.addFrame(frame4);

                    StickerInfo sticker17 = new StickerInfo((int)frameId4, 5.9999366f, 167.99988f, 891, 891, 10.702178f, 0, "sh_49", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker17);

                    StickerInfo sticker18 = new StickerInfo((int)frameId4, -4.337515f, 160.75896f, 910, 910, 10.888992f, 0, "k_32", "STICKER", 1, Color.TRANSPARENT, 100);
                    db.addSticker(sticker18);

                    TextInfo textInfo5 = new TextInfo((int)frameId4, "Daddy's Little Girl", "font36.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 31, -18, 1016, 230, 0, "TEXT", 0);
                    db.addText(textInfo5);

                    TextInfo textInfo6 = new TextInfo((int)frameId4, "Your Name", "font10.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 461, 869, 694, 98, 0, "TEXT", 2);
                    db.addText(textInfo6);

                    TextInfo textInfo7 = new TextInfo((int)frameId4, "Your Text Here", "font7.otf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 575, 967, 466, 108, 0, "TEXT", 3);
                    db.addText(textInfo7);

                    // Frame 5 gets one SHAPE row, four STICKER rows (two of them g_7) and one text
                    // row.
                    FrameItem frame5 = new FrameItem("raw1_1485325299321", "raw1_1485325298774", "DEFAULT");
                    long frameId5 = db.addFrame(frame5);

                    StickerInfo sticker19 = new StickerInfo((int)frameId5, 25.068634f, 248.1721f, 853, 853, 12.815261f, 0, "sh_49", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker19);

                    StickerInfo sticker20 = new StickerInfo((int)frameId5, 19.999754f, 241.00003f, 867, 867, 12.87762f, 0, "k_32", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker20);

                    StickerInfo sticker21 = new StickerInfo((int)frameId5, -57.406197f, -108.068085f, 473, 473, -6.9152665f, 0, "g_7", "STICKER", 1, Color.TRANSPARENT, 100);
                    db.addSticker(sticker21);

                    StickerInfo sticker22 = new StickerInfo((int)frameId5, 357.76703f, -65.96643f, 359, 359, 0, 0, "g_7", "STICKER", 2, Color.TRANSPARENT, 100);
                    db.addSticker(sticker22);

                    StickerInfo sticker23 = new StickerInfo((int)frameId5, 607, -95, 538, 538, 0, 0, "h_3", "STICKER", 3, Color.TRANSPARENT, 100);
                    db.addSticker(sticker23);

                    TextInfo textInfo8 = new TextInfo((int)frameId5, "Your Text Here", "font3.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 408, 959, 716, 92, 0, "TEXT", 4);
                    db.addText(textInfo8);

                    // Frame 6 gets two sh_40 SHAPE rows and two k_23 STICKER rows, then two text
                    // rows.
                    FrameItem frame6 = new FrameItem("raw1_1485326339148", "raw1_1485326338171", "DEFAULT");
                    long frameId6 = db.addFrame(frame6);

                    StickerInfo sticker24 = new StickerInfo((int)frameId6, 551, 154, 490, 490, 0, 0, "sh_40", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker24);

                    StickerInfo sticker25 = new StickerInfo((int)frameId6, 21, 152, 490, 490, 0, 0, "sh_40", "SHAPE", 1, Color.GRAY, 100);
                    db.addSticker(sticker25);

                    // Raw negative ints such as this one sit in the same argument slot that other
                    // rows fill with Color constants.
                    StickerInfo sticker26 = new StickerInfo((int)frameId6, 17, 150, 499, 499, 0, 0, "k_23", "STICKER", 0, -2726761, 100);
                    db.addSticker(sticker26);

                    StickerInfo sticker27 = new StickerInfo((int)frameId6, 545, 149, 499, 499, 0, 0, "k_23", "STICKER", 1, -2726761, 100);
                    db.addSticker(sticker27);

                    TextInfo textInfo9 = new TextInfo((int)frameId6, "YOUR TEXT HERE", "font3.ttf", -2538358, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 267, 12, 528, 92, 0, "TEXT", 2);
                    db.addText(textInfo9);

                    TextInfo textInfo10 = new TextInfo((int)frameId6, "November 20, Monday, 2017", "", -2931331, 100, Color.BLACK, 0, "0", Color.WHITE, 255, 0, 794, 1422, 94, 0, "TEXT", 3);
                    db.addText(textInfo10);

                    // Frame 7 gets a single SHAPE row and three text rows. Its first text row is
                    // the only one in this frame with a nonzero value just before TEXT.
                    FrameItem frame7 = new FrameItem("raw1_1485328195915", "raw1_1485328195123", "DEFAULT");
                    long frameId7 = db.addFrame(frame7);

                    StickerInfo sticker28 = new StickerInfo((int)frameId7, 0, 82, 1241, 1241, 0, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker28);

                    TextInfo textInfo11 = new TextInfo((int)frameId7, "love", "font36.ttf", -12665631, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 320, 99.00003f, 438, 300, -17.032925f, "TEXT", 0);
                    db.addText(textInfo11);

                    TextInfo textInfo12 = new TextInfo((int)frameId7, "BABY", "font3.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", -11549983, 255, 0, 44, 1358, 102, 0, "TEXT", 1);
                    db.addText(textInfo12);

                    TextInfo textInfo13 = new TextInfo((int)frameId7, "Your Text Here", "font12.ttf", -12140817, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 220, 978, 636, 98, 0, "TEXT", 2);
                    db.addText(textInfo13);

                    // Frame 8 gets one SHAPE row, two STICKER rows and two text rows.
                    FrameItem frame8 = new FrameItem("raw1_1485328590279", "raw1_1485328589680", "DEFAULT");
                    long frameId8 = db.addFrame(frame8);

                    StickerInfo sticker29 = new StickerInfo((int)frameId8, 100, 39, 879, 879, 0, 0, "sh_38", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker29);

                    StickerInfo sticker30 = new StickerInfo((int)frameId8, 73, 10, 935, 935, 0, 0, "k_37", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker30);

                    StickerInfo sticker31 = new StickerInfo((int)frameId8, 22, 697, 420, 420, 0, 0, "c_54", "STICKER", 1, Color.TRANSPARENT, 100);
                    db.addSticker(sticker31);

                    TextInfo textInfo14 = new TextInfo((int)frameId8, "YOUR TEXT HERE", "font3.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 510, 919, 430, 92, 0, "TEXT", 2);
                    db.addText(textInfo14);

                    TextInfo textInfo15 = new TextInfo((int)frameId8, "your text here", "", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 589, 983, 284, 92, 0, "TEXT", 3);
                    db.addText(textInfo15);

                    // Frame 9 gets one SHAPE row, two STICKER rows and four text rows.
                    FrameItem frame9 = new FrameItem("raw1_1485336110979", "raw1_1485336110414", "DEFAULT");
                    long frameId9 = db.addFrame(frame9);

                    StickerInfo sticker32 = new StickerInfo((int)frameId9, 203, 168, 675, 675, 0, 0, "sh_45", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker32);

                    StickerInfo sticker33 = new StickerInfo((int)frameId9, 174, 139, 733, 733, 0, 0, "k_28", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker33);

                    StickerInfo sticker34 = new StickerInfo((int)frameId9, -37, 744, 338, 338, 0, 0, "c_53", "STICKER", 1, Color.WHITE, 100);
                    db.addSticker(sticker34);

                    TextInfo textInfo16 = new TextInfo((int)frameId9, "Daddy", "font10.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 614, -32, 430, 218, 0, "TEXT", 2);
                    db.addText(textInfo16);

                    TextInfo textInfo17 = new TextInfo((int)frameId9, "YOUR NAME", "font1.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 294, 883, 690, 98, 0, "TEXT", 3);
                    db.addText(textInfo17);

                    TextInfo textInfo18 = new TextInfo((int)frameId9, "Your Text Here", "font7.otf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 404, 982, 472, 94, 0, "TEXT", 4);
                    db.addText(textInfo18);

                    TextInfo textInfo19 = new TextInfo((int)frameId9, "THE WORLD'S BEST", "font10.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 34, 47, 588, 108, 0, "TEXT", 5);
                    db.addText(textInfo19);

                    // Frame 10 gets one SHAPE row, three STICKER rows and nine text rows, the most
                    // text rows of any frame. One STICKER row passes 81 as its last argument,
                    // where the others pass 100.
                    FrameItem frame10 = new FrameItem("raw1_1485339369125", "raw1_1485339368571", "DEFAULT");
                    long frameId10 = db.addFrame(frame10);

                    StickerInfo sticker35 = new StickerInfo((int)frameId10, 81, 83, 534, 534, 0, 0, "sh_48", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker35);

                    StickerInfo sticker36 = new StickerInfo((int)frameId10, 78, 78, 538, 538, 0, 0, "k_31", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker36);

                    StickerInfo sticker37 = new StickerInfo((int)frameId10, -15, -15, 721, 721, 0, 0, "c_64", "STICKER", 1, Color.TRANSPARENT, 81);
                    db.addSticker(sticker37);

                    StickerInfo sticker38 = new StickerInfo((int)frameId10, 686, -80, 359, 359, 0, 0, "p_103", "STICKER", 10, Color.TRANSPARENT, 100);
                    db.addSticker(sticker38);

                    TextInfo textInfo20 = new TextInfo((int)frameId10, "than", "font10.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 445, 972, 224, 104, 0, "TEXT", 2);
                    db.addText(textInfo20);

                    TextInfo textInfo21 = new TextInfo((int)frameId10, "dad's", "font12.ttf", -1365719, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 649, 965, 224, 114, 0, "TEXT", 3);
                    db.addText(textInfo21);

                    TextInfo textInfo22 = new TextInfo((int)frameId10, "care", "font10.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 878, 955, 156, 132, 0, "TEXT", 4);
                    db.addText(textInfo22);

                    TextInfo textInfo23 = new TextInfo((int)frameId10, "no care is greater", "font10.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 483, 877, 560, 110, 0, "TEXT", 5);
                    db.addText(textInfo23);

                    TextInfo textInfo24 = new TextInfo((int)frameId10, "no love is greater", "font10.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 37, 688, 560, 110, 0, "TEXT", 6);
                    db.addText(textInfo24);

                    TextInfo textInfo25 = new TextInfo((int)frameId10, "mom's", "font12.ttf", -1365719, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 197, 738, 258, 184, 0, "TEXT", 7);
                    db.addText(textInfo25);

                    TextInfo textInfo26 = new TextInfo((int)frameId10, "love", "font10.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 368, 775, 314, 108, 0, "TEXT", 8);
                    db.addText(textInfo26);

                    TextInfo textInfo27 = new TextInfo((int)frameId10, "than", "font10.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 0, 779, 224, 104, 0, "TEXT", 9);
                    db.addText(textInfo27);

                    TextInfo textInfo28 = new TextInfo((int)frameId10, "Your Text Here", "font3.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 704, 266, 342, 276, 0, "TEXT", 11);
                    db.addText(textInfo28);

                    // Frame 11 gets one SHAPE row, five STICKER rows and two text rows. Its two
                    // g_7 rows each carry a different raw color int.
                    FrameItem frame11 = new FrameItem("raw1_1485342975647", "raw1_1485342975018", "DEFAULT");
                    long frameId11 = db.addFrame(frame11);

                    StickerInfo sticker39 = new StickerInfo((int)frameId11, 47.968784f, 27.581697f, 742, 742, -23.081808f, 0, "sh_49", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker39);

                    StickerInfo sticker40 = new StickerInfo((int)frameId11, 447, 637, 276, 276, 0, 0, "g_2", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker40);

                    StickerInfo sticker41 = new StickerInfo((int)frameId11, 39.303253f, 18.354866f, 753, 753, -23.706066f, 0, "k_32", "STICKER", 1, Color.TRANSPARENT, 100);
                    db.addSticker(sticker41);

                    StickerInfo sticker42 = new StickerInfo((int)frameId11, 247, 694, 594, 594, 0, 0, "p_105", "STICKER", 4, Color.WHITE, 100);
                    db.addSticker(sticker42);

                    StickerInfo sticker43 = new StickerInfo((int)frameId11, 802.24207f, 834.2317f, 296, 296, 11.309925f, -180, "g_7", "STICKER", 5, -16688243, 100);
                    db.addSticker(sticker43);

                    StickerInfo sticker44 = new StickerInfo((int)frameId11, -16.999989f, 842.99994f, 296, 296, -7.985353f, 0, "g_7", "STICKER", 6, -16622965, 100);
                    db.addSticker(sticker44);

                    TextInfo textInfo29 = new TextInfo((int)frameId11, "YOUR TEXT HERE", "font17.ttf", -16493945, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 741, 230, 330, 384, 0, "TEXT", 2);
                    db.addText(textInfo29);

                    TextInfo textInfo30 = new TextInfo((int)frameId11, "(your text here)", "font7.otf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 743, 591, 328, 92, 0, "TEXT", 3);
                    db.addText(textInfo30);

                    // Frame 12 gets two sh_49 SHAPE rows, five STICKER rows and two text rows. Its
                    // two k_32 rows sit a few units from the two SHAPE rows and have close
                    // fractional values.
                    FrameItem frame12 = new FrameItem("raw1_1485346506685", "raw1_1485346505849", "DEFAULT");
                    long frameId12 = db.addFrame(frame12);

                    StickerInfo sticker45 = new StickerInfo((int)frameId12, 480.00006f, 401, 531, 531, 17.792809f, 0, "sh_49", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker45);

                    StickerInfo sticker46 = new StickerInfo((int)frameId12, 46.999996f, 168.00002f, 531, 531, -13.838596f, 0, "sh_49", "SHAPE", 1, Color.GRAY, 100);
                    db.addSticker(sticker46);

                    StickerInfo sticker47 = new StickerInfo((int)frameId12, 476.5885f, 397.13443f, 536, 536, 17.517038f, 0, "k_32", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker47);

                    StickerInfo sticker48 = new StickerInfo((int)frameId12, 136.90598f, 609.292f, 124, 124, 22.866972f, 0, "g_4", "STICKER", 2, Color.TRANSPARENT, 100);
                    db.addSticker(sticker48);

                    StickerInfo sticker49 = new StickerInfo((int)frameId12, 42.999958f, 163.00003f, 536, 536, -14.245976f, 0, "k_32", "STICKER", 4, Color.TRANSPARENT, 100);
                    db.addSticker(sticker49);

                    StickerInfo sticker50 = new StickerInfo((int)frameId12, 41.905926f, 629.29205f, 113, 113, -16.639174f, -180, "g_4", "STICKER", 5, Color.TRANSPARENT, 100);
                    db.addSticker(sticker50);

                    StickerInfo sticker51 = new StickerInfo((int)frameId12, 645.99994f, 116.00006f, 390, 390, 17.340908f, 0, "p_38", "STICKER", 6, Color.TRANSPARENT, 100);
                    db.addSticker(sticker51);

                    TextInfo textInfo31 = new TextInfo((int)frameId12, "BABY'S NAME", "font12.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 27, 717, 510, 132, 0, "TEXT", 1);
                    db.addText(textInfo31);

                    TextInfo textInfo32 = new TextInfo((int)frameId12, "YOUR TEXT HERE", "font10.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 31, 819, 406, 94, 0, "TEXT", 3);
                    db.addText(textInfo32);

                    // Frame 13 gets one SHAPE row, five STICKER rows and three text rows. The
                    // STICKER rows are inserted in the order 53, 54, 56, 55, 57, so insert order
                    // follows the statements, not the variable names.
                    FrameItem frame13 = new FrameItem("raw1_1485164476679", "raw1_1485164476097", "DEFAULT");
                    long frameId13 = db.addFrame(frame13);

                    StickerInfo sticker52 = new StickerInfo((int)frameId13, -103, 141, 801, 801, 0, 0, "sh_51", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker52);

                    StickerInfo sticker53 = new StickerInfo((int)frameId13, 536.6487f, 110.49048f, 865, 865, -90, 0, "k_33", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker53);

                    StickerInfo sticker54 = new StickerInfo((int)frameId13, -807.3513f, 110.49048f, 865, 865, -90, 0, "k_33", "STICKER", 1, Color.TRANSPARENT, 100);
                    db.addSticker(sticker54);

                    StickerInfo sticker56 = new StickerInfo((int)frameId13, -211, 359, 366, 366, 0, 0, "k_86", "STICKER", 2, -1267297, 100);
                    db.addSticker(sticker56);

                    StickerInfo sticker55 = new StickerInfo((int)frameId13, 542, 264, 559, 559, 0, 0, "k_74", "STICKER", 3, -416103, 100);
                    db.addSticker(sticker55);

                    StickerInfo sticker57 = new StickerInfo((int)frameId13, -107, 139, 810, 810, 0, 0, "k_34", "STICKER", 7, Color.WHITE, 100);
                    db.addSticker(sticker57);

                    TextInfo textInfo33 = new TextInfo((int)frameId13, "Baby's Name", "font10.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 412, 360, 792, 94, 0, "TEXT", 4);
                    db.addText(textInfo33);

                    TextInfo textInfo34 = new TextInfo((int)frameId13, "Born Friday, April 22, 2017", "", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 544, 435, 532, 92, 0, "TEXT", 5);
                    db.addText(textInfo34);

                    TextInfo textInfo35 = new TextInfo((int)frameId13, "Your Text Here", "font7.otf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 628, 620, 366, 92, 0, "TEXT", 6);
                    db.addText(textInfo35);

                    // Frame 14 gets two sh_38 SHAPE rows, three STICKER rows and one text row.
                    FrameItem frame14 = new FrameItem("raw1_1485167084316", "raw1_1485167083793", "DEFAULT");
                    long frameId14 = db.addFrame(frame14);

                    StickerInfo sticker58 = new StickerInfo((int)frameId14, 11, 10, 530, 530, 0, 0, "sh_38", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker58);

                    StickerInfo sticker59 = new StickerInfo((int)frameId14, 540, 539, 530, 530, 0, 0, "sh_38", "SHAPE", 1, Color.GRAY, 100);
                    db.addSticker(sticker59);

                    StickerInfo sticker60 = new StickerInfo((int)frameId14, 546, 4, 531, 531, 0, 0, "k_37", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker60);

                    StickerInfo sticker61 = new StickerInfo((int)frameId14, 5, 545, 531, 531, 0, 0, "k_37", "STICKER", 1, Color.TRANSPARENT, 100);
                    db.addSticker(sticker61);

                    StickerInfo sticker62 = new StickerInfo((int)frameId14, 580, 37, 464, 464, 0, 0, "p_26", "STICKER", 2, Color.TRANSPARENT, 100);
                    db.addSticker(sticker62);

                    TextInfo textInfo36 = new TextInfo((int)frameId14, "YOUR TEXT HERE", "font7.otf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 85, 625, 370, 372, 0, "TEXT", 3);
                    db.addText(textInfo36);

                    // Frame 15 gets one SHAPE row, five STICKER rows and two text rows. Four of
                    // the STICKER rows are p_67 and alternate 0 and -180 in the seventh argument.
                    FrameItem frame15 = new FrameItem("raw1_1485170089897", "raw1_1485170089381", "DEFAULT");
                    long frameId15 = db.addFrame(frame15);

                    StickerInfo sticker63 = new StickerInfo((int)frameId15, 70, -170, 938, 938, 0, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker63);

                    StickerInfo sticker64 = new StickerInfo((int)frameId15, 332, 360, 420, 420, 0, 0, "b_40", "STICKER", 0, Color.WHITE, 100);
                    db.addSticker(sticker64);

                    StickerInfo sticker65 = new StickerInfo((int)frameId15, -35.675655f, 605.3061f, 219, 219, 14.302617f, 0, "p_67", "STICKER", 1, Color.WHITE, 100);
                    db.addSticker(sticker65);

                    StickerInfo sticker66 = new StickerInfo((int)frameId15, 41.9261f, 607.5399f, 219, 219, -12.02825f, -180, "p_67", "STICKER", 2, Color.WHITE, 100);
                    db.addSticker(sticker66);

                    StickerInfo sticker67 = new StickerInfo((int)frameId15, 821.3244f, 604.30597f, 219, 219, 14.302617f, 0, "p_67", "STICKER", 3, Color.TRANSPARENT, 100);
                    db.addSticker(sticker67);

                    StickerInfo sticker68 = new StickerInfo((int)frameId15, 900.9262f, 604.54016f, 219, 219, -12.02825f, -180, "p_67", "STICKER", 4, Color.TRANSPARENT, 100);
                    db.addSticker(sticker68);

                    TextInfo textInfo37 = new TextInfo((int)frameId15, "BABY'S NAME", "font26.ttf", -772, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 239, 792, 602, 156, 0, "TEXT", 5);
                    db.addText(textInfo37);

                    TextInfo textInfo38 = new TextInfo((int)frameId15, "Your Text Here", "font1.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 112, 937, 848, 120, 0, "TEXT", 6);
                    db.addText(textInfo38);

                    // Frame 16 gets two sh_41 SHAPE rows, four STICKER rows and one text row.
                    FrameItem frame16 = new FrameItem("raw1_1485171365309", "raw1_1485171363936", "DEFAULT");
                    long frameId16 = db.addFrame(frame16);

                    StickerInfo sticker69 = new StickerInfo((int)frameId16, 37, 567, 458, 458, 0, 0, "sh_41", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker69);

                    StickerInfo sticker70 = new StickerInfo((int)frameId16, 570, 564, 458, 458, 0, 0, "sh_41", "SHAPE", 1, Color.GRAY, 100);
                    db.addSticker(sticker70);

                    StickerInfo sticker71 = new StickerInfo((int)frameId16, 29, 561, 469, 469, 0, 0, "k_24", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker71);

                    StickerInfo sticker72 = new StickerInfo((int)frameId16, 564, 559, 468, 468, 0, 0, "k_24", "STICKER", 1, Color.TRANSPARENT, 100);
                    db.addSticker(sticker72);

                    StickerInfo sticker73 = new StickerInfo((int)frameId16, 926, 2, 122, 122, 0, -180, "c_23", "STICKER", 3, Color.TRANSPARENT, 100);
                    db.addSticker(sticker73);

                    StickerInfo sticker74 = new StickerInfo((int)frameId16, 15, 2, 122, 122, 0, 0, "c_23", "STICKER", 4, Color.TRANSPARENT, 100);
                    db.addSticker(sticker74);

                    TextInfo textInfo39 = new TextInfo((int)frameId16, "Your Text Here", "font7.otf", -2136457, 100, Color.BLACK, 0, "0", Color.WHITE, 255, 0, 23, 1346, 98, 0, "TEXT", 2);
                    db.addText(textInfo39);

                    // Frame 17 gets one SHAPE row and one STICKER row with size values 2970 and
                    // 1760, then four text rows. 2970 is the largest size value in the seed.
                    FrameItem frame17 = new FrameItem("raw1_1485175295011", "raw1_1485175294202", "DEFAULT");
                    long frameId17 = db.addFrame(frame17);

                    StickerInfo sticker75 = new StickerInfo((int)frameId17, 0.07525635f, 0.4753418f, 2970, 2970, 0, 0, "sh_38", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker75);

                    StickerInfo sticker76 = new StickerInfo((int)frameId17, 0, 0, 1760, 1760, 0, 0, "k_37", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker76);

                    TextInfo textInfo40 = new TextInfo((int)frameId17, "B", "font41.ttf", Color.WHITE, 100, Color.BLACK, 13, "0", Color.TRANSPARENT, 255, 33, -63, 180, 390, 0, "TEXT", 1);
                    db.addText(textInfo40);

                    TextInfo textInfo41 = new TextInfo((int)frameId17, "Celebrating the", "font1.ttf", Color.WHITE, 100, Color.BLACK, 10, "0", Color.TRANSPARENT, 255, 205, 48, 484, 92, 0, "TEXT", 2);
                    db.addText(textInfo41);

                    TextInfo textInfo42 = new TextInfo((int)frameId17, "irthday Of", "font41.ttf", Color.WHITE, 100, Color.BLACK, 13, "0", Color.TRANSPARENT, 255, 100, 125, 478, 108, 0, "TEXT", 3);
                    db.addText(textInfo42);

                    TextInfo textInfo43 = new TextInfo((int)frameId17, "BABY'S NAME", "font7.otf", Color.WHITE, 100, Color.BLACK, 13, "0", Color.TRANSPARENT, 255, 504, 120, 478, 108, 0, "TEXT", 4);
                    db.addText(textInfo43);

                    // Frame 18 gets one SHAPE row, two STICKER rows and three text rows.
                    FrameItem frame18 = new FrameItem("raw1_1485176180932", "raw1_1485176179482", "DEFAULT");
                    long frameId18 = db.addFrame(frame18);

                    StickerInfo sticker77 = new StickerInfo((int)frameId18, 190.62119f, 0.11395264f, 1249, 1249, 90, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker77);

                    StickerInfo sticker78 = new StickerInfo((int)frameId18, 2, -16, 373, 373, 0, 0, "c_61", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker78);

                    StickerInfo sticker79 = new StickerInfo((int)frameId18, 429, -225, 582, 582, 0, 0, "p_41", "STICKER", 1, Color.TRANSPARENT, 100);
                    db.addSticker(sticker79);

                    TextInfo textInfo44 = new TextInfo((int)frameId18, "BABY'S NAME", "font12.ttf", -15765889, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 43, 580, 288, 190, 0, "TEXT", 2);
                    db.addText(textInfo44);

                    TextInfo textInfo45 = new TextInfo((int)frameId18, "43006", "font7.otf", -15373701, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 8, 914, 362, 92, 0, "TEXT", 3);
                    db.addText(textInfo45);

                    TextInfo textInfo46 = new TextInfo((int)frameId18, "first bath", "font36.ttf", -15437689, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, -120, 797, 616, 118, 0, "TEXT", 4);
                    db.addText(textInfo46);

                    // Frame 19 gets one SHAPE row, two STICKER rows and one text row.
                    FrameItem frame19 = new FrameItem("raw1_1485177618454", "raw1_1485177616805", "DEFAULT");
                    long frameId19 = db.addFrame(frame19);

                    StickerInfo sticker80 = new StickerInfo((int)frameId19, 154, 161, 768, 768, 0, 0, "sh_38", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker80);

                    StickerInfo sticker81 = new StickerInfo((int)frameId19, 92, 99, 892, 892, 0, 0, "k_37", "STICKER", 1, Color.TRANSPARENT, 100);
                    db.addSticker(sticker81);

                    StickerInfo sticker82 = new StickerInfo((int)frameId19, 240, -219, 601, 601, 0, 0, "f_30", "STICKER", 2, -12281169, 100);
                    db.addSticker(sticker82);

                    TextInfo textInfo47 = new TextInfo((int)frameId19, "Your Text Here", "font40.ttf", -11824463, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 146, 982, 792, 94, 0, "TEXT", 0);
                    db.addText(textInfo47);

                    // Frame 20 has the most rows of any frame: twelve sh_38 SHAPE rows of size
                    // 272, with the integer after SHAPE running from 0 to 11, plus two STICKER
                    // rows and one text row.
                    FrameItem frame20 = new FrameItem("raw1_1485178568567", "raw1_1485178567938", "DEFAULT");
                    long frameId20 = db.addFrame(frame20);

                    StickerInfo sticker83 = new StickerInfo((int)frameId20, 269, -1, 272, 272, 0, 0, "sh_38", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker83);

                    StickerInfo sticker84 = new StickerInfo((int)frameId20, 540, -1, 272, 272, 0, 0, "sh_38", "SHAPE", 1, Color.GRAY, 100);
                    db.addSticker(sticker84);

                    StickerInfo sticker85 = new StickerInfo((int)frameId20, 812, -1, 272, 272, 0, 0, "sh_38", "SHAPE", 2, Color.GRAY, 100);
                    db.addSticker(sticker85);

                    StickerInfo sticker86 = new StickerInfo((int)frameId20, 810, 269, 272, 272, 0, 0, "sh_38", "SHAPE", 3, Color.GRAY, 100);
                    db.addSticker(sticker86);

                    StickerInfo sticker87 = new StickerInfo((int)frameId20, 810, 540, 272, 272, 0, 0, "sh_38", "SHAPE", 4, Color.GRAY, 100);
                    db.addSticker(sticker87);

                    StickerInfo sticker88 = new StickerInfo((int)frameId20, 811, 811, 272, 272, 0, 0, "sh_38", "SHAPE", 5, Color.GRAY, 100);
                    db.addSticker(sticker88);

                    StickerInfo sticker89 = new StickerInfo((int)frameId20, 539, 811, 272, 272, 0, 0, "sh_38", "SHAPE", 6, Color.GRAY, 100);
                    db.addSticker(sticker89);

                    StickerInfo sticker90 = new StickerInfo((int)frameId20, 0, 810, 272, 272, 0, 0, "sh_38", "SHAPE", 7, Color.GRAY, 100);
                    db.addSticker(sticker90);

                    StickerInfo sticker91 = new StickerInfo((int)frameId20, 270, 811, 272, 272, 0, 0, "sh_38", "SHAPE", 8, Color.GRAY, 100);
                    db.addSticker(sticker91);

                    StickerInfo sticker92 = new StickerInfo((int)frameId20, 0, 540, 272, 272, 0, 0, "sh_38", "SHAPE", 9, Color.GRAY, 100);
                    db.addSticker(sticker92);

                    StickerInfo sticker93 = new StickerInfo((int)frameId20, 0, 269, 272, 272, 0, 0, "sh_38", "SHAPE", 10, Color.GRAY, 100);
                    db.addSticker(sticker93);

                    StickerInfo sticker94 = new StickerInfo((int)frameId20, 0, -2, 272, 272, 0, 0, "sh_38", "SHAPE", 11, Color.GRAY, 100);
                    db.addSticker(sticker94);

                    StickerInfo sticker95 = new StickerInfo((int)frameId20, 278, 215, 526, 526, 0, 0, "h_9", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker95);

                    StickerInfo sticker96 = new StickerInfo((int)frameId20, 256, 256, 568, 568, 0, 0, "k_37", "STICKER", 1, Color.TRANSPARENT, 100);
                    db.addSticker(sticker96);

                    TextInfo textInfo48 = new TextInfo((int)frameId20, "Your text here", "font7.otf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 268, 677, 544, 92, 0, "TEXT", 2);
                    db.addText(textInfo48);

                    // Frame 21 gets one SHAPE row and three text rows, and no STICKER row.
                    FrameItem frame21 = new FrameItem("raw1_1484906671219", "raw1_1484906670715", "DEFAULT");
                    long frameId21 = db.addFrame(frame21);

                    StickerInfo sticker107 = new StickerInfo((int)frameId21, 206.26163f, -0.0115356445f, 1258, 1258, 90, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker107);

                    TextInfo textInfo54 = new TextInfo((int)frameId21, "Baby's Name", "font2.otf", -12813652, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, -9, 645, 392, 180, 0, "TEXT", 0);
                    db.addText(textInfo54);

                    TextInfo textInfo55 = new TextInfo((int)frameId21, "All of God's grace in one tiny face", "font36.ttf", -1814613, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 13, -36, 370, 622, 0, "TEXT", 1);
                    db.addText(textInfo55);

                    TextInfo textInfo56 = new TextInfo((int)frameId21, "Born Nov 1st, 2017", "", -12813652, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 21, 890, 346, 116, 0, "TEXT", 2);
                    db.addText(textInfo56);

                    // Frame 22 gets one SHAPE row, one STICKER row and two text rows.
                    FrameItem frame22 = new FrameItem("raw1_1484908953990", "raw1_1484908953353", "DEFAULT");
                    long frameId22 = db.addFrame(frame22);

                    StickerInfo sticker108 = new StickerInfo((int)frameId22, 29, -150, 1022, 1022, 0, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker108);

                    StickerInfo sticker109 = new StickerInfo((int)frameId22, 326, 507, 430, 430, 0, 0, "p_14", "STICKER", 0, -3643571, 100);
                    db.addSticker(sticker109);

                    TextInfo textInfo57 = new TextInfo((int)frameId22, "Name Here", "font36.ttf", -5549248, 100, Color.BLACK, 1, "0", Color.TRANSPARENT, 255, 253, 801, 572, 240, 0, "TEXT", 1);
                    db.addText(textInfo57);

                    TextInfo textInfo58 = new TextInfo((int)frameId22, "Your Text Here", "", -5747926, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 381, 983, 322, 92, 0, "TEXT", 2);
                    db.addText(textInfo58);

                    // Frame 23 gets one SHAPE row and two STICKER rows, and no text rows.
                    FrameItem frame23 = new FrameItem("raw1_1484909645644", "raw1_1484909644973", "DEFAULT");
                    long frameId23 = db.addFrame(frame23);

                    StickerInfo sticker110 = new StickerInfo((int)frameId23, 49, 49, 982, 982, 0, 0, "sh_38", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker110);

                    StickerInfo sticker111 = new StickerInfo((int)frameId23, 0, 0, 1628, 1628, 0, 0, "k_21", "STICKER", 0, -1199819, 100);
                    db.addSticker(sticker111);

                    StickerInfo sticker112 = new StickerInfo((int)frameId23, 330, -58, 420, 420, 0, 0, "n_27", "STICKER", 1, Color.WHITE, 100);
                    db.addSticker(sticker112);

                    // Frame 24 gets one SHAPE row, three STICKER rows inserted as 115, 116, 114,
                    // and two text rows. The last STICKER row passes 10 as its final argument.
                    FrameItem frame24 = new FrameItem("raw1_1484911454845", "raw1_1484911454147", "DEFAULT");
                    long frameId24 = db.addFrame(frame24);

                    StickerInfo sticker113 = new StickerInfo((int)frameId24, -1, -196, 1249, 1249, 0, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker113);

                    StickerInfo sticker115 = new StickerInfo((int)frameId24, 178, 850, 168, 168, 0, 0, "c_49", "STICKER", 2, Color.TRANSPARENT, 100);
                    db.addSticker(sticker115);

                    StickerInfo sticker116 = new StickerInfo((int)frameId24, 510, 703, 402, 402, 0, 0, "n_9", "STICKER", 3, Color.TRANSPARENT, 100);
                    db.addSticker(sticker116);

                    StickerInfo sticker114 = new StickerInfo((int)frameId24, 0, -455, 1185, 1185, 0, 0, "c_69", "STICKER", 4, Color.TRANSPARENT, 10);
                    db.addSticker(sticker114);

                    TextInfo textInfo59 = new TextInfo((int)frameId24, "OUR LITTLE BOY IS TURNING", "font34.TTF", Color.WHITE, 100, Color.BLACK, 3, "0", Color.TRANSPARENT, 255, 120, 703, 842, 108, 0, "TEXT", 0);
                    db.addText(textInfo59);

                    TextInfo textInfo60 = new TextInfo((int)frameId24, "NE", "font5.otf", -4128768, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 276, 851, 366, 176, 0, "TEXT", 1);
                    db.addText(textInfo60);

                    // Frame 25 gets one SHAPE row, one STICKER row and three text rows. Its second
                    // text row passes a raw color int instead of Color.BLACK as the sixth
                    // argument.
                    FrameItem frame25 = new FrameItem("raw1_1484913960534", "raw1_1484913959716", "DEFAULT");
                    long frameId25 = db.addFrame(frame25);

                    StickerInfo sticker117 = new StickerInfo((int)frameId25, 382, 383, 664, 664, 0, 0, "sh_46", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker117);

                    StickerInfo sticker118 = new StickerInfo((int)frameId25, 377, 379, 677, 677, 0, 0, "k_29", "STICKER", 0, -2603129, 100);
                    db.addSticker(sticker118);

                    TextInfo textInfo61 = new TextInfo((int)frameId25, "WE'RE HAVING A", "", -6148254, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 275, 23, 406, 94, 0, "TEXT", 1);
                    db.addText(textInfo61);

                    TextInfo textInfo62 = new TextInfo((int)frameId25, "Girl !", "font10.ttf", -2857571, 100, -3308636, 6, "0", Color.TRANSPARENT, 255, 625, 15, 450, 212, 0, "TEXT", 2);
                    db.addText(textInfo62);

                    TextInfo textInfo63 = new TextInfo((int)frameId25, "YOUR TEXT HERE", "", -4770469, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 575, 236, 440, 114, 0, "TEXT", 3);
                    db.addText(textInfo63);

                    // Frame 26 gets two SHAPE rows (sh_38 and sh_37), one STICKER row and one text
                    // row.
                    FrameItem frame26 = new FrameItem("raw1_1484914749262", "raw1_1484914748657", "DEFAULT");
                    long frameId26 = db.addFrame(frame26);

                    StickerInfo sticker119 = new StickerInfo((int)frameId26, -4, -1, 533, 533, 0, 0, "sh_38", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker119);

                    StickerInfo sticker120 = new StickerInfo((int)frameId26, 400.65967f, -9.28363f, 823, 823, 90, 0, "sh_37", "SHAPE", 1, Color.GRAY, 100);
                    db.addSticker(sticker120);

                    StickerInfo sticker121 = new StickerInfo((int)frameId26, 1, 542, 543, 543, 0, 0, "b_38", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker121);

                    TextInfo textInfo64 = new TextInfo((int)frameId26, "Your Text Here", "font36.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 411, 899, 786, 98, 0, "TEXT", 1);
                    db.addText(textInfo64);

                    // Frame 27 gets one SHAPE row, one STICKER row and two text rows.
                    FrameItem frame27 = new FrameItem("raw1_1484916223342", "raw1_1484916222628", "DEFAULT");
                    long frameId27 = db.addFrame(frame27);

                    StickerInfo sticker122 = new StickerInfo((int)frameId27, 0, 0, 1989, 1989, 0, 0, "sh_38", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker122);

                    StickerInfo sticker123 = new StickerInfo((int)frameId27, 374, -41, 333, 333, 0, 0, "f_2", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker123);

                    TextInfo textInfo65 = new TextInfo((int)frameId27, "BABY NAME", "font23.TTF", Color.WHITE, 100, Color.BLACK, 5, "0", Color.TRANSPARENT, 255, 230, 202, 622, 114, 0, "TEXT", 1);
                    db.addText(textInfo65);

                    TextInfo textInfo66 = new TextInfo((int)frameId27, "DATE OF BIRTH", "", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 678, 982, 382, 94, 0, "TEXT", 2);
                    db.addText(textInfo66);

                    // Frame 28 gets one SHAPE row, five STICKER rows and two text rows. Its two
                    // c_70 rows pass 40 as their last argument.
                    FrameItem frame28 = new FrameItem("raw1_1484918075076", "raw1_1484918074448", "DEFAULT");
                    long frameId28 = db.addFrame(frame28);

                    StickerInfo sticker124 = new StickerInfo((int)frameId28, 0, 91, 1281, 1281, 0, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker124);

                    StickerInfo sticker125 = new StickerInfo((int)frameId28, -50, 60, 204, 204, 0, 0, "g_7", "STICKER", 0, -2412496, 100);
                    db.addSticker(sticker125);

                    StickerInfo sticker126 = new StickerInfo((int)frameId28, 72, 40, 187, 187, 0, 0, "g_7", "STICKER", 1, -3855316, 100);
                    db.addSticker(sticker126);

                    StickerInfo sticker127 = new StickerInfo((int)frameId28, 849, 15, 222, 222, 0, 0, "c_48", "STICKER", 4, Color.TRANSPARENT, 100);
                    db.addSticker(sticker127);

                    StickerInfo sticker128 = new StickerInfo((int)frameId28, 707, 244, 830, 830, 0, -180, "c_70", "STICKER", 5, Color.TRANSPARENT, 40);
                    db.addSticker(sticker128);

                    StickerInfo sticker129 = new StickerInfo((int)frameId28, -453, 243, 830, 830, 0, 0, "c_70", "STICKER", 6, Color.TRANSPARENT, 40);
                    db.addSticker(sticker129);

                    TextInfo textInfo67 = new TextInfo((int)frameId28, "Your Text Here", "font4.otf", -11447983, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 349, 982, 386, 96, 0, "TEXT", 2);
                    db.addText(textInfo67);

                    TextInfo textInfo68 = new TextInfo((int)frameId28, "Love Bug", "font13.ttf", -9013642, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 217, -7, 632, 300, 0, "TEXT", 3);
                    db.addText(textInfo68);

                    // Frame 29 gets one SHAPE row, four STICKER rows and two text rows.
                    FrameItem frame29 = new FrameItem("raw1_1484919875016", "raw1_1484919874110", "DEFAULT");
                    long frameId29 = db.addFrame(frame29);

                    StickerInfo sticker130 = new StickerInfo((int)frameId29, 0, 82, 1259, 1259, 0, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker130);

                    StickerInfo sticker131 = new StickerInfo((int)frameId29, 332, 62, 420, 420, 0, 0, "k_78", "STICKER", 0, -10439197, 100);
                    db.addSticker(sticker131);

                    StickerInfo sticker132 = new StickerInfo((int)frameId29, 346, 75, 392, 392, 0, 0, "k_25", "STICKER", 1, Color.TRANSPARENT, 100);
                    db.addSticker(sticker132);

                    StickerInfo sticker133 = new StickerInfo((int)frameId29, 335, 55, 409, 409, 0, 0, "f_7", "STICKER", 2, Color.TRANSPARENT, 100);
                    db.addSticker(sticker133);

                    StickerInfo sticker135 = new StickerInfo((int)frameId29, 0, 780, 1279, 1279, 0, 0, "k_74", "STICKER", 4, -10832929, 100);
                    db.addSticker(sticker135);

                    TextInfo textInfo69 = new TextInfo((int)frameId29, "Baby", "font36.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 416, 309, 250, 112, 0, "TEXT", 3);
                    db.addText(textInfo69);

                    TextInfo textInfo70 = new TextInfo((int)frameId29, "Your Text Here", "font10.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, -2, 980, 1102, 92, 0, "TEXT", 5);
                    db.addText(textInfo70);

                    // Frame 30 gets one SHAPE row, one STICKER row and two text rows.
                    FrameItem frame30 = new FrameItem("raw1_1484972369858", "raw1_1484972369213", "DEFAULT");
                    long frameId30 = db.addFrame(frame30);

                    StickerInfo sticker136 = new StickerInfo((int)frameId30, 0, 0, 1434, 1434, 0, 0, "sh_38", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker136);

                    StickerInfo sticker138 = new StickerInfo((int)frameId30, 328, 874, 185, 185, 0, 0, "g_4", "STICKER", 2, Color.TRANSPARENT, 100);
                    db.addSticker(sticker138);

                    TextInfo textInfo72 = new TextInfo((int)frameId30, "BABY'S NAME", "", Color.WHITE, 100, Color.BLACK, 13, "0", Color.TRANSPARENT, 255, 509, 868, 488, 94, 0, "TEXT", 0);
                    db.addText(textInfo72);

                    TextInfo textInfo73 = new TextInfo((int)frameId30, "is one month", "font41.ttf", Color.WHITE, 100, Color.BLACK, 10, "0", Color.TRANSPARENT, 255, 438, 936, 622, 138, 0, "TEXT", 1);
                    db.addText(textInfo73);

                    // Frame 31 gets one SHAPE row, one STICKER row and two text rows.
                    FrameItem frame31 = new FrameItem("raw1_1484973595353", "raw1_1484973594660", "DEFAULT");
                    long frameId31 = db.addFrame(frame31);

                    StickerInfo sticker139 = new StickerInfo((int)frameId31, 0, 0, 1276, 1276, 0, 0, "sh_38", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker139);

                    StickerInfo sticker140 = new StickerInfo((int)frameId31, 13, -27, 420, 420, 0, 0, "n_1", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker140);

                    TextInfo textInfo74 = new TextInfo((int)frameId31, "YOUR NAME", "", -10835222, 100, Color.BLACK, 5, "0", Color.TRANSPARENT, 255, 663, 905, 358, 92, 0, "TEXT", 1);
                    db.addText(textInfo74);

                    TextInfo textInfo75 = new TextInfo((int)frameId31, "Date Of Birth", "", Color.WHITE, 100, Color.BLACK, 5, "0", Color.TRANSPARENT, 255, 665, 980, 318, 96, 0, "TEXT", 2);
                    db.addText(textInfo75);

                    // Frame 32 gets one SHAPE row and five text rows, and no STICKER row.
                    FrameItem frame32 = new FrameItem("raw1_1484975354110", "raw1_1484975353435", "DEFAULT");
                    long frameId32 = db.addFrame(frame32);

                    StickerInfo sticker141 = new StickerInfo((int)frameId32, 0, 190, 1405, 1405, 0, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker141);

                    TextInfo textInfo76 = new TextInfo((int)frameId32, "Oh", "font10.ttf", -3877037, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 148, 241, 102, 120, 0, "TEXT", 3);
                    db.addText(textInfo76);

                    TextInfo textInfo77 = new TextInfo((int)frameId32, "Boy!", "font10.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 481, -97, 502, 408, 0, "TEXT", 0);
                    db.addText(textInfo77);

                    TextInfo textInfo78 = new TextInfo((int)frameId32, "WE'RE HAVING A", "", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 112, 16, 400, 106, 0, "TEXT", 1);
                    db.addText(textInfo78);

                    TextInfo textInfo79 = new TextInfo((int)frameId32, "Your Text Here", "font10.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 24, 283, 1030, 94, 0, "TEXT", 2);
                    db.addText(textInfo79);

                    TextInfo textInfo80 = new TextInfo((int)frameId32, "17 Jun 2017", "", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 217, 104, 194, 92, 0, "TEXT", 3);
                    db.addText(textInfo80);

                    // Frame 33 gets one SHAPE row, three STICKER rows and five text rows. Its
                    // first text row matches frame 32's first text row in every argument except
                    // the frame id.
                    FrameItem frame33 = new FrameItem("raw1_1484978702015", "raw1_1484978701462", "DEFAULT");
                    long frameId33 = db.addFrame(frame33);

                    StickerInfo sticker142 = new StickerInfo((int)frameId33, 203, 0.00012207031f, 1698, 1698, 90, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker142);

                    StickerInfo sticker143 = new StickerInfo((int)frameId33, -28, 735, 420, 420, 0, 0, "k_74", "STICKER", 0, -9718549, 100);
                    db.addSticker(sticker143);

                    StickerInfo sticker144 = new StickerInfo((int)frameId33, 11, 219, 368, 368, 0, 0, "k_24", "STICKER", 1, Color.TRANSPARENT, 100);
                    db.addSticker(sticker144);

                    StickerInfo sticker145 = new StickerInfo((int)frameId33, 31, 238, 328, 328, 0, 0, "k_77", "STICKER", 2, Color.TRANSPARENT, 100);
                    db.addSticker(sticker145);

                    TextInfo textInfo81 = new TextInfo((int)frameId33, "Oh", "font10.ttf", -3877037, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 148, 241, 102, 120, 0, "TEXT", 3);
                    db.addText(textInfo81);

                    TextInfo textInfo82 = new TextInfo((int)frameId33, "Baby", "font10.ttf", -11617563, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 66, 395, 242, 182, 0, "TEXT", 4);
                    db.addText(textInfo82);

                    TextInfo textInfo83 = new TextInfo((int)frameId33, "SWEET", "font10.ttf", -2720316, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 71, 260, 252, 260, 0, "TEXT", 5);
                    db.addText(textInfo83);

                    TextInfo textInfo84 = new TextInfo((int)frameId33, "Date Of Birth", "", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 52, 936, 282, 108, 0, "TEXT", 6);
                    db.addText(textInfo84);

                    TextInfo textInfo85 = new TextInfo((int)frameId33, "Baby's Name", "font10.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 6, 810, 380, 138, 0, "TEXT", 7);
                    db.addText(textInfo85);

                    // Frame 34 gets one SHAPE row, one STICKER row and two text rows.
                    FrameItem frame34 = new FrameItem("raw1_1484980711591", "raw1_1484980710970", "DEFAULT");
                    long frameId34 = db.addFrame(frame34);

                    StickerInfo sticker146 = new StickerInfo((int)frameId34, 0, 191, 1211, 1211, 0, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker146);

                    StickerInfo sticker148 = new StickerInfo((int)frameId34, 330, 188, 420, 420, 0, 0, "p_29", "STICKER", 2, Color.WHITE, 100);
                    db.addSticker(sticker148);

                    TextInfo textInfo87 = new TextInfo((int)frameId34, "Best.  Year.  Ever.", "font8.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 0, -11, 1138, 124, 0, "TEXT", 0);
                    db.addText(textInfo87);

                    TextInfo textInfo88 = new TextInfo((int)frameId34, "BABY'S  NAME", "font17.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 103, 124, 870, 94, 0, "TEXT", 1);
                    db.addText(textInfo88);

                    // Frame 35 gets one SHAPE row, five STICKER rows (four of them p_104) and one
                    // text row.
                    FrameItem frame35 = new FrameItem("raw1_1484982753816", "raw1_1484982753130", "DEFAULT");
                    long frameId35 = db.addFrame(frame35);

                    StickerInfo sticker149 = new StickerInfo((int)frameId35, 92.72212f, 41.52722f, 895, 895, 0, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker149);

                    StickerInfo sticker150 = new StickerInfo((int)frameId35, 99.60255f, 29.146135f, 158, 158, 12.01071f, 0, "p_104", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker150);

                    StickerInfo sticker151 = new StickerInfo((int)frameId35, 908.7665f, 886.90375f, 187, 187, 25.434418f, 0, "p_104", "STICKER", 1, Color.TRANSPARENT, 100);
                    db.addSticker(sticker151);

                    StickerInfo sticker152 = new StickerInfo((int)frameId35, 820.1972f, 921.3739f, 154, 154, -13.022052f, 0, "p_104", "STICKER", 2, Color.TRANSPARENT, 100);
                    db.addSticker(sticker152);

                    StickerInfo sticker153 = new StickerInfo((int)frameId35, -20.802738f, 8.37393f, 187, 187, -13.022052f, 0, "p_104", "STICKER", 3, Color.TRANSPARENT, 100);
                    db.addSticker(sticker153);

                    StickerInfo sticker154 = new StickerInfo((int)frameId35, 331, 670, 420, 420, 0, 0, "p_12", "STICKER", 4, Color.TRANSPARENT, 100);
                    db.addSticker(sticker154);

                    TextInfo textInfo89 = new TextInfo((int)frameId35, "Baby's Name - 2017", "font7.otf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 287, 92, 508, 104, 0, "TEXT", 5);
                    db.addText(textInfo89);

                    // Frame 36 gets one SHAPE row, three STICKER rows and four text rows.
                    FrameItem frame36 = new FrameItem("raw1_1484984000772", "raw1_1484983999669", "DEFAULT");
                    long frameId36 = db.addFrame(frame36);

                    StickerInfo sticker155 = new StickerInfo((int)frameId36, 196.99994f, 0, 1398, 1398, 90, 0, "sh_37", "SHAPE", 0, Color.GRAY , 100);
                    db.addSticker(sticker155);

                    StickerInfo sticker156 = new StickerInfo((int)frameId36, 73, 554, 207, 207, 0, 0, "c_50", "STICKER", 2, Color.TRANSPARENT, 100);
                    db.addSticker(sticker156);

                    StickerInfo sticker157 = new StickerInfo((int)frameId36, 49, 23, 256, 256, 0, 0, "p_93", "STICKER", 5, -13139533, 100);
                    db.addSticker(sticker157);

                    StickerInfo sticker158 = new StickerInfo((int)frameId36, -394, 8, 1061, 1061, 0, 0, "k_33", "STICKER", 6, -11490095, 100);
                    db.addSticker(sticker158);

                    TextInfo textInfo90 = new TextInfo((int)frameId36, "Lucky", "font7.otf", -5803471, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 37, 910, 280, 92, 0, "TEXT", 0);
                    db.addText(textInfo90);

                    TextInfo textInfo91 = new TextInfo((int)frameId36, "Baby's Name", "font10.ttf", -7114958, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 19, 837, 312, 92, 0, "TEXT", 1);
                    db.addText(textInfo91);

                    TextInfo textInfo92 = new TextInfo((int)frameId36, "BOY", "font11.ttf", Color.WHITE, 100, Color.BLACK, 10, "0", Color.TRANSPARENT, 255, 16, 299, 320, 280, 0, "TEXT", 3);
                    db.addText(textInfo92);

                    TextInfo textInfo93 = new TextInfo((int)frameId36, "It's a", "font7.otf", Color.WHITE, 100, Color.BLACK, 11, "0", Color.TRANSPARENT, 255, 81, 255, 176, 92, 0, "TEXT", 4);
                    db.addText(textInfo93);

                    // Frame 37 gets one SHAPE row, five STICKER rows and four text rows.
                    FrameItem frame37 = new FrameItem("raw1_1484990232782", "raw1_1484990232211", "DEFAULT");
                    long frameId37 = db.addFrame(frame37);

                    StickerInfo sticker159 = new StickerInfo((int)frameId37, -189, 2.670288e-05f, 1909, 1909, 90, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker159);

                    StickerInfo sticker160 = new StickerInfo((int)frameId37, 705.6803f, -10.4165945f, 299, 299, -112.399994f, 0, "l_1", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker160);

                    StickerInfo sticker161 = new StickerInfo((int)frameId37, 729.41833f, 313.57843f, 356, 356, -42.370094f, 0, "l_3", "STICKER", 3, Color.TRANSPARENT, 100);
                    db.addSticker(sticker161);

                    StickerInfo sticker162 = new StickerInfo((int)frameId37, 404, -1, 1225, 1225, 0, 0, "k_33", "STICKER", 6, Color.TRANSPARENT, 100);
                    db.addSticker(sticker162);

                    StickerInfo sticker163 = new StickerInfo((int)frameId37, 715, 918, 204, 204, 0, 0, "g_7", "STICKER", 7, Color.TRANSPARENT, 100);
                    db.addSticker(sticker163);

                    StickerInfo sticker164 = new StickerInfo((int)frameId37, 888, 916, 204, 204, 0, 0, "g_7", "STICKER", 8, Color.TRANSPARENT, 100);
                    db.addSticker(sticker164);

                    TextInfo textInfo94 = new TextInfo((int)frameId37, "a star is", "font7.otf", Color.WHITE, 100, Color.BLACK, 9, "0", Color.TRANSPARENT, 255, 815, 165, 258, 92, 0, "TEXT", 1);
                    db.addText(textInfo94);

                    TextInfo textInfo95 = new TextInfo((int)frameId37, "Born", "font10.ttf", Color.WHITE, 100, Color.BLACK, 17, "0", Color.TRANSPARENT, 255, 744, 233, 318, 198, 0, "TEXT", 2);
                    db.addText(textInfo95);

                    TextInfo textInfo97 = new TextInfo((int)frameId37, "BABY'S NAME", "font1.ttf", Color.WHITE, 100, Color.BLACK, 5, "0", Color.TRANSPARENT, 255, 728, 602, 348, 208, 0, "TEXT", 4);
                    db.addText(textInfo97);

                    TextInfo textInfo98 = new TextInfo((int)frameId37, "Date Of Birth", "font4.otf", Color.WHITE, 100, Color.BLACK, 5, "0", Color.TRANSPARENT, 255, 787, 839, 232, 92, 0, "TEXT", 5);
                    db.addText(textInfo98);

                    // Frame 38 gets one SHAPE row and nine STICKER rows, six of them g_7 at size
                    // 233. It gets no text rows.
                    FrameItem frame38 = new FrameItem("raw1_1484992098140", "raw1_1484992097478", "DEFAULT");
                    long frameId38 = db.addFrame(frame38);

                    StickerInfo sticker165 = new StickerInfo((int)frameId38, 0, 191, 2198, 2198, 0, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker165);

                    StickerInfo sticker166 = new StickerInfo((int)frameId38, 786, -75, 233, 233, 0, 0, "g_7", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker166);

                    StickerInfo sticker167 = new StickerInfo((int)frameId38, 994, -73, 233, 233, 0, 0, "g_7", "STICKER", 1, Color.TRANSPARENT, 100);
                    db.addSticker(sticker167);

                    StickerInfo sticker168 = new StickerInfo((int)frameId38, -15, -72, 233, 233, 0, 0, "g_7", "STICKER", 2, Color.TRANSPARENT, 100);
                    db.addSticker(sticker168);

                    StickerInfo sticker169 = new StickerInfo((int)frameId38, 181, -78, 233, 233, 0, 0, "g_7", "STICKER", 3, Color.TRANSPARENT, 100);
                    db.addSticker(sticker169);

                    StickerInfo sticker170 = new StickerInfo((int)frameId38, 380, -77, 233, 233, 0, 0, "g_7", "STICKER", 4, Color.TRANSPARENT, 100);
                    db.addSticker(sticker170);

                    StickerInfo sticker171 = new StickerInfo((int)frameId38, 582, -76, 233, 233, 0, 0, "g_7", "STICKER", 5, Color.TRANSPARENT, 100);
                    db.addSticker(sticker171);

                    StickerInfo sticker172 = new StickerInfo((int)frameId38, 29, 13, 420, 420, 0, 0, "p_9", "STICKER", 6, Color.TRANSPARENT, 100);
                    db.addSticker(sticker172);

                    StickerInfo sticker173 = new StickerInfo((int)frameId38, 297, -87, 780, 780, 0, 0, "k_8", "STICKER", 7, Color.TRANSPARENT, 100);
                    db.addSticker(sticker173);

                    StickerInfo sticker174 = new StickerInfo((int)frameId38, 612, 26, 314, 314, 0, 0, "p_16", "STICKER", 8, -14206075, 100);
                    db.addSticker(sticker174);

                    // Frame 39 gets two sh_45 SHAPE rows, six STICKER rows and two text rows. Its
                    // three g_7 rows share one raw color int.
                    FrameItem frame39 = new FrameItem("raw1_1484994080296", "raw1_1484994079627", "DEFAULT");
                    long frameId39 = db.addFrame(frame39);

                    StickerInfo sticker175 = new StickerInfo((int)frameId39, 12, 11, 516, 516, 0, 0, "sh_45", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker175);

                    StickerInfo sticker176 = new StickerInfo((int)frameId39, 552, 551, 516, 516, 0, 0, "sh_45", "SHAPE", 1, Color.GRAY, 100);
                    db.addSticker(sticker176);

                    StickerInfo sticker177 = new StickerInfo((int)frameId39, 11, 7, 522, 522, 0, 0, "k_28", "STICKER", 0, Color.WHITE, 100);
                    db.addSticker(sticker177);

                    StickerInfo sticker178 = new StickerInfo((int)frameId39, 552, 550, 522, 522, 0, 0, "k_28", "STICKER", 1, Color.WHITE, 100);
                    db.addSticker(sticker178);

                    StickerInfo sticker179 = new StickerInfo((int)frameId39, 505, -36, 603, 603, 0, 0, "h_2", "STICKER", 2, -3056506, 100);
                    db.addSticker(sticker179);

                    StickerInfo sticker180 = new StickerInfo((int)frameId39, -8, 505, 207, 207, 0, 0, "g_7", "STICKER", 3, -2531202, 100);
                    db.addSticker(sticker180);

                    StickerInfo sticker181 = new StickerInfo((int)frameId39, 169, 507, 207, 207, 0, 0, "g_7", "STICKER", 4, -2531202, 100);
                    db.addSticker(sticker181);

                    StickerInfo sticker182 = new StickerInfo((int)frameId39, 360, 510, 207, 207, 0, 0, "g_7", "STICKER", 5, -2531202, 100);
                    db.addSticker(sticker182);

                    TextInfo textInfo99 = new TextInfo((int)frameId39, "Your Text Here", "font36.ttf", -2793595, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 31, 683, 498, 212, 0, "TEXT", 6);
                    db.addText(textInfo99);

                    TextInfo textInfo100 = new TextInfo((int)frameId39, "Your text here", "font4.otf", -3185787, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 78, 964, 412, 94, 0, "TEXT", 7);
                    db.addText(textInfo100);

                    // Frame 40 gets one SHAPE row, six STICKER rows and one text row.
                    FrameItem frame40 = new FrameItem("raw1_1484997472923", "raw1_1484997472316", "DEFAULT");
                    long frameId40 = db.addFrame(frame40);

                    StickerInfo sticker183 = new StickerInfo((int)frameId40, 71, -111, 937, 937, -90, 0, "sh_51", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker183);

                    StickerInfo sticker184 = new StickerInfo((int)frameId40, 357, 643, 370, 370, 0, 0, "k_39", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker184);

                    StickerInfo sticker185 = new StickerInfo((int)frameId40, 323, 613, 436, 436, 0, 0, "p_14", "STICKER", 1, -9926430, 100);
                    db.addSticker(sticker185);

                    StickerInfo sticker186 = new StickerInfo((int)frameId40, 332, 618, 420, 420, 0, 0, "k_37", "STICKER", 3, Color.TRANSPARENT, 100);
                    db.addSticker(sticker186);

                    StickerInfo sticker187 = new StickerInfo((int)frameId40, 58, -127, 962, 962, -90, 0, "k_34", "STICKER", 4, Color.TRANSPARENT, 100);
                    db.addSticker(sticker187);

                    StickerInfo sticker188 = new StickerInfo((int)frameId40, 1, 732, 344, 344, 0, 0, "c_51", "STICKER", 5, Color.TRANSPARENT, 100);
                    db.addSticker(sticker188);

                    StickerInfo sticker189 = new StickerInfo((int)frameId40, 734, 732, 344, 344, 0, -180, "c_51", "STICKER", 6, Color.TRANSPARENT, 100);
                    db.addSticker(sticker189);

                    TextInfo textInfo101 = new TextInfo((int)frameId40, "BABY'S NAME", "font1.ttf", Color.WHITE, 100, Color.BLACK, 20, "0", Color.TRANSPARENT, 255, 195, 476, 688, 198, 0, "TEXT", 2);
                    db.addText(textInfo101);

                    // Frame 41 gets one SHAPE row, four STICKER rows and one text row.
                    FrameItem frame41 = new FrameItem("raw1_1484998854154", "raw1_1484998853514", "DEFAULT");
                    long frameId41 = db.addFrame(frame41);

                    StickerInfo sticker190 = new StickerInfo((int)frameId41, 36, 230, 622, 622, 0, 0, "sh_42", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker190);

                    StickerInfo sticker191 = new StickerInfo((int)frameId41, 34, 228, 628, 628, 0, 0, "k_25", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker191);

                    StickerInfo sticker192 = new StickerInfo((int)frameId41, 636, 385, 468, 468, 0, 0, "p_71", "STICKER", 2, Color.TRANSPARENT, 100);
                    db.addSticker(sticker192);

                    StickerInfo sticker193 = new StickerInfo((int)frameId41, 646.41785f, 26.044827f, 330, 330, 12.077571f, -180, "p_67", "STICKER", 3, Color.TRANSPARENT, 100);
                    db.addSticker(sticker193);

                    StickerInfo sticker194 = new StickerInfo((int)frameId41, 763.69867f, 24.867193f, 330, 330, -12.6352415f, 0, "p_67", "STICKER", 4, Color.TRANSPARENT, 100);
                    db.addSticker(sticker194);

                    TextInfo textInfo102 = new TextInfo((int)frameId41, "YOUR  TEXT  HERE", "font10.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 85, 956, 910, 96, 0, "TEXT", 1);
                    db.addText(textInfo102);

                    // Frame 42 gets one SHAPE row, four STICKER rows and three text rows. Three of
                    // the STICKER rows are l_3 and share one raw color int.
                    FrameItem frame42 = new FrameItem("raw1_1485001041838", "raw1_1485001041053", "DEFAULT");
                    long frameId42 = db.addFrame(frame42);

                    StickerInfo sticker195 = new StickerInfo((int)frameId42, -118, 139, 784, 784, 0, 0, "sh_51", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker195);

                    StickerInfo sticker196 = new StickerInfo((int)frameId42, 701.079f, 311.31827f, 206, 206, -37.515007f, 0, "l_3", "STICKER", 0, -3192468, 100);
                    db.addSticker(sticker196);

                    StickerInfo sticker197 = new StickerInfo((int)frameId42, 511.07916f, 316.31845f, 206, 206, -37.515007f, 0, "l_3", "STICKER", 3, -3192468, 100);
                    db.addSticker(sticker197);

                    StickerInfo sticker198 = new StickerInfo((int)frameId42, -126, 127, 807, 807, 0, 0, "k_34", "STICKER", 5, -3584397, 100);
                    db.addSticker(sticker198);

                    StickerInfo sticker199 = new StickerInfo((int)frameId42, 874.0792f, 312.3184f, 206, 206, -37.515007f, 0, "l_3", "STICKER", 6, -3192468, 100);
                    db.addSticker(sticker199);

                    TextInfo textInfo103 = new TextInfo((int)frameId42, "Baby's Name", "font36.ttf", -3786392, 100, -5038768, 0, "0", Color.TRANSPARENT, 255, 536, 236, 508, 146, 0, "TEXT", 1);
                    db.addText(textInfo103);

                    TextInfo textInfo104 = new TextInfo((int)frameId42, "Born Friday, April 22", "", -3783829, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 611, 736, 360, 92, 0, "TEXT", 2);
                    db.addText(textInfo104);

                    TextInfo textInfo105 = new TextInfo((int)frameId42, "Your Text Here", "font7.otf", -2535047, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 561, 512, 456, 172, 0, "TEXT", 4);
                    db.addText(textInfo105);

                    // Frame 43 gets six sh_01 SHAPE rows of size 373 and no STICKER row, then
                    // three text rows.
                    FrameItem frame43 = new FrameItem("raw1_1485144643314", "raw1_1485144642375", "DEFAULT");
                    long frameId43 = db.addFrame(frame43);

                    StickerInfo sticker200 = new StickerInfo((int)frameId43, 730, 0, 373, 373, 0, 0, "sh_01", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker200);

                    StickerInfo sticker201 = new StickerInfo((int)frameId43, -16, 0, 373, 373, 0, 0, "sh_01", "SHAPE", 1, Color.GRAY, 100);
                    db.addSticker(sticker201);

                    StickerInfo sticker202 = new StickerInfo((int)frameId43, 357, 0, 373, 373, 0, 0, "sh_01", "SHAPE", 2, Color.GRAY, 100);
                    db.addSticker(sticker202);

                    StickerInfo sticker203 = new StickerInfo((int)frameId43, -19, 707, 373, 373, 0, 0, "sh_01", "SHAPE", 3, Color.GRAY, 100);
                    db.addSticker(sticker203);

                    StickerInfo sticker204 = new StickerInfo((int)frameId43, 354, 707, 373, 373, 0, 0, "sh_01", "SHAPE", 4, Color.GRAY, 100);
                    db.addSticker(sticker204);

                    StickerInfo sticker205 = new StickerInfo((int)frameId43, 727, 707, 373, 373, 0, 0, "sh_01", "SHAPE", 5, Color.GRAY, 100);
                    db.addSticker(sticker205);

                    TextInfo textInfo106 = new TextInfo((int)frameId43, "All you need is", "font10.ttf", Color.WHITE, 100, Color.BLACK, 5, "0", Color.TRANSPARENT, 255, 207, 370, 668, 100, 0, "TEXT", 0);
                    db.addText(textInfo106);

                    TextInfo textInfo107 = new TextInfo((int)frameId43, "LOVE", "font8.ttf", Color.WHITE, 100, Color.BLACK, 5, "0", Color.TRANSPARENT, 255, 299, 415, 484, 226, 0, "TEXT", 1);
                    db.addText(textInfo107);

                    TextInfo textInfo108 = new TextInfo((int)frameId43, "YOUR TEXT HERE", "font11.ttf", Color.WHITE, 100, Color.BLACK, 5, "0", Color.TRANSPARENT, 255, 97, 605, 880, 122, 0, "TEXT", 2);
                    db.addText(textInfo108);

                    // Frame 44 gets one SHAPE row and three text rows.
                    FrameItem frame44 = new FrameItem("raw1_1485147519101", "raw1_1485147518514", "DEFAULT");
                    long frameId44 = db.addFrame(frame44);

                    StickerInfo sticker206 = new StickerInfo((int)frameId44, 0, 195, 1254, 1254, 0, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker206);

                    TextInfo textInfo109 = new TextInfo((int)frameId44, "introducing", "font13.ttf", Color.WHITE, 100, Color.BLACK, 5, "0", Color.TRANSPARENT, 255, 303, 14, 476, 122, 0, "TEXT", 0);
                    db.addText(textInfo109);

                    TextInfo textInfo110 = new TextInfo((int)frameId44, "BABY' NAME", "font17.ttf", Color.WHITE, 100, Color.BLACK, 5, "0", Color.TRANSPARENT, 255, 57, 129, 966, 174, 0, "TEXT", 1);
                    db.addText(textInfo110);

                    TextInfo textInfo111 = new TextInfo((int)frameId44, "Born on September 7, 2017 ( Thrusday )", "", Color.WHITE, 100, Color.BLACK, 5, "0", Color.TRANSPARENT, 255, 46, 279, 990, 92, 0, "TEXT", 2);
                    db.addText(textInfo111);

                    // Frame 45 gets one SHAPE row, two STICKER rows and one text row.
                    FrameItem frame45 = new FrameItem("raw1_1484832539426", "raw1_1484832538791", "DEFAULT");
                    long frameId45 = db.addFrame(frame45);

                    StickerInfo sticker207 = new StickerInfo((int)frameId45, 0, 81, 1547, 1547, 0, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker207);

                    StickerInfo sticker208 = new StickerInfo((int)frameId45, 9, 5, 357, 357, 0, 0, "c_48", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker208);

                    StickerInfo sticker209 = new StickerInfo((int)frameId45, 354, -181, 729, 729, 0, 0, "p_105", "STICKER", 1, -2958373, 100);
                    db.addSticker(sticker209);

                    TextInfo textInfo112 = new TextInfo((int)frameId45, "Your Text Here", "font3.ttf", -4798518, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 128, 983, 828, 92, 0, "TEXT", 2);
                    db.addText(textInfo112);

                    // Frame 46 gets one SHAPE row and three STICKER rows, and no text rows. Two of
                    // the STICKER rows share one raw color int.
                    FrameItem frame46 = new FrameItem("raw1_1484658632001", "raw1_1484658631416", "DEFAULT");
                    long frameId46 = db.addFrame(frame46);

                    StickerInfo sticker210 = new StickerInfo((int)frameId46, 14, 195, 1055, 1055, 0, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker210);

                    StickerInfo sticker211 = new StickerInfo((int)frameId46, 205, -136, 660, 660, 0, 0, "c_59", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker211);

                    StickerInfo sticker212 = new StickerInfo((int)frameId46, -40, 61, 266, 266, 0, 0, "r_3", "STICKER", 1, -7911352, 100);
                    db.addSticker(sticker212);

                    StickerInfo sticker213 = new StickerInfo((int)frameId46, 852, 110, 219, 219, 0, 0, "r_12", "STICKER", 2, -7911352, 100);
                    db.addSticker(sticker213);

                    // Frame 47 gets two SHAPE rows, four STICKER rows and four text rows. Two of
                    // its text rows pass Color.BLACK as both the fourth and the sixth argument.
                    FrameItem frame47 = new FrameItem("raw1_1484732173406", "raw1_1484732172899", "DEFAULT");
                    long frameId47 = db.addFrame(frame47);

                    StickerInfo sticker214 = new StickerInfo((int)frameId47, -138, 165, 816, 816, 0, 0, "sh_51", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker214);

                    StickerInfo sticker215 = new StickerInfo((int)frameId47, 405, 169, 816, 816, 0, 0, "sh_51", "SHAPE", 1, Color.GRAY, 100);
                    db.addSticker(sticker215);

                    StickerInfo sticker216 = new StickerInfo((int)frameId47, -142, 162, 824, 824, 0, 0, "k_34", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker216);

                    StickerInfo sticker217 = new StickerInfo((int)frameId47, 519, 68, 354, 354, 0, 0, "c_75", "STICKER", 1, -515, 100);
                    db.addSticker(sticker217);

                    StickerInfo sticker218 = new StickerInfo((int)frameId47, -24, 70, 354, 354, 0, 0, "c_75", "STICKER", 2, -515, 100);
                    db.addSticker(sticker218);

                    StickerInfo sticker219 = new StickerInfo((int)frameId47, 400, 162, 824, 824, 0, 0, "k_34", "STICKER", 4, Color.TRANSPARENT, 100);
                    db.addSticker(sticker219);

                    TextInfo textInfo113 = new TextInfo((int)frameId47, "Your Text Here", "font50.ttf", Color.BLACK, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, -261, 192, 844, 112, 0, "TEXT", 3);
                    db.addText(textInfo113);

                    TextInfo textInfo114 = new TextInfo((int)frameId47, "Your Text Here", "font50.ttf", Color.BLACK, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 278, 189, 844, 112, 0, "TEXT", 5);
                    db.addText(textInfo114);

                    TextInfo textInfo115 = new TextInfo((int)frameId47, "WHERE HAS THE TIME GONE?", "", Color.WHITE, 100, Color.BLACK, 3, "0", Color.TRANSPARENT, 255, 81, -11, 924, 180, 0, "TEXT", 6);
                    db.addText(textInfo115);

                    TextInfo textInfo116 = new TextInfo((int)frameId47, "Your Text Here", "font3.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 57, 982, 956, 104, 0, "TEXT", 7);
                    db.addText(textInfo116);

                    // Frame 48 gets one SHAPE row and one STICKER row, and no text rows.
                    FrameItem frame48 = new FrameItem("raw1_1484822442581", "raw1_1484822441900", "DEFAULT");
                    long frameId48 = db.addFrame(frame48);

                    StickerInfo sticker220 = new StickerInfo((int)frameId48, -1.2430115f, 1.1490479f, 1182, 1182, 0, 0, "sh_38", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker220);

                    StickerInfo sticker221 = new StickerInfo((int)frameId48, 1.823204f, -4.72052f, 1125, 1125, 0, 0, "c_72", "STICKER", 0, Color.TRANSPARENT, 100);
                    db.addSticker(sticker221);

                    // Frame 49 gets one SHAPE row, five STICKER rows and one text row. One STICKER
                    // row passes 24 as its last argument.
                    FrameItem frame49 = new FrameItem("raw1_1484825987322", "raw1_1484825986676", "DEFAULT");
                    long frameId49 = db.addFrame(frame49);

                    StickerInfo sticker222 = new StickerInfo((int)frameId49, 0, -196, 1132, 1132, 0, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker222);

                    StickerInfo sticker223 = new StickerInfo((int)frameId49, 238, -242, 605, 605, 0, 0, "c_76", "STICKER", 1, Color.TRANSPARENT, 24);
                    db.addSticker(sticker223);

                    StickerInfo sticker224 = new StickerInfo((int)frameId49, 238, 512, 606, 606, 0, 0, "c_60", "STICKER", 2, Color.TRANSPARENT, 100);
                    db.addSticker(sticker224);

                    StickerInfo sticker225 = new StickerInfo((int)frameId49, 409, 897, 256, 256, 0, 0, "g_7", "STICKER", 3, Color.TRANSPARENT, 100);
                    db.addSticker(sticker225);

                    StickerInfo sticker226 = new StickerInfo((int)frameId49, 765.99994f, 722.99976f, 343, 343, 17.371101f, -180, "b_5", "STICKER", 4, -9764864, 100);
                    db.addSticker(sticker226);

                    StickerInfo sticker227 = new StickerInfo((int)frameId49, -20.000065f, 727.99976f, 343, 343, -17.255342f, 0, "b_5", "STICKER", 5, -9502720, 100);
                    db.addSticker(sticker227);

                    TextInfo textInfo117 = new TextInfo((int)frameId49, "Your Text Here", "font2.otf", Color.WHITE, 100, Color.BLACK, 7, "0", Color.TRANSPARENT, 255, 308, 31, 470, 92, 0, "TEXT", 0);
                    db.addText(textInfo117);

                    // Frame 50 gets six sh_38 SHAPE rows of size 362, one STICKER row and two text
                    // rows.
                    FrameItem frame50 = new FrameItem("raw1_1484828404199", "raw1_1484828403642", "DEFAULT");
                    long frameId50 = db.addFrame(frame50);

                    StickerInfo sticker228 = new StickerInfo((int)frameId50, 740, -2, 362, 362, 0, 0, "sh_38", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker228);

                    StickerInfo sticker229 = new StickerInfo((int)frameId50, -4, -1, 362, 362, 0, 0, "sh_38", "SHAPE", 1, Color.GRAY, 100);
                    db.addSticker(sticker229);

                    StickerInfo sticker230 = new StickerInfo((int)frameId50, -6, 723, 362, 362, 0, 0, "sh_38", "SHAPE", 2, Color.GRAY, 100);
                    db.addSticker(sticker230);

                    StickerInfo sticker231 = new StickerInfo((int)frameId50, 739, 722, 362, 362, 0, 0, "sh_38", "SHAPE", 3, Color.GRAY, 100);
                    db.addSticker(sticker231);

                    StickerInfo sticker232 = new StickerInfo((int)frameId50, 368, -1, 362, 362, 0, 0, "sh_38", "SHAPE", 4, Color.GRAY, 100);
                    db.addSticker(sticker232);

                    StickerInfo sticker233 = new StickerInfo((int)frameId50, 367, 722, 362, 362, 0, 0, "sh_38", "SHAPE", 5, Color.GRAY, 100);
                    db.addSticker(sticker233);

                    StickerInfo sticker234 = new StickerInfo((int)frameId50, 202, 85, 675, 675, 0, 0, "p_105", "STICKER", 2, -5030289, 100);
                    db.addSticker(sticker234);

                    TextInfo textInfo118 = new TextInfo((int)frameId50, "YOUR TEXT HERE", "font7.otf", -4831875, 100, -7264174, 0, "0", Color.TRANSPARENT, 255, 138, 509, 808, 100, 0, "TEXT", 0);
                    db.addText(textInfo118);

                    TextInfo textInfo119 = new TextInfo((int)frameId50, "Your Text Here", "", -5289853, 100, -4175502, 0, "0", Color.TRANSPARENT, 255, 110, 624, 856, 92, 0, "TEXT", 1);
                    db.addText(textInfo119);

                    // Frame 51 gets two SHAPE rows, two STICKER rows and one text row.
                    FrameItem frame51 = new FrameItem("raw1_1484829255239", "raw1_1484829254234", "DEFAULT");
                    long frameId51 = db.addFrame(frame51);

                    StickerInfo sticker235 = new StickerInfo((int)frameId51, 541, -13, 555, 555, 0, 0, "sh_38", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker235);

                    StickerInfo sticker236 = new StickerInfo((int)frameId51, -15, 541, 555, 555, 0, 0, "sh_38", "SHAPE", 1, Color.GRAY, 100);
                    db.addSticker(sticker236);

                    StickerInfo sticker237 = new StickerInfo((int)frameId51, 651, 775, 318, 318, 0, 0, "p_91", "STICKER", 0, -16741205, 100);
                    db.addSticker(sticker237);

                    StickerInfo sticker238 = new StickerInfo((int)frameId51, -22, -24, 585, 585, 0, 0, "p_62", "STICKER", 1, -16290163, 100);
                    db.addSticker(sticker238);

                    TextInfo textInfo120 = new TextInfo((int)frameId51, "Your Text Here", "font10.ttf", -16747620, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 575, 521, 476, 306, 0, "TEXT", 2);
                    db.addText(textInfo120);

                    // Frame 52 gets one SHAPE row, three STICKER rows and one text row.
                    FrameItem frame52 = new FrameItem("raw1_1484831035963", "raw1_1484831035306", "DEFAULT");
                    long frameId52 = db.addFrame(frame52);

                    StickerInfo sticker239 = new StickerInfo((int)frameId52, 0, -212, 1614, 1614, 0, 0, "sh_37", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker239);

                    StickerInfo sticker240 = new StickerInfo((int)frameId52, 209, 500, 660, 660, 0, 0, "h_16", "STICKER", 0, -16739116, 100);
                    db.addSticker(sticker240);

                    StickerInfo sticker241 = new StickerInfo((int)frameId52, -340.00003f, 805.0001f, 1188, 1188, -90, 0, "k_33", "STICKER", 1, Color.TRANSPARENT, 100);
                    db.addSticker(sticker241);

                    StickerInfo sticker242 = new StickerInfo((int)frameId52, -371.00003f, 790, 1489, 1489, -90, 0, "k_33", "STICKER", 2, Color.TRANSPARENT, 100);
                    db.addSticker(sticker242);

                    TextInfo textInfo121 = new TextInfo((int)frameId52, "YOUR TEXT HERE", "font3.ttf", -15295277, 100, Color.BLACK, 0, "0", Color.TRANSPARENT, 255, 56, 971, 970, 116, 0, "TEXT", 3);
                    db.addText(textInfo121);

                    // Frame 53 passes the same string as both FrameItem arguments, unlike every
                    // frame above, and gets a single SHAPE row.
                    FrameItem frame53 = new FrameItem("raw1_12345", "raw1_12345", "DEFAULT");
                    long frameId53 = db.addFrame(frame53);

                    StickerInfo sticker243 = new StickerInfo((int)frameId53, 366, 27, 666, 666, 0, 0, "sh_45", "SHAPE", 0, Color.GRAY, 100);
                    db.addSticker(sticker243);

                    // This point is reached only after every insert above has returned without
                    // throwing. The stored flag is never set for a run that stopped part way.
                    Log.e("not rrrrr", "eeeee");
                    // The field is written from the worker thread. Later launches read the
                    // preference, not this field.
                    dataStored = true;
                    prefsEditor = prefs.edit();
                    prefsEditor.putBoolean("isDataStored", true);
                    // commit blocks until the write finishes. It runs on the worker thread, so the
                    // main thread is not held up.
                    prefsEditor.commit();

                    // The listener is attached before the dismiss, so it always sees it.
                    loaderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            Log.e("rrrrr", "eeeee");
                            // Rebuilds the adapter, so the pages now read from the filled
                            // database.
                            setupPager();
                        }
                    });
                    // Dialog.dismiss called off the main thread is posted to the dialog's handler,
                    // so onDismiss, and with it setupPager, runs on the main thread.
                    loaderDialog.dismiss();

                }
            }).start();
        }
    }

    /**
     * Always builds a new TabPagerAdapter, so each call recreates the pages. It also resets
     * sourceBitmap to the sb28 drawable and attaches fresh click listeners, each replacing the
     * previous one on its button.
     */
    private void setupPager(){
        pagerAdapter = new TabPagerAdapter(getFragmentManager());
        pagerAdapter.refreshPages();

        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new PageChangeListener());
        // The true flag reverses the order in which the pager draws its pages for the
        // PagerTransformer.
        pager.setPageTransformer(true, new PagerTransformer());
        setFastScroller();
        sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sb28);


        templateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press also creates a new interstitial. reloadInterstitial's listener shows
                // that ad as soon as it loads, even while the gallery or camera is open.
                reloadInterstitial();
                pickImage();
            }
        });
        styleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadInterstitial();
                captureImage();
            }
        });

    }

    /**
     * Request code 9072 marks a gallery pick in onActivityResult.
     */
    private void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9072);
    }


    /**
     * Request code 9062 marks a camera capture. The camera is told to write temp.jpg in the
     * external storage root, given as a file Uri.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(intent, 9062);
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled pick or capture does nothing. Both
     * branches put the image in sourceBitmap and open CreatePictureActivity with loadUserFrame
     * true and index -1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        if (resultCode == RESULT_OK) {
            if (requestCode == 9072) {
                try {
                    // decodeBitmap returns null on any decoding failure. That case shows the error
                    // dialog instead of opening the editor.
                    Bitmap bitmap = decodeBitmap(data.getData());
                    if (bitmap != null) {
                        sourceBitmap = bitmap;
                        Intent goEditPhoto = new Intent(this, CreatePictureActivity.class);
                        goEditPhoto.putExtra("loadUserFrame", true);
                        goEditPhoto.putExtra("index", -1);
                        startActivity(goEditPhoto);
                    } else {
                        showErrorDialog();
                    }
                } catch (Exception ex) {
                    // Failures outside decodeBitmap, such as a missing data Uri, land here. They
                    // show both the error dialog and a toast with the exception message.
                    Log.e("error type", ex.getMessage() + "");
                    ex.printStackTrace();
                    showErrorDialog();
                    Toast.makeText(MainActivity.this, "" + ex.getMessage(), Toast.LENGTH_LONG).show();

                }
            }

            if (requestCode == 9062) {

                // Starts as the storage root directory itself. It is replaced only if
                // PhotoStorage.photoDir holds a file named temp.jpg, and the first match ends the
                // search.
                File capturedFile = new File(Environment.getExternalStorageDirectory().toString());
                for (File tempFileNow: PhotoStorage.photoDir.listFiles()) {
                    if (tempFileNow.getName().equals("temp.jpg")) {
                        capturedFile = tempFileNow;
                        break;
                    }
                }
                try {
                    // The absolute path is parsed as a Uri for ImageUtils.loadBitmap. On failure
                    // the editor is not started and the error dialog appears, as on the gallery
                    // path.
                    sourceBitmap = ImageUtils.loadBitmap(Uri.parse(capturedFile.getAbsolutePath()), this);
                    Intent goEditPhoto = new Intent(this, CreatePictureActivity.class);
                    goEditPhoto.putExtra("loadUserFrame", true);
                    goEditPhoto.putExtra("index", -1);
                    startActivity(goEditPhoto);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showErrorDialog();
                }
            }
        }
    }

    /**
     * Shows the not-an-image message in the default typeface, with an OK button in appFont that
     * only cancels the dialog.
     */
    private void showErrorDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_DeviceDefault_Dialog).setMessage(ImageUtils.styledText(this, Typeface.DEFAULT, R.string.error_NotImage))
                .setPositiveButton(ImageUtils.styledText(this, appFont, R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        // The animation style is set on the window's attributes before show, so it already applies
        // when the dialog opens.
        alertDialog.getWindow().getAttributes().windowAnimations= R.style.DialogAnimation_;
        alertDialog.show();
    }

    /**
     * Decodes in three stages: a bounds-only pass to read the size, a subsampled decode, then one
     * createBitmap call that applies an optional downscale and the EXIF rotation together.
     * Example: a 4000 by 3000 photo with a limit of 1590 gets inSampleSize 2. The 2000 by 1500
     * result still exceeds 1590, so the matrix scales it using the sizes from
     * ImageUtils.calculateSampleOptions. Any exception returns null.
     */
    private Bitmap decodeBitmap(Uri theUri) {
        Bitmap sampledSrcBitmap = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = getContentResolver().openFileDescriptor(theUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels. The same
            // descriptor is then decoded again with newOpts.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opts);
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            // The limit is the larger of screenWidth and contentHeight. With 1080 and 1590 it is
            // 1590, whatever the image's orientation.
            int sizeLimit = 0;
            if (screenWidth > contentHeight) {
                sizeLimit = (int)screenWidth;
            } else {
                sizeLimit = (int)contentHeight;
            }
            // These are the source image's pixel sizes from the bounds pass.
            int srcWidth = opts.outWidth;
            int srcHeight = opts.outHeight;
            newOpts.inSampleSize = calculateSampleSize( srcWidth, srcHeight, sizeLimit);
            sampledSrcBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, newOpts);
            //check the rotation of the image and display it properly
            Matrix matrix = new Matrix();
            // The subsampled bitmap can still exceed the limit, because inSampleSize is a whole
            // factor and the decoder rounds it down to a power of two. This matrix scale covers
            // the rest.
            if (sampledSrcBitmap.getWidth() > sizeLimit || sampledSrcBitmap.getHeight() > sizeLimit){
                BitmapFactory.Options newOptions = ImageUtils.calculateSampleOptions(sampledSrcBitmap.getWidth(), sampledSrcBitmap.getHeight(), sizeLimit);
                float scaleWidth = ((float) newOptions.outWidth) / sampledSrcBitmap.getWidth();
                float scaleHeight = ((float) newOptions.outHeight) / sampledSrcBitmap.getHeight();
                matrix.postScale(scaleWidth, scaleHeight);
            }

            // The rotation is read from a file path, not from the descriptor, so it depends on
            // ImageUtils.getRealPath resolving the content Uri.
            String picturePath = ImageUtils.getRealPath(theUri, this);
            // Build.VERSION.SDK holds the API level as a string. It is parsed here so it can be
            // compared with 4.
            Integer currentapiVersion = new Integer(Build.VERSION.SDK);
            if (currentapiVersion > 4) {
                int rotation = ExifRotationUtils.getExifRotation(picturePath);
                if (rotation != 0) {
                    matrix.postRotate(rotation);
                }
            }
            // Scaling and rotation are applied in one pass with filtering on. When neither
            // applies, the matrix is the identity and the size is unchanged.
            sampledSrcBitmap = Bitmap.createBitmap(sampledSrcBitmap, 0, 0, sampledSrcBitmap.getWidth(), sampledSrcBitmap.getHeight(), matrix, true);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            // The descriptor is closed on the error path too.
            ImageUtils.closeQuietly(parcelFileDescriptor);
        }
        return sampledSrcBitmap;
    }

    /**
     * The loop stops at the first i where i times sizeLimit exceeds the longer side, and returns i
     * minus 1, or 1 when that is 0. Example: max 4000 with limit 1080 stops at i=4 (4320 > 4000)
     * and returns 3, which BitmapFactory rounds down to 2. A 900-pixel image stops at i=1, and the
     * 0 becomes 1.
     */
    private static int calculateSampleSize(int width, int height, int sizeLimit) {
        final int max = Math.max(width, height);
        int inSampleSize = Integer.MAX_VALUE;
        for (int i = 1; i < Integer.MAX_VALUE; i++) {
            if (i * sizeLimit > max) {
                inSampleSize = i - 1;
                break;
            }
        }
        return inSampleSize > 0 ? inSampleSize : 1;
    }

    // swaps the pager's private scroller (field "mScroller") for one with a fixed speed
    private void setFastScroller() {
        // On any reflection failure, only a log line is written and the pager keeps its default
        // scroller.
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);

            // The FixedSpeedScroller is built with the pager's context and replaces the field on
            // this pager only.
            FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext());
            mScroller.set(pager, scroller);
        } catch (Exception e) {
            Log.e("texting", "error of change scroller ", e);
        }
    }

    /**
     * Passes the tab's position straight to setCurrentItem with smooth scrolling. Nothing happens
     * while pager is null.
     */
    @Override
    public void onTabSelected(Tab activeTab) {
        if (pager != null) {
            pager.setCurrentItem(activeTab.getPosition(), true);
        }
    }

    /**
     * Reselecting or leaving a tab needs no action; only a selection moves the pager.
     */
    @Override
    public void onTabReselected(Tab tab) {

    }

    @Override
    public void onTabUnselected(Tab tab) {

    }

    /**
     * onMenuExpanded() hides the instruction views of both fragments, and onMenuCollapsed() shows
     * them again. Each fragment
     * is null-checked, since the fragments exist only after the adapter has created them.
     */
    class MenuListener implements FloatingActionsMenu.OnFloatingActionsMenuUpdateListener{

        @Override
        public void onMenuExpanded() {
            if(pictureFragment != null)
                pictureFragment.setInstructionVisible(false);

            if(frameFragment != null)
                frameFragment.setInstructionVisible(false);
        }

        @Override
        public void onMenuCollapsed() {
            if(pictureFragment != null)
                pictureFragment.setInstructionVisible(true);

            if(frameFragment != null)
                frameFragment.setInstructionVisible(true);
        }
    }

    /**
     * Opens AppLinks.privacyPolicyUrl with ACTION_VIEW and lets the system choose the app that
     * shows it.
     */
    class PolicyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
            privacyIntent.setData(Uri.parse( AppLinks.privacyPolicyUrl));
            startActivity(privacyIntent);
        }
    }

    /**
     * Supplies the two pages and their styled titles. getItem creates each fragment and stores it
     * in the activity's framePage or pictureFragment field, which refreshPages and MenuListener
     * then read.
     */
    class TabPagerAdapter extends PagerFragmentAdapter{

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Positions other than 0 and 1 fall through the switch and return null; getCount keeps the
         * pager from asking for them.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {

                case 0:
                    // When an interstitial is ready, asking for a page shows it. The listener then
                    // loads the next ad when the ad is closed.
                    if(interstitialAd.isLoaded()) {
                        interstitialAd.show();

                        interstitialAd.setAdListener(new AdListener() {

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                loadInterstitial();
                            }
                        });
                    }
                    // The fragment is created immediately, with or without an ad, and returned
                    // below.
                    framePage = new DefaultFramesFragment();
                    fragment = framePage;
                    break;

                case 1:
                    // Same ad handling as page 0. The new UserPhotosFragment replaces any earlier
                    // pictureFragment, so later reloadPhotos and instruction calls reach the
                    // latest instance.
                    if(interstitialAd.isLoaded()) {
                        interstitialAd.show();

                        interstitialAd.setAdListener(new AdListener() {

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                loadInterstitial();
                            }
                        });
                    }
                    pictureFragment = new UserPhotosFragment();

                    fragment = pictureFragment;
                    break;
            }

            return fragment;

        }

        /**
         * Must match the two cases in getItem and the two tabs added in onCreate.
         */
        @Override
        public int getCount() {
            return 2;

        }

        /**
         * Titles use the same strings and appFont as the tabs. Any other position gets an empty
         * title.
         */
        @Override
        public CharSequence getPageTitle(int position) {

            CharSequence cs = "";

            if (position == 0) {
                cs = ImageUtils.styledText(MainActivity.this, appFont, R.string.trending);
            } else if (position == 1) {
                cs = ImageUtils.styledText(MainActivity.this, appFont, R.string.my_pic);
            }

            return cs;
        }
    }

    /**
     * Keeps the tab strip in step when the user swipes. It also requests a new interstitial on
     * every page change, which reloadInterstitial's listener shows as soon as it loads.
     */
    class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int positon) {
                tabHost.setSelectedNavigationItem(positon);

            reloadInterstitial();
        }
    }

    /**
     * Unlike loadInterstitial, this builds the ad on the application context, marks the emulator
     * as a test device and shows the ad the moment it loads. It also replaces the interstitialAd
     * field, so a ready ad on the previous instance can no longer be reached by the isLoaded
     * checks.
     */
    public void reloadInterstitial() {
        interstitialAd = new InterstitialAd(this.getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.full));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Reads the field, not the instance this listener was attached to. If another
                // reload has replaced the field in the meantime, the check and show apply to the
                // newer ad.
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                }
            }

            // The other callbacks are left empty, so a failed load is not retried here and closing
            // the ad does not navigate.
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as offline. A
     * network that exists but is not connected also gives false.
     */
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

}
