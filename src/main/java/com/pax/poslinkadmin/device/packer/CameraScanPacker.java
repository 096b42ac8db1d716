/*
 * Turns a CameraScanRequest into wire form for the protocol its StrategyType mark names: classic
 * is command D00 with the timeout as its one field, PJ is the command name with the whole request.
 */
package com.pax.poslinkadmin.device.packer;

import com.pax.poslinkadmin.device.CameraScanRequest;
import com.pax.poslinkadmin.internal.util.PackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a CameraScanRequest: classic D00 with timeout, or the PJ command "CameraScan".
 */
public final class CameraScanPacker extends BasePacker<CameraScanRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(CameraScanRequest request) {
        // The timeout is sent even when it is empty, which is its default on the request.
        return PackUtil.packSingleClassicRequest("D00", request.getTimeout());
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(CameraScanRequest request) {
        // PJ packs to one string, wrapped in a one-element list so both protocols return the same
        // type.
        return Collections.singletonList(PackUtil.packSinglePjRequest("CameraScan", request));
    }
}
