/*
 * Tests the contact screen reached from profile editing, where a contact is added, then edited in
 * place, with each save checked on the server record, and the about screen's version check. That
 * check shows a toast while the app is current and an update dialog, found by its fragment tag,
 * once the server reports a newer version, including after the activity is recreated.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soltefen.user.mvp.model.entity.ContactEntity;
import com.soltefen.user.mvp.ui.activity.AboutUsActivity;
import com.soltefen.user.mvp.ui.activity.AddContactActivity;
import com.soltefen.user.mvp.ui.activity.EditMemberInfoActivity;

import org.junit.Test;

import server.Account;

public class ContactsAndAboutTest extends UserTestBase {

    @Test
    public void addContactsShownBehindTheLock() {
        Account me = signedIn(newPhone());
        EditMemberInfoActivity edit = launch(EditMemberInfoActivity.class, new Intent());
        touch(view(edit, "ll_contactType"));
        // The contact screen is started by the edit screen, so the test waits for it instead of
        // launching it.
        AddContactActivity screen = (AddContactActivity) awaitStarted(AddContactActivity.class);
        type(screen, "et_contact_title", "微信");
        type(screen, "et_contact_value", "me_wx");
        click(screen, "btn_save");
        RecyclerView list = view(screen, "recyclerView");
        await("contact listed", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("me_wx", ((ContactEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getValue());
        // Server contacts are arrays whose index 1 holds the title and index 2 the value.
        assertEquals("微信", users().read(me.id, m -> m.contacts.get(0)[1]));

        // 编辑 on the row loads it into the fields; saving changes that contact.
        touch(list.getChildAt(0).findViewById(com.soltefen.user.R.id.iv_edit));
        // The row's edit icon loads the saved value back into the input field.
        assertEquals("me_wx", ((android.widget.TextView) view(screen, "et_contact_value")).getText().toString());
        type(screen, "et_contact_value", "me_wx2");
        click(screen, "btn_save");
        // A size of 1 shows that saving after an edit replaces the contact instead of adding a
        // second one.
        await("contact changed", () -> users().read(me.id, m -> m.contacts.size() == 1 && "me_wx2".equals(m.contacts.get(0)[2])));
    }

    @Test
    public void aboutUsChecksForANewVersion() {
        signedIn(newPhone());
        AboutUsActivity about = launch(AboutUsActivity.class, new Intent());
        click(about, "tv_check_version");
        awaitToast("已是最新版本!");
        server.setVersion(999, "9.9.9", "新版本", 0);
        click(about, "tv_check_version");
        // With the server reporting version 999, the same tap shows the update dialog.
        await("the update dialog", () -> about.getSupportFragmentManager().findFragmentByTag("versionUpdateDialog") != null);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) about.getSupportFragmentManager().findFragmentByTag("versionUpdateDialog");
        await("dialog shown", () -> dialog.getDialog() != null);
        assertTrue(text(dialog.getDialog().getWindow().getDecorView(), "tvContent").contains("最新版本：v9.9.9"));
        // a rotation while it shows: the screen comes back, and a new check shows the dialog again
        AboutUsActivity again = recreate(about);
        click(again, "tv_check_version");
        // Waiting for exactly one fragment means a duplicate dialog after the recreate would fail
        // this check.
        await("the update dialog again", () -> again.getSupportFragmentManager().getFragments().size() == 1
                && ((androidx.fragment.app.DialogFragment) again.getSupportFragmentManager().findFragmentByTag("versionUpdateDialog")).getDialog() != null);
        androidx.fragment.app.DialogFragment shown = (androidx.fragment.app.DialogFragment) again.getSupportFragmentManager().findFragmentByTag("versionUpdateDialog");
        assertTrue(text(shown.getDialog().getWindow().getDecorView(), "tvContent").contains("最新版本：v9.9.9"));
        // Restores version 1.0 so later tests see no update; it runs only if the asserts above
        // pass.
        server.setVersion(1, "1.0", "", 0);
    }
}
