package com.pax.poslinkadmin.device;

import com.pax.poslinkadmin.BaseTerminal;
import com.pax.poslinkadmin.ExecutionResult;

/**
 * Entry point for the terminal's device (camera, card reader, printer) commands. Each method wraps
 * its request in a new call on the terminal and executes it at once.
 */
public final class Device {
    private final BaseTerminal terminal;

    public Device(BaseTerminal terminal) {
        this.terminal = terminal;
    }

    public ExecutionResult<CameraScanResponse> cameraScan(CameraScanRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<CardInsertDetectionResponse> cardInsertDetection(CardInsertDetectionRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<MifareCardResponse> mifareCard(MifareCardRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<PrinterResponse> printer(PrinterRequest request) {
        return terminal.newCall(request).execute();
    }
}
