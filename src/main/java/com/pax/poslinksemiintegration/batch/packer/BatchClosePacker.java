/*
 * Builds the outgoing message for a BatchCloseRequest, with one private method for each protocol
 * type, each tagged by StrategyType; nothing in this class calls them directly.
 */
package com.pax.poslinksemiintegration.batch.packer;

import com.pax.poslinksemiintegration.batch.BatchCloseRequest;
import com.pax.poslinksemiintegration.internal.util.SemiPackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a BatchCloseRequest: classic command B00, PJ command "BatchClose".
 */
public final class BatchClosePacker extends BasePacker<BatchCloseRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(BatchCloseRequest request) {
        // The classic frame carries only the command code; no field of the request goes into it.
        return SemiPackUtil.packSingleClassicRequest("B00");
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(BatchCloseRequest request) {
        return Collections.singletonList(SemiPackUtil.packSinglePjRequest("BatchClose", request));
    }
}
