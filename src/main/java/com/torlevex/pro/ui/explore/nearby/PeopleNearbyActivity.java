/*
 * Shows people near a map position and lets the user open a person's profile or follow them.
 * Enabling my-location makes the map call activate, which starts a single high-accuracy fix. Each
 * position update writes its coordinates into the shared bodyParams request. Each finished pan
 * clears the map, puts the new centre and a radius into bodyParams and asks the presenter for
 * users. A list given to showMapUser is stored and turned into one avatar marker per user on a
 * background thread, each tagged with its list index. userInfoHandler turns such an index into the
 * info panel and selectedIndex, which the photo tap and the follow button then read.
 */
package com.torlevex.pro.ui.explore.nearby;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.MapUserEntity;
import com.torlevex.pro.ui.OtherPeopleHomeActivity;

import app.explore.MapView2;
import app.di.activity.PeopleNearbyActivityComponent;
import app.explore.presenter.MapUserPresenter;
import app.util.ClickUtils;
import app.util.ImageLoader;
import app.util.RatingUtils;

import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

public class PeopleNearbyActivity extends BaseMvpActivity<MapUserPresenter> implements MapView2, LocationSource, AMapLocationListener {

    @Inject
    MapUserPresenter presenter;

    @BindView(R.id.map)
    MapView mapView;

    /**
     * Taken from mapView once in initPresenter; every later map call goes through this reference.
     */
    AMap aMap;    //声明AMap对象

    /**
     * Set by activate and cleared by deactivate; onLocationChanged forwards good fixes to it so
     * the map can draw the position dot.
     */
    OnLocationChangedListener locationListener;//声明定位监听器

    AMapLocationClient locationClient;//声明定位（aMap.setMyLocationEnabled（true）;这句要用到）

    AMapLocationClientOption locationOption;//声明一个定位的类

    MyLocationStyle locationStyle;//初始化一个地图样式的类

    private AMapLocation lastLocation;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tv_desc, tv_fans_distance, tv_name, tv_score, tv_title;

    @BindViews({R.id.iv_score_1, R.id.iv_score_2, R.id.iv_score_3, R.id.iv_score_4, R.id.iv_score_5})
    ImageView[] imageScore;
    @BindView(R.id.iv_user_photo)
    ImageView iv_user_photo;

    @BindView(R.id.btn_follow)
    Button btn_follow;

    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;

    private MapUserEntity userEntity;

    /**
     * Position in userEntity's user list of the user shown in the panel. personalHome, follow and
     * onFollowResult all read it, so it must index the current userEntity.
     */
    private int selectedIndex;

    /**
     * Raised by each pan that clears the map and by each new list. A marker thread stops adding once
     * it differs from the value it started with.
     */
    private int markerRound;

    /**
     * Zoom last seen by the camera listener; onCameraChangeFinish compares against it to tell a
     * zoom from a pan.
     */
    private float zoomLevel = 16;

    public static void start(Activity context) {
        if(ClickUtils.isValidClick(context)){
            Intent intent = new Intent(context, PeopleNearbyActivity.class);
            context.startActivity(intent);
        }
    }


    @Override
    protected int getLayoutId() {
        // Drops any earlier bar settings on this activity before applying dark status-bar text and
        // a black navigation bar.
        ImmersionBar.with(this).reset();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(false);
        immersionBar.statusBarDarkFont(true);
        immersionBar.navigationBarColor(R.color.black);
        immersionBar.init();
        return R.layout.activity_people_nearby;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Pads the toolbar by the status-bar height so it sits below the bar in the immersive
        // layout.
        immersionBar.titleBar(toolbar);
        immersionBar.init();
        if (null == aMap) aMap = mapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        aMap.setLocationSource(this);//，调用activate（）,激活定位功能
        aMap.setMyLocationEnabled(true);//绘制定位小蓝点，设置为true的话会自动触发定位，
        aMap.setMyLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);

        // The accuracy circle is made invisible: transparent stroke and fully transparent fill.
        locationStyle = new MyLocationStyle();
        locationStyle.strokeColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的边框颜色
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的填充颜色)
        locationStyle.strokeWidth(1);//设置定位蓝点精度圈的边框宽度的方法。
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        locationStyle.showMyLocation(true);

        aMap.getUiSettings().setZoomControlsEnabled(false);

        // Every position update overwrites the request's coordinates, so requests sent later carry
        // the user's position until a pan replaces it with the map centre.
        aMap.setOnMyLocationChangeListener(location -> {
            bodyParams.latitude = location.getLatitude();
            bodyParams.longitude = location.getLongitude();
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (zoomLevel != cameraPosition.zoom) {//缩放地图
                    zoomLevel = cameraPosition.zoom;
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // A finish whose zoom equals the stored level counts as a pan; any other finish
                // only records the new zoom and sends no request.
                if (zoomLevel != cameraPosition.zoom) {//缩放地图
                    zoomLevel = cameraPosition.zoom;
                } else {//滑动地图
                    aMap.clear(true); //清空地图
                    // Raising the counter makes marker posts still queued from the previous list
                    // skip their add, since the map they belonged to is gone.
                    markerRound++;

                    bodyParams.latitude = cameraPosition.target.latitude;//当前可视区域中间纬度
                    bodyParams.longitude = cameraPosition.target.longitude;//当前可视区域中间经度
                    // 计算当前视区中心点到左下角的距离作为半径
                    float cornerDistance = AMapUtils.calculateLineDistance(cameraPosition.target, aMap.getProjection().getVisibleRegion().nearLeft);
                    // Metres to kilometres: a corner 2,500 m from the centre gives a radius of
                    // 2.5.
                    float radiusKm = cornerDistance / 1000;

                    Log.e("当前可视距离半径", radiusKm + "");
                    bodyParams.radius = radiusKm;
                    presenter.loadMapUsers(bodyParams);
                }
            }

        });

    }

    @Override
    public void showMapUser(MapUserEntity userEntity) {
        addMarkers(userEntity);
    }

    /**
     * 在地图上添加marker
     */
    private void addMarkers(MapUserEntity userEntity) {
        this.userEntity = userEntity;
        // The panel's selectedIndex pointed into the list just replaced.
        ll_user_info.setVisibility(View.GONE);
        // The markers of an earlier list, and its thread, carry indices into that list.
        aMap.clear(true);
        // Example: a list arriving while markerRound is 3 takes round 4; a pan during its loading
        // raises markerRound to 5, so its remaining posts are skipped.
        int round = ++markerRound;
        // Runs off the main thread because each Glide get() below blocks until its avatar is
        // loaded.
        new Thread(() -> {

            List<MapUserEntity.UsersBean> users = userEntity.getUsers();

            // An empty list adds nothing and leaves the map clear.
            for (int i = 0; i < users.size(); i++) {
                //设置marker图标
                MarkerOptions options = new MarkerOptions();
                //构造一个经纬度(先纬度，再经度)
                options.position(new LatLng(Double.parseDouble(users.get(i).getLatitude()), Double.parseDouble(users.get(i).getLongitude())));
                options.period(1);
                options.draggable(true);

                try {
                    // Loads the avatar synchronously as a 130 by 130 circle-cropped bitmap; on
                    // failure the exception is printed and the options go on with no icon set.
                    Bitmap bitmap = Glide.with(this)
                            .asBitmap()
                            .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                            .load(users.get(i).getHead_portrait())
                            .submit(130, 130)
                            .get();
                    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                options.setFlat(false);//设置marker平贴地图效果
                // A per-iteration copy, since the lambda needs an effectively final value.
                int index = i;
                // Added on the main thread, and only while no pan or newer list has cleared the
                // map since this one arrived.
                runOnUiThread(() -> {
                    if (round != markerRound) return;
                    //添加marker,并获取marker
                    Marker marker = aMap.addMarker(options);
                    // The list position is stored on the marker so a tap can be mapped back to
                    // userEntity's list.
                    marker.setObject(index);
                    //监听marker的点击事件
                    aMap.setOnMarkerClickListener(new PeopleNearbyMarkerListener(this));
                });
            }
        }).start();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Fills the injected presenter field; createPresenter returns that field, so it is null
        // until this has run.
        PeopleNearbyActivityComponent.Builder builder = PeopleNearbyActivityComponent.builder();
        builder.setComponent(getAppComponent());
        builder.build().inject(this);
    }

    @Override
    protected MapUserPresenter createPresenter() {
        return presenter;
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Creates the client only once: a repeated activate just replaces the listener and keeps
        // the running client.
        locationListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置单次定位
            locationOption.setOnceLocation(true);
            //单次定位时取最新的定位结果
            locationOption.setOnceLocationLatest(true);
            locationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // Results arrive in onLocationChanged, registered as the listener above.
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位，并且销毁定位客户端
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client and nulls it, so a later activate builds a fresh one.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Nothing happens once deactivate has cleared the listener; fixes with a non-zero error
        // code are only logged and do not move the dot.
        if (locationListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                lastLocation = amapLocation;
                locationListener.onLocationChanged(amapLocation);

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("定位Amap" + "Err", errText);
            }
        }
    }

    @OnClick(R.id.iv_address)
    void address() {
        Location myLocation = aMap.getMyLocation();
        // 尚未定位成功时没有当前位置
        if (myLocation == null) {
            return;
        }
        LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        // Pans without changing zoom, so when the animation finishes the camera listener treats it
        // as a pan and reloads users around this position.
        aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public void onFollowResult(BaseResponse response) {
        if (response.getCode() == 200) {
            userEntity.getUsers().get(selectedIndex).setFollow(userEntity.getUsers().get(selectedIndex).getFollow() == 0 ? 1 : 0);
            boolean isFollow = userEntity.getUsers().get(selectedIndex).getFollow() != 0;
            btn_follow.setText(isFollow ? "已关注" : "关注");
            btn_follow.setTextColor(Color.parseColor(isFollow ? "#666666" : "#F7F7F7"));
            btn_follow.setBackgroundResource(isFollow ?
                    R.drawable.rect_16_6c46c0_ffffff : R.drawable.rect_16_506c46c0_506c46c0);
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    // The rest of the map's lifecycle; onDestroy also stops the location through deactivate().
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Before super, which unbinds mapView.
        mapView.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.iv_user_photo)
    void personalHome() {
        // Reads selectedIndex, which userInfoHandler sets when it fills the panel; addMarkers
        // hides the panel whenever the list is replaced.
        OtherPeopleHomeActivity.start(this, userEntity.getUsers().get(selectedIndex).getUser_id());
    }

    @OnClick(R.id.btn_follow)
    void follow() {
        // Asks for the opposite of the current flag: 0 requests a follow, anything else an
        // unfollow. The local flag changes only when onFollowResult sees code 200.
        bodyParams.follow = userEntity.getUsers().get(selectedIndex).getFollow() == 0 ? 1 : 0;
        bodyParams.user_id = userEntity.getUsers().get(selectedIndex).getUser_id();
        presenter.followUser(bodyParams);
    }

    /**
     * Fills the info panel from a message whose obj is a list index, like the one stored on each
     * marker, and records that index in selectedIndex for the photo and follow actions.
     */
    Handler userInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                ll_user_info.setVisibility(View.VISIBLE);
                int userIndex = (int) msg.obj;
                selectedIndex = userIndex;
                MapUserEntity.UsersBean userBean = userEntity.getUsers().get(userIndex);
                ImageLoader.loadImage(PeopleNearbyActivity.this, iv_user_photo, userBean.getHead_portrait());
                tv_name.setText(userBean.getName());
                tv_score.setText("" + userBean.getStar());
                RatingUtils.setStars(userBean.getStar(), imageScore);
                tv_title.setText(userBean.getEnterprise_name() + userBean.getTitle());
                // Example: 120 fans at distance 1.5 reads as 120粉丝   距离你1.5公里.
                tv_fans_distance.setText(userBean.getFans() + "粉丝" + "   " + "距离你" + userBean.getDistance() + "公里");
                // Any non-zero flag counts as followed, matching the check in follow.
                boolean isFollow = userBean.getFollow() != 0;
                btn_follow.setText(isFollow ? "已关注" : "关注");
                btn_follow.setTextColor(Color.parseColor(isFollow ? "#666666" : "#F7F7F7"));
                btn_follow.setBackgroundResource(isFollow ?
                        R.drawable.rect_16_6c46c0_ffffff : R.drawable.rect_16_506c46c0_506c46c0);
                tv_desc.setText(userBean.getDescription());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
