/*
 * Turns a show-dialog reply into a ShowDialogResponse through the private method tagged CLASSIC or
 * PJ. In the classic layout, field 4 is the button number and goes into the builder as a string.
 * The PJ layout is parsed by UnpackUtil from the raw string and the response class. A new
 * ClassicProto is used for each classic reply.
 */
package com.pax.poslinkadmin.form.unpacker;

import com.pax.poslinkadmin.form.ShowDialogResponse;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.builder.form.ShowDialogResponseBuilder;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class ShowDialogUnpacker extends BaseUnpacker<ShowDialogResponse>{

    @StrategyType(value = ProtoType.CLASSIC)
    private ShowDialogResponse unpackResponseClassic(String responseString) {
        return new ClassicProto().doUnpack(responseString);
    }

    @StrategyType(value = ProtoType.PJ)
    private ShowDialogResponse unpackResponsePj(String responseString) {
        return UnpackUtil.unpackSinglePjResponse(responseString, ShowDialogResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<ShowDialogResponse> {
        @Override
        protected ShowDialogResponse getResponse() {
            return new ShowDialogResponse();
        }

        @Override
        protected ShowDialogResponse unpackResponse(String[] data) {
            // fitToLength is called with 5 so that the array handed to the builder step covers
            // index 4, the one field read below.
            data = UnpackUtil.fitToLength(data, 5);
            // The button number stays a string here; nothing in this class parses it as a number.
            return new ShowDialogResponseBuilder()
                    .buttonNumber(data[4])
                    .build();
        }
    }

}
