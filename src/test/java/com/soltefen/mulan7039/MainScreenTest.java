/*
 * Checks the main screen's tabs through the real activity. A signed-in member starts with only the
 * home fragment, and the "我的" fragment appears when its tab is tapped, with the tabs then
 * switching which one is hidden. A visitor who taps "动态" gets the sign-in dialog and stays on tab
 * 0, with no news fragment created.
 */
package com.soltefen.mulan7039;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.soltefen.mulan7039.mvp.ui.activity.Main1Activity;
import com.soltefen.news.mvp.ui.fragment.NewsFragment;
import com.soltefen.user.UserTestBase;
import com.soltefen.user.mvp.ui.fragment.HomeFragment;
import com.soltefen.user.mvp.ui.fragment.MyFragment;

import org.junit.Test;

import me.jessyan.armscomponent.commonres.view.dialog.PublicNoLoginDialog;
import server.Account;

public class MainScreenTest extends UserTestBase {

    @Test
    public void tabsAreMadeWhenShownAndTheMemberIsConnected() {
        Account me = signedIn(newPhone());
        Main1Activity main = mainScreen();
        HomeFragment home = fragment(main, HomeFragment.class);
        assertFalse(home.isHidden());
        // Only the home fragment exists before any tab is tapped, so each other tab's fragment is
        // made when that tab is first chosen.
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        // Waits until the server sees this account connected to presence after the screen opens.
        await("connected to the presence server", () -> server.presence().connected(me.id));

        clickTab(main, "我的");
        MyFragment my = fragment(main, MyFragment.class);
        await("my page shown", () -> !my.isHidden() && home.isHidden());
        // The nickname is read from the fragment's own view once the server's profile has been
        // loaded into it.
        await("my nickname", () -> me.nickname.equals(((TextView) view(my.getView(), "tv_nickname")).getText().toString()));

        clickTab(main, "首页");
        await("home shown again", () -> !home.isHidden() && my.isHidden());
    }

    @Test
    public void aVisitorIsAskedToSignInAndStaysOnHome() {
        Main1Activity main = mainScreen();
        // Drops activities recorded as started so far, so the nextStarted check below sees only
        // what this tap causes.
        clearStarted();
        clickTab(main, "动态");
        await("sign-in dialog", () -> main.getSupportFragmentManager().findFragmentByTag("No Login") instanceof PublicNoLoginDialog);
        // The tab layout's selection stays at index 0 (home) while the dialog is up.
        assertEquals(0, ((CommonTabLayout) view(main, "tab_layout")).getCurrentTab());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof NewsFragment));
        assertFalse(fragment(main, HomeFragment.class).isHidden());
        // Lets pending work run first, so a delayed login launch would be caught by the next
        // check.
        settle();
        assertNull("no login screen opened by an overdue token", nextStarted());
    }
}
