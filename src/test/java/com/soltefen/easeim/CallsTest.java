/*
 * Drives the app's call screens under Robolectric: outgoing and incoming Hyphenate voice and video
 * calls, Agora video calls signalled by IM commands, and calls or messages that cost gold. Each
 * test signs in a member, adds a peer account on the server, launches Main1Activity, starts or
 * receives a call, and polls with await until the screen, EMServer and server state agree. The
 * static helpers read and tap views, send IM commands as another account, advance the main looper,
 * and find the message a finished call leaves; MatchTest reuses tap and later.
 */
package com.soltefen.easeim;

import static com.soltefen.easeim.MessagesTest.anyRowHas;
import static com.soltefen.easeim.MessagesTest.openChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMServer;
import com.hyphenate.chat.EMTextMessageBody;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.soltefen.easeim.mvp.model.entity.CallRecord;
import com.soltefen.easeim.mvp.ui.activity.ChatActivity;
import com.soltefen.easeim.mvp.ui.activity.VideoCallActivity;
import com.soltefen.easeim.mvp.ui.activity.VoiceCallActivity;
import com.soltefen.easeim.mvp.ui.widget.message.ChatRowVoiceCall;
import com.soltefen.mulan7039.AppTestBase;
import com.soltefen.mulan7039.mvp.ui.activity.Main1Activity;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import org.junit.Test;
import server.Account;
import server.ImPart;
import server.UserPart;

/** Voice and video calls, outgoing and incoming. */
public class CallsTest extends AppTestBase {

    /**
     * Casts the looked-up view to TextView, so an id that names any other kind of view fails the
     * test with a ClassCastException.
     */
    static String text(android.app.Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /**
     * ButterKnife drops a click until the main looper has run after the previous one; a screen of an
     * earlier test may have left that pending, which a new process never would.
     */
    static void tap(android.app.Activity a, String id) {
        try {
            // The debounce flag is static, so setBoolean with a null target resets it for every
            // screen; without this reset a click left pending by an earlier test's screen makes
            // ButterKnife swallow the tap. A missing field is turned into an AssertionError so the
            // test fails.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        touch(view(a, id));
    }

    /** An IM command from one member's phone to another's, as the call screens signal. */
    static void command(Account from, Account to, String action, java.util.Map<String, String> params) {
        // The command is addressed to the recipient's imId and sent under the sender's imId.
        // Waiting for EMServer to go idle means the recipient's command handlers have run before
        // the caller checks the screen. Params may be null, as the hangup_call commands pass.
        EMMessage command = EMMessage.createSendMessage(EMMessage.Type.CMD);
        command.setTo(to.imId);
        command.addBody(new com.hyphenate.chat.EMCmdMessageBody(action, params));
        EMServer.sendAs(from.imId, command);
        EMServer.awaitIdle();
    }

    /** Lets half a second of screen time pass (the call screens close a moment after the call ends). */
    static boolean later() {
        // Returns true so it can open a condition chained with && inside await, moving the clock
        // half a second on every poll before the rest of the condition is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        return true;
    }

    /** The phone's default ringtone, which an incoming call plays. */
    static void phoneHasARingtone() {
        // Registers thirty seconds of media info for the default ringtone URI, so
        // ShadowMediaPlayer has media info when the incoming call screen loads that ringtone.
        android.net.Uri ring = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_RINGTONE);
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(org.robolectric.RuntimeEnvironment.getApplication(), ring),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    /**
     * Returns the first message in the conversation with the peer that is flagged is_voice_call or
     * is_video_call. It returns null when no conversation exists yet or no message carries either
     * flag, which lets await poll on it.
     */
    static EMMessage callMessage(String peer) {
        EMConversation c = EMClient.getInstance().chatManager().getConversation(peer);
        if (c == null) return null;
        for (EMMessage m : c.getAllMessages()) {
            if (m.getBooleanAttribute("is_voice_call", false) || m.getBooleanAttribute("is_video_call", false)) return m;
        }
        return null;
    }

    @Test
    public void outgoingVoiceCall() {
        Account me = imSignedIn("13710000061");
        Account bob = server.addAccount("13710000062", "123456");
        Main1Activity main = launch(Main1Activity.class, null);
        IMService im = (IMService) ARouter.getInstance().build("/im/service/IMService").navigation();
        // Call type 1 opens VoiceCallActivity here, while type 2 opens VideoCallActivity in the
        // next test.
        im.startChat(bob.imId, 1, null, null);
        VoiceCallActivity call = (VoiceCallActivity) awaitStarted(VoiceCallActivity.class);
        assertEquals("正在等待对方接受邀请...", text(call, "tv_call_state"));
        // The call counts as ringing once EMServer has recorded a call whose remote name is bob's
        // imId.
        await("ringing", () -> EMServer.lastCall() != null && bob.imId.equals(EMServer.lastCall().getRemoteName()));

        EMServer.remoteAnswer();
        EMServer.awaitIdle();
        await("talking", () -> call.getString(R.string.In_the_call).equals(text(call, "tv_call_state"))
                && view(call, "chronometer").getVisibility() == View.VISIBLE);

        tap(call, "ibtn_hangup");
        EMServer.awaitIdle();
        // later comes first so the screen's delayed close can run before isFinishing is read; the
        // record message is written by the time the screen ends.
        await("hung up", () -> later() && call.isFinishing() && callMessage(bob.imId) != null);
        // Hanging up after the call was answered is reported as local:end, while declining before
        // an answer is reported as local:reject in incomingCalls.
        assertEquals("local:end", EMServer.lastCallEnd());
        EMMessage record = callMessage(bob.imId);
        // The record message's text begins with the call_duration string, and the chat row checked
        // at the end of the test looks for that same text.
        assertTrue(((EMTextMessageBody) record.getBody()).getMessage().startsWith(call.getString(R.string.call_duration)));
        // Exactly one CallRecord row is stored in the database, typed by the ordinal of VOICE and
        // keyed by bob's imId.
        List<CallRecord> records = SQLite.select().from(CallRecord.class).queryList();
        assertEquals(1, records.size());
        assertEquals(CallRecord.CallType.VOICE.ordinal(), records.get(0).getType());
        assertEquals(bob.imId, records.get(0).getUsername());

        // the call shows in the chat
        ChatActivity chat = openChat(main, bob.imId);
        await("call row", () -> anyRowHas(chat, ChatRowVoiceCall.class, call.getString(R.string.call_duration)));
    }

    @Test
    public void outgoingVideoCall() {
        imSignedIn("13710000063");
        Account bob = server.addAccount("13710000064", "123456");
        launch(Main1Activity.class, null);
        IMService im = (IMService) ARouter.getInstance().build("/im/service/IMService").navigation();
        im.startChat(bob.imId, 2, null, null);
        VideoCallActivity call = (VideoCallActivity) awaitStarted(VideoCallActivity.class);
        await("ringing", () -> EMServer.lastCall() != null && bob.imId.equals(EMServer.lastCall().getRemoteName()));

        EMServer.remoteAnswer();
        EMServer.awaitIdle();
        await("talking", () -> call.getString(R.string.In_the_call).equals(text(call, "tv_call_state")));

        touch(view(call, "ibtn_hangup"));
        EMServer.awaitIdle();
        await("hung up", () -> later() && call.isFinishing() && callMessage(bob.imId) != null);
        assertEquals("local:end", EMServer.lastCallEnd());
        assertTrue(callMessage(bob.imId).getBooleanAttribute("is_video_call", false));
    }

    @Test
    public void incomingCalls() {
        Account me = imSignedIn("13710000071");
        Account bob = server.addAccount("13710000072", "123456");
        launch(Main1Activity.class, null);
        // The caller's profile is JSON with id, imId and nickname, passed with each incoming call;
        // the voice screen shows its nickname.
        String bobProfile = "{\"id\":" + bob.id + ",\"imId\":\"" + bob.imId + "\",\"nickname\":\"" + bob.nickname + "\"}";

        phoneHasARingtone();

        // a voice call opens its screen for the callee, who declines
        EMServer.incomingCall(bob.imId, false, bobProfile);
        VoiceCallActivity voice = (VoiceCallActivity) awaitStarted(VoiceCallActivity.class);
        assertEquals(bob.nickname, text(voice, "tv_nickname"));
        assertEquals("邀请你进行语音通话...", text(voice, "tv_call_state"));
        tap(voice, "ibtn_hangup");
        EMServer.awaitIdle();
        // Declining an unanswered call must end it as local:reject and destroy the screen before
        // the video call starts.
        await("declined", () -> later() && "local:reject".equals(EMServer.lastCallEnd()) && voice.isDestroyed());
        settle();

        // a video call: answered, then the caller hangs up
        EMServer.incomingCall(bob.imId, true, bobProfile);
        VideoCallActivity video = (VideoCallActivity) awaitStarted(VideoCallActivity.class);
        assertEquals("邀请你进行视频通话...", text(video, "tv_call_state"));
        touch(view(video, "ibtn_answer"));
        EMServer.awaitIdle();
        await("answered", () -> video.getString(R.string.In_the_call).equals(text(video, "tv_call_state")));
        EMServer.remoteHangup();
        EMServer.awaitIdle();
        // After bob hangs up, the screen must show The_other_is_hang_up and finish, and the call
        // must still leave a record message.
        await("ended", () -> later() && video.isFinishing());
        assertEquals(video.getString(R.string.The_other_is_hang_up), text(video, "tv_call_state"));
        await("recorded", () -> callMessage(bob.imId) != null);
    }

    @Test
    public void paidCallAsksToConfirmItsPrice() {
        Account me = imSignedIn("13710000081");
        Account bob = server.addAccount("13710000082", "123456");
        ImPart im = server.part(ImPart.class);
        // Sets bob's price to 5 gold for call kind 1, the voice call tapped below; with 100 gold
        // in my wallet the first minute leaves 95.
        im.setCallPrice(bob, 1, 5);
        server.part(UserPart.class).update(me.id, m -> m.gold = 100);
        // Points the app's call signalling at the server's call URL; the login, connect and
        // disconnect signals checked below arrive there.
        System.setProperty("app.call.url", im.callUrl());
        Main1Activity main = launch(Main1Activity.class, null);
        ChatActivity chat = openChat(main, bob.imId);

        tap(chat, "btn_voice_call");
        await("price asked", () -> chat.getSupportFragmentManager().findFragmentByTag("call") != null);
        // The price dialog is a DialogFragment tagged call; its decor view holds the content text
        // and the submit button.
        View dialog = ((androidx.fragment.app.DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("call")).getDialog().getWindow().getDecorView();
        assertTrue(((TextView) dialog.findViewById(R.id.tvContent)).getText().toString().startsWith("是否发起语音聊天，5金币/分钟"));
        dialog.findViewById(R.id.btnSubmit).performClick();
        await("call screen", () -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The started activity's call_tag begins with call-, my id and bob's id; with ids 7 and 8
        // it would start call-7-8.
        String tag = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity().getStringExtra("call_tag");
        assertTrue(tag.startsWith("call-" + me.id + "-" + bob.id));
        // the system runs the signalling service the call screen binds
        android.content.Intent bind = new android.content.Intent().putExtra("call_tag", tag);
        org.robolectric.android.controller.ServiceController<me.jessyan.armscomponent.commonsdk.socket.SocketMessageService> service =
                org.robolectric.Robolectric.buildService(me.jessyan.armscomponent.commonsdk.socket.SocketMessageService.class, bind);
        // bound before it connects, so its login carries the call tag
        android.os.IBinder binder = service.get().onBind(bind);
        service.create();
        // Registering the binder with the shadow application hands this same service to the call
        // screen when it binds SocketMessageService.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(org.robolectric.RuntimeEnvironment.getApplication(), me.jessyan.armscomponent.commonsdk.socket.SocketMessageService.class),
                binder);
        VoiceCallActivity call = (VoiceCallActivity) awaitStarted(VoiceCallActivity.class);
        assertEquals(bob.imId, call.getIntent().getStringExtra("imId"));
        // the signalling server lets the call go ahead, and hears when it is answered
        await("placed", () -> EMServer.lastCall() != null && bob.imId.equals(EMServer.lastCall().getRemoteName()));
        // The signalling service's login must carry the tag the call screen was started with.
        assertTrue(im.callSignals().contains("login:" + tag));
        EMServer.remoteAnswer();
        EMServer.awaitIdle();
        await("connected", () -> im.callSignals().contains("connect"));
        // its first minute moves bob's price from my wallet to his, in both our 账单
        await("first minute paid", () -> server.part(UserPart.class).read(me.id, m -> m.gold) == 95f);
        assertEquals(5f, server.part(UserPart.class).read(bob.id, m -> m.gold), 0.001);
        // Each side's latest bill shows the voice call and the amount, negative for me and
        // positive for bob.
        assertEquals("语音通话 -5.0", lastBill(me));
        assertEquals("语音通话 5.0", lastBill(bob));
        // hanging up tells the signalling server the call is over
        tap(call, "ibtn_hangup");
        await("over", () -> im.callSignals().contains("disconnect"));
    }

    @Test
    public void agoraVideoCall() {
        Account me = imSignedIn("13710000111");
        Account bob = server.addAccount("13710000112", "123456");
        // Any media source reports three seconds of media, so every sound the Agora screen plays
        // has media info.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        Main1Activity main = launch(Main1Activity.class, null);
        Bundle extras = new Bundle();
        extras.putString("imId", bob.imId);
        extras.putString("agoraToken", "agora-token");
        extras.putBoolean("isComingCall", false);
        // isComingCall false opens VideoCall2Activity as the caller, with bob's imId and an Agora
        // token.
        ARouter.getInstance().build("/im/VideoCall2Activity").with(extras).navigation(main);
        com.soltefen.easeim.mvp.ui.activity.VideoCall2Activity call =
                (com.soltefen.easeim.mvp.ui.activity.VideoCall2Activity) awaitStarted(com.soltefen.easeim.mvp.ui.activity.VideoCall2Activity.class);
        // the invitation goes to bob as an IM command
        await("invited", () -> MessagesTest.sentTo(bob.imId).stream().anyMatch(m -> m.getType() == EMMessage.Type.CMD
                && "video_call".equals(((com.hyphenate.chat.EMCmdMessageBody) m.getBody()).action())));
        // Bob's numeric id, cast to int, is the uid that joins; await repeats the join until
        // simulateRemoteJoin returns true.
        await("joined", () -> later() && io.agora.rtc.RtcEngine.simulateRemoteJoin((int) bob.id));
        // Once bob joins, the chronometer is shown and the user info block is hidden.
        await("talking", () -> view(call, "chronometer").getVisibility() == View.VISIBLE
                && view(call, "ll_user_info").getVisibility() == View.GONE);

        // bob hangs up
        command(bob, me, "hangup_call", null);
        // Bob's hangup_call command must set the state text to 对方已挂断! and close the screen.
        await("hung up", () -> later() && "对方已挂断!".equals(text(call, "tv_call_state")) && call.isFinishing());
    }

    @Test
    public void incomingAgoraVideoCallIsAnsweredThenHungUp() {
        Account me = imSignedIn("13710000131");
        Account bob = server.addAccount("13710000132", "123456");
        launch(Main1Activity.class, null);
        phoneHasARingtone();
        // bob's phone invites me, as its call screen does, with bob's profile; we never met
        java.util.Map<String, String> ext = new java.util.HashMap<>();
        ext.put("agoraToken", "bob-token");
        // UserBean carries bob's profile, so the screen can show his nickname without any earlier
        // contact between us.
        ext.put("UserBean", "{\"id\":" + bob.id + ",\"imId\":\"" + bob.imId + "\",\"nickname\":\"" + bob.nickname + "\"}");
        command(bob, me, "video_call", ext);
        com.soltefen.easeim.mvp.ui.activity.VideoCall2Activity call =
                (com.soltefen.easeim.mvp.ui.activity.VideoCall2Activity) awaitStarted(com.soltefen.easeim.mvp.ui.activity.VideoCall2Activity.class);
        // The command's sender imId and its agoraToken reach the call screen as intent extras.
        assertEquals(bob.imId, call.getIntent().getStringExtra("imId"));
        assertEquals("bob-token", call.getIntent().getStringExtra("agoraToken"));
        assertEquals("邀请你进行视频通话...", text(call, "tv_call_state"));
        assertEquals(bob.nickname, text(call, "tv_nickname"));

        tap(call, "ibtn_answer");
        // bob's phone hears the answer, and I join the channel named after bob
        await("answered", () -> MessagesTest.sentTo(bob.imId).stream().anyMatch(m -> m.getType() == EMMessage.Type.CMD
                && "answer_call".equals(((com.hyphenate.chat.EMCmdMessageBody) m.getBody()).action())));
        // Answering joins the Agora channel named by bob's imId, once the engine exists.
        await("in bob's channel", () -> later() && io.agora.rtc.RtcEngine.current() != null
                && bob.imId.equals(io.agora.rtc.RtcEngine.current().getChannel()));
        await("bob there", () -> io.agora.rtc.RtcEngine.simulateRemoteJoin((int) bob.id));
        await("talking", () -> view(call, "chronometer").getVisibility() == View.VISIBLE);

        command(bob, me, "hangup_call", null);
        await("hung up", () -> later() && "对方已挂断!".equals(text(call, "tv_call_state")) && call.isFinishing());
    }

    @Test
    public void aCallWithTooLittleGoldOpensTheNoBalanceDialog() {
        imSignedIn("13710000141");
        Account bob = server.addAccount("13710000142", "123456");
        // Bob's video charge is 5 gold, which my wallet is set up here not to cover, so the video
        // call button must open the NoBalance dialog.
        server.part(UserPart.class).update(bob.id, m -> m.videoCharge = 5);
        Main1Activity main = launch(Main1Activity.class, null);
        ChatActivity chat = openChat(main, bob.imId);
        tap(chat, "btn_video_call");
        await("no balance", () -> chat.getSupportFragmentManager().findFragmentByTag("NoBalance") != null);
        settle();
        // The latest toast must not be the generic 未知错误 text.
        org.junit.Assert.assertNotEquals("未知错误", latestToast());
    }

    @Test
    public void tooLittleBalanceShowsTheNoBalanceDialog() {
        Account me = imSignedIn("13710000121");
        Account bob = server.addAccount("13710000122", "123456");
        // Bob charges 2 gold per text message; until my gold is raised below, sending opens
        // NoBalance and nothing reaches bob.
        server.part(UserPart.class).update(bob.id, m -> m.textCharge = 2);
        Main1Activity main = launch(Main1Activity.class, null);
        ChatActivity chat = openChat(main, bob.imId);
        type(chat, "et_sendmessage", "在吗");
        click(chat, "btn_send");
        await("no balance", () -> chat.getSupportFragmentManager().findFragmentByTag("NoBalance") != null);
        assertTrue(MessagesTest.sentTo(bob.imId).isEmpty());

        // with enough gold the message goes, and bob's charge moves from my wallet to his
        server.part(UserPart.class).update(me.id, m -> m.gold = 5);
        type(chat, "et_sendmessage", "在吗");
        click(chat, "btn_send");
        await("sent", () -> MessagesTest.sentTo(bob.imId).size() == 1);
        // With 5 gold, one message costs 2, leaving 3 for me and giving bob 2.
        assertEquals(3f, server.part(UserPart.class).read(me.id, m -> m.gold), 0.001);
        assertEquals(2f, server.part(UserPart.class).read(bob.id, m -> m.gold), 0.001);
        assertEquals("私聊 -2.0", lastBill(me));
        assertEquals("私聊 2.0", lastBill(bob));

        // once bob turns 私聊 off in his settings, nothing more reaches him
        server.part(UserPart.class).update(bob.id, m -> m.isText = 0);
        type(chat, "et_sendmessage", "在吗");
        click(chat, "btn_send");
        awaitToast("对方已关闭私聊");
        assertEquals(1, MessagesTest.sentTo(bob.imId).size());
    }
}
