/*
 * Turns a Type into a newly built GPUImage filter and lets an Adjuster move one parameter of it
 * from a 0..100 value. A caller creates the filter with createFilter, wraps it in an Adjuster,
 * asks isAdjustable whether a control makes sense, and calls adjust as the value changes. Adjuster
 * chooses the parameter by testing the filter's class, scales the percentage linearly with range,
 * and writes the result into that same filter object.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.valvitix.babypics.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Builds the GPUImage filters of the effect and adjustment screens.
 */
public class FilterFactory {

    /**
     * Adding a constant needs its own case in createFilter, or the default branch builds a sharpen
     * filter for it.
     */
    public enum Type {
        SEPIA, HUE, PIXELATION, GRAYSCALE, GAMMA, POSTERIZE, EMBOSS, HIGHLIGHT_SHADOW, RGB,
        MONOCHROME, WHITE_BALANCE, VIGNETTE, TONE_CURVE, LOOKUP_AMATORKA, GAUSSIAN_BLUR, DILATION,
        KUWAHARA, RGB_DILATION, TOON, BULGE_DISTORTION, EXPOSURE, SWIRL, FALSE_COLOR, COLOR_BALANCE,
        LEVELS_FILTER_MIN, CONTRAST, BRIGHTNESS, SATURATION, SHARPEN
    }

    /**
     * A new filter of the given type with the library's default parameters.
     */
    public static GPUImageFilter createFilter(Context context, Type type) {
        // Each call builds a new filter, so two requests for SEPIA get separate objects whose
        // settings do not affect each other.
        switch (type) {
            case SEPIA: return new GPUImageSepiaToneFilter();
            case HUE: return new GPUImageHueFilter();
            case PIXELATION: return new GPUImagePixelationFilter();
            case GRAYSCALE: return new GPUImageGrayscaleFilter();
            case GAMMA: return new GPUImageGammaFilter();
            case POSTERIZE: return new GPUImagePosterizeFilter();
            case EMBOSS: return new GPUImageEmbossFilter();
            case HIGHLIGHT_SHADOW: return new GPUImageHighlightShadowFilter();
            case RGB: return new GPUImageRGBFilter();
            case MONOCHROME: return new GPUImageMonochromeFilter();
            case WHITE_BALANCE: return new GPUImageWhiteBalanceFilter();
            case VIGNETTE: return new GPUImageVignetteFilter();
            // Unlike most cases, this filter is configured before it is returned, and isAdjustable
            // reports false for it, so its curve stays as set here.
            case TONE_CURVE:
                // A gentle S curve: darker shadows, brighter highlights.
                GPUImageToneCurveFilter toneCurve = new GPUImageToneCurveFilter();
                // Input 0.25 maps to 0.18 and 0.75 to 0.82, while black and white stay fixed at
                // the ends.
                toneCurve.setRgbCompositeControlPoints(new PointF[]{new PointF(0f, 0f),
                        new PointF(0.25f, 0.18f), new PointF(0.75f, 0.82f), new PointF(1f, 1f)});
                return toneCurve;
            case LOOKUP_AMATORKA:
                GPUImageLookupFilter lookup = new GPUImageLookupFilter();
                // This is the only case that uses context; it decodes the lookup_amatorka resource
                // as the lookup image on every call.
                lookup.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                return lookup;
            case GAUSSIAN_BLUR: return new GPUImageGaussianBlurFilter();
            case DILATION: return new GPUImageDilationFilter();
            case KUWAHARA: return new GPUImageKuwaharaFilter();
            case RGB_DILATION: return new GPUImageRGBDilationFilter();
            case TOON: return new GPUImageToonFilter();
            case BULGE_DISTORTION: return new GPUImageBulgeDistortionFilter();
            case EXPOSURE: return new GPUImageExposureFilter();
            case SWIRL: return new GPUImageSwirlFilter();
            case FALSE_COLOR: return new GPUImageFalseColorFilter();
            case COLOR_BALANCE: return new GPUImageColorBalanceFilter();
            // The levels filter is returned untouched; only adjust sets its minimum.
            case LEVELS_FILTER_MIN: return new GPUImageLevelsFilter();
            case CONTRAST: return new GPUImageContrastFilter();
            case BRIGHTNESS: return new GPUImageBrightnessFilter();
            case SATURATION: return new GPUImageSaturationFilter();
            // Catches SHARPEN and any type without a case above.
            default: return new GPUImageSharpenFilter();
        }
    }

    /**
     * Moves the one tunable parameter of a filter, mapping 0..100 onto that parameter's range.
     */
    public static class Adjuster {

        /**
         * Set once; adjust changes this object's parameters in place and never replaces it.
         */
        private final GPUImageFilter filter;

        public Adjuster(GPUImageFilter filter) {
            // A null filter is accepted here; every instanceof test then fails, so adjust does
            // nothing and isAdjustable returns true.
            this.filter = filter;
        }

        /**
         * False for the filters that have no parameter to tune.
         */
        public boolean isAdjustable() {
            // These six classes have no branch in adjust, so adjust on them changes nothing; this
            // result tells a caller not to offer a control.
            return !(filter instanceof GPUImageGrayscaleFilter || filter instanceof GPUImageDilationFilter
                    || filter instanceof GPUImageKuwaharaFilter || filter instanceof GPUImageRGBDilationFilter
                    || filter instanceof GPUImageFalseColorFilter || filter instanceof GPUImageToneCurveFilter);
        }

        /**
         * Tests the filter's class in order and sets only the first match, so a subclass listed
         * after its parent would take the parent's branch. At 50, hue gets 180 degrees and white
         * balance 5000.
         */
        public void adjust(int percentage) {
            // Worked values through range: posterize at 50 gives round(25.5) = 26 levels, bulge at
            // 25 gives -0.5, exposure at 50 gives 0, sharpen at 0 gives -4, and colour balance at
            // 75 gives midtones {0.5, 0, -0.5}.
            if (filter instanceof GPUImageSepiaToneFilter) {
                ((GPUImageSepiaToneFilter) filter).setIntensity(range(percentage, 0f, 2f));
            } else if (filter instanceof GPUImageHueFilter) {
                ((GPUImageHueFilter) filter).setHue(range(percentage, 0f, 360f));
            } else if (filter instanceof GPUImagePixelationFilter) {
                ((GPUImagePixelationFilter) filter).setPixel(range(percentage, 1f, 100f));
            } else if (filter instanceof GPUImageGammaFilter) {
                ((GPUImageGammaFilter) filter).setGamma(range(percentage, 0f, 3f));
            } else if (filter instanceof GPUImagePosterizeFilter) {
                ((GPUImagePosterizeFilter) filter).setColorLevels(Math.round(range(percentage, 1f, 50f)));
            } else if (filter instanceof GPUImageEmbossFilter) {
                ((GPUImageEmbossFilter) filter).setIntensity(range(percentage, 0f, 4f));
            } else if (filter instanceof GPUImageHighlightShadowFilter) {
                ((GPUImageHighlightShadowFilter) filter).setShadows(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageRGBFilter) {
                ((GPUImageRGBFilter) filter).setRed(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageMonochromeFilter) {
                ((GPUImageMonochromeFilter) filter).setIntensity(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageWhiteBalanceFilter) {
                ((GPUImageWhiteBalanceFilter) filter).setTemperature(range(percentage, 2000f, 8000f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageLookupFilter) {
                ((GPUImageLookupFilter) filter).setIntensity(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageGaussianBlurFilter) {
                ((GPUImageGaussianBlurFilter) filter).setBlurSize(range(percentage, 0f, 2f));
            } else if (filter instanceof GPUImageToonFilter) {
                ((GPUImageToonFilter) filter).setThreshold(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageBulgeDistortionFilter) {
                ((GPUImageBulgeDistortionFilter) filter).setScale(range(percentage, -1f, 1f));
            } else if (filter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) filter).setExposure(range(percentage, -10f, 10f));
            } else if (filter instanceof GPUImageSwirlFilter) {
                ((GPUImageSwirlFilter) filter).setAngle(range(percentage, 0f, 2f));
            } else if (filter instanceof GPUImageColorBalanceFilter) {
                // Warm (more red, less blue) above the middle, cool below it.
                float shift = range(percentage, -1f, 1f);
                ((GPUImageColorBalanceFilter) filter).setMidtones(new float[]{shift, 0f, -shift});
            } else if (filter instanceof GPUImageLevelsFilter) {
                // Raises the black input level; gamma and white level stay at 1.
                ((GPUImageLevelsFilter) filter).setMin(range(percentage, 0f, 0.5f), 1f, 1f);
            } else if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0f, 2f));
            } else if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1f, 1f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0f, 2f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4f, 4f));
            }
        }

        /**
         * Linear map from 0..100 onto start..end: 0 gives start, 100 gives end, and 25 on -1..1
         * gives -0.5.
         */
        private static float range(int percentage, float start, float end) {
            // The float product is divided by 100f, so fractions survive; values outside 0..100
            // are not clamped, so 150 on 0..360 gives 540.
            return start + (end - start) * percentage / 100f;
        }
    }
}
