/*
 * Rebuilds a DoCreditResponse from a terminal reply in either the classic or the PJ format, picked
 * by the ProtoType on each private method's @StrategyType tag. A PJ reply goes directly to
 * unpackSinglePjResponse with the target class. A classic reply goes to a new ClassicProto, whose
 * inherited doUnpack calls back into unpackResponse and getResponse. unpackResponse first names
 * every positional field as a local, then feeds each one through its SemiUnpackUtil helper into a
 * DoCreditResponseBuilder. The credit layout is the longest here, at seventeen positions.
 */
package com.pax.poslinksemiintegration.transaction.unpacker;

import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.internal.builder.transaction.DoCreditResponseBuilder;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.poslinksemiintegration.transaction.DoCreditResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Map;

public final class DoCreditUnpacker extends BaseUnpacker<DoCreditResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private DoCreditResponse unpackResponseClassic(String val) {
        return new ClassicProto().doUnpack(val);
    }

    @StrategyType(ProtoType.PJ)
    private DoCreditResponse unpackResponsePj(String val) {
        return SemiUnpackUtil.unpackSinglePjResponse(val, DoCreditResponse.class);
    }


    static class ClassicProto extends BaseClassicUnpacker<DoCreditResponse> {

        @Override
        protected DoCreditResponse unpackResponse(String[] inputVal) {
            // The count 17 is one past the last index read (16, host credential); adding a field
            // after it means raising this number as well.
            inputVal = SemiUnpackUtil.fitToLength(inputVal, 17);

            // inputVal[4] 为 Host Information
            final String hostInformationVal = inputVal[4];

            // The transaction type is the only field resolved before the builder runs: the string
            // at position 5 is looked up by index in TransactionType.
            final TransactionType transactionTypeEnum = TransactionType.getValueByIndex(inputVal[5]);

            final String amountVal = inputVal[6];

            final String accountVal = inputVal[7];

            final String traceVal = inputVal[8];

            // Credit replies insert AVS, commercial and MOTO/e-commerce fields at 9 to 11, which
            // pushes the extended data to 12 and VAS, TOR, payload and host credential to 13
            // through 16.
            final String avsVal = inputVal[9];

            final String commercialVal = inputVal[10];

            final String motoVal = inputVal[11];

            final String extDataVal =  inputVal[12];

            final String vasVal = inputVal[13];

            final String torVal = inputVal[14];

            // Unlike the other fields, position 15 is passed to payloadData as the raw string,
            // with no unpack helper.
            final String dataVal = inputVal[15];

            final String hostCredentialVal = inputVal[16];


            // Parsed once, this map is then read by all six extended-data unpackers at the end of
            // the builder chain.
            Map<String, String> map = SemiUnpackUtil.getExtDataMap(extDataVal);

            return new DoCreditResponseBuilder()
                    .hostInformation(SemiUnpackUtil.unpackHostInfo(hostInformationVal))
                    .transactionType(transactionTypeEnum)
                    .amountInformation(SemiUnpackUtil.unpackAmountResponse(amountVal))
                    .accountInformation(SemiUnpackUtil.unpackAccountResponse(accountVal))
                    .traceInformation(SemiUnpackUtil.unpackTraceResponse(traceVal))
                    .avsInformation(SemiUnpackUtil.unpackAvsResponse(avsVal))
                    .commercialInformation(SemiUnpackUtil.unpackCommercialResponse(commercialVal))
                    .motoECommerceInformation(SemiUnpackUtil.unpackMotoECommerceResponse(motoVal))
                    .vasInformation(SemiUnpackUtil.unpackVasResponse(vasVal))
                    .torInformation(SemiUnpackUtil.unpackTorResponse(torVal))
                    .payloadData(dataVal)
                    .hostCredentialInformation(SemiUnpackUtil.unpackHostCredentialInfo(hostCredentialVal))
                    .cardInformation(SemiUnpackUtil.unpackCardInformation(map))
                    .fleetCard(SemiUnpackUtil.unpackFleetCard(map))
                    .multiMerchant(SemiUnpackUtil.unpackMultiMerchant(map))
                    .paymentEmvTag(SemiUnpackUtil.unpackPaymentEmvTag(map))
                    .paymentTransactionInformation(SemiUnpackUtil.unpackPaymentTransactionInformation(map))
                    .restaurant(SemiUnpackUtil.unpackRestaurant(map))
                    .build();
        }

        @Override
        protected DoCreditResponse getResponse() {
            return new DoCreditResponse();
        }
    }
}
