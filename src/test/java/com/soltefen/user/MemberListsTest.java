package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMServer;
import com.soltefen.user.mvp.ui.activity.AddFriendActivity;
import com.soltefen.user.mvp.ui.activity.MemberListActivity;
import com.soltefen.user.mvp.ui.activity.SearchMemberActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.Account;

public class MemberListsTest extends UserTestBase {

    @Test
    public void followsListSearchesAndUnfollowRemovesTheRow() {
        Account me = signedIn(newPhone());
        Account gus = member("Gus" + me.id, 1, 31, "西安");
        Account hal = member("Hal" + me.id, 1, 32, "西安");
        // Follows are seeded as Gus then Hal, the order the list shows.
        users().update(me.id, m -> { m.follows.add(gus.id); m.follows.add(hal.id); });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberListActivity.class).putExtra("userType", 2);
        // The follows list is opened with userType 2.
        MemberListActivity follows = launch(MemberListActivity.class, intent);
        RecyclerView list = view(follows, "recyclerView");
        await("follows", () -> nicknames(list).equals(List.of(gus.nickname, hal.nickname)));

        typeAndSend(view(follows, "et_search"), "Hal");
        await("searched", () -> nicknames(list).equals(List.of(hal.nickname)));

        layout(list);
        // Unfollowing removes the row and Hal from my server follows, and leaves Gus in place.
        view(list.getChildAt(0), "btn_cancel_follow").performClick();
        await("row removed", () -> nicknames(list).isEmpty());
        assertFalse(users().read(me.id, m -> m.follows.contains(hal.id)));
        assertTrue(users().read(me.id, m -> m.follows.contains(gus.id)));
    }

    @Test
    public void searchAMemberAndSendAFriendRequest() {
        Account me = imSignedIn(newPhone());
        Account ivy = member("Ivy" + me.id, 2, 23, "厦门");
        SearchMemberActivity search = launch(SearchMemberActivity.class, new Intent());
        // The search is by the member's code, not by name.
        typeAndSend(view(search, "et_search"), ivy.code);
        RecyclerView list = view(search, "recyclerView");
        await("found", () -> nicknames(list).equals(List.of(ivy.nickname)));

        layout(list);
        clearStarted();
        view(list.getChildAt(0), "rl_member").performClick();
        AddFriendActivity add = (AddFriendActivity) awaitStarted(AddFriendActivity.class);
        assertEquals(ivy.nickname, text(add.getWindow().getDecorView(), "tv_nickname"));
        type(add, "et_say_hello", "你好");
        click(add, "btn_send");
        // Requests are stored under Ivy's im id and keyed by the sender's im id, with the greeting
        // in the text.
        await("friend request", () -> EMServer.friendRequestsFor(ivy.imId).containsKey(me.imId));
        assertTrue(EMServer.friendRequestsFor(ivy.imId).get(me.imId).contains("你好"));
        await("closed", add::isFinishing);
    }
}
