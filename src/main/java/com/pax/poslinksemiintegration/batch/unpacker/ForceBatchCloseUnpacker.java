/*
 * Turns a force-batch-close reply into a ForceBatchCloseResponse. CLASSIC text goes to the nested
 * ClassicProto, which reads host data, line number and message, timestamp, terminal and merchant
 * ids and tor data from fixed positions. It also reads four failure values from a key-value map in
 * field 10. PJ text goes whole to SemiUnpackUtil.unpackSinglePjResponse.
 */
package com.pax.poslinksemiintegration.batch.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.batch.ForceBatchCloseResponse;
import com.pax.poslinksemiintegration.internal.builder.batch.ForceBatchCloseResponseBuilder;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Map;

public final class ForceBatchCloseUnpacker extends BaseUnpacker<ForceBatchCloseResponse> {
    @StrategyType(ProtoType.CLASSIC)
    private ForceBatchCloseResponse unpackResponseClassic(String str) {
        return new ClassicProto().doUnpack(str);
    }

    @StrategyType(ProtoType.PJ)
    private ForceBatchCloseResponse unpackResponsePj(String str) {
        return SemiUnpackUtil.unpackSinglePjResponse(str, ForceBatchCloseResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<ForceBatchCloseResponse> {

        @Override
        protected ForceBatchCloseResponse unpackResponse(String[] strArray) {
            // Sized to 12 because index 11 is the highest index read. The layout matches batch
            // close except at indexes 5 and 6, which hold line data here instead of totals.
            strArray = SemiUnpackUtil.fitToLength(strArray, 12);

            // Unlike batch close, no multi-merchant value is taken from this map; a missing key
            // gives the "" fallback.
            Map<String, String> extData = SemiUnpackUtil.getExtDataMap(strArray[10]);
            return new ForceBatchCloseResponseBuilder()
                    .hostInformation(SemiUnpackUtil.unpackHostInfo(strArray[4]))
                    .lineNumber(strArray[5])
                    .linesMessage(strArray[6])
                    .timeStamp(strArray[7])
                    .tid(strArray[8])
                    .mid(strArray[9])
                    .torInformation(SemiUnpackUtil.unpackTorResponse(strArray[11]))
                    .failedCount(SemiUnpackUtil.getOrDefault(extData, "FAILEDCOUNT", ""))
                    .failedTransactionNumber(SemiUnpackUtil.getOrDefault(extData, "FAILEDTRANSNO", ""))
                    .safFailedCount(SemiUnpackUtil.getOrDefault(extData, "SAFFAILEDCOUNT", ""))
                    .safFailedTotal(SemiUnpackUtil.getOrDefault(extData, "SAFFAILEDTOTAL", ""))
                    .build();
        }

        /**
         * Supplies a new, empty ForceBatchCloseResponse to the base class on each call.
         */
        @Override
        protected ForceBatchCloseResponse getResponse() {
            return new ForceBatchCloseResponse();
        }
    }
}
