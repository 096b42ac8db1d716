/*
 * Builds the outgoing message for a ForceBatchCloseRequest, with one private method for each
 * protocol type, each tagged by StrategyType; the request class declares no fields of its own.
 */
package com.pax.poslinksemiintegration.batch.packer;

import com.pax.poslinksemiintegration.batch.ForceBatchCloseRequest;
import com.pax.poslinksemiintegration.internal.util.SemiPackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a ForceBatchCloseRequest: classic command B02, PJ command "ForceBatchClose".
 */
public final class ForceBatchClosePacker extends BasePacker<ForceBatchCloseRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(ForceBatchCloseRequest request) {
        return SemiPackUtil.packSingleClassicRequest("B02");
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(ForceBatchCloseRequest request) {
        // Collections.singletonList gives an immutable one-element list, so callers cannot append
        // further frames to it.
        return Collections.singletonList(SemiPackUtil.packSinglePjRequest("ForceBatchClose", request));
    }
}
