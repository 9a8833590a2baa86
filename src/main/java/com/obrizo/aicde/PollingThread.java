/*
 * Polls a device on a background thread. run never connects, so connect is called before start.
 * Every interval milliseconds each ReadRequest is read through the DeviceLink and the bytes are
 * posted to the link's handler. Connection and polling errors reach the same handler as message
 * -10000 with a text.
 */
package com.obrizo.aicde;

import android.os.Looper;

import com.obrizo.aicde.device.DeviceLink;
import com.obrizo.aicde.comm.core.model.ReadRequest;
import com.obrizo.aicde.util.CrashReporter;

import java.util.List;

public class PollingThread extends Thread {
    /**
     * 轮询间隔
     */
    private int interval = 20000;

    private String url = null;
    private List<ReadRequest> requests = null;

    /**
     * 暂停轮询
     */
    private boolean paused = false;
    /**
     * 停止的标记。
     */
    private volatile boolean stopped = false;

    private DeviceLink link = null;

    public PollingThread(DeviceLink link, String url, List<ReadRequest> requests, int interval) {
        super();
        this.link = link;
        this.interval = interval;
        this.url = url;
        this.requests = requests;
    }

    /**
     * 轮询请求一次数据。
     */
    private void pollOnce() throws Exception {
        if (!paused) {
            for (ReadRequest request : requests) {
                request.status = 0;

                // The message carries request.id as arg1, request.status as arg2 and the response
                // bytes as obj.
                byte[] resp = link.readData(request.id, request.command, request.offset, request.length);
                // 把获取到的数据发送给Handler处理
                link.getHandler().obtainMessage(10002, request.id, request.status, resp).sendToTarget();

            }
        }
    }

    public boolean connect(int connectTimeout, int responseTimeout) {
        try {
            // 建立连接
            String reply = link.connect(url, connectTimeout, responseTimeout);
            // Only the exact reply "#OK" counts as success; any other reply is posted as a failure
            // with the reply text appended.
            if (reply.equals("#OK")) {
                return true;
            } else {
                link.getHandler().obtainMessage(-10000, 0, 0, "连接失败:" + reply).sendToTarget();
            }
        } catch (Exception e) {
            link.getHandler().obtainMessage(-10000, 0, 0, e.getMessage()).sendToTarget();
        }
        return false;
    }

    @Override
    public void run() {
        Looper.prepare();
        while (stopped == false) {
            try {
                // The sleep also comes before the first poll, so the first read happens one
                // interval after start. An interrupt during the sleep throws, which ends the
                // thread through the catch below.
                Thread.sleep(interval);
                pollOnce();
            } catch (Exception e) {
                // 保存错误日志并通知出错，然后停止轮询
                CrashReporter.getInstance().logException(e);
                link.getHandler().obtainMessage(-10000, 0, 0,
                        "异常，数据请求停止：" + e.getMessage()).sendToTarget();
                return;
            }
        }
    }

    /**
     * 停止轮询并关闭连接
     */
    public void shutdown() {

        // stopped is volatile, so run sees it at its next check. Setting it does not cut a sleep
        // short, so pollOnce may run once more on the closed link.
        stopped = true;
        if (link != null) {
            link.close();
        }

    }
}
