/*
 * Holds a Bluetooth device's address, name and bond state as a plain mutable value with getters
 * and setters.
 */
package com.obrizo.t6app.greendao.bean;

public class BluetoothFoundDevice {

    private String Address;
    private int BondState;//绑定状态
    private String Name;

    /**
     * Arguments come in the order address, name, bond state, unlike the field order.
     */
    public BluetoothFoundDevice(String address, String name, int bondState){
        this.Address = address;
        this.Name = name;
        this.BondState = bondState;
    }

    /**
     * Leaves both strings null and the bond state at zero.
     */
    public BluetoothFoundDevice() {
    }

    public String getAddress() {
        return Address;
    }

    public int getBondState() {
        return BondState;
    }

    public String getName() {
        return Name;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setBondState(int bondState) {
        BondState = bondState;
    }

    public void setName(String name) {
        Name = name;
    }
}
