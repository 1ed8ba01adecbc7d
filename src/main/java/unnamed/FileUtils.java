package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * Turns a picked document into a file path. A file: Uri gives its own path; a content: Uri gives
     * the provider's file path when it exposes a readable one, otherwise the content is copied into
     * the cache dir under the document's name. If the content can't be read, the returned path
     * names a missing file.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        String path = queryString(context, uri, MediaStore.MediaColumns.DATA);
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }

        String name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        // The last path segment of a document Uri can hold folders, e.g. "primary:Download/a.hex".
        File file = new File(context.getCacheDir(), new File(TextUtils.isEmpty(name) ? "firmware" : name).getName());

        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException | RuntimeException e) {
            // A partial or stale copy is removed, so the caller sees a missing file.
            file.delete();
        }
        return file.getPath();
    }

    /**
     * Returns the column's value in the Uri's first row, or null when the provider has no such
     * column or refuses the query.
     */
    private static String queryString(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] { column }, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // Providers may reject unknown columns.
        }
        return null;
    }
}
