/*
 * Turns the EXIF orientation tag of an image file into a rotation in degrees.
 */
package unnamed;

import android.media.ExifInterface;
import android.text.TextUtils;

/**
 * Reads the rotation of an image from its EXIF orientation tag.
 */
public class ExifRotationUtils {
    /**
     * Returns 90, 180 or 270 for the three rotate tags and 0 otherwise. That includes a missing or
     * non-numeric tag, a mirrored orientation, or a file ExifInterface cannot open.
     */
    public static int getExifRotation(String pathImage){
        ExifInterface exif;
        int rotation = 0;
        try {
            exif = new ExifInterface(pathImage);
            String orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            if (!TextUtils.isEmpty(orientString)) {
                int orientation = Integer.parseInt(orientString);

                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90 : rotation = 90; break;
                    case ExifInterface.ORIENTATION_ROTATE_180: rotation = 180; break;
                    case ExifInterface.ORIENTATION_ROTATE_270: rotation = 270; break;
                }
            }
        } catch(Exception e){
            // unreadable EXIF data leaves the rotation at 0
        }
        return rotation;
    }
}
