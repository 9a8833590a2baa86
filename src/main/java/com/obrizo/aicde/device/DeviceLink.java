/*
 * Connects to the collector over a Bluetooth RFCOMM socket, runs request/reply exchanges on it,
 * and searches for nearby devices. connect must succeed before readData, which otherwise throws.
 * socket, input and output are set together on success and cleared together by close. A search
 * registers a broadcast receiver for its duration and posts a timeout on the handler. Whichever of
 * the timeout, cancelDiscovery or the system's finished broadcast comes first unregisters the
 * receiver and sends what 2.
 */
package com.obrizo.aicde.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Link to the measuring collector over a classic Bluetooth serial (SPP) socket, plus device
 * discovery. Results go to the handler: what 1 with a DeviceInfo for each device found, what 2
 * when discovery ends.
 */
public class DeviceLink {
    /** Serial port profile */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** Reply of connect() on success */
    private static final String CONNECTED = "#OK";

    /**
     * Receives what 1 and what 2, and also runs discoveryTimeout, so the timeout fires on this
     * handler's thread.
     */
    private final Handler handler;
    private final Context context;
    private final BluetoothAdapter adapter;

    /**
     * Non-null only between a successful connect and close; readData checks only this, since input
     * and output are set with it.
     */
    private BluetoothSocket socket;
    private InputStream input;
    private OutputStream output;
    /**
     * Pairs each registerReceiver with one unregisterReceiver, because unregistering a receiver
     * that is not registered throws; it also limits what 2 to once per search.
     */
    private boolean receiverRegistered;

    private final Runnable discoveryTimeout = new Runnable() {
        @Override
        public void run() {
            cancelDiscovery();
        }
    };

    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null) {
                    return;
                }
                DeviceInfo info = new DeviceInfo();
                info.device = device;
                info.address = device.getAddress();
                // The name carried by the broadcast is taken first, then the one the device object
                // holds; both can be null.
                info.name = intent.getStringExtra(BluetoothDevice.EXTRA_NAME);
                if (info.name == null) {
                    info.name = device.getName();
                }
                handler.obtainMessage(1, info).sendToTarget();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                finishDiscovery();
            }
        }
    };

    public DeviceLink(Handler handler, Context context) {
        this.handler = handler;
        // Application context, so the registered receiver does not hold on to the caller.
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.adapter = manager.getAdapter();
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean isDiscovering() {
        return adapter.isDiscovering();
    }

    /**
     * Starts an asynchronous search that stops after timeoutMs.
     */
    public void startDiscovery(int timeoutMs) {
        // Registered once per search; calling startDiscovery again while it runs only restarts the
        // timer.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            context.registerReceiver(discoveryReceiver, filter);
            receiverRegistered = true;
        }
        adapter.startDiscovery();
        // Removing first keeps a single pending timeout: a restart at 3 s with timeoutMs 10000
        // ends the search at 13 s, not at 10 s.
        handler.removeCallbacks(discoveryTimeout);
        handler.postDelayed(discoveryTimeout, timeoutMs);
    }

    public void cancelDiscovery() {
        adapter.cancelDiscovery();
        // Unregisters at once rather than waiting for the finished broadcast.
        finishDiscovery();
    }

    private void finishDiscovery() {
        handler.removeCallbacks(discoveryTimeout);
        // Only the first of the timeout, a cancel and the finished broadcast gets past this check,
        // so what 2 is sent once.
        if (receiverRegistered) {
            context.unregisterReceiver(discoveryReceiver);
            receiverRegistered = false;
            handler.obtainMessage(2).sendToTarget();
        }
    }

    /**
     * Opens the serial socket to the device at address. Returns "#OK" once connected, else the
     * reason it failed. responseTimeout is not used for the connection; readData gets its wait
     * time per request.
     */
    public String connect(String address, int connectTimeout, int responseTimeout) {
        // Drops any earlier link first, so nothing is connected after a failed connect.
        close();
        final BluetoothSocket newSocket;
        try {
            newSocket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
        } catch (IOException | IllegalArgumentException e) {
            // getRemoteDevice rejects a malformed address with IllegalArgumentException;
            // String.valueOf turns a null message into "null".
            return String.valueOf(e.getMessage());
        }
        // One-slot array so the connecting thread can hand its error back.
        final String[] error = new String[1];
        // connect() blocks with no timeout of its own, so it runs here while the caller waits at
        // most connectTimeout; join(0) waits without limit.
        Thread connecting = new Thread() {
            @Override
            public void run() {
                try {
                    newSocket.connect();
                } catch (IOException e) {
                    error[0] = String.valueOf(e.getMessage());
                }
            }
        };
        connecting.start();
        try {
            connecting.join(connectTimeout);
        } catch (InterruptedException e) {
            error[0] = "interrupted";
        }
        // Still running means the time ran out; closing the socket makes the pending connect()
        // fail so the thread ends.
        if (connecting.isAlive()) {
            closeQuietly(newSocket);
            return "connect timeout";
        }
        if (error[0] != null) {
            closeQuietly(newSocket);
            return error[0];
        }
        try {
            input = newSocket.getInputStream();
            output = newSocket.getOutputStream();
        } catch (IOException e) {
            closeQuietly(newSocket);
            return String.valueOf(e.getMessage());
        }
        // Set last, so readData sees a link only once both streams are in place.
        socket = newSocket;
        return CONNECTED;
    }

    /**
     * Sends one request frame and reads the reply of length bytes. Returns null when the reply is
     * not complete within timeoutMs; throws when the link is broken.
     */
    public byte[] readData(int id, byte[] command, int timeoutMs, int length) throws IOException {
        if (socket == null) {
            throw new IOException("not connected");
        }
        output.write(command);
        output.flush();
        byte[] reply = new byte[length];
        int read = 0;
        // The deadline counts from the send and is checked only while no bytes are waiting. With
        // length 8 and timeoutMs 500, if 5 bytes arrive and then nothing, the call returns null
        // about 500 ms after the send and those 5 bytes are dropped.
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (read < length) {
            // available() comes first because a blocking read would not return at the deadline.
            if (input.available() > 0) {
                int n = input.read(reply, read, length - read);
                // -1 means the stream ended, which is treated as a broken link, not a timeout.
                if (n < 0) {
                    throw new IOException("link closed");
                }
                read += n;
            } else if (System.currentTimeMillis() >= deadline) {
                return null;
            } else {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // InterruptedIOException is an IOException, so callers handle it like a broken
                    // link.
                    throw new InterruptedIOException("read interrupted");
                }
            }
        }
        return reply;
    }

    /**
     * Does nothing when not connected, so connect can call it every time.
     */
    public void close() {
        if (socket != null) {
            closeQuietly(socket);
            socket = null;
            input = null;
            output = null;
        }
    }

    private static void closeQuietly(BluetoothSocket s) {
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
