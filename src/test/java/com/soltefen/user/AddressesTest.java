/*
 * Tests the receive-address screens against the test server. The list shows the server's
 * addresses, can make one the default (which moves it to the top), open one in the editor, and
 * delete one. A new address takes its name and number from the phone's contacts (served by
 * Contacts) and its area from the picker wheels; the address is then edited and finally chosen in
 * select mode, which returns it as the result.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.soltefen.user.mvp.ui.activity.AddReceiveAddressActivity;
import com.soltefen.user.mvp.ui.activity.ReceiveAddressListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import me.jessyan.armscomponent.commonsdk.entity.ReceiveAddressEntity;
import server.Account;

public class AddressesTest extends UserTestBase {

    /**
     * Builds an address in the server's JSON shape, with a fixed phone number and "<name>路1号" as
     * the detail address; isDefault is 1 or 0.
     */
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
        // Reads the adapter's data rather than the views, so it shows the order even before rows
        // are laid out.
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
        // Header views come before the rows, so the child at 1 plus the header count is data row
        // 1, here 公司.
        view(list.getChildAt(1 + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()), "rbtn_is_default").performClick();
        // The server's address at index 1 (公司) becomes the default, and the list then moves it to
        // the top.
        await("default on the server", () -> users().read(me.id, m -> m.addresses.get(1).get("isDefault").getAsInt()) == 1);
        await("moved to the top", () -> nameAt(list, 0).equals("公司"));

        // 编辑 on 家 opens 家 in the editor, and 公司 stays the default
        touch(view(list.getChildAt(1 + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()), "tv_editor"));
        // After the reorder, data row 1 is 家. The editor is launched from the intent the list
        // recorded, because started activities are not run on their own.
        AddReceiveAddressActivity edit = launch(AddReceiveAddressActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent);
        assertEquals("家", ((TextView) view(edit, "et_receiver_name")).getText().toString());
        assertEquals("公司", nameAt(list, 0));

        layout(list);
        // Deletes data row 1, which is 家, leaving only 公司 on the server.
        view(list.getChildAt(1 + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()), "tv_del").performClick();
        await("deleted", () -> users().read(me.id, m -> m.addresses.size()) == 1);
        assertEquals("公司", users().read(me.id, m -> m.addresses.get(0).get("nickName").getAsString()));
    }

    /** The phone's contacts: one person, whose number is written with a dash and a space. */
    public static class Contacts extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns one row whatever the URI or selection. MatrixCursor.addRow throws unless the
         * projection has exactly two columns, here the name then the number.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"李四", "138-0013 8000"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void anAddressIsAddedFromAContactEditedAndPicked() {
        Account me = signedIn(newPhone());
        // Makes the contacts authority answer with Contacts for this test.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ReceiveAddressListActivity screen = launch(ReceiveAddressListActivity.class, new Intent());
        RecyclerView list = view(screen, "recyclerView");
        await("the empty list", () -> users().read(me.id, m -> m.addresses.isEmpty()));
        touch(((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0)); // 添加收货地址
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        // The add screen is started with request code 516, and its result is handed back to the
        // list below.
        assertEquals(516, opened.requestCode);
        AddReceiveAddressActivity add = launch(AddReceiveAddressActivity.class, opened.intent);
        click(add, "btn_save");
        awaitToast("请输入收货人姓名!");

        click(add, "tv_contcat");
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // The contact picker uses request code 263; its result is a phone-data URI that Contacts
        // answers.
        assertEquals(263, pick.requestCode);
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        // The dash and the space are removed from "138-0013 8000", giving 13800138000.
        assertEquals("13800138000", ((TextView) view(add, "et_receiver_phone")).getText().toString());
        click(add, "btn_save");
        awaitToast("请选择所在区域!");
        click(add, "tv_area1");
        await("the area picker", () -> add.findViewById(add.getResources().getIdentifier("btnSubmit", "id", add.getPackageName())) != null);
        // Wheel 1 set to index 20 and wheel 3 to index 1 produce the area string asserted below.
        turn(view(add, "options1"), 20);
        turn(view(add, "options3"), 1);
        click(add, "btnSubmit");
        type(add, "et_address", "中山路2号");
        click(add, "btn_save");
        await("saved", () -> users().read(me.id, m -> m.addresses.size()) == 1);
        await("closed", add::isFinishing);
        // The add screen was launched on its own, so its result code is passed to the list screen
        // by hand, which makes the list reload.
        shadowOf(screen).receiveResult(opened.intent, shadowOf(add).getResultCode(), null);
        await("listed", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("李四", nameAt(list, 0));
        String area = users().read(me.id, m -> m.addresses.get(0).get("area").getAsString());
        assertEquals("四川省成都市青羊区", area);

        layout(list);
        // Child 0 is the add button, so child 1 is the only address row; tapping it opens the
        // editor with that address.
        list.getChildAt(1).performClick();
        AddReceiveAddressActivity edit = launch(AddReceiveAddressActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent);
        assertEquals(area, ((TextView) view(edit, "tv_area1")).getText().toString());
        type(edit, "et_address", "人民路8号");
        click(edit, "btn_save");
        await("edited", () -> "人民路8号".equals(users().read(me.id, m -> m.addresses.get(0).get("detailAddress").getAsString())));

        // With "isSelect" set, tapping a row ends the screen with RESULT_OK and the chosen address
        // instead of opening the editor.
        ReceiveAddressListActivity select = launch(ReceiveAddressListActivity.class, new Intent().putExtra("isSelect", true));
        RecyclerView choices = view(select, "recyclerView");
        await("choices", () -> ((BaseQuickAdapter<?, ?>) choices.getAdapter()).getData().size() == 1);
        layout(choices);
        choices.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The address comes back as a serializable extra keyed by the entity class's simple name.
        assertEquals("人民路8号", ((ReceiveAddressEntity) shadowOf(select).getResultIntent()
                .getSerializableExtra(ReceiveAddressEntity.class.getSimpleName())).getDetailAddress());
    }
}
