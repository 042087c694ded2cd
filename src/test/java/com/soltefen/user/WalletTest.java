package com.soltefen.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soltefen.user.mvp.model.entity.BalanceLog;
import com.soltefen.user.mvp.ui.activity.BalanceDetailActivity;
import com.soltefen.user.mvp.ui.activity.BalanceWithdrawalActivity;
import com.soltefen.user.mvp.ui.activity.RechargeActivity;
import com.soltefen.user.mvp.ui.fragment.BalanceListFragment;

import org.junit.Test;

import server.Account;

public class WalletTest extends UserTestBase {

    @Test
    public void withdrawShowsInTheRecordsAndRechargeStaysUnpaid() {
        Account me = signedIn(newPhone());
        users().update(me.id, m -> m.gold = 100);

        BalanceWithdrawalActivity withdraw = launch(BalanceWithdrawalActivity.class, new Intent());
        await("balance", () -> text(withdraw.getWindow().getDecorView(), "tv_withdrawal_balance").contains("100"));
        click(withdraw, "tv_all_withdrawal");
        assertEquals("10.00", text(withdraw.getWindow().getDecorView(), "et_withdrawal_money"));
        ((RadioButton) view(withdraw, "rbtn_alipay")).setChecked(true);
        type(withdraw, "et_withdrawal_account", "zhangsan@example.com");
        type(withdraw, "et_real_name", "张三");
        click(withdraw, "btn_cash_withdrawal");
        await("withdrawn", () -> users().read(me.id, m -> m.gold) == 0f);

        BalanceDetailActivity records = launch(BalanceDetailActivity.class, new Intent());
        BalanceListFragment list = fragment(records, BalanceListFragment.class);
        await("records", () -> list.getView() != null);
        RecyclerView rows = (RecyclerView) view(list.getView(), "recyclerView");
        await("withdraw record", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        BalanceLog log = (BalanceLog) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0);
        assertEquals("提现", log.getTitle());
        assertEquals(-100f, log.getMoney(), 0.001);

        RechargeActivity recharge = launch(RechargeActivity.class, new Intent());
        type(recharge, "et_recharge_money", "30");
        settle();
        click(recharge, "btn_recharge");
        await("order made", () -> users().read(me.id, m -> m.unpaidOrders.size()) == 1);
        settle();
        assertEquals(0f, users().read(me.id, m -> m.gold), 0.001);
    }
}
