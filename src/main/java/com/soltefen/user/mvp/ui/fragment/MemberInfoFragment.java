/*
 * Shows a member's profile details, contact list and received gifts inside a fragment. The view is
 * inflated first. initData then builds both lists' adapters, and later setData hands in a UserInfo
 * that updateViews copies into the labels and adapters. The same memberInfo field also gates the
 * two click handlers. Whether the contact list or a lock icon is shown depends on whether the
 * profile belongs to the cached current user and on the member's lock status. Loading and message
 * calls from the ItemView contract go to a lazily built dialog and short toasts, and the other
 * contract callbacks do nothing.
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
import com.soltefen.user.mvp.contract.ItemContract;
import com.soltefen.user.mvp.presenter.MemberInfoPresenter;
import com.soltefen.user.mvp.ui.activity.GiftRecordActivity;
import com.soltefen.user.mvp.ui.adapter.GiftRecordListAdapter;
import com.soltefen.user.mvp.ui.adapter.MemberContactAdapter;

import java.util.List;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.dialog.PublicConfirmDialog;
import me.jessyan.armscomponent.commonsdk.entity.CallPrice;
import me.jessyan.armscomponent.commonsdk.entity.ContactUs;
import me.jessyan.armscomponent.commonsdk.entity.Gift;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

public class MemberInfoFragment extends BaseFragment<MemberInfoPresenter> implements ItemContract.ItemView {

    /**
     * Null until setData runs, or when setData is given null. Both click branches and updateViews
     * check it first, so taps that come before any data are ignored.
     */
    private UserInfo memberInfo;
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
     * Both adapters are created in initRecyclerViews, so they exist only after initData has run.
     * updateViews calls setNewData on them, so setData must not come before initData.
     */
    private GiftRecordListAdapter giftAdapter;
    private MemberContactAdapter contactAdapter;
    private LoadingDialog loadingDialog;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_info, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initRecyclerViews();
    }

    /**
     * Both views are wired through the generated binding, and each branch does nothing until
     * memberInfo is set. The gift page is opened with the fixed argument 1 and this member's id.
     */
    @OnClick({R2.id.tv_more_gift, R2.id.iv_lock_contact_us})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_more_gift) {
            if (memberInfo != null) {
                GiftRecordActivity.startForUser(mContext, 1, memberInfo.getId());
            }
        } else if (id == R.id.iv_lock_contact_us) {
            if (memberInfo != null) {
                showPayConfirmDialog();
            }
        }
    }

    /**
     * Builds a confirm dialog whose text embeds memberInfo.getHidePrice() through %s, so a hide
     * price of 20 puts 20 into the coin amount. Both buttons only close the dialog. Showing it
     * casts mContext to AppCompatActivity, so the host must be one or this throws
     * ClassCastException.
     */
    private void showPayConfirmDialog() {
        PublicConfirmDialog dialog = new PublicConfirmDialog();
        dialog.setTitle("温馨提示")
                .setContent(String.format("是否支付%s金币查看联系方式", memberInfo.getHidePrice()))
                .setSubmitButton("确认", new PublicConfirmDialog.ButtonClickCallback() {
                    @Override
                    public void onClick(DialogFragment dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setCancelButton("取消", new PublicConfirmDialog.ButtonClickCallback() {
                    @Override
                    public void onClick(DialogFragment dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "hide");

    }

    private void initRecyclerViews() {
        // Gifts are laid out five per row. Both adapters start with null data and are filled later
        // through setNewData in updateViews.
        ArmsUtils.configRecyclerView(rvGift, new GridLayoutManager(mContext, 5));
        giftAdapter = new GiftRecordListAdapter(R.layout.item_gift_grid_record, null);
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rvGift.setAdapter(giftAdapter);

        ArmsUtils.configRecyclerView(rvContactUs, new LinearLayoutManager(mContext));
        contactAdapter = new MemberContactAdapter(null);
        rvContactUs.setAdapter(contactAdapter);
    }

    @Override
    public void setData(@Nullable Object data) {
        // The cast assumes callers pass a UserInfo or null; any other type throws
        // ClassCastException before the views are touched.
        memberInfo = (UserInfo) data;
        updateViews();
    }

    private void updateViews() {
        if (memberInfo != null) {
            // Each text field is written only when its value is non-empty. An empty value
            // therefore leaves whatever the label already held, including text from an earlier
            // setData call.
            if (!TextUtils.isEmpty(memberInfo.getStature())) {
                tvHeight.setText(String.format("身高: %scm", memberInfo.getStature()));
            }
            if (!TextUtils.isEmpty(memberInfo.getWeight())) {
                tvWeight.setText(String.format("体重: %skg", memberInfo.getWeight()));
            }
            if (!TextUtils.isEmpty(memberInfo.getAddress())) {
                tvArea.setText(String.format("地区: %s", memberInfo.getAddress()));
            }
            // Marital status code 1 shows single and 2 shows married. Any other number, such as 0,
            // shows unknown, so this label is always rewritten.
            if (memberInfo.getMaritalStatus() == 1) {
                tvMaritalStatus.setText("情感状态: 单身");
            } else if (memberInfo.getMaritalStatus() == 2) {
                tvMaritalStatus.setText("情感状态: 已婚");
            } else {
                tvMaritalStatus.setText("情感状态: 未知");
            }
            if (!TextUtils.isEmpty(memberInfo.getConstellation())) {
                tvConstellation.setText(String.format("星座: %s", memberInfo.getConstellation()));
            }
            if (!TextUtils.isEmpty(memberInfo.getAppointmentMethod())) {
                tvAppointmentMethod.setText(String.format("约会方式: %s", memberInfo.getAppointmentMethod()));
            }
            if (!TextUtils.isEmpty(memberInfo.getAppearance())) {
                tvAppearance.setText(String.format("外貌长相: %s", memberInfo.getAppearance()));
            }
            if (!TextUtils.isEmpty(memberInfo.getSignature())) {
                tvSignature.setText(String.format("个性签名: %s", memberInfo.getSignature()));
            }
            // Contact handling has two branches. One is the viewer's own profile, matched by
            // comparing the member id with UserCache's user id, and the other is anyone else's
            // profile.
            List<ContactUs> contactUsList = memberInfo.getContactUsList();

            // On the current user's own profile the contacts are always shown unlocked
            if (memberInfo.getId() == UserCache.getInstance().getUserId()) {
                tvGiftTitle.setText("我的礼物");
                ivLockContactUs.setVisibility(View.GONE);
                rvContactUs.setVisibility(View.VISIBLE);
                contactAdapter.setNewData(contactUsList);
            } else {
                // For another member with a null or empty contact list, the whole contact section
                // is hidden and the contact adapter keeps its previous data.
                if (contactUsList == null || contactUsList.size() == 0) {
                    llContactUs.setVisibility(View.GONE);
                } else {
                    // Contacts stay hidden behind the lock unless they are already unlocked
                    if (memberInfo.getLockStatus() != 1) {
                        ivLockContactUs.setVisibility(View.GONE);
                        rvContactUs.setVisibility(View.VISIBLE);
                    }
                    // The list is filled even while it is locked, so only the visibility switch
                    // above decides whether it can be seen. A lock status of 1 leaves the lock
                    // icon and the list visibility as they were.
                    contactAdapter.setNewData(contactUsList);
                }
            }

            // Gift records are set in every branch, including when the contact section was hidden.
            giftAdapter.setNewData(memberInfo.getGiftRecordList());
        }
    }

    /**
     * Creates the loading dialog on first use and keeps that one instance, so repeated show and
     * hide calls toggle the same dialog.
     */
    private void toggleLoading(boolean state) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (state) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        toggleLoading(true);
    }

    @Override
    public void hideLoading() {
        toggleLoading(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null or empty messages are dropped without showing a toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setMemberInfo(UserInfo userInfo) {

    }

    @Override
    public void setCount(int count) {

    }

    @Override
    public void setGiftRecords(List<Gift> giftRecords) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onActionResult(int status, CallPrice callPrice, String message) {

    }

    @Override
    public void setStatus(int status) {

    }
}
