/*
 * Shows today's task suppliers in a two-column list, a Baidu map centred on the selected supplier,
 * and that supplier's in/out clock records. initData wires the back button, builds both lists and
 * asks the presenter for suppliers using the stored user id. showMap receives that list, selects
 * the first entry on the map and requests its clock records. showTodayClockRecordsBySupplierID
 * then fills the records list. Tapping a supplier name repeats the map and records steps for that
 * row, and the map view's lifecycle follows the activity's.
 */
package com.galvilor.fx_intelligence_vertical.ui.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.TodayClockRecordsBySupplierID;
import com.galvilor.fx_intelligence_vertical.model.TodayTaskSupply;
import com.galvilor.fx_intelligence_vertical.present.MapPresent;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

//  地图跳转
public class MapActivity extends XActivity<MapPresent> {
    //  标题
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    //  地图
    @BindView(R.id.bmapview)
    MapView mapView;
    //  没有位置 显示
    @BindView(R.id.w_img)
    RelativeLayout w_img;
    //  没有打卡记录 显示
    @BindView(R.id.wz_img)
    RelativeLayout wz_img;
    //  地址列表
    @BindView(R.id.rv)
    RecyclerView rv;
    //  打卡列表
    @BindView(R.id.rv1)
    RecyclerView rv1;
    //  BaiduMap对象
    private BaiduMap baiduMap;

    //    地址
    BaseQuickAdapter mAdapter;
    //    打卡
    BaseQuickAdapter mAdapter1;
    //    进出
    BaseQuickAdapter mAdapter2;

    //    地址数据
    TodayTaskSupply mTodayTaskSupply;

    /**
     * Adapter position of the highlighted supplier; it starts at 0 to match showMap, which centres
     * the map on the first entry.
     */
    public int index = 0;

    /**
     * The new-task flag lets this launch from a context that is not an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    //  初始化地图
    public void initMap(double lat, double lon, String name) {
        // The map is fetched again on every call, so this runs both for the first supplier and for
        // each tap on a supplier.
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setTrafficEnabled(true);
        mapView.showZoomControls(false);
        setPosition2Center(baiduMap, lat, lon, name, true);
    }

    /**
     * Location data is always updated; only when forceLocate is true are all overlays cleared, a
     * single labelled marker added and the camera moved. Every call in this class passes true.
     */
    public void setPosition2Center(BaiduMap map, double lat, double lon, String name, Boolean forceLocate) {
        MyLocationData data = new MyLocationData.Builder().latitude(lat).longitude(lon).build();
        map.setMyLocationData(data);
        if (forceLocate) {
            // Clearing first leaves exactly one marker, the newly selected supplier's, on the map.
            map.clear();
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            // 标注覆盖物
            View markerView = inflater.inflate(R.layout.text_up_img_down, null);
            // The marker bitmap is rendered from this inflated layout, so the label text must be
            // set before fromView is called.
            TextView textView = markerView.findViewById(R.id.baidumap_name);
            textView.setText(name);
            //定义Maker坐标点
            LatLng point = new LatLng(lat, lon);
            //构建Marker图标
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(BitmapDescriptorFactory.fromView(markerView));
            //在地图上添加Marker，并显示
            map.addOverlay(option);
            MapStatus.Builder builder = new MapStatus.Builder();
            // The camera animates to the point at zoom level 18.
            builder.target(point).zoom(18.0f);
            map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            return false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's resume, pause and destroy calls forwarded to it, as the
        // Baidu SDK requires.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
//    标题返回键
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        changStatusIconCollor(true);

        // If no user id has been stored, an empty string is sent as the id.
        getP().doTodayTaskSupply(SharedPref.getInstance(context).getString(Const.USER_ID, ""));


        //    地址列表
        rv.setLayoutManager(new GridLayoutManager(this, 2));//2为每行的数量
        // The spacing decoration is 0 dp, so cells sit flush.
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(this, 0)));
        //设置adapter
        rv.setAdapter(mAdapter = new BaseQuickAdapter<TodayTaskSupply.data, BaseViewHolder>(R.layout.home_map_item) {

            @Override
            protected void convert(BaseViewHolder helper, TodayTaskSupply.data item) {
                helper.setText(R.id.tv_name, item.Name);
                // Only the row whose position equals index gets the blue text and the selected
                // icon; every other row is reset to the grey style, because views are recycled.
                if (index == helper.getAdapterPosition()) {
                    helper.setTextColor(R.id.tv_name, Color.parseColor("#FF1E6FF5"));
                    helper.setBackgroundRes(R.id.img, R.drawable.adress_wz);
                } else {
                    helper.setTextColor(R.id.tv_name, Color.parseColor("#FF212121"));
                    helper.setBackgroundRes(R.id.img, R.drawable.wz_wx);
                }
                helper.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The selection is recorded before the rebind below, so the highlight
                        // moves to this row.
                        index = helper.getAdapterPosition();
                        getP().doTodayClockRecordsBySupplierID(item.SupplierID);
                        initMap(item.Lat, item.Lng, item.Name);
                        // The same list is rebound to redraw every row, which clears the old
                        // highlight. mTodayTaskSupply was set in showMap before any rows existed.
                        mAdapter.setNewData(mTodayTaskSupply.data);
                    }
                });
            }
        });

        //    列表
        rv1.setLayoutManager(new LinearLayoutManager(context));
        rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        //设置adapter
        rv1.setAdapter(mAdapter1 = new BaseQuickAdapter<TodayClockRecordsBySupplierID.data, BaseViewHolder>(R.layout.home_dk_item) {
            @Override
            protected void convert(BaseViewHolder helper, TodayClockRecordsBySupplierID.data item) {
                helper.setText(R.id.tv1, item.name);
                // Each clock row holds its own nested list of that person's in/out records.
                RecyclerView recyclerView = helper.getView(R.id.rv_1);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
                // Each bound row creates a new inner adapter, so mAdapter2 always refers to the
                // most recently bound row's adapter.
                recyclerView.setAdapter(mAdapter2 = new BaseQuickAdapter<TodayClockRecordsBySupplierID.data.records, BaseViewHolder>(R.layout.home_dk_item_item) {
                    @Override
                    protected void convert(BaseViewHolder helper, TodayClockRecordsBySupplierID.data.records item1) {
                        // Records whose Type equals "进" get the in icon; every other value gets
                        // the out icon.
                        if (item1.Type.equals("进")) {
                            helper.setBackgroundRes(R.id.img, R.drawable.img_jin);
                        } else {
                            helper.setBackgroundRes(R.id.img, R.drawable.img_chu);
                        }
                        helper.setText(R.id.tv2, item1.LastDate);
                        helper.setText(R.id.tv3, item1.SupplierName);
                    }
                });
                // The inner list shows this row's records only.
                mAdapter2.setNewData(item.records);
            }
        });


    }

    @Override
    public MapPresent newP() {
        return new MapPresent();
    }

    public void showMap(TodayTaskSupply todayTaskSupply) {
        mTodayTaskSupply = todayTaskSupply;
        // A null or empty supplier list shows both placeholders. No records request is made then,
        // so the clock placeholder stays visible.
        if (todayTaskSupply.data != null && todayTaskSupply.data.size() > 0) {
            w_img.setVisibility(View.GONE);
            mAdapter.setNewData(todayTaskSupply.data);
            // The first supplier is loaded by default, matching index = 0 in the list highlight.
            initMap(todayTaskSupply.data.get(0).Lat, todayTaskSupply.data.get(0).Lng, todayTaskSupply.data.get(0).Name);
            getP().doTodayClockRecordsBySupplierID(todayTaskSupply.data.get(0).SupplierID);
        } else {
            w_img.setVisibility(View.VISIBLE);
            wz_img.setVisibility(View.VISIBLE);
        }
    }

    public void showTodayClockRecordsBySupplierID(TodayClockRecordsBySupplierID clockRecords) {
        // A null or empty records result hides the records list and shows the no-clock-record
        // placeholder. Otherwise the placeholder is hidden.
        if (clockRecords.data != null && clockRecords.data.size() > 0) {
            wz_img.setVisibility(View.GONE);
            rv1.setVisibility(View.VISIBLE);
            mAdapter1.setNewData(clockRecords.data);
        } else {
            rv1.setVisibility(View.GONE);
            wz_img.setVisibility(View.VISIBLE);
        }
    }
}
