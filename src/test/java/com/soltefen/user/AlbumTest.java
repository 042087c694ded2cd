package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soltefen.user.mvp.model.entity.PictureBean;
import com.soltefen.user.mvp.ui.activity.MyAlbumActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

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
}
