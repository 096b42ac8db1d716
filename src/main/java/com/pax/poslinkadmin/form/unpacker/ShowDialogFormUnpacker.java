/*
 * Turns a show-dialog-form reply into a ShowDialogFormResponse through the private method tagged
 * CLASSIC or PJ. The classic path creates a fresh ClassicProto, sizes the split fields with
 * fitToLength, and copies field 4 into the builder as the selected label. The PJ path passes the
 * raw string and the response class to UnpackUtil.
 */
package com.pax.poslinkadmin.form.unpacker;

import com.pax.poslinkadmin.form.ShowDialogFormResponse;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.builder.form.ShowDialogFormResponseBuilder;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class ShowDialogFormUnpacker extends BaseUnpacker<ShowDialogFormResponse>{

    @StrategyType(value = ProtoType.CLASSIC)
    private ShowDialogFormResponse unpackResponseClassic(String responseString) {
        return new ClassicProto().doUnpack(responseString);
    }

    @StrategyType(value = ProtoType.PJ)
    private ShowDialogFormResponse unpackResponsePj(String responseString) {
        return UnpackUtil.unpackSinglePjResponse(responseString, ShowDialogFormResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<ShowDialogFormResponse> {
        @Override
        protected ShowDialogFormResponse getResponse() {
            return new ShowDialogFormResponse();
        }

        @Override
        protected ShowDialogFormResponse unpackResponse(String[] data) {
            // The count 5 reaches exactly index 4, the only field read next. Reading a later field
            // would need this count raised first.
            data = UnpackUtil.fitToLength(data, 5);
            // The label is passed on as the raw field string, with no lookup or conversion.
            return new ShowDialogFormResponseBuilder()
                    .labelSelected(data[4])
                    .build();
        }
    }

}
