/*
 * Test screen for a Bluetooth measuring device. It shows the first stored device's name and state.
 * Button presses read vibration, temperature or speed values from BluetoothMeasurer and list them,
 * newest first. It also turns the battery reading into a percentage. RefreshPageBean events mark
 * disconnection, and then the connected flag blocks further reads. That flag only ever changes
 * from true to false in this class, so reconnecting needs a new activity.
 */
package com.obrizo.t6app.view.me.test;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.DateUtils;
import com.rendarix.library.DisplayUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.bean.RefreshPageBean;
import com.obrizo.t6app.customer.FullyLinearLayoutManager;
import com.obrizo.t6app.greendao.bean.BluetoothFoundDevice;
import com.obrizo.t6app.utils.BluetoothMeasurer;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.LoadingDialogUtil;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.me.adapter.TestBluetoothAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothDeviceTestActivity extends BaseToolBarAty {

    @Override
    protected int getLayoutId() {
        return R.layout.aty_bluetooth_device_test;
    }

    @Override
    protected String getHeaderTitle() {
        return "点检仪测试";
    }
    @BindView(R.id.test_device_name)
    TextView testDeviceName;
    @BindView(R.id.test_device_status)
    TextView testDeviceStatus;
    @BindView(R.id.test_vibrate_btn)
    Button testVibrateBtn;
    @BindView(R.id.test_tem_btn)
    Button testTemBtn;
    @BindView(R.id.test_rpm_btn)
    Button testRpmBtn;
    @BindView(R.id.recycler_test)
    EasyRecyclerView recyclerTest;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.temp_txt)
    TextView tempTxt;

    /**
     * Replaced in onInitData by the stored query result. Only element 0 is ever read or updated.
     */
    private List<BluetoothFoundDevice> bluetoothDevices;
    private TestBluetoothAdapter adapter;
    private List<String> resultList;
    /**
     * One buffer is reused for every entry, so it is emptied at the start of each appendResult
     * call.
     */
    private StringBuffer resultBuffer = new StringBuffer();
    @BindView(R.id.test_result_tv)
    TextView  testResultTv;
    private boolean connected =true; //判断点检仪是否处于连接状态,初始为连接。
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        System.currentTimeMillis();
        bluetoothDevices = new ArrayList<>();
        resultList = new ArrayList<>();
        bluetoothDevices = App.daoUtils.queryBluetoothDeviceAll();
        testResultTv.setText("测试结果");
        // A null or empty query leaves the name and status views with their layout text.
        if(bluetoothDevices!=null&&bluetoothDevices.size()>0){
            testDeviceName.setText(bluetoothDevices.get(0).getName());
            //如果点检仪处于未连接则显示未连接
            if(bluetoothDevices.get(0).getBondState()== 10001){
                testDeviceStatus.setText("已连接");
            }else {
                testDeviceStatus.setText("未连接");
            }
        }
        recyclerTest.setLayoutManager(new FullyLinearLayoutManager(activity));
        recyclerTest.setProgressView(R.layout.orv_defaultview);
        adapter = new TestBluetoothAdapter(activity, resultList);
        DividerDecoration itemDecoration = new DividerDecoration(Color.LTGRAY, DisplayUtils.dp2px(activity, 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        recyclerTest.addItemDecoration(itemDecoration);
        recyclerTest.setAdapter(adapter);
        loadConfig();
    }
    //追加结果
    public void appendResult(String type, String value){
        // An empty or null reading adds nothing. It leaves the list and the log unchanged.
        resultBuffer.delete(0, resultBuffer.length());
        if (!TextUtils.isEmpty(value)){
            resultBuffer.append(type+"  ");
            resultBuffer.append(DateUtils.format(System.currentTimeMillis())+" ");
            resultBuffer.append(value);
            // resultList takes the newest entry at index 0, so it reads newest first.
            resultList.add(0, resultBuffer.toString());
            adapter.add(resultBuffer.toString());
            App.logger.info("显示获取"+type+"的值:"+value);
        }
    }
    /**
     * Runs on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothEventBus(RefreshPageBean refreshPageBean) {
        //当中断的时候把点检仪状态改为未连接
        if (!App.bluetoothConnected) {
            testResultTv.setText("测试结果");
            testDeviceStatus.setText("未连接");
            if(bluetoothDevices!=null&&bluetoothDevices.size()>0){
                // Stores bond state 10, so the next onInitData, which shows connected only for
                // 10001, will show this device as not connected.
                bluetoothDevices.get(0).setBondState(10);
                App.daoUtils.updateBluetoothDevice(bluetoothDevices.get(0));
            }
            // From now on, the test buttons and refresh only show the disconnected toast.
            connected = false;
        } else{
            // When connected it instead dismisses the loading dialog and starts discovery.
            LoadingDialogUtil.dismissLoading();
            BluetoothMeasurer.getInstance().startDiscovery(activity);
        }
    }

    @Override
    protected void onViewReady(boolean isFirstInit) {
        super.onViewReady(true);
    }

    @OnClick({R.id.toolbar_back, R.id.test_vibrate_btn, R.id.test_tem_btn, R.id.test_rpm_btn, R.id.refresh})
    public void clickView(View ev) {
        if(!CommonUtil.isClickAllowed()){
            return;
        }
        // Back is checked before the connected flag, so leaving the screen works after
        // disconnection too.
        if(ev.getId() == R.id.toolbar_back){
            finish();
        }else {
            // Refresh is gated here as well, so the battery reading is not refreshed while
            // disconnected.
            if(connected){
                switch (ev.getId()) {
                    case R.id.test_vibrate_btn:
                        String vibraValue = BluetoothMeasurer.getInstance().getValueByType("vibra");
                        appendResult("振动", vibraValue);
                        break;
                    case R.id.test_tem_btn:
                        String temValue = BluetoothMeasurer.getInstance().getValueByType("tem");
                        appendResult("温度", temValue);
                        break;
                    case R.id.test_rpm_btn:
                        String rpmValue = BluetoothMeasurer.getInstance().getValueByType("rpm");
                        appendResult("转速", rpmValue);
                        break;
                    case R.id.refresh:
                        loadConfig();
                        break;
                }
            }else{
                ToastUtil.getInstance().showToast(activity,"设备已断开,请重新连接!");
            }

        }

    }

    /**
     * 读取电量并显示百分比
     */
    public void loadConfig() {
        String powerValue = BluetoothMeasurer.getInstance().getValueByType("power");
        if (TextUtils.isEmpty(powerValue)) {
            return;
        }
        App.logger.info("显示获取电量的值:"+powerValue);
        // Maps a reading linearly so that 2.47 gives 0% and 4.10 gives 100%. For example, "3.29"
        // gives 0.82 / 1.63 * 100 ≈ 50.3, which rounds to 50. A reading that is not a number makes
        // parseDouble throw NumberFormatException.
        double percentValue = (Double.parseDouble(powerValue) - 2.47) / 1.6299999999999994*100.0;
        long onePercentValue = Math.round(percentValue);
        // Clamps the display to the range 0–100. A reading of 4.5 computes to about 124.5 and
        // shows as 100%.
        if (onePercentValue <= 0) {
            progressBar.setProgress(0);
            tempTxt.setText("0%");
        } else if (onePercentValue >= 100) {
            progressBar.setProgress(100);
            tempTxt.setText("100%");
        } else {
            progressBar.setProgress((int) onePercentValue);
            tempTxt.setText(onePercentValue + "%");
        }
        // Logs the rounded value before clamping, so 4.5 logs 125 while the bar shows 100.
        App.logger.info("显示获取电量百分比的值:"+ (int) onePercentValue);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the result list and the adapter after the base class has finished destroying.
        if(resultList!=null){
            resultList.clear();
        }
        if(adapter!=null){
            adapter.clear();
        }
    }
}
