/*
 * Turns a BatchClearRequest into the strings sent to the terminal, with one private method for
 * each protocol type, each tagged by StrategyType with the type it serves; nothing in this class
 * calls them directly.
 */
package com.pax.poslinksemiintegration.batch.packer;

import com.pax.poslinksemiintegration.batch.BatchClearRequest;
import com.pax.poslinksemiintegration.internal.util.SemiPackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a BatchClearRequest: classic command B04, PJ command "BatchClear".
 */
public final class BatchClearPacker extends BasePacker<BatchClearRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(BatchClearRequest request) {
        return SemiPackUtil.packSingleClassicRequest("B04");
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(BatchClearRequest request) {
        // The PJ encoder yields one string, wrapped in an immutable one-element list to fit the
        // List return type.
        return Collections.singletonList(SemiPackUtil.packSinglePjRequest("BatchClear", request));
    }
}
