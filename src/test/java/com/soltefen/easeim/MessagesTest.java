package com.soltefen.easeim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.soltefen.easeim.mvp.ui.activity.CreateGroupActivity;
import com.soltefen.easeim.mvp.ui.fragment.ConversationListFragment;
import com.soltefen.mulan7039.AppTestBase;
import com.soltefen.mulan7039.mvp.ui.activity.Main1Activity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import org.junit.Test;
import server.Account;

/** The messages tab, chat, contacts, friend requests and groups, as a signed-in member uses them. */
public class MessagesTest extends AppTestBase {

    /** A signed-in member whose app signed into IM through the IM service, as at login. */
    static Account imSignedIn(String mobile) {
        Account me = signedIn(mobile);
        IMService im = (IMService) ARouter.getInstance().build("/im/service/IMService").navigation();
        im.sendMessage2(me.imId, me.imPwd).blockingFirst();
        EMServer.awaitIdle();
        return me;
    }

    static View find(View root, String id) {
        View v = root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
        if (v == null) throw new AssertionError("no view " + id);
        return v;
    }

    /** Texts of the views under root, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            if (root.getVisibility() == View.VISIBLE) out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The row of the list whose texts include text, or null. */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void conversationList() {
        Account me = imSignedIn("13900000001");
        Account bob = server.addAccount("13900000002", "123456");
        Account ann = server.addAccount("13900000003", "123456");
        EMServer.sendAs(bob.imId, me.imId, "你好");
        EMServer.sendAs(bob.imId, me.imId, "在吗");
        EMServer.sendAs(ann.imId, me.imId, "hi");
        EMServer.awaitIdle();

        Main1Activity main = launch(Main1Activity.class, null);
        ViewGroup tabs = view(main, "tab_layout");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("消息".equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        Fragment fragment = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationListFragment) fragment = f;
        }
        View page = fragment.getView();
        RecyclerView list = (RecyclerView) find(page, "recyclerView");
        // rows carry the senders' nicknames from the server and their unread counts
        await("bob's row", () -> row(list, bob.nickname) != null && row(list, ann.nickname) != null);
        assertTrue(texts(row(list, bob.nickname)).contains("2"));
        assertTrue(texts(row(list, bob.nickname)).contains("在吗"));

        // search
        ((TextView) find(page, "et_search")).setText(ann.nickname);
        await("filtered", () -> row(list, bob.nickname) == null && row(list, ann.nickname) != null);
        find(page, "iv_clear_search").performClick();
        await("unfiltered", () -> row(list, bob.nickname) != null);

        // pin ann to the top
        find(row(list, ann.nickname), "btn_set_top").performClick();
        await("pinned", () -> EMClient.getInstance().chatManager().getConversation(ann.imId).getExtField().contains("is_top")
                && texts(row(list, ann.nickname)).contains("取消置顶"));

        // delete bob's conversation
        find(row(list, bob.nickname), "btn_delete").performClick();
        await("deleted", () -> row(list, bob.nickname) == null);
        assertFalse(EMClient.getInstance().chatManager().getAllConversations().containsKey(bob.imId));

        // a friend request shows on the new friends row
        EMServer.sendAs(bob.imId, me.imId, "再来");
        try {
            EMServer.friendRequest(ann.imId, me.imId, "{}");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        EMServer.awaitIdle();
        View header = find(page, "fl_new_friend_notice");
        await("new friend unread", () -> texts(header).contains("您有1条未读消息"));

        // "+" → create group
        find(page, "ibtn_firends_operation").performClick();
        settle();
        android.widget.ListView menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        menu.performItemClick(null, 1, 1);
        awaitStarted(CreateGroupActivity.class);

        // the account signed in elsewhere: the conflict notice shows
        EMServer.disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        EMServer.awaitIdle();
        awaitToast(main.getString(R.string.Connection_failure));
    }

    static void collect(ViewGroup root, Class<?> type, List<View> out) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View c = root.getChildAt(i);
            if (type.isInstance(c)) out.add(c);
            if (c instanceof ViewGroup) collect((ViewGroup) c, type, out);
        }
    }
}
