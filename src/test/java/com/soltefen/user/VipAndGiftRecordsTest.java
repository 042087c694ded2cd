package com.soltefen.user;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.RuntimeEnvironment;

import me.jessyan.armscomponent.commonsdk.entity.GiftRecord;
import server.Account;

public class VipAndGiftRecordsTest extends UserTestBase {

    @Test
    public void vipCardsAreBoughtThroughThePaymentApps() {
        Account me = signedIn(newPhone());
        VipCentreActivity vip = launch(VipCentreActivity.class, new Intent());
        ViewPager cards = view(vip, "viewPager");
        await("cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        layout(vip.getWindow().getDecorView());
        View gold = cards.getChildAt(0);
        assertEquals("30", text(gold, "tv_money").replaceAll("[^0-9]", "").substring(0, 2));
        view(gold, "btn_become_vip").performClick();
        await("pay popup", () -> latestPopupOrNull() != null);
        view(latestPopup(), "rbtn_alipay").performClick();
        await("order", () -> users().read(me.id, m -> m.unpaidOrders.size()) == 1);
        String[] order = users().read(me.id, m -> m.unpaidOrders.get(0));
        assertEquals("vip", order[0]);
        assertEquals("2", order[1]);
        assertEquals("1", order[2]);
    }

    @Test
    public void giftRecordsListTheGiftsIReceived() {
        Account me = signedIn(newPhone());
        JsonObject rose = new JsonObject();
        rose.addProperty("name", "玫瑰");
        rose.addProperty("number", 3);
        rose.addProperty("giverName", "Jim");
        rose.addProperty("createTime", System.currentTimeMillis() / 1000);
        users().update(me.id, m -> m.giftsReceived.add(rose));
        GiftRecordActivity records = launch(GiftRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftRecordActivity.class).putExtra("type", 0).putExtra("userId", me.id));
        GiftRecordListFragment received = fragment(records, GiftRecordListFragment.class);
        await("list", () -> received.getView() != null);
        RecyclerView list = (RecyclerView) view(received.getView(), "recyclerView");
        await("received gift", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        GiftRecord gift = (GiftRecord) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals("玫瑰", gift.getName());
        assertEquals("Jim", gift.getGiverName());
    }
}
