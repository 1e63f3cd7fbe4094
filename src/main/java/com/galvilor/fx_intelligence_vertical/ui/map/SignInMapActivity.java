/*
 * Runs a clock-in screen that checks whether the device is close enough to one of today's supply
 * points. initData asks the presenter for today's tasks, and showTaskSupply then requests a
 * location fix from SignBdMapLocationUtils. Each fix reaches callBack, which passes it to
 * mHandler; the handler redraws the selected supply's circle and marker, sets inRange and zooms
 * the map. The clock-in button calls the presenter only while inRange is set. Results come back
 * through showTaskSupply, showClockInAutomatically and showTodayClockRecordsByUserID. A one-second
 * runnable shows the time until a clock-in succeeds, and the orientation sensor turns the location
 * dot.
 */
package com.galvilor.fx_intelligence_vertical.ui.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.Point;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.TaskSupply;
import com.galvilor.fx_intelligence_vertical.model.TaskSupplyDes;
import com.galvilor.fx_intelligence_vertical.present.DakaPresent;
import com.galvilor.fx_intelligence_vertical.ui.web.MyWebActivity;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SignBdMapLocationUtils;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

/**
 * The activity is both the sensor listener and the location callback, so this one instance is
 * registered with the sensor manager and with every SignBdMapLocationUtils it creates.
 */
public class SignInMapActivity extends XActivity<DakaPresent> implements SensorEventListener, SignBdMapLocationUtils.LocationCallBack {
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.lin_dk)
    RelativeLayout lin_dk;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon actionBar;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rela)
    RelativeLayout rela;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_contnet)
    TextView tv_contnet;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_dk)
    TextView tv_dk;
    @BindView(R.id.img_wz)
    ImageView img_wz;
    @BindView(R.id.img_type)
    ImageView img_type;

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    // 定位相关声明
    private LocationClient client;
    private MyLocationData locData;
    private LocationClientOption mOption;
    //目的地坐标
    private LatLng mDestinationPoint;
    //方向
    private int mCurrentDirection = 0;
    private LatLng mCenterPos;

    private InfoWindow mInfoWindow;
    private int DISTANCE = 500;
    //缩放比例
    private float mZoomScale = 0;
    private SensorManager mSensorManager;
    //经纬度
    private double mCurrentLat = 0;
    private double mCurrentLon = 0;
    //外围订单距离
    private double mDistance = 0;
    private Double lastX = 0.0;
    BaseQuickAdapter mAdapter;
    public int index = 0;
    PopupWindow popupWindow;
    TaskSupply mTaskSupply;
    BDLocation mlocation;

    public static void start(Context context) {
        Intent intent = new Intent(context, SignInMapActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity, such
        // as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View child) {
                finish();
            }
        });
        img_wz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored user id and company are added as query parameters; each becomes an
                // empty string when nothing is stored.
                MyWebActivity.start(context, "111", "https://webapp.example/#/?CUR_USER=" + SharedPref.getInstance(context).getString(Const.USER_ID, "") + "&whitch=introduction&company=" + SharedPref.getInstance(context).getString(Const.USER_COM, ""));
            }
        });
        getP().doTodayTaskSupply(SharedPref.getInstance(context).getString(Const.USER_ID, ""));
        initBaiduMap();
        mHandler.post(run);

        // Today's supplies are shown in a two-column grid, and each cell's text combines the
        // process name in brackets with the supply name.
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(this, 0)));
        rv.setAdapter(mAdapter = new BaseQuickAdapter<TaskSupply.data.todaySupply, BaseViewHolder>(R.layout.home_map_item) {
            @Override
            protected void convert(BaseViewHolder helper, TaskSupply.data.todaySupply item) {
                helper.setText(R.id.tv_name, "[" + item.GongXu + "] " + item.Name);
                // index is the selected position, so only the cell at that position gets the
                // highlighted icon and blue text; every other cell gets the plain style.
                if (index == helper.getAdapterPosition()) {
                    helper.setBackgroundRes(R.id.img, R.drawable.adress_wz);
                    helper.setTextColor(R.id.tv_name, Color.parseColor("#FF1E6FF5"));
                } else {
                    helper.setTextColor(R.id.tv_name, Color.parseColor("#FF212121"));
                    helper.setBackgroundRes(R.id.img, R.drawable.wz_wx);
                }
                helper.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting a cell stores its position, marks a clock-in as pending and
                        // clears inRange, so the button refuses until a fresh fix has been checked
                        // against the new supply.
                        index = helper.getAdapterPosition();
                        clockPending = true;
                        inRange = false;
                        //刷新工序地址
                        mAdapter.setNewData(mTaskSupply.data.todaySupply);
                        // A new location request is made so that the handler recomputes distance
                        // and overlays for the newly selected supply. The cast only succeeds if
                        // context implements LocationCallBack.
                        SignBdMapLocationUtils mapLocationUtils = new SignBdMapLocationUtils();
                        mapLocationUtils.doCallBackMethod(getApplicationContext());
                        mapLocationUtils.setCallBack((SignBdMapLocationUtils.LocationCallBack) context);
                    }
                });
            }
        });
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The records arrive in showTodayClockRecordsByUserID, which builds and shows the
                // popup.
                getP().doTodayClockRecordsByUserID(SharedPref.getInstance(context).getString(Const.USER_ID, ""));
            }
        });
        lin_dk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // inRange is set by the last fix for the selected supply (within DISTANCE, the
                // drawn circle's radius), so no clock-in goes out before a fix.
                if (inRange) {
                    // After a successful clock-in, tv_time holds the clocked-in text, so further
                    // taps send no more requests.
                    if (!tv_time.getText().toString().equals("已打卡")) {
                        getP().doClockInAutomatically(SharedPref.getInstance(context).getString(Const.USER_ID, ""), mCurrentLat, mCurrentLon);
                    }
                } else {
                    ActivityUtils.toast(context, "未到打卡范围不可以打卡");
                }
            }
        });
    }

    private void getPopupWindow(TaskSupplyDes des) {
        // An existing window is dismissed and a new one is built from des.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        initPopupWindow(des);
    }
    /**
     * 弹框
     */
    BaseQuickAdapter popAdapter;

    /**
     * Builds a full-screen, focusable popup with a translucent background that lists the records
     * in des. It is not shown here; the caller shows it after this returns.
     */
    protected void initPopupWindow(TaskSupplyDes des) {
        View contentView = getLayoutInflater().inflate(R.layout.stereotype_item_c, null, false);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.DialogBottomAnim);
        // 设置背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#50333333")));
        TextView tv = contentView.findViewById(R.id.tv);
        ImageView img_gb = contentView.findViewById(R.id.img_gb);
        img_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Nulling the field lets getPopupWindow skip the dismiss step the next time
                // records are fetched.
                popupWindow = null;
            }
        });
        tv.setText("今日打卡记录");
        RecyclerView rv = contentView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        rv.setAdapter(popAdapter = new BaseQuickAdapter<TaskSupplyDes.data, BaseViewHolder>(R.layout.weizhi_item_two) {
            @Override
            protected void convert(BaseViewHolder helper, TaskSupplyDes.data item) {
                helper.setText(R.id.tv1, item.LastDate);
                // A Type of "进" selects the entry badge; any other value selects the exit badge.
                if (item.Type.equals("进")) {
                    helper.setBackgroundRes(R.id.tv_jin, R.drawable.img_jin);
                } else {
                    helper.setBackgroundRes(R.id.tv_jin, R.drawable.img_chu);
                }
                ImageView imageView = helper.getView(R.id.img_type);
                // The extra icon marks only records whose clock-in kind is the automatic one.
                if (item.ColokInType.equals("自动打卡")) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_contnet, item.SupplierName);
                helper.setText(R.id.tv_adress, item.Address);
            }
        });
        popAdapter.setNewData(des.data);
    }

    private void initBaiduMap() {
        // The sensor manager is fetched here and registered in onResume, so this must run before
        // the activity resumes.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mMapView = findViewById(R.id.mapview);
        mBaiduMap = mMapView.getMap();
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        //禁止所有手势操作地图
        mUiSettings.setAllGesturesEnabled(false);
        //禁止手势设置俯视（3D效果）操作地图
        mUiSettings.setOverlookingGesturesEnabled(false);
        //禁止手势缩放地图
        mUiSettings.setZoomGesturesEnabled(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setTrafficEnabled(true);
        mMapView.showZoomControls(false);
    }

    /**
     * 添加覆盖物
     */
    private void setCircleOptions() {
        // Nothing is drawn until the handler has set a destination from the selected supply.
        if (mDestinationPoint == null) {
            return;
        }
        // The radius is DISTANCE metres, the same limit the handler uses for inRange, so the
        // circle marks exactly the area where clocking in is allowed.
        CircleOptions circleOptions = new CircleOptions().fillColor(0x4057FFF8)
                .center(mDestinationPoint).stroke(new Stroke(1, 0xB6FFFFFF))
                .radius(DISTANCE);
        mBaiduMap.addOverlay(circleOptions);
    }

    @Override
    public DakaPresent newP() {
        return new DakaPresent();
    }

    private void setMarkerOptions(LatLng latLng, int resId) {
        if (latLng == null) {
            return;
        }
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(resId);
        OverlayOptions option = new MarkerOptions().position(latLng).icon(bitmap);
        mBaiduMap.addOverlay(option);
    }

    private void setMapZoomScale(LatLng latLng) {
        // getZoomScale must run first because it sets mCenterPos. With a destination, the map
        // centres on the midpoint of the fix and the destination; without one, it centres on the
        // fix itself.
        if (mDestinationPoint == null) {
            mZoomScale = getZoomScale(latLng);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, mZoomScale);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        } else {
            mZoomScale = getZoomScale(latLng);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(mCenterPos, mZoomScale);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    /**
     * 根据两点的经纬度，获取当前的缩放比例
     */
    private static final int zoomDistances[] = new int[]{2500000, 2000000, 1000000, 500000, 200000, 100000, 50000, 25000, 20000, 10000, 5000, 2000, 1000, 500, 100, 50, 20, 0};

    /**
     * Takes the bounding box of the fix and the destination, stores its centre in mCenterPos and
     * measures the diagonal. It then returns 2 plus the count of leading thresholds at or above
     * that distance. For example, 800 passes the 13 entries from 2500000 down to 1000 and stops at
     * 500, giving 15; a distance of 0 passes all 18 entries, giving 20.
     */
    private float getZoomScale(LatLng markerLatLng) {
        List<Double> list1 = new ArrayList<Double>();
        List<Double> list2 = new ArrayList<Double>();
        if (markerLatLng != null) {
            list1.add(markerLatLng.longitude);
            list2.add(markerLatLng.latitude);
        }
        if (mDestinationPoint != null) {
            list1.add(mDestinationPoint.longitude);
            list2.add(mDestinationPoint.latitude);
        }

        // With only one point, each maximum equals its minimum, so the measured distance is 0 and
        // the deepest level is chosen.
        double Lgmax = list1.get(0), Lgmin = list1.get(0), Ltmax = list2.get(0), Ltmin = list2.get(0);
        for (int i = 0; i < list1.size(); i++) {
            Lgmax = Math.max(Lgmax, list1.get(i));
            Lgmin = Math.min(Lgmin, list1.get(i));
        }
        for (int j = 0; j < list2.size(); j++) {
            Ltmax = Math.max(Ltmax, list2.get(j));
            Ltmin = Math.min(Ltmin, list2.get(j));
        }
        // The cast drops the fractional part, so 999.9 compares as 999.
        int scale = (int) getDistance(new LatLng(Ltmax, Lgmax), new LatLng(Ltmin, Lgmin));
        mCenterPos = new LatLng((Ltmax + Ltmin) / 2, (Lgmax + Lgmin) / 2);
        // 统计从头开始不小于两点距离的级别数
        int i = 0;
        for (; i < zoomDistances.length && zoomDistances[i] >= scale; i++) {
        }
        return i + 2;
    }

    public double getDistance(LatLng p1, LatLng p2) {
        // The result is -1 when either point is null or cannot be projected. Otherwise it is the
        // distance between the two projected points from CoordUtil.
        double distance = -1;
        if (p1 == null || p2 == null) {
            return distance;
        }

        Point point1 = CoordUtil.ll2point(p1);
        Point point2 = CoordUtil.ll2point(p2);
        if (point1 == null || point2 == null) {
            return distance;
        }
        distance = CoordUtil.getDistance(point1, point2);
        return distance;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // With the orientation sensor, the first value is the heading in degrees. It is stored as
        // an int and paired with the last known coordinates from callBack.
        double x = sensorEvent.values[SensorManager.DATA_X];
        // The map is updated only when the heading moves by more than one degree from the previous
        // event. Because lastX is updated on every event, a turn from 90.0 to 90.6 changes
        // nothing, and lastX becomes 90.6.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .direction(mCurrentDirection)
                    .latitude(mCurrentLat)
                    .longitude(mCurrentLon)
                    .build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped only if it exists and was started.
        if (client != null && client.isStarted()) {
            client.stop();
        }
        mMapView.onDestroy();
        mMapView = null;
        // Removing the runnable stops the clock from reposting itself and writing to the views of
        // a destroyed activity.
        mHandler.removeCallbacks(run);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // The listener is registered on resume but removed only in onStop, so headings keep
        // arriving while the activity is paused but still visible.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSensorManager.unregisterListener(this);
    }


    /**
     * 百度地图定位坐标
     */
    @Override
    public void callBack(BDLocation location) {
        // The coordinates are kept in fields because both the heading updates and the clock-in
        // request read them.
        mlocation = location;
        mCurrentLat = location.getLatitude();
        mCurrentLon = location.getLongitude();
        locData = new MyLocationData.Builder()
                .direction(mCurrentDirection)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        mBaiduMap.setMyLocationData(locData);
        // NORMAL mode with direction enabled and no custom icon shows the default dot turned to
        // mCurrentDirection.
        MyLocationConfiguration configuration = new MyLocationConfiguration
                (MyLocationConfiguration.LocationMode.NORMAL, true, null);

        mBaiduMap.setMyLocationConfiguration(configuration);
        if (mlocation != null) {
            // The fix is sent as a message so that the overlay work runs in handleMessage on the
            // handler's thread.
            Message msg = new Message();
            msg.obj = mlocation;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * A Handler built without a looper binds to the thread that creates the activity. Each message
     * carries one fix and triggers a full redraw of the overlays plus the range check.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BDLocation bdLocation = (BDLocation) msg.obj;
            LatLng infoLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            // This reads the task list, so a fix must not arrive before showTaskSupply has stored
            // mTaskSupply. index chooses which supply the fix is measured against.
            mDestinationPoint = new LatLng(mTaskSupply.data.todaySupply.get(index).Lat, mTaskSupply.data.todaySupply.get(index).Lng);

            if (mBaiduMap != null) {
                // Clearing first removes the circle and marker of any previously selected supply
                // before the current ones are drawn.
                mBaiduMap.clear();
            }
            // After a cell is selected, this restarts the clock that a successful clock-in stopped
            // and resets the button label.
            if (clockPending) {
                mHandler.postDelayed(run, 1000);
                tv_dk.setText("跟单打卡");
            }
            //添加覆盖物
            setCircleOptions();
            // The straight-line distance in metres from the destination to the fix. A distance
            // equal to DISTANCE counts as in range: 500 is inside, 501 is outside.
            mDistance = DistanceUtil.getDistance(mDestinationPoint, infoLatLng);
            if (mDistance <= DISTANCE) {
                setMarkerOptions(mDestinationPoint, R.drawable.dangqianweizhi);
                //打卡变成蓝色
                lin_dk.setBackgroundResource(R.drawable.home_lanse);
                // In range, the location dot is hidden and the destination marker uses the
                // current-position icon instead; out of range, the dot returns and the button
                // turns grey.
                mBaiduMap.setMyLocationEnabled(false);
                inRange = true;
            } else {
                lin_dk.setBackgroundResource(R.drawable.home_huise);
                setMarkerOptions(mDestinationPoint, R.drawable.restaurant_icon);
                mBaiduMap.setMyLocationEnabled(true);
                inRange = false;
            }
            // Zooming comes last, after mDestinationPoint is set, so the view frames both the fix
            // and the destination.
            setMapZoomScale(infoLatLng);

        }
    };

    /**
     * inRange decides whether the button may send a clock-in. clockPending is set by selecting a
     * cell and cleared by a successful clock-in.
     */
    boolean inRange = false;
    boolean clockPending = false;
    /**
     * The runnable writes the 24-hour time and reposts itself every 1000 ms until it is removed.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            Date nowDate = new Date(System.currentTimeMillis());
            tv_time.setText(formatter.format(nowDate));
            mHandler.postDelayed(run, 1000);
        }
    };

    /**
     * Receives today's tasks from the presenter. A non-empty list hides the empty view, requests a
     * fix with this activity as the callback and fills the grid. An empty list shows the empty
     * view and clears inRange, so the button refuses.
     */
    public void showTaskSupply(TaskSupply taskSupply) {
        mTaskSupply = taskSupply;
        if (taskSupply.data.todaySupply != null && taskSupply.data.todaySupply.size() > 0) {
            rela.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            SignBdMapLocationUtils mapLocationUtils = new SignBdMapLocationUtils();
            mapLocationUtils.doCallBackMethod(getApplicationContext());
            mapLocationUtils.setCallBack(this);
            mAdapter.setNewData(taskSupply.data.todaySupply);
        } else {
            tv_title.setVisibility(View.GONE);
            rela.setVisibility(View.VISIBLE);
            inRange = false;
        }
        if (taskSupply.data.clockInRecord != null && taskSupply.data.clockInRecord.size() > 0) {
            // The first record is shown as the latest one, with its date, type and supplier
            // separated by two spaces.
            tv_contnet.setText(taskSupply.data.clockInRecord.get(0).LastDate + "  " + taskSupply.data.clockInRecord.get(0).Type + "  " + taskSupply.data.clockInRecord.get(0).SupplierName);
            if (taskSupply.data.clockInRecord.get(0).ColokInType.equals("自动打卡")) {
                img_type.setVisibility(View.VISIBLE);
            } else {
                img_type.setVisibility(View.GONE);
            }
        } else {
            tv_contnet.setText("无打卡记录");
            img_type.setVisibility(View.GONE);
        }
    }

    /**
     * 百度地图自动打卡
     */
    public void showClockInAutomatically(BaseModel baseModel) {
        // On success, the button shows the hour and minute of the clock-in and the clock stops.
        // tv_time gets the text that the button click checks to block repeats, and clearing
        // clockPending stops later fixes from restarting the clock.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date nowDate = new Date(System.currentTimeMillis());
        tv_dk.setText(formatter.format(nowDate));
        mHandler.removeCallbacks(run);
        tv_time.setText("已打卡");
        clockPending = false;
    }

    public void showTodayClockRecordsByUserID(TaskSupplyDes taskSupplyDes) {
        // A new popup is built for these records and shown at the bottom of lin's window, 300
        // pixels above the bottom edge.
        getPopupWindow(taskSupplyDes);
        popupWindow.showAtLocation(lin, Gravity.BOTTOM, 0, 300);
    }

    @Override
    public int getLayoutId() {
        // The views named by the @BindView fields, and the map view found in initBaiduMap, come
        // from this layout.
        return R.layout.activity_signmap;
    }
}
