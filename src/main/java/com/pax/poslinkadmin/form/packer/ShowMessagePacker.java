/*
 * Produces the outgoing lines for a message that stays on screen, with one private method per
 * protocol type tag. The classic path frames title and message as held. The PJ path serialises the
 * request and wraps it in an immutable one-element list.
 */
package com.pax.poslinkadmin.form.packer;

import com.pax.poslinkadmin.form.ShowMessageRequest;
import com.pax.poslinkadmin.internal.util.PackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a ShowMessageRequest: classic F00 with title, message, or the PJ command "ShowMessage".
 */
public final class ShowMessagePacker extends BasePacker<ShowMessageRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(ShowMessageRequest request) {
        // Shares its fields with the centred message; only the command code tells the two screen
        // commands apart.
        return PackUtil.packSingleClassicRequest("F00", request.getTitle(), request.getMessage());
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(ShowMessageRequest request) {
        return Collections.singletonList(PackUtil.packSinglePjRequest("ShowMessage", request));
    }
}
