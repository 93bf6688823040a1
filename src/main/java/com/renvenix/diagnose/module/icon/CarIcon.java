/*
 * Holds one vehicle software's icon package by package id, version and the serial number it
 * belongs to; all three are set in the constructor and never changed.
 */
package com.renvenix.diagnose.module.icon;

/**
 * The icon package of one vehicle software.
 */
public class CarIcon {
    private String softPackageId;
    private String versionNo;
    private String serialNo;

    public CarIcon(String softPackageId, String versionNo, String serialNo) {
        this.softPackageId = softPackageId;
        this.versionNo = versionNo;
        this.serialNo = serialNo;
    }

    public String getSoftPackageId() {
        return softPackageId;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public String getSerialNo() {
        return serialNo;
    }
}
