/*
 * Robolectric tests for ImageUtils' scaling, sampling, cropping and EXIF-aware loading, and for
 * FilterFactory's filter types. The marked() bitmaps have a red top-left quarter, so a test can
 * tell where the content ended up after scaling, cropping or rotating. The FILTERS table drives
 * the last test: for each Type, an Adjuster is built on the created filter, its slider is moved to
 * 0 and to 100, and value() reads the filter's private field through reflection to check the
 * range.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.filter.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The size rules of ImageUtils and the filters and slider ranges of FilterFactory. */
@RunWith(RobolectricTestRunner.class)
public class ImageRulesTest {

    /** A width x height bitmap whose top-left quarter is red, the rest blue. */
    private static Bitmap marked(int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        // Halves use integer division, so an odd width or height gives a red area smaller than
        // half.
        for (int y = 0; y < height / 2; y++) {
            for (int x = 0; x < width / 2; x++) {
                b.setPixel(x, y, Color.RED);
            }
        }
        return b;
    }

    @Test
    public void scalingFitsInsideKeepingTheRatio() {
        // Fitting 200x100 into 50x50 uses the smaller factor, min(50/200, 50/100) = 0.25, which
        // gives 50x25.
        Bitmap down = ImageUtils.scaleBitmap(marked(200, 100), 50, 50);
        assertEquals(50, down.getWidth());
        assertEquals(25, down.getHeight());
        // Fitting 10x20 into 300x100 gives min(30, 5) = 5, which gives 50x100, so the bitmap is
        // also enlarged.
        Bitmap up = ImageUtils.scaleBitmap(marked(10, 20), 300, 100);
        assertEquals(50, up.getWidth());
        assertEquals(100, up.getHeight());

        // The longer side, 3000, is brought to 1500, a factor of 0.5, so 2000 becomes 1000.
        BitmapFactory.Options wide = ImageUtils.calculateSampleOptions(3000, 2000, 1500);
        assertEquals(1500, wide.outWidth);
        assertEquals(1000, wide.outHeight);
        // Here the longer side is the height: 800 is brought to 1000, a factor of 1.25, so the
        // width 600 becomes 750, again enlarged.
        BitmapFactory.Options tall = ImageUtils.calculateSampleOptions(600, 800, 1000);
        assertEquals(750, tall.outWidth);
        assertEquals(1000, tall.outHeight);
    }

    @Test
    public void cropKeepsTheCentreAndPadsASmallerSide() {
        // The red quarter covers x and y 0 to 9. A centred 4x4 crop starts at (20 - 4) / 2 = 8, so
        // (9, 9) maps to (1, 1) in green, (8, 8) to (0, 0) in red and (11, 11) to (3, 3) in blue.
        Bitmap source = marked(20, 20);
        source.setPixel(9, 9, Color.GREEN);
        Bitmap centre = ImageUtils.cropBitmap(source, 4, 4);
        assertEquals(4, centre.getWidth());
        assertEquals(Color.GREEN, centre.getPixel(1, 1));
        assertEquals(Color.RED, centre.getPixel(0, 0));
        assertEquals(Color.BLUE, centre.getPixel(3, 3));

        // A 10-wide source in a 14-wide target is centred with (14 - 10) / 2 = 2 columns on each
        // side. Columns 0 and 1 stay transparent, (2, 0) is the source's red (0, 0), and (11, 9)
        // is its blue (9, 9).
        Bitmap padded = ImageUtils.cropBitmap(marked(10, 10), 14, 10);
        assertEquals(Color.TRANSPARENT, padded.getPixel(1, 5));
        assertEquals(Color.RED, padded.getPixel(2, 0));
        assertEquals(Color.BLUE, padded.getPixel(11, 9));
    }

    @Test
    public void loadingTurnsAPhotoByItsExifRotation() throws Exception {
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "turned.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            marked(40, 20).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Context context = RuntimeEnvironment.getApplication();
        // With no orientation tag, the loaded bitmap keeps its 40x20 shape.
        Bitmap upright = ImageUtils.loadBitmap(Uri.fromFile(jpeg), context);
        assertEquals(40, upright.getWidth());

        ExifInterface exif = new ExifInterface(jpeg.getPath());
        // Writes the rotate-by-90 orientation tag into the same file; the pixels themselves are
        // unchanged.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap turned = ImageUtils.loadBitmap(Uri.fromFile(jpeg), context);
        // A 90-degree turn swaps the sides to 20x40.
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
        // Turned clockwise, the red top-left quarter moves to the top right.
        int pixel = turned.getPixel(15, 5);
        // A clockwise turn sends source (x, y) to (19 - y, x), so red source rows 0 to 9 land in
        // columns 10 to 19, and (15, 5) comes from source (5, 4). JPEG is lossy, so the channels
        // are checked against thresholds rather than an exact color.
        assertTrue(Color.red(pixel) > 200 && Color.blue(pixel) < 50);
    }

    /** Each type, its filter class, the field its slider moves and that field at 0 and 100. */
    private static final Object[][] FILTERS = {
            {FilterFactory.Type.SEPIA, GPUImageSepiaToneFilter.class, "intensity", 0f, 2f},
            {FilterFactory.Type.HUE, GPUImageHueFilter.class, "hue", 0f, 360f},
            {FilterFactory.Type.PIXELATION, GPUImagePixelationFilter.class, "pixel", 1f, 100f},
            {FilterFactory.Type.GRAYSCALE, GPUImageGrayscaleFilter.class, null},
            {FilterFactory.Type.GAMMA, GPUImageGammaFilter.class, "gamma", 0f, 3f},
            {FilterFactory.Type.POSTERIZE, GPUImagePosterizeFilter.class, "colorLevels", 1f, 50f},
            {FilterFactory.Type.EMBOSS, GPUImageEmbossFilter.class, "intensity", 0f, 4f},
            {FilterFactory.Type.HIGHLIGHT_SHADOW, GPUImageHighlightShadowFilter.class, "shadows", 0f, 1f},
            {FilterFactory.Type.RGB, GPUImageRGBFilter.class, "red", 0f, 1f},
            {FilterFactory.Type.MONOCHROME, GPUImageMonochromeFilter.class, "intensity", 0f, 1f},
            {FilterFactory.Type.WHITE_BALANCE, GPUImageWhiteBalanceFilter.class, "temperature", 2000f, 8000f},
            {FilterFactory.Type.VIGNETTE, GPUImageVignetteFilter.class, "vignetteStart", 0f, 1f},
            {FilterFactory.Type.TONE_CURVE, GPUImageToneCurveFilter.class, null},
            {FilterFactory.Type.LOOKUP_AMATORKA, GPUImageLookupFilter.class, "intensity", 0f, 1f},
            {FilterFactory.Type.GAUSSIAN_BLUR, GPUImageGaussianBlurFilter.class, "blurSize", 0f, 2f},
            {FilterFactory.Type.DILATION, GPUImageDilationFilter.class, null},
            {FilterFactory.Type.KUWAHARA, GPUImageKuwaharaFilter.class, null},
            {FilterFactory.Type.RGB_DILATION, GPUImageRGBDilationFilter.class, null},
            {FilterFactory.Type.TOON, GPUImageToonFilter.class, "threshold", 0f, 1f},
            {FilterFactory.Type.BULGE_DISTORTION, GPUImageBulgeDistortionFilter.class, "scale", -1f, 1f},
            {FilterFactory.Type.EXPOSURE, GPUImageExposureFilter.class, "exposure", -10f, 10f},
            {FilterFactory.Type.SWIRL, GPUImageSwirlFilter.class, "angle", 0f, 2f},
            {FilterFactory.Type.FALSE_COLOR, GPUImageFalseColorFilter.class, null},
            {FilterFactory.Type.COLOR_BALANCE, GPUImageColorBalanceFilter.class, "midtones", -1f, 1f},
            {FilterFactory.Type.LEVELS_FILTER_MIN, GPUImageLevelsFilter.class, "min", 0f, 0.5f},
            {FilterFactory.Type.CONTRAST, GPUImageContrastFilter.class, "contrast", 0f, 2f},
            {FilterFactory.Type.BRIGHTNESS, GPUImageBrightnessFilter.class, "brightness", -1f, 1f},
            {FilterFactory.Type.SATURATION, GPUImageSaturationFilter.class, "saturation", 0f, 2f},
            {FilterFactory.Type.SHARPEN, GPUImageSharpenFilter.class, "sharpness", -4f, 4f},
    };

    /** The filter's private field as a number; of an array, its first (red) element. */
    private static float value(GPUImageFilter filter, String name) throws Exception {
        // Walks up from the filter's class through each superclass, since the field may be
        // declared in a parent class.
        for (Class<?> c = filter.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(filter);
                // An array field yields its element 0, and any other field is read as a Number.
                return value instanceof float[] ? ((float[]) value)[0] : ((Number) value).floatValue();
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // No class in the chain declares the field.
        throw new NoSuchFieldException(name);
    }

    @Test
    public void everyTypeMakesItsFilterAndTheSliderSpansItsRange() throws Exception {
        // One row per Type is required, so adding a Type without a row fails here.
        assertEquals(FilterFactory.Type.values().length, FILTERS.length);
        Context context = RuntimeEnvironment.getApplication();
        for (Object[] row : FILTERS) {
            // The type's name is used as the message for every assertion on this row.
            String type = row[0].toString();
            GPUImageFilter filter = FilterFactory.createFilter(context, (FilterFactory.Type) row[0]);
            // assertSame requires this exact class; a subclass would fail.
            assertSame(type, row[1], filter.getClass());
            FilterFactory.Adjuster adjuster = new FilterFactory.Adjuster(filter);
            // Rows with no field name are exactly the types whose Adjuster must report itself not
            // adjustable.
            assertEquals(type, row[2] != null, adjuster.isAdjustable());
            if (row[2] != null) {
                // The slider's ends are checked against the row's values within 1e-4; for HUE, 0
                // gives 0 and 100 gives 360.
                adjuster.adjust(0);
                assertEquals(type, (Float) row[3], value(filter, (String) row[2]), 1e-4f);
                adjuster.adjust(100);
                assertEquals(type, (Float) row[4], value(filter, (String) row[2]), 1e-4f);
            }
        }
    }
}
