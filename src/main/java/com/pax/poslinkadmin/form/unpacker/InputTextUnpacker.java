/*
 * Turns an input-text reply into an InputTextResponse, using the StrategyType tag to choose
 * between the CLASSIC and PJ private methods. The classic path builds a fresh ClassicProto for
 * each reply and reads only one field, index 4, as the entered text. The PJ path leaves all
 * parsing to UnpackUtil with the response class.
 */
package com.pax.poslinkadmin.form.unpacker;

import com.pax.poslinkadmin.form.InputTextResponse;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.builder.form.InputTextResponseBuilder;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class InputTextUnpacker extends BaseUnpacker<InputTextResponse>{

    @StrategyType(value = ProtoType.CLASSIC)
    private InputTextResponse unpackResponseClassic(String responseString) {
        return new ClassicProto().doUnpack(responseString);
    }

    @StrategyType(value = ProtoType.PJ)
    private InputTextResponse unpackResponsePj(String responseString) {
        return UnpackUtil.unpackSinglePjResponse(responseString, InputTextResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<InputTextResponse> {
        @Override
        protected InputTextResponse getResponse() {
            return new InputTextResponse();
        }

        @Override
        protected InputTextResponse unpackResponse(String[] data) {
            // data is replaced by the result of fitToLength with 5, the count that covers indexes
            // 0 to 4. Only index 4 is read after this call, and a larger index would need a larger
            // count here.
            data = UnpackUtil.fitToLength(data, 5);
            return new InputTextResponseBuilder()
                    .text(data[4])
                    .build();
        }
    }
}
