package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * STAND-IN for GPUImage's off-screen renderer (jp.co.cyberagent.android.gpuimage.GPUImage with
 * setFilter and getBitmapWithFilterApplied), which the effect thumbnails use. It needs OpenGL,
 * which Robolectric does not have, so this stand-in hands back an unfiltered copy.
 */
public class ThumbnailProcessor {

    public ThumbnailProcessor(Context context) {
    }

    /**
     * Ignored: the stand-in draws no filter.
     */
    public void setFilter(GPUImageFilter filter) {
    }

    public Bitmap processBitmap(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), true);
    }
}
