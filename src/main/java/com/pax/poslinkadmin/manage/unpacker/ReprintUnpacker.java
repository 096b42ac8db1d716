/*
 * Maps a reprint reply to a ReprintResponse. The classic branch returns the inherited response
 * without reading the array, and the PJ branch uses the shared single-response helper.
 */
package com.pax.poslinkadmin.manage.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.poslinkadmin.manage.ReprintResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class ReprintUnpacker extends BaseUnpacker<ReprintResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private ReprintResponse unpackResponseClassic(String sResInfo) {
        // Every call builds its own ClassicProto.
        return new ClassicProto().doUnpack(sResInfo);
    }

    @StrategyType(ProtoType.PJ)
    private ReprintResponse unpackResponsePj(String sResInfo) {
        return UnpackUtil.unpackSinglePjResponse(sResInfo, ReprintResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<ReprintResponse> {

        protected ReprintResponse unpackResponse(String[] sResInfo) {
            // No entry of sResInfo is used, so no length fitting happens before the inherited
            // response is returned.
            return response;
        }

        protected ReprintResponse getResponse() {
            return new ReprintResponse();
        }

    }

}
