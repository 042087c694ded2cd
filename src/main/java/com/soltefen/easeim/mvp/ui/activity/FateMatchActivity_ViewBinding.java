/*
 * Connects the match screen's layout to FateMatchActivity. The constructor finds each required
 * view under source, stores it in the activity's fields, and sends clicks on the two tabs, the
 * back view and the start button to the activity's onViewClick. The four clickable views are also
 * kept in this object so unbind can detach their listeners. unbind clears every field it set and
 * may run only once.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.easeim.R;

import me.jessyan.armscomponent.commonres.view.CircleImageView;

public class FateMatchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private FateMatchActivity target;

  /**
   * The clickable views are stored here only so unbind can remove their listeners. The back and
   * start views have no field on the activity, so these are the only references to them.
   */
  private View missionTab1View;

  private View missionTab2View;

  private View backView;

  private View missionStartView;

  /**
   * Must run on the UI thread. Each lookup throws if source has no view with that id or the view
   * has another type; the quoted text names the field or method in that error.
   */
  @UiThread
  public FateMatchActivity_ViewBinding(final FateMatchActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, so the first missing id stops binding with the views after it
    // left unset.
    target.mMissionCircleView = Utils.findRequiredViewAsType(source, R.id.mission_circle_view, "field 'mMissionCircleView'", ImageView.class);
    target.mTvMissionCircleNum = Utils.findRequiredViewAsType(source, R.id.mission_circle_num, "field 'mTvMissionCircleNum'", TextView.class);
    target.mAppfaceParent1 = Utils.findRequiredViewAsType(source, R.id.mission_circle_appface_parent1, "field 'mAppfaceParent1'", LinearLayout.class);
    target.mAppfaceParent2 = Utils.findRequiredViewAsType(source, R.id.mission_circle_appface_parent2, "field 'mAppfaceParent2'", LinearLayout.class);
    target.mAppfaceParent3 = Utils.findRequiredViewAsType(source, R.id.mission_circle_appface_parent3, "field 'mAppfaceParent3'", LinearLayout.class);
    target.mAppfaceParent4 = Utils.findRequiredViewAsType(source, R.id.mission_circle_appface_parent4, "field 'mAppfaceParent4'", LinearLayout.class);
    target.mAppfaceParent5 = Utils.findRequiredViewAsType(source, R.id.mission_circle_appface_parent5, "field 'mAppfaceParent5'", LinearLayout.class);
    target.mAppfaceParent6 = Utils.findRequiredViewAsType(source, R.id.mission_circle_appface_parent6, "field 'mAppfaceParent6'", LinearLayout.class);
    target.mTvMissionLocation1 = Utils.findRequiredViewAsType(source, R.id.mission_circle_location1, "field 'mTvMissionLocation1'", TextView.class);
    target.mTvMissionLocation2 = Utils.findRequiredViewAsType(source, R.id.mission_circle_location2, "field 'mTvMissionLocation2'", TextView.class);
    target.mTvMissionLocation3 = Utils.findRequiredViewAsType(source, R.id.mission_circle_location3, "field 'mTvMissionLocation3'", TextView.class);
    target.mTvMissionLocation4 = Utils.findRequiredViewAsType(source, R.id.mission_circle_location4, "field 'mTvMissionLocation4'", TextView.class);
    target.mTvMissionLocation5 = Utils.findRequiredViewAsType(source, R.id.mission_circle_location5, "field 'mTvMissionLocation5'", TextView.class);
    target.mTvMissionLocation6 = Utils.findRequiredViewAsType(source, R.id.mission_circle_location6, "field 'mTvMissionLocation6'", TextView.class);
    target.mIvAvatar1 = Utils.findRequiredViewAsType(source, R.id.mission_circle_appface1, "field 'mIvAvatar1'", CircleImageView.class);
    target.mIvAvatar2 = Utils.findRequiredViewAsType(source, R.id.mission_circle_appface2, "field 'mIvAvatar2'", CircleImageView.class);
    target.mIvAvatar3 = Utils.findRequiredViewAsType(source, R.id.mission_circle_appface3, "field 'mIvAvatar3'", CircleImageView.class);
    target.mIvAvatar4 = Utils.findRequiredViewAsType(source, R.id.mission_circle_appface4, "field 'mIvAvatar4'", CircleImageView.class);
    target.mIvAvatar5 = Utils.findRequiredViewAsType(source, R.id.mission_circle_appface5, "field 'mIvAvatar5'", CircleImageView.class);
    target.mIvAvatar6 = Utils.findRequiredViewAsType(source, R.id.mission_circle_appface6, "field 'mIvAvatar6'", CircleImageView.class);
    target.mTvMissionTips = Utils.findRequiredViewAsType(source, R.id.mission_start_btn_tips, "field 'mTvMissionTips'", TextView.class);
    // One lookup serves both the field and the click listener: findRequiredView finds the view,
    // then castView checks its type for the field.
    view = Utils.findRequiredView(source, R.id.mission_tab1, "field 'mTvMissionTab1' and method 'onViewClick'");
    target.mTvMissionTab1 = Utils.castView(view, R.id.mission_tab1, "field 'mTvMissionTab1'", TextView.class);
    missionTab1View = view;
    // A debouncing listener drops a repeat click that arrives before the previous click has been
    // handled. Each listener captures target, so the activity stays reachable from the view until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mission_tab2, "field 'mTvMissionTab2' and method 'onViewClick'");
    target.mTvMissionTab2 = Utils.castView(view, R.id.mission_tab2, "field 'mTvMissionTab2'", TextView.class);
    missionTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mIvCircleHeart = Utils.findRequiredViewAsType(source, R.id.iv_circleHeart, "field 'mIvCircleHeart'", ImageView.class);
    target.mTvMatch = Utils.findRequiredViewAsType(source, R.id.tv_match, "field 'mTvMatch'", TextView.class);
    // Only a click handler is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mission_start_btn, "method 'onViewClick'");
    missionStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FateMatchActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the object reads as unbound from this point on.
    this.target = null;

    // Nulling each field drops the activity's references to the layout's views.
    target.mMissionCircleView = null;
    target.mTvMissionCircleNum = null;
    target.mAppfaceParent1 = null;
    target.mAppfaceParent2 = null;
    target.mAppfaceParent3 = null;
    target.mAppfaceParent4 = null;
    target.mAppfaceParent5 = null;
    target.mAppfaceParent6 = null;
    target.mTvMissionLocation1 = null;
    target.mTvMissionLocation2 = null;
    target.mTvMissionLocation3 = null;
    target.mTvMissionLocation4 = null;
    target.mTvMissionLocation5 = null;
    target.mTvMissionLocation6 = null;
    target.mIvAvatar1 = null;
    target.mIvAvatar2 = null;
    target.mIvAvatar3 = null;
    target.mIvAvatar4 = null;
    target.mIvAvatar5 = null;
    target.mIvAvatar6 = null;
    target.mTvMissionTips = null;
    target.mTvMissionTab1 = null;
    target.mTvMissionTab2 = null;
    target.mIvCircleHeart = null;
    target.mTvMatch = null;

    // Removing the listeners releases the activity from the views, because each anonymous listener
    // holds target.
    missionTab1View.setOnClickListener(null);
    missionTab1View = null;
    missionTab2View.setOnClickListener(null);
    missionTab2View = null;
    backView.setOnClickListener(null);
    backView = null;
    missionStartView.setOnClickListener(null);
    missionStartView = null;
  }
}
