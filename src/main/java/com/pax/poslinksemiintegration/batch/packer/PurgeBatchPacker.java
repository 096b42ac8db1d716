/*
 * Builds the outgoing message for a PurgeBatchRequest, with one private method for each protocol
 * type, each tagged by StrategyType; nothing in this class calls them directly.
 */
package com.pax.poslinksemiintegration.batch.packer;

import com.pax.poslinksemiintegration.batch.PurgeBatchRequest;
import com.pax.poslinksemiintegration.internal.util.SemiPackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a PurgeBatchRequest: classic command B06, PJ command "PurgeBatch".
 */
public final class PurgeBatchPacker extends BasePacker<PurgeBatchRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(PurgeBatchRequest request) {
        // The classic frame carries only the command code; no field of the request goes into it.
        return SemiPackUtil.packSingleClassicRequest("B06");
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(PurgeBatchRequest request) {
        return Collections.singletonList(SemiPackUtil.packSinglePjRequest("PurgeBatch", request));
    }
}
