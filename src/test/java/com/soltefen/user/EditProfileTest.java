/*
 * Tests profile editing: a height picked from a list dialog is saved to the server and to the
 * local UserCache, and an avatar taken from the gallery goes through a crop intent, is compressed
 * and uploaded, while a nickname comes back from a separate screen. Activity results are delivered
 * by hand through the Robolectric shadow, in the order gallery, crop, then nickname. The upload is
 * checked against the bytes the test wrote into the crop output file.
 */
package com.soltefen.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import com.soltefen.user.mvp.ui.activity.EditMemberInfoActivity;
import com.soltefen.user.mvp.ui.activity.ModifyMemberInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import server.Account;

public class EditProfileTest extends UserTestBase {

    @Test
    public void editedProfileIsSavedOnTheServer() {
        Account me = signedIn(newPhone());
        EditMemberInfoActivity edit = launch(EditMemberInfoActivity.class, new Intent());
        touch(view(edit, "tv_height"));
        AlertDialog heights = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 20 of the height list is expected to show as 170.
        shadowOf(heights.getListView()).performItemClick(20);
        assertEquals("170", text(edit.getWindow().getDecorView(), "tv_height"));
        // The saved value is checked first as the server's stature field, then in UserCache.
        click(edit, "public_rl_complete");
        await("saved", () -> "170".equals(users().read(me.id, m -> m.profile.get("stature"))));
        await("cached", () -> "170".equals(UserCache.getInstance().getUserInfo().getStature()));
    }

    @Test
    public void aCroppedAvatarIsUploadedAndANewNicknameComesBack() throws Exception {
        Account me = signedIn(newPhone());
        uploadsGoToTheServer();
        EditMemberInfoActivity edit = launch(EditMemberInfoActivity.class, new Intent());
        click(edit, "iv_avatar");
        RecyclerView options = (RecyclerView) view(latestPopup(), "recyclerView");
        layout(options);
        // Option 1 of the avatar popup starts the gallery with request code 257; its result then
        // starts a crop intent.
        options.getChildAt(1).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(257, gallery.requestCode);
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo("gallery.png")))));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // a cropped picture big enough to be compressed before the upload
        File cropped = new File(crop.intent.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath());
        // Random opaque pixels make a 600x600 PNG that compresses poorly, so the file is large
        // enough to be compressed before upload; seed 3 makes it the same on every run.
        Bitmap noise = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        java.util.Random random = new java.util.Random(3);
        // OR with 0xFF000000 sets the alpha byte to fully opaque.
        for (int y = 0; y < 600; y++) for (int x = 0; x < 600; x++) noise.setPixel(x, y, random.nextInt() | 0xFF000000);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(cropped)) {
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Read before the crop result is delivered, for comparison with both the upload and the
        // file on disk.
        byte[] original = java.nio.file.Files.readAllBytes(cropped.toPath());
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        click(edit, "ll_nickname");
        ShadowActivity.IntentForResult rename = shadowOf(edit).getNextStartedActivityForResult();
        ModifyMemberInfoActivity nickname = launch(ModifyMemberInfoActivity.class, rename.intent);
        type(nickname, "et_nickname", "小满");
        click(nickname, "btn_confirm");
        // The nickname screen was launched separately, so its result code and intent are passed
        // back to the edit screen by hand.
        shadowOf(edit).receiveResult(rename.intent, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        assertEquals("小满", text(edit.getWindow().getDecorView(), "tv_nickname"));
        // Done once a file is on the server and no dialog is still showing.
        await("avatar uploaded", () -> !server.fileKeys().isEmpty() && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
        // the upload is the compressed copy; the cropped file stays as it was
        assertTrue(server.file(server.fileKeys().get(0)).length < original.length);
        assertArrayEquals(original, java.nio.file.Files.readAllBytes(cropped.toPath()));
        click(edit, "public_rl_complete");
        // Saving must bring the new nickname and an avatar URL under the server's files URL into
        // the account.
        await("saved", () -> "小满".equals(me.nickname) && me.avatarUrl != null && me.avatarUrl.startsWith(server.filesUrl()));
    }
}
