/*
 * Walks the settings screen from load to logout. It turns off video calls, picks a voice charge
 * that goes for review, and opens the privacy page and the phone screen. It also clears the cache
 * and binds WeChat through the WeChat answer screen. It then logs out twice between accounts,
 * checking that a visitor gets the sign-in dialog and not an expiry toast. `quit` and `signIn`
 * chain so one test can hand the phone from account to account.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.chat.EMClient;
import com.soltefen.login.mvp.ui.activity.AccountLoginActivity;
import com.soltefen.mulan7039.mvp.ui.activity.Main1Activity;
import com.soltefen.login.mvp.ui.activity.LoginActivity;
import com.soltefen.user.mvp.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import me.jessyan.armscomponent.commonres.ui.WebviewHtmlActivity;
import me.jessyan.armscomponent.commonres.view.dialog.PublicNoLoginDialog;
import server.Account;

public class SettingsTest extends UserTestBase {

    @Test
    public void settingsSaveSwitchesAndChargesShowPagesAndLogOut() {
        // An IM sign-in is needed because `signIn` later checks the IM user.
        Account me = imSignedIn(newPhone());
        synchronized (server) {
            me.sex = 2;
        }
        SettingActivity settings = launch(SettingActivity.class, new Intent());
        // Waiting for the phone number shows the member data has loaded.
        await("settings", () -> ((TextView) view(settings, "tv_phone_number")).getText().toString().equals(me.phoneNumber));
        assertEquals("设置", ((TextView) view(settings, "public_toolbar_title")).getText().toString());
        Switch video = view(settings, "switch_video_call");
        assertTrue(video.isChecked());

        // The switch is marked pressed, as a touch would, before it is clicked.
        video.setPressed(true);
        video.performClick();
        await("video calls off", () -> users().read(me.id, m -> m.isVideo) == 0);

        click(settings, "tv_voice_charge");
        AlertDialog charges = (AlertDialog) ShadowDialog.getLatestDialog();
        // The third item in the charge list asks for 10. It is stored as the pending charge and
        // shown as under review.
        shadowOf(charges.getListView()).performItemClick(2);
        await("voice charge sent for review", () -> users().read(me.id, m -> m.newVoiceCharge) == 10f);
        await("shown", () -> ((TextView) view(settings, "tv_voice_charge")).getText().toString().contains("审核中 10"));

        // Empties the started queue so the privacy page intent is the next one.
        clearStarted();
        click(settings, "tv_privacy_policy");
        Intent[] page = new Intent[1];
        await("privacy page", () -> (page[0] = nextStarted()) != null);
        assertEquals(WebviewHtmlActivity.class.getName(), page[0].getComponent().getClassName());
        assertTrue(String.valueOf(page[0].getExtras()).contains("隐私政策"));

        // The phone row opens the member-info edit screen with my number in its extras.
        touch(view(settings, "tv_phone_number"));
        Intent phone = nextStarted();
        assertEquals(com.soltefen.user.mvp.ui.activity.ModifyMemberInfoActivity.class.getName(), phone.getComponent().getClassName());
        assertTrue(String.valueOf(phone.getExtras()).contains(me.phoneNumber));

        click(settings, "tv_clear_cache");
        awaitToast("清理完成");

        // WeChat answers the bind request the settings screen sent; the server binds that WeChat user.
        click(settings, "rl_modify_wechat_number");
        // A successful WeChat auth response (error code 0), carrying the code the server issued
        // for that openid.
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp auth = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        auth.errCode = 0;
        auth.code = server.wechatAuthorize("wx-" + me.id);
        launch(com.soltefen.mulan7039.wxapi.WXEntryActivity.class, weChatAnswers(com.soltefen.mulan7039.wxapi.WXEntryActivity.class, auth));
        await("WeChat bound", () -> ((TextView) view(settings, "tv_wechat_number")).getText().toString().equals("已绑定"));
        assertEquals("wx-" + me.id, server.account(me.phoneNumber).openid);
        // Binding leaves the stored token equal to my current one.
        assertEquals(me.token, SPUtils.getInstance("share_data").getString("token"));

        ShadowLooper.idleMainLooper();
        // Another member signs in on this phone after 退出登录. After the next 退出登录 a visitor
        // sees nothing of that member and is asked to sign in on 我的; the first member signs in.
        Account ann = server.addAccount(newPhone(), "123456");
        // Logging out goes to the login screen, where the second account signs in.
        signIn(quit(settings), ann);
        // A fresh settings screen logs the second account out, then the visitor button opens the
        // main screen without an account.
        touch(view(quit(launch(SettingActivity.class, new Intent())), "btn_visitor_login"));
        Main1Activity visitor = (Main1Activity) awaitStarted(Main1Activity.class);
        clickTab(visitor, "我的");
        await("sign-in dialog", () -> visitor.getSupportFragmentManager().findFragmentByTag("No Login") instanceof PublicNoLoginDialog);
        settle();
        // The visitor must get the sign-in dialog, not an expired-session toast.
        assertNotEquals("登录已过期，请重新登录", latestToast());
        touch(view(((PublicNoLoginDialog) visitor.getSupportFragmentManager().findFragmentByTag("No Login")).getView(), "btnSubmit"));
        // The dialog's button leads to the login screen, where the first account signs in again.
        signIn((LoginActivity) awaitStarted(LoginActivity.class), me);
    }

    /** 退出登录 on the settings screen, which opens the login screen with no stored token. */
    private static LoginActivity quit(SettingActivity settings) {
        // Logging out asks for confirmation. The positive button opens the login screen and leaves
        // an empty token in `share_data`.
        touch(view(settings, "btn_quit_login"));
        android.app.AlertDialog quit = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        touch(quit.getButton(DialogInterface.BUTTON_POSITIVE));
        LoginActivity login = (LoginActivity) awaitStarted(LoginActivity.class);
        assertEquals("", SPUtils.getInstance("share_data").getString("token"));
        return login;
    }

    /** The member signs in by phone number from the login screen and reaches the main screen. */
    private static void signIn(LoginActivity login, Account next) {
        // Signs in with 123456, the password `addAccount` is given in these tests. Reaching the
        // main screen must switch the IM user to this account.
        touch(view(login, "btn_phone_login"));
        AccountLoginActivity screen = (AccountLoginActivity) awaitStarted(AccountLoginActivity.class);
        type(screen, "et_phone_number", next.phoneNumber);
        type(screen, "et_password", "123456");
        touch(view(screen, "btn_login"));
        awaitStarted(Main1Activity.class);
        assertEquals(next.imId, EMClient.getInstance().getCurrentUser());
    }
}
