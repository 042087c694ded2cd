/*
 * Tests the home tab's member grids; each page is a MemberGridsFragment whose type argument is its
 * tab index plus one, found among the home fragment's child fragments. Covered are search, the
 * nearby page sorted by distance from a mocked location, the filter popup by sex and by online
 * presence, a visitor's start tab and sign-in dialog, and paging, refresh, search and opening a
 * profile on the same-city page. Server accounts are changed directly before the grids load, with
 * account fields set while holding the server's lock.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.soltefen.mulan7039.mvp.ui.activity.Main1Activity;
import com.soltefen.user.mvp.ui.activity.MemberInfoActivity;
import com.soltefen.user.mvp.ui.fragment.HomeFragment;
import com.soltefen.user.mvp.ui.fragment.MemberGridsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import me.jessyan.armscomponent.commonres.view.dialog.PublicNoLoginDialog;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import server.Account;

public class HomeJobsTest extends UserTestBase {

    /**
     * Waits until the child fragment for this tab exists with a view, then returns it; type is
     * index plus one, so index 2 finds type 3.
     */
    private static MemberGridsFragment page(HomeFragment home, int index) {
        ViewPager pager = (ViewPager) view(home.getView(), "viewPager");
        await("page " + index, () -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof MemberGridsFragment && f.getArguments() != null && f.getArguments().getInt("type") == index + 1 && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof MemberGridsFragment && f.getArguments().getInt("type") == index + 1) return (MemberGridsFragment) f;
        }
        throw new AssertionError();
    }

    private static RecyclerView grid(MemberGridsFragment page) {
        return (RecyclerView) view(page.getView(), "recyclerView");
    }

    @Test
    public void gridsFilterAndVisitorsAreAskedToSignIn() {
        // Clears the share_data preferences so this test starts without values stored there.
        SPUtils.getInstance("share_data").clear();
        Account me = signedIn(newPhone());
        users().update(me.id, m -> m.city = "北京");
        Account ann = member("AnnX" + me.id, 2, 22, "北京");
        Account bob = member("BobX" + me.id, 1, 30, "上海");
        HomeFragment home = fragment(mainScreen(), HomeFragment.class);
        MemberGridsFragment first = page(home, 0);
        RecyclerView recommend = grid(first);
        await("first load", () -> !nicknames(recommend).isEmpty());
        // Both members were created with X plus my id in their names, so this search finds both.
        typeAndSend((EditText) view(first.getView(), "et_search"), "X" + me.id);
        await("recommend grid", () -> nicknames(recommend).containsAll(Arrays.asList(ann.nickname, bob.nickname)));

        // 附近: nearest first from where my phone is (others where their apps last said they were), with the distance
        com.baidu.location.LocationClient.setMockLocation(39.915, 116.404);
        // Ann is 0.020 and Bob 0.010 degrees of latitude north of the mocked 39.915, 116.404, so
        // Bob is nearer; 0.010 degrees of latitude is about 1.1 km, the distance on his row.
        synchronized (server) {
            ann.lat = 39.935;
            ann.lng = 116.404;
            bob.lat = 39.925;
            bob.lng = 116.404;
        }
        ((TabLayout) view(home.getView(), "tabLayout")).getTabAt(1).select();
        RecyclerView nearby = grid(page(home, 1));
        await("nearby grid", () -> nicknames(nearby).equals(List.of(bob.nickname, ann.nickname)));
        layout(nearby);
        assertEquals("1.1km", ((TextView) view(nearby.getChildAt(0), "tv_distance")).getText().toString());
        // Clears the mock so the location does not carry into later steps.
        com.baidu.location.LocationClient.clearMockLocation();
        ((TabLayout) view(home.getView(), "tabLayout")).getTabAt(0).select();

        view(home.getView(), "ibtn_screen").performClick();
        await("filter popup", () -> latestPopupOrNull() != null);
        View filter = latestPopup();
        assertEquals(7, ((RecyclerView) view(filter, "rv_appearance")).getAdapter().getItemCount()); // 全部 and each sex's three, once
        view(filter, "rbtn_girl").performClick();
        view(filter, "btn_complete").performClick();
        // Only Ann, created with sex 2, stays once rbtn_girl is checked; Bob has sex 1.
        await("girls only", () -> nicknames(recommend).contains(ann.nickname) && !nicknames(recommend).contains(bob.nickname));

        // Online: Ann's phone is connected to the presence server, Bob's is not.
        io.socket.client.Socket annPhone = io.socket.client.IO.socket(java.net.URI.create(server.presence().url()));
        // Ann's simulated phone emits login with her id once connected, which the presence server
        // records.
        annPhone.on(io.socket.client.Socket.EVENT_CONNECT, args -> annPhone.emit("login", String.valueOf(ann.id)));
        annPhone.connect();
        await("Ann connected", () -> server.presence().connected(ann.id));
        view(home.getView(), "ibtn_screen").performClick();
        // Sex is set back to all so only the online filter decides; Bob has no socket logged in.
        view(latestPopup(), "rbtn_sex_all").performClick();
        view(latestPopup(), "rbtn_online").performClick();
        view(latestPopup(), "btn_complete").performClick();
        await("online only", () -> nicknames(recommend).contains(ann.nickname) && !nicknames(recommend).contains(bob.nickname));
        // Disconnected and waited for so Ann's presence does not carry into other steps.
        annPhone.disconnect();
        await("Ann gone", () -> !server.presence().connected(ann.id));

        // A visitor starts on 同城 and is asked to sign in when going to 推荐.
        UserCache.getInstance().clearUserInfo();
        // With the cached user and the token removed, the next home screen is a visitor's.
        SPUtils.getInstance("share_data").remove("token");
        HomeFragment visitorHome = fragment(mainScreen(), HomeFragment.class);
        TabLayout tabs = (TabLayout) view(visitorHome.getView(), "tabLayout");
        assertEquals(2, tabs.getSelectedTabPosition());
        ViewPager pager = (ViewPager) view(visitorHome.getView(), "viewPager");
        // Moving to page 0 brings up the No Login dialog while the selected tab stays at 2.
        pager.setCurrentItem(0);
        await("sign-in dialog", () -> visitorHome.getChildFragmentManager().findFragmentByTag("No Login") instanceof PublicNoLoginDialog);
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    public void gridRefreshesLoadsMoreSearchesAndOpensProfiles() {
        Account me = signedIn(newPhone());
        // A city unique to this run, so the same-city grid lists only members created here.
        String city = "城" + me.id;
        users().update(me.id, m -> m.city = city);
        // as the member's record from the login holds it
        UserInfo mine = UserCache.getInstance().getUserInfo();
        mine.setCity(city);
        UserCache.getInstance().setUserInfo(mine);
        // Twelve members give a first page of ten and a second page of two.
        for (int i = 0; i < 12; i++) {
            member("Same" + me.id + "-" + i, 2, 20 + i, city);
        }
        HomeFragment home = fragment(mainScreen(), HomeFragment.class);
        ((TabLayout) view(home.getView(), "tabLayout")).getTabAt(2).select();
        MemberGridsFragment sameCity = page(home, 2);
        RecyclerView grid = grid(sameCity);
        await("first page", () -> nicknames(grid).size() == 10);

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) view(sameCity.getView(), "refreshLayout")).autoLoadMore();
        await("second page", () -> nicknames(grid).size() == 12);

        // Created after the grid loaded, so this member appears only once the grid is refreshed.
        Account late = member("Late" + me.id, 1, 40, city);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) view(sameCity.getView(), "refreshLayout")).autoRefresh();
        // Thirteen members now, but a refresh reloads only the first page of ten.
        await("refreshed", () -> nicknames(grid).size() == 10 && nicknames(grid).get(0) != null);
        typeAndSend((EditText) view(sameCity.getView(), "et_search"), late.nickname);
        await("search result", () -> nicknames(grid).equals(List.of(late.nickname)));

        layout(grid);
        clearStarted();
        grid.getChildAt(0).performClick();
        Intent profile = nextStarted();
        assertEquals(MemberInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the member id as userId; 0 is returned if it is missing.
        assertEquals(late.id, profile.getLongExtra("userId", 0));
    }

}
