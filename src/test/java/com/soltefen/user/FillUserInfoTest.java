package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.soltefen.user.mvp.ui.activity.FillUserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.Account;

public class FillUserInfoTest extends UserTestBase {

    @Test
    public void profileFilledInAfterRegistering() {
        Account me = signedIn(newPhone());
        Activity fill = openRoute("/user/FillUserInfoActivity", new Bundle(), FillUserInfoActivity.class);
        settle();
        type(fill, "et_nickname", "莉莉");
        ((RadioButton) view(fill, "rbtn_girl")).setChecked(true);
        click(fill, "tv_birthday");
        click(fill, "btnSubmit");
        await("birthday", () -> !text(fill.getWindow().getDecorView(), "tv_birthday").isEmpty());
        click(fill, "tv_area");
        await("area picker", () -> fill.getWindow().getDecorView().findViewById(fill.getResources().getIdentifier("btnSubmit", "id", fill.getPackageName())) != null);
        click(fill, "btnSubmit");
        await("area", () -> !text(fill.getWindow().getDecorView(), "tv_area").isEmpty());
        click(fill, "tv_appearance");
        AlertDialog looks = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(looks.getListView()).performItemClick(0);
        click(fill, "btn_complete");
        await("completed", () -> users().read(me.id, m -> m.completeStatus) == 1);
        synchronized (server) {
            assertEquals("莉莉", me.nickname);
            assertEquals(2, me.sex);
        }
    }
}
