/*
 * Gathers the fourteen InitResponse values through chained setters that each return this builder,
 * then build hands them positionally to the InitResponse constructor. String fields default to
 * empty strings, whereas the enum fields and the hardware bitmap default to null. A setter stores
 * exactly what it receives, so passing null replaces an empty-string default with null.
 */
package com.pax.poslinkadmin.internal.builder.manage;

import com.pax.poslinkadmin.constant.AppActivated;
import com.pax.poslinkadmin.constant.ProtocolFlag;
import com.pax.poslinkadmin.constant.TouchscreenStatus;
import com.pax.poslinkadmin.manage.InitResponse;
import com.pax.poslinkadmin.util.HardwareConfigurationBitmap;

public final class InitResponseBuilder {
    private String sn = "";
    private String modelName = "";
    private String osVersion = "";
    private String macAddress = "";
    private String linesPerScreen = "";
    private String charsPerLine = "";
    private String appName = "";
    private String appVersion = "";
    private String wifiMac = "";
    private TouchscreenStatus touchscreen;
    /**
     * Unlike the String fields, the bitmap is an object with no empty form here, so a response
     * built without calling hardwareConfigurationBitmap carries null and readers must allow for
     * it.
     */
    private HardwareConfigurationBitmap hardwareConfigurationBitmap = null;
    private AppActivated appActivated;
    private String licenseExpiry = "";
    private ProtocolFlag protocolFlag;

    public InitResponseBuilder() {
    }

    public InitResponseBuilder sn(String sn) {
        this.sn = sn;
        return this;
    }

    public InitResponseBuilder modelName(String modelName) {
        this.modelName = modelName;
        return this;
    }

    public InitResponseBuilder osVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public InitResponseBuilder macAddress(String macAddress) {
        this.macAddress = macAddress;
        return this;
    }

    public InitResponseBuilder linesPerScreen(String linesPerScreen) {
        this.linesPerScreen = linesPerScreen;
        return this;
    }

    public InitResponseBuilder charsPerLine(String charsPerLine) {
        this.charsPerLine = charsPerLine;
        return this;
    }

    public InitResponseBuilder appName(String appName) {
        this.appName = appName;
        return this;
    }

    public InitResponseBuilder appVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public InitResponseBuilder wifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
        return this;
    }

    public InitResponseBuilder touchscreen(TouchscreenStatus touchscreen) {
        this.touchscreen = touchscreen;
        return this;
    }

    public InitResponseBuilder hardwareConfigurationBitmap(HardwareConfigurationBitmap hardwareConfigurationBitmap) {
        this.hardwareConfigurationBitmap = hardwareConfigurationBitmap;
        return this;
    }

    public InitResponseBuilder appActivated(AppActivated appActivated) {
        this.appActivated = appActivated;
        return this;
    }

    public InitResponseBuilder licenseExpiry(String licenseExpiry) {
        this.licenseExpiry = licenseExpiry;
        return this;
    }

    public InitResponseBuilder protocolFlag(ProtocolFlag protocolFlag) {
        this.protocolFlag = protocolFlag;
        return this;
    }


    /**
     * The nine leading Strings are passed by position, so a mismatch with the constructor's
     * parameter order, for example swapping macAddress and wifiMac, compiles and silently
     * mislabels values; build can be called again and reflects any setter calls made since.
     */
    public InitResponse build() {
        return new InitResponse(sn, modelName, osVersion, macAddress, linesPerScreen, charsPerLine, appName, appVersion, wifiMac, touchscreen, hardwareConfigurationBitmap, appActivated, licenseExpiry, protocolFlag);
    }
}
