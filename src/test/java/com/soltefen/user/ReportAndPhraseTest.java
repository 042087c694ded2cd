/*
 * Tests the report screen and the phrase editor, checking what each one stores on the server
 * object. A report stores four strings: the reporter's id, the reason text, the content, and the
 * comma-joined picture URLs. The phrase editor adds a phrase and returns its id. The same screen
 * then edits that phrase when opened with a MemberEntity extra.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.soltefen.user.mvp.model.entity.MemberEntity;
import com.soltefen.user.mvp.ui.activity.AddPhraseActivity;
import com.soltefen.user.mvp.ui.activity.ReportUserActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.Account;

public class ReportAndPhraseTest extends UserTestBase {

    @Test
    public void reportAUserWithAReasonAndPictures() throws Exception {
        Account me = signedIn(newPhone());
        Account bad = member("Bad" + me.id, 1, 35, "天津");
        // Points uploads at the server object's file host, so stored picture URLs start with its
        // files URL.
        uploadsGoToTheServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportUserActivity.class).putExtra("userId", bad.id);
        ReportUserActivity report = launch(ReportUserActivity.class, intent);
        assertEquals("举报", text(report.getWindow().getDecorView(), "public_toolbar_title"));
        androidx.recyclerview.widget.RecyclerView pictures = view(report, "rv_picture");
        layout(pictures);
        // The first cell of the picture grid opens the picker for result; two photo paths are
        // handed back under `selectItems`.
        pictures.getChildAt(0).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = org.robolectric.Shadows.shadowOf(report).getNextStartedActivityForResult();
        org.robolectric.Shadows.shadowOf(report).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("selectItems", new java.util.ArrayList<>(java.util.Arrays.asList(photo("r1.png"), photo("r2.png")))));
        ((RadioButton) view(report, "rbtn_reason_ad")).setChecked(true);
        type(report, "et_content", "一直发广告");
        click(report, "btn_report");
        await("report stored", () -> users().read(bad.id, m -> m.reports.size()) == 1);
        String[] stored = users().read(bad.id, m -> m.reports.get(0));
        assertEquals(String.valueOf(me.id), stored[0]);
        assertEquals("广告骚扰", stored[1]);
        assertEquals("一直发广告", stored[2]);
        // Two pictures give two comma-separated URLs.
        assertEquals(2, stored[3].split(",").length);
        assertEquals(true, stored[3].startsWith(server.filesUrl()));
        await("closed", report::isFinishing);
    }

    @Test
    public void aReportWithNoReasonChosenGivesTheFirst() {
        Account me = signedIn(newPhone());
        Account bad = member("Bad" + me.id, 1, 35, "天津");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportUserActivity.class).putExtra("userId", bad.id);
        ReportUserActivity report = launch(ReportUserActivity.class, intent);
        click(report, "btn_report");
        await("report stored", () -> users().read(bad.id, m -> m.reports.size()) == 1);
        assertEquals("色情低俗", users().read(bad.id, m -> m.reports.get(0)[1]));
    }

    @Test
    public void addAndEditAPhrase() {
        Account me = signedIn(newPhone());
        AddPhraseActivity add = launch(AddPhraseActivity.class, new Intent());
        type(add, "et_content", "马上回来");
        // The counter shows the typed length over 20; "马上回来" has 4 characters.
        assertEquals("4/20", text(add.getWindow().getDecorView(), "tv_content_lenght"));
        click(add, "tv_save");
        await("added", () -> add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The new phrase's id comes back in the result intent and is the key it is stored under.
        long id = shadowOf(add).getResultIntent().getLongExtra("id", 0);
        assertEquals("马上回来", users().read(me.id, m -> m.phrases.get(id)[0]));

        // Passing a MemberEntity under its simple class name opens the editor on that phrase, and
        // saving overwrites the same id.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddPhraseActivity.class)
                .putExtra(MemberEntity.class.getSimpleName(), new MemberEntity(id, "马上回来"));
        AddPhraseActivity editor = launch(AddPhraseActivity.class, edit);
        type(editor, "et_content", "十分钟后回来");
        click(editor, "tv_save");
        await("edited", () -> "十分钟后回来".equals(users().read(me.id, m -> m.phrases.get(id)[0])));
    }
}
