/*
 * Exercises the "我的" tab of the main screen. It checks the follow and fan counts, the member code
 * line, the status popup with its saved phrases, and a phrase added through a separate screen. It
 * also covers a pull-to-refresh and which screen each row opens. The data is set up on the server
 * object first, so the page loads it when the tab opens. Popup, list and started-intent checks all
 * read Robolectric's shadow state, so each step waits or runs layout before it reads.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltefen.mulan7039.mvp.ui.activity.Main1Activity;
import com.soltefen.user.mvp.ui.activity.MemberListActivity;
import com.soltefen.user.mvp.ui.activity.MyWalletActivity;
import com.soltefen.user.mvp.ui.activity.SettingActivity;
import com.soltefen.user.mvp.ui.fragment.MyFragment;

import org.junit.Test;

import me.jessyan.armscomponent.commonres.ui.WebviewActivity;
import server.Account;

public class MyPageTest extends UserTestBase {

    /**
     * Takes the next intent off the started queue and returns its class name, or null if nothing
     * was started.
     */
    private static String started() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void myPageShowsCountsSwitchesStatusAndKeepsPhrases() {
        Account me = signedIn(newPhone());
        synchronized (server) {
            // My sex is set before the page loads; the test does not rely on it later.
            me.sex = 2;
        }
        // Each side follows the other once, so both counts should read 1.
        Account fan = member("Fan" + me.id, 1, 30, "成都");
        users().update(me.id, m -> {
            m.follows.add(fan.id);
            // Phrase ids add `me.id * 10` so they stay apart across accounts; with id 3, the two
            // keys are 9031 and 9032.
            m.phrases.put(9001L + me.id * 10, new String[]{"在忙"});
            m.phrases.put(9002L + me.id * 10, new String[]{"稍后回复"});
        });
        users().update(fan.id, m -> m.follows.add(me.id));
        Main1Activity main = mainScreen();
        clickTab(main, "我的");
        MyFragment my = fragment(main, MyFragment.class);
        View page = my.getView();
        await("my details", () -> text(page, "tv_nickname").equals(me.nickname) && text(page, "tv_fans_number").equals("1"));
        assertEquals("1", text(page, "tv_follow_number"));
        assertEquals("想她号: " + me.code, text(page, "tv_user_sn"));

        // Status and phrases.
        view(page, "iv_status").performClick();
        await("status popup", () -> latestPopupOrNull() != null);
        View popup = latestPopup();
        view(popup, "rbtn_busy").performClick();
        // Choosing busy must set status 2 on the server.
        await("busy on the server", () -> users().read(me.id, m -> m.status) == 2);
        RecyclerView phrases = (RecyclerView) view(popup, "rv_phrase");
        // Robolectric lays out nothing on its own, so the popup and then the list are laid out
        // before counting rows; both phrases should give two children.
        layout(popup);
        layout(phrases);
        assertEquals(2, phrases.getChildCount());
        // Checking the second row makes its phrase, 9002 + id*10, the default.
        view(phrases.getChildAt(1), "cb_phrase").performClick();
        await("default phrase", () -> users().read(me.id, m -> m.defaultPhrase) == 9002L + me.id * 10);
        // Deleting the first row removes 9001 + id*10, leaving one phrase.
        view(phrases.getChildAt(0), "btn_delete").performClick();
        await("phrase deleted", () -> !users().read(me.id, m -> m.phrases.containsKey(9001L + me.id * 10)));

        // A phrase added from the popup reaches its list through the main screen.
        view(popup, "tv_add_phrase").performClick();
        // The popup starts the add screen for result with request code 518. Robolectric does not
        // run that screen, so the test launches it with the same intent and passes its result back
        // to the main screen.
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = org.robolectric.Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(518, opened.requestCode);
        android.app.Activity add = launch(com.soltefen.user.mvp.ui.activity.AddPhraseActivity.class, opened.intent);
        type(add, "et_content", "马上回来");
        click(add, "tv_save");
        await("added", add::isFinishing);
        org.robolectric.Shadows.shadowOf(main).receiveResult(opened.intent, org.robolectric.Shadows.shadowOf(add).getResultCode(), org.robolectric.Shadows.shadowOf(add).getResultIntent());
        // One phrase was left after the delete, so the new one makes two, listed second.
        await("new phrase listed", () -> phrases.getAdapter().getItemCount() == 2);
        layout(phrases);
        assertEquals("马上回来", text(phrases.getChildAt(1), "cb_phrase"));

        // A pull brings the new nickname; rows open their screens; contact service opens the service's web page.
        synchronized (server) {
            me.nickname = "小雨";
        }
        // Pull-to-refresh by dragging the refresh layout down 400 pixels; the page must reload the
        // nickname changed on the server.
        drag(view(page, "refreshLayout"), 400);
        await("refreshed", () -> text(page, "tv_nickname").equals("小雨"));
        // Empties the started queue so each `started()` below sees only the screen opened by the
        // click before it.
        clearStarted();
        touch(view(page, "tv_fans_number"));
        assertEquals(MemberListActivity.class.getName(), started());
        // Runs pending main-thread work before the next click.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        view(page, "tv_my_wallet").performClick();
        assertEquals(MyWalletActivity.class.getName(), started());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        view(page, "tv_setting").performClick();
        assertEquals(SettingActivity.class.getName(), started());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        view(page, "tv_contact_service").performClick();
        // The intent is kept in a one-slot array because the lambda cannot assign a local. The
        // page starts asynchronously, so the test polls for it.
        Intent[] web = new Intent[1];
        await("service page", () -> (web[0] = nextStarted()) != null);
        assertEquals(WebviewActivity.class.getName(), web[0].getComponent().getClassName());
        assertTrue(String.valueOf(web[0].getExtras()).contains("/kf.html"));
    }
}
