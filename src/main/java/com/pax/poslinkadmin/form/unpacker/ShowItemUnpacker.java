/*
 * Turns a show-item reply into a ShowItemResponse through the private method tagged CLASSIC or PJ.
 * The classic path reads no fields of its own and returns the inherited response field. The PJ
 * path goes through UnpackUtil with the response class. Because neither method is called here, the
 * StrategyType tag is what ties each one to its format.
 */
package com.pax.poslinkadmin.form.unpacker;

import com.pax.poslinkadmin.form.ShowItemResponse;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class ShowItemUnpacker extends BaseUnpacker<ShowItemResponse>{

    @StrategyType(value = ProtoType.CLASSIC)
    private ShowItemResponse unpackResponseClassic(String responseString) {
        return new ClassicProto().doUnpack(responseString);
    }

    @StrategyType(value = ProtoType.PJ)
    private ShowItemResponse unpackResponsePj(String responseString) {
        return UnpackUtil.unpackSinglePjResponse(responseString, ShowItemResponse.class);
    }

    /**
     * Leaves the data array unread, so unpackResponse adds no fields for this reply.
     */
    static class ClassicProto extends BaseClassicUnpacker<ShowItemResponse> {
        @Override
        protected ShowItemResponse getResponse() {
            return new ShowItemResponse();
        }

        @Override
        protected ShowItemResponse unpackResponse(String[] data) {
            // no fields beyond the common ones
            return response;
        }
    }

}
