/*
 * Turns a host report request into the strings to send, through one private method per protocol,
 * each marked by StrategyType with the protocol it serves.
 */
package com.pax.poslinksemiintegration.report.packer;

import com.pax.poslinksemiintegration.report.HostReportRequest;
import com.pax.poslinksemiintegration.internal.util.SemiPackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a HostReportRequest: classic command R06, PJ command "HostReport".
 */
public final class HostReportPacker extends BasePacker<HostReportRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(HostReportRequest request) {
        return SemiPackUtil.packSingleClassicRequest("R06");
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(HostReportRequest request) {
        // Only this PJ path hands the request itself to the helper; singletonList gives an
        // immutable list holding exactly one message.
        return Collections.singletonList(SemiPackUtil.packSinglePjRequest("HostReport", request));
    }
}
