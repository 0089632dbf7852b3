/*
 * Opens the system video capture screen with limits from an optional ShortVideoCameraConfig extra,
 * then returns the recorded file's local path to the caller. onCreate builds and starts the
 * capture intent once. onActivityResult resolves the returned Uri through
 * FilePathFromIntentParseUtil. It then finishes with either RESULT_OK plus the path under
 * VIDEOFILEPATH, or RESULT_CANCELED.
 */
package cn.com.ralvivan.about_webview.shortvideocamera.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.ralvivan.about_webview.shortvideocamera.config.ShortVideoCameraConfig;
import cn.com.ralvivan.about_webview.util.FilePathFromIntentParseUtil;

/**
 * 按ShortVideoCameraConfig（前/后摄像头、最长时长、画质、文件大小上限）拍摄一段短视频，
 * 结果以VIDEOFILEPATH返回视频文件路径
 */
public class CameraVideoActivity extends Activity {

    public static final String SHORTVIDEOCAMERACONFIG = "shortVideoCameraConfig";
    public static final String VIDEOFILEPATH = "videoFilePath";

    private static final int RECORDREQUESTCODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the capture screen is already running, and starting it again would open a
        // second one. Its result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        ShortVideoCameraConfig config = getIntent().getParcelableExtra(SHORTVIDEOCAMERACONFIG);
        Intent recordIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (config != null) {
            if ("front".equals(config.cameraType)) {
                // These three keys are not MediaStore constants. A camera app that does not read
                // them records with its default camera.
                recordIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                recordIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                recordIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            }
            if (config.maxDuration > 0) {
                // MediaStore reads the duration limit in seconds. A zero or negative maxDuration
                // adds no limit.
                recordIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, config.maxDuration);
            }
            // In MediaStore, quality 1 is high and 0 is low. Any other or missing videoQuality
            // gives low.
            recordIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, "high".equals(config.videoQuality) ? 1 : 0);
            if (config.videoMaxFileSize > 0) {
                // Cast to long because the size limit is a byte count read as a long. An int extra
                // would not be found by that read.
                recordIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, (long) config.videoMaxFileSize);
            }
        }
        try {
            startActivityForResult(recordIntent, RECORDREQUESTCODE);
        } catch (Exception e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RECORDREQUESTCODE) {
            return;
        }
        // A cancelled recording and one whose path cannot be resolved both end as RESULT_CANCELED.
        // RESULT_OK therefore always carries a non-empty path.
        String videoFilePath = resultCode == RESULT_OK ? FilePathFromIntentParseUtil.getFilePathFromIntent(this, data) : null;
        if (!TextUtils.isEmpty(videoFilePath)) {
            Intent result = new Intent();
            result.putExtra(VIDEOFILEPATH, videoFilePath);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
