/*
 * Produces the outgoing lines for a text-entry prompt, with one private method per protocol type
 * tag. The classic path converts the entry type through PackUtil.packInputTextType before framing,
 * and passes title and timeout as their strings. The PJ path serialises the whole request and
 * wraps it in an immutable one-element list.
 */
package com.pax.poslinkadmin.form.packer;

import com.pax.poslinkadmin.form.InputTextRequest;
import com.pax.poslinkadmin.internal.util.PackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a InputTextRequest: classic F06 with title, inputTextType, timeout, or the PJ command
 * "InputText".
 */
public final class InputTextPacker extends BasePacker<InputTextRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(InputTextRequest request) {
        // inputTextType has no default in the request, so an unset type reaches packInputTextType
        // as null.
        return PackUtil.packSingleClassicRequest("F06", request.getTitle(),
                PackUtil.packInputTextType(request.getInputTextType()), request.getTimeout());
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(InputTextRequest request) {
        return Collections.singletonList(PackUtil.packSinglePjRequest("InputText", request));
    }
}
