/*
 * Builds the outgoing message for a DeleteTransactionRequest in either protocol, putting the
 * transaction number right after the classic command code or passing the whole request to the PJ
 * encoder.
 */
package com.pax.poslinksemiintegration.batch.packer;

import com.pax.poslinksemiintegration.batch.DeleteTransactionRequest;
import com.pax.poslinksemiintegration.internal.util.SemiPackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a DeleteTransactionRequest: classic command B12, PJ command "DeleteTransaction".
 */
public final class DeleteTransactionPacker extends BasePacker<DeleteTransactionRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(DeleteTransactionRequest request) {
        // The number goes in as a raw string with no check; if it was never set it is the
        // request's default "".
        return SemiPackUtil.packSingleClassicRequest("B12", request.getTransactionNumber());
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(DeleteTransactionRequest request) {
        return Collections.singletonList(SemiPackUtil.packSinglePjRequest("DeleteTransaction", request));
    }
}
