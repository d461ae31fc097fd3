package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * STAND-IN for GPUImage's off-screen renderer, which the effect thumbnails use. The real class
 * (in the gpuimage aar) needs OpenGL ES 2.0, which Robolectric does not have, so this source file
 * replaces it at compile time and hands back an unfiltered copy.
 */
public class GPUImage {

    public GPUImage(Context context) {
    }

    /**
     * Ignored: the stand-in draws no filter.
     */
    public void setFilter(GPUImageFilter filter) {
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), true);
    }
}
