/*
 * Turns an init reply into an InitResponse describing the terminal. The classic path reads six raw
 * identity and screen-size fields from slots 4 to 9. It takes app name, version and Wi-Fi MAC from
 * an extended-data map in slot 10, and looks up enums for slots 11, 13 and 15. Slot 12 is decoded
 * character by character into eight hardware flags. The PJ path uses the shared single-response
 * helper.
 */
package com.pax.poslinkadmin.manage.unpacker;

import com.pax.poslinkadmin.constant.AppActivated;
import com.pax.poslinkadmin.constant.ProtocolFlag;
import com.pax.poslinkadmin.constant.TouchscreenStatus;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.builder.manage.InitResponseBuilder;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.poslinkadmin.manage.InitResponse;
import com.pax.poslinkadmin.util.HardwareConfigurationBitmap;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Map;

public final class InitUnpacker extends BaseUnpacker<InitResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private InitResponse unpackResponseClassic(String sResInfo) {
        return new ClassicProto().doUnpack(sResInfo);
    }

    @StrategyType(ProtoType.PJ)
    private InitResponse unpackResponsePj(String sResInfo) {
        return UnpackUtil.unpackSinglePjResponse(sResInfo, InitResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<InitResponse> {

        protected InitResponse unpackResponse(String[] sResInfo) {

            // Sixteen entries are requested because slot 15, the protocol flag, is the highest
            // index read.
            sResInfo = UnpackUtil.fitToLength(sResInfo, 16);

            InitResponseBuilder builder = new InitResponseBuilder();

            builder.sn(sResInfo[4])
                    .modelName(sResInfo[5])
                    .osVersion(sResInfo[6])
                    .macAddress(sResInfo[7])
                    .linesPerScreen(sResInfo[8])
                    .charsPerLine(sResInfo[9]);

            // Keys missing from the extended data yield empty strings instead of null for app
            // name, app version and Wi-Fi MAC.
            Map<String, String> map = UnpackUtil.getExtDataMap(sResInfo[10]);
            builder.appName(UnpackUtil.getOrDefault(map, "APPNAME", "")).
                    appVersion(UnpackUtil.getOrDefault(map, "APPVERSION", "")).
                    wifiMac(UnpackUtil.getOrDefault(map, "WIFIMAC", ""));

            // This is a status enum taken from slot 11, and it is set apart from the touchscreen
            // bit that the hardware bitmap decodes from slot 12.
            builder.touchscreen(TouchscreenStatus.getValueByIndex(sResInfo[11]));

            builder.hardwareConfigurationBitmap(unpackHardwareCfgBitmap(sResInfo[12])).
                    appActivated(AppActivated.getValueByIndex(sResInfo[13])).
                    licenseExpiry(sResInfo[14]).
                    protocolFlag(ProtocolFlag.getValueByIndex(sResInfo[15]));

            return builder.build();
        }

        /**
         * Splits the field into one-character strings and reads positions 0 to 7 as flags in a
         * fixed order: magstripe, EMV chip, contactless, front camera, laser scanner, rear camera,
         * printer and touchscreen. Only "1" counts as true, because "1".equals gives false for any
         * other value, null included. For example, "10100010" sets magstripe, contactless and
         * printer to true and the other five flags to false.
         */
        private HardwareConfigurationBitmap unpackHardwareCfgBitmap(String data) {
            char[] chars = data.toCharArray();
            String[] strings = new String[chars.length];
            for (int i = 0; i < chars.length; i++) {
                strings[i] = chars[i] + "";
            }

            // The array is sized to 8, the number of flags read below, so each index from 0 to 7
            // is looked up.
            String[] cfgBitmapArray = UnpackUtil.fitToLength(strings, 8);
            return HardwareConfigurationBitmap.builder().
                    magstripe("1".equals(cfgBitmapArray[0])).
                    emvChip("1".equals(cfgBitmapArray[1])).
                    emvContactless("1".equals(cfgBitmapArray[2])).
                    cameraFront("1".equals(cfgBitmapArray[3])).
                    laserScanner("1".equals(cfgBitmapArray[4])).
                    cameraRear("1".equals(cfgBitmapArray[5])).
                    printer("1".equals(cfgBitmapArray[6])).
                    touchscreen("1".equals(cfgBitmapArray[7])).
                    build();
        }

        protected InitResponse getResponse() {
            return new InitResponse();
        }

    }

}
