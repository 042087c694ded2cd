/*
 * Shows a user's profile labels, a contact list and a grid of received gifts, all filled from a
 * UserInfo that arrives through setData or setPersonalInfo. initData creates both adapters before
 * any data comes in. bindPersonalInfo then writes each non-empty field, picks the gift title and
 * the contact visibility from whether the profile is the signed-in user's and from its lock
 * status, and hands both lists to the adapters. Revealing locked contacts goes through one or two
 * confirmation dialogs that end in a presenter call with the user id. The loading and message
 * hooks show a lazily created dialog and short toasts.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.component.UserFragmentComponent;
import com.soltefen.user.mvp.contract.PersonalInfoContract;
import com.soltefen.user.mvp.presenter.PersonalInfoPresenter;
import com.soltefen.user.mvp.ui.activity.GiftRecordActivity;
import com.soltefen.user.mvp.ui.adapter.GiftRecordListAdapter;
import com.soltefen.user.mvp.ui.adapter.MemberContactAdapter;

import java.util.List;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.dialog.PublicConfirmDialog;
import me.jessyan.armscomponent.commonsdk.entity.ContactUs;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

public class PersonalInfoFragment extends BaseFragment<PersonalInfoPresenter> implements PersonalInfoContract.PersonalInfoContractView {
    @BindView(R2.id.tv_height)
    TextView tvHeight;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.tv_weight)
    TextView tvWeight;
    @BindView(R2.id.tv_marital_status)
    TextView tvMaritalStatus;
    @BindView(R2.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R2.id.tv_appointment_method)
    TextView tvAppointmentMethod;
    @BindView(R2.id.tv_appearance)
    TextView tvAppearance;
    @BindView(R2.id.tv_signature)
    TextView tvSignature;
    @BindView(R2.id.ll_contact_us)
    LinearLayout llContactUs;
    @BindView(R2.id.rv_contact_us)
    RecyclerView rvContactUs;
    @BindView(R2.id.iv_lock_contact_us)
    ImageView ivLockContactUs;
    @BindView(R2.id.tv_gift_title)
    TextView tvGiftTitle;
    @BindView(R2.id.rv_gift)
    RecyclerView rvGift;
    /**
     * Last profile bound, null until setData or setPersonalInfo runs; the click handler checks it,
     * and both dialogs read its id and hide price.
     */
    private UserInfo personalInfo;
    /**
     * Created on the first toggleLoading call and reused after that.
     */
    private LoadingDialog loadingDialog;

    /**
     * Both adapters are built in initRecyclers, and bindPersonalInfo calls them without a null
     * check, so initData has to run before any profile is bound.
     */
    private GiftRecordListAdapter giftAdapter;
    private MemberContactAdapter contactAdapter;

    /**
     * Takes no arguments; the profile is supplied later through setData or the presenter's
     * setPersonalInfo.
     */
    public static PersonalInfoFragment newInstance() {
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        return fragment;
    }

    /**
     * Builds the module component from the app component and this view, then injects this
     * fragment.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        UserFragmentComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_info, container, false);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        initRecyclers();
    }

    /**
     * The cast throws ClassCastException for any object other than UserInfo; null passes the cast,
     * and bindPersonalInfo then does nothing.
     */
    @Override
    public void setData(@Nullable Object data) {
        personalInfo = (UserInfo) data;
        bindPersonalInfo();
    }

    @Override
    public void onEmpty() {

    }

    /**
     * A null or empty string leaves that label with whatever text it already had, from the layout
     * or an earlier bind. Marital status has an explicit case for every value, so for example 0 or
     * 3 shows the unknown text.
     */
    private void bindPersonalInfo() {
        if (personalInfo != null) {
            if (!TextUtils.isEmpty(personalInfo.getStature()))
                tvHeight.setText(String.format("身高: %scm", personalInfo.getStature()));
            if (!TextUtils.isEmpty(personalInfo.getWeight()))
                tvWeight.setText(String.format("体重: %skg", personalInfo.getWeight()));
            if (!TextUtils.isEmpty(personalInfo.getAddress()))
                tvArea.setText(String.format("地区: %s", personalInfo.getAddress()));
            if (personalInfo.getMaritalStatus() == 1) {
                tvMaritalStatus.setText("情感状态: 单身");
            } else if (personalInfo.getMaritalStatus() == 2) {
                tvMaritalStatus.setText("情感状态: 已婚");
            } else {
                tvMaritalStatus.setText("情感状态: 未知");
            }
            if (!TextUtils.isEmpty(personalInfo.getConstellation()))
                tvConstellation.setText(String.format("星座: %s", personalInfo.getConstellation()));
            if (!TextUtils.isEmpty(personalInfo.getAppointmentMethod()))
                tvAppointmentMethod.setText(String.format("约会方式: %s", personalInfo.getAppointmentMethod()));
            if (!TextUtils.isEmpty(personalInfo.getAppearance()))
                tvAppearance.setText(String.format("外貌长相: %s", personalInfo.getAppearance()));
            if (!TextUtils.isEmpty(personalInfo.getSignature()))
                tvSignature.setText(String.format("个性签名: %s", personalInfo.getSignature()));
            List<ContactUs> contactUsList = personalInfo.getContactUsList();
            // Own profile, matched against the cached user id: the contacts list is shown and its
            // lock icon hidden whatever the lock status, and the gift title becomes the self form.
            if (personalInfo.getId() == UserCache.getInstance().getUserId()) {
                tvGiftTitle.setText("我的礼物");
                ivLockContactUs.setVisibility(View.GONE);
                rvContactUs.setVisibility(View.VISIBLE);
            } else {
                // Any sex value other than 1 keeps the gift title the layout already has.
                if (personalInfo.getSex() == 1) {
                    tvGiftTitle.setText("他的礼物");
                }
                // Lock status 0 hides the whole contact block, 2 shows the list without the lock
                // icon, and 1 keeps the layout's default and opens the unlock prompt at once when
                // isShowHide is true; any other value changes nothing.
                if (personalInfo.getLockStatus() == 0) {
                    llContactUs.setVisibility(View.GONE);
                } else if (personalInfo.getLockStatus() == 2) {
                    ivLockContactUs.setVisibility(View.GONE);
                    rvContactUs.setVisibility(View.VISIBLE);
                } else if (personalInfo.getLockStatus() == 1) {
                    if (personalInfo.isShowHide()) {
                        showUnlockDialog();
                    }
                }
            }
            // Both lists are passed on even when the contact block is hidden, so the adapters
            // always hold the latest profile's data.
            contactAdapter.setNewData(contactUsList);
            giftAdapter.setNewData(personalInfo.getGiftRecordList());
        }
    }

    /**
     * Confirming dismisses this prompt and chains straight into the payment dialog; cancelling
     * only dismisses it. It is shown on the host activity's fragment manager, so mContext must be
     * an AppCompatActivity.
     */
    private void showUnlockDialog() {
        new PublicConfirmDialog().setTitle("温馨提示")
                .setContent("是否查看该用户账号")
                .setSubmitButton("确认", new PublicConfirmDialog.ButtonClickCallback() {
                    @Override
                    public void onClick(DialogFragment dialog, View v) {
                        dialog.dismiss();
                        showPayDialog();
                    }
                }).setCancelButton("取消", new PublicConfirmDialog.ButtonClickCallback() {
            @Override
            public void onClick(DialogFragment dialog, View v) {
                dialog.dismiss();
            }
        })
                .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "voice");
    }

    /**
     * Gifts go in a five-column grid and contacts in a vertical list. Both adapters start with
     * null data until bindPersonalInfo supplies the lists, and tapping a gift item does nothing.
     */
    private void initRecyclers() {
        ArmsUtils.configRecyclerView(rvGift, new GridLayoutManager(mContext, 5));
        giftAdapter = new GiftRecordListAdapter(R.layout.item_gift_grid_record, null);
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No action on item click
            }
        });
        rvGift.setAdapter(giftAdapter);
        ArmsUtils.configRecyclerView(rvContactUs, new LinearLayoutManager(mContext));
        contactAdapter = new MemberContactAdapter(null);
        rvContactUs.setAdapter(contactAdapter);
    }

    /**
     * Both branches ignore the click while no profile is bound. More-gift opens the gift record
     * screen with 1 and the profile's id; the lock icon goes straight to the payment dialog and
     * skips the unlock prompt.
     */
    @OnClick({R2.id.tv_more_gift, R2.id.iv_lock_contact_us})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_more_gift) {
            if (personalInfo != null) {
                GiftRecordActivity.startForUser(mContext, 1, personalInfo.getId());
            }
        } else if (id == R.id.iv_lock_contact_us) {
            if (personalInfo != null) {
                showPayDialog();
            }
        }
    }

    /**
     * The hide price is put into the message through %s, so any type prints by its string form.
     * Confirming dismisses the dialog first and then asks the presenter to unbindUser with the
     * profile id; the result comes back through the view callbacks.
     */
    private void showPayDialog() {
        new PublicConfirmDialog().setTitle("温馨提示")
                .setContent(String.format("是否支付%s金币查看联系方式", personalInfo.getHidePrice()))
                .setSubmitButton("确认", new PublicConfirmDialog.ButtonClickCallback() {
                    @Override
                    public void onClick(DialogFragment dialog, View v) {
                        dialog.dismiss();
                        mPresenter.unbindUser(personalInfo.getId());
                    }
                }).setCancelButton("取消", new PublicConfirmDialog.ButtonClickCallback() {
            @Override
            public void onClick(DialogFragment dialog, View v) {
                dialog.dismiss();
            }
        }).show(((AppCompatActivity) mContext).getSupportFragmentManager(), "hide");
    }

    @Override
    public void showLoading() {
        toggleLoading(true);
    }

    @Override
    public void hideLoading() {
        toggleLoading(false);
    }

    /**
     * The dialog is built with getContext() on first use; later calls only show or dismiss that
     * same instance.
     */
    private void toggleLoading(boolean isShow) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setTitle(R.string.public_loading);
        }

        if (isShow) loadingDialog.show();
        else loadingDialog.dismiss();
    }

    /**
     * Empty messages are dropped, so the presenter can pass an empty string to show nothing.
     */
    @Override
    public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    /**
     * Reads the bound profile's id and IM id without checking, so a profile must have been bound
     * before the presenter calls this.
     */
    @Override
    public void startIm() {
        mPresenter.updateInfo(personalInfo.getId(), personalInfo.getImId());
    }

    /**
     * Presenter-side twin of setData that takes an already typed profile and rebinds every view.
     */
    @Override
    public void setPersonalInfo(UserInfo personalInfo) {
        this.personalInfo = personalInfo;
        bindPersonalInfo();
    }
}
