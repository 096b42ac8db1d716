/*
 * Turns a terminal reply to a file upload into an UpdateResourceFileResponse through one private
 * method per protocol type, each marked with StrategyType: a CLASSIC reply goes through the nested
 * ClassicProto, a PJ reply through UnpackUtil.unpackSinglePjResponse.
 */
package com.pax.poslinkadmin.manage.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.poslinkadmin.manage.UpdateResourceFileResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class UpdateResourceFileUnpacker extends BaseUnpacker<UpdateResourceFileResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private UpdateResourceFileResponse unpackResponseClassic(String sResInfo) {
        return new ClassicProto().doUnpack(sResInfo);
    }

    @StrategyType(ProtoType.PJ)
    private UpdateResourceFileResponse unpackResponsePj(String sResInfo) {
        return UnpackUtil.unpackSinglePjResponse(sResInfo, UpdateResourceFileResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<UpdateResourceFileResponse> {

        /**
         * The reply has no fields of its own to read, so the response object held by the base
         * class is returned as it is.
         */
        protected UpdateResourceFileResponse unpackResponse(String[] sResInfo) {
            return response;
        }

        /**
         * Supplies a new empty response each time it is asked.
         */
        protected UpdateResourceFileResponse getResponse() {
            return new UpdateResourceFileResponse();
        }

    }

}
