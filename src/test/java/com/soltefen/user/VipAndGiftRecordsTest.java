/*
 * Drives the VIP centre and gift-record screens of the user module against the member record that
 * users() reads and writes on the test server. The first test waits for the "我的" tab to load the
 * cached member record. It then opens the VIP centre, checks an ordinary member's header, buys the
 * first card with Alipay, and reads back the unpaid order the server stored. The second test seeds
 * eleven received gifts and one given gift, pages through the received list, and then moves the
 * pager to the given list.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.soltefen.user.mvp.ui.activity.GiftRecordActivity;
import com.soltefen.user.mvp.ui.activity.VipCentreActivity;
import com.soltefen.user.mvp.ui.fragment.GiftRecordListFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

import me.jessyan.armscomponent.commonsdk.entity.GiftRecord;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import server.Account;

public class VipAndGiftRecordsTest extends UserTestBase {

    @Test
    public void vipCardsAreBoughtThroughThePaymentApps() {
        Account me = signedIn(newPhone());
        // the my tab fetches my member record; an ordinary member's header shows no level and no expiry
        clickTab(mainScreen(), "我的");
        // The VIP centre is launched only after the cached user info reports level 1, so its
        // header is built from the record the tab fetched.
        await("my record", () -> UserCache.getInstance().getUserInfo().getLevel() == 1);
        VipCentreActivity vip = launch(VipCentreActivity.class, new Intent());
        assertEquals("", text(vip.getWindow().getDecorView(), "tv_expiry_date"));
        assertNotEquals("(铂金会员)", text(vip.getWindow().getDecorView(), "btn_level"));
        ViewPager cards = view(vip, "viewPager");
        await("cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        // The card views are read as the pager's children, and those exist only once the pager has
        // been laid out.
        layout(vip.getWindow().getDecorView());
        View gold = cards.getChildAt(0);
        // Every non-digit is stripped and the first two digits are kept, so a display such as
        // "¥30.00" becomes "3000" and then "30".
        assertEquals("30", text(gold, "tv_money").replaceAll("[^0-9]", "").substring(0, 2));
        view(gold, "btn_become_vip").performClick();
        await("pay popup", () -> latestPopupOrNull() != null);
        view(latestPopup(), "rbtn_alipay").performClick();
        await("order", () -> users().read(me.id, m -> m.unpaidOrders.size()) == 1);
        // The stored order is compared field by field as strings; this Alipay order carries "1" in
        // its third field, while the WeChat order in the wallet test carries "2".
        String[] order = users().read(me.id, m -> m.unpaidOrders.get(0));
        assertEquals("vip", order[0]);
        assertEquals("2", order[1]);
        assertEquals("1", order[2]);
    }

    @Test
    public void giftRecordsListTheGiftsIReceivedPageByPageAndTheOnesIGave() {
        Account me = signedIn(newPhone());
        users().update(me.id, m -> {
            // Eleven gifts are stored and only the last one, index 10, has a different name, so it
            // can be recognised as the gift that arrives with the second page.
            for (int i = 0; i < 11; i++) m.giftsReceived.add(gift(i == 10 ? "玫瑰" : "花", "Jim"));
            m.giftsGiven.add(gift("跑车", "me"));
        });
        GiftRecordActivity records = launch(GiftRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftRecordActivity.class).putExtra("type", 0).putExtra("userId", me.id));
        List<GiftRecordListFragment> pages = new ArrayList<>();
        // Pages are taken in the fragment manager's order; index 0 is then checked as the received
        // list and index 1 as the given list.
        for (androidx.fragment.app.Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftRecordListFragment) pages.add((GiftRecordListFragment) f);
        }
        // Both fragments must have created their views before their RecyclerViews can be looked
        // up.
        await("lists", () -> pages.size() == 2 && pages.get(0).getView() != null && pages.get(1).getView() != null);
        RecyclerView received = (RecyclerView) view(pages.get(0).getView(), "recyclerView");
        // The first page stops at ten of the eleven gifts, and autoLoadMore then fetches the
        // eleventh.
        await("first page", () -> records(received).size() == 10);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) view(pages.get(0).getView(), "refreshLayout")).autoLoadMore();
        await("second page", () -> records(received).size() == 11);
        assertEquals("玫瑰", records(received).get(10).getName());
        assertEquals("Jim", records(received).get(10).getGiverName());
        ((ViewPager) view(records, "view_pager")).setCurrentItem(1);
        RecyclerView given = (RecyclerView) view(pages.get(1).getView(), "recyclerView");
        await("given", () -> records(given).size() == 1);
        assertEquals("跑车", records(given).get(0).getName());
    }

    /**
     * Builds one gift record in the server's shape, with a fixed number of 3 and a creation time
     * in seconds, since currentTimeMillis is divided by 1000.
     */
    private static JsonObject gift(String name, String giver) {
        JsonObject gift = new JsonObject();
        gift.addProperty("name", name);
        gift.addProperty("number", 3);
        gift.addProperty("giverName", giver);
        gift.addProperty("createTime", System.currentTimeMillis() / 1000);
        return gift;
    }

    @SuppressWarnings("unchecked")
    private static List<GiftRecord> records(RecyclerView list) {
        // Unchecked cast: the adapter's data list is read as GiftRecord items, which holds for
        // both lists this test reads.
        return (List<GiftRecord>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}
