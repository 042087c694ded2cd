/*
 * Checks the shared dialogs, popups, system-screen helpers and payment helpers of the common
 * resources module, each hosted by a newly launched Main1Activity. Helper calls are verified
 * through the intents Robolectric records for the host. Each intent is consumed with getNext, and
 * peekNext is used first where the intent itself must also be inspected. Dialogs and popups are
 * shown, their views are found by id and clicked, and the callbacks record their effects into
 * local lists or arrays. Payment answers travel over the simple EventBus to a registered
 * PaymentScreen, which is unregistered in a finally block.
 */
package me.jessyan.armscomponent.commonres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.soltefen.login.mvp.ui.activity.LoginActivity;
import com.soltefen.mulan7039.AppTestBase;
import com.soltefen.mulan7039.FakeMediaStore;
import com.soltefen.mulan7039.mvp.ui.activity.Main1Activity;
import com.soltefen.mulan7039.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.utils.ApkDownloader;
import me.jessyan.armscomponent.commonres.view.ChoiceDialog;
import me.jessyan.armscomponent.commonres.view.GiftSelectView;
import me.jessyan.armscomponent.commonres.view.dialog.PublicConfirmDialog;
import me.jessyan.armscomponent.commonres.view.dialog.PublicNoBalanceDialog;
import me.jessyan.armscomponent.commonres.view.dialog.PublicNoLoginDialog;
import me.jessyan.armscomponent.commonres.view.popup.BaseSelectPopup;
import me.jessyan.armscomponent.commonres.view.popup.GiftSelectPopup;
import me.jessyan.armscomponent.commonres.view.popup.RightTopListPopup;
import me.jessyan.armscomponent.commonsdk.entity.Gift;
import me.jessyan.armscomponent.commonsdk.entity.PayEntity;
import me.jessyan.armscomponent.commonsdk.entity.WxAuthEvent;
import me.jessyan.armscomponent.commonsdk.utils.ShareUtils;
import me.jessyan.armscomponent.commonsdk.utils.pay.AliPayUtils;
import me.jessyan.armscomponent.commonsdk.utils.pay.PayResultEvent;
import me.jessyan.armscomponent.commonsdk.utils.pay.WechatPayUtils;

public class DialogsAndHelpersTest extends AppTestBase {

    /**
     * Launches a new Main1Activity on each call, so no test reuses another test's host.
     */
    private static FragmentActivity host() {
        return launch(Main1Activity.class, new Intent());
    }

    @Test
    public void helpersStartTheSystemScreens() throws Exception {
        Activity host = host();
        ApkDownloader.callPhone(host, "13800000000");
        // getNextStartedActivity removes the intent from the recorded queue, so each helper's
        // intent is read once.
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());

        ApkDownloader.copyText(host, "MULAN8");
        // The copied text is read back as the first item of the clipboard's primary clip.
        assertEquals("MULAN8", ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        ApkDownloader.pickFromAlbum(host);
        assertEquals(257, shadowOf(host).getNextStartedActivityForResult().requestCode);
        String photo = me.jessyan.armscomponent.commonsdk.utils.FileUtils2.createMediaFile(host, 0);
        ApkDownloader.takePhoto(host, photo);
        // peek reads the camera intent without consuming it, and the getNext call that follows
        // consumes the same entry to check its request code.
        Intent camera = shadowOf(host).peekNextStartedActivityForResult().intent;
        assertEquals(256, shadowOf(host).getNextStartedActivityForResult().requestCode);
        // the camera app gets a content Uri: a file Uri may not leave the app on Android 7.0 and later
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // One byte written through the content Uri must land in the file created for the photo,
        // which shows that the Uri resolves to that path.
        try (java.io.OutputStream out = host.getContentResolver().openOutputStream(output)) {
            out.write(1);
        }
        assertEquals(1, new java.io.File(photo).length());
        // The crop helper takes file Uris for source and output, and the last pair of arguments,
        // 300 and 300, is checked through the crop intent's outputX extra.
        ApkDownloader.cropImage(host, Uri.parse("file:///sdcard/a.jpg"), Uri.parse("file:///sdcard/b.jpg"), 1, 1, 300, 300);
        Intent crop = shadowOf(host).peekNextStartedActivityForResult().intent;
        assertEquals(259, shadowOf(host).getNextStartedActivityForResult().requestCode);
        assertEquals(300, crop.getIntExtra("outputX", 0));
        ApkDownloader.pickupContact(host);
        assertEquals(263, shadowOf(host).getNextStartedActivityForResult().requestCode);
        // With a result intent that carries a data Uri, getUriFromIntent returns that same Uri.
        assertEquals(Uri.parse("content://picked/1"), ApkDownloader.getUriFromIntent(host, new Intent().setData(Uri.parse("content://picked/1"))));

        FakeMediaStore.install();
        // The queue of started screens is drained so that the next read returns the share chooser,
        // not an intent left over from the helpers above.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // the screens started above
        }
        ShareUtils.shareImage(host, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), 0);
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
    }

    @Test
    public void dialogsDoWhatTheirButtonsSay() {
        FragmentActivity host = host();
        List<String> clicks = new ArrayList<>();
        // Only a submit button is configured, and with that the test expects the cancel button to
        // be GONE.
        PublicConfirmDialog confirm = new PublicConfirmDialog().setTitle("提示").setContent("确定删除?")
                .setSubmitButton("删除", new PublicConfirmDialog.ButtonClickCallback() {
                    @Override
                    public void onClick(DialogFragment dialog, View v) {
                        clicks.add("submit");
                        // The callback records the click and dismisses the dialog itself.
                        dialog.dismiss();
                    }
                });
        confirm.show(host.getSupportFragmentManager(), "confirm");
        // Running the main looper lets the show transaction complete, so getDialog returns the
        // created dialog.
        ShadowLooper.idleMainLooper();
        assertEquals("确定删除?", ((TextView) confirm.getDialog().findViewById(R.id.tvContent)).getText().toString());
        assertEquals(View.GONE, confirm.getDialog().findViewById(R.id.btnCancel).getVisibility());
        confirm.getDialog().findViewById(R.id.btnSubmit).performClick();
        assertEquals(List.of("submit"), clicks);

        PublicNoLoginDialog noLogin = new PublicNoLoginDialog();
        noLogin.show(host.getSupportFragmentManager(), "noLogin");
        ShadowLooper.idleMainLooper();
        noLogin.getDialog().findViewById(R.id.btnSubmit).performClick();
        awaitStarted(LoginActivity.class);

        PublicNoBalanceDialog noBalance = new PublicNoBalanceDialog();
        noBalance.show(host.getSupportFragmentManager(), "noBalance");
        ShadowLooper.idleMainLooper();
        noBalance.getDialog().findViewById(R.id.btnSubmit).performClick();
        // The no-balance dialog's submit starts the wallet screen, which is matched by the
        // component's class name.
        assertEquals("com.soltefen.user.mvp.ui.activity.MyWalletActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        LoadingDialog loading = new LoadingDialog(host);
        loading.setTitle("上传中");
        loading.show();
        assertEquals("上传中", ((TextView) loading.findViewById(R.id.tv_loading_title)).getText().toString());
        loading.dismiss();

        String[] picked = new String[1];
        // The initial value "170" is index 1 of the options, so that row starts checked. Clicking
        // row 2 then passes 2 as the callback's first argument, the index rather than the text
        // "180".
        new ChoiceDialog<>(host, "身高", "170", Arrays.asList("160", "170", "180"), (o1, o2, o3, v) -> picked[0] = String.valueOf(o1)).show();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = choices.getListView();
        assertEquals(1, list.getCheckedItemPosition());
        shadowOf(list).performItemClick(2);
        assertEquals("2", picked[0]);
    }

    @Test
    public void popupsOfferTheirChoices() {
        FragmentActivity host = host();
        View anchor = host.getWindow().getDecorView();
        String[] chosen = new String[2];
        // The anonymous subclass supplies convert, which binds each option's text into tv_content,
        // while the click listener reads the item back from the adapter by position.
        BaseSelectPopup<String> select = new BaseSelectPopup<String>(host, "选择", Arrays.asList("拍摄", "从相册选择"),
                (adapter, view, position) -> chosen[0] = (String) adapter.getItem(position)) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_content, item);
            }
        };
        select.show(anchor);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Both the popup content and the list are laid out so that the RecyclerView has child rows
        // to click.
        layout(content);
        RecyclerView items = content.findViewById(R.id.recyclerView);
        layout(items);
        items.getChildAt(1).performClick();
        assertEquals("从相册选择", chosen[0]);

        // The menu listener receives the row position, so clicking row 1 records "1".
        new RightTopListPopup(host, new String[]{"举报", "拉黑"}, (parent, view, position, id) -> chosen[1] = String.valueOf(position)).show(anchor);
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        shadowOf(menu).performItemClick(1);
        assertEquals("1", chosen[1]);

        // A Gift is parsed from JSON with an id, a name and a price, and the popup must hand an
        // equal gift back to the listener.
        Gift rose = new Gson().fromJson("{\"id\":7,\"name\":\"玫瑰\",\"price\":10}", Gift.class);
        Object[] sent = new Object[2];
        new GiftSelectPopup(host, List.of(rose), new GiftSelectView.OnGiftClickListener() {
            @Override
            public void onSendGift(int number, Gift gift) {
                sent[0] = number;
                sent[1] = gift;
            }
        }).show(anchor);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) panel.findViewById(R.id.et_gift_number)).setText("3");
        panel.findViewById(R.id.btn_send_gift).performClick();
        assertEquals(3, sent[0]);
        assertEquals(rose, sent[1]);
    }

    /** Takes what the payments answer on the event bus, as the wallet screens do. */
    public static class PaymentScreen {
        /**
         * Events are kept in arrival order, so index 0 holds the Alipay answer and index 1 the
         * WeChat one.
         */
        final List<Object> events = new ArrayList<>();

        @Subscriber
        private void onPay(PayResultEvent event) {
            events.add(event);
        }

        @Subscriber
        private void onWeChat(WxAuthEvent event) {
            events.add(event);
        }
    }

    @Test
    public void paymentsEndUnpaidAndRelayTheirAnswers() {
        Activity host = host();
        PaymentScreen screen = new PaymentScreen();
        // The screen is registered for this test only, and the finally block unregisters it so the
        // default bus keeps no reference after the test.
        EventBus.getDefault().register(screen);
        try {
            AliPayUtils.pay(host, "order=1");
            // The Alipay answer is awaited rather than read at once, and its status is expected to
            // be "4000".
            await("Alipay's answer", () -> !screen.events.isEmpty());
            assertEquals("4000", ((PayResultEvent) screen.events.get(0)).getResultStatus());

            PayEntity order = new Gson().fromJson("{\"appid\":\"wx1\",\"prepayid\":\"p1\",\"package\":\"Sign=WXPay\"}", PayEntity.class);
            // For this order, WechatPayUtils.pay returns false.
            assertFalse(WechatPayUtils.pay(order));

            PayResp paid = new PayResp();
            paid.errCode = -2;
            // weChatAnswers builds the intent that carries the PayResp into WXPayEntryActivity.
            // The entry screen relays it as a WxAuthEvent with type 3 and the same errCode, then
            // finishes.
            WXPayEntryActivity entry = launch(WXPayEntryActivity.class, weChatAnswers(WXPayEntryActivity.class, paid));
            await("WeChat's pay answer", () -> screen.events.size() == 2);
            WxAuthEvent event = (WxAuthEvent) screen.events.get(1);
            assertEquals(3, event.getType());
            assertEquals(-2, event.getErrCode());
            assertTrue(entry.isFinishing());
        } finally {
            EventBus.getDefault().unregister(screen);
        }
    }
}
