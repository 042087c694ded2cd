/*
 * Opens the shared screens of the common resources module from a Main1Activity host and checks
 * each one through its views or its result. The screens are the image viewer's page counter, map
 * place search and selection, the camera's photo result, video cutting and conversion, and the web
 * and video player screens. Screens opened with a plain start are awaited with awaitStarted.
 * Screens started for a result are read from the host's recorded queue and launched with the
 * recorded intent. Remote files come from the test server's origin, and local video comes from a
 * sample copied into the cache.
 */
package me.jessyan.armscomponent.commonres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.search.core.PoiInfo;
import com.soltefen.mulan7039.AppTestBase;
import com.soltefen.mulan7039.mvp.ui.activity.Main1Activity;
import com.soltefen.video.callback.FfmpegCallback;
import com.soltefen.video.features.convert.VideoConverter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import me.jessyan.armscomponent.commonres.ui.CameraActivity;
import me.jessyan.armscomponent.commonres.ui.CutVideoActivity;
import me.jessyan.armscomponent.commonres.ui.GSYVideoViewActivity;
import me.jessyan.armscomponent.commonres.ui.SelectLocationForMapActivity;
import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;
import me.jessyan.armscomponent.commonres.ui.WebviewActivity;
import me.jessyan.armscomponent.commonres.ui.WebviewHtmlActivity;
import me.jessyan.armscomponent.commonsdk.entity.LocationInfo;

public class SharedScreensTest extends AppTestBase {

    private static Activity host() {
        return launch(Main1Activity.class, new Intent());
    }

    private static File sampleVideo() throws Exception {
        // A space in the name: ffmpeg gets the path as one argument.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sample clip.mp4");
        // The raw login_video_bg resource is copied into a real file so the screens under test can
        // be given a path.
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(com.soltefen.login.R.raw.login_video_bg);
             FileOutputStream out = new FileOutputStream(video)) {
            in.transferTo(out);
        }
        return video;
    }

    @Test
    public void showImagesCountsThePages() {
        // Start position 1 shows "2/3" because the counter is one-based over the three images.
        ShowImagesActivity.startAtPosition(host(), "相册", 1,
                new ArrayList<>(Arrays.asList(server.origin() + "/files/a.jpg", server.origin() + "/files/b.jpg", server.origin() + "/files/c.jpg")));
        Activity screen = awaitStarted(ShowImagesActivity.class);
        TextView counter = view(screen, "pagertitle");
        assertEquals("2/3", counter.getText().toString());
        ViewPager pager = view(screen, "viewpager");
        // Moving the pager to index 2 updates the counter to "3/3".
        pager.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
    }

    @Test
    public void picksAPlaceOnTheMap() {
        SelectLocationForMapActivity.startForResult(host());
        SelectLocationForMapActivity screen = (SelectLocationForMapActivity) awaitStarted(SelectLocationForMapActivity.class);
        RecyclerView nearby = view(screen, "rv_near_pois");
        await("places near the current position", () -> nearby.getAdapter() != null && nearby.getAdapter().getItemCount() > 0);

        // Search mode is opened before the keyword is typed.
        click(screen, "btn_search_poi");
        type(screen, "et_search_poi", "公园");
        RecyclerView found = view(screen, "rv_search_pois");
        await("places matching the keyword", () -> found.getAdapter().getItemCount() > 0);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> results = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) found.getAdapter();
        // Every result must contain the keyword in either its name or its address.
        for (Object place : results.getData()) {
            assertTrue(((PoiInfo) place).getName().contains("公园") || ((PoiInfo) place).getAddress().contains("公园"));
        }
        // The result list is laid out at window width and 1000 pixels high so that row 0 exists to
        // be clicked.
        found.measure(View.MeasureSpec.makeMeasureSpec(windowWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, windowWidth(), 1000);
        found.getChildAt(0).performClick();
        PoiInfo chosen = (PoiInfo) results.getItem(0);

        ShadowActivity shadow = shadowOf(screen);
        // Confirming through the menu item ends the screen with RESULT_OK and a LocationInfo
        // stored under its class's simple name.
        shadow.clickMenuItem(R.id.item_confirm);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        LocationInfo info = (LocationInfo) shadow.getResultIntent().getSerializableExtra(LocationInfo.class.getSimpleName());
        assertEquals(chosen.getName(), info.getName());
        assertEquals(chosen.getLocation().latitude, info.getLatitude(), 1e-9);
    }

    @Test
    public void cameraReturnsThePhotoItTook() throws Exception {
        Activity host = host();
        // State 257 is passed in, and the host records the start with request code 260.
        CameraActivity.startWithState(host, 257);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(260, started.requestCode);
        CameraActivity camera = launch(CameraActivity.class, started.intent);
        // In this state the record-video button is hidden.
        assertEquals(View.GONE, view(camera, "btn_record_video").getVisibility());
        click(camera, "btn_take_photo");
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // the camera app writes the photo through the content Uri it was given
        android.net.Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (java.io.OutputStream out = camera.getContentResolver().openOutputStream(output)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The capture result is fed back by hand. The camera screen then finishes with RESULT_OK
        // and an imagePath whose file holds the three bytes written above.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(3, new File(shadowOf(camera).getResultIntent().getStringExtra("imagePath")).length());
    }

    @Test
    public void cutsAndConvertsVideos() throws Exception {
        File video = sampleVideo();
        Activity host = host();
        CutVideoActivity.start(host, video.getPath());
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        // The cut screen is requested with code 275 and launched from the recorded intent.
        assertEquals(275, request.requestCode);
        CutVideoActivity cut = launch(CutVideoActivity.class, request.intent);
        click(cut, "btn_cut_done");
        await("the cut video", cut::isFinishing);
        String output = shadowOf(cut).getResultIntent().getStringExtra("outputVideoPath");
        assertTrue(output.endsWith(".mp4"));
        // Without any range change, the cut output must be an .mp4 with the same byte length as
        // the source.
        assertEquals(video.length(), new File(output).length());

        String[] converted = new String[1];
        // Only onFinish does anything here: it records the output path that the wait below checks.
        VideoConverter.convertToMp4(video.getPath(), new FfmpegCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, long progressTime) {
            }

            @Override
            public void onFinish(String outputPath) {
                converted[0] = outputPath;
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onEnd() {
            }
        });
        await("the converted video", () -> converted[0] != null);
        assertTrue(converted[0].endsWith(".mp4") && new File(converted[0]).isFile());
    }

    @Test
    public void showsWebPagesAndPlaysVideos() {
        Activity host = host();
        WebviewActivity.start(host, "联系客服", server.origin() + "/kf.html");
        Activity page = awaitStarted(WebviewActivity.class);
        assertEquals("联系客服", ((TextView) view(page, "public_toolbar_title")).getText().toString());
        // The web screen shows the given title and loads the given URL into its WebView.
        assertEquals(server.origin() + "/kf.html", shadowOf((WebView) view(page, "webView")).getLastLoadedUrl());

        WebviewHtmlActivity.start(host, "关于我们", "<p>木兰</p>");
        Activity html = awaitStarted(WebviewHtmlActivity.class);
        assertEquals("关于我们", ((TextView) view(html, "public_toolbar_title")).getText().toString());
        // The HTML screen passes the markup through loadDataWithBaseURL instead of loading a URL.
        assertEquals("<p>木兰</p>", shadowOf((WebView) view(html, "webView")).getLastLoadDataWithBaseURL().data);

        GSYVideoViewActivity.start(host, server.origin() + "/files/v.mp4");
        Activity player = awaitStarted(GSYVideoViewActivity.class);
        // The player hands the given URL to its VideoView.
        assertEquals(server.origin() + "/files/v.mp4", shadowOf((VideoView) view(player, "videoView")).getVideoURIString());
    }
}
