package com.soltefen.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import com.soltefen.news.mvp.ui.fragment.NewsFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.view.dialog.PublicNoBalanceDialog;
import server.Account;
import server.NewsPart;

public class NewsJobsTest extends AppTestBase {
    /** Where the device is (Beijing). */
    private static final double LAT = 39.915, LNG = 116.404;

    private static NewsPart news() {
        return server.part(NewsPart.class);
    }

    /** The member signed in to the app and to IM, as after their sign-in. */
    private static Account member(String mobile) {
        LocationClient.setMockLocation(LAT, LNG);
        Account me = signedIn(mobile);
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

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The row at that position, laid out. */
    private static View row(RecyclerView list, int position) {
        layout(list);
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static String text(View root, String id) {
        return ((TextView) root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()))).getText().toString();
    }

    private static void tap(View root, String id) {
        root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName())).performClick();
    }

    private static <V extends View> List<V> find(View root, Class<V> type, List<V> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /** Taps the main screen's tab with that label. */
    private static void openTab(Activity main, String label) {
        for (TextView tab : find(view(main, "tab_layout"), TextView.class, new ArrayList<>())) {
            if (label.contentEquals(tab.getText())) {
                tab.performClick();
            }
        }
        settle();
    }

    private static Fragment fragment(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void newsTabListsNearbyAndSameCityPostsRefreshesLoadsMoreAndSaysHello() {
        Account me = member("13900000301");
        Account poster = server.addAccount("13900000302", "123456");
        for (int i = 0; i < 11; i++) {
            news().addPost(poster, "北京的早晨", LAT + 0.01 * (i + 1), LNG);
        }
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

        news().addPost(poster, "就在楼下", LAT, LNG);
        refresh.autoRefresh();
        await("the refreshed list", () -> "就在楼下".equals(text(row(list, 0), "tv_content")));

        // 同城: only posts within 50 km
        tap(tab, "tv_region");
        RecyclerView city = find(tab, RecyclerView.class, new ArrayList<>()).get(0);
        await("the same-city list", () -> city.getAdapter().getItemCount() == 10);
        assertEquals("就在楼下", text(row(city, 0), "tv_content"));

        tap(row(city, 0), "tv_hello");
        await("the greeting", () -> EMServer.sentMessages().size() == 1);
        EMMessage hello = EMServer.sentMessages().get(0);
        assertEquals(poster.imId, hello.getTo());
        assertEquals("你好，很高兴认识你！", ((EMTextMessageBody) hello.getBody()).getMessage());

        news().setChatPrice(poster, 10);
        tap(row(city, 1), "tv_hello");
        await("the prompt", () -> {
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
}
