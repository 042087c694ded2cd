package com.soltefen.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltefen.user.mvp.ui.activity.MyTeamActivity;
import com.soltefen.user.mvp.ui.activity.ShareQRCodeActivity;

import org.junit.Test;

import java.util.List;

import server.Account;

public class TeamAndShareTest extends UserTestBase {

    @Test
    public void myTeamShowsMyInviterThenTheMembersIInvited() {
        Account me = signedIn(newPhone());
        Account boss = member("Boss" + me.id, 1, 40, "广州");
        Account newbie = member("Newbie" + me.id, 2, 20, "广州");
        synchronized (server) {
            me.parentId = boss.id;
            newbie.parentId = me.id;
        }
        MyTeamActivity team = launch(MyTeamActivity.class, new Intent());
        RecyclerView list = view(team, "recyclerView");
        // The list must show exactly boss then newbie, in that order.
        await("team", () -> nicknames(list).equals(List.of(boss.nickname, newbie.nickname)));
    }

    @Test
    public void shareQRCodeShowsMySharePicture() {
        signedIn(newPhone());
        ShareQRCodeActivity share = launch(ShareQRCodeActivity.class, new Intent());
        ImageView qr = view(share, "iv_qr_code");
        // The QR image counts as loaded once its drawable is a bitmap.
        await("share picture", () -> qr.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }
}
