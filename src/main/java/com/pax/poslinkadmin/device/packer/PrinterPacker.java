/*
 * Turns a PrinterRequest into wire form for the protocol its StrategyType mark names: classic D06
 * with printData as its one field, or PJ "Printer" with the whole request.
 */
package com.pax.poslinkadmin.device.packer;

import com.pax.poslinkadmin.device.PrinterRequest;
import com.pax.poslinkadmin.internal.util.PackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Collections;
import java.util.List;

/**
 * Packs a PrinterRequest: classic D06 with printData, or the PJ command "Printer".
 */
public final class PrinterPacker extends BasePacker<PrinterRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(PrinterRequest request) {
        // printData defaults to empty on the request and is sent as it is, newlines included.
        return PackUtil.packSingleClassicRequest("D06", request.getPrintData());
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(PrinterRequest request) {
        // PJ packs to one string, wrapped in a one-element list to match the classic return type.
        return Collections.singletonList(PackUtil.packSinglePjRequest("Printer", request));
    }
}
