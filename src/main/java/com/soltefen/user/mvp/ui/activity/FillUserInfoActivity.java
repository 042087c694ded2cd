/*
 * Collects a user's nickname, birthday, region, appearance type and optional appointment method,
 * then writes them into the cached user info and hands it to the presenter to save. Pickers are
 * built on first use: the birthday picker locally, and the region picker once the presenter
 * delivers province, city and area lists through showProvinces. Appearance and appointment-method
 * choices come from the filter options passed to showAddress. Appearance lists are kept per sex,
 * and changing the sex radio selection switches the active list and clears any chosen appearance.
 * submit checks the required fields in order and stops at the first one that is missing.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.component.DaggerFillUserInfoComponent;
import com.soltefen.user.mvp.contract.AddressContract;
import com.soltefen.user.mvp.presenter.FillUserInfoPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.ChoiceDialog;
import me.jessyan.armscomponent.commonsdk.entity.AppearanceBean;
import me.jessyan.armscomponent.commonsdk.entity.AppointmentMethodBean;
import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import me.jessyan.armscomponent.commonsdk.entity.UserFilterOptions;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.entity.UserSexBean;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

@Route(path = "/user/FillUserInfoActivity")
public class FillUserInfoActivity extends BaseActivity<FillUserInfoPresenter> implements AddressContract.FillUserInfoModel {

    private Context context;

    @BindView(R.id.et_nickname)
    EditText etNickname;

    private TimePickerView birthdayPicker;
    /**
     * Raw region parts from the last confirmed area-picker selection; submit stores these, not the
     * space-joined text shown in tvArea.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Built on the first showProvinces call and reused afterwards, so the lists captured by its
     * select listener are the ones from that first call.
     */
    private OptionsPickerView areaPicker;
    /**
     * Null until showAddress runs; showPicker treats null as "not loaded yet" and asks the
     * presenter to load instead of opening a dialog.
     */
    private List<AppointmentMethodBean> appointmentMethods;
    private List<AppearanceBean> girlAppearances;
    private List<AppearanceBean> boyAppearances;
    /**
     * Points at girlAppearances or boyAppearances depending on the checked sex radio button, and
     * is reassigned both on sex change and when options arrive.
     */
    private List<AppearanceBean> currentAppearances;
    private LoadingDialog loadingDialog;
    /**
     * Set only through the choice dialog; appointmentMethod is optional in submit, appearance is
     * required.
     */
    private AppointmentMethodBean appointmentMethod;
    private AppearanceBean appearance;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_appearance)
    TextView tvAppearance;
    @BindView(R.id.tv_appointment_method)
    TextView tvAppointmentMethod;
    @BindView(R.id.rbtn_girl)
    RadioButton rbtnGirl;
    @BindView(R.id.rbtn_boy)
    RadioButton rbtnBoy;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;

    /**
     * Birthday text is written in this pattern, and submit sends that text unchanged as the
     * birthday.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerFillUserInfoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fill_user_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        // Restricts the nickname to characters in U+4E00–U+9FA5, the common CJK ideograph range.
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Every character outside the range is removed. For example, "ab中文" becomes "中文".
                String replace = RegexUtils.getReplaceAll(content, "[^\u4E00-\u9FA5]", "");
                if (!content.equals(replace)) {
                    // setText fires this listener again, but the second pass finds nothing to
                    // strip, so it does not loop; the cursor is then moved to the end (index 2 in
                    // the example).
                    etNickname.setText(replace);
                    etNickname.setSelection(replace.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The chosen appearance belongs to the previous sex's list, so it is dropped and
                // must be picked again.
                appearance = null;
                tvAppearance.setText("");
                if (checkedId == R.id.rbtn_girl) {
                    currentAppearances = girlAppearances;
                } else {
                    currentAppearances = boyAppearances;
                }
            }
        });
    }

    @OnClick({R.id.tv_birthday, R.id.tv_area, R.id.tv_appointment_method, R.id.tv_appearance, R.id.btn_complete})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_birthday) {
            showBirthdayPicker();
        } else if (id == R.id.tv_area) {
            // 加载地区数据
            mPresenter.loadProvinces(true);
        } else if (id == R.id.tv_appointment_method) {
            // Both pickers share showPicker; the dialog's selection callback tells the two cases
            // apart by the item's runtime type.
            showPicker(appointmentMethods, tvAppointmentMethod);
        } else if (id == R.id.tv_appearance) {
            showPicker(currentAppearances, tvAppearance);
        } else if (id == R.id.btn_complete) {
            submit();
        }
    }

    /**
     * Required fields are checked in order: nickname, birthday, area, then appearance. Only the
     * first missing one is reported.
     */
    private void submit() {
        String nickName = etNickname.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            showMessage("昵称不能为空!");
            etNickname.requestFocus();
            return;
        }
        String birthday = tvBirthday.getText().toString();
        if (TextUtils.isEmpty(birthday)) {
            showMessage("请选择您的出生日期!");
            return;
        }
        if (TextUtils.isEmpty(tvArea.getText().toString())) {
            showMessage("请选择您所在的地区!");
            return;
        }
        if (this.appearance == null) {
            showMessage("请选择您的外貌类型!");
            return;
        }
        // Mutates the cached UserInfo object in place before passing it to the presenter.
        UserInfo userInfo = UserCache.getInstance().getUserInfo();
        userInfo.setNickname(nickName);
        userInfo.setBirthday(birthday);
        userInfo.setProvince(province);
        userInfo.setCity(city);
        userInfo.setArea(area);
        // Leaves the existing appointment method id untouched when none was picked here.
        if (appointmentMethod!=null) {
            userInfo.setAppointmentMethodId(appointmentMethod.getId());
        }
        // Sex codes match the ids used in showAddress: 2 for the girl button, 1 otherwise.
        userInfo.setSex(rgSex.getCheckedRadioButtonId() == R.id.rbtn_girl ? 2 : 1);
        userInfo.setAppearanceId(appearance.getId());
        mPresenter.saveUserInfo(userInfo);
    }

    @Override
    public void showAddress(UserFilterOptions options) {
        // Fills the option lists used by the appearance and appointment pickers.
        appointmentMethods = options.getAppointmentMethodBeans();
        for (UserSexBean userSexBean : options.getUserSexBeans()) {
            // Sex entries with id 1 supply boy appearances and id 2 supply girl appearances; any
            // other id is ignored.
            if (userSexBean.getId() == 1L) {
                boyAppearances = userSexBean.getAppearanceBeans();
            } else if (userSexBean.getId() == 2L) {
                girlAppearances = userSexBean.getAppearanceBeans();
            }
        }
        // Recomputes the active appearance list, since the radio listener may have run before the
        // lists existed.
        if (rgSex.getCheckedRadioButtonId() == R.id.rbtn_girl) {
            currentAppearances = girlAppearances;
        } else {
            currentAppearances = boyAppearances;
        }
    }

    @Override
    public void dismissPage() {
        killMyself();
    }

    @Override
    public void showProvinces(ArrayList<ProvinceEntity> provinces, ArrayList<ArrayList<String>> cityNames, ArrayList<ArrayList<ArrayList<String>>> areaNames) {
        if (areaPicker == null) {
            areaPicker = new OptionsPickerBuilder(FillUserInfoActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int optionss2, int options3, View v) {
                    // 返回的分别是三个级别的选中位置
                    province = provinces.get(options1).getPickerViewText();
                    // The three wheel indexes select nested entries: the province index picks the
                    // city list, and province plus city pick the area list.
                    city = cityNames.get(options1).get(optionss2);
                    area = areaNames.get(options1).get(optionss2).get(options3);
                    // Shown as "province city area" separated by single spaces; submit only checks
                    // that this text is non-empty.
                    StringBuilder builder=new StringBuilder(province).append(" ").append(city).append(" ").append(area);
                    tvArea.setText(builder.toString());
                }
            }).setLayoutRes(R.layout.public_pickerview_custom, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvTitle = (TextView) v.findViewById(me.jessyan.armscomponent.commonres.R.id.tvTitle);
                    Button btnSubmit = (Button) v.findViewById(me.jessyan.armscomponent.commonres.R.id.btnSubmit);
                    Button btnCancel = (Button) v.findViewById(me.jessyan.armscomponent.commonres.R.id.btnCancel);
                    tvTitle.setText("选择所在地区");
                    btnSubmit.setOnClickListener((view) -> {
                        // returnData pushes the current wheel positions to the select listener
                        // above, and the picker is closed afterwards.
                        areaPicker.returnData();
                        areaPicker.dismiss();
                    });
                    btnCancel.setOnClickListener((view) -> {
                        areaPicker.dismiss();
                    });
                }
            }).setDividerType(WheelView.DividerType.WRAP)
                    .setOutSideCancelable(true)
                    .setTextColorCenter(ContextCompat.getColor(context, R.color.public_black))
                    .setLineSpacingMultiplier(2f)
                    .build();
            // The data is attached only when the picker is first built.
            areaPicker.setPicker(provinces, cityNames, areaNames);
        }
        areaPicker.show();
    }

    public void showBirthdayPicker() {
        if (birthdayPicker == null) {
            // Confirming a date writes it to tvBirthday in dateFormat's pattern.
            birthdayPicker = new TimePickerBuilder(context, (date, v) -> {//选中事件回调
                tvBirthday.setText(dateFormat.format(date));
            }).setLayoutRes(R.layout.public_pickerview_time, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                    Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                    Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                    tvTitle.setText("选择生日日期");
                    btnSubmit.setOnClickListener((view) -> {
                        birthdayPicker.returnData();
                        birthdayPicker.dismiss();
                    });
                    btnCancel.setOnClickListener((view) -> {
                        birthdayPicker.dismiss();
                    });
                }
            }).setDividerType(WheelView.DividerType.WRAP)
                    .setOutSideCancelable(true)
                    .setTextColorCenter(ContextCompat.getColor(context, R.color.public_black))
                    .setLineSpacingMultiplier(2f)
                    .build();
        }
        birthdayPicker.show();
    }

    /**
     * items is untyped; each element is expected to implement IPickerViewData and, to be stored,
     * to be an AppearanceBean or AppointmentMethodBean.
     */
    public void showPicker(List items, TextView textView) {
        if (items == null) {
            // Triggers a load through the presenter; no dialog opens on this tap.
            mPresenter.loadUserInfo(true);
            return;
        }
        // The field's hint is passed as the dialog title, and its current text as the existing
        // selection.
        String messagen = textView.getHint().toString();
        String message = textView.getText().toString();
        ChoiceDialog dialog = new ChoiceDialog<>(this, messagen, message, items, new ChoiceDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int options1, int options2, int options3, View v) {
                // Only the first wheel index is used, because the lists are flat.
                IPickerViewData object = (IPickerViewData) items.get(options1);
                if (object instanceof AppearanceBean) {
                    appearance = (AppearanceBean) object;
                    textView.setText(appearance.getName());
                } else if (object instanceof AppointmentMethodBean) {
                    appointmentMethod = (AppointmentMethodBean) object;
                    textView.setText(appointmentMethod.getName());
                }
            }
        });
        dialog.show();
    }

    /**
     * The loading dialog is created once and reused for every show/hide call.
     */
    private void switchLoading(boolean show) {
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
        switchLoading(true);
    }

    @Override
    public void hideLoading() {
        switchLoading(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty messages are dropped without showing a toast.
        if (!TextUtils.isEmpty(message))
            ToastUtils.showShort(message);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
