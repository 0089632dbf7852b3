/*
 * Downloads an installer over HttpURLConnection into a fixed file, update.apk, and reports
 * progress in kilobytes on a ProgressDialog while the bytes are written. The inner finally closes
 * the streams and the outer finally disconnects, whether the download succeeds or throws.
 */
package cn.com.ralvivan.base.network;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包
 */
public class DownLoadApk {

    /**
     * 把 path 下载到应用外部文件目录（取不到时用缓存目录）下的 update.apk，并在进度框上显示进度（KB）。
     * 在子线程调用；HTTP 状态不是 200 时抛出异常。
     */
    public static File getFileFromServer(String path, ProgressDialog pd, Context context) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Only the connect phase is bounded, at 5000 ms.
        conn.setConnectTimeout(5000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + conn.getResponseCode());
            }
            // Max and progress use the same KB scale. For a 3,500,000-byte body, max is 3417 and
            // progress reaches 3417 once every byte is written.
            pd.setMax(conn.getContentLength() / 1024);
            File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getCacheDir();
            }
            // Any existing update.apk is overwritten, since FileOutputStream truncates it.
            File file = new File(dir, "update.apk");
            InputStream is = conn.getInputStream();
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            try {
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    // This is integer division, so the bar moves only after each full 1024 bytes;
                    // for example, 1,500 bytes shows as 1.
                    pd.setProgress(total / 1024);
                }
            } finally {
                fos.close();
                bis.close();
                is.close();
            }
            return file;
        } finally {
            conn.disconnect();
        }
    }
}
