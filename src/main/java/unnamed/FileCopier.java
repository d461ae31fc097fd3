/*
 * Streams one file into another path through an 8 KB buffer, creating or truncating the target.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file byte for byte, replacing the target.
 */
public class FileCopier {

    public static void copy(String from, String to) throws IOException {
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            // Only the read count is written, so a short last chunk adds no stale buffer bytes.
            out.write(buffer, 0, read);
        }
        in.close();
        out.close();
    }
}
