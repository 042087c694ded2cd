/*
 * Collects the settings for a new group and asks the presenter to create it: a name, a member
 * count, a sex choice, an age from a fixed list and one or more appointment methods. The presenter
 * feeds the screen through showGroupSettings, which supplies the member maximum and the life time,
 * and through showAppointmentMethods, which fills the tag layout. Either create button runs the
 * same checks in onViewClicked. The first failed check shows a toast and stops; if all pass, the
 * chosen tag positions are mapped to method ids and createGroup is called. closeOnSuccess ends the
 * activity.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.easeim.R;
import com.soltefen.easeim.R2;
import com.soltefen.easeim.di.DaggerCreateGroupComponent;
import com.soltefen.easeim.mvp.contract.CreateGroupContract.CreateGroupView;
import com.soltefen.easeim.mvp.model.entity.GroupSettings;
import com.soltefen.easeim.mvp.presenter.CreateGroupPresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import me.jessyan.armscomponent.commonres.adapter.LessthanAgeListAdapter;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.recyclerview.GridSpacingItemDecoration;
import me.jessyan.armscomponent.commonsdk.entity.AppointmentMethodBean;

public class CreateGroupActivity extends BaseActivity<CreateGroupPresenter> implements CreateGroupView {

    @BindView(R2.id.et_group_name)
    EditText etGroupName;
    @BindView(R2.id.et_group_number)
    EditText etGroupNumber;
    @BindView(R2.id.tv_life_time)
    TextView tvLifeTime;
    @BindView(R2.id.rbtn_sex_all)
    RadioButton rbtnSexAll;
    @BindView(R2.id.rbtn_boy)
    RadioButton rbtnBoy;
    @BindView(R2.id.rbtn_girl)
    RadioButton rbtnGirl;
    @BindView(R2.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R2.id.rv_lessthan_age)
    RecyclerView rvLessthanAge;
    @BindView(R2.id.tfl_appointment_method)
    TagFlowLayout tflAppointmentMethod;
    /**
     * The four choices shown in the age grid. The tapped value is passed on unchanged as
     * selectedAge.
     */
    private final Integer[] ageOptions = {20,25,30,35};
    private LessthanAgeListAdapter ageListAdapter;

    private LoadingDialog loadingDialog;
    private Context context;
    private GroupSettings groupSettings;
    /**
     * Set by the radio listener: 0 for rbtn_sex_all, 1 for rbtn_boy and 2 for rbtn_girl. It starts
     * at 1, the rbtn_boy value, and keeps that until the group's checked button changes.
     */
    private int sexType = 1;
    /**
     * Stays 0 until an age cell is tapped, so createGroup receives 0 when no age was picked.
     */
    private int selectedAge;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCreateGroupComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_create_group;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Set first because initAgeList reads resources and builds its layout manager from
        // context.
        context = this;
        // The listener reads the checked id from the group rather than from the callback argument.
        // An id that matches no branch leaves sexType unchanged.
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int checkedId = radioGroup.getCheckedRadioButtonId();
                if(checkedId == R.id.rbtn_sex_all){
                    sexType = 0;
                }else if (checkedId == R.id.rbtn_boy){
                    sexType = 1;
                }else if (checkedId == R.id.rbtn_girl){
                    sexType = 2;
                }
            }
        });
        initAgeList();
    }

    private void initAgeList() {
        int margin = context.getResources().getDimensionPixelSize(R.dimen.public_mar_4dp);
        // Five columns for four options puts every age in one row with one empty slot. The
        // decoration uses the same span count, so the spacing lines up with the grid.
        ArmsUtils.configRecyclerView(rvLessthanAge, new GridLayoutManager(context, 5));
        rvLessthanAge.addItemDecoration(new GridSpacingItemDecoration(5, margin, false));
        ageListAdapter = new LessthanAgeListAdapter(Arrays.asList(ageOptions));
        ageListAdapter.bindToRecyclerView(rvLessthanAge);
        ageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The tapped value becomes selectedAge, for example 30 for index 2, and the
                // adapter is given the same value so it can mark that cell.
                selectedAge = (Integer) baseQuickAdapter.getItem(i);
                ageListAdapter.setSelectedAge(selectedAge);
            }
        });
    }

    @OnClick({R2.id.btn_create_group1, R2.id.btn_create_group2})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both buttons submit the same form.
        if (id == R.id.btn_create_group1 || id == R.id.btn_create_group2) {
            //创建群组
            String groupName = etGroupName.getText().toString();
            if (TextUtils.isEmpty(groupName)) {
                showMessage("群组名称不能为空!");
                return;
            }
            String groupNumber = etGroupNumber.getText().toString();
            if (TextUtils.isEmpty(groupNumber)) {
                showMessage("群组人数不能为空!");
                return;
            }
            // The count must lie between 2 and the server maximum inclusive. With a maximum of 50,
            // 1 and 51 are rejected while 2 and 50 pass. Creation waits until showGroupSettings
            // has set groupSettings.
            int number = Integer.valueOf(groupNumber);
            if (groupSettings == null) {
                showMessage("群组设置加载中,请稍后再试!");
                return;
            }
            if (number < 2) {
                showMessage("群组人数不能少于两人!");
                return;
            }
            if (number > groupSettings.getMaxNumber()) {
                showMessage(String.format("群组人数不能大于%d人!", groupSettings.getMaxNumber()));
                return;
            }
            Set<Integer> selectedAppointmetList = tflAppointmentMethod.getSelectedList();
            if (selectedAppointmetList.size() == 0) {
                showMessage("请至少选择一个种约会方式!");
                return;
            }
            // Each selected position is looked up in the adapter and replaced by its bean's id, so
            // positions {0, 2} yield the ids of the first and third methods.
            List<Long> appointmentMethods = new ArrayList<>();
            TagAdapter adapter = tflAppointmentMethod.getAdapter();
            for (Integer integer : selectedAppointmetList) {
                appointmentMethods.add(((AppointmentMethodBean) adapter.getItem(integer)).getId());
            }
            // Passes the validated values, with the fifth argument left null.
            mPresenter.createGroup(groupName, selectedAge, sexType, number, null, appointmentMethods);
        }

    }

    @Override
    public void showGroupSettings(GroupSettings groupSettings) {
        this.groupSettings = groupSettings;
        // The hint shows the maximum, for example 0-50 when getMaxNumber returns 50. The life time
        // is shown as that number followed by a minutes suffix.
        etGroupNumber.setHint(String.format("群成员人数限制 0-%d", groupSettings.getMaxNumber()));
        tvLifeTime.setText(String.format("%d分钟", groupSettings.getLifeTime()));
    }

    @Override
    public void showAppointmentMethods(List<AppointmentMethodBean> appointmentMethodBeans) {
        // Each bean becomes a tag view labelled with its name. Adapter positions follow the list
        // order, which onViewClicked relies on when it maps selections back to ids.
        tflAppointmentMethod.setAdapter(new TagAdapter(appointmentMethodBeans) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                AppointmentMethodBean item = (AppointmentMethodBean) o;
                TextView tvTag = (TextView) LayoutInflater.from(context).inflate(R.layout
                        .public_item_tag_yellow, tflAppointmentMethod, false);
                tvTag.setText(item.getName());
                return tvTag;
            }
        });
    }

    @Override
    public void closeOnSuccess() {
        killMyself();
    }

    /**
     * Builds the dialog on first use, so a hideLoading call before any showLoading creates the
     * dialog and then dismisses it.
     */
    private void toggleLoading(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (show) {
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
        // Null and empty messages are dropped.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
