package com.soltefen.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.soltefen.user.mvp.ui.activity.ReceiveAddressListActivity;

import org.junit.Test;

import me.jessyan.armscomponent.commonsdk.entity.ReceiveAddressEntity;
import server.Account;

public class AddressesTest extends UserTestBase {

    private static JsonObject address(long id, String name, int isDefault) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("nickName", name);
        a.addProperty("phoneNumber", "13800000000");
        a.addProperty("detailAddress", name + "路1号");
        a.addProperty("isDefault", isDefault);
        return a;
    }

    private static String nameAt(RecyclerView list, int i) {
        return ((ReceiveAddressEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(i)).getNickName();
    }

    @Test
    public void addressesBecomeDefaultAndAreDeleted() {
        Account me = signedIn(newPhone());
        users().update(me.id, m -> {
            m.addresses.add(address(8001, "家", 1));
            m.addresses.add(address(8002, "公司", 0));
        });
        ReceiveAddressListActivity screen = launch(ReceiveAddressListActivity.class, new Intent());
        RecyclerView list = view(screen, "recyclerView");
        await("addresses", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        assertEquals("家", nameAt(list, 0));

        layout(list);
        view(list.getChildAt(1 + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()), "rbtn_is_default").performClick();
        await("default on the server", () -> users().read(me.id, m -> m.addresses.get(1).get("isDefault").getAsInt()) == 1);
        await("moved to the top", () -> nameAt(list, 0).equals("公司"));

        layout(list);
        view(list.getChildAt(1 + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()), "tv_del").performClick();
        await("deleted", () -> users().read(me.id, m -> m.addresses.size()) == 1);
        assertEquals("公司", users().read(me.id, m -> m.addresses.get(0).get("nickName").getAsString()));
    }
}
