/*
 * Wraps the Android GATT client for one device at a time. A client binds to the service, calls
 * initialize, and then calls connect with its two listeners. GATT callbacks arrive on a binder
 * thread, and every result is re-posted to mainHandler. After the device connects, service
 * discovery queues one CCC descriptor write per notifying characteristic, and each
 * onDescriptorWrite starts the next write in the chain. Unbinding closes the GATT and forgets the
 * address.
 */
package com.obrizo.t6app.bluelecomm;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * Bound service that keeps the GATT connection to a BLE ("ZC") measuring device. Once connected
 * it discovers the services and turns on notifications of every characteristic that notifies;
 * notified bytes go to the DataListener. Listeners are called on the main thread.
 */
public class BluetoothLeService extends Service {
    private static final String TAG = "BluetoothLeService";
    /** Client characteristic configuration descriptor */
    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Returned from onBind so that clients in the same process can call the service's methods
     * directly.
     */
    private final IBinder binder = new LocalBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Descriptor writes waiting their turn; GATT allows only one pending write at a time */
    private final Queue<BluetoothGattDescriptor> descriptorQueue = new LinkedList<>();
    /**
     * Null until initialize succeeds; connect returns false while it is null.
     */
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    /**
     * Address the current gatt belongs to. connect compares it to choose between reconnecting and
     * opening a new connection, and close clears it.
     */
    private String connectedAddress;
    private ConnectionStateListener stateListener;
    private DataListener dataListener;

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Releases the GATT when the clients unbind, so a later bind has to connect again.
        close();
        return super.onUnbind(intent);
    }

    /**
     * False when the device has no Bluetooth adapter.
     */
    public boolean initialize() {
        // Either lookup can yield null, and both cases report false.
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) {
            return false;
        }
        adapter = manager.getAdapter();
        return adapter != null;
    }

    /**
     * Connects to the device at address; the same address reconnects over the existing GATT.
     */
    public boolean connect(String address, ConnectionStateListener stateListener, DataListener dataListener) {
        // The listeners are stored before the checks run, so they are replaced even when this call
        // then returns false.
        this.stateListener = stateListener;
        this.dataListener = dataListener;
        if (adapter == null || address == null) {
            Log.w(TAG, "adapter not initialized or no address");
            return false;
        }
        // Same address with an open gatt: the existing object reconnects, and the result is
        // whatever the platform's connect returns.
        if (gatt != null && address.equals(connectedAddress)) {
            postState(BluetoothProfile.STATE_CONNECTING);
            return gatt.connect();
        }
        // A different address closes the previous connection first, so the service holds at most
        // one gatt.
        close();
        try {
            // autoConnect false requests a direct connection attempt. getRemoteDevice throws
            // IllegalArgumentException for a malformed address, which is caught below.
            gatt = adapter.getRemoteDevice(address).connectGatt(this, false, gattCallback);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "invalid address " + address);
            return false;
        }
        connectedAddress = address;
        // STATE_CONNECTING (1) is posted at once. CONNECTED or DISCONNECTED follows later from the
        // callback.
        postState(BluetoothProfile.STATE_CONNECTING);
        return true;
    }

    /**
     * Drops the link but keeps gatt and the address, so connect with the same address can reuse
     * it. close is what releases it.
     */
    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
            connectedAddress = null;
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // CONNECTED is reported before discovery finishes, so notifications may not be
                // flowing yet. States other than connected and disconnected are ignored.
                g.discoverServices();
                postState(BluetoothProfile.STATE_CONNECTED);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                postState(BluetoothProfile.STATE_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.w(TAG, "service discovery failed: " + status);
                return;
            }
            // Leftover descriptors from an earlier discovery are dropped, so only this round's
            // descriptors get written.
            descriptorQueue.clear();
            for (BluetoothGattService service : g.getServices()) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        // This switches delivery on locally only; the device also needs its CCC
                        // descriptor written. A characteristic without a CCC descriptor gets only
                        // this local switch.
                        g.setCharacteristicNotification(characteristic, true);
                        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCC_DESCRIPTOR);
                        if (descriptor != null) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            descriptorQueue.add(descriptor);
                        }
                    }
                }
            }
            writeNextDescriptor(g);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // Moves on whatever the status, so one failed write does not stall the remaining
            // descriptors.
            writeNextDescriptor(g);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Read on the callback thread and handed to the listener on the main thread; a null
            // value is dropped there.
            final byte[] data = characteristic.getValue();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dataListener != null && data != null) {
                        dataListener.onDataReceived(data);
                    }
                }
            });
        }
    };

    private void writeNextDescriptor(BluetoothGatt g) {
        // Each writeDescriptor that returns false is skipped, because no onDescriptorWrite would
        // arrive to continue the chain. The chain ends when the queue is empty.
        BluetoothGattDescriptor next = descriptorQueue.poll();
        while (next != null && !g.writeDescriptor(next)) {
            next = descriptorQueue.poll();
        }
    }

    /**
     * The listener is read when the runnable runs, so a listener replaced in the meantime receives
     * the state.
     */
    private void postState(final int state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onStateChanged(state);
                }
            }
        });
    }
}
