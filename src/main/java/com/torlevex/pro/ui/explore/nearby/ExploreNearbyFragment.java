/*
 * Lists nearby users in a sectioned RecyclerView fed by NearbyPresenter. It finds one
 * high-accuracy location fix and then pages through results. A single BodyParams object, params,
 * carries page, search name, coordinates and follow data for every request. Refresh, error-row tap
 * and search reset the page, while load-more advances it. onNearbyResult rebuilds the shared
 * sections list on page 1 and appends to it on later pages. Follow taps record the clicked
 * position, and onFollowResult flips that row's flag once the server confirms.
 */
package com.torlevex.pro.ui.explore.nearby;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.torlevex.pro.adapter.ExploreNearbyAdapter;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.ExploreNearbyEntity;
import com.torlevex.pro.model.entity.ExploreNearbySection;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.OtherPeopleHomeActivity;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.fragment.BasePresenterFragment;
import app.explore.NearbyView;
import app.explore.presenter.NearbyPresenter;
import app.inject.fragment.ExploreNearbyFragmentComponent;
import app.util.CommonUtils;
import app.util.KeyboardUtils;
import permission.PermissionManager;
import permission.request.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExploreNearbyFragment extends BasePresenterFragment<NearbyPresenter> implements NearbyView, LocationSource, AMapLocationListener {
    @BindView(R.id.normalView)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rl_error)
    RelativeLayout rl_error;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;

    ExploreNearbyAdapter adapter;
    /**
     * This is the same list given to the adapter, so changing it and then calling
     * notifyDataSetChanged updates the screen.
     */
    List<ExploreNearbySection> sections = new ArrayList<>();

    private BodyParams params;
    /**
     * This is read back in onFollowResult; a second follow tap before the first reply overwrites
     * it.
     */
    private int clickedPosition;

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    @Inject
    NearbyPresenter nearbyPresenter;

    private void requestPermissions() {

        PermissionRequest request = PermissionManager.with(this.getActivity())
                .permissions(new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                });
        // Denial gets no handling here; onResult below reports it.
        request.onDenied((context, deniedList) -> {

        });
        request.onResult((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                // Location already started in initLocation; this starts it again once every listed
                // permission is granted.
                locationClient.startLocation();
            } else {
                showToast("拒绝该权限将无法使用该功能");
                // rl_location holds tv_location, whose click runs requestPermissions again.
                rl_location.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_explore_nearby;
    }

    @Override
    protected void initData() {
        ExploreNearbyFragmentComponent.builder().setComponent(App.getAppComponent()).build().inject(this);
    }

    @Override
    protected void loadData() {
        params = new BodyParams();
        // params is made here and not in initView, so the search listeners set up there depend on
        // loadData having run first.
        params.initPage();
        adapter = new ExploreNearbyAdapter(sections);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemPositionObjectListener((position, item) -> {
            ExploreNearbyEntity.OrdinaryBean bean = (ExploreNearbyEntity.OrdinaryBean) adapter.getData().get(position).getObject();
            // params is the same object later passed to loadNearbyList, so follow and user_id stay
            // set on it after this request.
            params.follow = bean.getFollow() == 0 ? 1 : 0;
            params.user_id = bean.getUser_id();
            clickedPosition = position;
            nearbyPresenter.followUser(params);
        });
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // A "推荐"/"周边" header holds only its title.
            if (adapter.getData().get(position).isHeader()) return;
            ExploreNearbyEntity.OrdinaryBean bean = (ExploreNearbyEntity.OrdinaryBean) adapter.getData().get(position).getObject();
            OtherPeopleHomeActivity.start(getActivity(),bean.getUser_id());
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh and load-more share params, so the page they send also depends on any search
            // name or coordinates set earlier.
            params.initPage();
            nearbyPresenter.loadNearbyList(params);
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            params.addCurrentPage();
            nearbyPresenter.loadNearbyList(params);
        });

        // The client must exist before requestPermissions, because its result callback calls
        // locationClient.startLocation.
        initLocation();
        requestPermissions();
    }

    @Override
    public void onErrorResponse(BaseResponse response) {
        super.onErrorResponse(response);
        tvInfo.setText(getResources().getString(R.string.not_network));
        ivContent.setBackgroundResource(R.mipmap.not_network_bg);
        rl_error.setVisibility(View.VISIBLE);
        // Both the load-more footer and the pull-to-refresh header are released here, so neither
        // stays spinning after a failed request.
        adapter.getLoadMoreModule().loadMoreFail();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadData builds a new client for each new view.
        if (locationClient != null) locationClient.onDestroy();
        locationClient = null;
    }

    @Override
    protected NearbyPresenter createPresenter() {
        return nearbyPresenter;
    }

    /**
     * The local follow flag flips only after the server answers with code 200, at the position
     * saved when the request was sent.
     */
    @Override
    public void onFollowResult(BaseResponse<?> result) {
        if (result.getCode() == 200) {
            ExploreNearbyEntity.OrdinaryBean ordinaryBean = (ExploreNearbyEntity.OrdinaryBean) adapter.getData().get(clickedPosition).getObject();
            // The flag is toggled from its current value rather than from params.follow, so the
            // row shows the opposite of what it showed before.
            ordinaryBean.setFollow(ordinaryBean.getFollow() == 0 ? 1 : 0);
            adapter.notifyItemChanged(clickedPosition);
        }
        showToast(result.getMsg());
    }

    @Override
    public void onNearbyResult(ExploreNearbyEntity result) {
        // Any earlier error or empty view is hidden first; only the page-1 check below can show it
        // again.
        rl_error.setVisibility(View.GONE);

        // On page 1 the empty state shows only when both lists are empty.
        if (params.page == 1){
            if (result.getOrdinary().size() == 0 && result.getRecommend().size() == 0){
                tvInfo.setText(getResources().getString(R.string.not_data));
                ivContent.setBackgroundResource(R.mipmap.not_data_bg);
                rl_error.setVisibility(View.VISIBLE);
            }else {
                rl_error.setVisibility(View.GONE);
            }
        }
        
        // For example, page 1 with 2 recommended and 3 ordinary users gives sections = [推荐, r1,
        // r2, 周边, o1, o2, o3], 7 entries, and a next page with 3 ordinary users makes it 10.
        if (result.getRecommend().size() != 0) {
            if (params.page == 1) {
                sections.clear();
                sections.add(new ExploreNearbySection(true, "推荐"));

                for (int i = 0; i < result.getRecommend().size(); i++) {
                    sections.add(new ExploreNearbySection(false, result.getRecommend().get(i)));
                }
                sections.add(new ExploreNearbySection(true, "周边"));
                mRefreshLayout.finishRefresh();
            }

            // Later pages append only ordinary users; recommended users in their results are
            // skipped.
            for (int j = 0; j < result.getOrdinary().size(); j++) {
                sections.add(new ExploreNearbySection(false, result.getOrdinary().get(j)));
            }
            // An empty ordinary page ends paging; loadMoreEnd(false) keeps the end footer visible.
            if (CommonUtils.isEmptyList(result.getOrdinary())) adapter.getLoadMoreModule().loadMoreEnd(false);
            else adapter.getLoadMoreModule().loadMoreComplete();

        } else {
            // Here the recommend list is empty, so page 1 holds only ordinary users with no
            // headers.
            if (params.page == 1) {
                sections.clear();
                for (int i = 0; i < result.getRecommend().size(); i++) {
                    sections.add(new ExploreNearbySection(false, result.getRecommend().get(i)));
                }
                // finishRefresh is called only for page 1, since load-more pages do not open the
                // refresh header.
                mRefreshLayout.finishRefresh();
            }
            for (int m = 0; m < result.getOrdinary().size(); m++) {
                sections.add(new ExploreNearbySection(false, result.getOrdinary().get(m)));
            }
            if (CommonUtils.isEmptyList(result.getOrdinary())) adapter.getLoadMoreModule().loadMoreEnd(false);
            else adapter.getLoadMoreModule().loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        super.initView();
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(getActivity()));
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(getActivity(),et_search);
                params.initPage();
                // Search restarts from page 1 with the trimmed text, and the coordinates are kept.
                params.name = et_search.getText().toString().trim();
                nearbyPresenter.loadNearbyList(params);
                return true;
            }
            return false;
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // This reloads only when the field becomes empty, clearing name so the list
                // returns to the unfiltered results.
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    params.initPage();
                    params.name = null;
                    nearbyPresenter.loadNearbyList(params);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
    }

    private void initLocation() {
        locationClient = new AMapLocationClient(getActivity());
        locationOption = new AMapLocationClientOption();
        // A single fix is taken; onLocationChanged triggers the first list load when it arrives.
        locationOption.setOnceLocation(true);
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @OnClick(R.id.tv_location)
    void locationInfo(){
        requestPermissions();
    }

    @OnClick(R.id.rl_error)
    void refresh(){
        // The error row is tappable, and a tap reloads page 1 with the current params.
        params.initPage();
        nearbyPresenter.loadNearbyList(params);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means success; any other code shows the location prompt and sends no
            // request.
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.getLocationType();
                params.latitude = aMapLocation.getLatitude();
                params.longitude = aMapLocation.getLongitude();
                rl_location.setVisibility(View.GONE);
                // Coordinates set here are reused by every later request until another fix
                // arrives.
                nearbyPresenter.loadNearbyList(params);
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                rl_location.setVisibility(View.VISIBLE);
            }
        }
    }
}
