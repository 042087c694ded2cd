/*
 * Collects the fields for publishing a new activity and sends them to the presenter as an
 * ActiveRequest together with the attached media list. The user picks a theme tag, title, time,
 * payment method, optional deposit, location and content, and attaches photos or videos. Theme
 * tags arrive from the presenter through showUsers. Media and the location come back through
 * onActivityResult and are kept in mediaAdapter and the location field. selectedTheme is shared
 * between the tag click handler and submit. When the presenter calls onReleaseSuccess, the screen
 * returns RESULT_OK to the activity that opened it through start and closes.
 */
package com.soltefen.active.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.lcw.library.imagepicker.ImagePicker;
import com.soltefen.active.R;
import com.soltefen.active.R2;
import com.soltefen.active.component.DaggerReleaseActiveComponent;
import com.soltefen.active.mvp.contract.UserListLoadingContract;
import com.soltefen.active.mvp.model.entity.ActiveRequest;
import com.soltefen.active.mvp.model.entity.ActiveTheme;
import com.soltefen.active.mvp.presenter.ReleaseActivePresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.utils.ImagePickerLoader;
import me.jessyan.armscomponent.commonres.ui.CameraActivity;
import me.jessyan.armscomponent.commonres.ui.SelectLocationForMapActivity;
import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;
import me.jessyan.armscomponent.commonres.view.ChoiceDialog;
import me.jessyan.armscomponent.commonres.view.popup.BaseSelectPopup;
import me.jessyan.armscomponent.commonsdk.entity.LocationInfo;

public class ReleaseActiveActivity extends BaseActivity<ReleaseActivePresenter> implements UserListLoadingContract.UserListLoadingView {

    /**
     * The order matters: onMediaItemSelected treats position 0 as the camera and position 1 as the
     * gallery picker.
     */
    private static final String[] mediaOptions = {"拍摄", "从相册选择"};
    /**
     * The chosen entry is copied into tvPaymentMethod, and submit sends that text as the payment
     * method string.
     */
    private static final String[] paymentOptions = {"个人全包", "对方全包", "AA制"};

    @BindView(R2.id.tfl_appointment_method)
    TagFlowLayout tflAppointmentMethod;
    @BindView(R2.id.tv_active_title)
    EditText     tvActiveTitle;
    @BindView(R2.id.tv_active_time)
    TextView     tvActiveTime;
    @BindView(R2.id.et_deposit)
    EditText     etDeposit;
    @BindView(R2.id.tv_address)
    TextView     tvAddress;
    @BindView(R2.id.et_active_content)
    EditText     etActiveContent;
    @BindView(R2.id.rv_active_media)
    RecyclerView rvActiveMedia;
    @BindView(R2.id.btn_submit)
    Button       btnSubmit;
    @BindView(R2.id.tv_payment_method)
    TextView     tvPaymentMethod;

    private FragmentActivity activity;
    private LoadingDialog loadingDialog;
    private TimePickerView timePicker;
    /**
     * The text this produces in tvActiveTime is exactly what submit sends as the activity time, to
     * the minute and without seconds.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private BaseSelectPopup<String> mediaPopup;
    /**
     * Null means no theme is chosen; submit refuses to continue until a tag click sets it.
     */
    private ActiveTheme selectedTheme;
    /**
     * Stays null until a result reaches the 264 branch of onActivityResult; submit takes the site
     * name, city and coordinates from here.
     */
    private LocationInfo location;

    /**
     * Holds the media entries as strings. Its data list is both the media passed to publish and
     * the preselection handed to the image picker.
     */
    @Inject
    AddMediaAdapter mediaAdapter;

    public static void start(Activity context) {
        // This uses startActivityForResult, so the caller must be an Activity. The result it later
        // receives under request code 1282 is RESULT_OK only when onReleaseSuccess runs.
        Intent start = new Intent(context, ReleaseActiveActivity.class);
        context.startActivityForResult(start, 1282);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerReleaseActiveComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_release_active;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        activity = this;
        tflAppointmentMethod.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });

        tflAppointmentMethod.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The item comes from the TagAdapter that showUsers installs, so this cast holds
                // only while that adapter is in place.
                ActiveTheme item = (ActiveTheme) tflAppointmentMethod.getAdapter().getItem(position);
                // Tapping the already selected theme (same id) clears the selection and restores
                // the default deposit hint and button text. Tapping any other theme replaces the
                // selection. For example, a theme cost of 50 shows 50 in both texts, and %.0f
                // rounds 49.6 up to 50.
                if (selectedTheme != null && selectedTheme.getId() == item.getId()) {
                    selectedTheme = null;
                    etDeposit.setHint("请输入活动保证金（选填）");
                    btnSubmit.setText("发布活动");
                } else {
                    selectedTheme = item;
                    etDeposit.setHint(String.format("该活动保证金最低%.0f金币起（选填）", selectedTheme.getCost()));
                    btnSubmit.setText(String.format("发布该活动最低%.0f保证金", selectedTheme.getCost()));
                }
                return false;
            }
        });
        etActiveContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Media cells are laid out in a grid three columns wide.
        rvActiveMedia.setLayoutManager(new GridLayoutManager(activity, 3));
        mediaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // View type 0 is treated as the add cell and opens the media popup. Every other
                // cell opens the full-screen preview at the tapped position over the whole data
                // list.
                if (adapter.getItemViewType(position) == 0) {
                    showMediaPopup(view);
                } else {
                    ShowImagesActivity.startAtPosition(activity, "预览", position, adapter.getData());
                }
            }
        });
        mediaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a cell's child view removes that entry at once, so it is dropped from
                // the list that submit sends.
                adapter.remove(position);
            }
        });
        rvActiveMedia.setAdapter(mediaAdapter);
    }

    @OnClick({R2.id.tv_active_time, R2.id.tv_payment_method, R2.id.tv_address, R2.id.btn_submit, R2.id.btn_complete})
    public void onViewClicked(View view) {
        // The @OnClick annotation uses R2 ids, but the comparisons use R ids, which hold the
        // runtime values of the same views.
        int viewId = view.getId();
        if (viewId == R.id.tv_active_time) {
            showTimePicker();
        } else if (viewId == R.id.tv_payment_method) {
            showOptionPicker("付费方式", Arrays.asList(paymentOptions), tvPaymentMethod);
        } else if (viewId == R.id.tv_address) {
            SelectLocationForMapActivity.startForResult(activity);
        } else if (viewId == R.id.btn_submit || viewId == R.id.btn_complete) {
            submit();
        }
    }

    /**
     * The checks run in a fixed order: theme, title, time, payment, deposit, location, content.
     * The first failure shows its message and returns, so only one problem is reported per tap,
     * and only the content field is given focus.
     */
    private void submit() {
        if (selectedTheme == null) {
            showMessage("请选择活动主题!");
            return;
        }
        String activeTitle = tvActiveTitle.getText().toString();
        if (TextUtils.isEmpty(activeTitle)) {
            showMessage("活动标题不能为空!");
            return;
        }
        String activeTime = tvActiveTime.getText().toString();
        if (TextUtils.isEmpty(activeTime)) {
            showMessage("请选择活动的时间!");
            return;
        }
        String paymentMethod = tvPaymentMethod.getText().toString();
        if (TextUtils.isEmpty(paymentMethod)) {
            showMessage("请选择一种付款方式!");
            return;
        }
        // cost stays 0 when the deposit is left blank. For example, "12.5" parses to 12.5f, while
        // "abc" throws NumberFormatException, which shows a message and stops the submit.
        float cost = 0;
        String strDeposit = etDeposit.getText().toString();
        if (!TextUtils.isEmpty(strDeposit)) {
            try {
                cost = Float.valueOf(strDeposit);
            } catch (NumberFormatException e) {
                showMessage("请输入正确的保证金!");
                return;
            }
        }
        if (location == null) {
            showMessage("请选择活动位置!");
            return;
        }

        String activeContent = etActiveContent.getText().toString();
        if (TextUtils.isEmpty(activeContent)) {
            etActiveContent.requestFocus();
            showMessage("活动内容不能为空!");
            return;
        }

        // The request is built only after every check above has passed, so selectedTheme and
        // location are non-null here.
        ActiveRequest request = new ActiveRequest();
        request.setThemeId(selectedTheme.getId());
        request.setTitle(activeTitle);
        request.setActiveTime(activeTime);
        request.setPaymentMethod(paymentMethod);
        request.setSiteName(location.getName());
        request.setCity(location.getCity());
        request.setLatitude(location.getLatitude());
        request.setLongitude(location.getLongitude());
        request.setCost(cost);
        request.setContent(activeContent);
        // The site name, city and coordinates come from the location picked in onActivityResult,
        // not from the tvAddress text.
        mPresenter.publish(request, mediaAdapter.getData());
    }

    @Override
    public void showUsers(List<ActiveTheme> users) {
        // Each call installs a new adapter, which replaces all the theme tags shown before.
        tflAppointmentMethod.setAdapter(new TagAdapter<ActiveTheme>(users) {
            @Override
            public View getView(FlowLayout parent, int position, ActiveTheme activeTheme) {
                // The view is inflated against the flow layout but not attached, so it gets that
                // parent's layout params and TagFlowLayout adds it itself.
                TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.public_item_tag_yellow, tflAppointmentMethod, false);
                tv.setText(activeTheme.getTitle());
                return tv;
            }
        });
    }

    @Override
    public void onReleaseSuccess() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        killMyself();
    }

    public void showOptionPicker(String title, final List options, TextView textView) {
        String text = textView.getText().toString();
        // The current text is passed as the preselected value, so reopening the dialog starts from
        // the previous choice.
        ChoiceDialog<String> dialog = new ChoiceDialog<String>(this, title, text, options, new ChoiceDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int minIndex, int option2Index, int option3Index, View v) {
                // Only the first wheel index is used to pick from options; the other two indexes
                // are ignored.
                Object value = options.get(minIndex);
                // Only the payment-method view is updated; the dialog changes no other TextView
                // passed in.
                if (textView.getId() == R.id.tv_payment_method) {
                    textView.setText((String) value);
                }
            }
        });
        dialog.show();
    }

    public void showTimePicker() {
        // The picker is built once and cached, so the allowed range is fixed at the first opening:
        // from that moment to seven days later. Reopening it later keeps that same window.
        if (timePicker == null) {
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.DAY_OF_MONTH, 7);

            // The boolean array shows year, month, day, hour and minute but hides seconds, which
            // matches the minute-level dateFormat.
            timePicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvActiveTime.setText(dateFormat.format(date));
                }
            }).setLayoutRes(R.layout.public_pickerview_time, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView title = (TextView) v.findViewById(R.id.tvTitle);
                    Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                    Button btnConfirm = (Button) v.findViewById(R.id.btnSubmit);

                    // The custom layout must contain all six wheel ids, including the hidden
                    // seconds wheel, since each one is used below.
                    WheelView year = (WheelView) v.findViewById(R.id.year);
                    WheelView month = (WheelView) v.findViewById(R.id.month);
                    WheelView day = (WheelView) v.findViewById(R.id.day);
                    WheelView hour = (WheelView) v.findViewById(R.id.hour);
                    WheelView min = (WheelView) v.findViewById(R.id.min);
                    WheelView second = (WheelView) v.findViewById(R.id.second);
                    // 通过反射把各滚轮的字段 I 设为 7
                    Field f_I = null;
                    try {
                        f_I = WheelView.class.getDeclaredField("I");
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                    f_I.setAccessible(true);
                    try {
                        f_I.set(year, 7);
                        f_I.set(month, 7);
                        f_I.set(day, 7);
                        f_I.set(hour, 7);
                        f_I.set(min, 7);
                        f_I.set(second, 7);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    title.setText("选择活动时间");
                    // Confirm makes returnData pass the wheels' current date to the
                    // OnTimeSelectListener above and then closes the dialog. Cancel only closes
                    // it, so tvActiveTime keeps its old text.
                    btnConfirm.setOnClickListener(v1 -> submit(v1));
                    btnCancel.setOnClickListener(v1 -> cancel(v1));
                }

                private void submit(View v) {
                    timePicker.returnData();
                    timePicker.dismiss();
                }

                private void cancel(View v) {
                    timePicker.dismiss();
                }
            })
                    .setDividerType(WheelView.DividerType.WRAP)
                    .isDialog(true)
                    .setRangDate(startDate, endDate)
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setTextColorCenter(ContextCompat.getColor(activity, R.color.public_black))
                    .setLineSpacingMultiplier(2.0F)
                    .build();
        }
        // Every call shows the cached picker, with the wheels left where the user last set them.
        timePicker.show();
    }

    private void showMediaPopup(View view) {
        if (mediaPopup == null) {
            // The popup is created once and reuses the same option list and the method-reference
            // callback on later openings.
            mediaPopup = new BaseSelectPopup<String>(activity, Arrays.asList(mediaOptions), this::onMediaItemSelected) {
                @Override
                public void convert(BaseViewHolder helper, String text) {
                    helper.setText(R.id.tv_content, text);
                }
            };
        }
        mediaPopup.show(view);
    }

    private void onMediaItemSelected(BaseQuickAdapter adapter, View view, int position) {
        if (position == 0) {
            // The camera screen is started with request value 257.
            CameraActivity.startWithState(activity, 257);
        } else if (position == 1) {
            // The list is cast to ArrayList<String>, so mediaAdapter.getData() must return an ArrayList
            // or this throws ClassCastException. Request code 261 must match the selectItems
            // branch in onActivityResult.
            ImagePicker.getInstance()
                    .showImage(true)
                    .showVideo(false)
                    .setSelectMode(2)
                    .setMaxCount(9)
                    .setImageLoader(new ImagePickerLoader())
                    .setImagePaths((ArrayList<String>) mediaAdapter.getData())
                    .start(activity, 261);
        }
    }

    private void showLoading(boolean flag) {
        // The dialog is created once on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (flag) {
            loadingDialog.show();
        } else {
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
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any non-OK result, such as a cancelled picker, is ignored entirely and changes no state.
        if (RESULT_OK != resultCode) return;
        // A video URL wins over an image path when both are present; in either case exactly one
        // entry is appended.
        if (requestCode == 260) {
            String imagePath = intent.getStringExtra("imagePath");
            String videoUrl = intent.getStringExtra("videoUrl");
            if (!TextUtils.isEmpty(videoUrl)) {
                mediaAdapter.addData(videoUrl);
            } else {
                mediaAdapter.addData(imagePath);
            }
        } else if (requestCode == 261) {
            // setNewData replaces the whole media list with the picker's selection rather than
            // appending to it.
            ArrayList<String> paths = intent.getStringArrayListExtra("selectItems");
            mediaAdapter.setNewData(paths);
        } else if (requestCode == 264) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The extra's key is the simple class name "LocationInfo". tvAddress only shows
                // the place name, while submit reads all location details from this field.
                location = (LocationInfo) bundle.getSerializable(LocationInfo.class.getSimpleName());
                tvAddress.setText(location.getName());
            }
        }
    }
}
