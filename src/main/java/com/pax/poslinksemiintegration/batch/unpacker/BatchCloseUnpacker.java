/*
 * Turns a batch-close reply into a BatchCloseResponse: CLASSIC text goes to the nested
 * ClassicProto, and PJ text goes whole to SemiUnpackUtil.unpackSinglePjResponse. The classic path
 * reads host data, totals, timestamp, terminal and merchant ids and tor data from fixed positions.
 * It takes the failure counts and multi-merchant data from a key-value map parsed from the field
 * at index 10.
 */
package com.pax.poslinksemiintegration.batch.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.batch.BatchCloseResponse;
import com.pax.poslinksemiintegration.internal.builder.batch.BatchCloseResponseBuilder;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Map;

public final class BatchCloseUnpacker extends BaseUnpacker<BatchCloseResponse> {
    @StrategyType(ProtoType.CLASSIC)
    private BatchCloseResponse unpackResponseClassic(String str) {
        return new BatchCloseUnpacker.ClassicProto().doUnpack(str);
    }

    @StrategyType(ProtoType.PJ)
    private BatchCloseResponse unpackResponsePj(String str) {
        return SemiUnpackUtil.unpackSinglePjResponse(str, BatchCloseResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<BatchCloseResponse> {

        @Override
        protected BatchCloseResponse unpackResponse(String[] strArray) {
            // Sized to 12 because index 11 is the highest index read; indexes 0 to 3 are skipped.
            strArray = SemiUnpackUtil.fitToLength(strArray, 12);

            // The map is parsed once and then read five times below; a key that is missing from it
            // yields the "" fallback passed to getOrDefault.
            Map<String, String> extData = SemiUnpackUtil.getExtDataMap(strArray[10]);
            return new BatchCloseResponseBuilder()
                    .hostInformation(SemiUnpackUtil.unpackHostInfo(strArray[4]))
                    .totalCount(SemiUnpackUtil.unpackTotalCount(strArray[5]))
                    .totalAmount(SemiUnpackUtil.unpackTotalAmount(strArray[6]))
                    .timeStamp(strArray[7])
                    .tid(strArray[8])
                    .mid(strArray[9])
                    .multiMerchant(SemiUnpackUtil.unpackMultiMerchant(extData))
                    .torInformation(SemiUnpackUtil.unpackTorResponse(strArray[11]))
                    .failedCount(SemiUnpackUtil.getOrDefault(extData, "FAILEDCOUNT", ""))
                    .failedTransactionNumber(SemiUnpackUtil.getOrDefault(extData, "FAILEDTRANSNO", ""))
                    .safFailedCount(SemiUnpackUtil.getOrDefault(extData, "SAFFAILEDCOUNT", ""))
                    .safFailedTotal(SemiUnpackUtil.getOrDefault(extData, "SAFFAILEDTOTAL", ""))
                    .build();
        }

        /**
         * Hands the base class a new, empty BatchCloseResponse on each call.
         */
        @Override
        protected BatchCloseResponse getResponse() {
            return new BatchCloseResponse();
        }
    }


}
