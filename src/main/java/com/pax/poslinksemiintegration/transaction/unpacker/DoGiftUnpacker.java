/*
 * Rebuilds a DoGiftResponse from a terminal reply in either the classic or the PJ format, picked
 * by the ProtoType on each private method's @StrategyType tag. A PJ reply is handed to
 * unpackSinglePjResponse with the target class. A classic reply goes to a new ClassicProto, whose
 * inherited doUnpack calls the two overrides below. unpackResponse fills a DoGiftResponseBuilder
 * from fixed positions, and getResponse yields an empty DoGiftResponse.
 */
package com.pax.poslinksemiintegration.transaction.unpacker;

import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.internal.builder.transaction.DoGiftResponseBuilder;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.poslinksemiintegration.transaction.DoGiftResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Map;

public final class DoGiftUnpacker extends BaseUnpacker<DoGiftResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private DoGiftResponse unpackResponseClassic(String val) {
        return new ClassicProto().doUnpack(val);
    }

    @StrategyType(ProtoType.PJ)
    private DoGiftResponse unpackResponsePj(String val) {
        return SemiUnpackUtil.unpackSinglePjResponse(val, DoGiftResponse.class);
    }


    static class ClassicProto extends BaseClassicUnpacker<DoGiftResponse> {

        @Override
        protected DoGiftResponse unpackResponse(String[] inputVal) {
            // Thirteen is one past index 12, the last position read; a trailing field added to the
            // gift layout needs this count raised in step.
            inputVal = SemiUnpackUtil.fitToLength(inputVal, 13);

            // Position 9 is the extended data, turned once into a key-value map that the six card,
            // fleet, multi-merchant, restaurant, EMV and payment-information unpackers all draw
            // on. Account at 7 and trace at 8 come before it, and VAS, TOR and host credential
            // come after it at 10 to 12.
            Map<String, String> map = SemiUnpackUtil.getExtDataMap(inputVal[9]);

            // inputVal[4] 为 Host Information
            return new DoGiftResponseBuilder()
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
        protected DoGiftResponse getResponse() {
            return new DoGiftResponse();
        }

    }
}
