/*
 * Builds the outgoing message for a DeleteSafFileRequest in either protocol. The classic form adds
 * the encoded SAF indicator after the command code, while the PJ form hands the whole request to
 * the PJ encoder.
 */
package com.pax.poslinksemiintegration.batch.packer;

import com.pax.poslinksemiintegration.batch.DeleteSafFileRequest;
import com.pax.poslinksemiintegration.internal.util.SemiPackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a DeleteSafFileRequest: classic command B10, PJ command "DeleteSafFile".
 */
public final class DeleteSafFilePacker extends BasePacker<DeleteSafFileRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(DeleteSafFileRequest request) {
        // safIndicator has no default in the request, so an unset one reaches packSafIndicator as
        // null.
        return SemiPackUtil.packSingleClassicRequest("B10", SemiPackUtil.packSafIndicator(request.getSafIndicator()));
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(DeleteSafFileRequest request) {
        return Collections.singletonList(SemiPackUtil.packSinglePjRequest("DeleteSafFile", request));
    }
}
