/*
 * Produces the outgoing lines for clearing the screen, with each private method tagged by the
 * protocol type it serves. The classic method returns the list as PackUtil builds it. The PJ
 * method wraps its one packed string in an immutable one-element list, so callers must not add to
 * it.
 */
package com.pax.poslinkadmin.form.packer;

import com.pax.poslinkadmin.form.ClearMessageRequest;
import com.pax.poslinkadmin.internal.util.PackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a ClearMessageRequest: classic F04 with no fields, or the PJ command "ClearMessage".
 */
public final class ClearMessagePacker extends BasePacker<ClearMessageRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(ClearMessageRequest request) {
        // The request is not read, since nothing beyond the command code is sent.
        return PackUtil.packSingleClassicRequest("F04");
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(ClearMessageRequest request) {
        return Collections.singletonList(PackUtil.packSinglePjRequest("ClearMessage", request));
    }
}
