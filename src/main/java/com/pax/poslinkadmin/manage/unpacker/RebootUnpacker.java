/*
 * Maps a reboot reply to a RebootResponse. The classic reader reads no slot of the array, and the
 * PJ reader passes the text and response class to the shared helper.
 */
package com.pax.poslinkadmin.manage.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.poslinkadmin.manage.RebootResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class RebootUnpacker extends BaseUnpacker<RebootResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private RebootResponse unpackResponseClassic(String sResInfo) {
        // A new ClassicProto handles each classic reply.
        return new ClassicProto().doUnpack(sResInfo);
    }

    @StrategyType(ProtoType.PJ)
    private RebootResponse unpackResponsePj(String sResInfo) {
        return UnpackUtil.unpackSinglePjResponse(sResInfo, RebootResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<RebootResponse> {

        protected RebootResponse unpackResponse(String[] sResInfo) {
            // The inherited response comes back untouched, since a reboot reply carries no fields
            // that this class reads.
            return response;
        }

        protected RebootResponse getResponse() {
            return new RebootResponse();
        }

    }

}
