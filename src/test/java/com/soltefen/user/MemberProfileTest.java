/*
 * Walks one member's profile screen: the header details, the pager's bottom margin matching the
 * chat bar, the header picture viewer, starring and reporting from the more menu, unfollow and
 * follow, paying gold to unlock contacts, and the chat button. Both accounts and their im contact
 * link are seeded before the route opens, and each action is checked on the screen and on the
 * server record.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soltefen.user.mvp.ui.activity.MemberInfoActivity;
import com.soltefen.user.mvp.ui.activity.ReportUserActivity;
import com.soltefen.user.mvp.ui.fragment.PersonalInfoFragment;

import org.junit.Test;
import org.robolectric.Shadows;

import me.jessyan.armscomponent.commonsdk.entity.ContactUs;
import server.Account;

public class MemberProfileTest extends UserTestBase {

    @Test
    public void profileFollowsStarsReportsAndUnlocksContacts() {
        Account me = imSignedIn(newPhone());
        Account cat = member("Cat" + me.id, 2, 24, "杭州");
        // 30 gold covers the 20 the unlock costs, leaving 10.
        users().update(me.id, m -> { m.gold = 30; m.follows.add(cat.id); });
        // Cat follows me back and has one contact, stored as id, title, value.
        users().update(cat.id, m -> { m.follows.add(me.id); m.contacts.add(new String[]{"1", "微信", "cat_wx"}); });
        com.hyphenate.chat.EMServer.makeContacts(me.imId, cat.imId);
        Bundle extras = new Bundle();
        extras.putLong("userId", cat.id);
        MemberInfoActivity profile = (MemberInfoActivity) openRoute("/user/MemberInfoActivity", extras, MemberInfoActivity.class);
        View root = profile.getWindow().getDecorView();
        await("profile", () -> text(root, "tv_nickname").equals(cat.nickname));
        assertEquals("已关注", text(root, "btn_follow"));
        // The expected address is the city written twice.
        assertEquals("杭州杭州", text(root, "tv_address"));
        assertEquals("(" + cat.nickname + ")", text(root, "tv_remark_name"));
        // the pager ends above the chat bar, which would cover its content
        View chatBar = view(profile, "ll_bottom_chat");
        // A non-zero height makes the margin check below meaningful.
        assertTrue(chatBar.getHeight() > 0);
        assertEquals(chatBar.getHeight(), ((android.view.ViewGroup.MarginLayoutParams) view(profile, "viewPager").getLayoutParams()).bottomMargin);

        // A finger on the header picture opens it.
        clearStarted();
        touch(view(profile, "iv_header_bg"));
        assertEquals(me.jessyan.armscomponent.commonres.ui.ShowImagesActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Star a friend from the more menu.
        touch(view(profile, "item_more"));
        ListView menu = (ListView) view(latestPopup(), "listView");
        // Item 1 of the more menu stars; item 0, used later, reports.
        assertEquals("设置星标", menu.getAdapter().getItem(1));
        Shadows.shadowOf(menu).performItemClick(1);
        // Stars are stored by im id, not by account id.
        await("starred", () -> users().read(me.id, m -> m.stars.contains(cat.imId)));

        // Unfollow, then follow again.
        view(root, "btn_follow").performClick();
        await("unfollowed", () -> text(root, "btn_follow").equals("关注"));
        assertFalse(users().read(me.id, m -> m.follows.contains(cat.id)));
        view(root, "btn_follow").performClick();
        await("followed", () -> text(root, "btn_follow").equals("已关注"));
        assertTrue(users().read(me.id, m -> m.follows.contains(cat.id)));

        // Report opens the report screen for this member.
        touch(view(profile, "item_more"));
        // Cleared after the menu opens and before the item click, so nextStarted is the report
        // screen.
        clearStarted();
        Shadows.shadowOf((ListView) view(latestPopup(), "listView")).performItemClick(0);
        Intent report = nextStarted();
        assertEquals(ReportUserActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(cat.id, report.getLongExtra("userId", 0));

        // Pay to see the contacts.
        PersonalInfoFragment info = fragment(profile, PersonalInfoFragment.class);
        view(info.getView(), "iv_lock_contact_us").performClick();
        // confirm answers the prompt the lock icon raises, after which the contacts load.
        confirm(profile, "hide");
        RecyclerView contacts = (RecyclerView) view(info.getView(), "rv_contact_us");
        await("contacts shown", () -> ((BaseQuickAdapter<?, ?>) contacts.getAdapter()).getData().size() == 1);
        assertEquals("cat_wx", ((ContactUs) ((BaseQuickAdapter<?, ?>) contacts.getAdapter()).getData().get(0)).getValue());
        // 30 minus 20 leaves 10; both sides get a bill, negative for me and positive for Cat.
        assertEquals(10f, users().read(me.id, m -> m.gold), 0.001);
        assertEquals("解锁联系方式 -20.0", lastBill(me));
        assertEquals("解锁联系方式 20.0", lastBill(cat));

        // The moments tab is the member's posts; the chat button opens the chat with them.
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) view(root, "viewPager");
        assertEquals(3, pages.getAdapter().getCount());
        clearStarted();
        view(root, "btn_chat").performClick();
        Intent chat = nextStarted();
        assertEquals(com.soltefen.easeim.mvp.ui.activity.ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent names the member by im id.
        assertEquals(cat.imId, chat.getStringExtra("imId"));
    }
}
