/*
 * Turns a raw local total report reply into a LocalTotalReportResponse, with one private method
 * per protocol marked by StrategyType. The classic path hands the text to a new nested
 * ClassicProto that reads two fields by index, while the PJ path passes the text and the target
 * class to a shared helper.
 */
package com.pax.poslinksemiintegration.report.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.poslinksemiintegration.report.LocalTotalReportResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

/**
 * Unpacks a local total report reply: classic fields 4 and 5 are the counts and amounts per
 * tender.
 */
public final class LocalTotalReportUnpacker extends BaseUnpacker<LocalTotalReportResponse> {
    @StrategyType(ProtoType.CLASSIC)
    private LocalTotalReportResponse unpackResponseClassic(String str) {
        return new ClassicProto().doUnpack(str);
    }

    @StrategyType(ProtoType.PJ)
    private LocalTotalReportResponse unpackResponsePj(String str) {
        return SemiUnpackUtil.unpackSinglePjResponse(str, LocalTotalReportResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<LocalTotalReportResponse> {

        @Override
        protected LocalTotalReportResponse unpackResponse(String[] strArray) {
            // Indexes 4 and 5 are read next, so the array needs at least six entries; a shorter
            // plain array would throw ArrayIndexOutOfBoundsException, which is why 6, one past the
            // highest index read, is passed here.
            strArray = SemiUnpackUtil.fitToLength(strArray, 6);
            return new LocalTotalReportResponse(SemiUnpackUtil.unpackTotalCount(strArray[4]),
                    SemiUnpackUtil.unpackTotalAmount(strArray[5]));
        }

        @Override
        protected LocalTotalReportResponse getResponse() {
            // The no-arg constructor leaves a fresh TotalCount and TotalAmount in place, so the
            // getters of this response return non-null objects.
            return new LocalTotalReportResponse();
        }
    }
}
