package com.soltefen.mulan7039;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.chat.EMServer;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.socket.SocketClient;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import server.Account;
import server.AppServer;
import server.UserPart;

/**
 * Runs the app as the host does (its manifest's Application and routes) against the stand-in
 * servers on this machine, and acts as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static AppServer server;
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    private static int toastsSeen;

    @BeforeClass
    public static void startServers() {
        if (server == null) {
            server = AppServer.start(0);
        }
        System.setProperty("app.server.url", server.baseUrl());
        System.setProperty("app.online.url", server.presence().url());
        screens.clear();
    }

    /** A member who signed in before: the app holds their token and profile. */
    protected static Account signedIn(String mobile) {
        EMServer.reset();
        Account account = server.addAccount(mobile, "123456");
        server.signIn(account);
        SPUtils.getInstance("share_data").put("token", account.token);
        UserInfo user = new UserInfo();
        user.setId(account.id);
        user.setImId(account.imId);
        user.setNickname(account.nickname);
        UserCache.getInstance().setUserInfo(user);
        return account;
    }

    /** A signed-in member whose app signed into IM through the IM service, as at login. */
    protected static Account imSignedIn(String mobile) {
        Account me = signedIn(mobile);
        IMService im = (IMService) ARouter.getInstance().build("/im/service/IMService").navigation();
        im.sendMessage2(me.imId, me.imPwd).blockingFirst();
        EMServer.awaitIdle();
        return me;
    }

    /** The newest row of the member's 账单 on the server: its title and money. */
    protected static String lastBill(Account member) {
        return server.part(UserPart.class).read(member.id, m -> m.balanceLog.isEmpty() ? null : m.balanceLog.get(0)[0] + " " + m.balanceLog.get(0)[2]);
    }

    /** What WeChat sends back to the app's entry activity after the user answered a request. */
    protected static Intent weChatAnswers(Class<? extends Activity> entry, BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 0x27000D41;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry);
        intent.putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        return intent;
    }

    /** Lets the main looper and the background requests run until the condition holds. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            destroyFinished();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Gives requests that should change nothing half a second to do so. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Recreates a launched screen as a rotation would, and returns the new instance. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreate(T screen) {
        for (ActivityController<?> controller : screens) {
            if (controller.get() == screen) return (T) controller.recreate().get();
        }
        throw new AssertionError(screen + " was not launched");
    }

    /**
     * Each test starts on a freshly installed app and fresh servers: the preferences, the signed-in
     * user, the IM and the server state of an earlier test outlive its Application here.
     */
    @Before
    public void freshInstall() {
        toastsSeen = 0;
        server.reset();
        SPUtils.getInstance("share_data").clear();
        UserCache.init(RuntimeEnvironment.getApplication());
        EMServer.reset();
    }

    /** Closes what a test left open, as the process ending would. */
    @After
    public void closeScreens() {
        // What the main thread still has queued runs first (ButterKnife re-enables clicks that way).
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> controller : screens) {
            controller.get().finish();
        }
        destroyFinished();
        SocketClient.getInstance().disconnect();
        // FileProvider keeps the folders it resolved for the process; the next test's app has its own.
        try {
            java.lang.reflect.Field folders = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            folders.setAccessible(true);
            ((java.util.Map<?, ?>) folders.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** As Android does, a screen that finished is destroyed once the main thread is free. */
    private static void destroyFinished() {
        for (ActivityController<?> controller : new ArrayList<>(screens)) {
            if (controller.get().isFinishing()) {
                screens.remove(controller);
                controller.pause().stop().destroy();
            }
        }
    }

    /** Waits for the app to start a screen, then brings that screen up. */
    protected static Activity awaitStarted(Class<? extends Activity> screen) {
        Intent[] started = new Intent[1];
        await(screen.getSimpleName() + " to start", () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        return launch(screen, started[0]);
    }

    /** Waits for a toast with that text among those shown since the last one awaited. */
    protected static void awaitToast(String text) {
        await("toast \"" + text + "\"", () -> {
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (int i = toastsSeen; i < shown.size(); i++) {
                if (text.equals(textOf(shown.get(i)))) {
                    toastsSeen = i + 1;
                    return true;
                }
            }
            return text.equals(latestToast());
        });
    }

    /** The text of the newest toast, whether it was made with a text or with a view. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : textOf(toast);
    }

    /** A toast's text, for toasts made with a view; null for plain text toasts. */
    private static String textOf(Toast toast) {
        if (toast.getView() == null) {
            return toast == ShadowToast.getLatestToast() ? ShadowToast.getTextOfLatestToast() : null;
        }
        List<TextView> texts = find(toast.getView(), TextView.class, new ArrayList<>());
        return texts.isEmpty() ? null : texts.get(0).getText().toString();
    }

    /** The views of that type under root (root included), in order. */
    protected static <V extends View> List<V> find(View root, Class<V> type, List<V> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
        return out;
    }

    protected static <V extends View> V view(Activity activity, String id) {
        V view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
        assertNotNull(id, view);
        return view;
    }

    protected static View view(View root, String id) {
        View v = root.findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(id, "id", RuntimeEnvironment.getApplication().getPackageName()));
        if (v == null) throw new AssertionError("no view " + id);
        return v;
    }

    protected static String text(View root, String id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    protected static void type(Activity activity, String id, String text) {
        TextView field = view(activity, id);
        field.setText(text);
    }

    /**
     * Types into the field and presses the keyboard's action key: a field that takes lines gets a
     * new line, a single-line one the action it asks the keyboard for.
     */
    protected static void typeAndSend(TextView field, String text) {
        field.setText(text);
        android.view.inputmethod.EditorInfo info = new android.view.inputmethod.EditorInfo();
        android.view.inputmethod.InputConnection keyboard = field.onCreateInputConnection(info);
        if ((info.imeOptions & android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            keyboard.commitText("\n", 1);
        } else {
            keyboard.performEditorAction(info.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Taps the main screen's tab with that title, then lays the screen out as Android would. */
    protected static void clickTab(Activity main, String title) {
        ViewGroup tabs = view(main, "tab_layout");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        main.getWindow().getDecorView().requestLayout(); // a layout pass of the window, at its own size
        ShadowLooper.idleMainLooper();
    }

    /**
     * A finger put on the middle of the view where the screen shows it, moved by dy pixels and
     * lifted: the touch goes to whatever the screen has there. The screen then settles.
     */
    protected static void drag(View view, float dy) {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue("on screen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true); // scrolled into sight
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        assertTrue("in the window", x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; dy != 0 && i <= 20; i++) { // moving, then holding still
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, i * 50, android.view.MotionEvent.ACTION_MOVE, x, y + dy * Math.min(i, 10) / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 2000, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The screen's fragment of that type. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (F) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The window's width in pixels, which the tests' own layouts use so that the screen's layout passes agree. */
    protected static int windowWidth() {
        return RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    /** Lays the view out at the window's width, as tall as its content up to 1920 px. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(windowWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, windowWidth(), view.getMeasuredHeight());
    }

    /** A finger's tap on the view where the screen shows it. */
    protected static void touch(View view) {
        drag(view, 0);
    }

    protected static void click(Activity activity, String id) {
        View view = view(activity, id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
