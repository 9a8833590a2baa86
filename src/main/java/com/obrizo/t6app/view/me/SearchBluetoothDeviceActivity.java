/*
 * Runs the device search screen. onInitData sets up two lists, shows the stored device and starts
 * the search; found devices then arrive as events and are appended. A tap on either list connects
 * through BluetoothZcUtil behind a loading dialog. The outcome returns as a RefreshPageBean event,
 * which closes the dialog and redraws the stored list; that refresh also sets the result handed
 * back to the caller.
 */
package com.obrizo.t6app.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.bean.RefreshPageBean;
import com.obrizo.t6app.greendao.bean.BluetoothFoundDevice;
import com.obrizo.t6app.utils.BluetoothMeasurer;
import com.obrizo.t6app.utils.BluetoothZcUtil;
import com.obrizo.t6app.utils.LoadingDialogUtil;
import com.obrizo.t6app.view.me.adapter.FoundBluetoothAdapter;
import com.obrizo.t6app.view.me.adapter.SearchBluetoothAdapter;
import com.obrizo.t6app.view.me.test.BluetoothDeviceTestActivity;
import com.rendarix.library.JsonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches for the measuring device over Bluetooth and connects to it. The upper list holds the
 * stored (last connected) device, the lower one the devices found by the search. While a device
 * is connected, the screen returns it as JSON in extra "data".
 */
public class SearchBluetoothDeviceActivity extends BaseToolBarAty
        implements SearchBluetoothAdapter.OnDeviceClickListener, FoundBluetoothAdapter.DeviceActionListener {

    /**
     * Upper list, holding at most the one stored device.
     */
    private FoundBluetoothAdapter storedAdapter;
    /**
     * Lower list: the devices found by the current search.
     */
    private SearchBluetoothAdapter foundAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_bluetooth_device;
    }

    @Override
    protected String getHeaderTitle() {
        return getResources().getString(R.string.title_search_bluetooth);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        RecyclerView storedList = (RecyclerView) findViewById(R.id.stored_device_list);
        storedList.setLayoutManager(new LinearLayoutManager(this));
        storedAdapter = new FoundBluetoothAdapter(this, new ArrayList<BluetoothFoundDevice>(), this);
        storedList.setAdapter(storedAdapter);

        RecyclerView foundList = (RecyclerView) findViewById(R.id.found_device_list);
        foundList.setLayoutManager(new LinearLayoutManager(this));
        foundAdapter = new SearchBluetoothAdapter(this, new ArrayList<BluetoothFoundDevice>(), this);
        foundList.setAdapter(foundAdapter);

        findViewById(R.id.search_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each search lists what it finds anew.
                foundAdapter.clear();
                // Starts a new discovery; each device it finds arrives later through
                // onDeviceFound.
                BluetoothMeasurer.getInstance().startDiscovery(SearchBluetoothDeviceActivity.this);
            }
        });

        // The stored device is shown before the search, so the screen's result is already set if
        // the user leaves at once.
        showStoredDevices();
        // Asks to switch Bluetooth on (request 99) or starts the search.
        BluetoothMeasurer.getInstance().checkBluetoothAndSearch(this);
    }

    @Override
    protected void onViewReady(boolean isMain) {
        super.onViewReady(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a granted request retries; a refusal leaves the screen without a search.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            BluetoothMeasurer.getInstance().checkBluetoothAndSearch(this);
        }
    }

    /**
     * A device the search found for the first time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceFound(BluetoothFoundDevice device) {
        // Appended to the lower list as it arrives, on the main thread.
        foundAdapter.add(device);
    }

    /**
     * Connected or disconnected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionChanged(RefreshPageBean bean) {
        // Closes the dialog that connect opened, whether the connection was made or lost.
        LoadingDialogUtil.dismissLoading();
        showStoredDevices();
    }

    private void showStoredDevices() {
        // Only the first stored record is shown and returned. Connected with a record: result OK
        // with its JSON in data. Stored but not connected: CANCELED. Nothing stored: the result is
        // left as it was.
        List<BluetoothFoundDevice> stored = App.daoUtils.queryBluetoothDeviceAll();
        // Cleared first so repeated refreshes never list the device twice.
        storedAdapter.clear();
        if (stored != null && stored.size() > 0) {
            storedAdapter.add(stored.get(0));
            if (App.bluetoothConnected) {
                Intent data = new Intent();
                data.putExtra("data", JsonUtils.toJson(stored.get(0)));
                setResult(RESULT_OK, data);
            } else {
                setResult(RESULT_CANCELED);
            }
        }
    }

    @Override
    public void onDeviceClick(BluetoothFoundDevice device) {
        // A device in the found list connects without a further check.
        connect(device);
    }

    @Override
    public void onStoredDeviceClick(BluetoothFoundDevice device) {
        // The stored device reconnects unless it is connected already.
        if (device.getBondState() != 10001) {
            connect(device);
        }
    }

    @Override
    public void onDetailClick() {
        // Opens the test screen on top of this one.
        startActivity(new Intent(this, BluetoothDeviceTestActivity.class));
    }

    private void connect(BluetoothFoundDevice device) {
        // The dialog stays up until onConnectionChanged dismisses it.
        LoadingDialogUtil.showLoading(this, getResources().getString(R.string.bluetooth_connecting));
        BluetoothZcUtil.getInstance().connect(this, device);
    }
}
