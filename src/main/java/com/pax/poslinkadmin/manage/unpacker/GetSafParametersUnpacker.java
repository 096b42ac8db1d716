/*
 * Reads the store-and-forward settings reported by the terminal into a GetSafParametersResponse.
 * On the classic path, slots 4 to 14 of the field array are mapped in order to mode, time window,
 * limits, upload settings and delete confirmation. The PJ path uses the shared single-response
 * helper.
 */
package com.pax.poslinkadmin.manage.unpacker;

import com.pax.poslinkadmin.constant.DeleteSafConfirmation;
import com.pax.poslinkadmin.constant.SafMode;
import com.pax.poslinkadmin.constant.SafUploadMode;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.builder.manage.GetSafParametersResponseBuilder;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.poslinkadmin.manage.GetSafParametersResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class GetSafParametersUnpacker extends BaseUnpacker<GetSafParametersResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private GetSafParametersResponse unpackResponseClassic(String sResInfo) {
        // A new ClassicProto is created for this reply and then dropped.
        return new ClassicProto().doUnpack(sResInfo);
    }

    @StrategyType(ProtoType.PJ)
    private GetSafParametersResponse unpackResponsePj(String sResInfo) {
        return UnpackUtil.unpackSinglePjResponse(sResInfo, GetSafParametersResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<GetSafParametersResponse> {

        protected GetSafParametersResponse unpackResponse(String[] sResInfo) {
            // Fifteen entries are requested because index 14, the delete-confirmation slot, is the
            // highest one read.
            sResInfo = UnpackUtil.fitToLength(sResInfo, 15);

            // Slots 4, 12 and 14 go through enum lookups by index. Slots 5 to 11 and 13 reach the
            // builder as raw strings, so dates, counts, amounts and the upload interval are not
            // parsed or checked here.
            return new GetSafParametersResponseBuilder()
                    .safMode(SafMode.getValueByIndex(sResInfo[4]))
                    .startDateTime(sResInfo[5])
                    .endDateTime(sResInfo[6])
                    .durationInDays(sResInfo[7])
                    .maxNumber(sResInfo[8])
                    .totalCeilingAmount(sResInfo[9])
                    .ceilingAmountPerCardType(sResInfo[10])
                    .haloPerCardType(sResInfo[11])
                    .uploadMode(SafUploadMode.getValueByIndex(sResInfo[12]))
                    .autoUploadIntervalTime(sResInfo[13])
                    .deleteSafConfirmation(DeleteSafConfirmation.getValueByIndex(sResInfo[14]))
                    .build();
        }

        protected GetSafParametersResponse getResponse() {
            return new GetSafParametersResponse();
        }

    }

}
