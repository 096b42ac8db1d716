/*
 * Rebuilds a DoCashResponse from a terminal reply in either the classic or the PJ format, picked
 * by the ProtoType on each private method's @StrategyType tag. A PJ reply goes straight to
 * unpackSinglePjResponse together with the target class. A classic reply goes to a new
 * ClassicProto, whose inherited doUnpack works through the two overrides here. unpackResponse maps
 * positional fields into a DoCashResponseBuilder, and getResponse supplies an empty
 * DoCashResponse.
 */
package com.pax.poslinksemiintegration.transaction.unpacker;

import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.internal.builder.transaction.DoCashResponseBuilder;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.poslinksemiintegration.transaction.DoCashResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Map;

public final class DoCashUnpacker extends BaseUnpacker<DoCashResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private DoCashResponse unpackResponseClassic(String resp) {
        return new ClassicProto().doUnpack(resp);
    }

    @StrategyType(ProtoType.PJ)
    private DoCashResponse unpackResponsePj(String val) {
        return SemiUnpackUtil.unpackSinglePjResponse(val, DoCashResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<DoCashResponse> {

        @Override
        protected DoCashResponse unpackResponse(String[] inputVal) {
            // The array is run through fitToLength with a count of 12, matching the highest index read
            // below (11). Adding a trailing field means raising this count as well.
            inputVal = SemiUnpackUtil.fitToLength(inputVal, 12);
            // Field 8 holds the extended data. It is parsed once into a key-value map, and the
            // card, fleet, multi-merchant, restaurant, EMV and payment-information unpackers below
            // all read from that map. Fields 0 to 3 are not read here. The cash layout has no
            // account field, so trace sits at 7, extended data at 8, and VAS, TOR and host
            // credential at 9 to 11.
            Map<String, String> map = SemiUnpackUtil.getExtDataMap(inputVal[8]);
            return new DoCashResponseBuilder()
                    .hostInformation(SemiUnpackUtil.unpackHostInfo(inputVal[4]))
                    .transactionType(TransactionType.getValueByIndex(inputVal[5]))
                    .amountInformation(SemiUnpackUtil.unpackAmountResponse(inputVal[6]))
                    .traceInformation(SemiUnpackUtil.unpackTraceResponse(inputVal[7]))
                    .cardInformation(SemiUnpackUtil.unpackCardInformation(map))
                    .fleetCard(SemiUnpackUtil.unpackFleetCard(map))
                    .multiMerchant(SemiUnpackUtil.unpackMultiMerchant(map))
                    .restaurant(SemiUnpackUtil.unpackRestaurant(map))
                    .paymentEmvTag(SemiUnpackUtil.unpackPaymentEmvTag(map))
                    .paymentTransactionInformation(SemiUnpackUtil.unpackPaymentTransactionInformation(map))
                    .vasInformation(SemiUnpackUtil.unpackVasResponse(inputVal[9]))
                    .torInformation(SemiUnpackUtil.unpackTorResponse(inputVal[10]))
                    .hostCredentialInformation(SemiUnpackUtil.unpackHostCredentialInfo(inputVal[11]))
                    .build();
        }

        @Override
        protected DoCashResponse getResponse() {
            return new DoCashResponse();
        }
    }
}
