package com.pax.poslinksemiintegration.batch.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.batch.BatchCloseResponse;
import com.pax.poslinksemiintegration.batch.TotalAmount;
import com.pax.poslinksemiintegration.batch.TotalCount;
import com.pax.poslinksemiintegration.internal.builder.batch.BatchCloseResponseBuilder;
import com.pax.poslinksemiintegration.internal.builder.batch.TotalAmountBuilder;
import com.pax.poslinksemiintegration.internal.builder.batch.TotalCountBuilder;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Map;

/**
 * Unpacks a batch close response, including per-tender counts and amounts split from "="-joined
 * fields.
 */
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

        private static final String spe = "=";

        @Override
        protected BatchCloseResponse unpackResponse(String[] strArray) {
            // Indexes up to 11 are read below, so the field count must stay at 12 or more.
            strArray = SemiUnpackUtil.concat(strArray, 12);

            // Field 10 is read as a key/value map. The multi-merchant data and the four failure
            // values all come from it, and missing failure keys fall back to an empty string.
            Map<String, String> extData = SemiUnpackUtil.getExtDataMap(strArray[10]);
            return new BatchCloseResponseBuilder()
                    .hostInformation(SemiUnpackUtil.unpackHostInfo(strArray[4]))
                    .totalCount(unpackTotalCount(strArray[5]))
                    .totalAmount(unpackTotalAmount(strArray[6]))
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

        @Override
        protected BatchCloseResponse getResponse() {
            return new BatchCloseResponse();
        }

        /**
         * The slot order is credit, debit, EBT, gift, loyalty, cash, check. For "3=1=0=0=0=2=0",
         * creditCount is "3" and cashCount is "2".
         */
        private TotalCount unpackTotalCount(String str) {
            // String.split drops trailing empty pieces, so "3=1=====" yields only two items. The
            // array is brought to seven before indexes 0 to 6 are read. A null str throws here.
            String[] items = SemiUnpackUtil.concat(str.split(spe), 7);
            return new TotalCountBuilder()
                    .creditCount(items[0])
                    .debitCount(items[1])
                    .ebtCount(items[2])
                    .giftCount(items[3])
                    .loyaltyCount(items[4])
                    .cashCount(items[5])
                    .checkCount(items[6])
                    .build();
        }

        /**
         * Uses the same seven-slot order and "=" split as unpackTotalCount, applied to amounts.
         */
        private TotalAmount unpackTotalAmount(String str) {
            String[] items = SemiUnpackUtil.concat(str.split(spe), 7);
            return new TotalAmountBuilder()
                    .creditAmount(items[0])
                    .debitAmount(items[1])
                    .ebtAmount(items[2])
                    .giftAmount(items[3])
                    .loyaltyAmount(items[4])
                    .cashAmount(items[5])
                    .checkAmount(items[6])
                    .build();
        }
    }


}
