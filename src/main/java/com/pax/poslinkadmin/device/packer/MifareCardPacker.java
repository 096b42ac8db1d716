/*
 * Turns a MifareCardRequest into wire form for the protocol its StrategyType mark names: classic
 * D04 with three fields in a fixed order, or PJ "MifareCard" with the whole request.
 */
package com.pax.poslinkadmin.device.packer;

import com.pax.poslinkadmin.device.MifareCardRequest;
import com.pax.poslinkadmin.internal.util.PackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a MifareCardRequest: classic D04 with command, blockNumber, data, or the PJ command
 * "MifareCard".
 */
public final class MifareCardPacker extends BasePacker<MifareCardRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(MifareCardRequest request) {
        // Field order is command, block number, data; the command enum goes through
        // PackUtil.packM1CommandType, and for a read the data stays at its empty default but is
        // still sent as the third field.
        return PackUtil.packSingleClassicRequest("D04",
                PackUtil.packM1CommandType(request.getCommand()), request.getBlockNumber(),
                request.getData());
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(MifareCardRequest request) {
        // PJ packs to one string, wrapped in a one-element list to match the classic return type.
        return Collections.singletonList(PackUtil.packSinglePjRequest("MifareCard", request));
    }
}
