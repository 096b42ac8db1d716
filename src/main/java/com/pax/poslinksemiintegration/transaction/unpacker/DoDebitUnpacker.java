/*
 * Rebuilds a DoDebitResponse from a terminal reply in either the classic or the PJ format, picked
 * by the ProtoType on each private method's @StrategyType tag. A PJ reply is passed with its
 * target class to unpackSinglePjResponse. A classic reply goes to a new ClassicProto, whose
 * inherited doUnpack drives the two overrides. unpackResponse copies fixed positions into a
 * DoDebitResponseBuilder, and getResponse produces an empty DoDebitResponse.
 */
package com.pax.poslinksemiintegration.transaction.unpacker;

import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.internal.builder.transaction.DoDebitResponseBuilder;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.poslinksemiintegration.transaction.DoDebitResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Map;

public final class DoDebitUnpacker extends BaseUnpacker<DoDebitResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private DoDebitResponse unpackResponseClassic(String val) {
        return new ClassicProto().doUnpack(val);
    }

    @StrategyType(ProtoType.PJ)
    private DoDebitResponse unpackResponsePj(String val) {
        return SemiUnpackUtil.unpackSinglePjResponse(val, DoDebitResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<DoDebitResponse> {

        @Override
        protected DoDebitResponse unpackResponse(String[] inputVal) {
            // Thirteen is one more than the highest index read (12); extending the layout with a
            // trailing field requires raising this count.
            inputVal = SemiUnpackUtil.fitToLength(inputVal, 13);

            // In the debit layout, account sits at 7, trace at 8 and extended data at 9. The
            // extended data is parsed once into a map that feeds the six card, fleet,
            // multi-merchant, restaurant, EMV and payment-information unpackers, while VAS, TOR
            // and host credential follow at 10 to 12.
            Map<String, String> map = SemiUnpackUtil.getExtDataMap(inputVal[9]);

            // inputVal[4] 为 Host Information
            return new DoDebitResponseBuilder()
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
        protected DoDebitResponse getResponse() {
            return new DoDebitResponse();
        }

    }
}
