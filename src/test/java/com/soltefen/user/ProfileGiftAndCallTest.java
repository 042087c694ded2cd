/*
 * Opens another member's profile through its route and tests gifts and calls against the server
 * object. A gift charges my gold and credits the receiver. It is sent as an IM message carrying
 * the gift's name and count. A call shows a price dialog, then starts the voice call screen
 * through IM, or shows the no-balance dialog or the server's reason instead. Each test sets gold
 * and charges on the server before the profile loads, or before the button press that reads them.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMServer;
import com.soltefen.user.mvp.ui.activity.MemberInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import server.Account;

public class ProfileGiftAndCallTest extends UserTestBase {

    /**
     * Routes to the profile with `userId` and waits until the nickname shows, so later clicks act
     * on a loaded profile.
     */
    private static MemberInfoActivity openProfile(Account of) {
        Bundle extras = new Bundle();
        extras.putLong("userId", of.id);
        MemberInfoActivity profile = (MemberInfoActivity) openRoute("/user/MemberInfoActivity", extras, MemberInfoActivity.class);
        await("profile", () -> text(profile.getWindow().getDecorView(), "tv_nickname").equals(of.nickname));
        return profile;
    }

    @Test
    public void giftsChargeTheWalletAndGoAsIMMessages() {
        Account me = imSignedIn(newPhone());
        Account dan = member("Dan" + me.id, 2, 25, "南京");
        // With 10 gold, two roses at 1 gold each leave 8, which the bills record as -2.0 and 2.0.
        users().update(me.id, m -> m.gold = 10);
        MemberInfoActivity profile = openProfile(dan);
        View root = profile.getWindow().getDecorView();

        view(root, "btn_give_gift").performClick();
        await("gift panel", () -> latestPopupOrNull() != null);
        ((EditText) view(latestPopup(), "et_gift_number")).setText("2");
        view(latestPopup(), "btn_send_gift").performClick();
        await("gift message", () -> EMServer.sentMessages().stream().anyMatch(m -> dan.imId.equals(m.getTo())));
        // The first message sent to Dan's IM id carries the gift's name and count as attributes.
        EMMessage sent = EMServer.sentMessages().stream().filter(m -> dan.imId.equals(m.getTo())).findFirst().get();
        assertEquals("玫瑰", sent.getStringAttribute("gift_name", null));
        assertEquals(2, sent.getIntAttribute("gift_number", 0));
        assertEquals(8f, users().read(me.id, m -> m.gold), 0.001);
        assertEquals(1, (int) users().read(dan.id, m -> m.giftsReceived.size()));
        assertEquals("礼物：玫瑰×2 -2.0", lastBill(me));
        assertEquals("礼物：玫瑰×2 2.0", lastBill(dan));

        view(root, "btn_give_gift").performClick();
        ((EditText) view(latestPopup(), "et_gift_number")).setText("100");
        view(latestPopup(), "btn_send_gift").performClick();
        await("no-balance dialog", () -> profile.getSupportFragmentManager().findFragmentByTag("No Balance") != null);
        assertEquals(8f, users().read(me.id, m -> m.gold), 0.001);
    }

    @Test
    public void callsAskToConfirmThePriceThenStartThroughIM() {
        Account me = imSignedIn(newPhone());
        Account eve = member("Eve" + me.id, 2, 26, "苏州");
        users().update(me.id, m -> m.gold = 10);
        // A voice call at 5 gold a minute fits within my 10 gold, so the price dialog appears.
        users().update(eve.id, m -> m.voiceCharge = 5);
        MemberInfoActivity profile = openProfile(eve);
        // Clears the log so later steps see only entries written after the profile loaded.
        ShadowLog.clear();

        view(profile.getWindow().getDecorView(), "btn_voice_chat").performClick();
        await("price dialog", () -> profile.getSupportFragmentManager().findFragmentByTag("call") != null);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("call");
        await("dialog shown", () -> dialog.getDialog() != null);
        assertEquals("是否发起语音聊天，5金币/分钟\n(未接通不扣金币)", text(dialog.getDialog().getWindow().getDecorView(), "tvContent"));
        // Confirming the dialog must start the voice call screen with Eve's IM id.
        confirm(profile, "call");
        android.app.Activity call = awaitStarted(com.soltefen.easeim.mvp.ui.activity.VoiceCallActivity.class);
        assertEquals(eve.imId, call.getIntent().getStringExtra("imId"));

        // A video call at more gold a minute than I hold opens the no-balance dialog.
        users().update(eve.id, m -> m.videoCharge = 50);
        view(profile.getWindow().getDecorView(), "btn_video_chat").performClick();
        await("no-balance dialog", () -> profile.getSupportFragmentManager().findFragmentByTag("No Balance") != null);
        // After settling, the last toast must not be the generic error text.
        settle();
        org.junit.Assert.assertNotEquals("未知错误", latestToast());

        // Once Eve turns voice calls off, the server's reason is shown.
        users().update(eve.id, m -> m.isVoice = 0);
        // With voice calls turned off for Eve, the server's refusal text must appear as a toast.
        touch(view(profile.getWindow().getDecorView(), "btn_voice_chat"));
        awaitToast("对方已关闭语音通话");
    }
}
