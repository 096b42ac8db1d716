/*
 * Turns a check-file reply from the terminal into a CheckFileResponse, using one of two readers
 * chosen by protocol type. The classic reader takes a field array and keeps only a checksum, while
 * the PJ reader passes the whole reply text to a shared helper.
 */
package com.pax.poslinkadmin.manage.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.builder.manage.CheckFileResponseBuilder;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.poslinkadmin.manage.CheckFileResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class CheckFileUnpacker extends BaseUnpacker<CheckFileResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private CheckFileResponse unpackResponseClassic(String sResInfo) {
        // A new ClassicProto is made on every call instead of being shared between replies.
        return new ClassicProto().doUnpack(sResInfo);
    }

    @StrategyType(ProtoType.PJ)
    private CheckFileResponse unpackResponsePj(String sResInfo) {
        return UnpackUtil.unpackSinglePjResponse(sResInfo, CheckFileResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<CheckFileResponse> {

        protected CheckFileResponse unpackResponse(String[] sResInfo) {
            // Five entries are requested so that index 4, the only index read, falls inside the
            // array; entries 0 to 3 are not used here.
            sResInfo = UnpackUtil.fitToLength(sResInfo, 5);
            return new CheckFileResponseBuilder()
                    .checkSum(sResInfo[4])
                    .build();
        }

        protected CheckFileResponse getResponse() {
            return new CheckFileResponse();
        }

    }

}
