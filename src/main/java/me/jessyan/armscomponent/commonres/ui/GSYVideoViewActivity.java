/*
 * Plays the video named by the "url" extra in a VideoView with the platform media controller.
 * Playback starts once the player reports it is prepared. It pauses whenever the activity goes to
 * the background, and it is stopped before the activity is destroyed.
 */
package me.jessyan.armscomponent.commonres.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonres.R;

/**
 * 功能：播放视频, full screen, with the usual play controls.
 */
public class GSYVideoViewActivity extends BaseActivity {
    private VideoView videoView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, GSYVideoViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.public_activity_video;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // Starting in the prepared callback, rather than right after setVideoURI, waits until the
        // source has loaded.
        videoView.setOnPreparedListener(mp -> videoView.start());
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // stopPlayback releases the player before the base class tears the activity down, so
        // nothing keeps playing into a destroyed screen.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
