/*
 * Drives the login module end to end as a user would, using AppTestBase's helpers to type into
 * views by id, click them, wait for toasts and started activities, and read the local server. Each
 * test seeds the server with an account under a fresh phone number and walks the screens in order;
 * awaitStarted launches each next screen only after it sees the app's intent for it. Most tests
 * end by checking the three places a sign-in is held: the user cache, the stored token and the IM
 * user. The last two force a sign-out instead and read the reason the login screen shows.
 */
package com.soltefen.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.utils.ArmsUtils;
import com.soltefen.mulan7039.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.schedulers.Schedulers;
import me.jessyan.armscomponent.commonres.view.dialog.PublicConfirmDialog;
import me.jessyan.armscomponent.commonres.view.dialog.PublicVersionUpdateDialog;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;

import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMServer;
import com.soltefen.login.mvp.ui.activity.AccountLoginActivity;
import com.soltefen.login.mvp.ui.activity.EnterVerifyCodeActivity;
import com.soltefen.login.mvp.ui.activity.ForgotPasswordActivity;
import com.soltefen.login.mvp.ui.activity.LoginActivity;
import com.soltefen.login.mvp.ui.activity.RegisterActivity;
import com.soltefen.mulan7039.AppTestBase;
import com.soltefen.mulan7039.mvp.ui.activity.Main1Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import server.Account;

public class LoginJobsTest extends AppTestBase {
    /**
     * Counter behind newPhone; it is static and never reset, so the first call in the class gives
     * "13800001000", the next "13800001001", and so on.
     */
    private static int nextPhone = 1000;

    private static String newPhone() {
        return "1380000" + (nextPhone++);
    }

    /**
     * awaitStarted both consumes the app's started intent and launches that activity itself, which
     * is why the cast to AccountLoginActivity holds.
     */
    private static AccountLoginActivity openAccountLogin() {
        LoginActivity login = launch(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        click(login, "btn_phone_login");
        return (AccountLoginActivity) awaitStarted(AccountLoginActivity.class);
    }

    /**
     * A sign-in counts only if all three stores match the server's account: the cached user id,
     * the token in the "share_data" preferences, and the current IM user.
     */
    private static void assertSignedIn(Account account) {
        assertEquals(account.id, UserCache.getInstance().getUserId());
        assertEquals(account.token, SPUtils.getInstance("share_data").getString("token"));
        assertEquals(account.imId, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void passwordLogin() {
        Account account = server.addAccount(newPhone(), "123456");
        AccountLoginActivity screen = openAccountLogin();
        type(screen, "et_phone_number", account.phoneNumber);
        type(screen, "et_password", "654321");
        click(screen, "btn_login");
        // A wrong password must leave no cached user, so the second attempt below starts signed
        // out on the same screen.
        awaitToast("密码错误");
        assertNull(UserCache.getInstance().getUserInfo());

        type(screen, "et_password", "123456");
        click(screen, "btn_login");
        awaitStarted(Main1Activity.class);
        assertSignedIn(account);
    }

    @Test
    public void smsCodeLogin() {
        Account account = server.addAccount(newPhone(), "123456");
        AccountLoginActivity screen = openAccountLogin();
        // Switches the screen to code login; from here btn_login sends an SMS code instead of
        // checking a password.
        click(screen, "tv_login_type");
        type(screen, "et_phone_number", account.phoneNumber);
        click(screen, "btn_login");
        awaitToast("验证码已发送");
        EnterVerifyCodeActivity codeScreen = (EnterVerifyCodeActivity) awaitStarted(EnterVerifyCodeActivity.class);
        TextView resend = view(codeScreen, "btn_get_verify_code");
        // During the resend countdown the button is disabled and its text ends in the seconds unit
        // "s".
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString().endsWith("s"));

        String code = server.lastSmsCode(account.phoneNumber);
        // Picks a code that surely differs from the real one: 111111 if the server issued 000000,
        // otherwise 000000. No button is pressed because the screen checks the code once it is
        // typed.
        type(codeScreen, "et_auth_code", code.equals("000000") ? "111111" : "000000");
        awaitToast("验证码错误");
        type(codeScreen, "et_auth_code", code);
        awaitStarted(Main1Activity.class);
        assertSignedIn(account);
    }

    @Test
    public void register() {
        AccountLoginActivity login = openAccountLogin();
        click(login, "tv_register");
        RegisterActivity screen = (RegisterActivity) awaitStarted(RegisterActivity.class);
        String phone = newPhone();
        // The checks fire in form order: a five-digit phone is refused before any code is sent,
        // then an empty code, a short password and a mismatched confirmation; each step fixes one
        // field and retries.
        type(screen, "et_phone_number", "12345");
        click(screen, "btn_get_verify_code");
        awaitToast("手机号不能为空/不可用!");
        type(screen, "et_phone_number", phone);
        click(screen, "btn_get_verify_code");
        awaitToast("验证码已发送");
        click(screen, "btn_register");
        awaitToast("验证码不能为空/不可用!");
        type(screen, "et_verification_code", server.lastSmsCode(phone));
        type(screen, "et_password", "12345");
        click(screen, "btn_register");
        awaitToast("请输入6位密码!");
        type(screen, "et_password", "123456");
        type(screen, "et_confirm_password", "123457");
        click(screen, "btn_register");
        awaitToast("确认密码不一致!");
        type(screen, "et_confirm_password", "123456");
        click(screen, "btn_register");
        awaitStarted(Main1Activity.class);
        // The account did not exist before this test; server.account(phone) finds the one the
        // registration created.
        assertSignedIn(server.account(phone));
    }

    @Test
    public void forgotPassword() {
        Account account = server.addAccount(newPhone(), "123456");
        AccountLoginActivity login = openAccountLogin();
        click(login, "tv_forgot_pwd");
        ForgotPasswordActivity screen = (ForgotPasswordActivity) awaitStarted(ForgotPasswordActivity.class);
        type(screen, "et_phone_number", account.phoneNumber);
        click(screen, "btn_get_verify_code");
        awaitToast("验证码已发送");
        type(screen, "et_verification_code", server.lastSmsCode(account.phoneNumber));
        type(screen, "et_password", "888888");
        type(screen, "et_confirm_password", "888888");
        click(screen, "btn_confirm");
        awaitToast("密码修改成功");
        // await also destroys finished screens, leaving the same AccountLoginActivity in front for
        // the retries below.
        await("the reset screen to close", screen::isFinishing);

        type(login, "et_phone_number", account.phoneNumber);
        type(login, "et_password", "123456");
        click(login, "btn_login");
        // The old password must now fail and the new one succeed, which proves the reset reached
        // the server.
        awaitToast("密码错误");
        type(login, "et_password", "888888");
        click(login, "btn_login");
        awaitStarted(Main1Activity.class);
        assertSignedIn(account);
    }

    @Test
    public void aStoredSessionGoesStraightToTheMainScreen() {
        // signedIn stores a token and profile before launch, so the login screen forwards to the
        // main screen and finishes itself without any input.
        signedIn(newPhone());
        LoginActivity login = launch(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        awaitStarted(Main1Activity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void visitorEntry() {
        LoginActivity login = launch(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        click(login, "btn_visitor_login");
        awaitStarted(Main1Activity.class);
        assertTrue(login.isFinishing());
        assertNull(UserCache.getInstance().getUserInfo());
    }

    @Test
    public void backTwiceExits() {
        LoginActivity login = launch(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        // The first back press only shows the exit hint and keeps the screen; the second finishes
        // it.
        login.onBackPressed();
        assertEquals("再按一次退出木兰", latestToast());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatLogin() {
        LoginActivity login = launch(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        click(login, "btn_wx_login");
        // WeChat is not installed here, so the SDK sends nothing and no screen opens.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // weChatAnswers builds the intent WeChat would deliver; a cancelled answer makes the entry
        // screen finish at once and show the cancel toast.
        WXEntryActivity entry = launch(WXEntryActivity.class, weChatAnswers(WXEntryActivity.class, cancelled));
        assertTrue(entry.isFinishing());
        awaitToast("用户取消~~");

        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        // The server issues an authorization code for a new openid; after the app exchanges it,
        // the token it stored identifies the account, whose wechatStatus must be 1.
        ok.code = server.wechatAuthorize("wx-openid-" + newPhone());
        launch(WXEntryActivity.class, weChatAnswers(WXEntryActivity.class, ok));
        awaitStarted(Main1Activity.class);
        Account account = server.accountByToken(SPUtils.getInstance("share_data").getString("token"));
        assertEquals(1, account.wechatStatus);
        assertSignedIn(account);
    }

    @Test
    public void versionCheck() {
        server.setVersion(1, "1.0", "无", 0);
        LoginActivity same = launch(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        // settle rather than await, since the check is for a dialog that must not appear: it idles
        // half a second, then confirms none was added.
        settle();
        assertNull(same.getSupportFragmentManager().findFragmentByTag("versionUpdateDialog"));
        // Finishing lets the next await destroy this screen before the second launch.
        same.finish();

        server.setVersion(2, "2.0", "修复问题", 1);
        LoginActivity login = launch(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        await("the update dialog", () -> login.getSupportFragmentManager().findFragmentByTag("versionUpdateDialog") != null);
        PublicVersionUpdateDialog dialog = (PublicVersionUpdateDialog) login.getSupportFragmentManager().findFragmentByTag("versionUpdateDialog");
        ShadowLooper.idleMainLooper();
        // For the second server version the dialog cannot be dismissed and hides its cancel
        // button.
        assertFalse(dialog.isCancelable());
        assertEquals(View.GONE, dialog.getDialog().findViewById(me.jessyan.armscomponent.commonres.R.id.btnCancel).getVisibility());
        dialog.getDialog().findViewById(me.jessyan.armscomponent.commonres.R.id.btnSubmit).performClick();
        DownloadManager downloads = (DownloadManager) login.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The request id is not known here, so ids are scanned from 0 until the one request turns
        // up; the count check above ensures there is one to find.
        DownloadManager.Request request = null;
        for (long id = 0; request == null; id++) {
            request = shadowOf(downloads).getRequest(id);
        }
        assertEquals(server.origin() + "/download/app.apk", shadowOf(request).getUri().toString());
    }

    /** The member signs in with their password and the main screen shows them online. */
    private static Main1Activity mainScreenOf(Account account) {
        // Logs in with 123456, so callers must create the account with that password. Waiting
        // until the presence server sees the member connected makes the later disconnect check
        // meaningful.
        AccountLoginActivity screen = openAccountLogin();
        type(screen, "et_phone_number", account.phoneNumber);
        type(screen, "et_password", "123456");
        click(screen, "btn_login");
        Main1Activity main = (Main1Activity) awaitStarted(Main1Activity.class);
        await("online", () -> server.presence().connected(account.id));
        return main;
    }

    /** The login screen opened for a signed-out member: what 下线通知 says, after the app signed them out. */
    private static String offlineReason(Account account) {
        // The app answers a forced sign-out by starting the login screen; idling lets its
        // offline-notice dialog fragment attach before it is looked up by tag.
        LoginActivity login = (LoginActivity) awaitStarted(LoginActivity.class);
        ShadowLooper.idleMainLooper();
        PublicConfirmDialog dialog = (PublicConfirmDialog) login.getSupportFragmentManager().findFragmentByTag("Offline notice");
        TextView content = dialog.getDialog().findViewById(me.jessyan.armscomponent.commonres.R.id.tvContent);
        assertNull(UserCache.getInstance().getUserInfo());
        assertEquals("", SPUtils.getInstance("share_data").getString("token"));
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        // The presence connection must drop too, not only the local state.
        await("offline", () -> !server.presence().connected(account.id));
        return content.getText().toString();
    }

    @Test
    public void offlineNotice() {
        Account account = server.addAccount(newPhone(), "123456");
        Activity main = mainScreenOf(account);

        // After the token expires on the server, any authenticated request sent on a background
        // thread lets the app's own response handling discover it; both outcomes are ignored
        // because the result is read from the login screen.
        server.expireToken(account.token);
        new CommonModel(ArmsUtils.obtainAppComponentFromContext(main).repositoryManager()).getNotice()
                .subscribeOn(Schedulers.io()).subscribe(r -> { }, e -> { });
        assertEquals(main.getString(com.soltefen.login.R.string.login_token_overdue), offlineReason(account));
    }

    @Test
    public void signedInOnAnotherPhone() {
        Account account = server.addAccount(newPhone(), "123456");
        Main1Activity main = mainScreenOf(account);
        // Synchronized on server because its threads read the account while serving requests.
        synchronized (server) {
            account.nickname = "木兰新名";
        }
        clickTab(main, "我的");
        View my = fragment(main, com.soltefen.user.mvp.ui.fragment.MyFragment.class).getView();
        // Seeing the new nickname on the 我的 tab proves the session still works before the IM kick.
        await("my page fetched", () -> text(my, "tv_nickname").equals("木兰新名"));

        // The IM server drops the connection with the another-device error code, which the app
        // must turn into a sign-out.
        EMServer.disconnect(com.hyphenate.EMError.USER_LOGIN_ANOTHER_DEVICE);
        assertEquals("您的账号已在其他设备登录", offlineReason(account));
    }
}
