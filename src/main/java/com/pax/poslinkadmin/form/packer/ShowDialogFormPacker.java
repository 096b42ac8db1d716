/*
 * Produces the outgoing lines for a pick-one dialog form, with one private method per protocol
 * type tag. In the classic path, PackUtil.packCustomData first flattens the labels list into one
 * argument between title and timeout. The PJ path serialises the request with its list intact and
 * wraps the result in an immutable one-element list.
 */
package com.pax.poslinkadmin.form.packer;

import com.pax.poslinkadmin.form.ShowDialogFormRequest;
import com.pax.poslinkadmin.internal.util.PackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a ShowDialogFormRequest: classic F12 with title, labels, timeout, or the PJ command
 * "ShowDialogForm".
 */
public final class ShowDialogFormPacker extends BasePacker<ShowDialogFormRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(ShowDialogFormRequest request) {
        // packCustomData gets the list as held, in its order, so option 1 must be the first entry.
        // An empty list is passed on too, since the request defaults to one.
        return PackUtil.packSingleClassicRequest("F12", request.getTitle(),
                PackUtil.packCustomData(request.getLabels()), request.getTimeout());
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(ShowDialogFormRequest request) {
        return Collections.singletonList(PackUtil.packSinglePjRequest("ShowDialogForm", request));
    }
}
