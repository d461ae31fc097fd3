package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap, size and text helpers shared by the activities.
 */
public class ImageUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The string resource with the whole text set in the given typeface.
     */
    public static CharSequence styledText(Context context, Typeface typeface, int resId) {
        SpannableString text = new SpannableString(context.getString(resId));
        text.setSpan(new TypefaceSpan(typeface), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Scales up or down to the largest size that fits inside maxWidth x maxHeight, keeping the
     * aspect ratio.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * Decodes a content:, file: or plain-path Uri and turns it upright by its EXIF rotation. Throws
     * an IOException when the data is not an image.
     */
    public static Bitmap loadBitmap(Uri uri, Context context) throws IOException {
        Bitmap bitmap;
        if ("content".equals(uri.getScheme())) {
            InputStream in = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } else {
            bitmap = BitmapFactory.decodeFile(uri.getPath());
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        int rotation = ExifRotationUtils.getExifRotation(getRealPath(uri, context));
        if (rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The file behind a content Uri (MediaStore DATA column); for other Uris, or when the provider
     * has no such row, the Uri's own path.
     */
    public static String getRealPath(Uri uri, Context context) {
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                String path = cursor.moveToFirst() ? cursor.getString(0) : null;
                cursor.close();
                if (path != null) {
                    return path;
                }
            }
        }
        return uri.getPath();
    }

    /**
     * Options whose outWidth and outHeight are width x height scaled so the longer side is limit.
     */
    public static BitmapFactory.Options calculateSampleOptions(int width, int height, int limit) {
        float scale = (float) limit / Math.max(width, height);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = Math.round(width * scale);
        options.outHeight = Math.round(height * scale);
        return options;
    }

    /**
     * The centre of the bitmap at width x height; a side smaller than that is padded with
     * transparent pixels.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(cropped).drawBitmap(bitmap, (width - bitmap.getWidth()) / 2f,
                (height - bitmap.getHeight()) / 2f, null);
        return cropped;
    }

    /**
     * Closes the stream or descriptor, when there is one; an error in closing is only printed.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a Typeface object on the text (android.text.style.TypefaceSpan takes one only from API 28).
     */
    private static class TypefaceSpan extends MetricAffectingSpan {

        private final Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }
}
