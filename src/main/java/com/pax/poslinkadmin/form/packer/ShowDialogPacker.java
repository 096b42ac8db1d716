/*
 * Produces the outgoing lines for a button dialog, with one private method per protocol type tag.
 * The classic path flattens the buttons list through PackUtil.packCustomData into one argument
 * between title and timeout. The PJ path serialises the whole request and wraps it in an immutable
 * one-element list.
 */
package com.pax.poslinkadmin.form.packer;

import com.pax.poslinkadmin.form.ShowDialogRequest;
import com.pax.poslinkadmin.internal.util.PackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a ShowDialogRequest: classic F10 with title, buttons, timeout, or the PJ command
 * "ShowDialog".
 */
public final class ShowDialogPacker extends BasePacker<ShowDialogRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(ShowDialogRequest request) {
        // The button count is not checked here; the list goes to packCustomData in its own order,
        // button 1 first.
        return PackUtil.packSingleClassicRequest("F10", request.getTitle(),
                PackUtil.packCustomData(request.getButtons()), request.getTimeout());
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(ShowDialogRequest request) {
        return Collections.singletonList(PackUtil.packSinglePjRequest("ShowDialog", request));
    }
}
