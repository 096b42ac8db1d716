/*
 * Turns a show-message reply into a ShowMessageResponse through the private method tagged CLASSIC
 * or PJ. The classic path reads no fields of its own and hands back the inherited response field
 * unchanged. The PJ path parses through UnpackUtil with the response class. Since both methods are
 * private and uncalled here, the StrategyType tag is the only route to them.
 */
package com.pax.poslinkadmin.form.unpacker;

import com.pax.poslinkadmin.form.ShowMessageResponse;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class ShowMessageUnpacker extends BaseUnpacker<ShowMessageResponse>{

    @StrategyType(value = ProtoType.CLASSIC)
    private ShowMessageResponse unpackResponseClassic(String responseString) {
        return new ClassicProto().doUnpack(responseString);
    }

    @StrategyType(value = ProtoType.PJ)
    private ShowMessageResponse unpackResponsePj(String responseString) {
        return UnpackUtil.unpackSinglePjResponse(responseString, ShowMessageResponse.class);
    }

    /**
     * Overrides unpackResponse only to return the inherited response field; data is never read.
     */
    static class ClassicProto extends BaseClassicUnpacker<ShowMessageResponse> {
        @Override
        protected ShowMessageResponse getResponse() {
            return new ShowMessageResponse();
        }

        @Override
        protected ShowMessageResponse unpackResponse(String[] data) {
            // no fields beyond the common ones
            return response;
        }
    }

}
