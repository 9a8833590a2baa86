/*
 * Builds one shared Retrofit client and wraps server endpoints in methods that send a request and
 * report back to a listener. The constructor sets up OkHttp with timeouts, a disk cache, cookie
 * interceptors and two fixed headers, then creates mRetrofit and mApiService for a base URL; the
 * one-argument getInstance derives that URL from the stored server address and refreshes the
 * static token. Most request methods turn their arguments into a JSON body, multipart parts or
 * plain values, call mApiService, wrap the caller's listener and asyncid in a ProgressSubscriber
 * and pass both to toSubscribe. toSubscribe runs the request on an io thread and delivers results
 * on the Android main thread; requestCaptcha and downloadingFile take their own paths.
 */
package com.obrizo.t6app.network;

import android.content.Context;
import android.util.Log;

import com.rendarix.library.Md5Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrizo.t6app.App;
import com.obrizo.t6app.bean.DeviceHintBean;
import com.obrizo.t6app.bean.EnumTypeBean;
import com.obrizo.t6app.bean.SystemConfigBean;
import com.obrizo.t6app.bean.VersionInfoBean;
import com.obrizo.t6app.bean.test.CategoryBean;
import com.obrizo.t6app.bean.test.DeviceBean;
import com.obrizo.t6app.bean.test.LocalLevelBean;
import com.obrizo.t6app.bean.test.OrgBean;
import com.obrizo.t6app.bean.test.PartBean;
import com.obrizo.t6app.bean.test.SparepartBean;
import com.obrizo.t6app.bean.test.UserBean;
import com.obrizo.t6app.bean.work.WorkFavoriteBean;
import com.obrizo.t6app.greendao.bean.User;
import com.obrizo.t6app.utils.FileUtils;
import com.obrizo.t6app.utils.JsonBuilder;
import com.obrizo.t6app.utils.LoadingDialogUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.tamic.novate.cookie.ReceivedCookiesInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class RetrofitUtil {

    private static final String TAG = "RetrofitUtil";

    /**
     * Retrofit instance built in the constructor around the configured OkHttp client; mApiService
     * is the proxy it creates, and every request method here goes through that proxy.
     */
    public Retrofit mRetrofit;
    public ApiService mApiService;
    /**
     * Shared instance: the one-argument getInstance creates it only while it is null, while the
     * two-argument one replaces it on every call, so references taken earlier keep the previous
     * client.
     */
    public static RetrofitUtil mInstance;
    /**
     * Static, so one value serves every instance; it is set from the "token" preference each time
     * the one-argument getInstance runs and read by the request methods when they build their
     * call, so a token saved later is used only after getInstance is called again.
     */
    public static String token;

    /**
     * Seconds for the connect, read and write timeouts, set first on the builder; the try block in
     * the constructor then replaces them with 20, 60 and 60 seconds.
     */
    public static final int DEFAULT_TIMEOUT = 50;

    /**
     * Private, so instances come only from getInstance. BASE_URL goes to Retrofit unchanged, and
     * Retrofit rejects a base URL that does not end in "/"; the "/api/" suffix added by the
     * one-argument getInstance meets that, but callers of the two-argument overload must supply it
     * themselves.
     */
    private RetrofitUtil(Context context, String BASE_URL) {
        //手动创建一个OkHttpClient并设置超时时间s
        int cacheSize = 10 * 1024 * 1024;
        //设置 Header
        Interceptor headerInterceptor = chain -> {
            Request request = chain.request();
            // header() replaces any earlier value under the same name rather than adding a second
            // one, and method(request.method(), request.body()) keeps the original method and
            // body, so only these two headers change on every request.
            Request.Builder requestBuilder = request.newBuilder()
                    .header("TnPM-Platform", "1")
                    .header("TnPM-VERSION", "1.0.14")
            .method(request.method(), request.body());
            Request build = requestBuilder.build();
            return chain.proceed(build);
        };
        //设置 拦截器
        Interceptor rewriteCacheControlInterceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                okhttp3.Response response = chain.proceed(chain.request());
                Log.e("http_url:","intercept:"+chain.proceed(requestBuilder.build()).toString());//注意观察这里输出了哪个baseUrl，是这里你所配置了那个baseUrl
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, max-age=" + 0)
                        .build();
            }
        };
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Lets OkHttp retry a request by itself after certain connection failures, before the
        // listener sees any error.
        builder.retryOnConnectionFailure(true);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // Anything thrown in this block, such as a null context at getCacheDir, is only logged:
        // the steps after the failing one are skipped and the client is still built, with whatever
        // timeouts, cache and interceptors were already set.
        try {
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(60, TimeUnit.SECONDS);
            builder.writeTimeout(60, TimeUnit.SECONDS);
            // Responses may be stored under the app's cache directory up to 10 * 1024 * 1024 =
            // 10,485,760 bytes (10 MiB); OkHttp evicts older entries beyond that limit.
            builder.cache( new Cache(context.getCacheDir(), cacheSize));
            // Application interceptors run in the order they are added, so each request passes the
            // two cookie interceptors first and headerInterceptor last.
            builder.addInterceptor(new com.tamic.novate.cookie.AddCookiesInterceptor(context, "ch"));
            builder.addInterceptor(new ReceivedCookiesInterceptor(context));
            // 设置拦截器
            builder.addInterceptor(headerInterceptor);

        } catch (Throwable ex) {
            App.logger.log(TAG, ex.getMessage());
        }
        // The client is fixed once built, so different timeouts or interceptors need a new
        // RetrofitUtil. Retrofit then uses Gson to turn JSON responses into the declared types and
        // the RxJava adapter so service methods can return Observable values; because that adapter
        // is created without a scheduler, its calls run on whatever thread subscribes.
        OkHttpClient client = builder.build();
        //创建Retrofit
        mRetrofit = new Retrofit.Builder().client(client)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        //创建服务对象
        mApiService = mRetrofit.create(ApiService.class);
    }

    /**
     * Reads the server address on every call but uses it only when no instance exists, so a
     * changed "ipAddress" preference has no effect on an existing client; the two-argument
     * overload is the way to point at another server. A stored value X yields the base URL X +
     * "/api/".
     */
    public static RetrofitUtil getInstance(Context context) {

        String ipAddress = PreferenceUtils.getStringPreference(context, "ipAddress");

        String BASE_URL = ipAddress + "/api/";//注意固定baseUrl

        if (mInstance == null) {
            synchronized (RetrofitUtil.class) {
                mInstance = new RetrofitUtil(context, BASE_URL);
            }
        }

        // Runs even when the instance already exists, so calling getInstance after the "token"
        // preference changes puts the new value in effect; the token is not part of the client,
        // only passed into each service call.
        token = PreferenceUtils.getStringPreference(context, "token");
        return mInstance;
    }

    /**
     * Always builds a new client and replaces the shared instance. BASE_URL is used as given, with
     * no "/api/" added, and token is not refreshed here, so it keeps whatever the one-argument
     * overload last read.
     */
    public static RetrofitUtil getInstance(Context context, String BASE_URL) {
        mInstance = new RetrofitUtil(context,BASE_URL);
        return mInstance;
    }

    /**
     * Each request method follows this shape: get an Observable from mApiService, wrap listener
     * and asyncid in a ProgressSubscriber, and start it with toSubscribe. asyncid comes back in
     * the listener's onNext and onError, so one listener can serve several requests and tell them
     * apart. The boolean fills the same ProgressSubscriber slot that uploadMultiFile fills from
     * isShowDialog; here it is false.
     */
    public void findOffOrderList(final Context context, final int asyncid, final SubscriberOnNextListener listener){
        Observable ovs = mApiService.findOffOrderList(token);
        ProgressSubscriber pts = new ProgressSubscriber(context, asyncid, listener,false);

        toSubscribe(ovs, pts);
    }

    public void getListOffLine(final Context context,final int asyncid,final SubscriberOnNextListener listener){
        Observable ovs = mApiService.getListOffLine(token);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs,pts);
    }

    public void listExecuteOffOrder(final Context context, final int asyncid, final SubscriberOnNextListener listener){
        Observable ovs = mApiService.listExecuteOffOrder(token);
        ProgressSubscriber pts = new ProgressSubscriber(context, asyncid, listener,false);

        toSubscribe(ovs, pts);
    }

    /**
     * params must already be JSON text; RequestBody.create encodes it as UTF-8, the charset named
     * in the media type, and sends it unchanged, with no check here that it parses.
     */
    public void updateAMOffLine(final Context context, final int asyncid, final String params, final SubscriberOnNextListener listener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        Observable ovs = mApiService.updateAMOffLine(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs,pts);
    }

    public void updateSEPOffLine(final Context context, final int asyncid, final String params, final SubscriberOnNextListener listener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        Observable ovs = mApiService.updateSEPOffLine(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs,pts);
    }

    public void updateDeviceOffLine(final Context context, final int asyncid, final String params, final SubscriberOnNextListener listener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        Observable ovs = mApiService.updateDeviceOffLine(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs,pts);
    }

    /**
     * Same JSON-body shape as the offline updates above, but with the ProgressSubscriber flag set
     * to true.
     */
    public void updateSignature(final Context context,final int asyncid,final String params,final SubscriberOnNextListener listener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        Observable ovs = mApiService.updateSignature(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs,pts);
    }

    /**
     * The int is passed to the service as a plain value next to the token rather than in a body.
     */
    public void loadUserSignature(final Context context,final int asyncid,final int params,final SubscriberOnNextListener listener){
        Observable ovs = mApiService.loadUserSignature(token,params);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs,pts);
    }

    public void signatureDelete(final Context context,final int asyncid,final int params,final SubscriberOnNextListener listener){
        Observable ovs = mApiService.signatureDelete(token,params);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs,pts);
    }

    public void saveOrderExecute(final Context context,final int asyncid,final String params,final SubscriberOnNextListener listener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        Observable ovs = mApiService.saveOrderExecute(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs,pts);
    }

    public void getDeviceRFIDCardList(final Context context,final int asyncid,final String params,final SubscriberOnNextListener listener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        Observable ovs = mApiService.getDeviceRFIDCardList(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs,pts);
    }

    public void getDeviceClassList(final Context context,final int asyncid,final String params,final SubscriberOnNextListener listener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);

        Observable ovs = mApiService.getDeviceClassList(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs,pts);
    }

    public void getMenuMobileTree(final Context context,final int asyncid,final SubscriberOnNextListener listener){
        Observable ovs = mApiService.getMenuMobileTree(token);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs,pts);
    }

    /**
     * params is passed as a plain value, not wrapped in a JSON body as in getDeviceClassList
     * above.
     */
    public void findUnReadNum(final Context context,final int asyncid,final String params,final SubscriberOnNextListener listener){
        Observable ovs = mApiService.findUnReadNum(token,params);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs,pts);
    }

    public void addJpushRegId(Context context,final int asyncid,final String params,final SubscriberOnNextListener listener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        Observable ovs = mApiService.addJpushRegId(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs,pts);
    }

    /**
     * getAllMsgList and getMessageList differ only in the endpoint they call; both send just the
     * token and set the flag to true.
     */
    public void getAllMsgList(Context context,final int asyncid,final SubscriberOnNextListener listener){
        Observable ovs = mApiService.getAllMsgList(token);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs,pts);
    }

    public void getMessageList(Context context,int asyncid,final SubscriberOnNextListener listener){
        Observable ovs = mApiService.getMessageList(token);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs,pts);
    }

    public void clickPashRedis(Context context,int asyncid,int id,final SubscriberOnNextListener listener){
        Observable ovs = mApiService.clickPashRedis(token,id);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs,pts);
    }

    /**
     * id is a String here, while clickPashRedis above takes an int id.
     */
    public void cancelUser(Context context,int asyncid,String id,final SubscriberOnNextListener listener){
        Observable<BaseResponse<String>> ovs = mApiService.cancelUser(token,id);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs,pts);
    }

    public void getFavoriteMenu(Context context,int asyncid,final SubscriberOnNextListener listener){
        Observable<BaseResponse<List<WorkFavoriteBean>>> ovs = mApiService.findFavoriteMenu(token);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs,pts);
    }

    /**
     * deleteFavoriteMenu and addFavoriteMenu take the same kind of int; add expects the created
     * WorkFavoriteBean back, while delete expects only a String.
     */
    public void deleteFavoriteMenu(Context context,int asyncid,int params,final SubscriberOnNextListener listener){
        Observable<BaseResponse<String>> ovs = mApiService.deleteFavoriteMenu(token,params);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs,pts);
    }

    public void addFavoriteMenu(Context context,int asyncid,int params,final SubscriberOnNextListener listener){
        Observable<BaseResponse<WorkFavoriteBean>> ovs = mApiService.addFavoriteMenu(token,params);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs,pts);
    }

    /**
     * getMeterWarining and getSpecWarining below share the same response type, a list of
     * DeviceHintBean, and differ only in endpoint.
     */
    public void getMeterWarining(Context context,int asyncid,final SubscriberOnNextListener listener)
    {
        Observable<BaseResponse<List<DeviceHintBean>>> ovs = mApiService.getMeterWarining(token);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs, pts);
    }

    //获取专项预警
    public void getSpecWarining(Context context,int asyncid,final SubscriberOnNextListener listener)
    {
        Observable<BaseResponse<List<DeviceHintBean>>> ovs = mApiService.getSpecWarining(token);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs, pts);
    }

    //登录
    public void login(Context context,int asyncid,String params,final SubscriberOnNextListener listener)
    {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        Observable<BaseLoginResponse> ovs = mApiService.login(body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs, pts);
    }

    //注册
    public void register(Context context,int asyncid,JSONObject param, final SubscriberOnNextListener listener)
    {
        // param.toString() serializes the org.json object to compact JSON text; a null param
        // throws NullPointerException here, before any request is made.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        Observable<BaseResponse<JsonObject>> ovs = mApiService.register(body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs, pts);
    }

    /**
     * Unlike requestCaptcha further down, which hands back the raw ResponseBody without a
     * ProgressSubscriber, this lets the Gson converter parse the reply into a CaptchaResponse.
     */
    public void createCaptcha(Context context,final int asyncid,final SubscriberOnNextListener<CaptchaResponse> listener){
        Observable<CaptchaResponse> ovs = mApiService.createCaptcha();
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs, pts);
    }

    //注册公司
    public void createCompany(Context context,final int asyncid,JSONObject lists ,final SubscriberOnNextListener listener){
        // lists is a single JSONObject, serialized with toString and sent as the body without a
        // token.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), lists.toString());
        Observable<BaseResponse<Boolean>> ovs = mApiService.createCompany(body);

        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);
        toSubscribe(ovs, pts);
    }

    //获取租户公司
    public void listCompany(Context context,final int asyncid,final SubscriberOnNextListener listener){

        // Builds {"page":{"current":1,"size":99999}}: page 1 with a page size of 99999, so one
        // request returns up to that many companies without paging.
        JsonBuilder.JsonObjectBuilder countJsonBuilder = JsonBuilder.newBuilder();
        countJsonBuilder.put("current",1);
        countJsonBuilder.put("size",99999);
        JSONObject count = countJsonBuilder.build();

        JsonBuilder.JsonObjectBuilder jsonBuilder = JsonBuilder.newBuilder();
        jsonBuilder.put("page",count);
        JSONObject params = jsonBuilder.build();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        Observable<BaseResponse<JsonObject>> ovs = mApiService.listCompany(body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs, pts);
    }

    //获取行业公司
    public void listIndustry(Context context,final int asyncid,final SubscriberOnNextListener listener){
        Observable<BaseResponse<JsonArray>> ovs = mApiService.listIndustry();
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs, pts);
    }

    //通过手机获得短信
    public void sendSms(Context context,final int asyncid,String params,final SubscriberOnNextListener listener){
        // params goes first as a plain value and the fixed string "APP" second; logout sends the
        // same "APP" value.
        Observable<BaseResponse<JsonObject>> ovs = mApiService.sendSms(params,"APP");
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs, pts);
    }

    //获取用户信息
    public void getUserInfo(Context context,int asyncid,final String params,final SubscriberOnNextListener listener)
    {
        // getUserInfo and getUserInfoA send the same token and params to different endpoints; the
        // first expects a User, the second a String.
        Observable<BaseResponse<User>> ovs = mApiService.getUserInfo(token, params);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs, pts);
    }

    public void getUserInfoA(Context context,int asyncid,final String params,final SubscriberOnNextListener listener)
    {
        Observable<BaseResponse<String>> ovs = mApiService.getUserInfoA(token, params);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs, pts);
    }

    public void changePsw(final Context context,int asyncid,final String oldPsw,final String newPsw ,final SubscriberOnNextListener listener){

        // Both old and new passwords go through Md5Utils.md5 before sending. forgetAndResetPw below sends
        // newPassword as given, so the two paths do not send the same form of a password.
        String OnlineOlePsw = Md5Utils.md5(oldPsw);
        String OnlineNewPsw = Md5Utils.md5(newPsw);

        Observable<BaseResponse<String>> ovs = mApiService.changePsw(token,OnlineOlePsw,OnlineNewPsw);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs,pts);
    }

    /**
     * Same hashing as changePsw, but a different endpoint and the ProgressSubscriber flag true
     * instead of false.
     */
    public void changePswA(final Context context,int asyncid,final String oldPsw,final String newPsw ,final SubscriberOnNextListener listener){
        String OnlineOlePsw = Md5Utils.md5(oldPsw);
        String OnlineNewPsw = Md5Utils.md5(newPsw);
        Observable<BaseResponse<String>> ovs = mApiService.changePswA(token,OnlineOlePsw,OnlineNewPsw);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs,pts);
    }

    public void forgetAndResetPw(final Context context,int asyncid,final String phone,final String newPsw ,String captchaCode,final SubscriberOnNextListener listener){
        // Keys sent are "mobile", "newPassword" and "verifyCode", and no token goes with them.
        JsonBuilder.JsonObjectBuilder builder = JsonBuilder.newBuilder();
        builder.put("mobile",phone);
        builder.put("newPassword",newPsw);
        builder.put("verifyCode",captchaCode);

        JSONObject params = builder.build();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        Observable<BaseResponse<JsonObject>> ovs = mApiService.forgetAndResetPw(body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs,pts);
    }

    /**
     * platform and versionCode are sent as plain values; the reply is a list of VersionInfoBean.
     */
    public void checkVersion(Context context,int asyncid,int platform, int versionCode,final SubscriberOnNextListener listener){
        Observable<BaseResponse<List<VersionInfoBean>>> ovs = mApiService.checkVersion(token,platform,versionCode);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs, pts);
    }

    public void updateApk(Context context,int asyncid,final SubscriberOnNextListener listener){
        Observable ovs = mApiService.updateApk(token);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs, pts);
    }

    /**
     * Calls the same updateApk endpoint as updateApk; the only difference is the
     * ProgressSubscriber flag, true here and false there.
     */
    public void updateApkDialog(Context context,int asyncid,final SubscriberOnNextListener listener){
        Observable ovs = mApiService.updateApk(token);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs, pts);
    }

    public void getSystemConfig(Context context,int asyncid,final SubscriberOnNextListener listener){
        Observable<BaseResponse<SystemConfigBean>> ovs = mApiService.getSystemConfig(token);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs, pts);
    }

    //上传照片
    public void updatePhoto(Context context,int asyncid,final String file,String params,final SubscriberOnNextListener listener)
    {
        // file is a String passed as a plain value, not a multipart part; uploadingFile below is
        // the method that sends a File's contents.
        Observable<BaseResponse<Boolean>> ovs = mApiService.updatePhoto(token, file, params);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs, pts);
    }

    //申请加入公司
    public void applyJoin(Context context,final int asyncid,JSONObject jstr,final SubscriberOnNextListener listener)
    {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jstr.toString());
        Observable<BaseResponse<String>> ovs = mApiService.applyJoin(body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs, pts);
    }

    //获取部门列表
    public void getPartLists(Context context,final int asyncid,final String jsonArray,final SubscriberOnNextListener listener){

        // jsonArray is a String sent unchanged as the JSON body; nothing here checks that it holds
        // an array, and the other list methods below treat their argument the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArray);
        Observable<BaseResponse<PartBean>> ovs = mApiService.getPartLists(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs, pts);
    }

    //获取公司树列表
    public void getOrgLists(Context context,final int asyncid,final String jsonArray,final SubscriberOnNextListener listener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArray);
        Observable<BaseResponse<OrgBean>> ovs = mApiService.getOrgList(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs, pts);
    }

    //获取用户列表
    public void getUserLists(Context context,final int asyncid,final String jsonArray,final SubscriberOnNextListener listener){

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonArray);
        Observable<BaseResponse<UserBean>> ovs = mApiService.getUserList(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs, pts);
    }

    //获取点检类型
    public void getCategoryList(Context context,final int asyncid,final String jsonArray,final SubscriberOnNextListener listener){

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonArray);
        Observable<BaseResponse<CategoryBean>> ovs = mApiService.getCategoryList(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs, pts);
    }

    //获取机器列表
    public void getDeviceList(Context context,final int asyncid,final String jsonArray,final SubscriberOnNextListener listener){

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArray);
        Observable<BaseResponse<DeviceBean>> ovs = mApiService.getDeviceList(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs, pts);
    }

    //调整点位
    public void sumbitPointCheck(Context context,final int asyncid,final String jsonArray,final SubscriberOnNextListener listener){

        // Unlike the neighbouring list calls, this expects only a String back.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArray);
        Observable<BaseResponse<String>> ovs = mApiService.sumbitPointCheck(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs, pts);

    }

    //getSparepartsList
    public void getSparepartsList(Context context,final int asyncid,final String jsonArray,final SubscriberOnNextListener listener){

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonArray);
        Observable<BaseResponse<SparepartBean>> ovs = mApiService.getSparepartsList(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs, pts);
    }

    public void getLocaLevelList(Context context,final int asyncid,final String params,final SubscriberOnNextListener listener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        Observable<BaseResponse<LocalLevelBean>> ovs = mApiService.getLocaLevelList(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs, pts);
    }

    /**
     * Returns a raw Observable, so the listener's result type is not checked at compile time.
     */
    public void loadTreeNode(Context context,final int asyncid,final String params,final SubscriberOnNextListener listener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        Observable ovs = mApiService.loadTreeNode(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs, pts);
    }

    /**
     * Only the server is told; the stored preference and the static token field stay as they were.
     */
    public void logout(Context context,final int asyncid,final SubscriberOnNextListener listener){

        Observable<BaseResponse<String>> ovs  = mApiService.logout(token,"APP");
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs,pts);
    }

    public void getUnlineEnumType(Context context,final int asyncid,final SubscriberOnNextListener listener){

        Observable<BaseResponse<List<EnumTypeBean>>> ovs  = mApiService.getUnlineEnumType(token);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs,pts);
    }

    /**
     * Gson maps every JSON number inside a Map<String, Object> to Double, so an id sent as 12
     * arrives as 12.0; the same applies to getUnlineData below.
     */
    public void getListTaskOffLine(Context context,final int asyncid,final SubscriberOnNextListener listener){

        Observable<BaseResponse<List<Map<String, Object>>>> ovs  = mApiService.getListTaskOffLine(token);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs,pts);
    }

    /**
     * The service receives param, token and body in that order, with the token second rather than
     * first as in most calls; jstr must already be JSON text.
     */
    public void submitUnlineData(Context context,final int asyncid,final String param,final String jstr,final SubscriberOnNextListener listener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jstr);
        Observable<BaseResponse<String>> ovs  = mApiService.submitUnlineData(param, token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs,pts);
    }

    /**
     * The parameter named token hides the static field, so RetrofitUtil.token supplies the stored
     * session token while the parameter goes last, after params.
     */
    public void subscribeMsg(Context context,final int asyncid,final String params,final String token,final SubscriberOnNextListener listener){

        Observable<BaseResponse<String>> ovs  = mApiService.subscribeMessage(RetrofitUtil.token,params,token);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,true);

        toSubscribe(ovs,pts);
    }

    //getUnlineData
    public void getUnlineData(Context context,final int asyncid,final String params,final SubscriberOnNextListener listener){

        // params comes before token in this service call.
        Observable<BaseResponse<List<Map<String, Object>>>> ovs  = mApiService.getUnlineData(params,token);
        ProgressSubscriber pts = new ProgressSubscriber(context,asyncid,listener,false);

        toSubscribe(ovs,pts);
    }

    /**
     * Uses the OAuth 2.0 client-credentials grant: the fixed grant type "client_credentials" with
     * clientId and clientSecret, with the url argument passed through to the service method. The
     * session token is not involved, and the reply is left as a generic Map for the listener to
     * read.
     */
    public void requestBaiduOcrToken(Context context,final int actionid ,String url, String clientId, String clientSecret, final SubscriberOnNextListener subscriberOnNextListener){
        Observable<Map<String, Object>> ocrtoken  = mApiService.requestBaiduOcrToken(url,"client_credentials",clientId,clientSecret);
        ProgressSubscriber pts = new ProgressSubscriber(context,actionid,subscriberOnNextListener,false);

        toSubscribe(ocrtoken,pts);
    }

    /**
     * Needs no Context and uses a plain Subscriber instead of a ProgressSubscriber, so nothing is
     * shown while it runs; results still reach the listener with actionid.
     */
    public void requestCaptcha(final int actionid,final SubscriberOnNextListener<ResponseBody> subscriberOnNextListener){

        // A Retrofit Call can be executed only once, so the Observable built below from this call
        // must be subscribed only once; a second subscription would make enqueue fail.
        final Call<ResponseBody> result = mApiService.requestCaptcha();

        // Forwards onNext and onError to the listener with actionid; completion is not reported.
        Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                subscriberOnNextListener.onError(actionid,e);
            }

            @Override
            public void onNext(ResponseBody tresult) {
                subscriberOnNextListener.onNext(actionid,tresult);
            }
        };
        // enqueue runs the call on OkHttp's own dispatcher threads, so the io scheduler in
        // toSubscribe only covers starting it; observeOn in toSubscribe still moves the callbacks
        // to the main thread.
        Observable<ResponseBody> observable = Observable.create(callSubscriber ->
                result.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        callSubscriber.onError(t);
                    }
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // For a non-2xx status Retrofit returns null from body(), and this path
                        // still calls onNext rather than onError, so the listener must accept a
                        // null ResponseBody; only transport failures reach onFailure.
                        ResponseBody responseResult = response.body();
                        callSubscriber.onNext(responseResult);
                        callSubscriber.onCompleted();
                    }
                }));

        toSubscribe(observable,subscriber);
    }

    public void networkApiTest(Context context,final int actionid ,final SubscriberOnNextListener subscriberOnNextListener){

        Observable<BaseResponse<String>> networkapi  = mApiService.networkTest(token);
        ProgressSubscriber pts = new ProgressSubscriber(context,actionid,subscriberOnNextListener,false);

        toSubscribe(networkapi,pts);
    }

    /**
     * The token parameter hides the static field, so the token sent is the one the caller passes,
     * not the stored session token. requestBody must already be form-encoded key=value text; it is
     * sent as given, labelled UTF-8.
     */
    public void requestBaiduOcrApi(Context context,final int actionid ,String authorization, String token, String requestBody, final SubscriberOnNextListener subscriberOnNextListener){
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), requestBody);
        Observable<Map<String, Object>> ocrtoken  = mApiService.requestBaiduOcrApi(authorization,token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,actionid,subscriberOnNextListener,false);

        toSubscribe(ocrtoken,pts);
    }

    /** 上传单个文件 */
    public void uploadingFile (Context context, final int actionid,File file, final SubscriberOnNextListener listener){
        // The file is read when OkHttp writes the request, not here; it goes as one part named
        // "file", with the file's own name as the filename.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file",file.getName(),requestBody);

        Observable ovs = mApiService.uploadingFile(token,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,actionid,listener,true);

        toSubscribe(ovs,pts);
    }

    /** 上传单个音频文件 */
    public void uploadingAudioFile (Context context, final int actionid,String bizType, File file, final SubscriberOnNextListener listener,final FileUploadObserver observer){
        // Same single part as uploadingFile, but the body is wrapped in UploadFileRequestBody
        // together with observer, and bizType goes to the service as a plain value; the
        // ProgressSubscriber flag is false here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(requestBody,observer);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file",file.getName(),fileRequestBody);

        Observable ovs = mApiService.uploadingAudioFile(token,bizType,body);
        ProgressSubscriber pts = new ProgressSubscriber(context,actionid,listener,false);

        toSubscribe(ovs,pts);
    }

    /** 上传多个文件 */
    public void uploadMultiFile(Context context, final int actionid, List<File> file, final SubscriberOnNextListener listener,
                                final FileUploadObserver observer,boolean isShowDialog) {

        // One part per file, in list order, all under the same name "files" and all wrapped with
        // the same observer; two files a.jpg and b.jpg give parts [files=a.jpg, files=b.jpg]. An
        // empty list yields a zero-length array and the loop is skipped.
        MultipartBody.Part[] descRequestBody = new MultipartBody.Part[file.size()];

        if(file != null && file.size() > 0) {

            for(int i=0;i<file.size();i++) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file.get(i));
                UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(requestBody, observer);
                descRequestBody[i]  = MultipartBody.Part.createFormData("files", file.get(i).getName(), fileRequestBody);
            }
        }

        Observable ovs = mApiService.uploadMultiFile(token,descRequestBody);
        ProgressSubscriber pts = new ProgressSubscriber(context,actionid,listener,isShowDialog);

        toSubscribe(ovs,pts);

    }

    /** 下载文件 */
    public void downloadingFile(final Context context,final String url,long downloadId,String savePath,String fileEndFix,final DownLoadFileCallBack downLoadFileCallBack){
        // "bytes=" + downloadId + "-" uses the HTTP byte-range form: downloadId 2048 gives
        // "bytes=2048-", meaning everything from byte 2048 to the end. This is subscribed directly
        // instead of through toSubscribe, so no scheduler is applied: the RxJava adapter runs the
        // call on the thread that calls downloadingFile. That thread must therefore not be the
        // main thread, where Android refuses network access.
        mApiService.downLoadingFile(token,"bytes="+downloadId+"-",url)
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // Only completion dismisses the loading dialog; the error path goes
                        // straight to downLoadFileCallBack.onError.
                        LoadingDialogUtil.dismissLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        downLoadFileCallBack.onError(e);
                    }
                    @Override
                    public void onNext(ResponseBody body) {
                        // Handling of the body is left to FileUtils.downloadFile, which receives
                        // savePath, fileEndFix, url, downloadId and the same callback.
                        FileUtils.downloadFile(context,url,downloadId,body,savePath,fileEndFix,downLoadFileCallBack);
                    }
                });
    }

    /**
     * subscribeOn(io) keeps the network call off the main thread, since the RxJava adapter was
     * created without a scheduler and would otherwise run the call on the subscribing thread.
     * observeOn(mainThread) delivers onNext, onError and onCompleted on the Android main thread,
     * so listeners can update views. unsubscribeOn(io) keeps the cancel work on unsubscribe off
     * the main thread as well.
     */
    public <T> void toSubscribe(Observable<T> o, Subscriber<T> s){

            o.subscribeOn(rx.schedulers.Schedulers.io())
            .unsubscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(s);

    }
}
