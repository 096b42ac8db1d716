package com.pax.poslinkadmin.device.unpacker;

import com.pax.poslinkadmin.device.CameraScanResponse;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

/**
 * Unpacks a camera scan reply. The classic form yields only the barcodeData at index 4.
 */
public final class CameraScanUnpacker extends BaseUnpacker<CameraScanResponse> {

    @StrategyType(value = ProtoType.CLASSIC)
    private CameraScanResponse unpackResponseClassic(String responseString) {
        return new ClassicProto().doUnpack(responseString);
    }

    @StrategyType(value = ProtoType.PJ)
    private CameraScanResponse unpackResponsePj(String responseString) {
        return UnpackUtil.unpackSinglePjResponse(responseString, CameraScanResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<CameraScanResponse> {
        @Override
        protected CameraScanResponse getResponse() {
            return new CameraScanResponse();
        }

        @Override
        protected CameraScanResponse unpackResponse(String[] data) {
            // The count of 5 is one past index 4, the only field read below.
            data = UnpackUtil.fitToLength(data, 5);
            return new CameraScanResponse(data[4]);
        }
    }
}
