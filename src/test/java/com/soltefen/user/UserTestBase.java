package com.soltefen.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soltefen.mulan7039.AppTestBase;
import com.soltefen.mulan7039.mvp.ui.activity.Main1Activity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import server.Account;
import server.UserPart;

import static org.robolectric.Shadows.shadowOf;

/** Members on the server stand-in, the main screen and what its grids and lists show. */
public abstract class UserTestBase extends AppTestBase {
    private static int nextPhone = 5000;

    protected static String newPhone() {
        return "1391111" + (nextPhone++);
    }

    protected static UserPart users() {
        return server.part(UserPart.class);
    }

    /** Another member on the server. */
    protected static Account member(String nickname, int sex, int age, String city) {
        Account a = server.addAccount(newPhone(), "123456");
        synchronized (server) {
            a.nickname = nickname;
            a.sex = sex;
            a.age = age;
        }
        users().update(a.id, m -> {
            m.city = city;
            m.province = city;
        });
        return a;
    }

    /** A picture file on the phone, as a camera, a cropper or the gallery leaves one. */
    protected static String photo(String name) throws java.io.IOException {
        java.io.File f = name.startsWith("/") ? new java.io.File(name) : new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Uploads go to the server stand-in's file host; the main screen fetches where files then show. */
    protected static void uploadsGoToTheServer() {
        System.setProperty("qiniu.upload.url", server.uploadUrl());
        mainScreen();
        await("the upload settings", () -> server.filesUrl().equals(com.blankj.utilcode.util.SPUtils.getInstance("share_data").getString("qiniu_url")));
    }

    protected static Main1Activity mainScreen() {
        return launch(Main1Activity.class, new Intent());
    }

    /** The nicknames a member list or grid shows. */
    protected static List<String> nicknames(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((UserInfo) o).getNickname());
        }
        return out;
    }

    /** Drags a picker wheel up by that many rows, as a finger does, and lets it settle there. */
    protected static void turn(View wheel, int rows) {
        drag(wheel, -rows * wheel.getHeight() / 5f);
    }

    /** The content of the popup window shown last. */
    protected static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The next screen the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void clearStarted() {
        while (nextStarted() != null) { }
    }

    protected static View latestPopupOrNull() {
        android.widget.PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w == null ? null : w.getContentView();
    }

    /** Opens a screen by its route, as other parts do, and brings it up. */
    protected static Activity openRoute(String path, android.os.Bundle extras, Class<? extends Activity> screen) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return awaitStarted(screen);
    }

    /** Presses the confirm button of the dialog fragment shown under that tag. */
    protected static void confirm(FragmentActivity activity, String tag) {
        await("dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        await("dialog shown", () -> d.getDialog() != null);
        view(d.getDialog().getWindow().getDecorView(), "btnSubmit").performClick();
    }
}
