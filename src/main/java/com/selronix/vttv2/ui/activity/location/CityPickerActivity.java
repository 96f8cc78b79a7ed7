/*
 * Lets the user pick a city from a list loaded through DBHelper, jump by initial letter, or use a
 * one-shot AMap location fix for the current city. setupViews loads the data, binds the list and
 * letter bar, configures the location client, then starts location directly below Android M or
 * runs the permission check first. The screen is its own permission listener: a grant starts
 * location, a denial shows a message and marks the locate entry failed. Picking a city stores it
 * in preferences, posts a CityChangeEvent on EventBus and closes the screen.
 */
package com.selronix.vttv2.ui.activity.location;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selronix.vttv2.App;
import com.selronix.vttv2.R;
import com.selronix.vttv2.base.BasePresenter;
import com.selronix.vttv2.bean.City;
import com.selronix.vttv2.bean.LocateState;
import com.selronix.vttv2.events.CityChangeEvent;
import com.selronix.vttv2.helper.DBHelper;
import com.selronix.vttv2.ui.adapter.CityListAdapter;
import com.selronix.vttv2.ui.widget.SideLetterBar;
import com.selronix.vttv2.utils.PreferenceUtils;
import com.selronix.vttv2.utils.StringUtil;
import com.selronix.vttv2.utils.ViewUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityPickerActivity extends CheckPermissionsActivity implements CheckPermissionsListener {

    public static final String KEY_PICKED_CITY = "picked_city";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recv_all_city)
    ListView recvAllCity;
    @BindView(R.id.tv_letter_overlay)
    TextView tvLetterOverlay;
    @BindView(R.id.side_letter_bar)
    SideLetterBar mLetterBar;

    /**
     * Created in initLocation and used by onGranted and onDestroy, so it must exist before any
     * permission result arrives.
     */
    private AMapLocationClient mLocationClient;

    private DBHelper dbHelper;
    private List<City> mAllCities;
    private CityListAdapter mCityAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CityPickerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "选择城市");

        initData();
        // initView hands mCityAdapter to the list, so initData has to run first.
        initView();
        // Must run before the branch below, since both paths end up calling startLocation on this
        // client.
        initLocation();

        //调用定位
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android M, permissions are granted at install time, so no runtime check is
            // needed.
            mLocationClient.startLocation();
        } else {
            requestPermissions(this, neededPermissions, this);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_picker;
    }

    private void initData() {
        dbHelper = new DBHelper(this);
        dbHelper.copyDBFile();
        mAllCities = dbHelper.getAllCities();

        mCityAdapter = new CityListAdapter(this, mAllCities);
        // A city tap returns that name; a tap on the locate entry starts a new location attempt.
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                backWithData(name);
            }

            @Override
            public void onLocateClick() {
                //定位状态：111 定位中，666 定位失败，888 定位成功
                mCityAdapter.updateLocateState(LocateState.LOCATING, null);
                // Repeats the permission check; when everything is already granted this goes
                // straight to onGranted and a new fix.
                requestPermissions(CityPickerActivity.this, neededPermissions, CityPickerActivity.this);
            }
        });

    }

    /**
     * Sets up a single high-accuracy fix whose result the listener maps onto the adapter's locate
     * entry.
     */
    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result is ignored, leaving the entry in its current state, such as
                // locating.
                if (aMapLocation != null) {
                    // Error code 0 means success; any other code marks the entry failed.
                    if (aMapLocation.getErrorCode() == 0) {
                        String city = StringUtil.extractLocation(aMapLocation.getCity(), aMapLocation.getDistrict());
                        //定位成功回调信息，设置相关消息
                        mCityAdapter.updateLocateState(LocateState.SUCCESS, city);
                    } else {
                        //定位失败
                        mCityAdapter.updateLocateState(LocateState.FAILED, null);
                    }
                }
            }
        });
    }

    private void initView() {
        recvAllCity.setAdapter(mCityAdapter);
        mLetterBar.setOverlay(tvLetterOverlay);
        // Maps the touched letter to a list position through the adapter and scrolls the ListView
        // to it.
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                //滑动到指定位置
                int position = mCityAdapter.getLetterPosition(letter);
                recvAllCity.setSelection(position);
            }
        });
    }

    /**
     * Saves the name under the preference key "city", logs the stored value read back, notifies
     * EventBus subscribers, then closes the screen.
     */
    private void backWithData(String city) {
        PreferenceUtils.setPrefString(App.getContext(), "city", city);
        Log.i(">>>>沙箱城市数据", PreferenceUtils.getPrefString(App.getContext(), "city", ""));
        EventBus.getDefault().post(new CityChangeEvent(city));
        
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location client and lets go of its listener, which holds this screen.
        mLocationClient.onDestroy();
    }

    @Override
    public void onGranted() {
        // Reached either at once when all permissions are already held or after the user grants
        // them; the fix's result arrives through the listener set in initLocation.
        mLocationClient.startLocation();
    }

    @Override
    public void onDenied() {
        // Also moves the locate entry from locating to failed, so it does not stay in the locating
        // state.
        ViewUtil.showMessage(3,"您没有允许定位权限，请在设置中允许定位权限");
        mCityAdapter.updateLocateState(LocateState.FAILED,null);
    }
}
