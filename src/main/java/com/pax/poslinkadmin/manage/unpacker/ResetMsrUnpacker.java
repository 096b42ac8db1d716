/*
 * Maps a reply to the MSR reset command to a ResetMsrResponse. The classic reader takes nothing
 * from the field array, and the PJ reader delegates with the response class to the shared helper.
 */
package com.pax.poslinkadmin.manage.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.poslinkadmin.manage.ResetMsrResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class ResetMsrUnpacker extends BaseUnpacker<ResetMsrResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private ResetMsrResponse unpackResponseClassic(String sResInfo) {
        // The classic reply goes to a new ClassicProto each time.
        return new ClassicProto().doUnpack(sResInfo);
    }

    @StrategyType(ProtoType.PJ)
    private ResetMsrResponse unpackResponsePj(String sResInfo) {
        return UnpackUtil.unpackSinglePjResponse(sResInfo, ResetMsrResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<ResetMsrResponse> {

        protected ResetMsrResponse unpackResponse(String[] sResInfo) {
            // Returns the inherited response as it stands, because no field beyond it is read from
            // sResInfo.
            return response;
        }

        protected ResetMsrResponse getResponse() {
            return new ResetMsrResponse();
        }

    }

}
