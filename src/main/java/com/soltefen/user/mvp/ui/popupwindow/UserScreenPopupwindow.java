/*
 * Presents a bottom-sheet filter for a user list with four criteria: sex, online status, an age
 * ceiling and an appearance tag. Each criterion is held in a field seeded from the constructor.
 * The constructor splits the appearance tags in UserFilterOptions by sex id. viewInitializer
 * builds the radio groups and two five-column grids and restores the seeded choices. The radio and
 * grid listeners only update the filter fields, and the adapters read those fields when binding
 * rows to draw the checked item. Pressing complete saves all four values to the share_data
 * preferences and passes them to ScreenSelectListener; close dismisses the popup, and dismissal
 * undims the window.
 */
package com.soltefen.user.mvp.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.soltefen.user.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.armscomponent.commonres.view.recyclerview.GridSpacingItemDecoration;
import me.jessyan.armscomponent.commonsdk.entity.AppearanceBean;
import me.jessyan.armscomponent.commonsdk.entity.UserFilterOptions;
import me.jessyan.armscomponent.commonsdk.entity.UserSexBean;

public class UserScreenPopupwindow {

    private Context context;
    private CustomPopupWindow popup;
    private ScreenSelectListener callback;

    private RadioGroup sexGroup;
    private RadioButton sexAllButton;
    private RadioButton boyButton;
    private RadioButton girlButton;

    private RadioGroup statusGroup;
    private RadioButton statusAllButton;
    private RadioButton onlineButton;

    private RecyclerView lessthanAgeRecycler;
    private RecyclerView appearanceRecycler;

    /**
     * Codes used throughout: sex 0 is all, 1 boy and 2 girl; status 0 is all and 1 online; age 0
     * is the 全部 entry; appearance 0 is the 全部 entry.
     */
    private int sexFilter;
    private int statusFilter;
    private int ageFilter;
    private long appearanceFilter;

    /**
     * Age ceilings shown as grid entries. 0 is labelled 全部, and every other value is labelled with
     * a ≤ prefix, so 25 shows as ≤25. The five entries fill one row of the five-column grid.
     */
    private final Integer [] ageOptions = {0, 20, 25, 30, 35};

    /**
     * Backing list of the appearance adapter. It is cleared and refilled in place whenever the sex
     * changes, and each refill starts with the id-0 entry.
     */
    private List<AppearanceBean> appearanceList = new ArrayList<>();
    /**
     * Both stay null when filterOptions or its sex list is null or lacks that id. Every use checks
     * for null, so the grid then holds only the id-0 entry.
     */
    private List<AppearanceBean> boyAppearances;
    private List<AppearanceBean> girlAppearances;

    private LessthanAgeListAdapter lessthanAgeAdapter;
    private AppearanceListAdapter appearanceAdapter;

    public UserScreenPopupwindow(Context context, int sex, int status, int age, long appearance, UserFilterOptions filterOptions, ScreenSelectListener callback) {
        this.context = context;
        this.sexFilter = sex;
        this.statusFilter = status;
        this.ageFilter = age;
        this.appearanceFilter = appearance;
        // When two sex entries share an id, the later entry's tags win; ids other than 1 and 2 are
        // skipped.
        if (filterOptions!=null) {
            if (filterOptions.getUserSexBeans()!=null) {
                // sex id 1 holds the boy appearances, id 2 the girl ones
                for (UserSexBean sexBean : filterOptions.getUserSexBeans()) {
                    if (sexBean.getId() == 1) {
                        boyAppearances = sexBean.getAppearanceBeans();
                    } else if (sexBean.getId() == 2) {
                        girlAppearances = sexBean.getAppearanceBeans();
                    }
                }
            }
        }

        this.callback = callback;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwind_user_screen, null , false);
        popup = CustomPopupWindow.builder().contentView(contentView).isWrap(true).customListener(viewInitializer).build();
        popup.setOnDismissListener(dismissListener);
    }

    /**
     * Requires an Activity context, because of the cast. show sets 0.8 and dismissListener sets 1,
     * so the window stays dimmed only while the popup is open.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }

    public void show(View anchor) {
        setWindowAlpha(0.8f);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.showAtLocation(anchor, Gravity.BOTTOM ,0, 0);
    }

    public void dismiss() {
        popup.dismiss();
    }

    CustomPopupWindow.CustomPopupWindowListener viewInitializer = new CustomPopupWindow.CustomPopupWindowListener() {
        @Override
        public void initPopupView(View contentView) {
            sexGroup = contentView.findViewById(R.id.rg_user_sex);
            sexAllButton = contentView.findViewById(R.id.rbtn_sex_all);
            boyButton = contentView.findViewById(R.id.rbtn_boy);
            girlButton = contentView.findViewById(R.id.rbtn_girl);
            statusGroup = contentView.findViewById(R.id.rg_user_status);
            statusAllButton = contentView.findViewById(R.id.rbtn_status_all);
            onlineButton = contentView.findViewById(R.id.rbtn_online);
            lessthanAgeRecycler = contentView.findViewById(R.id.rv_lessthan_age);
            appearanceRecycler = contentView.findViewById(R.id.rv_appearance);

            contentView.findViewById(R.id.ibtn_close).setOnClickListener(clickListener);
            contentView.findViewById(R.id.btn_complete).setOnClickListener(clickListener);

            int spacing = context.getResources().getDimensionPixelSize(R.dimen.public_mar_4dp);
            // Both grids use five columns and the same spacing dimension.
            ArmsUtils.configRecyclerView(lessthanAgeRecycler, new GridLayoutManager(context, 5));
            lessthanAgeRecycler.addItemDecoration(new GridSpacingItemDecoration(5, spacing, false));
            lessthanAgeAdapter = new LessthanAgeListAdapter(Arrays.asList(ageOptions));
            lessthanAgeAdapter.bindToRecyclerView(lessthanAgeRecycler);
            lessthanAgeAdapter.setOnItemClickListener(itemClickListener);

            ArmsUtils.configRecyclerView(appearanceRecycler, new GridLayoutManager(context, 5));
            appearanceRecycler.addItemDecoration(new GridSpacingItemDecoration(5, spacing, false));
            // Starts empty; its data is set after the sex buttons are restored below.
            appearanceAdapter = new AppearanceListAdapter(null);
            appearanceAdapter.bindToRecyclerView(appearanceRecycler);
            appearanceAdapter.setOnItemClickListener(itemClickListener);

            // Registered before the preset is applied, so checking the stored status button below
            // just rewrites the value statusFilter already holds.
            statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int id = group.getCheckedRadioButtonId();
                    if (id == R.id.rbtn_status_all) {
                        statusFilter = 0;
                    } else if (id == R.id.rbtn_online) {
                        statusFilter = 1;
                    }
                }
            });

            // Also registered before the preset is applied. Checking a sex button below fires this
            // listener, which rebuilds appearanceList and zeroes appearanceFilter.
            sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // rebuild the appearance choices for the selected sex and reset the selection
                    appearanceList.clear();
                    appearanceList.add(new AppearanceBean(0l, "全部"));
                    appearanceFilter = 0l;
                    int id = group.getCheckedRadioButtonId();
                    if (id == R.id.rbtn_sex_all) {
                        sexFilter = 0;
                        if (boyAppearances!=null) {
                            appearanceList.addAll(boyAppearances);
                        }
                        if (girlAppearances!=null) {
                            appearanceList.addAll(girlAppearances);
                        }
                    } else if (id == R.id.rbtn_girl) {
                        sexFilter = 2;
                        if (girlAppearances!=null) {
                            appearanceList.addAll(girlAppearances);
                        }
                    } else if (id == R.id.rbtn_boy) {
                        sexFilter = 1;
                        if (boyAppearances!=null) {
                            appearanceList.addAll(boyAppearances);
                        }
                    }
                    appearanceAdapter.setNewData(appearanceList);
                }
            });

            // Saved because checking a sex button fires the sex listener above, which resets
            // appearanceFilter to 0. Restoring the value afterwards keeps the caller's appearance
            // choice checked. For example, appearance 7 with sex 1 goes to 0 inside
            // boyButton.setChecked and is set back to 7 here.
            long presetAppearance = appearanceFilter;
            appearanceList.clear();
            appearanceList.add(new AppearanceBean(0l, "全部"));
            // A sexFilter other than 0, 1 or 2 checks no button and leaves only the id-0 entry in
            // the grid.
            if (sexFilter==0) {
                sexAllButton.setChecked(true);
                if (boyAppearances!=null) {
                    appearanceList.addAll(boyAppearances);
                }
                if (girlAppearances!=null) {
                    appearanceList.addAll(girlAppearances);
                }
            } else if (sexFilter==1) {
                if (boyAppearances!=null) {
                    appearanceList.addAll(boyAppearances);
                }
                boyButton.setChecked(true);
            } else if (sexFilter==2) {
                if (girlAppearances!=null) {
                    appearanceList.addAll(girlAppearances);
                }
                girlButton.setChecked(true);
            }
            appearanceFilter = presetAppearance;
            appearanceAdapter.setNewData(appearanceList);

            // A statusFilter other than 0 or 1 leaves both status buttons unchecked and is passed
            // on unchanged when complete is pressed.
            if (statusFilter==0) {
                statusAllButton.setChecked(true);
            } else if (statusFilter==1) {
                onlineButton.setChecked(true);
            }
        }
    };

    /**
     * Complete does not dismiss the popup, and when callback is null nothing is saved either. The
     * four values are written to the share_data preferences under the keys sex, status, age and
     * appearance before the callback runs.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id==R.id.ibtn_close) {
                popup.dismiss();
            } else if (id==R.id.btn_complete) {
                if (callback!=null) {
                    SPUtils.getInstance("share_data").put("sex", sexFilter);
                    SPUtils.getInstance("share_data").put("status", statusFilter);
                    SPUtils.getInstance("share_data").put("age", ageFilter);
                    SPUtils.getInstance("share_data").put("appearance", appearanceFilter);
                    callback.onScreenSelected(sexFilter, statusFilter, ageFilter, appearanceFilter);
                }
            }
        }
    };

    /**
     * Shared by both grids, which are told apart by adapter type. Only the filter field changes
     * here; notifyDataSetChanged rebinds every row, so convert moves the check mark to the item
     * that matches the new value.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (adapter instanceof AppearanceListAdapter) {
                AppearanceBean bean = ((AppearanceListAdapter) adapter).getItem(position);
                appearanceFilter = bean.getId();
            } else if (adapter instanceof LessthanAgeListAdapter) {
                ageFilter = ((LessthanAgeListAdapter) adapter).getItem(position);
            }
            adapter.notifyDataSetChanged();
        }
    };

    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    };

    /**
     * Rows are checked by comparing each value with ageFilter at bind time rather than by keeping
     * a selected index. The comparisons unbox the Integer, so they compare values, not references.
     */
    public class LessthanAgeListAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public LessthanAgeListAdapter(@Nullable List<Integer> data) {
            super(R.layout.item_tag_radio, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            RadioButton radioButton = helper.getView(R.id.radioButton);
            if (item==0) {
                radioButton.setText("全部");
            } else {
                radioButton.setText(String.format("≤%d", item));
            }
            helper.setChecked(R.id.radioButton, item==ageFilter );
        }
    }

    /**
     * Checks each row whose id equals appearanceFilter, so a saved id that is absent from the
     * current list leaves every row unchecked.
     */
    public class AppearanceListAdapter extends BaseQuickAdapter<AppearanceBean, BaseViewHolder> {
        public AppearanceListAdapter(@Nullable List<AppearanceBean> data) {
            super(R.layout.item_tag_radio, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppearanceBean item) {
            helper
                    .setText(R.id.radioButton, item.getName())
                    .setChecked(R.id.radioButton, item.getId()==appearanceFilter );
        }
    }

    /**
     * Receives the codes described on the filter fields, after they have been saved to
     * preferences.
     */
    public interface ScreenSelectListener {
        void onScreenSelected(int sex, int status, int age, long appearance);
    }
}
