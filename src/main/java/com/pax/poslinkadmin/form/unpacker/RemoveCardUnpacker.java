/*
 * Turns a remove-card reply into a RemoveCardResponse through the private method tagged CLASSIC or
 * PJ. For the classic layout, the field at index 4 is converted to a PinpadType by getValueByIndex
 * and put into the builder. The PJ layout goes to UnpackUtil with the response class. Each classic
 * call uses its own ClassicProto.
 */
package com.pax.poslinkadmin.form.unpacker;

import com.pax.poslinkadmin.constant.PinpadType;
import com.pax.poslinkadmin.form.RemoveCardResponse;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.builder.form.RemoveCardResponseBuilder;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class RemoveCardUnpacker extends BaseUnpacker<RemoveCardResponse>{

    @StrategyType(value = ProtoType.CLASSIC)
    private RemoveCardResponse unpackResponseClassic(String responseString) {
        return new ClassicProto().doUnpack(responseString);
    }

    @StrategyType(value = ProtoType.PJ)
    private RemoveCardResponse unpackResponsePj(String responseString) {
        return UnpackUtil.unpackSinglePjResponse(responseString, RemoveCardResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<RemoveCardResponse> {
        @Override
        protected RemoveCardResponse getResponse() {
            return new RemoveCardResponse();
        }

        @Override
        protected RemoveCardResponse unpackResponse(String[] data) {
            // Sizes data with 5 before field 4 is read. That field is the only one this class
            // reads; fields 0 to 3 are not touched here.
            data = UnpackUtil.fitToLength(data, 5);
            // The pinpad field is stored as the PinpadType that getValueByIndex returns for the
            // raw string, not as the string itself.
            return new RemoveCardResponseBuilder()
                    .pinpadType(PinpadType.getValueByIndex(data[4]))
                    .build();
        }
    }

}
