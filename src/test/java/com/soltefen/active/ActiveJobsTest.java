/*
 * Robolectric tests that drive the meet-up screens end to end against the test server held in
 * server. Each test seeds state by posting form calls as other members through call and publish,
 * signs in the app's own member, and launches the main or detail screen. It then clicks views,
 * picks dialog and popup items, and waits with await for asynchronous loads. Assertions check both
 * what the screens show and what the server recorded: meet-ups, joins, invitations, gold and
 * bills. The helpers find child fragments, list adapters, laid-out rows and the text inside view
 * trees.
 */
package com.soltefen.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.active.mvp.model.entity.ActiveRequest;
import com.soltefen.active.mvp.ui.activity.ActiveDetailActivity;
import com.soltefen.active.mvp.ui.fragment.ActiveFragment;
import com.soltefen.active.mvp.ui.fragment.ActiveListFragment;
import com.soltefen.active.mvp.ui.fragment.HotActiveFragment;
import com.soltefen.active.mvp.ui.fragment.MyActiveFragment;
import com.soltefen.mulan7039.AppTestBase;
import com.soltefen.mulan7039.mvp.ui.activity.Main1Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.ui.GSYVideoViewActivity;
import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;
import server.Account;
import server.ActivePart;
import server.UserPart;

public class ActiveJobsTest extends AppTestBase {

    /**
     * Clearing the meet-ups before each test lets lists, counts and meetups().get(0) assume only
     * that test's own publishing.
     */
    @Before
    public void noMeetups() {
        server.part(ActivePart.class).reset();
    }

    /** What another member's app posts: one form call to the app server with that member's token. */
    private static String call(Account who, String r, String... fields) throws Exception {
        // Fields come as name, value pairs and only the values are URL-encoded, so ("title", "a
        // b") becomes "title=a+b"; an odd count throws ArrayIndexOutOfBoundsException at fields[i
        // + 1].
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        // The route r and the member's token travel in the query string, while the form body
        // carries the call's own fields.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "index.php?i=96&c=entry&m=wx_shop&do=mobile&r="
                + r + "&token=" + who.token).openConnection();
        // Enabling output makes HttpURLConnection send a POST carrying the form body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // An HTTP error status makes getInputStream throw, so the test fails at the call itself.
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        String answer = body.toString("UTF-8");
        // Every call must succeed: the reply has to open with status 1, and otherwise the whole
        // reply becomes the failure message.
        assertTrue(answer, answer.startsWith("{\"status\":1"));
        return answer;
    }

    /**
     * Registers an account and signs it in on the server, giving a token that call can use; the
     * app's own member comes from signedIn instead.
     */
    private static Account member(String mobile) {
        Account a = server.addAccount(mobile, "123456");
        server.signIn(a);
        return a;
    }

    /** Another member publishes a meet-up near 王府井 (theme 1 约饭, 2 看电影). */
    private static void publish(Account who, long theme, String title, String payment, double lat, double lng) throws Exception {
        // The site name is always the title plus "的地点", and the single media URL is built from the
        // title; the map test relies on this when it checks the info window and the route.
        call(who, "mulan.activity.create", "themeId", String.valueOf(theme), "title", title, "activeTime", "2026-12-20 19:00",
                "paymentMethod", payment, "siteName", title + "的地点", "latitude", String.valueOf(lat),
                "longitude", String.valueOf(lng), "cost", "20", "content", title + "，一起来", "mediaUrls",
                "[" + server.origin() + "/files/" + title + ".jpg]");
    }

    /**
     * Returns the first fragment of the type in the manager's list. The unchecked cast follows an
     * isInstance check, and a missing fragment fails with the type's simple name.
     */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F child(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (F) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The find tab is selected first so that its ActiveFragment is in the manager when it is
     * looked up.
     */
    private static ActiveFragment findTab(FragmentActivity main) {
        clickTab(main, "发现");
        return child(main.getSupportFragmentManager(), ActiveFragment.class);
    }

    /**
     * Reaches the list inside the holder's ActiveListFragment and assumes its adapter holds
     * ActiveRequest rows; tests poll that adapter's data.
     */
    private static BaseQuickAdapter<ActiveRequest, ?> list(Fragment holder) {
        ActiveListFragment list = child(holder.getChildFragmentManager(), ActiveListFragment.class);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        return (BaseQuickAdapter<ActiveRequest, ?>) rv.getAdapter();
    }

    /**
     * Titles come in adapter order, so an equals check tests both which meet-ups appear and their
     * order.
     */
    private static List<String> titles(BaseQuickAdapter<ActiveRequest, ?> adapter) {
        List<String> titles = new ArrayList<>();
        for (ActiveRequest r : adapter.getData()) titles.add(r.getTitle());
        return titles;
    }

    /**
     * Searches the newest dialog's first ListView for an item whose string form equals the text.
     * It clicks that item with a freshly built row view, using the position as the id; no match
     * fails the test.
     */
    private static void choose(String item) {
        ListView items = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    private static RecyclerView laidOut(Fragment holder) {
        ActiveListFragment list = child(holder.getChildFragmentManager(), ActiveListFragment.class);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        // Exact measure specs of the window width by 4000 pixels, followed by a layout at the same
        // size, make the RecyclerView bind rows so getChildAt can return them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(windowWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, windowWidth(), 4000);
        return rv;
    }

    /**
     * The SmartRefreshLayout around the list; tests call autoRefresh on it to fetch page one again
     * and autoLoadMore to fetch the next page.
     */
    private static SmartRefreshLayout refresher(Fragment holder) {
        return child(holder.getChildFragmentManager(), ActiveListFragment.class).getView().findViewById(R.id.refreshLayout);
    }

    /**
     * Gathers the text of every TextView under the view, depth first, each followed by a space, so
     * contains checks can cover a whole row; views without text add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Taps the first hot meet-up on the find tab, as a member does. */
    private static ActiveDetailActivity openFirstHotMeetup() {
        FragmentActivity main = launch(Main1Activity.class, new Intent());
        HotActiveFragment hot = child(findTab(main).getChildFragmentManager(), HotActiveFragment.class);
        BaseQuickAdapter<ActiveRequest, ?> nearby = list(hot);
        // Some meet-up must already be published for this wait to pass; the list is laid out
        // before the click because rows exist only after layout.
        await("the hot meet-ups", () -> nearby.getData().size() > 0);
        laidOut(hot).getChildAt(0).performClick();
        return (ActiveDetailActivity) awaitStarted(ActiveDetailActivity.class);
    }

    /**
     * Searches depth first, checking the root itself before its children, and returns null when
     * nothing matches.
     */
    private static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks the item with that text in the newest popup list (BaseSelectPopup). */
    private static void choosePopupItem(String text) {
        // The popup is taken as the application's latest PopupWindow, so the tap that opens it
        // must come right before this call.
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = first(popup.getContentView(), RecyclerView.class);
        // The list is laid out first so its rows exist; the first row whose gathered text contains
        // the label is clicked.
        layout(items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (texts(items.getChildAt(i)).contains(text)) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no popup item " + text);
    }

    private static java.io.File mediaFile(String name) throws Exception {
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The content "media " plus the name lets the join test read the uploaded bytes back and
        // tell the two videos apart.
        java.nio.file.Files.write(file.toPath(), ("media " + name).getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String picture(String name, int color) throws Exception {
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A solid 400 by 300 PNG; the two colours used by the release test make the two pictures
        // different files with different bytes.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Three meet-ups, two of them theme 1 ("约饭") and one of those paid entirely by the publisher,
     * so the filters shrink the list from 3 to 2 to 1, and select-all brings it back to 3.
     */
    @Test
    public void findTabFiltersHotMeetupsByThemeAndPayment() throws Exception {
        Account other = member("13900001001");
        publish(other, 1, "火锅局", "AA制", 39.915, 116.404);
        publish(other, 2, "周末电影", "个人全包", 39.916, 116.405);
        publish(other, 1, "请吃烤鸭", "个人全包", 39.917, 116.406);
        signedIn("13900001002");
        FragmentActivity main = launch(Main1Activity.class, new Intent());
        HotActiveFragment hot = child(findTab(main).getChildFragmentManager(), HotActiveFragment.class);
        BaseQuickAdapter<ActiveRequest, ?> adapter = list(hot);
        await("the hot meet-ups", () -> adapter.getData().size() == 3);

        hot.getView().findViewById(R.id.tv_select_theme).performClick();
        // The theme picker is an AlertDialog; waiting until it shows means choose searches its
        // list and not an earlier dialog's.
        await("the theme dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        choose("约饭");
        await("meet-ups of the theme", () -> titles(adapter).size() == 2 && !titles(adapter).contains("周末电影"));
        // The chosen theme's name replaces the selector's label.
        assertEquals("约饭", ((TextView) hot.getView().findViewById(R.id.tv_select_theme)).getText().toString());

        hot.getView().findViewById(R.id.tv_select_payment_method).performClick();
        choose("个人全包");
        // Filters combine: theme 1 with "个人全包" leaves only "请吃烤鸭".
        await("meet-ups of the theme and the payment", () -> titles(adapter).equals(List.of("请吃烤鸭")));

        hot.getView().findViewById(R.id.tv_select_all).performClick();
        await("all meet-ups again", () -> adapter.getData().size() == 3);
        // Select-all also clears the payment selector's label to empty.
        assertEquals("", ((TextView) hot.getView().findViewById(R.id.tv_select_payment_method)).getText().toString());
    }

    /**
     * Thirteen meet-ups in all with a page size of 10, so the first page shows 10 and load more
     * adds the other 3.
     */
    @Test
    public void meetupListsNearbyJoinedAndReleased() throws Exception {
        Account other = member("13900001011");
        // The publisher's province and city set here are what a row shows before the distance, as
        // in "北京市 · 1.3km".
        call(other, "mulan.member.update_datum", "province", "北京市", "city", "北京市");
        for (int i = 1; i <= 12; i++) {
            // Latitudes step by 0.01 degrees from 39.91 to 40.02 at one longitude, so each meet-up
            // lies a different distance away.
            publish(other, 1, "饭局" + i, "AA制", 39.9 + i * 0.01, 116.4);
        }
        Account me = signedIn("13900001012");
        // Published by the signed-in member, so it shows on the hot list and later on the released
        // list, but not on the joined list.
        publish(me, 2, "我的电影局", "AA制", 39.91, 116.41);
        FragmentActivity main = launch(Main1Activity.class, new Intent());
        ActiveFragment find = findTab(main);
        HotActiveFragment hot = child(find.getChildFragmentManager(), HotActiveFragment.class);
        BaseQuickAdapter<ActiveRequest, ?> nearby = list(hot);
        await("the first page", () -> nearby.getData().size() == 10);

        // The wait also requires isRefreshing to have ended, so the order checks run on the
        // refreshed page, which lists the nearest first.
        refresher(hot).autoRefresh();
        await("the nearest first, with the distance", () -> !refresher(hot).isRefreshing() && nearby.getData().size() == 10
                && "我的电影局".equals(nearby.getData().get(0).getTitle()) && "饭局2".equals(nearby.getData().get(1).getTitle()));
        // Row 1 is laid out to read its text: the city, a dot, then the distance in km.
        assertTrue(texts(laidOut(hot).getChildAt(1)).contains("北京市 · 1.3km"));
        refresher(hot).autoLoadMore();
        await("the next page", () -> nearby.getData().size() == 13);

        ((com.google.android.material.tabs.TabLayout) find.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        MyActiveFragment mine = child(find.getChildFragmentManager(), MyActiveFragment.class);
        BaseQuickAdapter<ActiveRequest, ?> myList = list(mine);
        await("no joined meet-up yet", () -> texts(laidOut(mine)).contains("暂无数据"));
        // The join goes straight to the server with two video URLs for the second nearby row
        // ("饭局2"), and the list shows it only after a refresh.
        call(me, "mulan.activity.add_activity", "aid", String.valueOf(nearby.getData().get(1).getId()), "mobile", "13900001012",
                "weixin", "wx1012", "video", "[\"" + server.origin() + "/files/a.mp4\",\"" + server.origin() + "/files/b.mp4\"]");
        refresher(mine).autoRefresh();
        await("the joined meet-up", () -> titles(myList).equals(List.of("饭局2")));
        ((android.widget.RadioButton) mine.getView().findViewById(R.id.rbtn_released)).setChecked(true);
        await("the released meet-up", () -> titles(myList).equals(List.of("我的电影局")));

        laidOut(mine).getChildAt(0).performClick();
        ActiveDetailActivity detail = (ActiveDetailActivity) awaitStarted(ActiveDetailActivity.class);
        // The detail screen wraps the title in "#" marks.
        assertEquals("#我的电影局#", ((TextView) view(detail, "tv_active_title")).getText().toString());
    }

    @Test
    public void detailShowsTheMeetupAndItsPublisherInvitesAndDeletes() throws Exception {
        // The signed-in member is the publisher here, which is why the detail offers "发起邀约"
        // instead of joining.
        Account me = signedIn("13900001021");
        // The media field holds two URLs joined by ", " inside brackets, which the banner shows as
        // two items.
        call(me, "mulan.activity.create", "themeId", "1", "title", "火锅局", "activeTime", "2026-12-20 19:00", "paymentMethod", "AA制",
                "siteName", "王府井小吃街", "latitude", "39.915", "longitude", "116.41", "cost", "30", "content", "吃火锅",
                "mediaUrls", "[" + server.origin() + "/files/p1.jpg, " + server.origin() + "/files/p2.jpg]");
        Account other = member("13900001022");
        // meetups().get(0) is the meet-up just created, because the @Before reset emptied the
        // list.
        call(other, "mulan.activity.add_activity", "aid", String.valueOf(server.part(ActivePart.class).meetups().get(0).id),
                "mobile", "13900001022", "weixin", "wx1022", "video", "[\"" + server.origin() + "/files/a.mp4\",\"" + server.origin() + "/files/b.mp4\"]");
        ActiveDetailActivity detail = openFirstHotMeetup();
        TextView join = view(detail, "btn_jion_active");
        // "已有1人参与" counts the single join made above.
        await("the detail", () -> "已有1人参与".equals(((TextView) view(detail, "tv_jion_users")).getText().toString()));
        assertEquals("吃火锅", ((TextView) view(detail, "tv_content")).getText().toString());
        assertEquals("王府井小吃街", ((TextView) view(detail, "tv_active_address")).getText().toString());
        // Tapping the publisher row opens the publisher's member page with their id as the userId
        // extra.
        click(detail, "rl_user_info");
        assertEquals(me.id, awaitStarted(com.soltefen.user.mvp.ui.activity.MemberInfoActivity.class).getIntent().getLongExtra("userId", 0));
        assertEquals("发起邀约", join.getText().toString());
        cn.bingoogolapple.bgabanner.BGABanner banner = view(detail, "banner_media");
        assertEquals(2, banner.getItemCount());

        // The banner is laid out so its first ImageView exists; tapping it opens the image viewer.
        layout(banner);
        first(banner, android.widget.ImageView.class).performClick();
        awaitStarted(ShowImagesActivity.class);

        RecyclerView members = view(detail, "rv_join_users");
        await("the joined members", () -> members.getAdapter().getItemCount() == 1);
        layout(members);
        View row = members.getChildAt(0);
        assertTrue(texts(row).contains(other.nickname));
        View invite = row.findViewById(R.id.tv_invitation);
        // The invite action shows on the joined member's row; tapping it records that member as
        // invited, and the join button turns to "活动进行中".
        assertEquals(View.VISIBLE, invite.getVisibility());
        invite.performClick();
        await("the meet-up under way", () -> "活动进行中".equals(join.getText().toString()));
        assertEquals(other.id, server.part(ActivePart.class).meetups().get(0).invitedUserId);

        // Item 0 of the more-menu popup deletes the meet-up, which removes it on the server and
        // finishes the detail screen.
        shadowOf(detail).clickMenuItem(R.id.item_more);
        android.widget.PopupWindow more = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = first(more.getContentView(), ListView.class);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        await("the meet-up deleted", () -> server.part(ActivePart.class).meetups().isEmpty() && detail.isFinishing());
    }

    /**
     * With two joiners, the publisher invites from the joined-members screen that the "发起邀约"
     * button opens.
     */
    @Test
    public void publisherInvitesFromTheJoinedMembersList() throws Exception {
        Account me = signedIn("13900001031");
        publish(me, 1, "烧烤局", "AA制", 39.915, 116.41);
        long aid = server.part(ActivePart.class).meetups().get(0).id;
        Account first = member("13900001032");
        Account second = member("13900001033");
        for (Account a : new Account[]{first, second}) {
            // Each joiner sends their own phone number and a WeChat id built from their account
            // id; both send the same two video URLs.
            call(a, "mulan.activity.add_activity", "aid", String.valueOf(aid), "mobile", a.phoneNumber, "weixin", "wx" + a.id,
                    "video", "[\"" + server.origin() + "/files/a.mp4\",\"" + server.origin() + "/files/b.mp4\"]");
        }
        ActiveDetailActivity detail = openFirstHotMeetup();
        await("the detail", () -> "发起邀约".equals(((TextView) view(detail, "btn_jion_active")).getText().toString()));
        click(detail, "btn_jion_active");
        Activity joined = awaitStarted(com.soltefen.active.mvp.ui.activity.JoinedUserListActivity.class);
        RecyclerView members = view(joined, "recyclerView");
        await("the joined members", () -> members.getAdapter().getItemCount() == 2);
        layout(members);
        // Row 1 belongs to the second joiner.
        assertTrue(texts(members.getChildAt(1)).contains(second.nickname));
        View invite = members.getChildAt(1).findViewById(R.id.tv_invitation);
        assertEquals(View.VISIBLE, invite.getVisibility());
        invite.performClick();
        awaitToast("邀请成功");
        assertEquals(second.id, server.part(ActivePart.class).meetups().get(0).invitedUserId);
        layout(members);
        // After one invitation the list is laid out again, and the first member's invite action is
        // no longer visible.
        assertTrue(members.getChildAt(0).findViewById(R.id.tv_invitation).getVisibility() != View.VISIBLE);
    }

    /**
     * Walks the join form, which the join button opens for result 1281. Each missing field gives
     * its own toast, in the order phone, WeChat id, then at least two videos.
     */
    @Test
    public void memberJoinsWithPhoneWechatAndUploadedVideos() throws Exception {
        Account publisher = member("13900001041");
        publish(publisher, 1, "登山局", "对方全包", 39.915, 116.41);
        Account me = signedIn("13900001042");
        // A system property points uploads at the test server; the wait below makes sure the app
        // has stored the server's files URL before anything is uploaded.
        System.setProperty("qiniu.upload.url", server.uploadUrl());
        ActiveDetailActivity detail = openFirstHotMeetup();
        TextView joinButton = view(detail, "btn_jion_active");
        await("the detail", () -> "参与活动".equals(joinButton.getText().toString()));
        await("the upload settings", () -> server.filesUrl().equals(com.blankj.utilcode.util.SPUtils.getInstance("share_data").getString("qiniu_url")));
        click(detail, "btn_jion_active");
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1281, opened.requestCode);
        // Robolectric only records the start, so the join screen is launched here with the
        // captured intent.
        Activity join = launch(com.soltefen.active.mvp.ui.activity.JoinActiveActivity.class, opened.intent);

        type(join, "et_phone_number", "");
        click(join, "btn_complete");
        assertEquals("手机号不能为空!", latestToast());
        type(join, "et_phone_number", "13900001042");
        click(join, "btn_complete");
        assertEquals("微信号不能为空!", latestToast());
        type(join, "et_wechat_number", "wx_1042");

        RecyclerView media = view(join, "rv_media");
        layout(media);
        // Tapping row 0 opens a source popup; choosing the album starts a picker for result 261,
        // which returns its paths under "selectItems".
        media.getChildAt(0).performClick();
        choosePopupItem("从相册选择");
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(join).getNextStartedActivityForResult();
        assertEquals(261, picker.requestCode);
        java.util.ArrayList<String> one = new java.util.ArrayList<>(List.of(mediaFile("v1.mp4").getPath()));
        // The picker accepts a single video, but submitting refuses it because at least two are
        // required.
        shadowOf(join).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", one));
        click(join, "btn_complete");
        assertEquals("视频数量不能少于2!", latestToast());

        java.util.ArrayList<String> two = new java.util.ArrayList<>(List.of(mediaFile("v1.mp4").getPath(), mediaFile("v2.mp4").getPath()));
        // A second picker result carrying two new files lets the next submit pass the count check.
        shadowOf(join).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", two));
        click(join, "btn_complete");
        awaitToast("报名成功");
        assertTrue(join.isFinishing());
        // A successful join finishes the form with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
        ActivePart.Join joined = server.part(ActivePart.class).meetups().get(0).joins.get(0);
        assertEquals(me.id, joined.userId);
        assertEquals("wx_1042", joined.weixin);
        assertEquals(2, joined.videos.size());
        // The stored URL is the files URL plus "/" plus the storage key; stripping that prefix
        // gives the key, and the stored bytes show that the second video holds v2's content.
        String key = joined.videos.get(1).url.substring((server.filesUrl() + "/").length());
        assertEquals("media v2.mp4", new String(server.file(key), StandardCharsets.UTF_8));
    }

    /**
     * Walks the release form, which the find tab opens for result 1282. Submitting checks, in
     * order, the theme, title, time, payment method, a deposit that parses, the place and the
     * content; an empty deposit passes, while "." does not.
     */
    @Test
    public void memberReleasesAMeetup() throws Exception {
        Account me = signedIn("13900001051");
        System.setProperty("qiniu.upload.url", server.uploadUrl());
        FragmentActivity main = launch(Main1Activity.class, new Intent());
        await("the upload settings", () -> server.filesUrl().equals(com.blankj.utilcode.util.SPUtils.getInstance("share_data").getString("qiniu_url")));
        findTab(main).getView().findViewById(R.id.tv_release).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1282, opened.requestCode);
        Activity release = launch(com.soltefen.active.mvp.ui.activity.ReleaseActiveActivity.class, opened.intent);
        com.zhy.view.flowlayout.TagFlowLayout themes = view(release, "tfl_appointment_method");
        // Five theme tags are expected once loaded; tag index 1 is stored as themeId 2 on the
        // server, as asserted below.
        await("the themes", () -> themes.getChildCount() == 5);

        click(release, "btn_submit");
        assertEquals("请选择活动主题!", latestToast());
        themes.getChildAt(1).performClick();
        // Picking a theme changes the submit label to state the minimum deposit of 20.
        assertEquals("发布该活动最低20保证金", ((TextView) view(release, "btn_submit")).getText().toString());
        click(release, "btn_submit");
        assertEquals("活动标题不能为空!", latestToast());
        type(release, "tv_active_title", "周五看电影");
        click(release, "btn_submit");
        assertEquals("请选择活动的时间!", latestToast());

        click(release, "tv_active_time");
        Dialog timePicker = ShadowDialog.getLatestDialog();
        // Accepting the time picker's default fills the field as yyyy-MM-dd HH:mm, and the server
        // must receive that exact string.
        timePicker.findViewById(R.id.btnSubmit).performClick();
        String time = ((TextView) view(release, "tv_active_time")).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        click(release, "btn_submit");
        assertEquals("请选择一种付款方式!", latestToast());
        click(release, "tv_payment_method");
        choose("AA制");
        // A lone "." fails as a deposit; clearing the field lets validation move on to the place.
        type(release, "et_deposit", ".");
        click(release, "btn_submit");
        assertEquals("请输入正确的保证金!", latestToast());
        type(release, "et_deposit", "");
        click(release, "btn_submit");
        assertEquals("请选择活动位置!", latestToast());

        click(release, "tv_address");
        org.robolectric.shadows.ShadowActivity.IntentForResult map = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(me.jessyan.armscomponent.commonres.ui.SelectLocationForMapActivity.class.getName(), map.intent.getComponent().getClassName());
        me.jessyan.armscomponent.commonsdk.entity.LocationInfo place = new me.jessyan.armscomponent.commonsdk.entity.LocationInfo();
        place.setName("王府井影院");
        place.setCity("北京市");
        place.setLatitude(39.917);
        place.setLongitude(116.412);
        // The map picker answers with a LocationInfo under the "LocationInfo" extra; its name
        // fills the address field, and its city and latitude reach the server.
        shadowOf(release).receiveResult(map.intent, Activity.RESULT_OK, new Intent().putExtra("LocationInfo", place));
        assertEquals("王府井影院", ((TextView) view(release, "tv_address")).getText().toString());
        click(release, "btn_submit");
        assertEquals("活动内容不能为空!", latestToast());
        type(release, "et_active_content", "一起看新片");

        RecyclerView media = view(release, "rv_active_media");
        layout(media);
        media.getChildAt(0).performClick();
        choosePopupItem("从相册选择");
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(release).getNextStartedActivityForResult();
        // Two real PNG files are picked as the meet-up's pictures; both end up as uploaded file
        // URLs on the meet-up.
        shadowOf(release).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems",
                new java.util.ArrayList<>(List.of(picture("r1.png", 0xFF3366CC), picture("r2.png", 0xFFCC6633)))));
        click(release, "btn_submit");
        awaitToast("发布成功");
        assertTrue(release.isFinishing());
        ActivePart.Meetup made = server.part(ActivePart.class).meetups().get(0);
        assertEquals(me.id, made.userId);
        assertEquals(2, made.themeId);
        assertEquals("周五看电影", made.title);
        assertEquals(time, made.activeTime);
        assertEquals("AA制", made.paymentMethod);
        assertEquals("王府井影院", made.siteName);
        assertEquals("北京市", made.city);
        assertEquals(39.917, made.latitude, 1e-9);
        assertEquals(2, made.mediaUrls.size());
        assertTrue(made.mediaUrls.get(0).startsWith(server.filesUrl() + "/"));
    }

    /**
     * Waits until the DialogFragment tagged "UnlockVideo" has been added and has created its
     * dialog, so callers can reach its buttons.
     */
    private static androidx.fragment.app.DialogFragment unlockQuestion(Activity videos) {
        FragmentManager fm = ((FragmentActivity) videos).getSupportFragmentManager();
        await("the unlock question", () -> fm.findFragmentByTag("UnlockVideo") != null
                && ((androidx.fragment.app.DialogFragment) fm.findFragmentByTag("UnlockVideo")).getDialog() != null);
        return (androidx.fragment.app.DialogFragment) fm.findFragmentByTag("UnlockVideo");
    }

    /**
     * The publisher opens a joined member's videos, which start locked. Unlocking costs 10 gold:
     * before any gold is set, a toast asks for a top-up. With 15 gold set on the server, the
     * unlock leaves 5, writes a "-10.0" bill, opens the player with the first video and hides that
     * video's lock.
     */
    @Test
    public void publisherUnlocksAndPlaysAJoinedMembersVideosAndReachesThem() throws Exception {
        Account me = signedIn("13900001061");
        publish(me, 3, "KTV局", "AA制", 39.915, 116.41);
        Account other = member("13900001062");
        String video = server.origin() + "/files/clip1.mp4";
        call(other, "mulan.activity.add_activity", "aid", String.valueOf(server.part(ActivePart.class).meetups().get(0).id),
                "mobile", "13900001062", "weixin", "wx_sing", "video", "[\"" + video + "\",\"" + server.origin() + "/files/clip2.mp4\"]");
        ActiveDetailActivity detail = openFirstHotMeetup();
        RecyclerView members = view(detail, "rv_join_users");
        await("the joined members", () -> members.getAdapter().getItemCount() == 1);
        layout(members);
        members.getChildAt(0).performClick();
        Activity videos = awaitStarted(com.soltefen.active.mvp.ui.activity.ViewVideosActivity.class);
        // The videos screen shows the phone number the joiner gave.
        assertEquals("13900001062", ((TextView) view(videos, "tv_phone_number")).getText().toString());
        RecyclerView grid = view(videos, "recyclerView");
        await("the locked videos", () -> grid.getAdapter().getItemCount() == 2);
        layout(grid);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_lock).getVisibility());

        grid.getChildAt(0).performClick();
        androidx.fragment.app.DialogFragment ask = unlockQuestion(videos);
        assertTrue(texts(ask.getDialog().getWindow().getDecorView()).contains("是否花费10金币,解锁视频观看"));
        ask.getDialog().findViewById(R.id.btnSubmit).performClick();
        awaitToast("金币不足，请先充值");

        // update edits the member record on the server directly; 15 minus the 10-gold price leaves
        // the 5 asserted below.
        server.part(UserPart.class).update(me.id, m -> m.gold = 15);
        grid.getChildAt(0).performClick();
        ask = unlockQuestion(videos);
        ask.getDialog().findViewById(R.id.btnSubmit).performClick();
        Activity player = awaitStarted(GSYVideoViewActivity.class);
        assertEquals(5f, server.part(UserPart.class).read(me.id, m -> m.gold), 0.001);
        assertEquals("解锁活动视频 -10.0", lastBill(me));
        // The player receives the video URL somewhere in its extras, so only containment is
        // checked.
        assertTrue(player.getIntent().getExtras().toString().contains(video));
        layout(grid);
        assertTrue(grid.getChildAt(0).findViewById(R.id.iv_lock).getVisibility() != View.VISIBLE);

        // Calling opens the dialer with a tel: URI instead of placing the call, and copying puts
        // the WeChat id on the clipboard.
        click(videos, "tv_call_phone_number");
        Intent dial = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001062", dial.getDataString());
        click(videos, "tv_copy_wechat_number");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) videos.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("wx_sing", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * The map screen marks the meet-up and fills its info window with the title and the site name
     * that publish builds. Navigation through the chosen map app first reports the app missing;
     * once its package is installed, it opens a route intent to that package.
     */
    @Test
    public void placeOnTheMapWithDistanceAndNavigationInTheChosenMapApp() throws Exception {
        Account publisher = member("13900001071");
        publish(publisher, 4, "夜跑", "AA制", 39.915, 116.41);
        signedIn("13900001072");
        ActiveDetailActivity detail = openFirstHotMeetup();
        click(detail, "tv_active_address");
        Activity map = awaitStarted(com.soltefen.active.mvp.ui.activity.ActiveLocationForMapActivity.class);
        com.baidu.mapapi.map.BaiduMap baiduMap = ((com.baidu.mapapi.map.MapView) view(map, "mapView")).getMap();
        View info = com.baidu.mapapi.map.BaiduMap.infoWindowViewOf(baiduMap);
        assertEquals("夜跑", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("夜跑的地点", ((TextView) info.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(39.915, com.baidu.mapapi.map.BaiduMap.markersOf(baiduMap).get(0).latitude, 1e-9);
        TextView distance = info.findViewById(R.id.tv_distance);
        // The pattern allows exactly three digits before "m", so the distance must fall between
        // 100 and 999 metres.
        await("the distance from here", () -> distance.getText().toString().matches("距约您\\d{3}m"));

        click(map, "fab_navigation");
        choosePopupItem("高德地图");
        assertEquals("尚未安装高德地图!", latestToast());
        android.content.pm.PackageInfo gaode = new android.content.pm.PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        gaode.applicationInfo = new android.content.pm.ApplicationInfo();
        gaode.applicationInfo.packageName = gaode.packageName;
        // Installing a PackageInfo for that package through the shadow package manager is enough
        // for the second try to find the app.
        shadowOf(map.getPackageManager()).installPackage(gaode);
        click(map, "fab_navigation");
        choosePopupItem("高德地图");
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The route uses the map app's amapuri scheme, and its dname parameter carries the
        // meet-up's site name as the destination.
        assertTrue(route.getDataString(), route.getDataString().startsWith("amapuri://route/plan/"));
        assertEquals("夜跑的地点", route.getData().getQueryParameter("dname"));
    }
}
