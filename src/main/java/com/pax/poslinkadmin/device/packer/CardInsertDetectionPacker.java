/*
 * Turns a CardInsertDetectionRequest into wire form for the protocol its StrategyType mark names;
 * the request has no fields, so the classic form is the command code D00-style D02 alone.
 */
package com.pax.poslinkadmin.device.packer;

import com.pax.poslinkadmin.device.CardInsertDetectionRequest;
import com.pax.poslinkadmin.internal.util.PackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a CardInsertDetectionRequest: classic D02 with no fields, or the PJ command
 * "CardInsertDetection".
 */
public final class CardInsertDetectionPacker extends BasePacker<CardInsertDetectionRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(CardInsertDetectionRequest request) {
        // The request parameter goes unused here: D02 carries no fields.
        return PackUtil.packSingleClassicRequest("D02");
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(CardInsertDetectionRequest request) {
        // PJ still passes the request object, with the command name, and returns its one string as
        // a one-element list.
        return Collections.singletonList(PackUtil.packSinglePjRequest("CardInsertDetection", request));
    }
}
