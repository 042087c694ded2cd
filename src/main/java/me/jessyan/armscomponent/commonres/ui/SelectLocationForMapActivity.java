/*
 * Lets the user pick a place on a Baidu map and returns it to the caller as a serialized
 * LocationInfo. A LocationClient reports a fix every 10 s. The first usable fix is kept in
 * currentLocation and centres the map. After that, each map move that ends outside search mode,
 * and that a list tap did not cause, reverse-geocodes the map centre and refills the nearby list
 * with its first entry preselected. In search mode, each text change or search key sends a city
 * POI search, and a counter makes sure only the response that clears the count is shown. The
 * confirm menu item returns the search pick, else the nearby pick, else the latest fix.
 */
package me.jessyan.armscomponent.commonres.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonres.adapter.PoiListAdapter;
import me.jessyan.armscomponent.commonres.adapter.SuggestionListAdapter;
import me.jessyan.armscomponent.commonsdk.entity.LocationInfo;

/**
 * 功能：地图选点
 * 详细：根据百度地图API实现坐标选点
 */
public class SelectLocationForMapActivity extends BaseActivity {
    /**
     * Pin drawn over the map centre while browsing; it is hidden in search mode, where moveMapTo
     * drops a marker instead.
     */
    private ImageView centerMark;
    private MapView mapView;
    private EditText searchInput;
    private ImageView clearSearchButton;
    /**
     * Its visibility doubles as the search-mode check when the search button is pressed.
     */
    private LinearLayout searchLayout;
    private RecyclerView nearPoiList;
    private RecyclerView searchPoiList;
    private FrameLayout loadingLayout;

    private Context context;
    private BaiduMap baiduMap;                     //百度地图
    private LocationClient locationClient;         //定位客户端
    private GeoCoder geoCoder;                     //搜索模块 - 反地理编码
    private PoiSearch poiSearch;                   //搜索模块 - POI查询
    private SuggestionSearch suggestionSearch;     //搜索模块 - 模糊查询
    /**
     * Set only from fixes of GPS, network or offline type, so it stays null until the first such
     * fix; while null, confirm and the locate button do nothing useful.
     */
    private LocationInfo currentLocation;          //地理位置信息-当前位置
    private PoiListAdapter nearPoiAdapter;         //地理位置列表-定位列表
    private PoiListAdapter searchPoiAdapter;       //地理位置列表-搜索列表
    private SuggestionListAdapter suggestionAdapter;   //模糊查询列表
    /**
     * Replaced by every reverse-geocode result, so it always reflects the list the user currently
     * sees.
     */
    private PoiInfo selectedNearbyPoi;             //地理位置 - 周边搜索
    /**
     * At confirm this pick takes precedence over selectedNearbyPoi; it is cleared on each new
     * search and on cancel.
     */
    private PoiInfo selectedSearchPoi;             //地理位置 - 地区搜索
    private SuggestionResult.SuggestionInfo selectedSuggestion;  //地理位置 - 模糊查询
    /**
     * Gates both the one-time auto-centring on the first fix and reverse geocoding, so map moves
     * before any fix never trigger a lookup.
     */
    private boolean hasLocated = false;            //是否已经定位过的标记
    private boolean isSearching;                   //是否搜索状态的标记
    /**
     * Set by list taps so the map movement they start does not re-geocode and replace the list
     * being chosen from; cleared after every movement finishes, so it skips exactly one.
     */
    private boolean isManualMove;                  //是否手动点击条目移动地图的标记
    /**
     * Incremented per city search sent and decremented per response, so overlapping keystroke
     * searches can be told apart from the final one.
     */
    private int pendingCitySearches;               //未返回的地区搜索请求数

    /**
     * 启动地址选择器
     */
    public static void startForResult(Activity activity) {
        // The caller receives the pick in onActivityResult under request code 264, with the extras
        // key set to LocationInfo's simple class name.
        activity.startActivityForResult(new Intent(activity, SelectLocationForMapActivity.class), 264);
    }

    //布局资源
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.public_activity_select_location_map;
    }

    //初始化数据
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Kept for building the RecyclerView layout managers in initPoiLists.
        context = this;
        centerMark = findViewById(R.id.iv_center_mark);
        mapView = findViewById(R.id.mapView);
        nearPoiList = findViewById(R.id.rv_near_pois);
        searchLayout = findViewById(R.id.ll_search_pois);
        searchInput = findViewById(R.id.et_search_poi);
        clearSearchButton = findViewById(R.id.iv_clear_search);
        searchPoiList = findViewById(R.id.rv_search_pois);
        loadingLayout = findViewById(R.id.fl_loading);

        // All five clickable views share one listener that dispatches by view ID.
        findViewById(R.id.btn_search_poi).setOnClickListener(clickListener);
        findViewById(R.id.iv_clear_search).setOnClickListener(clickListener);
        findViewById(R.id.tv_cancel_search).setOnClickListener(clickListener);
        findViewById(R.id.fab_location_current).setOnClickListener(clickListener);
        findViewById(R.id.fab_navigation).setOnClickListener(clickListener);

        // The text watcher added in bindSearchInput uses searchPoiAdapter, which only exists after
        // initPoiLists, so this order relies on no text change happening before initData returns.
        initMap(); //初始化地图
        bindSearchInput();  //绑定搜索输入框
        initPoiLists();     //初始化POI列表
    }

    //绑定搜索输入框
    private void bindSearchInput() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility follows the raw text, but the search uses the trimmed keyword: input
                // of only spaces shows the clear button yet just empties the results without
                // sending a request.
                clearSearchButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                String keyword = searchInput.getText().toString().trim();
                searchPoiAdapter.setKeyword(keyword);      //设置搜索关键字
                // Each keystroke sends its own request; typing four characters can send four
                // searches, which pendingCitySearches counts so that only the last one to return
                // is shown.
                searchInCity(keyword);      //地理位置搜索
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Repeats the search for the current keyword; returning true consumes the action
                // so the keyboard's default handling does not run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchInput.getText().toString().trim();
                    searchPoiAdapter.setKeyword(keyword);      //设置搜索关键字
                    searchInCity(keyword);      //地理位置搜索
                    return true;
                }
                return false;
            }
        });
    }

    //初始化百度地图
    private void initMap() {
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);      //不显示缩放按钮
        baiduMap.setMyLocationEnabled(true);   //设置可以定位显示蓝点
        // The listener is active before any fix arrives, but onMapStatusChangeFinish does nothing
        // until hasLocated is set.
        baiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);  //设置监听地图状态

        //初始化定位客户端
        locationClient = new LocationClient(this);
        // Options must be set before start() below to govern the first request.
        initLocationOption();   //设置定位参数
        locationClient.registerLocationListener(locationListener);   //注册地理位置监听
        // Fixes keep arriving until onDestroy stops the client.
        locationClient.start();

        // Each of the three search clients created here is destroyed in onDestroy.
        geoCoder = GeoCoder.newInstance();         //初始化搜索模块 - 反地理编码
        geoCoder.setOnGetGeoCodeResultListener(geoCoderResultListener); //设置监听
        poiSearch = PoiSearch.newInstance();        //初始化搜索模块 - POI查询
        poiSearch.setOnGetPoiSearchResultListener(poiSearchResultListener); //设置监听
        suggestionSearch = SuggestionSearch.newInstance(); //初始化搜索模块 - 模糊查询
        suggestionSearch.setOnGetSuggestionResultListener(suggestionResultListener);  //设置监听
    }

    //定位参数
    private void initLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //定位模式：高精度模式
        option.setCoorType("bd09ll");      //返回的定位结果是百度经纬度，默认值gcj02
        // A 10000 ms span means onReceiveLocation runs about every 10 s; only the first usable fix
        // moves the map, later ones just refresh currentLocation and the blue dot.
        option.setScanSpan(10000);         //设置发起定位请求的间隔时间为10s
        option.setIsNeedAddress(true);     //返回的定位结果包含地址信息
        option.setIsNeedLocationDescribe(true);  //返回的定位结果包含地址描述信息
        option.setNeedDeviceDirect(false); //返回的定位结果不包含手机朝向
        option.setLocationNotify(false);   //设置是否当GPS有效时按照1S1次频率输出GPS结果
        option.setIgnoreKillProcess(true); //Service退出时最后一次定位缓存是否杀死
        option.setIsNeedLocationDescribe(true);  //设置是否需要地址描述
        // Needed because the first POI's name becomes the name of currentLocation.
        option.setIsNeedLocationPoiList(true);   //设置是否需要POI列表
        option.SetIgnoreCacheException(false);   //设置是否收集Crash信息
        option.setOpenGps(true);           //打开GPS
        option.setIsNeedAltitude(false);                    //设置是否需要海拔相关数据
        option.setOpenAutoNotifyMode();                         //设置开启自动通知模式
        option.setOpenAutoNotifyMode(10000, 1, 1);    //设置自动通知模式参数
        locationClient.setLocOption(option);
    }

    //初始化POI列表
    private void initPoiLists() {
        //附近地点列表
        ArmsUtils.configRecyclerView(nearPoiList, new LinearLayoutManager(context));
        // Both adapters start empty and are filled only by the search callbacks.
        nearPoiAdapter = new PoiListAdapter(null);
        nearPoiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Set before the map animates so the finishing movement does not reverse-geocode
                // and replace this list.
                isManualMove = true;
                selectedNearbyPoi = (PoiInfo) adapter.getItem(position);
                nearPoiAdapter.setSelectedPoi(selectedNearbyPoi);
                // Outside search mode moveMapTo adds no marker; the centre pin marks the spot.
                moveMapTo(selectedNearbyPoi.getLocation());
            }
        });
        nearPoiList.setAdapter(nearPoiAdapter);
        // 搜索地点列表
        ArmsUtils.configRecyclerView(searchPoiList, new LinearLayoutManager(context));
        searchPoiAdapter = new PoiListAdapter(null);
        searchPoiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same flag as the nearby list: the map moves without a new lookup.
                isManualMove = true;
                selectedSearchPoi = (PoiInfo) adapter.getItem(position);
                searchPoiAdapter.setSelectedPoi(selectedSearchPoi);
                // In search mode this also clears old overlays and drops a marker at the chosen
                // result.
                moveMapTo(selectedSearchPoi.getLocation());
            }
        });
        searchPoiList.setAdapter(searchPoiAdapter);
    }

    //在指定城市搜索
    private void searchInCity(String keyword) {
        // Outside search mode nothing happens, so clearing the text on cancel does not start a
        // search.
        if (isSearching) {
            // Before any fix the city is null and is passed to the search as is.
            String city = currentLocation != null ? currentLocation.getCity() : null;
            // Earlier results and picks are dropped first, so a stale pick cannot be returned at
            // confirm while a new search is pending; an empty keyword stops here with a cleared
            // list.
            selectedSearchPoi = null;
            selectedSuggestion = null;
            searchPoiAdapter.setNewData(null);
            if (!TextUtils.isEmpty(keyword)) {
                // Counted before the request is sent so the response handler always sees it.
                pendingCitySearches++;
                poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword));
                showLoading();
            }
        }
    }

    //移动地图到指定位置
    private void moveMapTo(LatLng latLng) {
        MapStatus.Builder builder = new MapStatus.Builder();
        // Every move uses the same zoom level 16, whatever the current zoom.
        builder.target(latLng).zoom(16.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        if (isSearching) {
            // clear() removes all overlays, so at most one marker placed here is visible at a
            // time.
            baiduMap.clear();
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_mark);
            MarkerOptions options = new MarkerOptions().position(latLng).icon(descriptor);
            baiduMap.addOverlay(options);
        }
    }

    //点击事件处理
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.btn_search_poi) {
                // Only opens search mode when closed; pressing again while open does nothing.
                if (searchLayout.getVisibility() == View.GONE) {
                    // Turns off reverse geocoding on map moves and lets searchInCity send
                    // requests.
                    isSearching = true;
                    centerMark.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                }
            } else if (viewId == R.id.iv_clear_search) {
                // Clearing fires onTextChanged, which empties the result list without sending a
                // request.
                searchInput.getText().clear();
            } else if (viewId == R.id.tv_cancel_search) {
                // The flag is cleared before the text so the resulting text change does not start
                // a new search.
                isSearching = false;
                searchInput.getText().clear();
                baiduMap.clear();
                centerMark.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // With the search pick gone, confirm falls back to the nearby pick or the current
                // fix.
                selectedSearchPoi = null;
                selectedSuggestion = null;
                searchPoiAdapter.setNewData(null);
                // isManualMove is not set here, so when this move ends the new centre is
                // reverse-geocoded and the nearby list is refreshed.
                if (selectedNearbyPoi != null) moveMapTo(selectedNearbyPoi.getLocation());
            } else if (viewId == R.id.fab_location_current) {
                // Ignored until the first usable fix; outside search mode the move also triggers a
                // new nearby lookup.
                if (currentLocation != null) moveMapTo(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
            } else if (viewId == R.id.fab_navigation) {
            }
        }
    };

    //百度地图 - 定位结果监听者
    BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mapView is nulled in onDestroy, so a fix arriving after that is dropped here.
            if (location == null || mapView == null) return;

            // Only these three fix types update currentLocation; other fixes still move the blue
            // dot below.
            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation ||
                    location.getLocType() == BDLocation.TypeNetWorkLocation ||
                    location.getLocType() == BDLocation.TypeOffLineLocation)) {
                LocationInfo mLocationInfo = new LocationInfo();
                mLocationInfo.setLatitude(location.getLatitude());
                mLocationInfo.setLongitude(location.getLongitude());
                mLocationInfo.setProvince(location.getProvince());
                mLocationInfo.setCity(location.getCity());
                mLocationInfo.setCode(location.getCityCode());
                if (location.getAddrStr() != null) {
                    // Parts are joined without separators: city, district, town, street and street
                    // number in that order.
                    String address = new StringBuffer().append(location.getCity()).append(location.getDistrict()).append(location.getTown()).append(location.getStreet()).append(location.getStreetNumber()).toString();
                    mLocationInfo.setAddress(address);
                    mLocationInfo.setCity(location.getCity());
                    mLocationInfo.setLocationDescribe(location.getLocationDescribe());
                }
                location.getSatelliteNumber();
                List<Poi> mPois = location.getPoiList();
                // The first POI's name becomes the place name; with no POI list, the location
                // description is used instead.
                if (mPois != null && mPois.size() > 0) {
                    mLocationInfo.setName(mPois.get(0).getName());
                } else {
                    mLocationInfo.setName(location.getLocationDescribe());
                }
                // Replaced on every usable fix, so a confirm with no pick returns the newest fix.
                currentLocation = mLocationInfo;
            }
            // 设置定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())                 //定位精度
                    .direction(location.getDirection())             //定位的手机朝向
                    .latitude(location.getLatitude())                //定位的经纬度
                    .longitude(location.getLongitude())
                    .build();
            // Runs for every non-null fix, including types that did not update currentLocation.
            baiduMap.setMyLocationData(locData);   //设置定位数据

            if (!hasLocated && currentLocation != null) {
                // Set before moving so that, when this animation finishes, onMapStatusChangeFinish
                // passes its hasLocated check and fills the nearby list for the located spot.
                hasLocated = true;
                moveMapTo(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));   //移动到定位的地方
            }
        }
    };

    //百度地图 - 地图状态监听者
    BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus status) {}
        @Override
        public void onMapStatusChange(MapStatus mapStatus) {}
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {}
        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            // Example: after the first fix, a user drag outside search mode geocodes the new
            // centre; a drag in search mode, or the move after a list tap, does not.
            if (hasLocated && !isSearching && !isManualMove) {
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(status.target));
                showLoading();
            }
            // Reset on every finish, even when no lookup was made, so only the one move after a
            // tap is skipped.
            isManualMove = false;
        }
    };

    //百度地图 - 地址编码监听者
    OnGetGeoCoderResultListener geoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {}
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Hidden before checking the result, so a failed lookup also ends the loading state.
            hideLoading();
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<PoiInfo> lists = result.getPoiList();
                // The first result is highlighted and becomes the nearby pick, so confirming
                // without a tap returns it.
                if (lists != null && lists.size() > 0) nearPoiAdapter.setSelectedPoi(lists.get(0));
                // Null when there are no results, so confirm then falls back to currentLocation.
                selectedNearbyPoi = lists != null && lists.size() > 0 ? lists.get(0) : null;
                nearPoiAdapter.setNewData(lists);
            } else {
                showToast("没有找到检索结果!");
            }
        }
    };

    //百度地图 - POI查询监听者
    OnGetPoiSearchResultListener poiSearchResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            // Example: typing two characters sends two searches and the count is 2; the first
            // response brings it to 1 and is dropped, the second brings it to 0 and is shown.
            if (pendingCitySearches > 0) pendingCitySearches--;
            if (pendingCitySearches > 0) return;
            // The loading overlay stays up while any counted search is still outstanding.
            hideLoading();
            // A result that arrives after search was cancelled or the input was cleared is
            // discarded.
            if (!isSearching || TextUtils.isEmpty(searchInput.getText().toString().trim())) return;
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<PoiInfo> lists = result.getAllPoi();
                if (lists != null && lists.size() > 0){
                    // The first result is highlighted and stored so that confirming without a tap
                    // returns it.
                    searchPoiAdapter.setSelectedPoi(lists.get(0));
                    selectedSearchPoi = lists.get(0);
                }
                searchPoiAdapter.setNewData(lists);
            } else {
                showToast("没有找到检索结果!");
            }
        }
        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {}
        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {}
        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult result) {}
    };

    //百度地图 - 模糊查询监听者
    OnGetSuggestionResultListener suggestionResultListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult result) {
            hideLoading();
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<SuggestionResult.SuggestionInfo> lists = result.getAllSuggestions();
                suggestionAdapter.setNewData(lists);
            } else {
                showToast("没有找到检索结果!");
            }
        }
    };

    //创建选项菜单resId
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource must contain item_confirm, which onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return true; //返回true 已经消耗
    }

    //点击选项菜单事件(点击选项菜单条目会执行)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item_confirm) {
            // Confirm requires a usable fix, even when a POI has already been picked.
            if (currentLocation != null){
                LocationInfo info = null;
                // Priority is search pick, then nearby pick, then the raw fix.
                if (selectedSearchPoi != null) {
                    info = new LocationInfo();
                    info.setName(selectedSearchPoi.getName());
                    info.setProvince(selectedSearchPoi.getProvince());
                    info.setCity(selectedSearchPoi.getCity());
                    info.setArea(selectedSearchPoi.getArea());
                    info.setAddress(selectedSearchPoi.getAddress());
                    // Coordinates come from the POI itself, not from the device fix; the POI's
                    // direction text is stored as the location description.
                    info.setLatitude(selectedSearchPoi.getLocation().latitude);
                    info.setLongitude(selectedSearchPoi.getLocation().longitude);
                    info.setLocationDescribe(selectedSearchPoi.getDirection());
                } else if (selectedNearbyPoi != null) {
                    info = new LocationInfo();
                    info.setName(selectedNearbyPoi.getName());
                    info.setProvince(selectedNearbyPoi.getProvince());
                    info.setCity(selectedNearbyPoi.getCity());
                    info.setArea(selectedNearbyPoi.getArea());
                    info.setAddress(selectedNearbyPoi.getAddress());
                    info.setLatitude(selectedNearbyPoi.getLocation().latitude);
                    info.setLongitude(selectedNearbyPoi.getLocation().longitude);
                    info.setLocationDescribe(selectedNearbyPoi.getDirection());
                } else {
                    // The stored fix object itself is returned, with the name and address built in
                    // onReceiveLocation.
                    info = currentLocation;
                }
                Bundle bundle = new Bundle();
                // The key is LocationInfo's simple class name, and the caller must read it with
                // the same key.
                bundle.putSerializable(LocationInfo.class.getSimpleName(), info);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent); // 设置返回结果码，并带入意图
                finishActivity(); //结束当前类
            }else{
                showToast("地图初始化中!");
            }
        } else if (id == android.R.id.home) {
            // Goes back without setting a result, so the caller sees Activity.RESULT_CANCELED.
            onBackPressed();    //点击标题栏的返回按钮
        }
        // Every item counts as handled, including IDs not matched above.
        return true;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {}

    public void showLoading() {
        // One overlay is shared by reverse geocoding and city search; whichever handler runs hides
        // it.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    public void showToast(@NonNull String message) {
        // Empty messages are dropped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(message)) ToastUtils.showShort(message);
    }

    private void finishActivity() {
        finish();
    }

    @Override
    protected void onResume() {
        // The MapView must receive the activity's lifecycle calls to pause and resume its
        // rendering.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed and the client stopped first, and mapView is nulled last so any
        // fix still delivered returns early at the null check.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        geoCoder.destroy();
        poiSearch.destroy();
        suggestionSearch.destroy();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }
}
