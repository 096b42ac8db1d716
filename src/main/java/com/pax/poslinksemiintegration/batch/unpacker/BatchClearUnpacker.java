/*
 * Turns a batch-clear reply string into a BatchClearResponse, with one private entry per protocol
 * type. CLASSIC text goes to the nested ClassicProto, which reads the split fields, and PJ text
 * goes whole to SemiUnpackUtil.unpackSinglePjResponse.
 */
package com.pax.poslinksemiintegration.batch.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.batch.BatchClearResponse;
import com.pax.poslinksemiintegration.internal.builder.batch.BatchClearResponseBuilder;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class BatchClearUnpacker extends BaseUnpacker<BatchClearResponse> {
    /**
     * Marked for CLASSIC and called from nowhere in this class; it builds a new ClassicProto on
     * each call, so no state is shared between replies.
     */
    @StrategyType(ProtoType.CLASSIC)
    private BatchClearResponse unpackResponseClassic(String str) {
        return new ClassicProto().doUnpack(str);
    }

    @StrategyType(ProtoType.PJ)
    private BatchClearResponse unpackResponsePj(String str) {
        return SemiUnpackUtil.unpackSinglePjResponse(str, BatchClearResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<BatchClearResponse> {

        @Override
        protected BatchClearResponse unpackResponse(String[] strArray) {
            // Sized to 6 because index 5, holding the tor data, is the highest index read; fields
            // 0 to 4 are not used here.
            strArray = SemiUnpackUtil.fitToLength(strArray, 6);
            return new BatchClearResponseBuilder()
                    .torInformation(SemiUnpackUtil.unpackTorResponse(strArray[5]))
                    .build();
        }

        @Override
        protected BatchClearResponse getResponse() {
            return new BatchClearResponse();
        }
    }
}
