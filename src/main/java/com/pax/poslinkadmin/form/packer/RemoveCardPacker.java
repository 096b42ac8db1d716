/*
 * Produces the outgoing lines for a remove-card prompt, with one private method per protocol type
 * tag. The classic path passes title, message and timeout to PackUtil as they are; all three
 * default to empty strings in the request. The PJ path serialises the request and wraps the single
 * result in an immutable list.
 */
package com.pax.poslinkadmin.form.packer;

import com.pax.poslinkadmin.form.RemoveCardRequest;
import com.pax.poslinkadmin.internal.util.PackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a RemoveCardRequest: classic F16 with title, message, timeout, or the PJ command
 * "RemoveCard".
 */
public final class RemoveCardPacker extends BasePacker<RemoveCardRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(RemoveCardRequest request) {
        // No field is converted or checked here, so a null set through a setter reaches PackUtil
        // unchanged.
        return PackUtil.packSingleClassicRequest("F16", request.getTitle(), request.getMessage(),
                request.getTimeout());
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(RemoveCardRequest request) {
        return Collections.singletonList(PackUtil.packSinglePjRequest("RemoveCard", request));
    }
}
