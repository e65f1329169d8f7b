/*
 * Turns a content Uri into a readable file path by streaming its bytes into one fixed file in the
 * app's cache directory.
 */
package app.listeners;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gives a file path for a picked content Uri by copying its bytes to a file in the cache folder.
 */
public final class UriPathResolver {

    /**
     * Returns the path of the copy, or null when the Uri cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        // The file name is fixed, so each call overwrites the previous copy, and any path returned
        // earlier then points at the newest bytes.
        File file = new File(context.getCacheDir(), "profile_image");
        try (InputStream input = context.getContentResolver().openInputStream(uri);
             OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Writes only the count that read returned, so a short final chunk carries no stale
            // bytes left in the buffer.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
