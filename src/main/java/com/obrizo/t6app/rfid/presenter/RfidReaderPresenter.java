/*
 * Drives a UHF RFID reader for a view and reports results back to it. initReader initializes the
 * module on an io thread, sets power 21 and toasts the outcome. startLoopReadTag and
 * stopLoopReadTag move an atomic status through STOPPED, STARTING, STARTED, STOPPING and back to
 * STOPPED, so only one start or stop runs at a time. While the loop is started, a one-second
 * interval on io threads polls the reader buffer and posts each non-empty EPC to the view on the
 * main thread. Status updates go through showStatus, which pairs the operation text with the
 * module's connection state.
 */
package com.obrizo.t6app.rfid.presenter;

import android.util.Log;
import android.util.TimingLogger;

import com.obrizo.t6app.App;
import com.obrizo.t6app.mvp.BasePresenter;
import com.obrizo.t6app.utils.ThreadPoolUtils;
import com.rscja.deviceapi.RFIDWithUHFUART;
import com.rscja.deviceapi.interfaces.ConnectionStatus;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import rx.subscriptions.CompositeSubscription;

public class RfidReaderPresenter extends BasePresenter implements RfidReaderControl{

    /** 循环读卡定时任务的订阅 */
    protected CompositeSubscription readTimerSubscriptions = new CompositeSubscription();

    /**
     * Kept alongside the base presenter's copy so callbacks can call the RFID-specific view
     * methods.
     */
    private final RfidReaderView view;
    /**
     * Atomic because start and stop requests come from the caller's thread while completions
     * happen on pool threads; compareAndSet gates every transition except the final ones back to
     * STOPPED or to STARTED.
     */
    private final AtomicReference<RfidLoopingStatus> loopingStatus = new AtomicReference<>(RfidLoopingStatus.STOPPED);

    public RfidReaderPresenter(RfidReaderView view) {
        super(view);
        this.view = view;
    }


    /**
     * Maps the module's connection state to a display label. Any other state, or an exception from
     * the reader, yields an empty string. It is called at delivery time inside showStatus, so it
     * reflects the state when the view updates, not when the status was posted.
     */
    private String getStatusText() {
        try {
            RFIDWithUHFUART uhfReader = RFIDWithUHFUART.getInstance();
            ConnectionStatus status = uhfReader.getConnectStatus();
            if (status == ConnectionStatus.CONNECTED) {
                return "已初始化";
            } else if (status == ConnectionStatus.DISCONNECTED) {
                return "未初始化";
            } else if (status == ConnectionStatus.CONNECTING) {
                return "初始化中";
            }
        } catch (Exception e) {
            Log.e("RfidPresenter", e.getMessage(), e);
        }
        return "";
    }


    @Override
    public void stopLoopReadTag() {
        try {
            // Only STARTED can move to STOPPING; a call while STOPPED, STARTING or already
            // STOPPING is logged and ignored.
            if (!loopingStatus.compareAndSet(RfidLoopingStatus.STARTED, RfidLoopingStatus.STOPPING)) {
                Log.e("RfidPresenter", "not started, cannot stop");
                return;
            }
            showStatus("停止中");

            // Unsubscribing the polling timer first means no new readTagFromBuffer ticks are
            // scheduled while the inventory is being stopped.
            readTimerSubscriptions.clear();

            final RFIDWithUHFUART uhfReader = RFIDWithUHFUART.getInstance();
            // The status stays STOPPING until finishStop's pool task sets it back to STOPPED.
            finishStop(uhfReader);
        } catch (Exception e) {
            Log.e("RfidPresenter", e.getMessage());
        }
    }


    @Override
    public void clearSubscriptions() {
        readTimerSubscriptions.clear();
        ThreadPoolUtils.execute(() -> {
            try {

                TimingLogger logger = new TimingLogger("RfidPresenter", "free");
                //释放模块
                Log.i("RfidPresenter", "free result:" + RFIDWithUHFUART.getInstance().free());
                logger.addSplit("RFIDWithUHFUART free end");
                logger.dumpToLog();
            } catch (Exception e) {
                Log.e("RfidPresenter", e.getMessage(), e);
            }

        });
        super.clearSubscriptions();
    }

    /**
     * 初始化UHF模块
     */
    public void initReader(){

        TimingLogger logger = new TimingLogger("RfidPresenter", "initUHF");
        // Emits exactly one Boolean, true only when init() succeeded and power was set, then
        // completes. The work runs on an io thread and the result is delivered on the main thread.
        rx.Subscription s = rx.Observable.<Boolean>unsafeCreate((rx.Subscriber<? super Boolean> subscriber) -> {
            TimingLogger logger_inner = new TimingLogger("RfidPresenter", "initUHF");
            try {
                logger_inner.addSplit("RFIDWithUHFUART.getInstance begin");
                RFIDWithUHFUART uhfReader = RFIDWithUHFUART.getInstance();
                logger_inner.addSplit("RFIDWithUHFUART.getInstance() end");
                boolean result = uhfReader.init();
                logger_inner.addSplit("uhfReader.init end");
                if (result) {
                    // Power is only set after a successful init; a failed init emits false without
                    // touching it.
                    uhfReader.setPower(21);
                    logger_inner.addSplit("uhfReader.setPower(21) end");
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
                subscriber.onCompleted();
            }
            // This inner logger times the io-thread steps. The outer logger only measures building
            // and subscribing the chain, because subscribe returns as soon as the work is
            // scheduled.
            logger_inner.dumpToLog();
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Boolean result) -> {
                    String resultStr;
                    if (result) {
                        resultStr = "UNF初始化成功!";
                    } else {
                        resultStr = "UNF初始化失败!";
                    }
                    App.logger.info(resultStr);
                    view.toastWhenFinished(resultStr);
                }, (Throwable error) -> {
                    App.logger.error("epc初始化失败！", error);
                    Log.e("RfidPresenter", error.getMessage(), error);
                });
        logger.addSplit("Observable.<Boolean>unsafeCreate end");
        // Registered with the base subscriptions so clearSubscriptions can cancel a pending result
        // delivery.
        subscriptions.add(s);
        logger.dumpToLog();

    }

    private void finishStop(RFIDWithUHFUART uhfReader) {
        // Runs stopInventory on a pool thread. The status is set to STOPPED whether the stop
        // succeeded or failed, so a failed stop still allows a later start.
        ThreadPoolUtils.execute(() -> {
            TimingLogger logger = new TimingLogger("RfidPresenter", "stopLoopReadTag");
            if (uhfReader.stopInventory()) {
                showStatus("停止成功");
                Log.i("RfidPresenter", "stop success");
            } else {
                Log.e("RfidPresenter", "stop failed");
                showStatus("停止失败");
            }
            logger.dumpToLog();
            loopingStatus.set(RfidLoopingStatus.STOPPED);
        });
    }

    /**
     * Called from the io polling thread; hops to the main thread before touching the view. Each
     * EPC adds one more entry to the base subscriptions.
     */
    private void publishEpc(String epc) {
        subscriptions.add(rx.Observable.just(epc)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<String>) event -> {
                    view.showEpc(epc);
                }));
    }


    /**
     * 显示当前操作和状态
     * @param status 状态
     */
    public void showStatus(String status) {
        // May be called from pool or io threads; observeOn main thread ensures displayStatus
        // always runs on the UI thread.
        subscriptions.add(rx.Observable.just(status)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<String>) event -> {
                    view.displayStatus(getStatusText(), status);
                }));
    }


    @Override
    public void startLoopReadTag() {
        final TimingLogger timer = new TimingLogger("RfidPresenter", "startLoopReadTag");
        try {
            // Only STOPPED can move to STARTING; any other state is logged and the request is
            // dropped.
            if (!loopingStatus.compareAndSet(RfidLoopingStatus.STOPPED, RfidLoopingStatus.STARTING)) {
                Log.e("RfidPresenter", "not stopped ,cannot start!");
                return;
            }
            showStatus("启动中");

            //start
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Starting the inventory happens on a pool thread so the caller returns
                        // immediately.
                        RFIDWithUHFUART uhfReader = RFIDWithUHFUART.getInstance();
                        // On success, any leftover timer is cleared before a new one is created,
                        // so at most one polling loop belongs to this presenter.
                        if (uhfReader.startInventoryTag()) {
                            //每秒从缓存读取一次标签
                            readTimerSubscriptions.clear();
                            timer.addSplit("timeAllSubscription clear");

                            // interval(0, 1, SECONDS) ticks immediately and then every second (0,
                            // 1, 2, …). onBackpressureDrop discards ticks that arrive while the io
                            // consumer is still busy in readTagFromBuffer, instead of queueing
                            // them.
                            rx.Subscription timeSubscription =  rx.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                                    .onBackpressureDrop()
                                    .subscribeOn(rx.schedulers.Schedulers.io())
                                    .observeOn(rx.schedulers.Schedulers.io())
                                    .subscribe(new rx.Subscriber<Long>() {

                                        @Override
                                        public void onNext(Long event) {
                                            try {
                                                // One call per tick, so this loop publishes at most
                                                // one tag per second; a null result means the buffer
                                                // had no tag.
                                                com.rscja.deviceapi.entity.UHFTAGInfo tagInfo = uhfReader.readTagFromBuffer();
                                                if(tagInfo != null){
                                                    String strEPC = tagInfo.getEPC();
                                                    // A tag with a null or empty EPC is logged as a
                                                    // failed read and not published.
                                                    if (strEPC != null && strEPC.length() > 0) {
                                                        Log.i("RfidPresenter", "读取卡号：" + strEPC);
                                                        publishEpc(strEPC);
                                                    } else {
                                                        Log.e("RfidPresenter", "读取卡号失败！");
                                                    }
                                                }else{
                                                    Log.i("RfidPresenter", "感应不到周围有卡!");
                                                }
                                            } catch (Exception e) {
                                                // Catching here keeps the interval alive; an
                                                // exception escaping onNext would end the
                                                // subscription and stop polling.
                                                Log.e("RfidPresenter", e.getMessage(), e);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Log.e("RfidPresenter", e.getMessage(), e);
                                        }

                                        @Override
                                        public void onCompleted() {

                                        }
                                    });
                            // The timer is registered before the status becomes STARTED, so any
                            // stop that wins the STARTED→STOPPING swap will find it to clear.
                            readTimerSubscriptions.add(timeSubscription);
                            loopingStatus.set(RfidLoopingStatus.STARTED);
                            showStatus("启动成功");
                            Log.i("RfidPresenter", "start success");
                        } else {
                            Log.e("RfidPresenter", "start failed");
                            showStatus("启动失败");
                        }
                    }  catch (Exception e) {
                        Log.e("RfidPresenter", e.getMessage());
                    }
                    // A start that failed or threw leaves the reader stopped
                    loopingStatus.compareAndSet(RfidLoopingStatus.STARTING, RfidLoopingStatus.STOPPED);
                }
            });
            // This split only measures dispatching the task, since run() executes asynchronously.
            timer.addSplit("add timerSubscription end");
        } catch (Exception e) {
            Log.e("RfidPresenter", e.getMessage(), e);
        }
        timer.dumpToLog();
    }



}
