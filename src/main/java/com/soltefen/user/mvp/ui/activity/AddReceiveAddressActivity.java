/*
 * Form screen for creating or editing a delivery address. start passes an optional
 * ReceiveAddressEntity and initData fills the fields from it. submitAddress checks the fields,
 * copies them into that entity or a new one, and hands it to the presenter. The region comes from
 * a three-level province, city and area picker built on the first showCityPicker call, and the
 * contact button fills name and phone through onActivityResult. A back press asks for
 * confirmation, and a successful save returns RESULT_OK to the caller.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.view.WheelView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.easeim.R;
import com.soltefen.user.component.AddReceiveAddressComponent;
import com.soltefen.user.mvp.contract.AddReceiveAddressContract;
import com.soltefen.user.mvp.presenter.AddReceiveAddressPresenter;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.utils.ApkDownloader;
import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import me.jessyan.armscomponent.commonsdk.entity.ReceiveAddressEntity;

/**
 * ================================================
 * 展示 新增/修改收货地址 的页面
 * ================================================
 */
public class AddReceiveAddressActivity extends BaseActivity<AddReceiveAddressPresenter> implements AddReceiveAddressContract.View {

    @BindView(R.id.et_receiver_name)
    EditText etReceiverName;
    @BindView(R.id.et_receiver_phone)
    EditText etReceiverPhone;
    @BindView(R.id.tv_area2)
    TextView tvArea2;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.cb_is_default)
    CheckBox cbIsDefault;
    @BindView(R.id.tv_area1)
    TextView tvArea1;
    /**
     * Entity being edited; in add mode it stays null until submitAddress creates one, which later
     * saves then reuse.
     */
    private ReceiveAddressEntity address;
    private Context context;
    /**
     * Selected province, city and area; set from the entity in initData or from a picker
     * selection.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Built on the first showCityPicker call and reused, so later calls only show it again.
     */
    private OptionsPickerView pickerView;

    /**
     * Starts the screen for a result with request code 516; the entity is stored under its class
     * simple name, which initData uses as the key to read it back.
     */
    public static void start(Activity activity, ReceiveAddressEntity receiveAddressEntity) {
        Intent intent = new Intent(activity, AddReceiveAddressActivity.class);
        if (receiveAddressEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ReceiveAddressEntity.class.getSimpleName(), receiveAddressEntity);
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, 516);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent){
        AddReceiveAddressComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return com.soltefen.user.R.layout.activity_add_receive_address;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        // A bundle is present only when start got an entity; the title then switches to modify
        // mode and the fields are prefilled.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            setTitle(com.soltefen.user.R.string.user_modify_receive_address);
            address = (ReceiveAddressEntity) (bundle.getSerializable(ReceiveAddressEntity.class.getSimpleName()));
            etReceiverName.setText(address.getNickName());
            etReceiverPhone.setText(address.getPhoneNumber());
            etAddress.setText(address.getDetailAddress());
            this.province = address.getProvince();
            this.city = address.getCity();
            this.area = address.getArea();
            // Both area labels show only the stored area value here, while a picker selection
            // shows province, city and area joined together.
            String areaTxt = address.getArea();
            tvArea1.setText(areaTxt);
            tvArea2.setVisibility(View.VISIBLE);
            tvArea2.setText(areaTxt);
            // isDefault is stored as an int: 1 ticks the box, any other value leaves it clear.
            cbIsDefault.setChecked(address.getIsDefault() == 1);
        }
        // Called with false when the screen opens and with true when the area label is tapped.
        mPresenter.loadProvinces(false);
    }

    @OnClick({R.id.tv_contcat, R.id.tv_area1, R.id.btn_save})
    public void onViewClicked(View view) {
        // One handler serves three views, told apart by id; the keyboard is hidden before the
        // screen moves to contacts or opens the picker.
        int id = view.getId();
        if (id == com.soltefen.user.R.id.tv_contcat) {
            KeyboardUtils.hideSoftInput(this);
            ApkDownloader.pickupContact((Activity) context);
        } else if (id == com.soltefen.user.R.id.tv_area1) {
            KeyboardUtils.hideSoftInput(this);
            mPresenter.loadProvinces(true);
        } else if (id == com.soltefen.user.R.id.btn_save) {
            submitAddress();
        }
    }

    @Override
    public void showCityPicker(ArrayList<ProvinceEntity> mProvinces, ArrayList<ArrayList<String>> mCities, ArrayList<ArrayList<ArrayList<String>>> mAreas) {
        if (pickerView == null) {
            pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int position, int position1, int position2, View view) {
                    // Positions come from the three wheels, e.g. (2, 0, 3) takes the third
                    // province, its first city and that city's fourth area; the labels then show
                    // the three names joined with no separator.
                    province = mProvinces.get(position).getPickerViewText();
                    city = mCities.get(position).get(position1);
                    area = mAreas.get(position).get(position1).get(position2);
                    StringBuilder sb = new StringBuilder(province);
                    sb.append(city);
                    sb.append(area);
                    tvArea1.setText(sb.toString());
                    tvArea2.setText(sb.toString());
                    tvArea2.setVisibility(View.VISIBLE);
                }
            }).setLayoutRes(com.soltefen.user.R.layout.public_pickerview_custom, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvTitle = (TextView) v.findViewById(me.jessyan.armscomponent.commonres.R.id.tvTitle);
                    Button btnCancel = (Button) v.findViewById(me.jessyan.armscomponent.commonres.R.id.btnCancel);
                    Button btnSubmit = (Button) v.findViewById(me.jessyan.armscomponent.commonres.R.id.btnSubmit);
                    tvTitle.setText("城市选择");
                    // returnData sends the current wheel positions to onOptionsSelect before the
                    // dialog closes; cancel only closes it.
                    btnSubmit.setOnClickListener(v1 -> {
                        pickerView.returnData();
                        pickerView.dismiss();
                    });
                    btnCancel.setOnClickListener(v1 -> pickerView.dismiss());
                }
            }).setDividerType(WheelView.DividerType.FILL).build();
            pickerView.setPicker(mProvinces, mCities, mAreas);
        }
        pickerView.show();
    }

    @Override
    public void onSaveSuccess() {
        // No data is attached, so the caller only learns that the save succeeded.
        setResult(Activity.RESULT_OK);
        killMyself();
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: name, phone (not empty
     * and matching RegexUtils' simple mobile pattern), area label, then detail address.
     */
    private void submitAddress() {
        String nickName = etReceiverName.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            showMessage("请输入收货人姓名!");
            return;
        }
        String phone = etReceiverPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || !RegexUtils.isMobileSimple(phone)) {
            showMessage("请输入11位有效手机号!");
            return;
        }
        // The area saved is the label's text, e.g. the joined province, city and area after a
        // pick, or the stored area when editing without a new pick.
        String area = tvArea1.getText().toString();
        if (TextUtils.isEmpty(area)) {
            showMessage("请选择所在区域!");
            return;
        }
        String addressTxt = etAddress.getText().toString();
        if (TextUtils.isEmpty(addressTxt)) {
            showMessage("请输入详细地址!");
            return;
        }
        if (address == null) {
            address = new ReceiveAddressEntity();
        }
        address.setNickName(nickName);
        address.setPhoneNumber(phone);
        address.setArea(area);
        address.setDetailAddress(addressTxt);
        // The checkbox maps to 1 or 0, the same values initData reads back.
        address.setIsDefault(cbIsDefault.isChecked() ? 1 : 0);
        mPresenter.saveAddress(address);
    }

    /**
     * Every back press goes through the dialog; only the negative button finishes the screen.
     */
    @Override
    public void onBackPressed() {
        showExitConfirm();
    }

    private void showExitConfirm() {
        new AlertDialog.Builder(context).setTitle("提示")
                .setMessage("只差一点就完成信息了,退出后又要从头在写,确认放弃?")
                .setPositiveButton("继续编辑", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("去意已决", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).create().show();
    }

    private LoadingDialog loadingDialog;

    private void toggleLoading(boolean flag) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(com.soltefen.user.R.string.public_loading);
        }
        if (flag) {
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
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and only request code 263 is handled.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 263:
                String name = null;
                String phone = null;
                if (data != null) {
                    Uri uri = data.getData();
                    ContentResolver cr = getContentResolver();
                    Cursor mCursor = cr.query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                    // If the cursor has several rows, the values from the last row are kept.
                    while (mCursor.moveToNext()) {
                        name = mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        phone = mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    mCursor.close();
                    if (phone != null) {
                        // Dashes become spaces and then all spaces are removed, e.g. 138-0013 8000
                        // becomes 13800138000.
                        phone = phone.replaceAll("-", " ").replaceAll(" ", "");
                    }
                    // Runs whenever data is present, so a null name or phone clears that field.
                    etReceiverName.setText(name);
                    etReceiverPhone.setText(phone);
                }
                break;
        }
    }
}
