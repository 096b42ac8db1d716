/*
 * Turns a delete-transaction reply into a DeleteTransactionResponse. CLASSIC text is split and
 * read by the nested ClassicProto, and PJ text goes whole to
 * SemiUnpackUtil.unpackSinglePjResponse.
 */
package com.pax.poslinksemiintegration.batch.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.batch.DeleteTransactionResponse;
import com.pax.poslinksemiintegration.internal.builder.batch.DeleteTransactionResponseBuilder;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class DeleteTransactionUnpacker extends BaseUnpacker<DeleteTransactionResponse> {
    @StrategyType(ProtoType.CLASSIC)
    private DeleteTransactionResponse unpackResponseClassic(String str) {
        return new ClassicProto().doUnpack(str);
    }

    @StrategyType(ProtoType.PJ)
    private DeleteTransactionResponse unpackResponsePj(String str) {
        // PJ replies are unpacked by the shared helper from the response class alone, with no
        // field positions given here.
        return SemiUnpackUtil.unpackSinglePjResponse(str, DeleteTransactionResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<DeleteTransactionResponse> {

        @Override
        protected DeleteTransactionResponse unpackResponse(String[] strArray) {
            // Sized to 5, the smallest length in these unpackers, because only index 4, the tor
            // data, is read; indexes 0 to 3 are skipped.
            strArray = SemiUnpackUtil.fitToLength(strArray, 5);

            return new DeleteTransactionResponseBuilder()
                    .torInformation(SemiUnpackUtil.unpackTorResponse(strArray[4]))
                    .build();
        }

        @Override
        protected DeleteTransactionResponse getResponse() {
            return new DeleteTransactionResponse();
        }
    }
}
