package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.soltefen.user.mvp.model.entity.PictureBean;
import com.soltefen.user.mvp.ui.activity.MyAlbumActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import com.chad.library.adapter.base.BaseQuickAdapter;
import server.Account;

public class AlbumTest extends UserTestBase {

    @SuppressWarnings("unchecked")
    private static List<String> urls(RecyclerView grid) {
        return ((List<PictureBean>) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()).stream().map(PictureBean::getUrl).collect(Collectors.toList());
    }

    @Test
    public void myAlbumShowsAndDeletesPictures() {
        Account me = signedIn(newPhone());
        users().update(me.id, m -> {
            m.album.add(new String[]{"7001", server.origin() + "/download/a.png"});
            m.album.add(new String[]{"7002", server.origin() + "/download/b.png"});
        });
        MyAlbumActivity album = launch(MyAlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAlbumActivity.class).putExtra("userId", me.id));
        RecyclerView grid = view(album, "recyclerView");
        await("pictures", () -> urls(grid).size() == 2);

        shadowOf(album).clickMenuItem(album.getResources().getIdentifier("item_edit", "id", album.getPackageName()));
        layout(grid);
        grid.getChildAt(1).performClick();
        click(album, "btn_delete");
        await("deleted", () -> users().read(me.id, m -> m.album.size()) == 1);
        assertEquals("7001", users().read(me.id, m -> m.album.get(0)[0]));
        await("grid", () -> urls(grid).size() == 1);
    }

    private static String photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Taps the add tile and the chooser's option; returns the screen that was asked for. */
    private static ShadowActivity.IntentForResult choose(MyAlbumActivity album, RecyclerView grid, int option) {
        layout(grid);
        grid.getChildAt(0).performClick();
        RecyclerView options = (RecyclerView) view(latestPopup(), "recyclerView");
        layout(options);
        options.getChildAt(option).performClick();
        return shadowOf(album).getNextStartedActivityForResult();
    }

    @Test
    public void picturesFromThePickerAndTheCameraAreUploaded() throws Exception {
        Account me = signedIn(newPhone());
        System.setProperty("qiniu.upload.url", server.uploadUrl());
        mainScreen();
        await("the upload settings", () -> server.filesUrl().equals(com.blankj.utilcode.util.SPUtils.getInstance("share_data").getString("qiniu_url")));
        MyAlbumActivity album = launch(MyAlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAlbumActivity.class).putExtra("userId", me.id));
        RecyclerView grid = view(album, "recyclerView");
        await("empty album", () -> grid.getAdapter().getItemCount() == 1);

        ShadowActivity.IntentForResult picker = choose(album, grid, 1);
        assertEquals(261, picker.requestCode);
        shadowOf(album).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(photo("p1.png"), photo("p2.png")))));
        await("two pictures on the server", () -> users().read(me.id, m -> m.album.size()) == 2);
        await("grid", () -> urls(grid).size() == 2);

        ShadowActivity.IntentForResult camera = choose(album, grid, 0);
        assertEquals(260, camera.requestCode);
        shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("imagePath", photo("shot.png")));
        await("the photo on the server", () -> users().read(me.id, m -> m.album.size()) == 3);
        assertEquals(Arrays.asList(true, true, true), users().read(me.id, m -> m.album.stream()
                .map(p -> server.file(p[1].substring(p[1].lastIndexOf('/') + 1)) != null).collect(Collectors.toList())));
    }
}
