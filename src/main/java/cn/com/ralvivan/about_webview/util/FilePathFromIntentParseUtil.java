/*
 * Turns the data Uri of a picker or capture result into a path on local storage.
 * getFilePathFromIntent tries, in order: a file Uri's own path, the known document providers, and
 * a plain content Uri's _data column read through getDataColumn. If a content Uri still yields no
 * readable path, copyToCache copies its bytes into the app's cache directory. Failures along the
 * way are logged and end as null, so callers only need a null or empty check.
 */
package cn.com.ralvivan.about_webview.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从选择文件/拍摄结果的Intent中解析出本地文件路径
 */
public class FilePathFromIntentParseUtil {

    /**
     * @return the path of the file the intent's data Uri points to, or null. A content Uri with
     * no file path behind it is copied into the cache directory and that copy's path is returned.
     */
    public static String getFilePathFromIntent(Context context, Intent intent) {
        if (intent == null || intent.getData() == null) {
            return null;
        }
        Uri uri = intent.getData();
        String path = null;
        // A file Uri carries its path directly. That path is returned even if it cannot be read,
        // since the cache copy below applies only to content Uris.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        } else if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids of these providers have the form type:rest, for example
            // "primary:DCIM/a.mp4" or "video:17".
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume maps to a path. "primary:DCIM/a.mp4" gives the external
                // storage directory plus "/DCIM/a.mp4"; other volumes leave path null.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    path = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                Uri contentUri = null;
                // For example, "video:17" queries the video table for _id 17. Other types leave
                // contentUri null, so no query runs.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null) {
                    path = getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        }
        // Also covers a path that _data returns but this app cannot read. The bytes are then read
        // through the content resolver instead.
        if ((TextUtils.isEmpty(path) || !new File(path).canRead()) && "content".equalsIgnoreCase(uri.getScheme())) {
            path = copyToCache(context, uri);
        }
        return path;
    }

    /**
     * Returns the _data value of the first matching row. It returns null when the query throws,
     * finds no row or lacks the column, and the cursor is closed on every path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String fileName = null;
        Cursor cursor = null;
        try {
            // When the provider gives a display name, the copy keeps that name and its extension.
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                fileName = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(fileName)) {
            // Without a display name, the current time in milliseconds names the file.
            fileName = String.valueOf(System.currentTimeMillis());
        }
        // getName keeps only the last path segment, so a display name containing slashes still
        // lands directly in the cache directory. A later copy with the same name overwrites the
        // earlier one.
        File file = new File(context.getCacheDir(), new File(fileName).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null for a provider that gives no stream; the method then
            // returns null.
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks until read returns -1. Any IO error returns null through the
            // catch.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
