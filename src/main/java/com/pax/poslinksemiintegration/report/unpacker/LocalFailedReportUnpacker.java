/*
 * Turns a raw local failed report reply into a LocalFailedReportResponse, with one private method
 * per protocol marked by StrategyType. The classic path goes through a new nested ClassicProto for
 * each reply, and the PJ path goes through a shared helper that is given the target class.
 */
package com.pax.poslinksemiintegration.report.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.poslinksemiintegration.report.LocalFailedReportResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

/**
 * Unpacks a local failed report reply: from classic field 4 on, one transaction a field.
 */
public final class LocalFailedReportUnpacker extends BaseUnpacker<LocalFailedReportResponse> {
    @StrategyType(ProtoType.CLASSIC)
    private LocalFailedReportResponse unpackResponseClassic(String str) {
        return new ClassicProto().doUnpack(str);
    }

    @StrategyType(ProtoType.PJ)
    private LocalFailedReportResponse unpackResponsePj(String str) {
        return SemiUnpackUtil.unpackSinglePjResponse(str, LocalFailedReportResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<LocalFailedReportResponse> {

        @Override
        protected LocalFailedReportResponse unpackResponse(String[] strArray) {
            // No length fitting is done here; the start index 4 is handed to the helper, and this
            // method reads none of fields 0 to 3.
            return new LocalFailedReportResponse(SemiUnpackUtil.unpackTransactionRecords(strArray, 4));
        }

        @Override
        protected LocalFailedReportResponse getResponse() {
            return new LocalFailedReportResponse();
        }
    }
}
