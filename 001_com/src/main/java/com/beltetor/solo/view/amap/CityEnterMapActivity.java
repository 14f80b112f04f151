/*
 * Lets the user pick a place on an AMap map and returns it to the caller as a CityMapResponse. The
 * activity is the map's own location source: activate starts a high-accuracy location client. Each
 * fix goes to onLocationChanged, which starts a reverse geocode and a nearby POI search around the
 * center marker on the first fix and whenever the marker drifts more than 100 m from the stored
 * point. The async replies fill the address label (onRegeocodeSearched) and the list
 * (onPoiSearched), and typed text runs a keyword POI search into the same list. Tapping a row or
 * the address label sets mapResult, which the complete button sends back.
 */
package com.beltetor.solo.view.amap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.CityMapResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.SearchEditText;
import com.beltetor.solo.view.base.TuoActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/enter_map")
public class CityEnterMapActivity extends TuoActivity implements PoiSearch.OnPoiSearchListener,
    AMapLocationListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {

    private ImageView ivClose;

    private TextView tvLatestLocation;

    private RelativeLayout rlMapMainArea;

    /**
     * Place currently chosen; a location fix, a reverse-geocode reply, a row tap or the address
     * label sets it, and the complete button returns it.
     */
    private CityMapResponse mapResult;

    private AMap aMap;

    private View iv_back;

    private RecyclerView rvLocationList;
    /**
     * Callback AMap hands over in activate; fixes are forwarded to it so the location layer is
     * drawn, and it is null after deactivate.
     */
    private LocationSource.OnLocationChangedListener mListener;

    /**
     * True until the first successful fix, which alone sets city and the starting result.
     */
    private boolean firstLoad = true;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption;

    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索

    /**
     * Point treated as the user's location; onLocationChanged measures the marker's drift from it,
     * and it can be the same object as mapResult.
     */
    private CityMapResponse mylocation;

    private TextView tvMapComplete;

    private RegeocodeQuery reGeoCodeQuery;
    private GeocodeSearch geocoderSearch;
    private SearchEditText et_search;

    private CityMapListAdapter cityMapListAdapter;

    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place and the adapter
     * notified, never replaced.
     */
    private List<CityMapResponse> poiList = new ArrayList<>();

    private Inputtips inputTips;

    private InputtipsQuery inputquery;

    private Marker marker;

    private InputMethodManager inputManager;

    private ImageView ivNowLocation;

    /**
     * City of the first fix, used to limit keyword searches; null until that fix arrives.
     */
    private String city;

    private static double EARTH_RADIUS = 6378.137;//地球半径:km

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_enter_map);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // initView has to run before setUpMap, because setPoiList inside it fetches aMap from the
        // map fragment and setUpMap dereferences it.
        initView();
        setUpMap();
    }

    private void initView() {

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        rvLocationList = (RecyclerView)findViewById(R.id.rv_location_list) ;
        ivClose = (ImageView) findViewById(R.id.iv_close);
        tvLatestLocation = (TextView) findViewById(R.id.tv_latest_location);
        rlMapMainArea = (RelativeLayout)findViewById(R.id.rl_map_main_area);
        tvMapComplete = (TextView)findViewById(R.id.tv_map_complete);
        et_search = (SearchEditText) findViewById(R.id.et_search);
        ivNowLocation = (ImageView)findViewById(R.id.iv_now_location);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setVisibility(View.GONE);
        et_search.setHint("请输入你想要搜索的地点");

        tvMapComplete.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvLatestLocation.setOnClickListener(this);

        et_search.clearFocus();

        setPoiList();
        setSearch();
    }

    private void setSearch() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit hides the map area so the result list has the screen; only a row tap
                // shows it again.
                rlMapMainArea.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                rlMapMainArea.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, down to empty text, starts a new keyword search in city, and each
                // reply replaces the whole list.
                doPoiSearchQuery(null, s.toString(),city);
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action ids 3, 6 and 4 are the search, done and send actions of EditorInfo; any
                // of them hides the keyboard and searches the current text.
                if (actionId == 3 || actionId == 6 || actionId == 4) {
                    inputManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                    rlMapMainArea.setVisibility(View.GONE);
                    doPoiSearchQuery(null, et_search.getText().toString(),city);
                }
                // Returning false leaves the framework's default handling of the action in place.
                return false;
            }
        });

        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rlMapMainArea.setVisibility(View.GONE);
                }
            }
        });

    }

    private void setPoiList() {
        cityMapListAdapter = new CityMapListAdapter(poiList, this, new CityMapListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CityMapResponse cityMapResponse, int position) {
                ivNowLocation.setVisibility(View.GONE);
                // Single selection: only the tapped row is flagged and all others cleared before
                // the list is redrawn.
                for (int i = 0; i < poiList.size(); i++) {
                    if (i == position) {
                        poiList.get(i).setSelect(true);
                    } else {
                        poiList.get(i).setSelect(false);
                    }
                }
                et_search.clearFocus();

                rlMapMainArea.setVisibility(View.VISIBLE);
                // Centers the map at zoom 14 on the tapped place with tilt and bearing 0.
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(
                    cityMapResponse.getLatitude(), cityMapResponse.getLongitude()), 14, 0, 0)));
                cityMapListAdapter.notifyDataSetChanged();
                mapResult = cityMapResponse;

            }
        });

        rvLocationList.setAdapter(cityMapListAdapter);
        rvLocationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        if (aMap == null) {
            // aMap comes from the map fragment in the layout and is fetched only if not already
            // set.
            aMap = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.frg_enter_map)).getMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        //设置定位监听
        aMap.setLocationSource(this);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        // 设置初始缩放级别
        aMap.animateCamera(CameraUpdateFactory.zoomTo(20));

        // An empty marker pinned by pixels at half the screen width and half of 265 dp down; the
        // location and geocode callbacks read its map position as the picked point.
        marker = aMap.addMarker(new MarkerOptions());
        marker.setPositionByPixels(DisplayUtil.getScreenWidth() / 2, DisplayUtil.dp2px(265) / 2);

        //开启定位按钮显示
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setScrollGesturesEnabled(true);

        geocoderSearch = new GeocodeSearch(this);
        // Reverse-geocode replies arrive in onRegeocodeSearched.
        geocoderSearch.setOnGeocodeSearchListener(this);

    }

    /**
     * 开始进行poi搜索
     */
    protected void doPoiSearchQuery(LatLonPoint lp, String keyWord, String city) {

        // Each call builds a fresh query and PoiSearch asking for the first page of at most 20
        // items; the reply comes back in onPoiSearched.
        query = new PoiSearch.Query(keyWord, "", city);
        // keyWord表示搜索字符串，
        // 第二个参数表示POI搜索类型，二者选填其一，
        // 第三个参数表示POI搜索区域，空字符串代表全国
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The location path passes the marker point with empty keyword and city to get places
        // within 500 m; the typing path passes no point and searches by keyword only.
        if (lp != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 500));//500米内
        }

        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // The list is emptied before the null check, then refilled with one unselected
        // CityMapResponse per POI, in result order.
        poiList.clear();
        if (poiResult != null) {
            List<CityMapResponse> datalist = new ArrayList<>();
            for (int m = 0; m < poiResult.getPois().size(); m++) {
                datalist.add(new CityMapResponse(poiResult.getPois().get(m).getProvinceName(), poiResult.getPois().get(
                        m).getCityName(), poiResult.getPois().get(m).getAdName(), poiResult.getPois().get(m).getSnippet(), poiResult
                        .getPois().get(m).getTitle(), poiResult.getPois().get(m).getLatLonPoint().getLatitude(),
                    poiResult.getPois().get(m).getLatLonPoint().getLongitude(), false));
            }
            poiList.addAll(datalist);
            cityMapListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a usable fix; any other code is only logged.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            if (mListener != null) {
                mListener.onLocationChanged(aMapLocation);
            }
            if (firstLoad) {
                firstLoad = false;
                city = aMapLocation.getCity();
                // Reverse-geocodes the marker's point within 500 m, using AMap coordinates.
                reGeoCodeQuery = new RegeocodeQuery(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude), 500f, GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(reGeoCodeQuery);

                doPoiSearchQuery(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude), "", "");

                // Built from the fix's own coordinates rather than the marker; mapResult and
                // mylocation then share one object.
                mapResult = new CityMapResponse(aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict(), aMapLocation.getAddress(), aMapLocation.getLatitude(), aMapLocation.getLongitude());
                mylocation = mapResult;
            }

            // Drift test in metres: a marker 0.001 degree of latitude away from mylocation gives
            // 111.3 m, which exceeds 100 and re-runs the camera move, reverse geocode and nearby
            // search.
            if(getDistance(mylocation.getLatitude(),mylocation.getLongitude(),marker.getPosition().latitude, marker.getPosition().longitude)>100) {
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(marker.getPosition(), 14, 0, 0)));

                reGeoCodeQuery = new RegeocodeQuery(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude), 500f, GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(reGeoCodeQuery);

                doPoiSearchQuery(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude), "", "");

                // Storing the marker point stops the same drift from firing again until it moves
                // another 100 m; when mylocation and mapResult are one object, both move.
                mylocation.setLatitude(marker.getPosition().latitude);
                mylocation.setLongitude(marker.getPosition().longitude);

            }
        } else if (aMapLocation != null) {
            String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
            Log.e("AmapErr", errText);
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // The client is created only once per activation; a repeated activate just replaces the
        // listener.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为1000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            // The client is stopped and destroyed, then nulled, so the next activate builds a new
            // one.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

        // Overwrites both the pending result and the current-location point with the marker
        // position and its address, whenever a reply with an address arrives.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        // The formatted address becomes the label text, which the user taps to go back to this
        // point.
        tvLatestLocation.setText((regeocodeResult.getRegeocodeAddress().getFormatAddress()));
        mapResult = new CityMapResponse(regeocodeResult.getRegeocodeAddress().getProvince(),
            regeocodeResult.getRegeocodeAddress().getCity(), regeocodeResult.getRegeocodeAddress().getDistrict(),
            regeocodeResult.getRegeocodeAddress().getFormatAddress(), marker.getPosition().latitude, marker.getPosition().longitude);
        mylocation = mapResult;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 计算两个经纬度点之间的距离（米）
    private static double rad(double d) {
        // Degrees to radians, e.g. 180 gives PI.
        return d * Math.PI / 180.0;
    }

    /**
     * Great-circle distance in metres by the haversine formula on a sphere of EARTH_RADIUS km;
     * identical points give 0.
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
            Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));

        s = s * EARTH_RADIUS;
        // Rounds the kilometre value to four decimals, i.e. 0.1 m, before converting to metres:
        // 0.111319 km becomes 0.1113 and then 111.3 m.
        s = Math.round(s * 10000) / 10000.0;
        s =s * 1000;
        return s;

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == ivClose) {
            finish();
        } else if (v == tvMapComplete) {
            Intent intent = new Intent();
            // The chosen place goes back under the "mapResult" extra with RESULT_OK.
            intent.putExtra("mapResult", mapResult);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if(v == tvLatestLocation){
            // Before the first fix or reverse-geocode reply there is no stored location, so the
            // tap does nothing.
            if (mylocation == null) {
                return;
            }
            // Returns to the user's location: the current-location icon shows, every row is
            // deselected, the map centers at zoom 14 and that point becomes the result.
            ivNowLocation.setVisibility(View.VISIBLE);
            for (int i = 0; i < poiList.size(); i++) {
                poiList.get(i).setSelect(false);
            }
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(
                mylocation.getLatitude(), mylocation.getLongitude()), 14, 0, 0)));
            mapResult = mylocation;
            cityMapListAdapter.notifyDataSetChanged();
        }
    }
}
