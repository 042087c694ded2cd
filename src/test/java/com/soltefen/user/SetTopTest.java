/*
 * Buys a place on top from the home tab's set-top popup and traces the gold through each purchase.
 * The popup shows the rank and the price of 10 gold for an hour. The third purchase fails for lack
 * of gold.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.soltefen.user.mvp.ui.fragment.HomeFragment;

import org.junit.Test;

import server.Account;

public class SetTopTest extends UserTestBase {


    @Test
    public void buyingAPlaceOnTopChargesTheWallet() {
        Account me = signedIn(newPhone());
        // Start with 25 gold: after two purchases 25 → 15 → 5, and 5 is short of 10.
        users().update(me.id, m -> m.gold = 25);
        HomeFragment home = fragment(mainScreen(), HomeFragment.class);

        view(home.getView(), "fab_set_top").performClick();
        await("set-top popup", () -> latestPopupOrNull() != null);
        View popup = latestPopup();
        // Before any purchase there is no rank, shown as "-".
        assertEquals("当前排名：-", text(popup, "tv_current_rank"));
        assertEquals("10金币 置顶1小时", text(popup, "btn_set_top"));

        view(popup, "btn_set_top").performClick();
        awaitToast("置顶成功");
        assertEquals(15f, users().read(me.id, m -> m.gold), 0.001);
        assertEquals("置顶 -10.0", lastBill(me));
        // The purchase sets a stick time later than now.
        assertTrue(users().read(me.id, m -> m.stickUntil) > System.currentTimeMillis());

        view(home.getView(), "fab_set_top").performClick();
        // Reopening the popup shows rank 1, one purchase, and the remaining-time card.
        await("rank shown", () -> text(latestPopup(), "tv_current_rank").equals("当前排名：1"));
        assertEquals("已置顶 1 次", text(latestPopup(), "tv_settop_number"));
        assertEquals(View.VISIBLE, view(latestPopup(), "cv_surplus_time").getVisibility());

        View second = latestPopup();
        view(second, "btn_set_top").performClick();
        await("charged again", () -> users().read(me.id, m -> m.gold) == 5f);
        // Lets the second purchase finish before the third click, so the failure toast comes from
        // the third.
        settle();
        view(second, "btn_set_top").performClick();
        awaitToast("余额不足");
        assertEquals(5f, users().read(me.id, m -> m.gold), 0.001);
    }

}
