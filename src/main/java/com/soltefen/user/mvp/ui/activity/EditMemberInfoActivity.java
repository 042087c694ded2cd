/*
 * Edits the signed-in user's profile. The form is filled from memberInfo, which is taken through
 * clone() of the UserCache user. Each row's click changes memberInfo and its TextView together,
 * through a picker dialog, a sub-screen or the photo flow. Nothing is sent until the Complete
 * button passes memberInfo to the presenter's saveUserInfo; its success path calls
 * onModifySuccess, which returns RESULT_OK and closes. Presenter data comes back through view
 * callbacks: onEntitySelected fills the appearance and appointment lists, setAreaData opens the
 * region picker and onResultReceived sets the avatar. Sub-screen and photo results arrive in
 * onActivityResult, keyed by request code.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.contrarywind.view.WheelView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.component.DaggerModifyMemberInfoComponent;
import com.soltefen.user.mvp.contract.ModifyMemberInfoContract;
import com.soltefen.user.mvp.presenter.ModifyMemberInfoPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.armscomponent.commonres.utils.ApkDownloader;
import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.ChoiceDialog;
import me.jessyan.armscomponent.commonres.view.popup.BaseSelectPopup;
import me.jessyan.armscomponent.commonsdk.entity.AppearanceBean;
import me.jessyan.armscomponent.commonsdk.entity.AppointmentMethodBean;
import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import me.jessyan.armscomponent.commonsdk.entity.UserFilterOptions;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.entity.UserSexBean;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils2;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

/**
 * mPresenter is set by the injection in setupActivityComponent and is used from initData on.
 */
public class EditMemberInfoActivity extends BaseActivity<ModifyMemberInfoPresenter> implements ModifyMemberInfoContract.ModifyMemberInfoView {

    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_nickname)
    TextView tvNickname;
    @BindView(R2.id.tv_height)
    TextView tvHeight;
    @BindView(R2.id.tv_weight)
    TextView tvWeight;
    @BindView(R2.id.tv_city)
    TextView tvCity;
    @BindView(R2.id.tv_age)
    TextView tvAge;
    @BindView(R2.id.tv_marital_status)
    TextView tvMaritalStatus;
    @BindView(R2.id.tv_appointment_method)
    TextView tvAppointmentMethod;
    @BindView(R2.id.tv_appearance)
    TextView tvAppearance;
    @BindView(R2.id.tv_signature)
    TextView tvSignature;
    @BindView(R2.id.ll_contactType)
    LinearLayout mLlContactType;

    /**
     * Set to this in initData and used as the Context for image loading, dialogs and launched
     * screens, so it is null until initData has run.
     */
    private FragmentActivity activity;

    /**
     * 拍照
     */
    private String cameraImagePath;
    /**
     * 裁剪后的图片路径
     */
    private String cropImagePath;
    /**
     * 加载中弹框
     */
    private LoadingDialog loadingDialog;

    /**
     * Index 0 opens the camera and any other index opens the album, matching the branch on
     * position in onPhotoMenuSelected.
     */
    private static final String[] photoMenuItems = {"拍摄", "从相册选择"};
    /**
     * Built on the first avatar click and reused on later clicks.
     */
    private BaseSelectPopup photoMenuAdapter;

    /**
     * Working copy that every edit writes into; showMemberInfo assigns it and the Complete button
     * sends it.
     */
    private UserInfo memberInfo;
    /**
     * Created only on the first setAreaData call; later calls just show it again, so the picker
     * keeps using the lists it was first built with.
     */
    private OptionsPickerView optionsPickerView;
    private String selectedProvince;
    private String selectedCity;
    private String selectedArea;

    /**
     * Null until onEntitySelected sets it; while it is null, the appearance row triggers a load
     * instead of opening a picker.
     */
    private List<AppearanceBean> appearanceList;
    /**
     * Follows the same null rule as appearanceList, applied to the appointment-method row.
     */
    private List<AppointmentMethodBean> appointmentMethodList;

    /**
     * Last picked entries; memberInfo receives their id and name at the same moment.
     */
    private AppearanceBean appearance;
    private AppointmentMethodBean appointmentMethod;

    /**
     * <p>方法描述：启动</p>
     *
     * @param activity 启动的Activity实例
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EditMemberInfoActivity.class);
        // Request code 515. onModifySuccess answers it with RESULT_OK.
        activity.startActivityForResult(intent, 515);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the contract view and injects
        // mPresenter into it.
        DaggerModifyMemberInfoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_member_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must be assigned before showMemberInfo, which passes it to ImageLoader.
        activity = this;
        showMemberInfo();

        mPresenter.doNothing();
    }

    public void showMemberInfo(){
        // memberInfo is replaced on each call, so calling this again drops any unsaved edits made
        // on the previous instance.
        memberInfo = UserCache.getInstance().getUserInfo().clone();

        ImageLoader.loadImage(activity, memberInfo.getAvatarUrl(), ivAvatar);
        tvNickname.setText(memberInfo.getNickname());
        // An empty or null value leaves the layout's own text in place instead of showing a blank.
        if(!TextUtils.isEmpty(memberInfo.getStature())){
            tvHeight.setText(String.format("%s", memberInfo.getStature()));
        }
        if(!TextUtils.isEmpty(memberInfo.getWeight())){
            tvWeight.setText(String.format("%s", memberInfo.getWeight()));
        }
        if(!TextUtils.isEmpty(memberInfo.getAddress())){
            tvCity.setText(String.format("%s", memberInfo.getAddress()));
        }
        // Age is an int, so it is formatted with no emptiness check.
        tvAge.setText(String.format("%d", memberInfo.getAge()));
        // Status 1 shows single, 2 shows married and any other value shows unknown.
        if(memberInfo.getMaritalStatus()==1){
            tvMaritalStatus.setText("单身");
        }else if(memberInfo.getMaritalStatus()==2){
            tvMaritalStatus.setText("已婚");
        }else{
            tvMaritalStatus.setText("未知");
        }

        if(!TextUtils.isEmpty(memberInfo.getAppointmentMethod())){
            tvAppointmentMethod.setText(String.format("%s", memberInfo.getAppointmentMethod()));
        }
        if(!TextUtils.isEmpty(memberInfo.getAppearance())){
            tvAppearance.setText(String.format("%s", memberInfo.getAppearance()));
        }
        if(!TextUtils.isEmpty(memberInfo.getSignature())){
            tvSignature.setText(String.format("%s", memberInfo.getSignature()));
        }
    }

    @OnClick({
            R2.id.public_rl_complete,
            R2.id.iv_avatar,
            R2.id.ll_nickname,
            R2.id.ll_city,
            R2.id.ll_height,
            R2.id.ll_weight,
            R2.id.ll_age,
            R2.id.ll_appearance,
            R2.id.ll_appointment_method,
            R2.id.ll_marital_status,
            R2.id.ll_signature,
            R2.id.ll_contactType,
    })
    public void onViewClicked(View view) {
        int id = view.getId();
        // Complete sends the whole memberInfo; the screen closes only when onModifySuccess is
        // called back.
        if (id == R.id.public_rl_complete) {        // 完成
            mPresenter.saveUserInfo(memberInfo);

        }else if(id == R.id.iv_avatar){             // 头像
            showPhotoMenu(view);

        }else if(id == R.id.ll_nickname){           // 昵称
            // Request 513 is answered in onActivityResult, which reads the nickname extra.
            ModifyMemberInfoActivity.startWithContentForResult(activity,
                    R.string.user_modify_nickname, memberInfo.getNickname(), 513);

        }else if(id == R.id.ll_city){               // 地区
            // An admin value of 1 blocks region editing with a toast before any province data is
            // requested.
            if(memberInfo.getAdmin()==1){
                showMessage("无法修改权限");
                return;
            }
            mPresenter.loadProvinceData(true);

        }else if(id == R.id.ll_height){             // 身高
            // The presenter's list must hold Strings, because showOptionPicker casts height,
            // weight and age entries to String.
            showOptionPicker(mPresenter.getHeightList(), "身高（cm）", tvHeight);

        }else if(id == R.id.ll_weight){             // 体重
            showOptionPicker(mPresenter.getWeightList(), "体重（kg）", tvWeight);

        }else if(id == R.id.ll_age){                // 年龄
            showOptionPicker(mPresenter.getAgeList(), "年龄", tvAge);

        }else if(id == R.id.ll_appearance){         // 相貌
            // While the list is null, this click only asks the presenter to load. A later click,
            // after onEntitySelected has set the list, opens the picker.
            if(appearanceList==null){
                mPresenter.loadUserInfo(true);
                return;
            }
            showOptionPicker(appearanceList, "长相外貌", tvAppearance);

        }else if(id == R.id.ll_appointment_method){ // 约会方式
            if(appointmentMethodList==null){
                mPresenter.loadUserInfo(true);
                return;
            }
            showOptionPicker(appointmentMethodList, "约会方式", tvAppointmentMethod);

        }else if(id == R.id.ll_marital_status){      // 婚姻状态
            showOptionPicker(mPresenter.getMaritalStatusList(),"婚姻状态", tvMaritalStatus);

        }else if(id == R.id.ll_signature){          // 个签
            // Request 514 is answered in onActivityResult, which reads the signature extra.
            ModifyMemberInfoActivity.startWithContentForResult(activity,
                    R.string.user_modify_signature, memberInfo.getSignature(), 514);

        }else if(id == R.id.ll_contactType){  // 联系方式
            ArouterUtils.startActivity(this, "/user/AddContactActivity");
        }
    }

    @Override
    public void onEntitySelected(UserFilterOptions options) {
        // Keeps the appearance list of the sex bean whose id equals memberInfo's sex. If several
        // match, the last one wins; if none matches, the previous value stays.
        for(UserSexBean ele: options.getUserSexBeans()){
            if(ele.getId()==memberInfo.getSex()){
                appearanceList = ele.getAppearanceBeans();
            }
        }
        // Replaced on every call with whatever options returns.
        appointmentMethodList = options.getAppointmentMethodBeans();
    }

    @Override
    public void onResultReceived(String avatar) {
        // Only memberInfo changes here; the new avatar goes out with the other fields when
        // Complete calls saveUserInfo.
        memberInfo.setAvatarUrl(avatar);
        ImageLoader.loadImage(activity, avatar, ivAvatar);
    }

    @Override
    public void setAreaData(ArrayList<ProvinceEntity> provinces,
                            ArrayList<ArrayList<String>> cities,
                            ArrayList<ArrayList<ArrayList<String>>> areas) {
        if (optionsPickerView == null) {
            // The listener captures the lists from this first call, and options1 to options3 index
            // them together. For example, positions 2, 0, 1 read provinces.get(2),
            // cities.get(2).get(0) and areas.get(2).get(0).get(1), and tvCity shows the three
            // joined with spaces.
            optionsPickerView = new OptionsPickerBuilder(this,new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    selectedProvince = provinces.get(options1).getPickerViewText();
                    selectedCity = cities.get(options1).get(options2);
                    selectedArea = areas.get(options1).get(options2).get(options3);

                    memberInfo.setProvince(selectedProvince);
                    memberInfo.setCity(selectedCity);
                    memberInfo.setArea(selectedArea);

                    StringBuilder builder = new StringBuilder(selectedProvince)
                            .append(" ")
                            .append(selectedCity)
                            .append(" ")
                            .append(selectedArea);

                    tvCity.setText(builder.toString());
                }
            }).setLayoutRes(R.layout.public_pickerview_custom, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvTitle = v.findViewById(R.id.tvTitle);
                    Button btnCancel = v.findViewById(R.id.btnCancel);
                    Button btnSubmit = v.findViewById(R.id.btnSubmit);
                    tvTitle.setText("选择所在地区");
                    btnSubmit.setOnClickListener(v1 -> {
                        //点击完成
                        onSubmitClick(v1);
                    });
                    btnCancel.setOnClickListener(v12 -> {
                        //点击取消
                        onCancelClick(v12);
                    });
                }

                /**
                 * 点击取消
                 */
                private void onCancelClick(View v) {
                    // Cancel dismisses without calling returnData, so memberInfo and tvCity stay
                    // unchanged.
                    optionsPickerView.dismiss();
                }

                /**
                 * 点击完成
                 */
                private void onSubmitClick(View v) {
                    // returnData hands the current wheel positions to onOptionsSelect above, and
                    // only then is the picker dismissed.
                    optionsPickerView.returnData();
                    optionsPickerView.dismiss();
                }
            }).setDividerType(WheelView.DividerType.WRAP)
                    .setOutSideCancelable(true)
                    .setTextColorCenter(ContextCompat.getColor(activity, R.color.public_black))
                    .setLineSpacingMultiplier(2.0f)
                    .build();
            //三级联动效果
            optionsPickerView.setPicker(provinces, cities, areas);
        }
        // Runs on every call, whether the picker was just built or already existed.
        optionsPickerView.show();
    }

    /**
     * 开启拍照和相册的选择
     */
    private void showPhotoMenu(View view){
        if(photoMenuAdapter==null){
            photoMenuAdapter = new BaseSelectPopup<String>(activity, Arrays.asList(photoMenuItems), (adapter, view1, position) -> {
                onPhotoMenuSelected(adapter, view1, position);
            }) {
                @Override
                public void convert(BaseViewHolder holder, String item) {
                    holder.setText(R.id.tv_content, item);
                }
            };
        }
        photoMenuAdapter.show(view);
    }

    private void onPhotoMenuSelected(BaseQuickAdapter adapter, View view, int position){
        if(position==0){
            // The target path is created and stored before the camera is launched, because the 256
            // branch of onActivityResult reads cameraImagePath to find the photo.
            cameraImagePath = FileUtils2.createMediaFile(activity, 0);
            ApkDownloader.takePhoto(activity, cameraImagePath);
        }else{
            ApkDownloader.pickFromAlbum(activity);
        }
    }

    /**
     * options must match the row picked out by dateTextView's id: Strings for height, weight, age
     * and marital status, AppearanceBean for appearance and AppointmentMethodBean for appointment
     * method. initDate is the TextView's current text, handed to ChoiceDialog.
     */
    public void showOptionPicker(List options, String title, TextView dateTextView) {
        String initDate = dateTextView.getText().toString();

        // 选择弹框
        ChoiceDialog choiceDialog;
        choiceDialog = new ChoiceDialog<>(this, title, initDate, options, new ChoiceDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int options1, int option2, int options3, View v) {
                // options1 is the selected index in options.
                Object data = options.get(options1);

                if(dateTextView.getId() == R.id.tv_height){         // 身高
                    memberInfo.setStature(((String) data));
                    dateTextView.setText(((String) data));

                }else if(dateTextView.getId() == R.id.tv_weight){   // 体重
                    memberInfo.setWeight((String) data);
                    dateTextView.setText((String) data);

                }else if(dateTextView.getId() == R.id.tv_age){      // 年龄
                    // Integer.valueOf throws NumberFormatException when an age entry is not a
                    // decimal string; for example, "25" stores 25.
                    memberInfo.setAge(Integer.valueOf((String) data));
                    dateTextView.setText(String.valueOf(data));

                }else if(dateTextView.getId() == R.id.tv_appearance){// 相貌
                    appearance = (AppearanceBean) data;
                    memberInfo.setAppearanceId(appearance.getId());
                    memberInfo.setAppearance(appearance.getName());
                    dateTextView.setText(appearance.getName());

                }else if(dateTextView.getId() == R.id.tv_appointment_method){ // 约会方式
                    appointmentMethod = (AppointmentMethodBean) data;
                    memberInfo.setAppointmentMethodId(appointmentMethod.getId());
                    memberInfo.setAppointmentMethod(appointmentMethod.getName());

                    dateTextView.setText(appointmentMethod.getName());

                }else if(dateTextView.getId() == R.id.tv_marital_status){//婚姻状态
                    // Marital status is stored as the selected index options1, while the TextView
                    // shows the entry itself.
                    memberInfo.setMaritalStatus(options1);
                    dateTextView.setText(String.valueOf(data));
                }
            }
        });

        choiceDialog.show();
    }

    @Override
    public void onModifySuccess() {
        // RESULT_OK answers the 515 request made by start, and only then does the screen finish.
        setResult(Activity.RESULT_OK);
        killMyself();
    }

    /**
     * 展示或隐藏加载中进度条
     */
    private void showLoading(boolean flag) {
        // The dialog is created once and reused for every later show and hide.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if(flag){
            loadingDialog.show();
        }else{
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void hideLoading() {
        showLoading(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty or null messages are dropped without a toast.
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
        // Cancelled or failed results of any request code are ignored before data is read.
        if(Activity.RESULT_OK != resultCode){
            return;
        }
        Uri inputUri;
        Uri outputUri;

        // 257 is the album result: a fresh crop target is created and the picked image's Uri is
        // read from data.
        if(requestCode == 257){         // 选择系统图片并剪切
            cropImagePath = FileUtils2.createMediaFile(activity, 0);
            inputUri = ApkDownloader.getUriFromIntent(activity, data);
            outputUri = Uri.fromFile(new File(cropImagePath));

            // The crop writes into the file at cropImagePath; both crop branches pass the same
            // arguments.
            ApkDownloader.cropImage(activity, inputUri, outputUri, 1, 1, 300, 300);

        }else if(requestCode == 256){  // 启动相机并剪切
            // 256 is the camera result; its input is the file at cameraImagePath, set in
            // onPhotoMenuSelected.
            inputUri = FileUtils2.getFileUri(new File(cameraImagePath));
            cropImagePath = FileUtils2.createMediaFile(activity, 0);
            outputUri = Uri.fromFile(new File(cropImagePath));

            ApkDownloader.cropImage(activity, inputUri, outputUri, 1, 1, 300, 300);

        }else if(requestCode == 259){            // 上传到服务器
            // 259 uploads the file that cropImagePath names, set by whichever branch, 256 or 257,
            // launched the crop.
            mPresenter.uploadImage(cropImagePath);

        }else if(requestCode == 513){  // 修改昵称
            // A result without extras leaves the nickname unchanged.
            Bundle bundle = data.getExtras();
            if(bundle!=null){
                String nickname = bundle.getString("nickname");
                memberInfo.setNickname(nickname);
                tvNickname.setText(nickname);
            }

        }else if(requestCode == 514){ // 修改个性签名
            // As with the nickname, a result without extras leaves the signature unchanged.
            Bundle bundle = data.getExtras();
            if(bundle!=null){
                String signature = bundle.getString("signature");
                memberInfo.setSignature(signature);
                tvSignature.setText(signature);
            }
        }
    }
}
