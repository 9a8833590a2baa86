// Stand-in for the Chainway UHF reader SDK's serial UHF reader (a device; no registry serves it).
// There is no antenna here: the tags the reader "sees" are the ones handed to addTagToBuffer.
package com.rscja.deviceapi;

import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.interfaces.ConnectionStatus;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The UHF reader module: init powers it up, startInventoryTag starts reading tags into the
 * buffer, readTagFromBuffer takes the next one.
 */
public class RFIDWithUHFUART {
    private static RFIDWithUHFUART instance;

    private final ConcurrentLinkedQueue<UHFTAGInfo> buffer = new ConcurrentLinkedQueue<>();
    private volatile ConnectionStatus status = ConnectionStatus.DISCONNECTED;
    private volatile boolean inventoryRunning;
    private int power = 30;

    private RFIDWithUHFUART() {
    }

    public static synchronized RFIDWithUHFUART getInstance() {
        if (instance == null) {
            instance = new RFIDWithUHFUART();
        }
        return instance;
    }

    public synchronized boolean init() {
        status = ConnectionStatus.CONNECTED;
        return true;
    }

    public synchronized boolean free() {
        inventoryRunning = false;
        buffer.clear();
        status = ConnectionStatus.DISCONNECTED;
        return true;
    }

    public ConnectionStatus getConnectStatus() {
        return status;
    }

    /**
     * Output power in dBm, 5 to 30; refused while the module is not initialised.
     */
    public synchronized boolean setPower(int power) {
        if (status != ConnectionStatus.CONNECTED || power < 5 || power > 30) {
            return false;
        }
        this.power = power;
        return true;
    }

    public synchronized boolean startInventoryTag() {
        if (status != ConnectionStatus.CONNECTED) {
            return false;
        }
        inventoryRunning = true;
        return true;
    }

    public synchronized boolean stopInventory() {
        inventoryRunning = false;
        return status == ConnectionStatus.CONNECTED;
    }

    /**
     * The next tag read during the inventory, or null when none is waiting.
     */
    public UHFTAGInfo readTagFromBuffer() {
        return inventoryRunning ? buffer.poll() : null;
    }

    /**
     * Stand-in input: a tag that comes into the reader's field.
     */
    public void addTagToBuffer(String epc) {
        buffer.add(new UHFTAGInfo(epc));
    }
}
