/*
 * Shows a shop's position on an AMap map and lets the user zoom, find their own position, and open
 * a map-app chooser for directions. initView reads the shop's name, address and coordinates from
 * the launching intent, places a marker there, centres the camera and asks for storage and
 * location permissions. The location button works in two steps: with no fix yet it only starts the
 * location client, whose listener stops after the first callback and keeps a successful result in
 * location; a later tap centres the camera on that fix and moves the user's own marker. Each
 * activity lifecycle call is passed on to the MapView.
 */
package org.fc.yunpay.user.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.hjq.toast.ToastUtils;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.beans.NavigationMapBeans;
import org.fc.yunpay.user.presenterjava.NavigationPresenter;
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper;

/**
 * Description:导航
 */


public class NavigationActivity extends BaseActivityJava<NavigationPresenter> {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.iv_right_image)
    ImageView mIvBack;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.tv_shops_name)
    TextView tvShopsName;
    @BindView(R.id.tv_shops_address)
    TextView tvShopsAddress;
    @BindView(R.id.iv_map_add)
    ImageView ivMapAdd;
    @BindView(R.id.iv_map_reduce)
    ImageView ivMapReduce;


    /**
     * Null when the map view yields no map, in which case initView returns early; the zoom and
     * location handlers use it without a null check.
     */
    private AMap mAMap;
    private UiSettings mUiSettings;//定义一个UiSettings对象
    private String lat = "";
    private String lnt = "";
    private String address = "";
    private String shopName = "";

    /**
     * Camera zoom used when centring on the shop or on the user's fix; the +/- buttons instead
     * start from the live camera zoom.
     */
    private int zoom = 14;
    /**
     * Scratch values for the zoom buttons, overwritten on every press.
     */
    private CameraPosition cameraPosition;
    private float mapZoom;
    private LatLng mapTarget;

    /**
     * Created on the first startLocation, reused after that, and released in onDestroy.
     */
    private AMapLocationClient locationClient = null;

    /**
     * Default-constructed option that startLocation applies on every start, after initLocation has
     * set the one from getDefaultOption.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    private AMapLocationListener mAMapLocationListener;
    /**
     * The user's own marker, created the first time a fix is shown and only moved after that.
     */
    private Marker mLocationGpsMarker;
    /**
     * Last successful fix; it stays null until the first success, and whether it is null decides
     * what the location button does.
     */
    private AMapLocation location;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_navigation;
    }


    @Override
    protected NavigationPresenter createPresenter() {
        // The presenter receives this activity and the inherited mComposeSubscription.
        return new NavigationPresenter(NavigationActivity.this, mComposeSubscription);
    }

    @Override
    protected void onCreateTwo(Bundle savedInstanceState) {
        // The map view must get onCreate with the saved state before initView asks it for the map.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    protected void initView() {

        // Extras "lat", "lnt", "address" and "shopName" arrive as strings; lat and lnt are parsed
        // below with Double.valueOf, so "22.54" becomes 22.54.
        Intent intent = getIntent();
        if (intent != null) {
            lat = intent.getStringExtra("lat");
            lnt = intent.getStringExtra("lnt");
            address = intent.getStringExtra("address");
            shopName = intent.getStringExtra("shopName");
            tvShopsAddress.setText(address);
            tvShopsName.setText(shopName);
        }

        // Returning here skips the shop marker, the location listener and the permission request.
        mAMap = mMapView.getMap();
        if (mAMap == null) {
            return;
        }

        mUiSettings = mAMap.getUiSettings();//实例化UiSettings类对象

        // 设置缩放按钮
        mUiSettings.setZoomControlsEnabled(false);//是否显示缩放按钮

        //定位按钮
        mUiSettings.setMyLocationButtonEnabled(false);

        //地图比例尺
        mUiSettings.setScaleControlsEnabled(false);

        // The built-in location layer stays off; the user's position is drawn with
        // mLocationGpsMarker instead.
        mAMap.setMyLocationEnabled(false);


        //标记
        LatLng mLatLny = new LatLng(Double.valueOf(lat), Double.valueOf(lnt));
        MarkerOptions mMakerOption = new MarkerOptions();
        mMakerOption.position(mLatLny);
        Bitmap mBmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_navigation_location);

        mMakerOption.icon(BitmapDescriptorFactory.fromBitmap(mBmp));
        mMakerOption.setFlat(true);
        mAMap.addMarker(mMakerOption);

        // Each callback stops the client before anything else, so one start gives one result, even
        // though the default option asks for continuous updates every 2000 ms. A success is only
        // stored; the map does not move until the location button is tapped again.
        mAMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    try {
                        stopLocation();
                        if (aMapLocation.getErrorCode() == 0) {
                            location = aMapLocation;

                        } else {
                            showToastWithErrorInfo(aMapLocation.getErrorCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // Animates to the shop at zoom 14, for example lat "22.54" and lnt "114.05" become the
        // camera centre.
        moveMapCamera(Double.valueOf(lat), Double.valueOf(lnt));

        initPermission();
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Passes resume and pause on to the map view so that it follows the activity's state.
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    @OnClick(R.id.iv_right_image)
    public void onFinishClicked() {
        finish();
    }

    @OnClick(R.id.iv_navigation)
    public void onNavigationClicked() {

        // Only address, lat and lnt go into the chooser bean; shopName is not included, and the
        // strings are passed as received.
        NavigationMapBeans navigationMapBeans = new NavigationMapBeans();
        navigationMapBeans.setAddressName(address);
        navigationMapBeans.setLat(lat);
        navigationMapBeans.setLnt(lnt);
        NewsDialogFragmentHelper.showChoseMapDialog(getSupportFragmentManager(), true, navigationMapBeans);

    }


    @OnClick(R.id.iv_map_add)
    public void onMapAddClicked() {
        // Keeps the current centre and adds one zoom level, for example 14 becomes 15; the reduce
        // button below does the same in the other direction, so 14 becomes 13.
        cameraPosition = mAMap.getCameraPosition();
        mapZoom = cameraPosition.zoom;
        mapTarget = cameraPosition.target;
        mapZoom += 1f;

        scaleLargeMap(mapTarget, mapZoom);
    }


    @OnClick(R.id.iv_map_reduce)
    public void onMapReduceClicked() {
        cameraPosition = mAMap.getCameraPosition();
        mapZoom = cameraPosition.zoom;
        mapTarget = cameraPosition.target;
        mapZoom -= 1f;
        scaleLargeMap(mapTarget, mapZoom);
    }

    @OnClick(R.id.iv_location)
    public void onLocationClicked() {
        // The first tap only starts locating; the map moves on a later tap, once the listener has
        // stored a fix.
        if (null == location) {
            startLocation();
        } else {
            doWhenLocationSucess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Locating is stopped before the map view and the client are destroyed; stopLocation
        // tolerates a client that was never created.
        stopLocation();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }


    /**
     * 获取权限
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    };

    /**
     * The four permissions are checked in array order; if any one is missing, all four are
     * requested together under request code 321. Below API 23 the block is skipped, because
     * permissions there are granted at install time.
     */
    private void initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int write_external_storage_permission = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[0]);
            int access_fine_location_permission = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[1]);
            int access_coarse_location_permission = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[2]);
            int access_location_extra_commands_permission = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[3]);

            // 是否有读写内存卡、定位的权限
            if (write_external_storage_permission != PackageManager.PERMISSION_GRANTED
                    || access_fine_location_permission != PackageManager.PERMISSION_GRANTED
                    || access_coarse_location_permission != PackageManager.PERMISSION_GRANTED
                    || access_location_extra_commands_permission != PackageManager.PERMISSION_GRANTED) {
                // 没有权限，向用户请求权限
                ActivityCompat.requestPermissions(this, permissions, 321);
            }
        }
    }


    private void moveMapCamera(double latitude, double longitude) {
        if (null != mAMap) {
            // Does nothing when the map is null; otherwise it animates to the point at the zoom
            // field's level rather than jumping.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude),
                    zoom));
        }
    }


    /**
     * 初始化定位
     */
    private void initLocation() {
        // The client is built only once; the default option and the listener are attached on that
        // first call only.
        if (null == locationClient) {
            locationClient = new AMapLocationClient(this.getApplicationContext());
            //设置定位参数
            locationClient.setLocationOption(getDefaultOption());
            // 设置定位监听
            locationClient.setLocationListener(mAMapLocationListener);
        }
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // initLocation guarantees a client exists before it is used on the next lines.
        initLocation();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // This can run before any client exists, for example in onDestroy when the user never
        // tapped the location button.
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // High-accuracy mode, 30000 ms HTTP timeout, 2000 ms interval, continuous updates with
        // address lookup, Wi-Fi scanning on and mock locations allowed.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        // setLocationProtocol is static, so it sets the protocol for the whole class, not only for
        // mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setMockEnable(true);
        return mOption;
    }

    private void showToastWithErrorInfo(int error) {
        // The default text carries the raw code, so code 13 shows "定位错误码：13"; the codes listed
        // below replace it with a hint to the user.
        String messgae = "定位错误码：" + error;
        switch (error) {
            case 4:
                //定位失败,请检查设备网络是否通畅,
                //检查通过接口设置的网络访问超时时间,
                //建议采用默认的30秒。
                messgae = "请检查设备网络是否通畅，检查通过接口设置的网络访问超时时间，" +
                        "建议采用默认的30秒。";
                break;
            case 7:
                messgae = "请仔细检查key绑定的sha1值与apk签名sha1值是否对应。";
                break;
            case 12:
                messgae = "请在设备的设置中开启app的定位权限。";
                break;
            case 18:
                messgae = "建议手机关闭飞行模式，并打开WIFI开关";
                break;
            case 19:
                messgae = "建议手机插上sim卡，打开WIFI开关";
                break;
            default:
                break;
        }
        ToastUtils.show(messgae);
    }

    /**
     * 定位成功后将定位到的位置显示在地图中间，并标记当前位置
     */
    private void doWhenLocationSucess() {

        // location is non-null here because onLocationClicked only calls this after a fix has been
        // stored.
        moveMapCamera(location.getLatitude(), location.getLongitude());
        refleshLocationMark(location.getLatitude(), location.getLongitude());

    }

    private void refleshLocationMark(double latitude, double longitude) {
        // On the first call the marker is created with the icon_gps_address_my image and made
        // draggable; later calls only move it.
        if (null == mLocationGpsMarker) {
            mLocationGpsMarker = mAMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude))
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_gps_address_my)))
                    .draggable(true));
        }
        mLocationGpsMarker.setPosition(new LatLng(latitude, longitude));
    }


    /**
     * 地图缩放
     */
    private void scaleLargeMap(LatLng mapTarget, float mapZoom) {
        // Shared by both zoom buttons; animates to the given centre and zoom in a single camera
        // update.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mapTarget, mapZoom));
    }
}
