/*
 * Shows the VIP centre screen. initData fills the profile header from the cached user info. When
 * the presenter calls showVipCards, the activity builds one pager page for each upgrade entry with
 * id 2 or 3. Tapping a page's button opens a payment method popup, and the chosen method is
 * forwarded with the selected upgrade id to the presenter's buyVip. Payment and authorisation
 * results arrive later through event-bus subscribers, which show a snackbar message and call
 * onVipActivated on success. A loading dialog is created lazily and then reused for the contract's
 * showLoading and hideLoading calls.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.component.VipCentreComponentImpl;
import com.soltefen.user.mvp.contract.VipCentreContract;
import com.soltefen.user.mvp.model.entity.MemberUpgrade;
import com.soltefen.user.mvp.presenter.VipCentrePresenter;
import com.soltefen.user.mvp.ui.adapter.VipCardPagerAdapter;
import com.soltefen.user.mvp.ui.popupwindow.PaymentMethodPopupwindow;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.entity.WxAuthEvent;
import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import me.jessyan.armscomponent.commonsdk.utils.pay.PayResultEvent;

import org.simple.eventbus.Subscriber;
import com.jess.arms.utils.Preconditions;

/**
 * Acts as the contract view for VipCentrePresenter, which BaseActivity exposes as mPresenter.
 */
public class VipCentreActivity extends BaseActivity<VipCentrePresenter> implements VipCentreContract.VipCentreContractModel {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_expiry_date)
    TextView tvExpiryDate;
    @BindView(R.id.btn_level)
    Button btnLevel;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private LoadingDialog loadingDialog;
    private VipCardPagerAdapter cardPagerAdapter;
    private Context context;
    private List<MemberUpgrade> vipList;
    private PaymentMethodPopupwindow payPopup;
    /**
     * Id of the upgrade card last tapped. The popup listener reads this field at click time
     * because the popup is built once and reused, so a captured argument would go stale.
     */
    private Long selectedVipId;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component with this activity as the view, then injects
        // this activity's dependencies.
        VipCentreComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_vip_centre;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Kept for later view inflation, the popup and the loading dialog, which all need a
        // Context.
        context = this;
        StatusBarUtils.setTranslucentStatus(this);

        UserInfo userInfo = UserCache.getInstance().getUserInfo();
        // With no cached user, the header keeps whatever its layout shows by default.
        if (userInfo != null) {
            me.jessyan.armscomponent.commonres.utils.ImageLoader.loadAvatar(context, userInfo.getAvatarUrl(), ivAvatar);
            tvNickname.setText(userInfo.getNickname());
            // level 1 is an ordinary member, 2 gold, otherwise platinum
            if (userInfo.getLevel() != 1) {
                // Level 2 picks the first label; any other level except 1 picks the second, for
                // example level 3. Only these non-1 levels get the permanent expiry text.
                btnLevel.setText(userInfo.getLevel() == 2 ? "(黄金会员)" : "(铂金会员)");
                tvExpiryDate.setText("到期时间: 永久有效");
            }
            // A sex value of 2 selects the girl background, and every other value selects the boy
            // background.
            tvAge.setBackgroundResource(userInfo.getSex() == 2 ? R.drawable.ic_girl_bg : R.drawable.ic_boy_bg);
            // The age is converted to a String because setText(int) would treat the number as a
            // string resource id.
            tvAge.setText(String.valueOf(userInfo.getAge()));
            tvAddress.setText(userInfo.getAddress());
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the screen reapplies the non-light status bar
        // mode.
        StatusBarUtils.setStatusBarLightMode(this, false);
    }

    /**
     * Records the card id first so that a popup already built sends the newest id when a method is
     * picked.
     */
    private void showPayPopup(View anchor, Long id) {
        selectedVipId = id;
        // The popup and its listener are created only on the first call and shown again on later
        // calls.
        if (payPopup == null) {
            payPopup = new PaymentMethodPopupwindow(context, new PaymentMethodPopupwindow.PaymentMethodListener() {
                @Override
                public void onWechatSelected() {
                    payPopup.dismiss();
                    // The second argument selects the payment channel: the WeChat choice passes 2,
                    // and the Alipay choice below passes 1.
                    mPresenter.buyVip(selectedVipId, 2);

                }

                @Override
                public void onAlipaySelected() {
                    payPopup.dismiss();
                    mPresenter.buyVip(selectedVipId, 1);

                }
            });
        }
        payPopup.show(anchor);
    }

    @Override
    public void showVipCards(List<MemberUpgrade> vipList) {
        this.vipList = vipList;
        List<View> viewList = new ArrayList<>();

        // Entries are turned into pages in list order, so the pager order follows the presenter's
        // list.
        for (MemberUpgrade upgrade : vipList) {
            View cardView = null;
            // Only ids 2 and 3 get a layout, and other ids produce no page. For example, ids [1,
            // 2, 3] give two pages.
            if (upgrade.getId() == 2) {
                cardView = LayoutInflater.from(context).inflate(R.layout.view_gold_vip, null, false);
            } else if (upgrade.getId() == 3) {
                cardView = LayoutInflater.from(context).inflate(R.layout.view_platinum_vip, null, false);
            }
            if (cardView != null) {
                TextView tvMoney = cardView.findViewById(R.id.tv_money);
                // The price is shown with two decimals, so 98.5 becomes "98.50". String.format
                // uses the default locale here, so the decimal separator can vary.
                tvMoney.setText(String.format("%.2f", upgrade.getMoney()));
                cardView.findViewById(R.id.btn_become_vip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped button is the popup anchor, and the entry's id becomes
                        // selectedVipId.
                        showPayPopup(v, upgrade.getId());
                    }
                });
                viewList.add(cardView);
            }
        }

        // A new adapter is built on every call, so the earlier pages are replaced rather than
        // appended to.
        cardPagerAdapter = new VipCardPagerAdapter(viewList);
        viewPager.setAdapter(cardPagerAdapter);

    }

    @Subscriber
    private void onEventMainThread(WxAuthEvent event) {
        Log.i("rowan", "收到eventbus请求 type:" + event.getType() + "~errcode:" + event.getErrCode());
        if (event.getType() == 3) {
            switch (event.getErrCode()) {
                case 0:
                    showMessage("授权成功!");
                    onVipActivated();
                    break;
                case -2:
                    showMessage("用户取消!");
                    break;
                case -4:
                    showMessage("用户拒绝授权!");
                    break;
                default:
                    showMessage("错误代码:" + event.getErrCode());
                    break;
            }
        }
    }

    @Subscriber
    private void onEventMainThread(PayResultEvent payEvent) {
        switch (payEvent.getResultStatus()) {
            case "9000":
                showMessage("支付成功!");
                onVipActivated();
                break;
            case "6001":
                showMessage("用户已取消!");
                break;
            case "6002":
                showMessage("网络错误，请重试!");
                break;
            default:
                showMessage("错误代码:" + payEvent.getResultStatus());
                break;

        }
    }

    public void onVipActivated() {

    }

    /**
     * Creates the dialog and sets its title once on first use; later calls only show or dismiss
     * that same instance.
     */
    private void showLoading(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setTitle(R.string.public_loading);
        }

        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Contract hook that shows the shared lazily created dialog.
     */
    @Override
    public void showLoading() {
        showLoading(true);
    }

    /**
     * Contract hook that dismisses the same dialog, creating it first if it was never shown.
     */
    @Override
    public void hideLoading() {
        showLoading(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws for a null message before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself() {
        // Lets the presenter close this screen.
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
