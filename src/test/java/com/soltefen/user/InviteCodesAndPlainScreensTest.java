/*
 * Tests screens with little behavior: an invite-code row copying its code to the clipboard, and
 * the real-name, collection and member-list screens opening. host attaches a fragment, with its
 * type argument, to a bare FragmentActivity so the fragment runs without its usual screen.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.soltefen.user.mvp.model.entity.InviteCode;
import com.soltefen.user.mvp.ui.activity.MyCollectionActivity;
import com.soltefen.user.mvp.ui.activity.RealNameVerificationActivity;
import com.soltefen.user.mvp.ui.adapter.InviteCodeAdapter;
import com.soltefen.user.mvp.ui.fragment.InviteCodeListFragment;
import com.soltefen.user.mvp.ui.fragment.MemberListFragment;

import org.junit.Test;

public class InviteCodesAndPlainScreensTest extends UserTestBase {

    private static <F extends Fragment> F host(F fragment, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        FragmentActivity activity = launch(FragmentActivity.class, new Intent());
        // Arguments are set before the transaction, and commitNow adds the fragment at once, so
        // its view exists when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void anInviteCodeIsCopied() {
        signedIn(newPhone());
        InviteCodeListFragment codes = host(new InviteCodeListFragment(), 1);
        RecyclerView list = (RecyclerView) view(codes.getView(), "recyclerView");
        InviteCode code = new InviteCode();
        code.setCode("MK7039");
        ((InviteCodeAdapter) list.getAdapter()).addData(code);
        layout(list);
        view(list.getChildAt(0), "tv_copy").performClick();
        ClipboardManager clipboard = (ClipboardManager) codes.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MK7039", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void realNameCollectionAndMemberListOpen() {
        signedIn(newPhone());
        // This launch only has to succeed; nothing on the screen is checked.
        launch(RealNameVerificationActivity.class, new Intent());
        MyCollectionActivity collection = launch(MyCollectionActivity.class, new Intent());
        assertEquals(2, ((CommonTabLayout) view(collection, "tabLayout")).getTabCount());
        MemberListFragment members = host(new MemberListFragment(), 2);
        // Hosted with type 2, the member list leaves its RecyclerView without an adapter.
        assertNull(((RecyclerView) view(members.getView(), "recyclerView")).getAdapter());
    }
}
