/*
 * Turns a delete-SAF-file reply into a DeleteSafFileResponse. The CLASSIC path splits the reply
 * and reads two fixed fields in the nested ClassicProto, while the PJ path hands the whole string
 * to SemiUnpackUtil.unpackSinglePjResponse.
 */
package com.pax.poslinksemiintegration.batch.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.batch.DeleteSafFileResponse;
import com.pax.poslinksemiintegration.internal.builder.batch.DeleteSafFileResponseBuilder;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class DeleteSafFileUnpacker extends BaseUnpacker<DeleteSafFileResponse> {
    @StrategyType(ProtoType.CLASSIC)
    private DeleteSafFileResponse unpackResponseClassic(String str) {
        // A new ClassicProto is made per call, so successive replies share no unpacker state.
        return new ClassicProto().doUnpack(str);
    }

    @StrategyType(ProtoType.PJ)
    private DeleteSafFileResponse unpackResponsePj(String str) {
        return SemiUnpackUtil.unpackSinglePjResponse(str, DeleteSafFileResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<DeleteSafFileResponse> {

        @Override
        protected DeleteSafFileResponse unpackResponse(String[] strArray) {
            // Sized to 6 since index 5 is the highest index read; index 4 carries the deleted
            // count as raw text and index 5 the tor data.
            strArray = SemiUnpackUtil.fitToLength(strArray, 6);
            return new DeleteSafFileResponseBuilder()
                    .safDeletedCount(strArray[4])
                    .torInformation(SemiUnpackUtil.unpackTorResponse(strArray[5]))
                    .build();
        }

        @Override
        protected DeleteSafFileResponse getResponse() {
            return new DeleteSafFileResponse();
        }
    }
}
