/*
 * Pulls signature data from a get-signature reply into a GetSignatureResponse. The classic reader
 * keeps one field from the array, and the PJ reader hands the text and the response class to the
 * shared helper.
 */
package com.pax.poslinkadmin.manage.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.builder.manage.GetSignatureResponseBuilder;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.poslinkadmin.manage.GetSignatureResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class GetSignatureUnpacker extends BaseUnpacker<GetSignatureResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private GetSignatureResponse unpackResponseClassic(String sResInfo) {
        // The classic reply is handled by a new ClassicProto on every call.
        return new ClassicProto().doUnpack(sResInfo);
    }

    @StrategyType(ProtoType.PJ)
    private GetSignatureResponse unpackResponsePj(String sResInfo) {
        return UnpackUtil.unpackSinglePjResponse(sResInfo, GetSignatureResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<GetSignatureResponse> {

        protected GetSignatureResponse unpackResponse(String[] sResInfo) {

            // Seven entries are requested so that index 6 is present; slots 4 and 5 sit in between
            // but are skipped, and only index 6 is read.
            sResInfo = UnpackUtil.fitToLength(sResInfo, 7);

            // The signature data is stored as the raw string from slot 6, with no decoding here.
            return new GetSignatureResponseBuilder()
                    .signatureData(sResInfo[6])
                    .build();
        }

        protected GetSignatureResponse getResponse() {
            return new GetSignatureResponse();
        }

    }

}
