/*
 * Drives the member-info edit screen through four of its forms: the remark name for another
 * member, the inviter code, the login password, and real-name, phone and payment-password forms.
 * Which form appears is chosen only by the title resource passed in the intent. After each
 * confirm, the test checks the result on the server object rather than on the screen. Steps within
 * a test run in order on one signed-in account. The password change is last in its test because it
 * ends the session and opens the login screen.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.soltefen.login.mvp.ui.activity.LoginActivity;
import com.soltefen.user.R;
import com.soltefen.user.mvp.ui.activity.ModifyMemberInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.jess.arms.utils.ArmsUtils;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import server.Account;

public class ModifyFieldTest extends UserTestBase {

    /**
     * Builds the intent for one form of the screen. `titleResId` selects the form. The member is
     * attached under the simple class name of UserInfo, and only when one is given. The
     * remark-name form is the only one here that needs a target member.
     */
    private static ModifyMemberInfoActivity open(int title, UserInfo entity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyMemberInfoActivity.class).putExtra("titleResId", title);
        if (entity != null) intent.putExtra(UserInfo.class.getSimpleName(), entity);
        return launch(ModifyMemberInfoActivity.class, intent);
    }

    @Test
    public void remarkNameInviteCodeAndPasswordAreSaved() {
        Account me = signedIn(newPhone());
        // Kim's nickname includes my id, so it differs from run to run.
        Account kim = member("Kim" + me.id, 1, 33, "沈阳");
        // The remark form needs only the target's id and IM id; the remark is stored under the IM
        // id, as the await below reads it.
        UserInfo kimInfo = new UserInfo();
        kimInfo.setId(kim.id);
        kimInfo.setImId(kim.imId);
        ModifyMemberInfoActivity remark = open(R.string.user_modify_remark_name, kimInfo);
        type(remark, "et_remark_name", "老金");
        click(remark, "btn_confirm");
        await("remark saved", () -> "老金".equals(users().read(me.id, m -> m.remarks.get(kim.imId))));

        // The inviter code typed is Kim's own code, so binding should make Kim's id my parent id.
        ModifyMemberInfoActivity invite = open(R.string.user_fill_invite_code, null);
        type(invite, "et_invite_code", kim.code);
        click(invite, "btn_confirm");
        await("inviter bound", () -> me.parentId == kim.id);

        // The old password 123456 matches the one the account was signed in with.
        ModifyMemberInfoActivity password = open(R.string.user_modify_login_password, null);
        type(password, "et_old_password", "123456");
        type(password, "et_new_password", "654321");
        type(password, "et_confirm_password", "654321");
        click(password, "btn_confirm");
        // A successful password change opens the login screen, and the server has then cleared my
        // token.
        awaitStarted(LoginActivity.class);
        // Account fields are read and written under the server's lock throughout these tests.
        synchronized (server) {
            assertEquals(null, me.token);
        }
    }

    /** The code the app's own account call has the server text to {@code mobile}; no screen here asks for one. */
    private static String smsCode(String mobile, int type) {
        // The request blocks until it completes, so the server has recorded a code before
        // `lastSmsCode` reads it.
        new CommonModel(ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager())
                .postMessage(mobile, type).blockingFirst();
        return server.lastSmsCode(mobile);
    }

    @Test
    public void realNamePhoneAndPaymentPasswordNeedTheirFields() {
        Account me = signedIn(newPhone());
        ModifyMemberInfoActivity realName = open(R.string.user_real_name_verification, null);
        type(realName, "et_id_card", "11010519491231002X");
        click(realName, "btn_confirm");
        awaitToast("真实姓名不能为空!");
        type(realName, "et_real_name", "王小明");
        click(realName, "btn_confirm");
        await("verified", () -> me.realNameStatus == 1 && UserCache.getInstance().getUserInfo().getRealNameStatus() == 1);

        // A fresh number, so binding cannot clash with an existing account.
        String phone = newPhone();
        ModifyMemberInfoActivity bind = open(R.string.user_bind_phone_number, null);
        type(bind, "et_phone", phone);
        // Binding asks for a code with type 1 and the payment-password form uses type 0. Each code
        // is fetched just before it is typed, so it is the latest one sent to that number.
        type(bind, "et_verification_code", smsCode(phone, 1));
        click(bind, "btn_confirm");
        await("phone bound", () -> phone.equals(me.phoneNumber));

        // The payment-password form is checked against the phone just bound.
        ModifyMemberInfoActivity payPwd = open(R.string.user_forget_payment_password, null);
        type(payPwd, "et_phone", phone);
        type(payPwd, "et_verification_code", smsCode(phone, 0));
        type(payPwd, "et_new_password", "246810");
        type(payPwd, "et_confirm_password", "246810");
        click(payPwd, "btn_confirm");
        await("payment password", () -> "246810".equals(users().read(me.id, m -> m.payPwd)));
    }
}
