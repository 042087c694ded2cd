/*
 * Filter bar over an embedded ActiveListFragment. The list starts unfiltered, and the user narrows
 * it by theme or payment method or clears both with the select-all button. Each choice is kept in
 * selectedTheme and selectedPaymentMethod, and every change sends the whole current filter to the
 * list's setData, which reloads it. The theme button asks the presenter to load hot activities,
 * and the theme dialog is built from the list passed to showUsers. Payment methods come from a
 * string array resource.
 */
package com.soltefen.active.mvp.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.active.R;
import com.soltefen.active.R2;
import com.soltefen.active.component.DaggerHotActiveComponent;
import com.soltefen.active.mvp.contract.UserListContract;
import com.soltefen.active.mvp.model.entity.ActiveTheme;
import com.soltefen.active.mvp.presenter.HotActivePresenter;

import java.util.List;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;

public class HotActiveFragment extends BaseFragment<HotActivePresenter> implements UserListContract.UserListView {
    @BindView(R2.id.fl_content)
    FrameLayout flContent;
    @BindView(R2.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R2.id.tv_select_payment_method)
    TextView tvSelectPaymentMethod;
    @BindView(R2.id.tv_select_theme)
    TextView tvSelectTheme;
    /**
     * Bound from the find_payment_methods array; the chosen entry is sent unchanged as the
     * paymentMethod filter.
     */
    @BindArray(R2.array.find_payment_methods)
    String[] mPaymentMethods;
    /**
     * The current filter; null means that filter is not applied.
     */
    private ActiveTheme selectedTheme;
    private String selectedPaymentMethod;

    private AlertDialog themeDialog;
    private AlertDialog paymentDialog;
    /**
     * Created once in initData and kept so filter changes can reach it directly.
     */
    private ActiveListFragment listFragment;
    private LoadingDialog loadingDialog;

    public static HotActiveFragment newInstance() {
        return new HotActiveFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerHotActiveComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_active, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Theme 0 and a null payment method start the list unfiltered.
        listFragment = ActiveListFragment.newInstanceWithTheme(0, null);
        // commit schedules the transaction instead of running it at once, and replace removes any
        // fragment already in fl_content.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, listFragment).commit();
    }

    @OnClick({R2.id.tv_select_theme, R2.id.tv_select_payment_method, R2.id.tv_select_all})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_select_theme) {
            mPresenter.loadHotActives(true);
        } else if (id == R.id.tv_select_payment_method) {
            showPaymentDialog();
        } else if (id == R.id.tv_select_all) {
            selectedTheme = null;
            selectedPaymentMethod = null;
            tvSelectTheme.setText("");
            tvSelectPaymentMethod.setText("");
            // An empty Bundle makes the list fall back to type 0, theme 0 and no payment method.
            listFragment.setData(new Bundle());
        }
    }

    @Override
    public void showUsers(List<ActiveTheme> themes) {
        // Built only on the first call. Later calls reuse this dialog, its items and the list
        // captured for clicks, so a newer theme list is not shown.
        if (themeDialog == null) {
            String[] items = new String[themes.size()];
            if (themes != null) {
                for (int i = 0; i < themes.size(); i++) {
                    // Item i shows theme i's title, so the click index maps straight back into
                    // themes.
                    items[i] = themes.get(i).getTitle();
                }
            }
            themeDialog = new AlertDialog.Builder(mContext).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectedTheme = themes.get(which);
                    tvSelectTheme.setText(selectedTheme.getTitle());
                    // Both current filters go into the bundle, and one not yet chosen is left out
                    // so the list uses its default. Example: theme id 7 with no payment sends only
                    // themeId 7; picking a payment later sends both.
                    Bundle bundle = new Bundle();
                    if (selectedTheme != null) {
                        bundle.putLong("themeId", selectedTheme.getId());
                    }
                    if (selectedPaymentMethod != null) {
                        bundle.putString("paymentMethod", selectedPaymentMethod);
                    }
                    listFragment.setData(bundle);
                }
            }).create();
        }
        themeDialog.show();
    }

    public void showPaymentDialog() {
        if (paymentDialog == null) {
            paymentDialog = new AlertDialog.Builder(mContext).setItems(mPaymentMethods, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The index matches the array position because the same array was passed to
                    // setItems.
                    selectedPaymentMethod = mPaymentMethods[which];
                    tvSelectPaymentMethod.setText(selectedPaymentMethod);
                    Bundle bundle = new Bundle();
                    if (selectedTheme != null) {
                        bundle.putLong("themeId", selectedTheme.getId());
                    }
                    if (selectedPaymentMethod != null) {
                        bundle.putString("paymentMethod", selectedPaymentMethod);
                    }
                    listFragment.setData(bundle);
                }
            }).create();
        }
        paymentDialog.show();
    }

    /**
     * Created on first use from getContext and reused for every later show and hide.
     */
    private void toggleLoading(boolean toggle) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (toggle) {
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
        // Null or empty messages are dropped.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
