/*
 * Drives the news features end to end against the test server: listing nearby and same-city posts,
 * the post detail page, releasing posts and reporting them. member fixes the device location,
 * clears the server's posts and signs the account in to both the app and IM before each test. The
 * helpers lay views out tall enough for rows to be bound, open popups and menus, and answer image
 * and place pickers with canned results. Distances follow from the fixed position: each 0.01
 * degree of latitude is about 1.1 km.
 */
package com.soltefen.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMServer;
import com.hyphenate.chat.EMTextMessageBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.mulan7039.AppTestBase;
import com.soltefen.mulan7039.mvp.ui.activity.Main1Activity;
import com.soltefen.news.mvp.ui.activity.NewsDetailActivity;
import com.soltefen.news.mvp.ui.activity.ReleaseNewsActivity;
import com.soltefen.news.mvp.ui.activity.ReportNewsActivity;
import com.blankj.utilcode.util.SPUtils;
import com.soltefen.news.mvp.ui.fragment.NewsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;
import me.jessyan.armscomponent.commonsdk.entity.LocationInfo;
import me.jessyan.armscomponent.commonres.view.dialog.PublicNoBalanceDialog;
import server.Account;
import server.FilePart;
import server.NewsPart;
import server.UserPart;

/**
 * Each test starts from member, so the posts a test adds are the only ones the server returns.
 */
public class NewsJobsTest extends AppTestBase {
    /** Where the device is (Beijing). */
    private static final double LAT = 39.915, LNG = 116.404;

    /**
     * The server part that stores posts, comments and reports.
     */
    private static NewsPart news() {
        return server.part(NewsPart.class);
    }

    /** The member signed in to the app and to IM, as after their sign-in. */
    private static Account member(String mobile) {
        // The location is set before sign-in so that the list's distances are measured from LAT,
        // LNG. Clearing the posts keeps earlier tests' posts out of this test's lists.
        LocationClient.setMockLocation(LAT, LNG);
        news().clear();
        Account me = signedIn(mobile);
        // A one-element array lets the callback set a flag the lambda below can read. On an error
        // the flag stays false, so the wait fails rather than going on signed out of IM.
        boolean[] done = new boolean[1];
        EMClient.getInstance().login(me.imId, me.imPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        await("IM sign-in", () -> done[0]);
        return me;
    }

    /** Lays the view out at the window's width, as tall as its whole content. */
    private static void layoutTall(View view) {
        // Width is the window's exactly, and height is capped at 20000 instead of the screen's, so
        // a list binds every row that fits in that height.
        view.measure(View.MeasureSpec.makeMeasureSpec(windowWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, windowWidth(), view.getMeasuredHeight());
    }

    /** The row at that position, laid out. */
    private static View row(RecyclerView list, int position) {
        // The list is laid out, scrolled, and laid out again, so the holder for that position is
        // bound before it is looked up; a missing holder fails with the row's position.
        layoutTall(list);
        list.scrollToPosition(position);
        layoutTall(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void tap(View root, String id) {
        view(root, id).performClick();
    }

    /** Taps the main screen's tab with that label. */
    private static void openTab(Activity main, String label) {
        // Every TextView inside the tab layout whose text equals the label is clicked;
        // contentEquals compares the label with the view's CharSequence text.
        for (TextView tab : find(view(main, "tab_layout"), TextView.class, new ArrayList<>())) {
            if (label.contentEquals(tab.getText())) {
                tab.performClick();
            }
        }
        settle();
    }

    @Test
    public void newsTabListsNearbyAndSameCityPostsRefreshesLoadsMoreAndSaysHello() {
        Account me = member("13900000301");
        Account poster = server.addAccount("13900000302", "123456");
        // Eleven posts at 0.01 to 0.11 degrees north, so the nearest is about 1.1 km away. The
        // first page shows ten of them, and loading more adds the eleventh and the Shanghai post,
        // giving 12.
        for (int i = 0; i < 11; i++) {
            news().addPost(poster, "北京的早晨", LAT + 0.01 * (i + 1), LNG);
        }
        // Far from the device, so it sorts after every Beijing post, at position 11.
        news().addPost(poster, "上海的夜", 31.23, 121.47);

        Main1Activity main = launch(Main1Activity.class, new Intent());
        openTab(main, "动态");
        View tab = fragment(main, NewsFragment.class).getView();
        RecyclerView list = find(tab, RecyclerView.class, new ArrayList<>()).get(0);
        SmartRefreshLayout refresh = find(tab, SmartRefreshLayout.class, new ArrayList<>()).get(0);
        await("the first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("北京的早晨", text(row(list, 0), "tv_content"));
        assertTrue(text(row(list, 0), "tv_time").contains("1.1km"));

        refresh.autoLoadMore();
        await("the second page", () -> list.getAdapter().getItemCount() == 12);
        assertEquals("上海的夜", text(row(list, 11), "tv_content"));

        // A post at the device's own spot, so it shows 0m and comes first after a refresh.
        news().addPost(poster, "就在楼下", LAT, LNG);
        refresh.autoRefresh();
        await("the refreshed list", () -> "就在楼下".equals(text(row(list, 0), "tv_content")));
        // posted just now, though twelve posts came in the same second
        assertTrue(text(row(list, 0), "tv_time"), text(row(list, 0), "tv_time").matches("(刚刚|\\d+秒前) · 0m · 0人看过"));

        // 同城: only posts within 50 km
        tap(tab, "tv_region");
        // The region tab swaps in its own list, so the RecyclerView is looked up again. Within 50
        // km sit the eleven Beijing posts and the new one, 12 in all, of which the first page
        // holds ten.
        RecyclerView city = find(tab, RecyclerView.class, new ArrayList<>()).get(0);
        await("the same-city list", () -> city.getAdapter().getItemCount() == 10);
        assertEquals("就在楼下", text(row(city, 0), "tv_content"));

        tap(row(city, 0), "tv_hello");
        await("the greeting", () -> EMServer.sentMessages().size() == 1);
        EMMessage hello = EMServer.sentMessages().get(0);
        assertEquals(poster.imId, hello.getTo());
        assertEquals("你好，很高兴认识你！", ((EMTextMessageBody) hello.getBody()).getMessage());

        // Giving the poster a text charge makes the next greeting need a balance, so the tap shows
        // the no-balance dialog and no second message goes out.
        server.part(UserPart.class).update(poster.id, m -> m.textCharge = 10);
        tap(row(city, 1), "tv_hello");
        await("the prompt", () -> {
            // The dialog is sought two fragment levels below the news fragment.
            for (Fragment f : fragment(main, NewsFragment.class).getChildFragmentManager().getFragments()) {
                for (Fragment d : f.getChildFragmentManager().getFragments()) {
                    if (d instanceof PublicNoBalanceDialog) {
                        return true;
                    }
                }
            }
            return false;
        });
        assertEquals(1, EMServer.sentMessages().size());
    }

    /** The popup the screen opened last (the reply box, the more menu). */
    private static View popup() {
        // The latest popup must still be showing, or the test fails here.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /** Picks that entry of the more menu (the toolbar's "more" item). */
    private static void more(Activity screen, String entry) {
        // The toolbar item's id is looked up by its resource name in the screen's package.
        shadowOf(screen).clickMenuItem(screen.getResources().getIdentifier("item_more", "id", screen.getPackageName()));
        ListView items = find(popup(), ListView.class, new ArrayList<>()).get(0);
        // Laying the list out creates its child views, which getChildAt needs when an entry is
        // clicked.
        layoutTall(items);
        for (int i = 0; i < items.getCount(); i++) {
            // The adapter's items are the entry strings themselves.
            if (entry.equals(items.getItemAtPosition(i))) {
                items.performItemClick(items.getChildAt(i), i, i);
            }
        }
        settle();
    }

    /** Types into the reply box and sends. */
    private static void send(String text) {
        View box = popup();
        ((TextView) box.findViewById(box.getResources().getIdentifier("et_content", "id", box.getContext().getPackageName()))).setText(text);
        // Sends whatever the reply box holds; the caller waits for the result.
        tap(box, "btn_send");
    }

    /** The replies under the comment at that row. */
    private static RecyclerView replies(RecyclerView comments, int position) {
        View row = row(comments, position);
        // The reply list lives inside the comment row, so the row is bound first.
        return row.findViewById(row.getResources().getIdentifier("rv_reply", "id", row.getContext().getPackageName()));
    }

    /** Opens the post at that row of the news tab, as a tap does. */
    private static Activity openPost(Main1Activity main, int position) {
        openTab(main, "动态");
        View tab = fragment(main, NewsFragment.class).getView();
        // Refreshing makes the list include posts added after the tab first loaded.
        find(tab, SmartRefreshLayout.class, new ArrayList<>()).get(0).autoRefresh();
        RecyclerView list = find(tab, RecyclerView.class, new ArrayList<>()).get(0);
        await("the list", () -> list.getAdapter().getItemCount() > position);
        row(list, position).performClick();
        // A tap on the row opens the detail screen, and that activity is returned.
        return awaitStarted(NewsDetailActivity.class);
    }

    @Test
    public void postDetailLikesCommentsRepliesSaysHelloAndHandlesTheMenu() {
        Account me = member("13900000311");
        Account poster = server.addAccount("13900000312", "123456");
        Account other = server.addAccount("13900000313", "123456");
        // The post lies 0.01 degrees north (1.1 km) and the commenter 0.02 degrees north (2.2 km).
        // The commenter's position is changed while holding the server's lock.
        long id = news().addPost(poster, "春天来了", LAT + 0.01, LNG, "http://files.example/a.jpg", "http://files.example/b.jpg");
        synchronized (server) {
            other.lat = LAT + 0.02;
            other.lng = LNG;
        }
        // Eleven comments: ten on the first page and one more after loading more.
        for (int i = 0; i < 11; i++) {
            news().addComment(id, other, "说得好");
        }
        Main1Activity main = launch(Main1Activity.class, new Intent());
        Activity detail = openPost(main, 0);
        RecyclerView comments = view(detail, "rv_comment");
        // Opening the post counts one view, which shows in the time line as "1人看过".
        await("the post", () -> ((TextView) view(detail, "tv_time")).getText().toString().endsWith("1人看过")
                && comments.getAdapter().getItemCount() == 10);
        // distances from where the list said I am
        assertTrue(((TextView) view(detail, "tv_time")).getText().toString().endsWith(" · 1.1km · 1人看过"));
        assertEquals("2.2km", ((com.soltefen.news.mvp.ui.adapter.CommentListAdapter) comments.getAdapter()).getData().get(0).getDistance());
        click(detail, "iv_avatar");
        // The avatar opens the poster's profile and passes the poster's id as "userId".
        assertEquals(poster.id, awaitStarted(com.soltefen.user.mvp.ui.activity.MemberInfoActivity.class).getIntent().getLongExtra("userId", 0));
        assertEquals("春天来了", ((TextView) view(detail, "tv_content")).getText().toString());
        assertEquals("最新评论（11）", ((TextView) view(detail, "tv_comment_total")).getText().toString());

        ((SmartRefreshLayout) view(detail, "refreshLayout")).autoLoadMore();
        await("more comments", () -> comments.getAdapter().getItemCount() == 11);

        // the post's like button (the comment rows have their own)
        TextView like = ((View) view(detail, "tv_comment_qty").getParent()).findViewById(view(detail, "tv_like_qty").getId());
        like.performClick();
        await("the like", () -> "1".equals(like.getText().toString()));
        assertTrue(news().post(id).likers.contains(me.id));
        // Pending work from the like finishes before the second tap, so that tap is read as an
        // unlike.
        settle();
        like.performClick();
        await("the unlike", () -> "0".equals(like.getText().toString()));
        assertTrue(news().post(id).likers.isEmpty());

        click(detail, "tv_comment_qty");
        send("真好看");
        // Comments are listed newest first, so my comment takes row 0 and the count goes to 12.
        await("my comment", () -> comments.getAdapter().getItemCount() == 12 && "真好看".equals(text(row(comments, 0), "tv_content")));
        assertEquals("最新评论（12）", ((TextView) view(detail, "tv_comment_total")).getText().toString());

        // Row 1 is now the last of the eleven earlier comments, which is stored at index 10 in
        // post.comments, read below.
        row(comments, 1).performClick();
        send("谢谢");
        await("my reply", () -> replies(comments, 1).getAdapter().getItemCount() == 1);
        assertEquals(me.nickname + "：谢谢", text(row(replies(comments, 1), 0), "tv_content"));
        // Tapping my reply and sending answers that reply, so the second stored reply has me as
        // its replyUserId.
        row(replies(comments, 1), 0).performClick();
        send("不客气");
        await("the reply to my reply", () -> replies(comments, 1).getAdapter().getItemCount() == 2);
        List<Map<String, Object>> stored = news().post(id).comments.get(10).replies;
        assertEquals(me.id, stored.get(1).get("replyUserId"));

        // The greeting both sends an IM text to the poster and opens the chat with the poster's IM
        // id.
        click(detail, "tv_hello");
        await("the greeting", () -> EMServer.sentMessages().size() == 1);
        assertEquals(poster.imId, EMServer.sentMessages().get(0).getTo());
        Activity chat = awaitStarted(com.soltefen.easeim.mvp.ui.activity.ChatActivity.class);
        assertEquals(poster.imId, chat.getIntent().getStringExtra("imId"));
        chat.finish();

        // The second media tile opens the picture viewer.
        row(view(detail, "rv_media"), 1).performClick();
        Activity pictures = awaitStarted(ShowImagesActivity.class);
        pictures.finish();

        // "不感兴趣" takes this post, the only one listed, off the news list, leaving it empty.
        more(detail, "不感兴趣");
        RecyclerView list = find(fragment(main, NewsFragment.class).getView(), RecyclerView.class, new ArrayList<>()).get(0);
        await("the post to leave the list", () -> list.getAdapter().getItemCount() == 0);
        more(detail, "举报");
        awaitStarted(ReportNewsActivity.class).finish();
        detail.finish();

        // My own post is the only one the list shows now, at row 0, and its menu offers "删除".
        // Deleting closes the detail page and marks the post deleted on the server.
        long mine = news().addPost(me, "我的动态", LAT, LNG);
        Activity myPost = openPost(main, 0);
        more(myPost, "删除");
        await("the post to go", () -> myPost.isFinishing());
        assertTrue(news().post(mine).deleted);
    }

    /**
     * A .png name gets a 400 by 300 image of one colour, taken from the name's hash with full
     * alpha so it is opaque, and bytes is ignored. Any other name gets bytes of random data seeded
     * with 7, so the content is the same on every run.
     */
    private static File file(String name, int bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        if (name.endsWith(".png")) {
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(name.hashCode() | 0xFF000000);
            try (FileOutputStream out = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } else {
            byte[] data = new byte[bytes];
            new java.util.Random(7).nextBytes(data);
            Files.write(f.toPath(), data);
        }
        return f;
    }

    /** Taps the add tile, picks "从相册选择", and the picker hands back those files. */
    private static void pick(Activity release, String... paths) {
        // Tile 0 is the add tile, and entry 1 of the popup is "从相册选择". The picker must be started
        // with request code 261, and its result returns the paths under "selectItems".
        row(view(release, "rv_media"), 0).performClick();
        row(find(popup(), RecyclerView.class, new ArrayList<>()).get(0), 1).performClick();
        ShadowActivity.IntentForResult request = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(261, request.requestCode);
        shadowOf(release).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(paths))));
    }

    @Test
    public void releasesTextWithPicturesAndAPlaceOrAConvertedVideo() throws Exception {
        Account me = member("13900000321");
        // A sensitive word on the server, which the app stores in its "share_data" preferences
        // once loaded, as awaited below.
        server.part(FilePart.class).sensitiveWords.add("微信");
        // Uploads go to the test server's upload URL.
        System.setProperty("qiniu.upload.url", server.uploadUrl());
        Main1Activity main = launch(Main1Activity.class, new Intent());
        await("the upload settings", () -> "微信".equals(SPUtils.getInstance("share_data").getString("sensitive_characters")));
        openTab(main, "动态");
        tap(fragment(main, NewsFragment.class).getView(), "tv_release");
        Activity release = awaitStarted(ReleaseNewsActivity.class);

        // Rejected for the sensitive word.
        type(release, "et_content", "加我微信聊");
        click(release, "btn_complete");
        awaitToast("你输入的内容存在违规，无法提交发送");
        // Rejected because the digit 3 is not Chinese.
        type(release, "et_content", "我家有3只猫");
        click(release, "btn_complete");
        awaitToast("发布内容只能是全中文！");

        pick(release, file("p1.png", 0).getPath(), file("p2.png", 0).getPath());
        // Two pictures plus the add tile make three items.
        assertEquals(3, ((RecyclerView) view(release, "rv_media")).getAdapter().getItemCount());
        click(release, "tv_address");
        ShadowActivity.IntentForResult place = shadowOf(release).getNextStartedActivityForResult();
        // The place picker is started with request code 264 and answered with a LocationInfo
        // extra.
        assertEquals(264, place.requestCode);
        LocationInfo palace = new LocationInfo();
        palace.setName("故宫博物院");
        palace.setLatitude(39.916);
        palace.setLongitude(116.397);
        shadowOf(release).receiveResult(place.intent, Activity.RESULT_OK, new Intent().putExtra("LocationInfo", palace));
        assertEquals("故宫博物院", ((TextView) view(release, "tv_address")).getText().toString());
        type(release, "et_content", "春天的北京真美");
        click(release, "btn_complete");
        await("the post", () -> release.isFinishing());
        NewsPart.Post post = news().posts().get(0);
        assertEquals(me.id, post.userId);
        assertEquals("春天的北京真美", post.content);
        // Pictures give a media type of 1; the video post below gives 2.
        assertEquals(1, post.mediaType);
        assertEquals("故宫博物院", post.siteName);
        assertEquals(2, post.mediaUrls.size());
        for (String url : post.mediaUrls) {
            // Each URL's key, the part after the files URL and a slash, must name a file the
            // server holds.
            assertNotNull(url, server.file(url.substring((server.filesUrl() + "/").length())));
        }

        tap(fragment(main, NewsFragment.class).getView(), "tv_release");
        Activity again = awaitStarted(ReleaseNewsActivity.class);
        // 6 × 1024 × 1024 = 6291456 bytes of random data; the stored file must keep exactly that
        // length and a .mp4 key.
        File video = file("big.mp4", 6 * 1024 * 1024);
        pick(again, video.getPath());
        click(again, "btn_complete");
        await("the video post", () -> again.isFinishing());
        NewsPart.Post videoPost = news().posts().get(1);
        assertEquals(2, videoPost.mediaType);
        String key = videoPost.mediaUrls.get(0).substring((server.filesUrl() + "/").length());
        assertEquals(video.length(), server.file(key).length);
        assertTrue(key.endsWith(".mp4"));
        // Removing the word at the end keeps later tests from being rejected by it.
        server.part(FilePart.class).sensitiveWords.remove("微信");
    }

    @Test
    public void reportsAPostWithAReasonTextAndPictures() throws Exception {
        Account me = member("13900000331");
        Account poster = server.addAccount("13900000332", "123456");
        long id = news().addPost(poster, "快来领奖", LAT, LNG);
        System.setProperty("qiniu.upload.url", server.uploadUrl());
        Main1Activity main = launch(Main1Activity.class, new Intent());
        Activity detail = openPost(main, 0);
        more(detail, "举报");
        Activity report = awaitStarted(ReportNewsActivity.class);

        // The fraud reason is filed as type 2 with the reason text "诈骗信息".
        click(report, "rb_reason_fraud");
        type(report, "et_content", "骗人的");
        row(view(report, "rv_picture"), 0).performClick();
        ShadowActivity.IntentForResult request = shadowOf(report).getNextStartedActivityForResult();
        // The report screen uses the same request code, 261, for its picture picker.
        assertEquals(261, request.requestCode);
        shadowOf(report).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems",
                new ArrayList<>(Arrays.asList(file("shot.png", 0).getPath()))));
        click(report, "btn_report");
        awaitToast("举报成功，我们会尽快处理");
        assertTrue(report.isFinishing());
        NewsPart.Report filed = news().reports().get(0);
        assertEquals(me.id, filed.reporterId);
        assertEquals(id, filed.targetId);
        assertEquals(2, filed.type);
        assertEquals("诈骗信息", filed.reason);
        assertEquals("骗人的", filed.msg);
        assertEquals(1, filed.images.size());
        assertNotNull(server.file(filed.images.get(0).substring((server.filesUrl() + "/").length())));
    }
}
