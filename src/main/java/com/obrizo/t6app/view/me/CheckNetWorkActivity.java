/*
 * Runs a network diagnosis screen: it shows the network name, then pings two hosts on two
 * background threads. Each thread streams its ping output and a strength verdict into its own
 * TextViews. The inner thread pings the saved "ip" preference or a host taken from the firm code;
 * the outer thread pings a host from a string resource. Both use runPing, whose type argument (0
 * inner, 1 outer) selects the view and the loss-rate field, which the thread reads once runPing
 * returns. onDestroy interrupts both threads.
 */
package com.obrizo.t6app.view.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.NetworkUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CheckNetWorkActivity extends BaseToolBarAty {

    @BindView(R.id.netdiagnosis_net_type)
    TextView netType;

    @BindView(R.id.netdiagnosis_net_intensity)
    TextView netIntensity;

    @BindView(R.id.netdiagnosis_net_connect_time)
    TextView netConnectTime;

    @BindView(R.id.netdiagnosis_out_net_connect_time)
    TextView outConnectTime;

    @BindView(R.id.netdiagnosis_out_net_intensity)
    TextView outNetIntensity;

    /**
     * Packet-loss text such as "0%" or "100%", written by a ping thread in runPing and read later
     * on the UI thread. It stays empty if no summary line was parsed, and the verdicts then treat
     * it as neither 0% nor 100%.
     */
    private String innerLossRate = "";
    private String outerLossRate = "";

    /**
     * Kept in fields so onDestroy can interrupt both threads.
     */
    private Thread innerPingThread;

    private Thread outerPingThread;

    /**
     * Saved inner ping target. When empty, the firm-code host is used both to start the ping and
     * to label reply lines in runPing.
     */
    private String ipAddress="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_diagnosis;
    }

    @Override
    protected String getHeaderTitle() {
        return getResources().getString(R.string.netdiagnosis_title);
    }

    @Override
    protected void onViewReady(boolean isLoadFromLocal) {
        super.onViewReady(true);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        netType.setText(getResources().getString(R.string.home_net_type) + NetworkUtils.getNetworkName(activity));

        // The inner target is the saved "ip" preference. If that is empty, it is the default
        // server host of the firm code (the part after its last '=').
        ipAddress = PreferenceUtils.getStringPreference(activity, "ip");
        innerPingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Views may only be changed on the main thread, so every text update from this
                // worker goes through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        netIntensity.setText(getResources().getString(R.string.netdiagnosis_net_intensity) + getResources().getString(R.string.netdiagnosis_net_intensity_dignosing));
                    }
                });
                // Blocks this worker until ping ends or fails; true means the whole output was
                // read.
                boolean isIntegrate = runPing(0, TextUtils.isEmpty(ipAddress) ? extractLastValue(getServerHost(App.getFirmCode())) : ipAddress);
                if (isIntegrate) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After a completed run the verdict is no network at exactly "100%",
                            // strong at exactly "0%", and normal for anything else, including
                            // "50%" or an empty rate.
                            if (!TextUtils.isEmpty(innerLossRate) && innerLossRate.equals("100%")) {
                                netIntensity.setText(getResources().getString(R.string.netdiagnosis_net_intensity) + getResources().getString(R.string.netdiagnosis_net_intensity_not_network));
                            } else if (!TextUtils.isEmpty(innerLossRate) && innerLossRate.equals("0%")) {
                                netIntensity.setText(getResources().getString(R.string.netdiagnosis_net_intensity) + getResources().getString(R.string.netdiagnosis_net_intensity_strong));
                            } else {
                                netIntensity.setText(getResources().getString(R.string.netdiagnosis_net_intensity) + getResources().getString(R.string.netdiagnosis_net_intensity_normal));
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After an IO error or an interrupt, only "100%" gives no network;
                            // anything else, including a rate never parsed, shows normal.
                            if (!TextUtils.isEmpty(innerLossRate) && innerLossRate.equals("100%")) {
                                netIntensity.setText(getResources().getString(R.string.netdiagnosis_net_intensity) + getResources().getString(R.string.netdiagnosis_net_intensity_not_network));
                            } else {
                                netIntensity.setText(getResources().getString(R.string.netdiagnosis_net_intensity) + getResources().getString(R.string.netdiagnosis_net_intensity_normal));
                            }
                        }
                    });
                }
            }
        });

        outerPingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        outNetIntensity.setText(getResources().getString(R.string.netdiagnosis_net_intensity) + getResources().getString(R.string.netdiagnosis_net_intensity_dignosing));
                    }
                });
                // Type 1 makes runPing write outerLossRate and the outConnectTime view.
                boolean isIntegrate = runPing(1, getResources().getString(R.string.baidu_url));
                if (isIntegrate) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(outerLossRate) && outerLossRate.equals("100%")) {
                                outNetIntensity.setText(getResources().getString(R.string.netdiagnosis_net_intensity) + getResources().getString(R.string.netdiagnosis_net_intensity_not_network));
                            } else if (!TextUtils.isEmpty(outerLossRate) && outerLossRate.equals("0%")) {
                                outNetIntensity.setText(getResources().getString(R.string.netdiagnosis_net_intensity) + getResources().getString(R.string.netdiagnosis_net_intensity_strong));
                            } else {
                                outNetIntensity.setText(getResources().getString(R.string.netdiagnosis_net_intensity) + getResources().getString(R.string.netdiagnosis_net_intensity_normal));
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(outerLossRate) && outerLossRate.equals("100%")) {
                                outNetIntensity.setText(getResources().getString(R.string.netdiagnosis_net_intensity) + getResources().getString(R.string.netdiagnosis_net_intensity_not_network));
                            } else {
                                outNetIntensity.setText(getResources().getString(R.string.netdiagnosis_net_intensity) + getResources().getString(R.string.netdiagnosis_net_intensity_normal));
                            }
                        }
                    });
                }

            }
        });

        // The two threads start together and run independently, each updating only its own views
        // and loss-rate field.
        innerPingThread.start();
        outerPingThread.start();
    }

    /**
     * Returns the text after the last '=', for example "a=b=host" gives "host". A string with no
     * '=' is returned whole, and a trailing '=' is skipped because split drops trailing empty
     * parts, so "a=b=" gives "b". Also applied to ping reply lines, where "...time=12.3 ms" gives
     * "12.3 ms".
     */
    private String extractLastValue(String firmCode) {
        String[] arr = firmCode.split("=");
        return arr[arr.length - 1];
    }

    @Override
    protected void onDestroy() {
        // An interrupt makes the next Thread.sleep or waitFor in runPing throw
        // InterruptedException, so runPing returns false and its finally block destroys the ping
        // process.
        super.onDestroy();
        if(innerPingThread!=null){
            innerPingThread.interrupt();
        }
        if(outerPingThread!=null){
            outerPingThread.interrupt();
        }
    }

    @OnClick({R.id.toolbar_back})
    public void clickView(View view) {
        if (!CommonUtil.isClickAllowed()){
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    /**
     * Reads ping output line by line. Each line is relabeled, appended to a buffer, and the whole
     * buffer is posted to the inner or outer connection view, with a 500 ms pause after each line.
     * Returns true once the process has exited after its output was read, and false on IOException
     * or interrupt; the reader and the process are released in both cases.
     */
    private boolean runPing(final int type, String ip) {
        Process p = null;
        BufferedReader reader = null;
        try {
            //实现ping命令
            p = Runtime.getRuntime().exec("/system/bin/ping -c 6 " + ip);
            reader =
                    new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = "";
            final StringBuffer output = new StringBuffer();
            while ((line = reader.readLine()) != null) {
                // Only the summary line that contains the loss marker is relabeled and parsed;
                // type decides which rate field gets the result.
                if (line.contains(getResources().getString(R.string.netdiagnosis_ping_loss_re))) {
                    line = line.replace("packets transmitted", getResources().getString(R.string.netdiagnosis_ping_transmitted));
                    line = line.replace("received", getResources().getString(R.string.netdiagnosis_ping_received));
                    line = line.replace("packet loss", getResources().getString(R.string.netdiagnosis_ping_loss));
                    line = line.replace("time", getResources().getString(R.string.netdiagnosis_ping_time));
                    if (type == 0) {
                        innerLossRate = parseLossRate(line);
                    } else {
                        outerLossRate = parseLossRate(line);
                    }
                }
                // Relabels the round-trip statistics line.
                if (line.contains("rtt")) {
                    line = line.replace("rtt", getResources().getString(R.string.netdiagnosis_ping_rtt));
                    line = line.replace("min/avg/max/mdev", getResources().getString(R.string.netdiagnosis_ping_min_avg_max_mdev));
                }
                // Reply lines are condensed to a label, the host and the value after the last '='.
                // For type 0 the host is chosen by the same fallback used to start the ping.
                if (line.contains(getResources().getString(R.string.netdiagnosis_ping_ms_re))) {
                    if (type == 0) {
                        output.append(getResources().getString(R.string.netdiagnosis_ping_response) + (TextUtils.isEmpty(ipAddress) ? extractLastValue(getServerHost(App.getFirmCode())) : ipAddress) + getResources().getString(R.string.netdiagnosis_ping_ms) + extractLastValue(line) + "\r\n");
                    } else {
                        output.append(getResources().getString(R.string.netdiagnosis_ping_resposne_second) + extractLastValue(line) + "\r\n");
                    }
                } else {
                    output.append(line + "\r\n");
                }


                // Posts the buffer as it stands after each line so the view fills in while ping
                // runs. The buffer is final so the posted runnables can share it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 0) {
                            netConnectTime.setText(output);
                        } else {
                            outConnectTime.setText(output);
                        }
                    }
                });
                // Paces the updates, and is the point where an interrupt from onDestroy ends the
                // loop.
                Thread.sleep(500);
            }
            // The exit code is not read, so true means the output was read to the end, not that
            // the host answered.
            p.waitFor();
        } catch (IOException e) {
            App.logger.error(getResources().getString(R.string.netdiagnosis_ping_error) + e.getMessage());
            return false;
        } catch (InterruptedException e) {
            App.logger.error(getResources().getString(R.string.netdiagnosis_ping_interrupted) + e.getMessage());
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if (p != null) {
                p.destroy();
            }
        }

        return true;
    }

    // Takes the packet-loss percentage from the first comma-separated part of the ping summary line
    // that holds a '%', falling back to the third part
    private String parseLossRate(String line) {
        // For a summary shaped like "6 packets transmitted, 6 received, 0% packet loss, time
        // 5005ms", the third part " 0% packet loss" splits on spaces into "", "0%", …, and index 1
        // is "0%". The space after each comma is why index 1 is used. lines[2] is read before the
        // loop, so the line needs at least three parts.
        String lines[] = line.split(",");
        String count = lines[2].split(" ")[1];
        for (String part : lines) {
            if (part.contains("%")) {
                count = part.split(" ")[1];
                break;
            }
        }
        return count;
    }
}
