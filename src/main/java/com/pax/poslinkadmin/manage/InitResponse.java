/*
 * Holds what a terminal reports after an init command: ten text fields, three enums and a
 * HardwareConfigurationBitmap. Values are set once by the fourteen-argument constructor and read
 * through fluent getters. The annotation names InitUnpacker as the class that decodes the reply.
 * The text fields default to "", while the four object fields start as null.
 */
package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.constant.AppActivated;
import com.pax.poslinkadmin.constant.ProtocolFlag;
import com.pax.poslinkadmin.constant.TouchscreenStatus;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.manage.unpacker.InitUnpacker;
import com.pax.poslinkadmin.util.HardwareConfigurationBitmap;

/**
 * Reply to an init command: the terminal's serial number, model, screen and application data.
 */
@PackerClassName(unPackerClass = InitUnpacker.class)
public final class InitResponse extends Response {
    private String sn = "";
    private String modelName = "";
    private String osVersion = "";
    private String macAddress = "";
    /**
     * Screen sizes stay as text; parse them before arithmetic and expect "" from a response built
     * with the no-argument constructor.
     */
    private String linesPerScreen = "";
    private String charsPerLine = "";
    private String appName = "";
    private String appVersion = "";
    private String wifiMac = "";
    /**
     * This enum is stored separately from the touchscreen flag inside hardwareConfigurationBitmap,
     * and nothing here keeps the two in agreement.
     */
    private TouchscreenStatus touchscreen;
    /**
     * Unlike the empty sub-objects in BatchCloseResponse, this starts as null, so check
     * hardwareConfigurationBitmap() before calling isPrinter() or another flag.
     */
    private HardwareConfigurationBitmap hardwareConfigurationBitmap;
    private AppActivated appActivated;
    private String licenseExpiry = "";
    private ProtocolFlag protocolFlag;

    public InitResponse() {
        super();
    }

    /**
     * Arguments are stored in order without checks; the first nine parameters are all String, so a
     * misordered call still compiles and silently swaps values.
     */
    public InitResponse(String sn, String modelName, String osVersion, String macAddress, String linesPerScreen, String charsPerLine, String appName, String appVersion, String wifiMac, TouchscreenStatus touchscreen, HardwareConfigurationBitmap hardwareConfigurationBitmap, AppActivated appActivated, String licenseExpiry, ProtocolFlag protocolFlag) {
        super();
        this.sn = sn;
        this.modelName = modelName;
        this.osVersion = osVersion;
        this.macAddress = macAddress;
        this.linesPerScreen = linesPerScreen;
        this.charsPerLine = charsPerLine;
        this.appName = appName;
        this.appVersion = appVersion;
        this.wifiMac = wifiMac;
        this.touchscreen = touchscreen;
        this.hardwareConfigurationBitmap = hardwareConfigurationBitmap;
        this.appActivated = appActivated;
        this.licenseExpiry = licenseExpiry;
        this.protocolFlag = protocolFlag;
    }

    public String sn() {
        return sn;
    }

    public String modelName() {
        return modelName;
    }

    public String osVersion() {
        return osVersion;
    }

    public String macAddress() {
        return macAddress;
    }

    public String linesPerScreen() {
        return linesPerScreen;
    }

    public String charsPerLine() {
        return charsPerLine;
    }

    public String appName() {
        return appName;
    }

    public String appVersion() {
        return appVersion;
    }

    public String wifiMac() {
        return wifiMac;
    }

    public TouchscreenStatus touchscreen() {
        return touchscreen;
    }

    /**
     * Returns the stored bitmap itself, so its Lombok setters can change the flags this response
     * reports.
     */
    public HardwareConfigurationBitmap hardwareConfigurationBitmap() {
        return hardwareConfigurationBitmap;
    }

    public AppActivated appActivated() {
        return appActivated;
    }

    public String licenseExpiry() {
        return licenseExpiry;
    }

    public ProtocolFlag protocolFlag() {
        return protocolFlag;
    }
}
