/*
 * Lets the user choose a stretch of a video and trims it into a new file. initData reads the
 * video's length and sets up two seek bars in whole seconds: the start, and the length minus one.
 * It then shows the chosen range and fills a horizontal strip with frames taken from the video.
 * startMs and endMs turn the bars into milliseconds for both the range label and the trim. cut
 * shows a loading dialog, trims into the video output folder and returns the new path to the
 * caller.
 */
package me.jessyan.armscomponent.commonres.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.video.callback.TrimCallback;
import com.soltefen.video.features.trim.VideoTrimmer;
import com.soltefen.video.features.trim.VideoTrimmerAdapter;
import com.soltefen.video.util.PathUtils;

import java.io.File;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils2;

/**
 * 功能：剪切视频. The user picks the start and the length (at most MAX_SECONDS) over the video's
 * thumbnails; the cut video goes back to the caller as "outputVideoPath" (request 275).
 */
public class CutVideoActivity extends BaseActivity {
    /**
     * The longest clip, in seconds, that the length bar allows.
     */
    public static final int MAX_SECONDS = 20;
    private String videoPath;
    /**
     * The video's length in whole seconds. It is kept at least 1 even when FileUtils2 reports 0 or
     * less, so the bar ranges below stay valid.
     */
    private int durationSeconds;
    private SeekBar startBar;
    private SeekBar lengthBar;
    private TextView rangeView;
    private LoadingDialog loadingDialog;

    public static void start(Activity activity, String videoPath) {
        activity.startActivityForResult(new Intent(activity, CutVideoActivity.class).putExtra("videoPath", videoPath), 275);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.public_activity_cut_video;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        videoPath = getIntent().getStringExtra("videoPath");
        durationSeconds = Math.max(FileUtils2.getVideoDuration(videoPath), 1);
        rangeView = findViewById(R.id.tv_cut_range);
        startBar = findViewById(R.id.sb_cut_start);
        lengthBar = findViewById(R.id.sb_cut_length);
        // The start bar runs from 0 to duration - 1, so the clip always begins before the end. For
        // example, a 45 s video gives 0..44.
        startBar.setMax(Math.max(durationSeconds - 1, 0));
        // The length bar holds the length minus one, so progress 0 means 1 second. For a 45 s
        // video the maximum is 19 (20 s); for an 8 s video it is 7 (8 s). Setting the progress to
        // the maximum preselects the longest allowed clip.
        lengthBar.setMax(Math.min(MAX_SECONDS, durationSeconds) - 1);
        lengthBar.setProgress(lengthBar.getMax());
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startBar.setOnSeekBarChangeListener(listener);
        lengthBar.setOnSeekBarChangeListener(listener);
        // Called once directly, because the listener was attached after setProgress and fires only
        // on later changes.
        showRange();

        RecyclerView thumbs = findViewById(R.id.rv_thumbs);
        thumbs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        VideoTrimmerAdapter adapter = new VideoTrimmerAdapter(this);
        thumbs.setAdapter(adapter);
        // Asks for 10 frames spread over the whole video. Each frame comes back through the
        // callback and is posted to the UI thread before the adapter is touched.
        VideoTrimmer.extractFrames(this, Uri.fromFile(new File(videoPath)), 10, 0, durationSeconds * 1000L,
                (bitmap, interval) -> runOnUiThread(() -> adapter.addThumb(bitmap)));
        findViewById(R.id.btn_cut_done).setOnClickListener(v -> cut());
    }

    private long startMs() {
        return startBar.getProgress() * 1000L;
    }

    /**
     * The end is the start plus the chosen length, capped at the video's end. For example, a 45 s
     * video with start 40 and length 20 s gives min(60000, 45000) = 45000 ms, a 5 s clip.
     */
    private long endMs() {
        return Math.min(startMs() + (lengthBar.getProgress() + 1) * 1000L, durationSeconds * 1000L);
    }

    private void showRange() {
        // Shows whole seconds, for example "40秒 - 45秒".
        rangeView.setText(String.format("%d秒 - %d秒", startMs() / 1000, endMs() / 1000));
    }

    private void cut() {
        // The dialog stays up until the trimmer calls onEnd.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setTitle(R.string.public_loading);
        loadingDialog.show();
        VideoTrimmer.trimVideo(this, videoPath, PathUtils.getOutputDir(), startMs(), endMs(), new TrimCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, long progressTime) {
            }

            @Override
            public void onFinish(String outputPath) {
                // Returns the trimmed file's path under outputVideoPath and closes the screen.
                setResult(RESULT_OK, new Intent().putExtra("outputVideoPath", outputPath));
                finish();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                // An error only shows a toast. The screen stays open for another try.
                ToastUtils.showShort(message);
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }
}
