package moe.renbezo.baseutils.utils;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;

import moe.renbezo.baseutils.Init;

/**
 * Files of the app's cache directory.
 */
public class FileUtils {

    /**
     * The file of that name in the app's cache directory (not created).
     */
    public static File getCacheFile(String name) {
        return new File(Init.getApplication().getCacheDir(), name);
    }

    /**
     * The name the content provider gives the Uri's file, else the last segment of its path.
     */
    public static String getFileName(Uri uri) {
        String name = null;
        Cursor cursor = Init.getApplication().getContentResolver()
                .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return TextUtils.isEmpty(name) ? uri.getLastPathSegment() : name;
    }
}
