/*
 * Writes an HTTP response body to a file in a given directory while reporting progress to an
 * OnDownloadListener. startDownloadProgressListen creates the directory if needed, copies the
 * stream in 2 KB chunks and calls onDownloading after each chunk. It then calls onDownloadSuccess
 * or onDownloadFailed and closes both streams. The copy blocks, and each callback runs on the
 * calling thread.
 */
package cn.com.ralvivan.network.utils;

import cn.com.ralvivan.network.RequestResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件下载并监听进度
 */
public class DownloadProgressListener {

    /**
     * May be null; each callback is guarded, so a null listener means the download runs without
     * any reports.
     */
    private OnDownloadListener downloadListener;

    public DownloadProgressListener(OnDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * @param downloadDirFile 下载的文件存放目录
     * @param fileName        文件名称
     * @param requestResult   请求到的数据包
     */
    public void startDownloadProgressListen(File downloadDirFile, String fileName, RequestResult requestResult) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        String savePath;
        try {
            // If this directory step throws, the method returns without calling the listener.
            savePath = isExistDir(downloadDirFile);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        File file = null;
        try {
            is = requestResult.responseBody.byteStream();
            // contentLength is -1 when the size is unknown, and the progress formula below maps
            // that to 0.
            long total = requestResult.responseBody.contentLength();
            file = new File(savePath, fileName);
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Percent of bytes written so far; for example, 1024 of 4096 bytes gives
                // 1024/4096*100 = 25, and the float math avoids an integer division that would
                // stay 0 until the end.
                int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                if (downloadListener != null) {
                    downloadListener.onDownloading(progress, sum * 1.0f, total);
                }
            }
            fos.flush();

            if (downloadListener != null) {
                downloadListener.onDownloadSuccess(file);
            }

        } catch (Exception e) {
            // file is still null if the failure came before it was created, for example when the
            // response body is null.
            if (downloadListener != null) {
                downloadListener.onDownloadFailed(file);
            }
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // be closed.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private String isExistDir(File downloadDirFile) throws IOException {
        // 下载位置
        if (!downloadDirFile.exists()) {
            downloadDirFile.mkdirs();
        }
        return downloadDirFile.getAbsolutePath();
    }


    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress, float bytesWritten, float contentLength);

        /**
         * 下载失败
         */
        void onDownloadFailed(File targetFile);
    }
}
