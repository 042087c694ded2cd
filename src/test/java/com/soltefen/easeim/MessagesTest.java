package com.soltefen.easeim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMServer;
import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import static com.soltefen.easeim.CallsTest.tap;
import com.soltefen.easeim.mvp.ui.activity.ChatActivity;
import com.soltefen.easeim.mvp.ui.activity.ContactListActivity;
import com.soltefen.easeim.mvp.ui.activity.EditGroupInfoActivity;
import com.soltefen.easeim.mvp.ui.activity.GroupInfoActivity;
import com.soltefen.easeim.mvp.ui.activity.GroupListActivity;
import com.soltefen.easeim.mvp.ui.activity.GroupUserListActivity;
import com.soltefen.easeim.mvp.ui.activity.InviteMessageListActivity;
import com.google.gson.JsonObject;
import com.soltefen.easeim.mvp.ui.activity.CreateGroupActivity;
import com.soltefen.easeim.mvp.ui.widget.message.ChatRowGift;
import com.soltefen.easeim.mvp.ui.widget.message.ChatRowMyVideo;
import com.soltefen.easeim.mvp.ui.widget.message.ChatRowVoiceCall;
import com.soltefen.easeim.mvp.ui.widget.message.EaseChatRowRecall;
import com.soltefen.easeim.mvp.ui.fragment.ConversationListFragment;
import com.soltefen.mulan7039.AppTestBase;
import com.soltefen.mulan7039.mvp.ui.activity.Main1Activity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import me.jessyan.armscomponent.commonsdk.entity.Gift;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import server.Account;
import server.FilePart;
import server.ImPart;
import server.UserPart;

/** The messages tab, chat, contacts, friend requests and groups, as a signed-in member uses them. */
public class MessagesTest extends AppTestBase {

    /** Texts of the views under root, in order. */
    static List<String> texts(View root) {
        // Depth-first walk: a TextView contributes its own text, a ViewGroup contributes its
        // children's lists in child order, and any other view contributes nothing. Visibility is
        // checked only on the TextView itself, so a visible TextView inside a GONE parent is still
        // collected. EditTexts are TextViews and show up too.
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            if (root.getVisibility() == View.VISIBLE) out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            // Children are taken in index order, so the result follows layout order; for example a
            // row with a name TextView then a count TextView yields [name, count].
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The chat with that IM id, opened from a screen as other parts open it. */
    static ChatActivity openChat(android.app.Activity from, String imId) {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("imId", imId);
        ARouter.getInstance().build("/im/ChatActivity").with(extras).navigation(from);
        return (ChatActivity) awaitStarted(ChatActivity.class);
    }

    /** The row of the list whose texts include text, or null. */
    static View row(RecyclerView list, String text) {
        // A RecyclerView in a Robolectric test has no real window, so it is measured and laid out
        // here at window width and a fixed 4000 px height to make the adapter bind rows; rows that
        // would fall below 4000 px are not created and cannot be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(windowWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, windowWidth(), 4000);
        // Only attached children are scanned, and the match is List.contains, so text must equal
        // one TextView's whole text, not a substring of it; the first matching child wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void conversationList() {
        // imSignedIn leaves this account signed in both to the app and to IM, so the messages tab
        // can load conversations.
        Account me = imSignedIn("13710000001");
        Account bob = server.addAccount("13710000002", "123456");
        Account ann = server.addAccount("13710000003", "123456");
        // Bob sends two messages and Ann one, so Bob's row is expected to show an unread count of
        // 2 and his latest text as its preview.
        EMServer.sendAs(bob.imId, me.imId, "你好");
        EMServer.sendAs(bob.imId, me.imId, "在吗");
        EMServer.sendAs(ann.imId, me.imId, "hi");
        // awaitIdle lets the IM backend deliver these before the screen loads, so the conversation
        // list finds them at first load.
        EMServer.awaitIdle();

        Main1Activity main = launch(Main1Activity.class, null);
        clickTab(main, "消息");
        Fragment fragment = null;
        // The last ConversationListFragment in the manager is kept; if none is attached, fragment
        // stays null and getView throws.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationListFragment) fragment = f;
        }
        View page = fragment.getView();
        RecyclerView list = (RecyclerView) view(page, "recyclerView");
        // rows carry the senders' nicknames from the server and their unread counts
        await("bob's row", () -> row(list, bob.nickname) != null && row(list, ann.nickname) != null);
        // "2" is Bob's unread count and the second check is his latest message, both compared as
        // whole texts through row.
        assertTrue(texts(row(list, bob.nickname)).contains("2"));
        assertTrue(texts(row(list, bob.nickname)).contains("在吗"));

        // search
        ((TextView) view(page, "et_search")).setText(ann.nickname);
        // Searching by Ann's nickname must hide Bob's row and keep Ann's; the clear icon then
        // brings the full list back.
        await("filtered", () -> row(list, bob.nickname) == null && row(list, ann.nickname) != null);
        view(page, "iv_clear_search").performClick();
        await("unfiltered", () -> row(list, bob.nickname) != null);

        // pin ann to the top
        view(row(list, ann.nickname), "btn_set_top").performClick();
        // Pinning is checked in two places: the IM conversation's ext field gains an is_top marker
        // and the row's button switches to the cancel-pin label.
        await("pinned", () -> EMClient.getInstance().chatManager().getConversation(ann.imId).getExtField().contains("is_top")
                && texts(row(list, ann.nickname)).contains("取消置顶"));

        // delete bob's conversation
        view(row(list, bob.nickname), "btn_delete").performClick();
        await("deleted", () -> row(list, bob.nickname) == null);
        // Deleting from the row must remove the conversation from the local IM store, not only
        // from the list.
        assertFalse(EMClient.getInstance().chatManager().getAllConversations().containsKey(bob.imId));

        // a friend request shows on the new friends row
        EMServer.sendAs(bob.imId, me.imId, "再来");
        // friendRequest declares a checked exception and this test method does not, so it is
        // rethrown as an AssertionError.
        try {
            EMServer.friendRequest(ann.imId, me.imId, "{}");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        EMServer.awaitIdle();
        View header = view(page, "fl_new_friend_notice");
        // One pending request must surface as a one-unread notice on the new friends header.
        await("new friend unread", () -> texts(header).contains("您有1条未读消息"));

        // "+" → create group
        view(page, "ibtn_firends_operation").performClick();
        // settle lets the popup from the "+" button show before it is read.
        settle();
        android.widget.ListView menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        // The popup's ListView is found through Robolectric's latest popup window; position 1 is
        // the create-group entry, which opens CreateGroupActivity.
        menu.performItemClick(null, 1, 1);
        awaitStarted(CreateGroupActivity.class);

        // the account signed in elsewhere: the conflict notice shows
        EMServer.disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        EMServer.awaitIdle();
        // Recreating the activity while the conflict holds must still rebuild the messages tab;
        // messagesTab throws if the fragment is missing.
        awaitToast(main.getString(R.string.Connection_failure));
        // the screen is recreated (a rotation) while the conflict stands: the message page comes back
        assertNotNull(messagesTab(recreate(main)));
    }

    /** The rows of a chat's message list, as the list builds them. */
    static List<View> chatRows(ChatActivity chat) {
        // The chat screen's message list wraps a plain ListView; rows are read from that inner
        // list's adapter.
        com.hyphenate.easeui.widget.EaseChatMessageList list = view(chat, "message_list");
        android.widget.ListView lv = list.getListView();
        List<View> rows = new ArrayList<>();
        // Each row is built fresh by getView with a null convertView, so the result covers every
        // message the adapter holds even when it is not on screen, and the returned views are not
        // the ones attached to the list.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) rows.add(lv.getAdapter().getView(i, null, lv));
        return rows;
    }

    /**
     * Unlike row, the match is a substring of all the row's texts joined by "|", and the row must
     * be an instance of rowType; an empty text therefore matches any row of that type, which is
     * how the video row is checked.
     */
    static boolean anyRowHas(ChatActivity chat, Class<?> rowType, String text) {
        for (View r : chatRows(chat)) {
            if (rowType.isInstance(r) && String.join("|", texts(r)).contains(text)) return true;
        }
        return false;
    }

    /** The long-clickable view around the text in a row. */
    static View bubble(View row, String text) {
        // Precondition: the row holds a TextView containing text, otherwise get(0) throws. The
        // walk climbs from the first such TextView to the nearest long-clickable ancestor, which
        // is where the chat row's long-press menu is attached.
        List<View> found = new ArrayList<>();
        collectTexts(row, text, found);
        View v = found.get(0);
        while (!v.isLongClickable()) v = (View) v.getParent();
        return v;
    }

    static void collectTexts(View v, String text, List<View> out) {
        // Pre-order and substring match, so a parent TextView is listed before any deeper ones and
        // bubble takes the shallowest first match.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), text, out);
    }

    static List<EMMessage> sentTo(String to) {
        List<EMMessage> out = new ArrayList<>();
        // Keeps the server's send order and matches on the recipient only, so for a group chat the
        // group id is passed and every message to the group is returned.
        for (EMMessage m : EMServer.sentMessages()) if (to.equals(m.getTo())) out.add(m);
        return out;
    }

    static String text(EMMessage m) {
        // Assumes a text body; an image, voice or other body type makes the cast throw.
        return ((EMTextMessageBody) m.getBody()).getMessage();
    }

    @Test
    public void chat() throws Exception {
        Account me = imSignedIn("13710000011");
        Account bob = server.addAccount("13710000012", "123456");
        // The forbidden word is added on the server; the app only learns it when the main screen
        // fetches the list.
        server.part(FilePart.class).sensitiveWords.add("赌博");
        // Incoming custom rows are driven by message attributes: message_type 2 with gift fields
        // renders ChatRowGift, message_type 4 with video fields renders ChatRowMyVideo.
        EMMessage gift = EMMessage.createTxtSendMessage("[礼物]", me.imId);
        gift.setAttribute("message_type", 2);
        gift.setAttribute("gift_name", "玫瑰");
        gift.setAttribute("gift_number", 3);
        gift.setAttribute("gift_price", "10");
        gift.setAttribute("gift_icon_url", "http://files.example/rose.png");
        EMServer.sendAs(bob.imId, gift);
        EMMessage video = EMMessage.createTxtSendMessage("[视频]", me.imId);
        video.setAttribute("message_type", 4);
        video.setAttribute("video_url", "http://files.example/v.mp4");
        video.setAttribute("video_lenght", 12);
        EMServer.sendAs(bob.imId, video);
        EMMessage call = EMMessage.createTxtSendMessage("通话时长 00:15", me.imId);
        // is_voice_call marks a text message as a call record, rendered by ChatRowVoiceCall with
        // its text.
        call.setAttribute("is_voice_call", true);
        EMServer.sendAs(bob.imId, call);
        EMServer.awaitIdle();

        // the main screen loads the server's words first
        Main1Activity main = launch(Main1Activity.class, null);
        // The chat's send filter reads the words stored in SPUtils under sensitive_characters, so
        // the chat is opened only after they are saved there.
        await("sensitive words", () -> "赌博".equals(SPUtils.getInstance("share_data").getString("sensitive_characters")));
        ChatActivity chat = openChat(main, bob.imId);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(bob.imId);
        // Opening the chat marks all three received messages read, bringing the unread count to 0.
        await("read", () -> conversation.getUnreadMsgCount() == 0);
        // the custom rows show: gift, video, call
        await("rows", () -> anyRowHas(chat, ChatRowGift.class, "玫瑰") && anyRowHas(chat, ChatRowMyVideo.class, "")
                && anyRowHas(chat, ChatRowVoiceCall.class, "通话时长 00:15"));

        // a forbidden word is refused
        type(chat, "et_sendmessage", "去赌博吗");
        click(chat, "btn_send");
        awaitToast("你输入的内容存在违规，无法提交发送");
        settle();
        // The refused text must not reach the server: nothing was sent to Bob.
        assertTrue(sentTo(bob.imId).isEmpty());

        // text and emoji go out with the sender's profile
        type(chat, "et_sendmessage", "晚上见");
        click(chat, "btn_send");
        await("text sent", () -> sentTo(bob.imId).size() == 1);
        EMMessage sent = sentTo(bob.imId).get(0);
        assertEquals("晚上见", text(sent));
        // Outgoing messages carry the sender's nickname as an attribute, so the receiver can show
        // it without a profile lookup.
        assertEquals(me.nickname, sent.getStringAttribute("nickname", null));
        click(chat, "btn_emoticon");
        // The emoticon button sends a big expression, so it is the second message to Bob and
        // carries em_is_big_expression true.
        await("emoji sent", () -> sentTo(bob.imId).size() == 2 && sentTo(bob.imId).get(1).getBooleanAttribute("em_is_big_expression", false));
        await("shown", () -> anyRowHas(chat, View.class, "晚上见"));

        // recall "晚上见" from its bubble
        View own = null;
        // The last row whose joined texts contain the text is kept, then its bubble is
        // long-pressed for the message menu.
        for (View r : chatRows(chat)) if (String.join("|", texts(r)).contains("晚上见")) own = r;
        bubble(own, "晚上见").performLongClick();
        android.widget.ListView menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        // Menu position 0 is recall; the row turns into an EaseChatRowRecall showing the
        // recalled-by-self string.
        menu.performItemClick(null, 0, 0);
        await("recalled", () -> anyRowHas(chat, EaseChatRowRecall.class, chat.getString(R.string.msg_recall_by_self)));
        EMServer.awaitIdle();
        // Recall also removes the message from Bob's copy of the conversation on the backend,
        // checked by message id.
        assertFalse(EMServer.conversationsOf(bob.imId).get(me.imId).getAllMessages().stream().anyMatch(m -> sent.getMsgId().equals(m.getMsgId())));

        // delete the emoji through its bubble
        int before = conversation.getAllMsgCount();
        View emoji = null;
        for (View r : chatRows(chat)) if (String.join("|", texts(r)).contains("[微笑]")) emoji = r;
        bubble(emoji, "[微笑]").performLongClick();
        menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        // Menu position 1 is delete, which removes only the local copy: the count goes from before
        // to before - 1.
        menu.performItemClick(null, 1, 1);
        await("deleted", () -> !anyRowHas(chat, View.class, "[微笑]"));
        assertEquals(before - 1, conversation.getAllMsgCount());

        // a gift from the chat's panel charges the wallet and goes as a gift row; too many asks to recharge
        server.part(UserPart.class).update(me.id, m -> m.gold = 10);
        click(chat, "btn_gift");
        await("gift panel", () -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View panel = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.EditText) view(panel, "et_gift_number")).setText("2");
        view(panel, "btn_send_gift").performClick();
        await("gift sent", () -> sentTo(bob.imId).stream().anyMatch(m -> m.getIntAttribute("message_type", 0) == 2));
        assertEquals(2, sentTo(bob.imId).stream().filter(m -> m.getIntAttribute("message_type", 0) == 2).findFirst().get().getIntAttribute("gift_number", 0));
        assertEquals(8f, server.part(UserPart.class).read(me.id, m -> m.gold), 0.001);
        // Two gift rows are expected: the one Bob sent at the start and the one just sent.
        await("gift row", () -> chatRows(chat).stream().filter(r -> r instanceof ChatRowGift).count() == 2);
        click(chat, "btn_gift");
        ((android.widget.EditText) view(panel, "et_gift_number")).setText("100");
        view(panel, "btn_send_gift").performClick();
        await("no-balance dialog", () -> chat.getSupportFragmentManager().findFragmentByTag("NoBalance") != null);
        assertEquals(8f, server.part(UserPart.class).read(me.id, m -> m.gold), 0.001);
    }

    /** A pull on the chat list loads the page before the oldest shown message; past the first message it says so. */
    @Test
    public void chatLoadsEarlierMessages() throws Exception {
        // signedIn differs from imSignedIn used elsewhere; IM is reached below through IMService
        // instead.
        Account me = signedIn("13710000015");
        Account bob = server.addAccount("13710000016", "123456");
        // 25 messages m1..m25 arrive; with a first page of 20 the oldest shown is m25 - 20 + 1 =
        // m6.
        for (int i = 1; i <= 25; i++) EMServer.sendAs(bob.imId, me.imId, "m" + i);
        EMServer.awaitIdle();
        IMService im = (IMService) ARouter.getInstance().build("/im/service/IMService").navigation();
        // The IM service's sendMessage2 is called with the IM id and password and blocks for its
        // first result before the chat opens.
        im.sendMessage2(me.imId, me.imPwd).blockingFirst();
        EMServer.awaitIdle();

        ChatActivity chat = openChat(launch(Main1Activity.class, null), bob.imId);
        com.hyphenate.easeui.widget.EaseChatMessageList list = view(chat, "message_list");
        await("first page", () -> list.getMessages() != null && list.getMessages().length == 20);
        assertEquals("m6", text(list.getMessages()[0]));

        // SwipeRefreshLayout keeps its refresh listener in the private field mListener; reading it
        // by reflection lets the test fire the same callback a pull would.
        java.lang.reflect.Field pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener onPull =
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(list.getSwipeRefreshLayout());
        onPull.onRefresh();
        // The main looper is advanced 600 ms so the load scheduled by the refresh runs.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The second page holds the remaining 5 older messages, giving 20 + 5 = 25 with m1 first.
        await("earlier page", () -> list.getMessages().length == 25 && "m1".equals(text(list.getMessages()[0])));

        // With m1 already shown there is nothing older: the no-more-messages toast shows and the
        // count stays 25.
        onPull.onRefresh();
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        awaitToast(chat.getString(R.string.no_more_messages));
        assertEquals(25, list.getMessages().length);
    }

    @Test
    public void contacts() {
        Account me = imSignedIn("13710000021");
        Account bob = server.addAccount("13710000022", "123456");
        Account ann = server.addAccount("13710000023", "123456");
        Account carl = server.addAccount("13710000024", "123456");
        // All three become mutual contacts on the backend; Carl is then starred on the app server.
        for (Account a : new Account[]{bob, ann, carl}) EMServer.makeContacts(me.imId, a.imId);
        server.part(ImPart.class).star(me, carl);

        Activity screen = launch(Main1Activity.class, null);
        ARouter.getInstance().build("/im/ContactListActivity").navigation(screen);
        Activity contacts = awaitStarted(ContactListActivity.class);
        RecyclerView list = view(contacts, "recyclerView");
        await("contacts", () -> row(list, bob.nickname) != null && row(list, ann.nickname) != null && row(list, carl.nickname) != null);
        // starred first
        assertTrue(texts(list.getChildAt(0)).contains(carl.nickname));

        type(contacts, "et_search", ann.nickname);
        await("filtered", () -> row(list, bob.nickname) == null && row(list, ann.nickname) != null);
        // Clearing the search text must restore the full list.
        type(contacts, "et_search", "");
        await("unfiltered", () -> row(list, bob.nickname) != null);

        view(row(list, bob.nickname), "btn_delete").performClick();
        await("deleted", () -> row(list, bob.nickname) == null);
        // Deleting from the row must remove the contact on the IM backend, not only from the list.
        assertFalse(EMServer.contactsOf(me.imId).contains(bob.imId));

        row(list, ann.nickname).performClick();
        ChatActivity chat = (ChatActivity) awaitStarted(ChatActivity.class);
        // Tapping a contact opens the chat with that contact's IM id as the imId extra.
        assertEquals(ann.imId, chat.getIntent().getStringExtra("imId"));
    }

    static String requestReason(Account from, String words) {
        // The friend request reason is a JSON string carrying the sender's id, IM id and nickname
        // beside the words, which the request list reads to show who asked and why.
        JsonObject o = new JsonObject();
        o.addProperty("id", from.id);
        o.addProperty("imId", from.imId);
        o.addProperty("nickname", from.nickname);
        o.addProperty("reason", words);
        return o.toString();
    }

    /** The messages tab's fragment view of the main screen. */
    static View messagesTab(Main1Activity main) {
        // The tab is clicked first so its fragment is attached; the first ConversationListFragment
        // found supplies the view.
        clickTab(main, "消息");
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationListFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no messages tab");
    }

    @Test
    public void friendRequests() throws Exception {
        Account me = imSignedIn("13710000031");
        Account ann = server.addAccount("13710000032", "123456");
        Account bob = server.addAccount("13710000033", "123456");
        EMServer.friendRequest(ann.imId, me.imId, requestReason(ann, "我是安"));
        EMServer.friendRequest(bob.imId, me.imId, requestReason(bob, "我是鲍勃"));
        EMServer.awaitIdle();

        Main1Activity main = launch(Main1Activity.class, null);
        View header = view(messagesTab(main), "fl_new_friend_notice");
        // Two pending requests must show both the new friends label and a two-unread notice.
        await("unread requests", () -> texts(header).containsAll(List.of("新的朋友", "您有2条未读消息")));
        touch(header);
        Activity requests = awaitStarted(InviteMessageListActivity.class);
        RecyclerView list = view(requests, "recyclerView");
        await("requests", () -> row(list, ann.nickname) != null && row(list, bob.nickname) != null);
        // The reason words from requestReason's JSON are shown in the requester's row.
        assertTrue(texts(row(list, ann.nickname)).contains("我是安"));

        view(row(list, ann.nickname), "btn_agree").performClick();
        view(row(list, bob.nickname), "btn_refuse").performClick();
        EMServer.awaitIdle();
        // After agree and refuse each row shows its outcome string; the backend then has Ann as a
        // contact, Bob not, and no pending requests left.
        await("answered", () -> texts(row(list, ann.nickname)).contains(requests.getString(R.string.Has_agreed_to))
                && texts(row(list, bob.nickname)).contains(requests.getString(R.string.Has_refused_to)));
        assertTrue(EMServer.contactsOf(me.imId).contains(ann.imId));
        assertFalse(EMServer.contactsOf(me.imId).contains(bob.imId));
        assertTrue(EMServer.friendRequestsFor(me.imId).isEmpty());
    }

    @Test
    public void groups() {
        Account me = imSignedIn("13710000041");
        Account ann = server.addAccount("13710000042", "123456");
        Account bob = server.addAccount("13710000043", "123456");
        ImPart im = server.part(ImPart.class);
        Main1Activity main = launch(Main1Activity.class, null);
        View tab = messagesTab(main);

        // create a group from the "+" menu, within the server's size limit
        view(tab, "ibtn_firends_operation").performClick();
        ((android.widget.ListView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.listView)).performItemClick(null, 1, 1);
        Activity create = awaitStarted(CreateGroupActivity.class);
        ViewGroup tags = view(create, "tfl_appointment_method");
        // The create screen waits for server data: three appointment method tags and the group
        // lifetime shown as groupLifeMinutes plus the minutes suffix.
        await("limits and methods", () -> tags.getChildCount() == 3
                && ((TextView) view(create, "tv_life_time")).getText().toString().equals(im.groupLifeMinutes + "分钟"));
        type(create, "et_group_name", "周末电影");
        type(create, "et_group_number", "60");
        click(create, "btn_create_group1");
        // A member count of 60 is over the 50 limit, so creation is refused with a toast.
        awaitToast("群组人数不能大于50人!");
        type(create, "et_group_number", "10");
        // Choosing the girl option stores sex 2 and the tag at index 1 stores appointment "2", as
        // asserted on the created group.
        click(create, "rbtn_girl");
        tags.getChildAt(1).performClick();
        click(create, "btn_create_group1");
        // Creation must finish the screen and leave exactly one group on the server, whose IM
        // group is owned by the creator.
        await("created", () -> create.isFinishing() && im.groups().size() == 1);
        ImPart.Group group = im.groups().get(0);
        assertEquals("周末电影", group.name);
        assertEquals(10, group.number);
        assertEquals(2, group.sex);
        assertEquals("2", group.appointment);
        assertEquals(me.imId, EMServer.getGroup(group.hxGid).getOwner());
        // Ann and Bob join on the server side; awaitIdle lets the IM group see them before the
        // members screen loads.
        im.join(group.hxGid, ann);
        im.join(group.hxGid, bob);
        EMServer.awaitIdle();

        // my groups → the group's chat → its info
        assertTrue(texts(view(tab, "fl_my_group")).contains("我的群组"));
        touch(view(tab, "fl_my_group"));
        Activity groupList = awaitStarted(GroupListActivity.class);
        RecyclerView rows = view(groupList, "recyclerView");
        await("my group", () -> row(rows, "周末电影") != null);
        view(row(rows, "周末电影"), "rl_conversation").performClick();
        ChatActivity chat = (ChatActivity) awaitStarted(ChatActivity.class);
        // The chat opened from the group list must carry a GroupInfo extra whose IM id is the
        // group's; a missing extra compares null and fails.
        assertEquals(group.hxGid, chat.getIntent().getExtras().getSerializable("GroupInfo") == null ? null
                : ((com.soltefen.easeim.mvp.model.entity.GroupInfo) chat.getIntent().getExtras().getSerializable("GroupInfo")).getImId());
        // The chat's detail menu item opens the group info screen.
        org.robolectric.Shadows.shadowOf(chat).clickMenuItem(R.id.item_chat_detail);
        Activity info = awaitStarted(GroupInfoActivity.class);
        await("info", () -> "周末电影".equals(((TextView) view(info, "tv_group_name")).getText().toString()));

        // the owner renames it and edits the notice
        click(info, "rl_group_name");
        Activity edit = awaitStarted(EditGroupInfoActivity.class);
        type(edit, "et_group_name", "周日电影");
        click(edit, "btn_confirm");
        // Renaming must reach both the app server's group record and the IM group's name.
        await("renamed", () -> "周日电影".equals(group.name) && "周日电影".equals(EMServer.getGroup(group.hxGid).getGroupName()));
        click(info, "ll_group_notice");
        Activity editNotice = awaitStarted(EditGroupInfoActivity.class);
        type(editNotice, "et_group_notice", "七点集合");
        click(editNotice, "btn_confirm");
        // The notice edit must reach both the server record and the IM group's announcement.
        await("notice", () -> "七点集合".equals(group.notice) && "七点集合".equals(EMServer.getGroup(group.hxGid).getAnnouncement()));

        // members: the owner removes bob
        click(info, "tv_more_members");
        Activity members = awaitStarted(GroupUserListActivity.class);
        RecyclerView memberRows = view(members, "recyclerView");
        await("members", () -> row(memberRows, ann.nickname) != null && row(memberRows, bob.nickname) != null && row(memberRows, me.nickname) != null);
        // item_edit switches the member list into selection mode, then tapping Bob selects him for
        // btn_delete.
        touch(view(members, "item_edit"));
        row(memberRows, bob.nickname).performClick();
        touch(view(members, "btn_delete"));
        // Removal must drop Bob from both the server's member ids and the IM group, while Ann
        // stays.
        await("removed", () -> !group.members.contains(bob.id) && !EMServer.getGroup(group.hxGid).getMembers().contains(bob.imId));
        assertTrue(EMServer.getGroup(group.hxGid).getMembers().contains(ann.imId));

        // the owner disbands it
        click(info, "btn_exit_group");
        // For the owner, the exit button disbands: the server has no groups, the IM group is gone
        // and the info screen finishes.
        await("disbanded", () -> im.groups().isEmpty() && EMServer.getGroup(group.hxGid) == null && info.isFinishing());
    }

    @Test
    public void imServiceForOtherParts() {
        Account me = imSignedIn("13710000051");
        Account bob = server.addAccount("13710000052", "123456");
        Account ann = server.addAccount("13710000053", "123456");
        EMServer.makeContacts(me.imId, bob.imId);
        // IMService is fetched through ARouter by path, as other modules reach it.
        IMService im = (IMService) ARouter.getInstance().build("/im/service/IMService").navigation();

        // The total unread count must equal Bob's count of 1, and Ann's count is 0.
        assertEquals(1, (int) im.getUnreadTotal().blockingFirst().getResult());
        assertEquals(1, (int) im.getUnreadCount(bob.imId).blockingFirst().getResult());
        assertEquals(0, (int) im.getUnreadCount(ann.imId).blockingFirst().getResult());

        // queryHistory with Bob's id and a text puts that text out to Bob: it is the first message
        // in sentTo with the sender's nickname attribute.
        assertTrue(im.queryHistory(bob.imId, "明天见").blockingFirst().isSuccess());
        // Gson builds the Gift from JSON; sendTypedMessage with a count of 3 sends a message_type
        // 2 message carrying the gift name and number.
        Gift rose = new com.google.gson.Gson().fromJson("{\"id\":1,\"name\":\"玫瑰\",\"iconUrl\":\"http://files.example/rose.png\",\"price\":10}", Gift.class);
        assertTrue(im.sendTypedMessage(bob.imId, rose, 3).blockingFirst().isSuccess());
        EMServer.awaitIdle();
        List<EMMessage> sent = sentTo(bob.imId);
        assertEquals("明天见", text(sent.get(0)));
        assertEquals(me.nickname, sent.get(0).getStringAttribute("nickname", null));
        assertEquals(2, sent.get(1).getIntAttribute("message_type", 0));
        assertEquals("玫瑰", sent.get(1).getStringAttribute("gift_name", null));
        assertEquals(3, sent.get(1).getIntAttribute("gift_number", 0));

        assertTrue(im.sendFriendRequest(ann.imId, "{\"reason\":\"你好\"}").blockingFirst().isSuccess());
        EMServer.awaitIdle();
        assertTrue(EMServer.friendRequestsFor(ann.imId).containsKey(me.imId));

        // Turning auto login off makes isLoggedIn report false and turning it back on makes it
        // report true, so isLoggedIn follows that setting here.
        im.setAutoLogin(false);
        assertFalse(im.isLoggedIn());
        im.setAutoLogin(true);
        assertTrue(im.isLoggedIn());
        assertTrue(im.isNewMessageNotify());
    }

    @Test
    public void groupChatMentionsPicturesVoiceAndVideo() throws Exception {
        Account me = imSignedIn("13710000101");
        Account ann = server.addAccount("13710000102", "123456");
        ImPart.Group group = server.part(ImPart.class).addGroup(me, "读书会", ann);
        EMServer.awaitIdle();
        Main1Activity main = launch(Main1Activity.class, null);
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("imId", group.hxGid);
        // chatType 2 opens the chat as a group chat with the group's IM id.
        extras.putInt("chatType", 2);
        ARouter.getInstance().build("/im/ChatActivity").with(extras).navigation(main);
        ChatActivity chat = (ChatActivity) awaitStarted(ChatActivity.class);

        // typing "@" picks a member to mention
        type(chat, "et_sendmessage", "@");
        ((android.widget.EditText) view(chat, "et_sendmessage")).setSelection(1);
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity members = launch(GroupUserListActivity.class, pick);
        RecyclerView rows = view(members, "recyclerView");
        await("members", () -> row(rows, ann.nickname) != null);
        row(rows, ann.nickname).performClick();
        org.robolectric.shadows.ShadowActivity picked = org.robolectric.Shadows.shadowOf(members);
        // The picker's result is fed back to the chat by hand, which inserts "@nickname " into the
        // input.
        org.robolectric.Shadows.shadowOf(chat).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        assertEquals("@" + ann.nickname + " ", ((TextView) view(chat, "et_sendmessage")).getText().toString());
        ((TextView) view(chat, "et_sendmessage")).append("开会了");
        click(chat, "btn_send");
        await("mention sent", () -> sentTo(group.hxGid).size() == 1);
        EMMessage mention = sentTo(group.hxGid).get(0);
        assertEquals(EMMessage.ChatType.GroupChat, mention.getChatType());
        // The sent group message lists Ann's IM id in its em_at_list attribute.
        assertTrue(mention.getJSONArrayAttribute("em_at_list").toString().contains(ann.imId));

        // a picture from the picker
        java.io.File picture = new java.io.File(chat.getCacheDir(), "photo.png");
        // An 8x8 PNG is written to the cache dir so the picker result points at a real image file.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        click(chat, "btn_image");
        android.content.Intent picker = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        android.content.Intent result = new android.content.Intent();
        result.putStringArrayListExtra("selectItems", new ArrayList<>(java.util.Arrays.asList(picture.getAbsolutePath())));
        // The picker returns the chosen paths as the selectItems string list.
        org.robolectric.Shadows.shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, result);
        await("picture sent", () -> sentTo(group.hxGid).size() == 2 && sentTo(group.hxGid).get(1).getType() == EMMessage.Type.IMAGE);

        // a voice message: press to talk for two seconds
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        View talk = view(chat, "btn_press_to_speak");
        // Press and release two seconds apart, with the main looper advanced 2 s between them, so
        // the recording is long enough to send as voice.
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 2000, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        await("voice sent", () -> sentTo(group.hxGid).size() == 3 && sentTo(group.hxGid).get(2).getType() == EMMessage.Type.VOICE);

        // a video from the picker is uploaded to the file host and sent as its address
        System.setProperty("qiniu.upload.url", server.uploadUrl());
        java.io.File video = new java.io.File(chat.getCacheDir(), "clip.mp4");
        // A raw video resource is copied to a real file so the picker can return a video path.
        try (java.io.InputStream in = chat.getResources().openRawResource(R.raw.login_video_bg)) {
            java.nio.file.Files.copy(in, video.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        tap(chat, "btn_image");
        android.content.Intent videoPicker = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        android.content.Intent picked2 = new android.content.Intent();
        picked2.putStringArrayListExtra("selectItems", new ArrayList<>(java.util.Arrays.asList(video.getAbsolutePath())));
        org.robolectric.Shadows.shadowOf(chat).receiveResult(videoPicker, Activity.RESULT_OK, picked2);
        await("video sent", () -> sentTo(group.hxGid).size() == 4);
        EMMessage videoMessage = sentTo(group.hxGid).get(3);
        assertEquals(4, videoMessage.getIntAttribute("message_type", 0));
        String url = videoMessage.getStringAttribute("video_url", "");
        // The video message's video_url is the files URL, a slash, then a key; stripping filesUrl
        // and the slash leaves a key the server stored.
        assertTrue(url.startsWith(server.filesUrl() + "/"));
        assertTrue(server.fileKeys().contains(url.substring(server.filesUrl().length() + 1)));
    }
}
