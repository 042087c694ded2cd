/*
 * Robolectric tests of the album screens: the member's own album grid (deleting in edit mode, and
 * adding through the chooser's picker and camera options with uploads to the test server), the
 * large-image pager that sets the profile background, another member's album tab, and the single
 * big-image screen. Tests seed album entries as {id, url} string pairs through users().update,
 * launch the screen, then wait with await on either the grid's adapter data or the server record.
 * The urls helper reads the adapter's data list, so grid checks follow what the adapter holds, not
 * what is laid out.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soltefen.user.mvp.model.entity.PictureBean;
import com.soltefen.user.mvp.ui.activity.BigImageActivity;
import com.soltefen.user.mvp.ui.activity.MemberInfoActivity;
import com.soltefen.user.mvp.ui.activity.MyAlbumActivity;
import com.soltefen.user.mvp.ui.activity.ShowAlbumImagesActivity;
import com.soltefen.user.mvp.ui.fragment.AlbumFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import com.chad.library.adapter.base.BaseQuickAdapter;
import server.Account;

public class AlbumTest extends UserTestBase {

    @SuppressWarnings("unchecked")
    private static List<String> urls(RecyclerView grid) {
        // Casts the adapter to BaseQuickAdapter and maps its data to picture URLs; the unchecked
        // cast holds only for grids whose data items are PictureBean, as on the album screens used
        // here.
        return ((List<PictureBean>) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()).stream().map(PictureBean::getUrl).collect(Collectors.toList());
    }

    @Test
    public void myAlbumShowsAndDeletesPictures() {
        Account me = signedIn(newPhone());
        users().update(me.id, m -> {
            // Each entry is a two-element array of id then download URL; the id is what the
            // deletion check reads.
            m.album.add(new String[]{"7001", server.origin() + "/download/a.png"});
            m.album.add(new String[]{"7002", server.origin() + "/download/b.png"});
        });
        MyAlbumActivity album = launch(MyAlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAlbumActivity.class).putExtra("userId", me.id));
        RecyclerView grid = view(album, "recyclerView");
        await("pictures", () -> urls(grid).size() == 2);

        touch(view(album, "item_edit"));
        // Edit mode changes the grid, so it is laid out again; a RecyclerView has child views only
        // after layout.
        layout(grid);
        grid.getChildAt(1).performClick();
        click(album, "btn_delete");
        await("deleted", () -> users().read(me.id, m -> m.album.size()) == 1);
        // 7001 surviving shows that child 1 in edit mode was the 7002 entry.
        assertEquals("7001", users().read(me.id, m -> m.album.get(0)[0]));
        await("grid", () -> urls(grid).size() == 1);
    }

    /** Taps the add tile and the chooser's option; returns the screen that was asked for. */
    private static ShadowActivity.IntentForResult choose(MyAlbumActivity album, RecyclerView grid, int option) {
        // Child 0 of the grid is the add tile; the popup's list also needs a layout before its
        // option rows exist. Option 1 leads to request code 261 and option 0 to 260, as the test
        // asserts.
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
        uploadsGoToTheServer();
        MyAlbumActivity album = launch(MyAlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAlbumActivity.class).putExtra("userId", me.id));
        RecyclerView grid = view(album, "recyclerView");
        // An empty album still has one adapter item, the tile that choose taps, while urls would
        // return an empty list.
        await("empty album", () -> grid.getAdapter().getItemCount() == 1);

        // an upload the file host refuses ends with the uploading dialog gone
        System.setProperty("qiniu.upload.url", server.origin() + "/nowhere");
        // The upload URL property now names a path the server does not serve, so this pick's
        // upload fails; it is restored to server.uploadUrl() right after the dialog closes.
        ShadowActivity.IntentForResult refused = choose(album, grid, 1);
        shadowOf(album).receiveResult(refused.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(photo("p0.png")))));
        await("the dialog gone", () -> !ShadowDialog.getLatestDialog().isShowing());
        System.setProperty("qiniu.upload.url", server.uploadUrl());

        ShadowActivity.IntentForResult picker = choose(album, grid, 1);
        assertEquals(261, picker.requestCode);
        // The picker result carries file paths under selectItems, here two, so two uploads are
        // expected.
        shadowOf(album).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(photo("p1.png"), photo("p2.png")))));
        // Two and not three: the refused upload added no entry.
        await("two pictures on the server", () -> users().read(me.id, m -> m.album.size()) == 2);
        await("grid", () -> urls(grid).size() == 2);

        ShadowActivity.IntentForResult camera = choose(album, grid, 0);
        assertEquals(260, camera.requestCode);
        // The camera result carries one path under imagePath instead of a list.
        shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("imagePath", photo("shot.png")));
        // Three entries: two picked and one shot.
        await("the photo on the server", () -> users().read(me.id, m -> m.album.size()) == 3);
        // The last path segment of each album URL is looked up as a key in the server's file
        // store; three trues mean every entry points to an uploaded file.
        assertEquals(Arrays.asList(true, true, true), users().read(me.id, m -> m.album.stream()
                .map(p -> server.file(p[1].substring(p[1].lastIndexOf('/') + 1)) != null).collect(Collectors.toList())));
    }

    @Test
    public void picturesAreViewedLargeAndOneBecomesTheBackground() {
        Account me = signedIn(newPhone());
        Account dee = member("Dee" + me.id, 2, 26, "成都");
        users().update(me.id, m -> {
            m.album.add(new String[]{"7101", server.origin() + "/download/a.png"});
            m.album.add(new String[]{"7102", server.origin() + "/download/b.png"});
        });
        // Dee's single picture is used later to view someone else's album from her profile.
        users().update(dee.id, m -> m.album.add(new String[]{"7201", server.origin() + "/download/d.png"}));
        MyAlbumActivity album = launch(MyAlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAlbumActivity.class).putExtra("userId", me.id));
        RecyclerView grid = view(album, "recyclerView");
        await("pictures", () -> urls(grid).size() == 2);
        layout(grid);
        // Child 2 is the second picture because child 0 is the add tile; the pager title 2/2
        // confirms this.
        grid.getChildAt(2).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(515, preview.requestCode);
        // The preview was started for a result, so the large view is launched from that intent by
        // hand.
        ShowAlbumImagesActivity large = launch(ShowAlbumImagesActivity.class, preview.intent);
        assertEquals("2/2", text(large.getWindow().getDecorView(), "pagertitle"));
        touch(view(large, "item_confirm"));
        // Confirming stores the shown picture's URL, data index 1, as backgroundImgUrl on the
        // server profile.
        await("background", () -> urls(grid).get(1).equals(users().read(me.id, m -> m.profile.get("backgroundImgUrl"))));
        await("result", () -> shadowOf(large).getResultCode() == Activity.RESULT_OK);

        android.os.Bundle extras = new android.os.Bundle();
        extras.putLong("userId", dee.id);
        MemberInfoActivity profile = (MemberInfoActivity) openRoute("/user/MemberInfoActivity", extras, MemberInfoActivity.class);
        ((androidx.viewpager.widget.ViewPager) view(profile, "viewPager")).setCurrentItem(2);
        // Page 2 of the profile pager is the album tab; settle lets the switch finish before
        // AlbumFragment's view is looked up.
        settle();
        RecyclerView deeGrid = (RecyclerView) view(fragment(profile, AlbumFragment.class).getView(), "recyclerView");
        await("her album", () -> urls(deeGrid).size() == 1);
        layout(deeGrid);
        // Empties the started-activity record so nextStarted returns the intent from this click.
        clearStarted();
        deeGrid.getChildAt(0).performClick();
        // Child 0 is her only picture here, and the viewer receives the full URL list under
        // imageUrls.
        assertEquals(Arrays.asList(server.origin() + "/download/d.png"), nextStarted().getStringArrayListExtra("imageUrls"));

        // The bundle is reused, so it still holds userId next to bigImageUrl.
        extras.putString("bigImageUrl", server.origin() + "/download/gift.png");
        BigImageActivity big = (BigImageActivity) openRoute("/user/BigImageActivity", extras, BigImageActivity.class);
        click(big, "iv_bigImage");
        assertEquals(true, big.isFinishing());
    }
}
