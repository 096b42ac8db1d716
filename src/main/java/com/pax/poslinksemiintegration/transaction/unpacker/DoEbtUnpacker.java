/*
 * Rebuilds a DoEbtResponse from a terminal reply in either the classic or the PJ format, picked by
 * the ProtoType on each private method's @StrategyType tag. A PJ reply is given to
 * unpackSinglePjResponse along with the target class. A classic reply goes to a new ClassicProto,
 * whose inherited doUnpack uses the overrides here. unpackResponse maps positional fields into a
 * DoEbtResponseBuilder, and getResponse supplies an empty DoEbtResponse.
 */
package com.pax.poslinksemiintegration.transaction.unpacker;

import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.internal.builder.transaction.DoEbtResponseBuilder;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.poslinksemiintegration.transaction.DoEbtResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Map;

public final class DoEbtUnpacker extends BaseUnpacker<DoEbtResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private DoEbtResponse unpackResponseClassic(String val) {
        return new ClassicProto().doUnpack(val);
    }

    @StrategyType(ProtoType.PJ)
    private DoEbtResponse unpackResponsePj(String val) {
        return SemiUnpackUtil.unpackSinglePjResponse(val, DoEbtResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<DoEbtResponse> {
        @Override
        protected DoEbtResponse unpackResponse(String[] inputVal) {
            // The length of 13 covers indices 0 to 12, the highest one read here being host
            // credential; a field added after it means raising this count.
            inputVal = SemiUnpackUtil.fitToLength(inputVal, 13);

            // Extended data at position 9 is parsed a single time, and the resulting map is shared
            // by the six card, fleet, multi-merchant, restaurant, EMV and payment-information
            // unpackers. The EBT layout uses the same positions as debit: account at 7, trace at
            // 8, then VAS, TOR and host credential at 10 to 12.
            Map<String, String> map = SemiUnpackUtil.getExtDataMap(inputVal[9]);

            // inputVal[4] 为 Host Information
            return new DoEbtResponseBuilder()
                    .hostInformation(SemiUnpackUtil.unpackHostInfo(inputVal[4]))
                    .transactionType(TransactionType.getValueByIndex(inputVal[5]))
                    .amountInformation(SemiUnpackUtil.unpackAmountResponse(inputVal[6]))
                    .accountInformation(SemiUnpackUtil.unpackAccountResponse(inputVal[7]))
                    .traceInformation(SemiUnpackUtil.unpackTraceResponse(inputVal[8]))
                    .cardInformation(SemiUnpackUtil.unpackCardInformation(map))
                    .fleetCard(SemiUnpackUtil.unpackFleetCard(map))
                    .multiMerchant(SemiUnpackUtil.unpackMultiMerchant(map))
                    .restaurant(SemiUnpackUtil.unpackRestaurant(map))
                    .paymentEmvTag(SemiUnpackUtil.unpackPaymentEmvTag(map))
                    .paymentTransactionInformation(SemiUnpackUtil.unpackPaymentTransactionInformation(map))
                    .vasInformation(SemiUnpackUtil.unpackVasResponse(inputVal[10]))
                    .torInformation(SemiUnpackUtil.unpackTorResponse(inputVal[11]))
                    .hostCredentialInformation(SemiUnpackUtil.unpackHostCredentialInfo(inputVal[12]))
                    .build();
        }

        @Override
        protected DoEbtResponse getResponse() {
            return new DoEbtResponse();
        }
    }
}
