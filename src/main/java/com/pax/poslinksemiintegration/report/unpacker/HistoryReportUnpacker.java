/*
 * Turns a raw history report reply into a HistoryReportResponse, with one private method per
 * protocol marked by StrategyType. The classic path hands the text to a new nested ClassicProto
 * that reads fields by index, while the PJ path passes the text and the target class to a shared
 * helper.
 */
package com.pax.poslinksemiintegration.report.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.poslinksemiintegration.report.HistoryReportResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

/**
 * Unpacks a history report reply: classic field 4 is the host group, 5 and 6 the counts and
 * amounts per tender.
 */
public final class HistoryReportUnpacker extends BaseUnpacker<HistoryReportResponse> {
    @StrategyType(ProtoType.CLASSIC)
    private HistoryReportResponse unpackResponseClassic(String str) {
        // A new ClassicProto per reply means nothing held in one instance carries over to the next
        // reply.
        return new ClassicProto().doUnpack(str);
    }

    @StrategyType(ProtoType.PJ)
    private HistoryReportResponse unpackResponsePj(String str) {
        return SemiUnpackUtil.unpackSinglePjResponse(str, HistoryReportResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<HistoryReportResponse> {

        @Override
        protected HistoryReportResponse unpackResponse(String[] strArray) {
            // Indexes 4, 5 and 6 are read next, so the array needs at least seven entries; a
            // shorter plain array would throw ArrayIndexOutOfBoundsException, which is why 7, one
            // past the highest index read, is passed here.
            strArray = SemiUnpackUtil.fitToLength(strArray, 7);
            return new HistoryReportResponse(SemiUnpackUtil.unpackHostInfo(strArray[4]),
                    SemiUnpackUtil.unpackTotalCount(strArray[5]), SemiUnpackUtil.unpackTotalAmount(strArray[6]));
        }

        @Override
        protected HistoryReportResponse getResponse() {
            return new HistoryReportResponse();
        }
    }
}
