/*
 * Shows a paged home feed that loads only after a location fix. loadData resets paging, hooks up
 * load-more, starts a one-shot AMap location and asks for location permission. Each good fix
 * writes latitude and longitude into the shared requestParams and asks the presenter for the page
 * it holds. Results return through showHomeList or onErrorResponse, which read and adjust
 * requestParams.page. Pull-to-refresh, the location prompt and showing the fragment again all
 * rerun the location step. Tapping the error view reloads directly with the stored coordinates.
 */
package com.torlevex.pro.ui.fragment.main;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.torlevex.pro.R;
import com.torlevex.pro.adapter.home.HomeAdapter;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.HomeEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.OtherPeopleHomeActivity;
import com.torlevex.pro.ui.explore.ask.ExploreAskDetailActivity;
import com.torlevex.pro.ui.explore.dynamic.DynamicDetailActivity;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.fragment.BasePresenterFragment;
import app.inject.fragment.HomeFragmentComponent;
import app.presenter.home.HomePresenter;
import app.ui.home.view.HomeView;
import app.util.CommonUtils;
import app.util.DeviceUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.List;

public class HomeFragment extends BasePresenterFragment<HomePresenter> implements HomeView,
        LocationSource, AMapLocationListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.normalView)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    /**
     * Filled by the injection in initData and returned by createPresenter; it is null until then.
     */
    HomePresenter presenter;
    private HomeAdapter adapter;
    /**
     * Holds the page, coordinates and device fields for every loadHome call. Paging, location and
     * error handling all change it in place.
     */
    private BodyParams requestParams = new BodyParams();

    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;


    @Override
    public void showHomeList(List<HomeEntity> entities) {
        // Drops the second entry when its template2 user list is empty. A list shorter than two,
        // or a null anywhere along that chain, throws; the exception is swallowed and the list is
        // left as is.
        try {
            //第二个模块的用户为空时不显示这个模块
            if (entities.get(1).getTemplate2().getUsers().size() == 0) {
                entities.remove(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        rlError.setVisibility(View.GONE);
        // Page 1 replaces the adapter contents and ends a running pull-to-refresh, with polling
        // stopped before the new list goes in.
        if (requestParams.page == 1) {
            //是否有数据
            if (!CommonUtils.isEmptyList(entities)) {
                adapter.getData().clear();
            }
            adapter.stopPolling();
            adapter.setNewInstance(entities);
            mRefreshLayout.finishRefresh();
        } else {
            // For later pages, an empty result ends load-more and a non-empty one marks it
            // complete; the rows are appended in both cases.
            if (CommonUtils.isEmptyList(entities)) {
                adapter
                        .getLoadMoreModule()
                        .loadMoreEnd(false);
            } else {
                adapter.getLoadMoreModule()
                        .loadMoreComplete();
            }
            adapter.addData(entities);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        HomeFragmentComponent.Builder builder = HomeFragmentComponent.builder();
        builder.setComponent(App.getAppComponent());
        builder.build().inject(this);
    }

    @Override
    protected void loadData() {
        // The adapter must already exist here, because initView creates it.
        requestParams.initPage();
        // Each load-more raises page by one before loading, so page 1 becomes 2. If that load
        // fails, onErrorResponse steps it back.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            requestParams.addCurrentPage();
            presenter.loadHome(requestParams);
        });
        // The client is created before the permission request because that request's callback
        // calls locationClient.startLocation.
        initLocation();
        //请求权限
        requestLocationPermission();
        fillDeviceInfo();
    }

    @Override
    public void onErrorResponse(BaseResponse data) {
        super.onErrorResponse(data);
        rlError.setVisibility(View.VISIBLE);
        mRefreshLayout.finishRefresh();
        // A failed load-more goes back to the page before it, so the retry asks for the same page.
        if (adapter.getLoadMoreModule().isLoading()) {
            requestParams.page--;
        }
        // loadMoreFail applies only when auto load-more is on. A failed page 1 load just shows the
        // error view and stops the refresh.
        if (adapter.getLoadMoreModule().isAutoLoadMore()) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    public void clearAdapter() {
        adapter.stopPolling();
    }

    @Override
    protected HomePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HomeAdapter(null);
        mRecyclerView.setAdapter(adapter);

        // The header is inflated with no parent, so layout attributes on its root in the XML are
        // not applied.
        View headView = getLayoutInflater().inflate(R.layout.layout_home_head, null);
        adapter.addHeaderView(headView);
        // Cases 1 and 2 cast id to String, 3 and 4 to Integer; another type throws
        // ClassCastException. Other position values are ignored.
        adapter.setOnItemPositionObjectListener((position, id) -> {
            switch (position) {
                case 1:
                case 2:
                    OtherPeopleHomeActivity.start(getActivity(), (String) id);
                    break;
                case 3: {
                    //探索-问问详情
                    ExploreAskDetailActivity.start(getActivity(), (Integer) id);
                }
                break;
                case 4:
                    //探索-动态详情
                    DynamicDetailActivity.start(getActivity(), (Integer) id);
                    break;
            }
        });
        //设置 Header 为水滴风格
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(getActivity()));
        //刷新上下拉
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestParams.initPage();
            //重新请求权限来加载数据
            requestLocationPermission();
        });
        //加载失败时的提示
        ivContent.setBackgroundResource(R.mipmap.not_network_bg);
        tvInfo.setText("网络连接失败,请检查网络后重试~");
    }

    @OnClick(R.id.rl_error)
    void refresh() {
        requestParams.initPage();
        presenter.loadHome(requestParams);
    }

    @OnClick(R.id.tv_location)
    void locationInfo() {
        requestLocationPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//当fragment显示的时候
            // The prompt is shown when permission is refused or a fix fails, and hidden after a
            // good fix, so showing the fragment again retries only after a failure.
            if (rl_location.getVisibility() == View.VISIBLE) {
                locationClient.startLocation();
            }
        }
    }

    //请求定位权限
    private void requestLocationPermission() {
        PermissionBuilder request = PermissionX.init(getActivity()).permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The callback is empty, so nothing is shown when the library asks for a rationale.
        request.onExplainRequestReason((context, permissions) -> {
        });
        request.request((allGranted, grantedList, deniedList) -> {
            // The feed needs only a location fix; the other permissions may be refused.
            if (grantedList.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || grantedList.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationClient.startLocation();
            } else {
                // On refusal the refresh spinner stops and the location prompt appears. Tapping
                // tv_location or showing the fragment again can then retry.
                showToast("拒绝该权限将无法使用该功能");
                mRefreshLayout.finishRefresh();
                rl_location.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Both LocationSource methods are empty; locations come from locationClient through
     * onLocationChanged instead.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {

    }

    @Override
    public void deactivate() {

    }


    /**
     * 初始化定位
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getActivity());
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        // Once mode gives one fix per startLocation call, so every retry path calls startLocation
        // again.
        locationOption.setOnceLocation(true);
        // 设置定位监听
        locationClient.setLocationListener(this);
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    //填写手机型号和MAC地址
    private void fillDeviceInfo() {
        try {
            // phone_model is the brand and model joined by one space. An exception from either
            // lookup leaves that field and any later field unchanged.
            requestParams.phone_model = DeviceUtils.getPhoneBrand() + " " + DeviceUtils.getPhoneModel();
            requestParams.mac = DeviceUtils.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //高德定位回调
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Coordinates are stored and page 1 loads only on error code 0. Otherwise the prompt
            // is shown, a pull-to-refresh ends and nothing loads.
            if (amapLocation.getErrorCode() == 0) {
                amapLocation.getLocationType();
                //获取纬度
                requestParams.latitude = amapLocation.getLatitude();
                //获取经度
                requestParams.longitude = amapLocation.getLongitude();
                rl_location.setVisibility(View.GONE);
                // Loads whatever page requestParams holds. Every path that asks for a fix resets
                // it to 1 first, except tv_location taps and showing the fragment again.
                presenter.loadHome(requestParams);
            } else {
                //输出错误信息，ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                rl_location.setVisibility(View.VISIBLE);
                mRefreshLayout.finishRefresh();
            }
        }
    }

}
