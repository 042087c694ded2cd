/*
 * Lets the user take a photo or record a video with the system camera, then hands the file path
 * back to the caller. The start helpers put a "state" extra, which initData reads to hide one of
 * the two buttons. Each button calls capture, which creates the target file, keeps its path in
 * outputPath and launches the camera with that file as EXTRA_OUTPUT. onActivityResult picks the
 * result key by which request answered, then finishes.
 */
package me.jessyan.armscomponent.commonres.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.io.File;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils2;

/**
 * 功能：拍摄. State 257 takes a photo, 258 records a video, 259 offers both. The caller gets
 * RESULT_OK with "imagePath" (a photo) or "videoUrl" (a video), as request 260 unless it gave its
 * own request code.
 */
public class CameraActivity extends BaseActivity {
    /**
     * Request codes for the camera intents. onActivityResult tells a photo from a video only by
     * comparing the answer with TAKE_PHOTO.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int RECORD_VIDEO = 2;
    /**
     * Path of the file the camera was last asked to write. It is set before the camera launches
     * and read when the camera answers.
     */
    private String outputPath;

    public static void start(Activity activity) {
        start(activity, 260);
    }

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class).putExtra("state", 259), requestCode);
    }

    public static void startWithState(Activity activity, int state) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class).putExtra("state", state), 260);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.public_activity_camera;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra falls back to 259, which shows both buttons. Any value other than 257 or
        // 258 does the same.
        int state = getIntent().getIntExtra("state", 259);
        View photo = findViewById(R.id.btn_take_photo);
        View video = findViewById(R.id.btn_record_video);
        // For example, state 258 hides the photo button and leaves the video button shown, while
        // 257 hides the video button.
        photo.setVisibility(state == 258 ? View.GONE : View.VISIBLE);
        video.setVisibility(state == 257 ? View.GONE : View.VISIBLE);
        photo.setOnClickListener(v -> capture(MediaStore.ACTION_IMAGE_CAPTURE, 0, TAKE_PHOTO));
        video.setOnClickListener(v -> capture(MediaStore.ACTION_VIDEO_CAPTURE, 1, RECORD_VIDEO));
        findViewById(R.id.btn_camera_cancel).setOnClickListener(v -> finish());
    }

    private void capture(String action, int type, int requestCode) {
        outputPath = FileUtils2.createMediaFile(this, type);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils2.getFileUri(new File(outputPath)));
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture sets no result and leaves this screen open, so the user
        // can try again.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Any request code other than TAKE_PHOTO, which here means RECORD_VIDEO, is reported under
        // videoUrl.
        setResult(RESULT_OK, new Intent().putExtra(requestCode == TAKE_PHOTO ? "imagePath" : "videoUrl", outputPath));
        finish();
    }
}
