package com.soltefen.mulan7039;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.soltefen.mulan7039.mvp.ui.activity.Main1Activity;
import com.soltefen.user.UserTestBase;
import com.soltefen.user.mvp.ui.fragment.HomeFragment;
import com.soltefen.user.mvp.ui.fragment.MyFragment;

import org.junit.Test;

import server.Account;

public class MainScreenTest extends UserTestBase {

    @Test
    public void tabsSwitchBetweenHomeAndMy() {
        Account me = signedIn(newPhone());
        Main1Activity main = mainScreen();
        HomeFragment home = fragment(main, HomeFragment.class);
        MyFragment my = fragment(main, MyFragment.class);
        assertFalse(home.isHidden());
        assertTrue(my.isHidden());

        clickTab(main, "我的");
        await("my page shown", () -> !my.isHidden() && home.isHidden());
        await("my nickname", () -> me.nickname.equals(((TextView) view(my.getView(), "tv_nickname")).getText().toString()));

        clickTab(main, "首页");
        await("home shown again", () -> !home.isHidden() && my.isHidden());
    }
}
