/*
 * Builds the outgoing message for a SafUploadRequest in either protocol. The classic form appends
 * the encoded SAF indicator after the command code, through the same packSafIndicator call that
 * DeleteSafFilePacker uses.
 */
package com.pax.poslinksemiintegration.batch.packer;

import com.pax.poslinksemiintegration.batch.SafUploadRequest;
import com.pax.poslinksemiintegration.internal.util.SemiPackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a SafUploadRequest: classic command B08, PJ command "SafUpload".
 */
public final class SafUploadPacker extends BasePacker<SafUploadRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(SafUploadRequest request) {
        // safIndicator has no default in the request, so an unset one is passed to
        // packSafIndicator as null.
        return SemiPackUtil.packSingleClassicRequest("B08", SemiPackUtil.packSafIndicator(request.getSafIndicator()));
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(SafUploadRequest request) {
        return Collections.singletonList(SemiPackUtil.packSinglePjRequest("SafUpload", request));
    }
}
