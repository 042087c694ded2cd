package com.soltefen.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.soltefen.login.mvp.ui.activity.LoginActivity;
import com.soltefen.user.R;
import com.soltefen.user.mvp.ui.activity.ModifyMemberInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import server.Account;

public class ModifyFieldTest extends UserTestBase {

    private static ModifyMemberInfoActivity open(int title, UserInfo entity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyMemberInfoActivity.class).putExtra("titleResId", title);
        if (entity != null) intent.putExtra(UserInfo.class.getSimpleName(), entity);
        return launch(ModifyMemberInfoActivity.class, intent);
    }

    @Test
    public void remarkNameInviteCodeAndPasswordAreSaved() {
        Account me = signedIn(newPhone());
        Account kim = member("Kim" + me.id, 1, 33, "沈阳");
        UserInfo kimInfo = new UserInfo();
        kimInfo.setId(kim.id);
        kimInfo.setImId(kim.imId);
        ModifyMemberInfoActivity remark = open(R.string.user_modify_remark_name, kimInfo);
        type(remark, "et_remark_name", "老金");
        click(remark, "btn_confirm");
        await("remark saved", () -> "老金".equals(users().read(me.id, m -> m.remarks.get(kim.imId))));

        ModifyMemberInfoActivity invite = open(R.string.user_fill_invite_code, null);
        type(invite, "et_invite_code", kim.code);
        click(invite, "btn_confirm");
        await("inviter bound", () -> me.parentId == kim.id);

        ModifyMemberInfoActivity password = open(R.string.user_modify_login_password, null);
        type(password, "et_old_password", "123456");
        type(password, "et_new_password", "654321");
        type(password, "et_confirm_password", "654321");
        click(password, "btn_confirm");
        awaitStarted(LoginActivity.class);
        synchronized (server) {
            assertEquals(null, me.token);
        }
    }
}
