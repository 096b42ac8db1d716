/*
 * Maps a delete-image reply to a DeleteImageResponse for either protocol. The classic branch reads
 * no field of its own, and the PJ branch passes the text to the shared single-response helper.
 */
package com.pax.poslinkadmin.manage.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.poslinkadmin.manage.DeleteImageResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class DeleteImageUnpacker extends BaseUnpacker<DeleteImageResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private DeleteImageResponse unpackResponseClassic(String sResInfo) {
        return new ClassicProto().doUnpack(sResInfo);
    }

    @StrategyType(ProtoType.PJ)
    private DeleteImageResponse unpackResponsePj(String sResInfo) {
        // The response class is passed in so the shared PJ helper knows which type to build.
        return UnpackUtil.unpackSinglePjResponse(sResInfo, DeleteImageResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<DeleteImageResponse> {

        protected DeleteImageResponse unpackResponse(String[] sResInfo) {
            // Returns the inherited response unchanged, and sResInfo is never read, so no length
            // fitting is needed.
            return response;
        }

        protected DeleteImageResponse getResponse() {
            return new DeleteImageResponse();
        }

    }

}
