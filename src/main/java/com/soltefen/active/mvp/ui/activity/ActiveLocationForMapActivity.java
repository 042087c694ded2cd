/*
 * Shows the site of one activity on a Baidu map and tracks the device's own position next to it.
 * initData reads the ActiveRequest from the intent, sets up the map, and starts a LocationClient
 * that reports a fix every 3 seconds. If a request was passed, it then draws the marker and info
 * window. MyLocationListener writes each fix into currentLatLng and rewrites the info window's
 * distance label, which showLocationInfo stores in distanceText. Both floating buttons and the
 * toolbar item route to a popup that hands the destination to an external map app. onDestroy stops
 * the client and nulls mMapView, so any fix that arrives later is ignored.
 */
package com.soltefen.active.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.active.R;
import com.soltefen.active.R2;
import com.soltefen.active.mvp.model.entity.ActiveRequest;

import java.util.Arrays;

import me.jessyan.armscomponent.commonres.view.popup.BaseSelectPopup;
import me.jessyan.armscomponent.commonsdk.utils.MapNavigationUtils;

/**
 * 活动点位地图界面
 */
public class ActiveLocationForMapActivity extends BaseActivity {
    /**
     * The order matters: onNavigationItemClick treats positions 0, 1 and 2 as these three apps, so
     * reordering the array would open the wrong app.
     */
    private static final String[] mapAppNames = new String[]{
            "百度地图", "高德地图", "腾讯地图"
    };

    @BindView(R2.id.mapView)
    MapView mMapView;

    private Context context;

    private BaiduMap baiduMap;

    private LocationClient locationClient;  //定位入口
    /**
     * Latest device position, written only by MyLocationListener. It stays null until the first
     * fix arrives, and the recenter button and showLocationInfo skip their work while it is null.
     */
    private LatLng currentLatLng;

    /**
     * Destination point built from the passed request. It is the second point of every distance
     * calculation.
     */
    private LatLng targetLatLng;
    /**
     * Distance label inside the info window. It is null until showLocationInfo inflates that
     * window, and after that every location fix rewrites it.
     */
    private TextView distanceText;

    private ActiveRequest activeInfo;

    /**
     * Created on the first tap and reused afterwards.
     */
    private BaseSelectPopup<String> navigationPopup;

    /**
     * 启动Activity
     */
    public static void start(Context context, ActiveRequest activeRequest) {
        Intent intent = new Intent(context, ActiveLocationForMapActivity.class);
        Bundle bundle = new Bundle();
        // The request is stored under its class's simple name, which is the same key initData
        // reads back, so ActiveRequest has to be Serializable.
        bundle.putSerializable(ActiveRequest.class.getSimpleName(), activeRequest);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.public_activity_show_location_map;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;

        // Without extras or a request, activeInfo and targetLatLng stay null and no marker is
        // drawn, but the map and location tracking still start.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activeInfo = (ActiveRequest) bundle.getSerializable(ActiveRequest.class.getSimpleName());
            if (activeInfo != null) {
                targetLatLng = new LatLng(activeInfo.getLatitude(), activeInfo.getLongitude());
            }
        }

        baiduMap = mMapView.getMap();

        mMapView.showZoomControls(false);   //隐藏地图缩放按钮
        baiduMap.setMyLocationEnabled(true);   //允许显示我的位置图标

        // 定位初始化
        locationClient = new LocationClient(this);

        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // Asks for Baidu lat/lng coordinates, so fixes can be placed on this map as they are.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 3000 ms scan span makes the client report repeatedly, and each report moves the
        // location icon and refreshes the distance.
        option.setScanSpan(3000); // 设置定位3秒的间隔

        locationClient.setLocOption(option);

        //注册监听函数
        MyLocationListener myLocationListener = new MyLocationListener();
        locationClient.registerLocationListener(myLocationListener);
        // Fixes arrive asynchronously, and showLocationInfo below does not wait for one. If no fix
        // has arrived yet, the distance line stays empty until the listener fills it.
        locationClient.start();

        if (activeInfo != null) {
            showLocationInfo();
        }
    }

    @OnClick({R2.id.fab_navigation, R2.id.fab_location_current})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.fab_navigation) {
            showNavigationMenu(mMapView);
        } else if (id == R.id.fab_location_current) {
            if (currentLatLng != null) {
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom 18 is closer than the 15 used when the activity's site is first shown. The
                // tap does nothing before the first fix.
                builder.target(currentLatLng).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }


    /******************************************** Menu ********************************************/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu's navigation item opens the same popup as the floating navigation button.
        getMenuInflater().inflate(R.menu.menu_navigation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item_navigation) {
            showNavigationMenu(mMapView);
        } else if (id == android.R.id.home) {
            // The toolbar home arrow behaves like the back key.
            onBackPressed();
        }
        // Every item is reported as handled, including ids that match neither branch.
        return true;
    }

    private void showNavigationMenu(View anchor) {
        if (navigationPopup == null) {
            // The popup lists mapAppNames, and convert writes each name into the row's text view.
            // The click lambda passes the row position on to onNavigationItemClick.
            navigationPopup = new BaseSelectPopup<String>(context, Arrays.asList(mapAppNames), (adapter, view, position)
                    -> onNavigationItemClick(adapter, view, position)) {
                @Override
                public void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.tv_content, item);
                }
            };
        }
        navigationPopup.show(anchor);
    }

    private void onNavigationItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The destination is read from activeInfo, not from targetLatLng.
        double lat = activeInfo.getLatitude();
        double lon = activeInfo.getLongitude();
        if (position == 0) {
            if (!MapNavigationUtils.isBaiduMapInstalled()) {
                showMessage("尚未安装百度地图!");
                return;
            }
            // Only the destination and site name are meaningful here: the start arguments are
            // zeros and a null name.
            MapNavigationUtils.openBaiduMap(context, 0.0, 0.0, null, lat, lon, activeInfo.getSiteName());
        } else if (position == 1) {
            // The other two apps receive the pair returned by convertCoordinate, index 0 as
            // latitude and index 1 as longitude. The installed check runs after the conversion.
            double[] o = MapNavigationUtils.convertCoordinate(lat, lon);
            if (!MapNavigationUtils.isGaodeMapInstalled()) {
                showMessage("尚未安装高德地图!");
                return;
            }
            MapNavigationUtils.openGaodeMap(context, 0.0, 0.0, null,
                    o[0], o[1], activeInfo.getSiteName());
        } else if (position == 2) {
            double[] o = MapNavigationUtils.convertCoordinate(lat, lon);
            if (!MapNavigationUtils.isTencentMapInstalled()) {
                showMessage("尚未安装腾讯地图!");
                return;
            }
            MapNavigationUtils.openTencentMap(context, 0.0, 0.0, null,
                    o[0], o[1], activeInfo.getSiteName());
        }
    }

    /******************************************** 显示点位信息 ********************************************/

    private void showLocationInfo() {
        // The marker, the info window and the camera target all use this same point.
        LatLng point = new LatLng(activeInfo.getLatitude(), activeInfo.getLongitude());
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_mark);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        // 在地图上添加Marker，并显示
        baiduMap.addOverlay(option);

        //创建InfoWindow展示的view
        View markerView = LayoutInflater.from(context).inflate(R.layout.view_active_location_info, null, false);
        TextView tvTitle = markerView.findViewById(R.id.tv_title);
        TextView tvAddress = markerView.findViewById(R.id.tv_address);
        // Kept in a field so MyLocationListener can keep updating the label after the window is
        // shown.
        distanceText = markerView.findViewById(R.id.tv_distance);

        tvTitle.setText(activeInfo.getTitle());
        tvAddress.setText(activeInfo.getSiteName());

        if (currentLatLng != null) {
            double distance = DistanceUtil.getDistance(currentLatLng, targetLatLng);
            // The strict > decides the unit. For example, 1523.4 m becomes "距约您1.52km", 850.6 m
            // becomes "距约您851m", and exactly 1000 m still shows "距约您1000m".
            if (distance > 1000) {
                distanceText.setText(String.format("距约您%.2fkm", distance / 1000));
            } else {
                distanceText.setText(String.format("距约您%.0fm", distance));
            }
        }

        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow mInfoWindow = new InfoWindow(markerView, point, -65);
        //显示InfoWindow
        baiduMap.showInfoWindow(mInfoWindow);

        //改变地图状态
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 15 gives a wider view around the site than the 18 used by the recenter button.
        builder.target(point).zoom(15.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /******************************************** Others ********************************************/

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Empty or null-like blank messages are dropped, so no empty toast appears.
     */
    public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    protected void onResume() {
        // The MapView needs the activity's resume and pause forwarded to it to manage its own
        // rendering.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        locationClient.stop();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);

        // mMapView is destroyed and then nulled. That null is the guard that makes later listener
        // callbacks return early.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    /********************************************  定位监听实现 ********************************************/

    public class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Runs on every fix from the 3-second scan, and also keeps running after the site marker
         * has been drawn.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }

            // Stored so the recenter button and showLocationInfo can use the most recent fix.
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            // The accuracy radius and heading from the fix drive how the location icon is drawn.
            baiduMap.setMyLocationData(locationData);

            if (distanceText != null) {
                // targetLatLng is set whenever distanceText exists, because showLocationInfo only
                // runs when activeInfo was present. The formatting rule is the same as in
                // showLocationInfo.
                double distance = DistanceUtil.getDistance(currentLatLng, targetLatLng);
                if (distance > 1000) {
                    distanceText.setText(String.format("距约您%.2fkm", distance / 1000));
                } else {
                    distanceText.setText(String.format("距约您%.0fm", distance));
                }
            }
        }
    }
}
