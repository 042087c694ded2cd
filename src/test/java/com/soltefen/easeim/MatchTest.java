/*
 * Tests fate match for a male member: FateMatchActivity, filtered to women, shows how many members
 * match and how many free matches are left for the chosen kind. Starting a match opens
 * MatchingActivity, which after about ten seconds of looper time opens a video or voice call
 * screen for one matched woman. That call uses up one free match of its kind. When the matched
 * member's charges exceed the member's gold, the NoBalance dialog appears and no video call screen
 * is started.
 */
package com.soltefen.easeim;

import static com.soltefen.easeim.CallsTest.later;
import static com.soltefen.easeim.CallsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltefen.easeim.mvp.ui.activity.FateMatchActivity;
import com.soltefen.easeim.mvp.ui.activity.MatchingActivity;
import com.soltefen.easeim.mvp.ui.activity.VideoCallActivity;
import com.soltefen.easeim.mvp.ui.activity.VoiceCallActivity;
import com.soltefen.mulan7039.AppTestBase;
import com.soltefen.mulan7039.mvp.ui.activity.Main1Activity;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import org.junit.Test;
import server.Account;
import server.UserPart;

/** Fate match: matched members, the free matches left, matching a member and calling them, which uses a free match. */
public class MatchTest extends AppTestBase {

    /** A man signed in, on his phone and on the server. */
    private static Account manSignedIn(String mobile) {
        // Sets sex 1 both in the local UserCache and on the server account. The server field is
        // changed inside a server lock, as are the other sex edits in these tests.
        Account me = imSignedIn(mobile);
        UserInfo mine = UserCache.getInstance().getUserInfo();
        mine.setSex(1);
        UserCache.getInstance().setUserInfo(mine);
        synchronized (server) {
            me.sex = 1;
        }
        return me;
    }

    /** Opens fate match for women from the main screen; the device plays any sound it is given. */
    private static FateMatchActivity openFateMatch(Main1Activity main) {
        // Any media source reports three seconds of media, so every sound the match screens play
        // has media info.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        Bundle filters = new Bundle();
        // sexStatus 2 asks for women, which match the accounts given sex 2 in the tests.
        filters.putInt("sexStatus", 2);
        ARouter.getInstance().build("/im/FateMatchActivity").with(filters).navigation(main);
        return (FateMatchActivity) awaitStarted(FateMatchActivity.class);
    }

    /** Taps a kind's tab: once the tabs have slid, both are on the screen, the chosen one white, and the line under 开始匹配 gives that kind's free matches. */
    private static void choose(FateMatchActivity fate, String tab, String other, String tips) {
        // later gives the tab slide half a second to finish before the labels' positions are
        // measured.
        tap(fate, tab);
        later();
        for (String id : new String[]{tab, other}) {
            View label = view(fate, id);
            int[] at = new int[2];
            label.getLocationInWindow(at);
            // Each label's left edge must be at or after 0 and its right edge within the root
            // view's width.
            assertTrue(id + " on the screen", at[0] >= 0 && at[0] + label.getWidth() <= label.getRootView().getWidth());
        }
        assertEquals(Color.WHITE, ((TextView) view(fate, tab)).getCurrentTextColor());
        assertNotEquals(Color.WHITE, ((TextView) view(fate, other)).getCurrentTextColor());
        assertEquals(tips, text(fate.getWindow().getDecorView(), "mission_start_btn_tips"));
    }

    @Test
    public void fateMatchThenMatchingCallsAMember() {
        Account me = manSignedIn("13710000091");
        Account ann = server.addAccount("13710000092", "123456");
        Account eve = server.addAccount("13710000093", "123456");
        Account tom = server.addAccount("13710000094", "123456");
        synchronized (server) {
            ann.sex = 2;
            eve.sex = 2;
            tom.sex = 1;
        }
        Main1Activity main = launch(Main1Activity.class, null);
        FateMatchActivity fate = openFateMatch(main);
        // Only ann and eve have sex 2, so 2 members match, with tom and me left out; three free
        // matches are left at the start.
        await("matches", () -> "2人在玩".equals(((TextView) view(fate, "mission_circle_num")).getText().toString())
                && "（剩余3次免费体验）".equals(((TextView) view(fate, "mission_start_btn_tips")).getText().toString()));

        tap(fate, "mission_start_btn");
        MatchingActivity matching = (MatchingActivity) awaitStarted(MatchingActivity.class);
        // a few seconds later a matched member (never me) is called through the IM service
        for (int i = 0; i < 20; i++) later();
        VideoCallActivity call = (VideoCallActivity) awaitStarted(VideoCallActivity.class);
        String callee = call.getIntent().getStringExtra("imId");
        assertNotEquals(me.imId, callee);
        assertTrue(callee.equals(ann.imId) || callee.equals(eve.imId));
        assertEquals(callee.equals(ann.imId) ? ann.nickname : eve.nickname, text(call.getWindow().getDecorView(), "tv_nickname"));

        // the match used one of today's free video matches
        FateMatchActivity again = openFateMatch(main);
        // The video match took one free match, so the tips text drops from 3 to 2.
        await("one free match fewer", () -> "（剩余2次免费体验）".equals(((TextView) view(again, "mission_start_btn_tips")).getText().toString()));

        // the tabs switch back and forth; a voice match calls the matched member by voice, under their name
        choose(again, "mission_tab2", "mission_tab1", "（剩余3次免费体验）");
        choose(again, "mission_tab1", "mission_tab2", "（剩余2次免费体验）");
        choose(again, "mission_tab2", "mission_tab1", "（剩余3次免费体验）");
        tap(again, "mission_start_btn");
        awaitStarted(MatchingActivity.class);
        for (int i = 0; i < 20; i++) later();
        VoiceCallActivity voice = (VoiceCallActivity) awaitStarted(VoiceCallActivity.class);
        String voiceCallee = voice.getIntent().getStringExtra("imId");
        assertEquals(voiceCallee.equals(ann.imId) ? ann.nickname : eve.nickname, text(voice.getWindow().getDecorView(), "tv_nickname"));
    }

    @Test
    public void tooLittleGoldForTheMatchedMemberCallsNobody() {
        manSignedIn("13710000095");
        Account ann = server.addAccount("13710000096", "123456");
        synchronized (server) {
            ann.sex = 2;
        }
        // Ann is the only woman and charges 5 gold for both video and voice calls.
        server.part(UserPart.class).update(ann.id, m -> {
            m.videoCharge = 5;
            m.voiceCharge = 5;
        });
        FateMatchActivity fate = openFateMatch(launch(Main1Activity.class, null));
        await("matches", () -> "1人在玩".equals(((TextView) view(fate, "mission_circle_num")).getText().toString()));
        tap(fate, "mission_start_btn");
        MatchingActivity matching = (MatchingActivity) awaitStarted(MatchingActivity.class);
        for (int i = 0; i < 20; i++) later();
        await("no-balance dialog", () -> matching.getSupportFragmentManager().findFragmentByTag("NoBalance") != null);
        assertNotEquals("未知错误", latestToast());
        Intent next;
        // Drains every started activity intent; none of them may open VideoCallActivity.
        while ((next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(VideoCallActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
