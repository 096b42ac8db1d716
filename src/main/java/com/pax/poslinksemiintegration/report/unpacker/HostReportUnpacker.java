/*
 * Turns a raw host report reply into a HostReportResponse, with one private method per protocol
 * marked by StrategyType. The classic path hands the text to a new nested ClassicProto that reads
 * fields by index, while the PJ path passes the text and the target class to a shared helper.
 */
package com.pax.poslinksemiintegration.report.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.poslinksemiintegration.report.HostReportResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

/**
 * Unpacks a host report reply: classic field 4 is the host group, 5 and 6 the counts and amounts
 * per tender.
 */
public final class HostReportUnpacker extends BaseUnpacker<HostReportResponse> {
    @StrategyType(ProtoType.CLASSIC)
    private HostReportResponse unpackResponseClassic(String str) {
        return new ClassicProto().doUnpack(str);
    }

    @StrategyType(ProtoType.PJ)
    private HostReportResponse unpackResponsePj(String str) {
        return SemiUnpackUtil.unpackSinglePjResponse(str, HostReportResponse.class);
    }

    /**
     * Static, so it holds no reference to the outer unpacker and can be created on its own for
     * each reply.
     */
    static class ClassicProto extends BaseClassicUnpacker<HostReportResponse> {

        @Override
        protected HostReportResponse unpackResponse(String[] strArray) {
            // Indexes 4, 5 and 6 are read next, so the array needs at least seven entries; a
            // shorter plain array would throw ArrayIndexOutOfBoundsException, which is why 7, one
            // past the highest index read, is passed here.
            strArray = SemiUnpackUtil.fitToLength(strArray, 7);
            return new HostReportResponse(SemiUnpackUtil.unpackHostInfo(strArray[4]),
                    SemiUnpackUtil.unpackTotalCount(strArray[5]), SemiUnpackUtil.unpackTotalAmount(strArray[6]));
        }

        @Override
        protected HostReportResponse getResponse() {
            return new HostReportResponse();
        }
    }
}
