/*
 * Turns a show-message-center reply into a ShowMessageCenterResponse through the private method
 * tagged CLASSIC or PJ. For the classic layout, field 4 is sized in by fitToLength, then mapped to
 * a PinpadType with getValueByIndex before it goes into the builder. The PJ layout is handed to
 * UnpackUtil with the response class. Each classic call has its own ClassicProto.
 */
package com.pax.poslinkadmin.form.unpacker;

import com.pax.poslinkadmin.constant.PinpadType;
import com.pax.poslinkadmin.form.ShowMessageCenterResponse;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.builder.form.ShowMessageCenterResponseBuilder;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class ShowMessageCenterUnpacker extends BaseUnpacker<ShowMessageCenterResponse>{

    @StrategyType(value = ProtoType.CLASSIC)
    private ShowMessageCenterResponse unpackResponseClassic(String responseString) {
        return new ClassicProto().doUnpack(responseString);
    }

    @StrategyType(value = ProtoType.PJ)
    private ShowMessageCenterResponse unpackResponsePj(String responseString) {
        return UnpackUtil.unpackSinglePjResponse(responseString, ShowMessageCenterResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<ShowMessageCenterResponse> {
        @Override
        protected ShowMessageCenterResponse getResponse() {
            return new ShowMessageCenterResponse();
        }

        @Override
        protected ShowMessageCenterResponse unpackResponse(String[] data) {
            // Uses the count 5 because index 4 is the last and only index read. Fields 0 to 3 are
            // not read by this class.
            data = UnpackUtil.fitToLength(data, 5);
            // Stores the pinpad value as the PinpadType that getValueByIndex returns, so any
            // change to the field's format has to match that lookup.
            return new ShowMessageCenterResponseBuilder()
                    .pinpadType(PinpadType.getValueByIndex(data[4]))
                    .build();
        }
    }

}
