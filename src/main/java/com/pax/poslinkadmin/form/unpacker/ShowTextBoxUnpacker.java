/*
 * Turns a show-text-box reply into a ShowTextBoxResponse through the private method tagged CLASSIC
 * or PJ. The classic layout reads four fields, indexes 4 to 7, into the builder: the button
 * number, the signature status, the signature data and the text. The PJ layout goes to UnpackUtil
 * with the response class. A new ClassicProto is made for each classic reply.
 */
package com.pax.poslinkadmin.form.unpacker;

import com.pax.poslinkadmin.constant.SignatureStatus;
import com.pax.poslinkadmin.form.ShowTextBoxResponse;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.builder.form.ShowTextBoxResponseBuilder;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class ShowTextBoxUnpacker extends BaseUnpacker<ShowTextBoxResponse>{

    @StrategyType(value = ProtoType.CLASSIC)
    private ShowTextBoxResponse unpackResponseClassic(String responseString) {
        return new ClassicProto().doUnpack(responseString);
    }

    @StrategyType(value = ProtoType.PJ)
    private ShowTextBoxResponse unpackResponsePj(String responseString) {
        return UnpackUtil.unpackSinglePjResponse(responseString, ShowTextBoxResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<ShowTextBoxResponse> {
        @Override
        protected ShowTextBoxResponse getResponse() {
            return new ShowTextBoxResponse();
        }

        @Override
        protected ShowTextBoxResponse unpackResponse(String[] data) {
            // The count 8 covers indexes 0 to 7, and 7, the text, is the highest index read below.
            // Adding a field past it means raising this count as well.
            data = UnpackUtil.fitToLength(data, 8);
            // Only the signature status is converted, through SignatureStatus.getValueByIndex. The
            // button number, signature data and text pass through as the raw strings in fields 4,
            // 6 and 7.
            return new ShowTextBoxResponseBuilder()
                    .buttonNumber(data[4])
                    .signStatus(SignatureStatus.getValueByIndex(data[5]))
                    .signatureData(data[6])
                    .text(data[7])
                    .build();
        }
    }

}
