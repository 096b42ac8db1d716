/*
 * Turns a SAF summary report request into the strings to send, through one private method per
 * protocol, each marked by StrategyType with the protocol it serves.
 */
package com.pax.poslinksemiintegration.report.packer;

import com.pax.poslinksemiintegration.report.SafSummaryReportRequest;
import com.pax.poslinksemiintegration.internal.util.SemiPackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a SafSummaryReportRequest: classic command R10, PJ command "SafSummaryReport".
 */
public final class SafSummaryReportPacker extends BasePacker<SafSummaryReportRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(SafSummaryReportRequest request) {
        return SemiPackUtil.packSingleClassicRequest("R10");
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(SafSummaryReportRequest request) {
        // Only this PJ path hands the request itself to the helper; singletonList wraps the single
        // message in an immutable list of size one.
        return Collections.singletonList(SemiPackUtil.packSinglePjRequest("SafSummaryReport", request));
    }
}
