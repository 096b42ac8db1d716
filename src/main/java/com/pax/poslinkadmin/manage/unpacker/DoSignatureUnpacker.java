/*
 * Maps a signature-command reply to a DoSignatureResponse. The classic reader adds no fields from
 * the reply array, and the PJ reader delegates to the shared single-response helper with the
 * response class.
 */
package com.pax.poslinkadmin.manage.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.poslinkadmin.manage.DoSignatureResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class DoSignatureUnpacker extends BaseUnpacker<DoSignatureResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private DoSignatureResponse unpackResponseClassic(String sResInfo) {
        // Each classic unpack runs on its own new ClassicProto instance.
        return new ClassicProto().doUnpack(sResInfo);
    }

    @StrategyType(ProtoType.PJ)
    private DoSignatureResponse unpackResponsePj(String sResInfo) {
        return UnpackUtil.unpackSinglePjResponse(sResInfo, DoSignatureResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<DoSignatureResponse> {

        protected DoSignatureResponse unpackResponse(String[] sResInfo) {
            // No slot of sResInfo is read, so the inherited response is returned exactly as it is.
            return response;
        }

        protected DoSignatureResponse getResponse() {
            return new DoSignatureResponse();
        }

    }

}
