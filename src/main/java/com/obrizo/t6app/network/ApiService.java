/*
 * Declares the app's REST endpoints as a Retrofit interface. The endpoints cover login and
 * captcha, registration and passwords, user and company data, signatures, base-data lists, message
 * groups, version checks, file upload and download, offline work orders and defects, favourite
 * menus and Baidu OCR. Retrofit builds the implementation, and every method except requestCaptcha
 * returns an RxJava 1 Observable that sends its request when subscribed; requestCaptcha returns a
 * Call. Most calls carry the session token in the X-Auth0-Token header. Login replies map to
 * BaseLoginResponse and createCaptcha to CaptchaResponse, while downLoadingFile yields a raw
 * ResponseBody of the kind DownLoadingSubscriber's onNext writes to disk.
 */
package com.obrizo.t6app.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrizo.t6app.bean.DeviceHintBean;
import com.obrizo.t6app.bean.EnumTypeBean;
import com.obrizo.t6app.bean.SignNameBean;
import com.obrizo.t6app.bean.SystemConfigBean;
import com.obrizo.t6app.bean.UserPhotoBean;
import com.obrizo.t6app.bean.VersionInfoBean;
import com.obrizo.t6app.bean.test.CategoryBean;
import com.obrizo.t6app.bean.test.DeviceBean;
import com.obrizo.t6app.bean.test.DeviceClassBean;
import com.obrizo.t6app.bean.test.DeviceRFIDCardBean;
import com.obrizo.t6app.bean.test.LocalLevelBean;
import com.obrizo.t6app.bean.test.OrgBean;
import com.obrizo.t6app.bean.test.PartBean;
import com.obrizo.t6app.bean.test.SparepartBean;
import com.obrizo.t6app.bean.test.UnlineDataFileBackBean;
import com.obrizo.t6app.bean.test.UserBean;
import com.obrizo.t6app.bean.work.WorkFavoriteBean;
import com.obrizo.t6app.greendao.bean.MessageGroup;
import com.obrizo.t6app.greendao.bean.UnlineModeBean;
import com.obrizo.t6app.greendao.bean.User;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    //System APP

    /**
     * 用户登录
     *
     * @param requestBody requestBody
     */
    @POST("tnpm-system/system/login")
    Observable<BaseLoginResponse> login(@Body RequestBody requestBody);

    /**
     * 退出登录
     */
    @POST("tnpm-system/system/logout")
    Observable<BaseResponse<String>> logout(@Header("X-Auth0-Token") String token, @Query("loginType") String loginType);

    /**
     * 获取验证码
     *
     * @param mobile 手机号
     */
    @GET("tnpm-system/system/sendSms")
    Observable<BaseResponse<JsonObject>> sendSms(@Query("mobile") String mobile,
                                                @Query("loginType") String loginType);

    /**
     * 注册
     *
     * @param requestBody requestBody
     */
    @POST("tnpm-system/sys/register")
    Observable<BaseResponse<JsonObject>> register(@Body RequestBody requestBody);

    /**
     * 忘记密码和重置密码
     *
     * @param requestBody requestBody
     */
    @POST("tnpm-system/sys/user/forgetAndResetPw")
    Observable<BaseResponse<JsonObject>> forgetAndResetPw(@Body RequestBody requestBody);

    /**
     * 获取验证码
     * @return Call<ResponseBody>
     */
    @GET("tnpm-system/system/getVerify")
    Call<ResponseBody> requestCaptcha();

    /**
     * 获取验证码信息
     */
    @GET("tnpm-system/system/createCaptcha")
    Observable<CaptchaResponse> createCaptcha();


    /**
     * 获取公司列表
     *
     * @param requestBody requestBody
     */
    @POST("tnpm-system/sys/company/list")
    Observable<BaseResponse<JsonObject>> listCompany(@Body RequestBody requestBody);

    /**
     * 获取用户列表
     *
     * @param token       token
     * @param requestBody requestBody
     */
    @POST("tnpm-system/sys/user/offList")
    Observable<BaseResponse<UserBean>> getUserList(@Header("X-Auth0-Token") String token, @Body RequestBody requestBody);

    /**
     * 获取用户信息
     *
     * @param token  token
     * @param userId userId
     */
    @GET("tnpm-system/sys/user/getInfo")
    Observable<BaseResponse<User>> getUserInfo(@Header("X-Auth0-Token") String token, @Query("id") String userId);

    /**
     * 获取用户信息（字符串形式）
     *
     * @param token  token
     * @param userId userId
     */
    @GET("tnpm-system/sys/user/getInfo")
    Observable<BaseResponse<String>> getUserInfoA(@Header("X-Auth0-Token") String token,
                                           @Query("id") String userId);

    /**
     * 更新用户头像
     *
     * @param token    token
     * @param userId   userId
     * @param photoUrl photoUrl
     */
    @POST("tnpm-system/sys/user/uploadPhoto")
    Observable<BaseResponse<Boolean>> updatePhoto(@Header("X-Auth0-Token") String token,
                                           @Query("id") String userId,
                                           @Query("url") String photoUrl);


    /**
     * 旧密码修改密码
     *
     * @param token     token
     * @param newPW     新密码
     * @param currentPW 旧密码
     */
    @POST("tnpm-system/sys/user/editPW")
    Observable<BaseResponse<String>> changePsw(@Header("X-Auth0-Token") String token, @Query("newPW") String newPW,
                                        @Query("oldPW") String currentPW);

    /**
     * 修改密码
     */
    @POST("tnpm-system/sys/user/editPW")
    Observable<BaseResponse<String>> changePswA(@Header("X-Auth0-Token") String token,
                                         @Query("newPW") String newPW,
                                         @Query("oldPW") String oldnPW);
    /**
     * 注销用户
     *
     * @param token  token
     * @param userId userId
     */
    @GET("tnpm-system/sys/user/cancelUser")
    Observable<BaseResponse<String>> cancelUser(@Header("X-Auth0-Token") String token,
                                         @Query("userId") String userId);



    /**
     * 获取行业树结构
     */
    @GET("tnpm-system/sys/industry/listTree")
    Observable<BaseResponse<JsonArray>> listIndustry();

    /**
     * 创建企业
     *
     * @param requestBody requestBody
     */
    @POST("tnpm-system/sys/createCompany/createCompany")
    Observable<BaseResponse<Boolean>> createCompany(@Body RequestBody requestBody);

    /**
     * 申请加入企业
     *
     * @param requestBody requestBody
     */
    @POST("tnpm-system/sys/applyCompany/applyJoin")
    Observable<BaseResponse<String>> applyJoin(@Body RequestBody requestBody);

    /**
     * 加载通讯录树型菜单
     *
     * @param token       token
     * @param requestBody requestBody,该树结构点击需要传递参数。
     */
    @POST("tnpm-system/sys/useTree/loadTreeNode")
    Observable<BaseResponse<String>> loadTreeNode(@Header("X-Auth0-Token") String token, @Body RequestBody requestBody);

    /**
     * 查询签名
     *
     * @param token  token
     * @param userId userId
     */
    @GET("tnpm-bg/signature/loadUserSignature")
    Observable<BaseResponse<List<SignNameBean>>> loadUserSignature(@Header("X-Auth0-Token") String token,
                                                            @Query("userId") int userId);

    /**
     * 修改签名
     *
     * @param token       token
     * @param requestBody 签名参数
     */
    @POST("tnpm-bg/signature/save")
    Observable<BaseResponse<JsonObject>> updateSignature(@Header("X-Auth0-Token") String token,
                                                  @Body RequestBody requestBody);

    /**
     * 删除签名
     *
     * @param token    token
     * @param signName 签名id
     */
    @DELETE("tnpm-bg/signature/delete")
    Observable<BaseResponse<String>> signatureDelete(@Header("X-Auth0-Token") String token,
                                              @Query("ids") int signName);

    /**
     * 获取系统配置信息
     *
     * @param token token
     */
    @GET("tnpm-system/sys/loginbg/getSystemConfig")
    Observable<BaseResponse<SystemConfigBean>> getSystemConfig(@Header("X-Auth0-Token") String token);

    /**
     * 网络测试
     *
     * @param token token
     */
    @GET("tnpm-system/system/test")
    Observable<BaseResponse<String>> networkTest(@Header("X-Auth0-Token") String token);

    //===============================以下接口是从其他模块分出来的==================================

    /**
     * 获取分类树
     *
     * @param token     token
     * @param jsonArray jsonArray
     * @return Observable
     */
    @POST("tnpm-scm/scm/category/list")
    Observable<BaseResponse<CategoryBean>> getCategoryList(@Header("X-Auth0-Token") String token, @Body RequestBody jsonArray);

    /**
     * 获取部门树
     *
     * @param token     token
     * @param jsonArray jsonArray
     * @return Observable
     */
    @POST("tnpm-system/sys/org/offList")
    Observable<BaseResponse<OrgBean>> getOrgList(@Header("X-Auth0-Token") String token, @Body RequestBody jsonArray);

    /**
     * 获取备件列表
     *
     * @param token     token
     * @param jsonArray jsonArray
     * @return Observable
     */
    @POST("tnpm-scm/scm/baseInfo/list")
    Observable<BaseResponse<SparepartBean>> getSparepartsList(@Header("X-Auth0-Token") String token, @Body RequestBody jsonArray);

    /**
     * 获取设施分类树
     *
     * @param token     token
     * @param jsonArray jsonArray
     * @return Observable
     */
    @POST("tnpm-basedata/base/deviceClass/list")
    Observable<BaseResponse<DeviceClassBean>> getDeviceClassList(@Header("X-Auth0-Token") String token, @Body RequestBody jsonArray);

    /**
     * 获取设施树
     *
     * @param token     token
     * @param jsonArray jsonArray
     * @return Observable
     */
    @POST("tnpm-basedata/base/device/list")
    Observable<BaseResponse<DeviceBean>> getDeviceList(@Header("X-Auth0-Token") String token, @Body RequestBody jsonArray);

    /**
     * 设施离线
     *
     * @param token     token
     * @param jsonArray jsonArray
     * @return Observable
     */
    @POST("tnpm-basedata/base/deviceRFIDCard/offList")
    Observable<BaseResponse<DeviceRFIDCardBean>> getDeviceRFIDCardList(@Header("X-Auth0-Token") String token, @Body RequestBody jsonArray);

    /**
     * 获取地点树
     *
     * @param token     token
     * @param jsonArray jsonArray
     * @return Observable
     */
    @POST("tnpm-basedata/base/loca/offList")
    Observable<BaseResponse<LocalLevelBean>> getLocaLevelList(@Header("X-Auth0-Token") String token, @Body RequestBody jsonArray);

    /**
     * 获取部位信息
     *
     * @param token     token
     * @param jsonArray jsonArray
     * @return Observable
     */
    @POST("tnpm-basedata/base/parts/offList")
    Observable<BaseResponse<PartBean>> getPartLists(@Header("X-Auth0-Token") String token, @Body RequestBody jsonArray);


    //队列信息
    /**
     * 获取队列列表
     *
     * @param token token
     */
    @POST("tnpm-msg-center/msg/msgGroup/listMsgGroup")
    Observable<BaseResponse<List<MessageGroup>>> getMessageList(@Header("X-Auth0-Token") String token);


    /**
     * Has the same shape as getMessageList above: a POST with only the token header and no body,
     * returning a list of MessageGroup. It is sent to listGroup instead of listMsgGroup.
     */
    @POST("tnpm-msg-center/msg/msgGroup/listGroup")
    Observable<BaseResponse<List<MessageGroup>>> getAllMsgList(@Header("X-Auth0-Token") String token);

    /**
     * 队列订阅和取消
     */
    @POST("tnpm-msg-center/msg/msgGroupSubscribe/subscribe")
    Observable<BaseResponse<String>> subscribeMessage(@Header("X-Auth0-Token") String token,
                                                           @Query("groupId") String groupId,
                                                           @Query("on") String on);

    /**
     * 更新移动端版本信息
     */
    @GET("tnpm-system/sys/appVersion/appVersionList")
    Observable<BaseResponse<List<VersionInfoBean>>> updateApk(@Header("X-Auth0-Token") String token);

    /**
     * 移动端启动检查版本升级
     * @param appversion 客户端版本
     * @param webVersion web静态资源版本
     */
    @GET("tnpm-system/sys/appVersion/getAppVersion")
    Observable<BaseResponse<List<VersionInfoBean>>> checkVersion(@Header("X-Auth0-Token") String token, @Query("appVersion") int appversion, @Query("webVersion") int webVersion);

    /**
     * 下载app 文件流
     *
     * @param token token
     * @return Observable
     */
    @GET
    @Streaming()
    Observable<ResponseBody> downLoadingFile(@Header("X-Auth0-Token") String token, @Header("Range") String contentRange, @Url String url);

    /**
     * 文件上传（Image）
     *
     * @param file file
     * @return Observable
     */
    @Multipart
    @POST("tnpm-bg/upload")
    Observable<BaseResponse<UserPhotoBean>> uploadingFile(@Header("X-Auth0-Token") String token, @Part MultipartBody.Part file);

    /**
     * 文件上传（audio）
     *
     * @param file file
     * @return Observable
     */
    @Multipart
    @POST
    Observable<BaseResponse<String>> uploadingAudioFile(@Header("X-Auth0-Token") String token, @Url String url, @Part MultipartBody.Part file);

    /**
     * 获取设施报警信息
     */
    @GET("tnpm-basedata/spec/specInfo/getWarining")
    Observable<BaseResponse<List<DeviceHintBean>>> getSpecWarining(@Header("X-Auth0-Token") String token);

    /**
     * 获取设施报警数量
     */
    @GET("tnpm-basedata/meter/deviceInfo/getWarining")
    Observable<BaseResponse<List<DeviceHintBean>>> getMeterWarining(@Header("X-Auth0-Token") String token);

    /**
     * 查询离线地点、部位、设备数据
     */
    @GET("tnpm-basedata/base/offLine/listOffLine")
    Observable<BaseResponse<List<UnlineModeBean>>> getListOffLine(@Header("X-Auth0-Token") String token);

    /**
     * 查询所有可领取的保养工单任务
     */
    @GET("tnpm-auma/aumaOrder/findOffOrderList")
    Observable<BaseResponse<List<Map<String, Object>>>> findOffOrderList(@Header("X-Auth0-Token") String token);

    /**
     * 提交巡检单
     */
    @POST("tnpm-check/check/orderExecute/saveOrderExecute")
    Observable<BaseResponse<String>> sumbitPointCheck(@Header("X-Auth0-Token") String token,
                                                @Body RequestBody requestBody);

    /**
     * 保存巡检单
     */
    @POST("tnpm-check/check/orderExecute/saveOrderExecute")
    Observable<BaseResponse<String>> saveOrderExecute(@Header("X-Auth0-Token") String token, @Body RequestBody requestBody);

    /**
     * 查询所有离线盘点任务
     */
    @GET("tnpm-basedata/inventory/task/listTaskOffLine")
    Observable<BaseResponse<List<Map<String, Object>>>> getListTaskOffLine(@Header("X-Auth0-Token") String token);

    /**
     * 更新设施为离线
     */
    @POST("tnpm-basedata/inventory/task/updateDeviceOffLine")
    Observable<BaseResponse<String>> updateDeviceOffLine(@Header("X-Auth0-Token") String token, @Body RequestBody requestBody);

    /**
     * 查询所有已领取但未执行的工单
     */
    @GET("tnpm-check/check/order/listExecuteOffOrder")
    Observable<BaseResponse<List<Map<String, Object>>>> listExecuteOffOrder(@Header("X-Auth0-Token") String token);

    /**
     * 更新离线工单的保养任务明细
     */
    @POST("tnpm-auma/orderExecute/submitOffOrderExecuteDetail")
    Observable<BaseResponse<String>> updateAMOffLine(@Header("X-Auth0-Token") String token, @Body RequestBody requestBody);

    /**
     * 提交离线巡检工单的执行明细
     */
    @POST("tnpm-check/check/orderExecute/submitOffOrderExecuteDetail")
    Observable<BaseResponse<String>> updateSEPOffLine(@Header("X-Auth0-Token") String token, @Body RequestBody requestBody);

    /**
     * 九宫格菜单收藏夹查询
     */
    @GET("tnpm-system/sys/commonlyUsedMenu/findMenu")
    Observable<BaseResponse<List<WorkFavoriteBean>>> findFavoriteMenu(@Header("X-Auth0-Token") String token);

    /**
     * 保存收藏夹
     */
    @POST("tnpm-system/sys/commonlyUsedMenu/addMenu")
    Observable<BaseResponse<WorkFavoriteBean>> addFavoriteMenu(@Header("X-Auth0-Token") String token,
                                                        @Query("menuId") int menuId);

    /**
     * 删除收藏夹
     */
    @DELETE("tnpm-system/sys/commonlyUsedMenu/deleteMenu")
    Observable<BaseResponse<String>> deleteFavoriteMenu(@Header("X-Auth0-Token") String token,
                                                        @Query("menuId") int menuId);

    /**
     * 点击传递menuId参数(web传参数)
     */
    @GET("tnpm-system/sys/commonlyUsedMenu/pashRedis")
    Observable<BaseResponse<String>> clickPashRedis(@Header("X-Auth0-Token") String token,
                                                 @Query("menuId") int menuId);

    /**
     * 菜单检查更新
     */
    @GET("tnpm-system/sys/menu/menuMobileTree")
    Observable<BaseResponse<List<WorkFavoriteBean>>> getMenuMobileTree(@Header("X-Auth0-Token") String token);

    /**
     * 工作台 查询消息未读数量
     */
    @GET("{url}")
    Observable<BaseResponse<Integer>> findUnReadNum(@Header("X-Auth0-Token") String token,
                                             @Path(value = "url", encoded = true) String url);

    /**
     * 添加用户极光注册ID
     */
    @POST("tnpm-msg-center/msg/registrationId/add")
    Observable<Map<String, Object>> addJpushRegId(@Header("X-Auth0-Token") String token, @Body RequestBody requestBody);

    /**
     * 离线-提交设施缺陷
     */
    @POST
    Observable<BaseResponse<String>> submitUnlineData(@Url String url, @Header("X-Auth0-Token") String token, @Body RequestBody requestBody);

    /**
     * 离线-查询离线缺陷下拉选项
     */
    @GET("tnpm-repair/rep/fault/offline/repair/enum/list/get")
    Observable<BaseResponse<List<EnumTypeBean>>> getUnlineEnumType(@Header("X-Auth0-Token") String token);

    /**
     * 离线-查询缺陷报修任务
     */
    @GET
    Observable<BaseResponse<List<Map<String, Object>>>> getUnlineData(@Url String url,
                                                               @Header("X-Auth0-Token") String token);

    /**
     * 百度OCR调用 -获取token
     */
    @POST
    Observable<Map<String, Object>> requestBaiduOcrToken(@Url String url,
                                                  @Query("grant_type") String grant_type,
                                                  @Query("client_id") String client_id,
                                                  @Query("client_secret") String client_secret);

    /**
     * 百度OCR调用 -调取OCR
     * @param token access_token
     * @param requestBody 图片参数
     */
    @POST
    Observable<Map<String, Object>> requestBaiduOcrApi(@Url String url,
                                                @Query("access_token") String token,
                                                @Body RequestBody requestBody);

    /**
     * 上传多图文件
     * @param file file
     * @return Observable
     */
    @Multipart
    @POST("tnpm-bg/uploadMultiFile")
    Observable<BaseResponse<List<UnlineDataFileBackBean>>> uploadMultiFile(@Header("X-Auth0-Token") String token, @Part MultipartBody.Part[] file);
}
