package com.obrizo.aicde.comm.core.model;

/**
 * One polled read: PollingThread sends command to the collector each round and reads back length
 * bytes.
 */
public class ReadRequest {
    /** Request id, equal to the reply frame type (209 = 0xD1 vibration, 211 = 0xD3 rpm, 214 = 0xD6 temperature, 215 = 0xD7 battery) */
    public int id;
    /** Request frame sent to the collector */
    public byte[] command;
    /** Length of the reply frame in bytes */
    public int length;
    /** Caller's own data; polling does not use it */
    public Object tag;
    /** Longest wait for the reply, in ms (PollingThread hands it to DeviceLink.readData) */
    public int offset;
    /** Status of the last read, sent to the handler as arg2 */
    public int status;

    public ReadRequest(int id, byte[] command, int length, Object tag, int offset) {
        this.id = id;
        this.command = command;
        this.length = length;
        this.tag = tag;
        this.offset = offset;
    }
}
