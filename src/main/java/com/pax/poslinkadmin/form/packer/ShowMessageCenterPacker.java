/*
 * Produces the outgoing lines for a centred message, with one private method per protocol type
 * tag. The classic path frames only title and message, since this request has no timeout. The PJ
 * path serialises the request and wraps it in an immutable one-element list.
 */
package com.pax.poslinkadmin.form.packer;

import com.pax.poslinkadmin.form.ShowMessageCenterRequest;
import com.pax.poslinkadmin.internal.util.PackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a ShowMessageCenterRequest: classic F02 with title, message, or the PJ command
 * "ShowMessageCenter".
 */
public final class ShowMessageCenterPacker extends BasePacker<ShowMessageCenterRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(ShowMessageCenterRequest request) {
        // Same two fields as ShowMessagePacker; only the command code differs, F02 here against
        // F00 there.
        return PackUtil.packSingleClassicRequest("F02", request.getTitle(), request.getMessage());
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(ShowMessageCenterRequest request) {
        return Collections.singletonList(PackUtil.packSinglePjRequest("ShowMessageCenter", request));
    }
}
