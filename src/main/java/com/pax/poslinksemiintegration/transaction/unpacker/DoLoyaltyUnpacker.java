/*
 * Rebuilds a DoLoyaltyResponse from a terminal reply in either the classic or the PJ format,
 * picked by the ProtoType on each private method's @StrategyType tag. A PJ reply goes with the
 * target class to unpackSinglePjResponse. A classic reply goes to a new ClassicProto, whose
 * inherited doUnpack works through the overrides here. unpackResponse reads fixed positions into a
 * DoLoyaltyResponseBuilder, and getResponse gives an empty DoLoyaltyResponse. The reply layout
 * matches the request sent by the loyalty packer only in name; the positions here are its own.
 */
package com.pax.poslinksemiintegration.transaction.unpacker;

import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.internal.builder.transaction.DoLoyaltyResponseBuilder;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.poslinksemiintegration.transaction.DoLoyaltyResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Map;

public final class DoLoyaltyUnpacker extends BaseUnpacker<DoLoyaltyResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private DoLoyaltyResponse unpackResponseClassic(String val) {
        return new ClassicProto().doUnpack(val);
    }

    @StrategyType(ProtoType.PJ)
    private DoLoyaltyResponse unpackResponsePj(String val) {
        return SemiUnpackUtil.unpackSinglePjResponse(val, DoLoyaltyResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<DoLoyaltyResponse> {

        @Override
        protected DoLoyaltyResponse unpackResponse(String[] inputVal) {
            // The count 13 is one beyond index 12, the host credential field; any new trailing
            // field needs this number raised with it.
            inputVal = SemiUnpackUtil.fitToLength(inputVal, 13);

            // Extended data at 9 is parsed into a map only once, and the six card, fleet,
            // multi-merchant, restaurant, EMV and payment-information unpackers all read from it.
            // Positions 0 to 3 go unread, account sits at 7 and trace at 8, with VAS, TOR and host
            // credential at 10 to 12.
            Map<String, String> map = SemiUnpackUtil.getExtDataMap(inputVal[9]);

            // inputVal[4] 为 Host Information
            return new DoLoyaltyResponseBuilder()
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
        protected DoLoyaltyResponse getResponse() {
            return new DoLoyaltyResponse();
        }

    }
}
