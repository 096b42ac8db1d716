/*
 * Maps a reset reply to a ResetResponse. The classic path reads no field of its own, and the PJ
 * path hands the reply and response class to the shared helper.
 */
package com.pax.poslinkadmin.manage.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.poslinkadmin.manage.ResetResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class ResetUnpacker extends BaseUnpacker<ResetResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private ResetResponse unpackResponseClassic(String sResInfo) {
        // A fresh ClassicProto is made for every classic reply.
        return new ClassicProto().doUnpack(sResInfo);
    }

    @StrategyType(ProtoType.PJ)
    private ResetResponse unpackResponsePj(String sResInfo) {
        return UnpackUtil.unpackSinglePjResponse(sResInfo, ResetResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<ResetResponse> {

        protected ResetResponse unpackResponse(String[] sResInfo) {
            // Nothing in sResInfo is read, so the inherited response is returned unchanged.
            return response;
        }

        protected ResetResponse getResponse() {
            return new ResetResponse();
        }

    }

}
