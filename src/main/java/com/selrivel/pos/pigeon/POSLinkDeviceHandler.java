/*
 * Implements the device API on top of POSLinkHandler.run, so calls share one worker thread per
 * instance and complete on the main thread. Each method names the SDK request class the JSON is
 * read into and builds a fresh Device on the terminal made from the current settings.
 */
package com.selrivel.pos.pigeon;

import android.content.SharedPreferences;

import com.pax.poslinkadmin.device.CameraScanRequest;
import com.pax.poslinkadmin.device.CardInsertDetectionRequest;
import com.pax.poslinkadmin.device.Device;
import com.pax.poslinkadmin.device.MifareCardRequest;
import com.pax.poslinkadmin.device.PrinterRequest;
import com.pax.poslinkadmin.internal.util.PoslinkGson;

import com.selrivel.pos.pigeon.POSLinkDevice.*;

/** Runs Dart's POSLink device calls: each through a new Device on the terminal. */
public class POSLinkDeviceHandler extends POSLinkHandler implements POSLinkDeviceApi {
    /**
     * PoslinkGson's instance both reads requests and writes responses, and settings is looked up
     * for host and port at each call, so changes apply to the next one.
     */
    public POSLinkDeviceHandler(SharedPreferences settings) {
        super(settings, PoslinkGson.getGson());
    }

    @Override
    public void cameraScan(DeviceCameraScanRequest request, Result<DeviceCameraScanResponse> result) {
        // The empty response is created here and filled by run only when the terminal reports
        // success; otherwise result.error receives an IllegalStateException carrying the code and
        // message.
        run(request, CameraScanRequest.class, (terminal, q) -> new Device(terminal).cameraScan(q),
                new DeviceCameraScanResponse(), result::success, result::error);
    }

    @Override
    public void cardInsertDetection(DeviceCardInsertDetectionRequest request, Result<DeviceCardInsertDetectionResponse> result) {
        run(request, CardInsertDetectionRequest.class, (terminal, q) -> new Device(terminal).cardInsertDetection(q),
                new DeviceCardInsertDetectionResponse(), result::success, result::error);
    }

    @Override
    public void mifareCard(DeviceMifareCardRequest request, Result<DeviceMifareCardResponse> result) {
        run(request, MifareCardRequest.class, (terminal, q) -> new Device(terminal).mifareCard(q),
                new DeviceMifareCardResponse(), result::success, result::error);
    }

    @Override
    public void printer(DevicePrinterRequest request, Result<DevicePrinterResponse> result) {
        run(request, PrinterRequest.class, (terminal, q) -> new Device(terminal).printer(q),
                new DevicePrinterResponse(), result::success, result::error);
    }
}
