/*
 * Produces the outgoing lines for an item list, with one private method per protocol type tag. The
 * classic path hands the ItemDetail list to PackUtil.packItemDetails and frames only title and
 * that result, with no timeout field, unlike the dialog packers. The PJ path serialises the
 * request into an immutable one-element list.
 */
package com.pax.poslinkadmin.form.packer;

import com.pax.poslinkadmin.form.ShowItemRequest;
import com.pax.poslinkadmin.internal.util.PackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a ShowItemRequest: classic F08 with title, itemDetails, or the PJ command "ShowItem".
 */
public final class ShowItemPacker extends BasePacker<ShowItemRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(ShowItemRequest request) {
        // An empty itemDetails list, the request's default, is still passed to packItemDetails.
        return PackUtil.packSingleClassicRequest("F08", request.getTitle(),
                PackUtil.packItemDetails(request.getItemDetails()));
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(ShowItemRequest request) {
        return Collections.singletonList(PackUtil.packSinglePjRequest("ShowItem", request));
    }
}
