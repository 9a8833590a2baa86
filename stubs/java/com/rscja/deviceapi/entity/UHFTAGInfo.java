// Stand-in for the Chainway UHF reader SDK (a device; no registry serves it).
package com.rscja.deviceapi.entity;

/**
 * One tag read by the UHF reader.
 */
public class UHFTAGInfo {
    private final String epc;

    public UHFTAGInfo(String epc) {
        this.epc = epc;
    }

    public String getEPC() {
        return epc;
    }
}
