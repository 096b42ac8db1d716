package com.pax.poslinkadmin.device.unpacker;

import com.pax.poslinkadmin.device.MifareCardResponse;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

/**
 * Unpacks a Mifare card command reply. The classic form yields only the data at index 4.
 */
public final class MifareCardUnpacker extends BaseUnpacker<MifareCardResponse> {

    @StrategyType(value = ProtoType.CLASSIC)
    private MifareCardResponse unpackResponseClassic(String responseString) {
        return new ClassicProto().doUnpack(responseString);
    }

    @StrategyType(value = ProtoType.PJ)
    private MifareCardResponse unpackResponsePj(String responseString) {
        return UnpackUtil.unpackSinglePjResponse(responseString, MifareCardResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<MifareCardResponse> {
        @Override
        protected MifareCardResponse getResponse() {
            return new MifareCardResponse();
        }

        @Override
        protected MifareCardResponse unpackResponse(String[] data) {
            // The count of 5 is one past index 4, the only field read below.
            data = UnpackUtil.fitToLength(data, 5);
            return new MifareCardResponse(data[4]);
        }
    }
}
