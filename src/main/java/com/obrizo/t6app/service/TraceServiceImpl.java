/*
 * Runs a WebSocket client inside a work service and turns each server message into a stored
 * message, an updated message group and an optional notification. startWork reads scheme, host,
 * port, user id and token from preferences, builds the socket URL and hands it to init, which
 * builds a WebStockManager whose listener handles every incoming text. The static wsManager,
 * sDisposable and sShouldStopService let the static stopService and the base class's lifecycle
 * checks reach the live connection. For each message the listener must store it, then update its
 * group, then notify, because the group step fills notiName and item_url that the notification
 * reads.
 */
package com.obrizo.t6app.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;

import com.rendarix.library.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.bean.event.MsgRefreshEvent;
import com.obrizo.t6app.greendao.bean.MessageGroup;
import com.obrizo.t6app.greendao.bean.Msg;
import com.obrizo.t6app.service.base.AbsWorkService;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.NotificationBadgeUtil;
import com.obrizo.t6app.utils.NotificationHelper;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.main.MainViewActivity;
import com.obrizo.t6app.view.message.CompanyAnnounDetailActivity;
import com.obrizo.t6app.view.message.DeviceNotiActivity;
import com.obrizo.t6app.view.work.SecondWebViewActivity;
import com.obrizo.t6app.webstock.WebStockBean;
import com.obrizo.t6app.webstock.WebStockListener;
import com.obrizo.t6app.webstock.WebStockManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;

/**
 * WebSocket的Service
 */

public class TraceServiceImpl extends AbsWorkService {
    //是否 任务完成, 不再需要服务运行?
    public static boolean sShouldStopService;
    /**
     * Set in init to a disposable whose action stops the connection; isWorkRunning treats it as
     * running until it is disposed.
     */
    public static Disposable sDisposable;
    private String userId;
    /**
     * notifId and requestCode are both incremented before each notification, so the first one
     * after service creation gets id 1 and request code 1, and later ones never reuse an earlier
     * id.
     */
    private  int notifId =0;
    private  int requestCode=0 ;
    /**
     * Badge count, reset to 0 in init and pre-incremented per notification.
     */
    private int msgNum=0;
    /**
     * Filled by setLastUnReadNum from the matching message group; if no group is found they keep
     * the previous message's values.
     */
    private String notiName,item_url;
    /**
     * Static so the static stopService can stop the connection.
     */
    public static WebStockManager wsManager = null;
    /**
     * Holds the last parsed message; initNotif reads this field rather than taking it as a
     * parameter.
     */
    private WebStockBean webStockBean;
    /**
     * Stops the socket and sets status -1, then sets the flag that shouldStopService returns,
     * disposes the running work and cancels the job, alarm and subscription.
     */
    public static void stopService() {
        if (wsManager != null) {
            wsManager.stopConnect();
            wsManager.setStatus(-1);
        }
        App.logger.log("websocket断开连接");
        sShouldStopService = true;
        if (sDisposable != null) sDisposable.dispose();
        //取消 Job / Alarm / Subscription
        cancelJobAlarmSub();
    }

    private void addDataToMsg(WebStockBean webStockBean, final String userId) {
        //消息存数据库
        Msg msg = new Msg();
        msg.setId(webStockBean.getInfoId());
        msg.setCode(webStockBean.getCode());
        msg.setMsg(webStockBean.getMsg());
        msg.setAppUrl(webStockBean.getAppUrl());
        msg.setName(webStockBean .getName());
        // Integer.parseInt throws NumberFormatException when the stored user id is null or not
        // numeric.
        msg.setUserId(Integer.parseInt(userId));
        msg.setUnReadType(0);
        // Creation time is the moment of receipt on the device, in epoch milliseconds.
        msg.setCreateDate(System.currentTimeMillis());
        App.daoUtils.insertSignMsgData(msg);
    }
    private void initNotif(String jsonMsg,
                           NotificationHelper notificationHelper) {
        // The saved address and token are appended to the web page URL further down.
        String ip =PreferenceUtils.getStringPreference(App.appContext,"ipAddress");
        String token = PreferenceUtils.getStringPreference(App.appContext, "token");

            notifId= notifId+1;
        requestCode = requestCode+1;
        String item = webStockBean.getCode();
        String name = webStockBean.getName();
        String content ;
        Intent intent = null;
        String fakta="";
        // For NOTICE the text comes from the "content" key of the JSON inside msg; for every other
        // code it comes from the "msg" key of the whole raw frame.
        if (webStockBean.getCode().equals("NOTICE")) {
            Map<String, String> map = JsonUtils.fromJson(webStockBean.getMsg(), Map.class);
             content =map.get("content");
        }else{
            Map<String, String> map = JsonUtils.fromJson(jsonMsg, Map.class);
            content = map.get("msg");
        }
        // Chooses the screen by code: NOTICE opens the announcement detail, SPEC and METER open
        // device notices with type 1 and 0 respectively.
        if (webStockBean.getCode().equals("NOTICE")) {
            intent = new Intent(this,  CompanyAnnounDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("title", name);
            intent.putExtra("content", content);
        }else if (webStockBean.getCode().equals("SPEC")) {
            intent = new Intent(this, DeviceNotiActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("type", 1);
        } else if (webStockBean.getCode().equals("METER")) {
            intent = new Intent(this, DeviceNotiActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("type", 0);
        } else {
            if (TextUtils.isEmpty(item_url)) {
                intent = new Intent(this, MainViewActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                intent = new Intent(this, SecondWebViewActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("url", item_url  + "?token=" + token + "&api=" + ip);
            }
        }
    intent.putExtra("nitifi", 1);
        intent.putExtra("code", item);
        intent.putExtra("msgId", webStockBean.getInfoId());
        // FLAG_CANCEL_CURRENT together with a new request code each time keeps every
        // notification's PendingIntent and extras separate.
        PendingIntent pit = PendingIntent.getActivity(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Concatenating with "" turns a null content into the text "null"; Html.fromHtml then
        // strips any markup.
        notificationHelper.buildNotification(notifId, pit, R.drawable.notify_mipmap, R.drawable.notify_mipmap, fakta, notiName, name, Html.fromHtml(content + "").toString(), 1, true, true, true);
          NotificationBadgeUtil.setBadgeCount(notificationHelper.getNotification(), getApplicationContext(), ++msgNum);
        notificationHelper.showNotification(notifId);

    }

    /**
     * Looks up the group for this user and code; when none exists nothing is written and notiName
     * and item_url stay unchanged.
     */
    private void setLastUnReadNum(WebStockBean webStockBean, final String userId) {
        MessageGroup messageGroup =  App.daoUtils.querySignMessageGroup(Integer.parseInt(userId),webStockBean.getCode());
        if (messageGroup != null) {
            if (messageGroup.getCode().equals("NOTICE")){
               // For NOTICE the group's last message is the "name" field of the JSON in msg; other
               // codes store the raw msg, with null or empty stored as "".
               Map<String,String> map= JsonUtils.fromJson(webStockBean.getMsg(),Map.class);
               messageGroup.setLastMsg(TextUtils.isEmpty((String) map.get("name"))?"":(String) map.get("name"));
            }else {
                messageGroup.setLastMsg(TextUtils.isEmpty(webStockBean.getMsg())?"":webStockBean .getMsg());
            }
            notiName = messageGroup.getName();
            item_url = messageGroup.getUrl();
            //查询数据库消息数目
            List<Msg> list =  App.daoUtils.queryMoreUnReadData(webStockBean.getCode(), userId);
            if (null == list){
                messageGroup.setLastNum(0);
            }else {
                int  num = list.size();
                messageGroup.setLastNum(num);
            }
            App.daoUtils.updateMessageGroup(messageGroup);
        }

    }

    @Override
    public IBinder onBind(Intent intent, Void v) {
        return null;
    }

    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return sShouldStopService;
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {
        CommonUtil cu= new CommonUtil();
        String scheme = PreferenceUtils.getStringPreference(App.appContext,"scheme");
        String ip = PreferenceUtils.getStringPreference(App.appContext,"ip");
        String ipport = PreferenceUtils.getStringPreference(App.appContext,"ipport");
          userId = PreferenceUtils.getStringPreference(App.appContext,"userid");
        String httpscheme = "ws://";
        if (Objects.equals("https://", scheme)){
            httpscheme = "wss://";
        }
        String url = httpscheme+(TextUtils.isEmpty(ip)? cu.getServerIp(App.getFirmCode()):ip)+":"+
                (TextUtils.isEmpty(ipport)? cu.getServerPort(App.getFirmCode()):ipport)+
                "/message/websocket/";
          String token  = PreferenceUtils.getStringPreference(App.appContext,"token");
          // Notification channel and group used for every message notification.
          NotificationHelper notificationHelper = cu.createNotificationHelper(App.appContext, "T6_message",
                  "message","T6_message_group","message");
        App.logger.log("连接webstocket地址："+url);
        init(notificationHelper,url+token,userId);
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        App.logger.log("开始停止服务");
        stopService();
    }

    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        //若还没有取消订阅, 说明任务仍在运行.
        return sDisposable != null && !sDisposable.isDisposed();
    }

    @Override
    public void onServiceKilled(Intent rootIntent) {
        App.logger.log("服务被杀死");
    }

    /**
     * 初始化websocket连接
     *
     * @param url 链接地址
     */
    public WebStockManager init(final NotificationHelper notificationHelper, String url, final String userId) {
        // Each new connection restarts the badge count from zero.
        msgNum =0;
        WebStockManager.Builder build = new WebStockManager.Builder(getApplicationContext());
        OkHttpClient.Builder httpClient;
                httpClient = new OkHttpClient().newBuilder();
        // A 15-second ping keeps the socket alive and lets OkHttp notice a dropped connection.
        httpClient.pingInterval(15, TimeUnit.SECONDS);
        httpClient.retryOnConnectionFailure(true);
        build.setClient(httpClient.build());
        //设置是否自动连接
        build.setAutoConnect(true);
        //设置websocket 地址
        build.setWsUrl(url);
        build.setListener(new WebStockListener() {
            @Override
            public void colsed(WebSocket webSocket, int code, String reason) {
                //客户端socket请求后台关闭
                App.logger.log(getResources().getString(R.string.colesed)+code+getResources().getString(R.string.reason)+ reason);
            }

            @Override
            public void colseing(WebSocket webSocket, int code, String reason) {
                //与服务器建立关闭状态
                App.logger.log(getResources().getString(R.string.colseing)+code+getResources().getString(R.string.reason)+ reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                //连接失败的回调
                App.logger.log(getResources().getString(R.string.conserr)+t.getMessage());

            }

            @Override
            public void textMessage(WebSocket webSocket, String text) {
                //接收到消息
                App.logger.log("收到wsb后台消息内容：" + text);
                if (TextUtils.isEmpty(text))
                    return;
               // Replaces the shared field, so initNotif and the other steps below all work on
               // this message.
               webStockBean = new Gson().fromJson(text,new TypeToken<WebStockBean>() {}.getType());
                if (webStockBean==null){
                    App.logger.log("收到wsb后台消息内容：" + text);
                    return;
                }
                // Code "401" stops the connection; the message is neither acknowledged nor stored.
                if (webStockBean.getCode().equals("401")) {
                    if (wsManager != null) {
                        wsManager.stopConnect();
                    }
                } else {
                    //判断是否成功
                    App.logger.log("收到后台消息!");
                    // Acknowledges receipt by sending the info id back as text; a failed send is
                    // only logged and processing continues.
                    boolean sent = wsManager.sendMessage(String.valueOf(webStockBean.getInfoId()));
                    if (sent) {
                        App.logger.log("成功发送消息信息返回给后台");
                    } else {
                        App.logger.log("失败发送消息信息返回给后台");
                    }
                    //存数据库及初始化通知栏消息
                        addDataToMsg(webStockBean, userId);
                        setLastUnReadNum(webStockBean, userId);
                        // Messages already pushed offline are stored but not notified again.
                        if (!webStockBean.isHadOfflinePushed()) {
                            initNotif(text, notificationHelper);
                        }
                        // The refresh event is posted only while the app is in the foreground.
                        if (CommonUtil.isAppInForeground(getApplicationContext())) {
                            EventBus.getDefault().post(new MsgRefreshEvent("msgRefresh",webStockBean.getCode()));
                        }
                    }
                }
        });
        wsManager = build.build();
        // The running work: disposing stops this connection, and isWorkRunning reads it.
        sDisposable = Disposables.fromAction(wsManager::stopConnect);
        // Status 0 is set after the connection starts; stopService later sets -1.
        wsManager.startConnect();
        wsManager.setStatus(0);
        return wsManager;
    }
}
