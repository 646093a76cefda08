/*
 * Computes once, when the class loads, the external storage root path, the MediaStore files URI
 * for the external volume, and a column projection for querying that URI.
 */
package app.ui;

import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

public class MediaStoreConstants {
    public static final String externalStoragePath;
    public static final String[] projection;
    public static final Uri filesUri;

    static {
        externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        filesUri = MediaStore.Files.getContentUri("external");

        // This order fixes the cursor column indices: id 0, display name 1, data path 2, mime type
        // 3, modified date 4, size 5.
        projection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATA,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.SIZE
        };
    }
}
