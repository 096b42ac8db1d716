/*
 * Turns a local failed report request into the strings to send, through one private method per
 * protocol, each marked by StrategyType with the protocol it serves.
 */
package com.pax.poslinksemiintegration.report.packer;

import com.pax.poslinksemiintegration.report.LocalFailedReportRequest;
import com.pax.poslinksemiintegration.internal.util.SemiPackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a LocalFailedReportRequest: classic command R04, PJ command "LocalFailedReport".
 */
public final class LocalFailedReportPacker extends BasePacker<LocalFailedReportRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(LocalFailedReportRequest request) {
        return SemiPackUtil.packSingleClassicRequest("R04");
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(LocalFailedReportRequest request) {
        // Only this PJ path hands the request itself to the helper; singletonList wraps the single
        // message in an immutable list of size one.
        return Collections.singletonList(SemiPackUtil.packSinglePjRequest("LocalFailedReport", request));
    }
}
