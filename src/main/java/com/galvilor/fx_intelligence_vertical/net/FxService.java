/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface whose proxy Api.getFxService
 * creates. Every method carries the Manage_header content type and returns a Flowable of a model
 * class that the response body is converted into. Most calls are POSTs carrying a caller-built
 * RequestBody, and the rest are GETs that turn a map into query parameters. Paths have no leading
 * slash, so each is appended after the base URL's trailing slash rather than replacing its path.
 */
package com.galvilor.fx_intelligence_vertical.net;

import com.galvilor.fx_intelligence_vertical.model.BackDetail;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.ByTaskMsg;
import com.galvilor.fx_intelligence_vertical.model.ClockInRecord;
import com.galvilor.fx_intelligence_vertical.model.ContractById;
import com.galvilor.fx_intelligence_vertical.model.DetailColor;
import com.galvilor.fx_intelligence_vertical.model.Gendan;
import com.galvilor.fx_intelligence_vertical.model.Headimg;
import com.galvilor.fx_intelligence_vertical.model.Home_data;
import com.galvilor.fx_intelligence_vertical.model.LatLag;
import com.galvilor.fx_intelligence_vertical.model.MsgList;
import com.galvilor.fx_intelligence_vertical.model.OrderProgress;
import com.galvilor.fx_intelligence_vertical.model.OrderRun;
import com.galvilor.fx_intelligence_vertical.model.Order_byid;
import com.galvilor.fx_intelligence_vertical.model.Order_log;
import com.galvilor.fx_intelligence_vertical.model.Parameter_;
import com.galvilor.fx_intelligence_vertical.model.ProductQuality;
import com.galvilor.fx_intelligence_vertical.model.Supplier;
import com.galvilor.fx_intelligence_vertical.model.Task;
import com.galvilor.fx_intelligence_vertical.model.TaskSupply;
import com.galvilor.fx_intelligence_vertical.model.TaskSupplyDes;
import com.galvilor.fx_intelligence_vertical.model.Technics;
import com.galvilor.fx_intelligence_vertical.model.TestDe;
import com.galvilor.fx_intelligence_vertical.model.TodayClockRecordsBySupplierID;
import com.galvilor.fx_intelligence_vertical.model.TodayTaskSupply;
import com.galvilor.fx_intelligence_vertical.model.User;
import com.galvilor.fx_intelligence_vertical.model.Versions;
import com.galvilor.fx_intelligence_vertical.model.WareHouse;
import com.galvilor.fx_intelligence_vertical.model.caigou;
import com.galvilor.fx_intelligence_vertical.model.caigouByid;
import com.galvilor.fx_intelligence_vertical.model.gendanByid;
import com.galvilor.fx_intelligence_vertical.model.gendanGanghao;
import com.galvilor.fx_intelligence_vertical.model.gongXuList;
import com.galvilor.fx_intelligence_vertical.model.orderParam;
import com.galvilor.fx_intelligence_vertical.model.orderQuality;
import com.galvilor.fx_intelligence_vertical.model.taskByid;
import com.galvilor.fx_intelligence_vertical.model.taskGendan;
import com.galvilor.fx_intelligence_vertical.model.taskPlan;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface FxService {
    /**
     * Annotation values must be compile-time constants, which this static final String is. When a
     * call also has a body, Retrofit uses this Content-Type in place of the media type the
     * RequestBody carries, so a body built with another type still goes out as application/json.
     */
    public static final String Manage_header = "Content-Type: application/json";

    /**
     * getOpenid, UpdateWxBind, getLogin, WxBind, getToken and testAccount all decode into User, so
     * a change to User affects every one of these replies.
     */
    @Headers(Manage_header)
    @POST("app_bind/api/get_wx_login")
    Flowable<User> getOpenid(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/update_wx_bind")
    Flowable<User> UpdateWxBind(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app_bind/api/get_tel_login")
    Flowable<User> getLogin(@Body RequestBody params);

    /**
     * Returns only BaseModel, so nothing beyond the fields BaseModel declares is read from this
     * reply; the same holds for the other calls typed this way.
     */
    @Headers(Manage_header)
    @POST("app/api/clockInAutomatically")
    Flowable<BaseModel> clockInAutomatically(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app_bind/api/get_wx_bind")
    Flowable<User> WxBind(@Body RequestBody params);

    /**
     * Like every method here, the Flowable is cold: no request goes out until something
     * subscribes, and each new subscription sends the request again.
     */
    @Headers(Manage_header)
    @POST("app_bind/api/get_update_ver")
    Flowable<Versions> getUpdate_ver(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app_bind/api/send_code")
    Flowable<BaseModel> sendSMS(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app_bind/api/get_islogin")
    Flowable<User> getToken(@Body RequestBody params);

    /**
     * Takes no parameter, so Retrofit sends the POST with an empty body, still labelled with the
     * Manage_header content type.
     */
    @Headers(Manage_header)
    @POST("app/api/get_home_data")
    Flowable<Home_data> getHome_data();


    /**
     * The caller builds the RequestBody and Retrofit sends it unchanged apart from the content
     * type; passing null makes Retrofit throw IllegalArgumentException instead of sending an empty
     * body.
     */
    @Headers(Manage_header)
    @POST("app/api/get_task_list")
    Flowable<Task> getTask(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/get_order_list")
    Flowable<OrderRun> getOrder_list(@Body RequestBody params);

    /**
     * getTask_byid, getTask_gendan, getgendan_byid, getcaigou_byid and getOrder_param reply with
     * one data object each, while getTask_plan, getCaigou_list and getGangHao reply with data
     * lists.
     */
    @Headers(Manage_header)
    @POST("app/api/get_task_byid")
    Flowable<taskByid> getTask_byid(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/get_task_gendan_data")
    Flowable<taskGendan> getTask_gendan(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/get_task_gongxu_supplier")
    Flowable<Supplier> getSupplier(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/get_gendan_record")
    Flowable<Gendan> getGendan(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/update_gendan")
    Flowable<BaseModel> getUpdate_gendan(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/get_caigou_byid")
    Flowable<caigouByid> getcaigou_byid(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/get_caigou_list")
    Flowable<caigou> getCaigou_list(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/save_caigou")
    Flowable<BaseModel> getSave_caigou(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/save_gendan")
    Flowable<BaseModel> getSave_gendan(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/get_gendan_byid")
    Flowable<gendanByid> getgendan_byid(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/get_task_plan")
    Flowable<taskPlan> getTask_plan(@Body RequestBody params);

    /**
     * Method names do not always echo the path: getDel_plan posts to del_task_plan, getUpdate to
     * update_task_plan and getHeadimg to set_user_headimg, so search by path when tracing an
     * endpoint.
     */
    @Headers(Manage_header)
    @POST("app/api/del_task_plan")
    Flowable<BaseModel> getDel_plan(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/set_msg_read")
    Flowable<BaseModel> getMsgRead(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/get_gangHao")
    Flowable<gendanGanghao> getGangHao(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/update_task_plan")
    Flowable<BaseModel> getUpdate(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/get_order_progress")
    Flowable<OrderProgress> getOrder_progress(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/save_task_plan")
    Flowable<BaseModel> getSave_plan(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/get_task_detail")
    Flowable<DetailColor> getDetail(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/get_order_byid")
    Flowable<Order_byid> getOrder_byid(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/get_order_log_list")
    Flowable<Order_log> getOrder_log(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/get_order_param")
    Flowable<orderParam> getOrder_param(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/set_gendan_record_check")
    Flowable<BaseModel> setGendan_record_check(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/set_gendan_record_del")
    Flowable<BaseModel> getGendan_record_del(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/set_user_headimg")
    Flowable<Headimg> getHeadimg(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/get_order_quality")
    Flowable<orderQuality> getOrder_quality(@Body RequestBody params);

    /**
     * The GET calls send no body; each map entry becomes one query parameter, and Retrofit throws
     * IllegalArgumentException if the map, a key or a value is null.
     */
    @Headers(Manage_header)
    @GET("app/api/parameter")
    Flowable<Parameter_> getParameter(@QueryMap Map<String, Object> params);

    /**
     * With Map<String, Object>, values pass through Retrofit's string conversion, by default
     * toString, so an Integer 5 goes out as 5.
     */
    @Headers(Manage_header)
    @GET("app/api/gongXuParameter")
    Flowable<Parameter_> getGongXuParameter(@QueryMap Map<String, Object> params);

    @Headers(Manage_header)
    @GET("app/api/gongXuList")
    Flowable<gongXuList> getGongXuList(@QueryMap Map<String, Object> params);

    @Headers(Manage_header)
    @GET("app/api/clockInRecord")
    Flowable<ClockInRecord> getClockInRecord(@QueryMap Map<String, Object> params);

    @Headers(Manage_header)
    @POST("app/api/logout")
    Flowable<BaseModel> getLogout(@Body RequestBody params);

    /**
     * Takes Map<String, String>, unlike the Object maps above, so numbers must be turned into
     * strings before the call.
     */
    @Headers(Manage_header)
    @GET("app/api/getOrderProductQuality")
    Flowable<ProductQuality> getOrderProductQuality(@QueryMap Map<String, String> params);

    @Headers(Manage_header)
    @GET("app/api/getBackDetail")
    Flowable<BackDetail> getBackDetail(@QueryMap Map<String, String> params);

    @Headers(Manage_header)
    @GET("app/api/getOrderProductTechnicsByTask")
    Flowable<ByTaskMsg> getByTask(@QueryMap Map<String, String> params);

    @Headers(Manage_header)
    @GET("app/api/getOrderProductTechnics")
    Flowable<Technics> getOrderProductTechnics(@QueryMap Map<String, String> params);

    @Headers(Manage_header)
    @GET("app/api/getTodayTaskSupply")
    Flowable<TaskSupply> getTodayTaskSupply(@QueryMap Map<String, String> params);

    @Headers(Manage_header)
    @GET("app/api/getTodayTaskSupplies")
    Flowable<TodayTaskSupply> getTodayTaskSupplies(@QueryMap Map<String, String> params);

    /**
     * Takes Map<String, Object> while its SupplierID counterpart below takes Map<String, String>,
     * and Java generics do not let one map variable be passed to both without a cast.
     */
    @Headers(Manage_header)
    @GET("app/api/getTodayClockRecordsByUserID")
    Flowable<TaskSupplyDes> getTodayClockRecordsByUserID(@QueryMap Map<String, Object> params);

    @Headers(Manage_header)
    @GET("app/api/getTodayClockRecordsBySupplierID")
    Flowable<TodayClockRecordsBySupplierID> getTodayClockRecordsBySupplierID(@QueryMap Map<String, String> params);

    /**
     * The reply decodes into WareHouse, whose data rows nest tasks and then gendans.
     */
    @Headers(Manage_header)
    @GET("app/api/backWareHouse")
    Flowable<WareHouse> backWareHouse(@QueryMap Map<String, String> params);

    @Headers(Manage_header)
    @GET("app/api/getSaleContractById")
    Flowable<ContractById> getSaleContractById(@QueryMap Map<String, String> params);

    /**
     * This path starts with api/ rather than app/ or app_bind/, so after the base URL's own api/
     * segment it resolves to api/api/taskorder/delTaskOrder.
     */
    @Headers(Manage_header)
    @GET("api/taskorder/delTaskOrder")
    Flowable<BaseModel> getDelTaskOrder(@QueryMap Map<String, String> params);

    @Headers(Manage_header)
    @POST("app/api/get_msg_list")
    Flowable<MsgList> getMsgList(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/getlatlng_list")
    Flowable<LatLag> getLat(@Body RequestBody params);

    @Headers(Manage_header)
    @POST("app/api/submit_user_feedback")
    Flowable<BaseModel> getSub_user(@Body RequestBody params);

    /**
     * test and testAccount sit under app_bind/api like the login calls; test decodes into TestDe
     * and testAccount into User.
     */
    @Headers(Manage_header)
    @GET("app_bind/api/test")
    Flowable<TestDe> test(@QueryMap Map<String, String> params);

    @Headers(Manage_header)
    @GET("app_bind/api/testAccount")
    Flowable<User> testAccount(@QueryMap Map<String, String> params);

}
