/*
 * Converts a manual account-input reply into an InputAccountResponse holding entry mode, track
 * data, PAN, expiry, QR code, KSN and cardholder name. The classic path reads slots 4 to 12 of the
 * field array, and the PJ path delegates to the shared single-response helper.
 */
package com.pax.poslinkadmin.manage.unpacker;

import com.pax.poslinkadmin.constant.EntryMode;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.builder.manage.InputAccountResponseBuilder;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.poslinkadmin.manage.InputAccountResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Map;

public final class InputAccountUnpacker extends BaseUnpacker<InputAccountResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private InputAccountResponse unpackResponseClassic(String sResInfo) {
        return new ClassicProto().doUnpack(sResInfo);
    }

    @StrategyType(ProtoType.PJ)
    private InputAccountResponse unpackResponsePj(String sResInfo) {
        return UnpackUtil.unpackSinglePjResponse(sResInfo, InputAccountResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<InputAccountResponse> {

        protected InputAccountResponse unpackResponse(String[] sResInfo) {
            // Thirteen entries are requested since slot 12, the extended data, is the highest
            // index read.
            sResInfo = UnpackUtil.fitToLength(sResInfo, 13);

            InputAccountResponseBuilder builder = new InputAccountResponseBuilder();

            // Only the entry mode goes through an enum lookup; tracks, PAN, expiry and QR code are
            // taken as raw strings from slots 5 to 10.
            builder.entryMode(EntryMode.getValueByIndex(sResInfo[4]))
                    .track1Data(sResInfo[5])
                    .track2Data(sResInfo[6])
                    .track3Data(sResInfo[7])
                    .pan(sResInfo[8])
                    .expiryDate(sResInfo[9])
                    .qrCode(sResInfo[10]);
            // Extended data comes after the KSN in slot 11. Only the CARDHOLDER key is read from
            // it, and it falls back to an empty string when absent.
            Map<String, String> map = UnpackUtil.getExtDataMap(sResInfo[12]);
            builder.ksn(sResInfo[11]).
                    cardHolder(UnpackUtil.getOrDefault(map, "CARDHOLDER", ""));

            return builder.build();
        }

        protected InputAccountResponse getResponse() {
            return new InputAccountResponse();
        }

    }

}
