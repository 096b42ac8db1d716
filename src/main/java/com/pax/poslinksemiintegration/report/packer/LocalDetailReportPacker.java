/*
 * Turns a local detail report request into the strings to send, through one private method per
 * protocol, each marked by StrategyType with the protocol it serves.
 */
package com.pax.poslinksemiintegration.report.packer;

import com.pax.poslinksemiintegration.report.LocalDetailReportRequest;
import com.pax.poslinksemiintegration.internal.util.SemiPackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a LocalDetailReportRequest: classic command R02, PJ command "LocalDetailReport".
 */
public final class LocalDetailReportPacker extends BasePacker<LocalDetailReportRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(LocalDetailReportRequest request) {
        return SemiPackUtil.packSingleClassicRequest("R02");
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(LocalDetailReportRequest request) {
        // Only this PJ path hands the request itself to the helper; singletonList wraps the single
        // message in an immutable list of size one.
        return Collections.singletonList(SemiPackUtil.packSinglePjRequest("LocalDetailReport", request));
    }
}
