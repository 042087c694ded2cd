// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;

/**
 * Press-to-talk: the app forwards the talk button's touches to onPressToSpeakBtnTouch. Down starts
 * recording (AMR) into cacheDir/voice/ and shows this panel; up stops it and calls back with the
 * file and its whole seconds, unless it is under 1 s (toast, file dropped) or the finger was slid
 * above the button (cancelled); cancel drops it.
 */
public class EaseVoiceRecorderView extends LinearLayout {
    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private TextView hintView;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public EaseVoiceRecorderView(Context context) { super(context); build(); }
    public EaseVoiceRecorderView(Context context, AttributeSet attrs) { super(context, attrs); build(); }
    public EaseVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); build(); }

    private void build() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int p = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(p, p, p, p);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xAA000000);
        bg.setCornerRadius(p / 2f);
        setBackground(bg);
        // The panel holds only this hint text, while EaseUI's recorder view also shows a
        // microphone image that changes with the recording volume.
        hintView = new TextView(getContext());
        hintView.setTextColor(Color.WHITE);
        hintView.setText("手指上滑，取消发送");
        addView(hintView);
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (recorder != null) return true;
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                hintView.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (recorder == null) return true;
                if (event.getY() < 0) { discard(); return true; }
                int seconds = stopRecording();
                if (seconds < 1) {
                    Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    if (file != null) file.delete();
                } else if (callback != null) {
                    callback.onVoiceRecordComplete(file.getAbsolutePath(), seconds);
                }
                return true;
            default:
                v.setPressed(false);
                discard();
                return false;
        }
    }

    private void startRecording() {
        File dir = new File(getContext().getCacheDir(), "voice");
        dir.mkdirs();
        file = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            r.setAudioChannels(1);
            r.setAudioSamplingRate(8000);
            r.setAudioEncodingBitRate(64);
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (Exception e) {
            r.release();
            Toast.makeText(getContext(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        recorder = r;
        startTime = SystemClock.elapsedRealtime();
        hintView.setText("手指上滑，取消发送");
        setVisibility(VISIBLE);
    }

    /** Stops; returns whole seconds recorded (0 if the recorder had nothing). */
    private int stopRecording() {
        MediaRecorder r = recorder;
        recorder = null;
        setVisibility(INVISIBLE);
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try { r.stop(); } catch (RuntimeException e) { seconds = 0; }
        r.release();
        return seconds;
    }

    private void discard() {
        if (recorder == null) return;
        stopRecording();
        if (file != null) file.delete();
    }
}
