/*
 * Turns a history report request into the strings to send, through one private method per
 * protocol, each marked by StrategyType with the protocol it serves.
 */
package com.pax.poslinksemiintegration.report.packer;

import com.pax.poslinksemiintegration.report.HistoryReportRequest;
import com.pax.poslinksemiintegration.internal.util.SemiPackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a HistoryReportRequest: classic command R12, PJ command "HistoryReport".
 */
public final class HistoryReportPacker extends BasePacker<HistoryReportRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(HistoryReportRequest request) {
        return SemiPackUtil.packSingleClassicRequest("R12");
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(HistoryReportRequest request) {
        // Only this PJ path hands the request itself to the helper; singletonList makes the result
        // an immutable list holding exactly one message.
        return Collections.singletonList(SemiPackUtil.packSinglePjRequest("HistoryReport", request));
    }
}
