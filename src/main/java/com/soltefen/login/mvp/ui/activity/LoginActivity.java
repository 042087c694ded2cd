/*
 * Runs the entry sign-in screen: a looping background video on a SurfaceView, WeChat, phone and
 * visitor sign-in buttons, an offline notice and an update prompt. WeChat sign-in sends an SDK
 * auth request, and the result comes back as a WxAuthEvent on the event bus; a success code goes
 * to LoginPresenter.bindWeixin. Intent extras, at start and in onNewIntent, trigger logout and an
 * offline explanation. onResume, onStop and onDestroy resume, pause and release the shared
 * MediaPlayer.
 */
package com.soltefen.login.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.login.R;
import com.soltefen.login.R2;
import com.soltefen.login.di.component.DaggerLoginComponent;
import com.soltefen.login.mvp.contract.LoginContract;
import com.soltefen.login.mvp.presenter.LoginPresenter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.dialog.PublicConfirmDialog;
import me.jessyan.armscomponent.commonres.view.dialog.PublicVersionUpdateDialog;
import me.jessyan.armscomponent.commonsdk.entity.AppVersionInfo;
import me.jessyan.armscomponent.commonsdk.entity.WxAuthEvent;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;
import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;

import org.simple.eventbus.Subscriber;

/**
 * Des: 登录
 */
@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {

    @Inject
    AppManager appManager;
    private Context context;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private long lastBackPressTime;
    private LoadingDialog loadingDialog;
    private PublicConfirmDialog offlineDialog;
    private PublicVersionUpdateDialog versionUpdateDialog;
    /**
     * Last version info from the presenter. While it is null, each onResume asks for a new check.
     */
    private AppVersionInfo versionInfo;
    /**
     * Shared by the surface callback and the lifecycle methods; null once released.
     */
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;

    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // surfaceCreated can run more than once over the activity's life, so any earlier
            // player is released before a new one is made.
            releaseMediaPlayer();
            // MediaPlayer.create returns a player that is already prepared, so it can be started
            // right away.
            mediaPlayer = MediaPlayer.create(context, R.raw.login_video_bg);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.start();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });
            //视频播放（播放完成后，再循环播放）
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When the first run ends, playback restarts and looping is turned on, so
                    // later runs repeat without coming back to this listener.
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                }
            });
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) { }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        // The callback is registered here, so the video starts only once the layout's surface
        // exists.
        surfaceHolder = ((SurfaceView) findViewById(R.id.sv_video_bg)).getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarLightMode(this, true);
        Bundle bundle = getIntent().getExtras();
        // Any non-empty extras bundle is treated as a reason for being sent offline and goes to
        // showOfflineReason.
        if (null != bundle && !bundle.isEmpty()) {
            showOfflineReason(bundle);
        }
        mPresenter.initialize();
    }

    @OnClick({R2.id.btn_wx_login, R2.id.btn_phone_login, R2.id.btn_visitor_login})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.btn_wx_login) {
            loginWithWeChat();
        } else if (i == R.id.btn_phone_login) {
            // The phone and visitor routes both finish this screen after starting the next one, so
            // back does not return here.
            ArmsUtils.startActivity(AccountLoginActivity.class);
            killMyself();
        } else if (i == R.id.btn_visitor_login) {
            ArouterUtils.startActivity(context, "/app/Main1Activity");
            killMyself();
        }
    }

    /**
     * Called by the event bus when a WxAuthEvent is posted. Only type 1 events are acted on; all
     * others are ignored.
     */
    @Subscriber
    private void onEventMainThread(WxAuthEvent wxAuthEvent) {
        int type = wxAuthEvent.getType();
        Log.i("wx_auth", "收到eventbus请求 type:" + type + "~errcode:" + wxAuthEvent.getErrCode());
        // 授权
        if (type == 1) {
            switch (wxAuthEvent.getErrCode()) {
            case BaseResp.ErrCode.ERR_OK:// 授权成功
                showMessage("授权成功~~");
                // Only a successful result passes its code on to the presenter's bindWeixin; every
                // other result just shows a toast.
                mPresenter.bindWeixin(wxAuthEvent.getCode());
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:// 用户拒绝授权
                showMessage("用户拒绝授权~~");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:// 用户取消
                showMessage("用户取消~~");
                break;
            default:
                showMessage("错误代码:" + wxAuthEvent.getErrCode());
                break;
            }
        }
    }

    /**
     * Registers the app with the SDK and, if WeChat is installed, sends an authorization request
     * with scope snsapi_userinfo. The reply arrives later as a WxAuthEvent, not as a return value.
     * If WeChat is not installed, nothing is sent and no message is shown.
     */
    private void loginWithWeChat() {
        String wechatAppID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(context, wechatAppID, true);
        // 将该app注册到微信
        api.registerApp(wechatAppID);
        // 判断是否安装微信
        if (api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = String.valueOf(System.currentTimeMillis());
            api.sendReq(req);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (null != bundle && !bundle.isEmpty()) {
            showOfflineReason(bundle);
        }
    }

    @Override
    public void onBackPressed() {
        long l = System.currentTimeMillis();
        // Two presses within 2000 ms exit. A press at 10,000 ms shows the hint and stores that
        // time. A press at 11,500 ms (1,500 apart) falls through to the normal back action. A
        // press at 12,500 ms (2,500 apart) shows the hint again and restarts the window.
        if (l - lastBackPressTime > 2000) {
            ArmsUtils.makeText(getApplicationContext(), "再按一次退出" + ArmsUtils.getString(getApplicationContext(), R.string.public_app_name));
            lastBackPressTime = l;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Being sent offline ends the session, so the user has to sign in again. Flags are checked in
     * a fixed order, so only the first true one picks the message. Non-empty
     * extras with none of these flags show the network-error text.
     */
    private void showOfflineReason(Bundle bundle) {
        // The presenter logs out before any dialog appears, whatever the reason.
        mPresenter.logout();
        if (bundle.getBoolean("token_overdue", false)) {
            showOfflineDialog(getString(R.string.login_token_overdue));
        } else if (bundle.getBoolean("conflict", false)) {
            showOfflineDialog(getString(R.string.login_connect_conflict));
        } else if (bundle.getBoolean("account_removed", false)) {
            showOfflineDialog(getString(R.string.login_user_remove));
        } else if (bundle.getBoolean("user_forbidden", false)) {
            showOfflineDialog(getString(R.string.login_user_forbidden));
        } else {
            showOfflineDialog(getString(R.string.login_network_error));
        }
    }

    /**
     * The dialog is built only once, so its content is set again on every call; the builder's
     * content only ever holds the first reason.
     */
    private void showOfflineDialog(String reason) {
        if (offlineDialog == null) {
            offlineDialog = new PublicConfirmDialog()
                    .setTitle("下线通知")
                    .setContent(reason)
                    .setSubmitButton("确认", new PublicConfirmDialog.ButtonClickCallback() {
                        @Override
                        public void onClick2(DialogFragment dialogFragment, View v) {
                            dialogFragment.dismiss();
                        }
                    });
        }
        offlineDialog.setContent(reason);
        // Not cancelable, so only the confirm button closes it.
        offlineDialog.setCancelable(false);
        // An already added fragment cannot be shown again, so a second notice while one is open is
        // not shown a second time.
        if (!offlineDialog.isAdded()) {
            offlineDialog.show(getSupportFragmentManager(), "Offline notice");
        }
    }

    @Override
    public void showUpdate(AppVersionInfo appVersionInfo) {
        // Stored so onResume can show the prompt again without asking the presenter.
        this.versionInfo = appVersionInfo;
        if (versionUpdateDialog == null) {
            versionUpdateDialog = new PublicVersionUpdateDialog(appVersionInfo);
        } else {
            versionUpdateDialog.setVersionInfo(appVersionInfo);
        }
        if (versionUpdateDialog != null && !versionUpdateDialog.isVisible()) {
            versionUpdateDialog.show(getSupportFragmentManager(), "versionUpdateDialog");
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onImLoginSuccess() {
        ArouterUtils.startActivity(context, "/app/Main1Activity");
        killMyself();
    }

    private void setLoadingVisible(boolean visible){
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (visible) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes every other activity tracked by the app manager and keeps LoginActivity, so
        // this screen is the only one left.
        appManager.killAll(new Class[]{LoginActivity.class});
        // surfaceView 播放背景视频
        // 视频播放
        if (mediaPlayer != null) {
            // Resumes the video paused in onStop. Before the surface exists the player is still
            // null, and the surface callback starts it instead.
            if(mediaPlayer.isPlaying() == false) {
                mediaPlayer.start();
            }
        }

        // With no stored info, the presenter is asked for a check. Otherwise the prompt reappears
        // only when the dialog exists, is not already visible and getUpdateStatus() is 1.
        if (versionInfo == null) {
            mPresenter.checkAppVersion();
        } else {
            if (versionUpdateDialog != null && !versionUpdateDialog.isVisible() && versionInfo.getUpdateStatus() == 1) {
                showUpdate(versionInfo);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mediaPlayer != null){
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity is torn down, so its native resources do not
        // outlive the screen.
        releaseMediaPlayer();
        super.onDestroy();
    }

    @Override
    public void onCodeSent() { }

    @Override
    public void onCodeSendFailed() { }
}
