/*
 * Connects ActiveLocationForMapActivity to its layout: it looks up the map view into mMapView and
 * sends clicks on both floating buttons to onViewClicked. unbind reverses this and can succeed
 * only once.
 */
package com.soltefen.active.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.soltefen.active.R;

public class ActiveLocationForMapActivity_ViewBinding implements Unbinder {
  private ActiveLocationForMapActivity target;

  private View viewFabNavigation;

  private View viewFabLocationCurrent;

  @UiThread
  public ActiveLocationForMapActivity_ViewBinding(final ActiveLocationForMapActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without mapView throws, and the message names the field.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.fab_navigation, "method 'onViewClicked'");
    viewFabNavigation = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the
    // navigation popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The second button shares the same handler, and onViewClicked tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.fab_location_current, "method 'onViewClicked'");
    viewFabLocationCurrent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveLocationForMapActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    // Detaching the listeners drops their references to the activity.
    viewFabNavigation.setOnClickListener(null);
    viewFabNavigation = null;
    viewFabLocationCurrent.setOnClickListener(null);
    viewFabLocationCurrent = null;
  }
}
