package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.soltefen.user.mvp.ui.activity.EditMemberInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import server.Account;

public class EditProfileTest extends UserTestBase {

    @Test
    public void editedProfileIsSavedOnTheServer() {
        Account me = signedIn(newPhone());
        EditMemberInfoActivity edit = launch(EditMemberInfoActivity.class, new Intent());
        click(edit, "ll_height");
        AlertDialog heights = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(heights.getListView()).performItemClick(20);
        assertEquals("170", text(edit.getWindow().getDecorView(), "tv_height"));
        click(edit, "public_rl_complete");
        await("saved", () -> "170".equals(users().read(me.id, m -> m.profile.get("stature"))));
        await("cached", () -> "170".equals(UserCache.getInstance().getUserInfo().getStature()));
    }
}
