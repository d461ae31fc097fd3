package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Where camera captures are written.
 */
public class PhotoStorage {

    /**
     * The external storage root, where MainActivity's capture writes temp.jpg.
     */
    public static File photoDir = Environment.getExternalStorageDirectory();
}
