/*
 * Produces the outgoing lines for a text box with buttons, with one private method per protocol
 * type tag. The classic path flattens the buttons list through PackUtil.packCustomData into one
 * argument between text and timeout, as ShowDialogPacker does. The PJ path serialises the request
 * into an immutable one-element list.
 */
package com.pax.poslinkadmin.form.packer;

import com.pax.poslinkadmin.form.ShowTextBoxRequest;
import com.pax.poslinkadmin.internal.util.PackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a ShowTextBoxRequest: classic F14 with title, text, buttons, timeout, or the PJ command
 * "ShowTextBox".
 */
public final class ShowTextBoxPacker extends BasePacker<ShowTextBoxRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(ShowTextBoxRequest request) {
        // Of the four request fields only buttons is converted; title, text and timeout pass as
        // the strings held.
        return PackUtil.packSingleClassicRequest("F14", request.getTitle(), request.getText(),
                PackUtil.packCustomData(request.getButtons()), request.getTimeout());
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(ShowTextBoxRequest request) {
        return Collections.singletonList(PackUtil.packSinglePjRequest("ShowTextBox", request));
    }
}
