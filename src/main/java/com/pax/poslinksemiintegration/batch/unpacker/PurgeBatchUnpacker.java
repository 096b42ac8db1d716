/*
 * Turns a purge-batch reply into a PurgeBatchResponse. The CLASSIC path reads fixed positions in
 * the nested ClassicProto, and the PJ path hands the whole string to
 * SemiUnpackUtil.unpackSinglePjResponse.
 */
package com.pax.poslinksemiintegration.batch.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.batch.PurgeBatchResponse;
import com.pax.poslinksemiintegration.internal.builder.batch.PurgeBatchResponseBuilder;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class PurgeBatchUnpacker extends BaseUnpacker<PurgeBatchResponse> {
    @StrategyType(ProtoType.CLASSIC)
    private PurgeBatchResponse unpackResponseClassic(String str) {
        return new ClassicProto().doUnpack(str);
    }

    @StrategyType(ProtoType.PJ)
    private PurgeBatchResponse unpackResponsePj(String str) {
        return SemiUnpackUtil.unpackSinglePjResponse(str, PurgeBatchResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<PurgeBatchResponse> {

        @Override
        protected PurgeBatchResponse unpackResponse(String[] strArray) {
            // Sized to 12 because index 11, the tor data, is read. Index 10 is not read and no
            // ext-data map is built, so this response gets no failure counts.
            strArray = SemiUnpackUtil.fitToLength(strArray, 12);
            // Fields 5 to 9 are copied as raw strings; only the host data at index 4 and the tor
            // data at index 11 go through parsing helpers.
            return new PurgeBatchResponseBuilder()
                    .hostInformation(SemiUnpackUtil.unpackHostInfo(strArray[4]))
                    .lineNumber(strArray[5])
                    .linesMessage(strArray[6])
                    .timeStamp(strArray[7])
                    .tid(strArray[8])
                    .mid(strArray[9])
                    .torInformation(SemiUnpackUtil.unpackTorResponse(strArray[11]))
                    .build();
        }

        @Override
        protected PurgeBatchResponse getResponse() {
            return new PurgeBatchResponse();
        }
    }
}
