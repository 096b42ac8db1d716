/*
 * Rebuilds a DoCheckResponse from a terminal reply in either the classic or the PJ format, picked
 * by the ProtoType on each private method's @StrategyType tag. A PJ reply is handed whole to
 * unpackSinglePjResponse with the target class. A classic reply goes to a new ClassicProto, whose
 * inherited doUnpack relies on the overrides below. unpackResponse reads fixed positions into a
 * DoCheckResponseBuilder, and getResponse yields an empty DoCheckResponse.
 */
package com.pax.poslinksemiintegration.transaction.unpacker;

import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.internal.builder.transaction.DoCheckResponseBuilder;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.poslinksemiintegration.transaction.DoCheckResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Map;

public final class DoCheckUnpacker extends BaseUnpacker<DoCheckResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private DoCheckResponse unpackResponseClassic(String val) {
        return new ClassicProto().doUnpack(val);
    }

    @StrategyType(ProtoType.PJ)
    private DoCheckResponse unpackResponsePj(String val) {
        return SemiUnpackUtil.unpackSinglePjResponse(val, DoCheckResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<DoCheckResponse> {

        @Override
        protected DoCheckResponse unpackResponse(String[] inputVal) {
            // The count 13 is one past the highest index read below (12, host credential), so a
            // new trailing field needs this number raised too.
            inputVal = SemiUnpackUtil.fitToLength(inputVal, 13);

            // Position 7 carries check information where the debit-style replies carry account
            // information, which puts trace at 8 and the extended data at 9. That extended data is
            // parsed once into a map shared by the six card, fleet, multi-merchant, restaurant,
            // EMV and payment-information unpackers.
            Map<String, String> map = SemiUnpackUtil.getExtDataMap(inputVal[9]);

            // inputVal[4] 为 Host Information
            return new DoCheckResponseBuilder()
                    .hostInformation(SemiUnpackUtil.unpackHostInfo(inputVal[4]))
                    .transactionType(TransactionType.getValueByIndex(inputVal[5]))
                    .amountInformation(SemiUnpackUtil.unpackAmountResponse(inputVal[6]))
                    .checkInformation(SemiUnpackUtil.unpackCheckResponse(inputVal[7]))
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
        protected DoCheckResponse getResponse() {
            return new DoCheckResponse();
        }
    }
}
