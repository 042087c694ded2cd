/*
 * Exercises the wallet screens of the user module against the member record on the test server.
 * One test withdraws the balance and checks that the withdrawal comes first in the paged balance
 * records. It then submits a recharge, which leaves an unpaid order and the balance at zero. The
 * other test opens the wallet by route, picks the first recharge amount and pays with WeChat,
 * which likewise only records an unpaid order and leaves the balance as it was.
 */
package com.soltefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soltefen.user.mvp.model.entity.BalanceLog;
import com.soltefen.user.mvp.ui.activity.BalanceDetailActivity;
import com.soltefen.user.mvp.ui.activity.BalanceWithdrawalActivity;
import com.soltefen.user.mvp.ui.activity.MyWalletActivity;
import com.soltefen.user.mvp.ui.activity.RechargeActivity;
import com.soltefen.user.mvp.ui.fragment.BalanceListFragment;

import org.junit.Test;

import server.Account;

public class WalletTest extends UserTestBase {

    @Test
    public void withdrawShowsInTheRecordsAndRechargeStaysUnpaid() {
        Account me = signedIn(newPhone());
        users().update(me.id, m -> {
            m.gold = 100;
            // Ten records are seeded, and i % 9 + 1 keeps the day a single digit from 1 to 9 (i =
            // 9 wraps back to 1), so each string stays zero-padded. With the withdrawal added,
            // that makes eleven records, one more than the first page shows.
            for (int i = 0; i < 10; i++) m.balanceLog.add(new String[]{"充值", "2026-12-0" + (i % 9 + 1) + " 10:00", "10"});
        });

        BalanceWithdrawalActivity withdraw = launch(BalanceWithdrawalActivity.class, new Intent());
        await("balance", () -> text(withdraw.getWindow().getDecorView(), "tv_withdrawal_balance").contains("100"));
        // A lone "." is typed, and the test expects the withdraw button to stay disabled with it.
        type(withdraw, "et_withdrawal_money", ".");
        assertFalse(view(withdraw, "btn_cash_withdrawal").isEnabled());
        click(withdraw, "tv_all_withdrawal");
        // The all-withdrawal link replaces the typed "." with "10.00", a two-decimal amount.
        assertEquals("10.00", text(withdraw.getWindow().getDecorView(), "et_withdrawal_money"));
        ((RadioButton) view(withdraw, "rbtn_alipay")).setChecked(true);
        type(withdraw, "et_withdrawal_account", "zhangsan@example.com");
        type(withdraw, "et_real_name", "张三");
        click(withdraw, "btn_cash_withdrawal");
        // The withdrawal is confirmed on the server side, where the stored gold must reach 0.
        await("withdrawn", () -> users().read(me.id, m -> m.gold) == 0f);

        BalanceDetailActivity records = launch(BalanceDetailActivity.class, new Intent());
        BalanceListFragment list = fragment(records, BalanceListFragment.class);
        await("records", () -> list.getView() != null);
        RecyclerView rows = (RecyclerView) view(list.getView(), "recyclerView");
        await("first page", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 10);
        // The newest record, the withdrawal, comes first, and its amount is stored as a negative
        // number.
        BalanceLog log = (BalanceLog) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0);
        assertEquals("提现", log.getTitle());
        assertEquals(-100f, log.getMoney(), 0.001);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) view(list.getView(), "refreshLayout")).autoLoadMore();
        await("second page", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 11);

        RechargeActivity recharge = launch(RechargeActivity.class, new Intent());
        type(recharge, "et_recharge_money", "30");
        settle();
        click(recharge, "btn_recharge");
        // Once the recharge order exists and pending work has settled, gold is still 0, because an
        // unpaid recharge adds nothing.
        await("order made", () -> users().read(me.id, m -> m.unpaidOrders.size()) == 1);
        settle();
        assertEquals(0f, users().read(me.id, m -> m.gold), 0.001);
    }

    @Test
    public void myWalletShowsTheBalanceAndARechargeAmountGoesToWeChatUnpaid() {
        Account me = signedIn(newPhone());
        users().update(me.id, m -> m.gold = 42);
        MyWalletActivity wallet = (MyWalletActivity) openRoute("/user/MyWalletActivity", new android.os.Bundle(), MyWalletActivity.class);
        await("balance", () -> "42".equals(text(wallet.getWindow().getDecorView(), "tv_balance")));
        RecyclerView amounts = view(wallet, "rv_recharge_discount");
        await("amounts", () -> ((BaseQuickAdapter<?, ?>) amounts.getAdapter()).getData().size() > 0);
        layout(amounts);
        view(amounts.getChildAt(0), "tv_money").performClick();
        view(latestPopup(), "rbtn_wechat").performClick();
        await("order made", () -> users().read(me.id, m -> m.unpaidOrders.size()) == 1);
        // The WeChat order stores "2" in its third field, and the balance stays at 42.
        assertEquals("2", users().read(me.id, m -> m.unpaidOrders.get(0)[2]));
        assertEquals(42f, users().read(me.id, m -> m.gold), 0.001);
    }
}
