/*
 * Turns a SAF-upload reply into a SafUploadResponse. The CLASSIC path reads eight fixed positions
 * in the nested ClassicProto, and the PJ path hands the whole string to
 * SemiUnpackUtil.unpackSinglePjResponse.
 */
package com.pax.poslinksemiintegration.batch.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.batch.SafUploadResponse;
import com.pax.poslinksemiintegration.internal.builder.batch.SafUploadResponseBuilder;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class SafUploadUnpacker extends BaseUnpacker<SafUploadResponse> {
    @StrategyType(ProtoType.CLASSIC)
    private SafUploadResponse unpackResponseClassic(String str) {
        return new ClassicProto().doUnpack(str);
    }

    @StrategyType(ProtoType.PJ)
    private SafUploadResponse unpackResponsePj(String str) {
        return SemiUnpackUtil.unpackSinglePjResponse(str, SafUploadResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<SafUploadResponse> {

        @Override
        protected SafUploadResponse unpackResponse(String[] strArray) {
            // Sized to 12 because index 11, the tor data, is the highest index read; indexes 0 to
            // 3 are skipped.
            strArray = SemiUnpackUtil.fitToLength(strArray, 12);

            // Counts and amounts at indexes 4 to 10 stay raw strings with no parsing. Here the SAF
            // failure figures come from fixed positions 9 and 10, not from an ext-data map as in
            // batch close.
            return new SafUploadResponseBuilder()
                    .safTotalCount(strArray[4])
                    .safTotalAmount(strArray[5])
                    .timeStamp(strArray[6])
                    .safUploadedCount(strArray[7])
                    .safUploadedAmount(strArray[8])
                    .safFailedCount(strArray[9])
                    .safFailedTotal(strArray[10])
                    .torInformation(SemiUnpackUtil.unpackTorResponse(strArray[11]))
                    .build();
        }

        @Override
        protected SafUploadResponse getResponse() {
            return new SafUploadResponse();
        }
    }
}
