package com.selrivel.pos.usb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.usb.UsbManager;
import static com.example.flutter_label_printer.LabelPrinterTest.map;
import static com.example.flutter_label_printer.LabelPrinterTest.png;
import dart.App;
import dart.Reply;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import printer.UsbPrinter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbPrinter.Connection.class)
public class UsbPrinterTest {
    private static final String NAME = "/dev/bus/usb/001/002";
    private App app;
    private UsbPrinter printer;

    @Before
    public void setUp() {
        app = App.start();
        printer = new UsbPrinter(app.activity, NAME);
    }

    private Object call(String channel, String method, Object args) {
        Reply r = app.invoke(channel, method, args);
        assertTrue(method + ": " + r, r.ok);
        return r.value;
    }

    @Test
    public void usbPrinterListConnectsAndPrintsAnImage() throws Exception {
        String ch = "usb_printer_list";
        assertEquals(List.of(NAME), call(ch, "fetchDevicesList", null));
        assertEquals("failed", call(ch, "connectToDevice", map("deviceName", "/dev/bus/usb/009/009")));
        assertEquals("connected", call(ch, "connectToDevice", map("deviceName", NAME)));
        assertEquals("printing", call(ch, "printImage", map("frameData", png(),
                "imageWidth", 32, "paperHeight", 30.0, "paperWidth", 50.0)));
        // scaled to 32 dots wide: 4 bytes a row, 4 rows; a 0 bit prints
        String row = "\u0000\u0000\u00ff\u00ff";
        assertEquals("SIZE 50 mm,30 mm\r\nCLS\r\nDENSITY 10\r\nBITMAP 0,0,4,4,0," + row + row + row + row + "\r\nPRINT 1\r\n",
                printer.await("PRINT 1\r\n"));
        // the printer unplugged: the job fails instead of "printing"
        app.activity.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        app.idle();
        assertFalse(app.invoke(ch, "printImage", map("frameData", png(), "imageWidth", 8, "paperHeight", 30.0, "paperWidth", 50.0)).ok);
    }

    @Test
    public void labelPrinterOverUsbHearsTheDeviceComeAndGo() throws Exception {
        String ch = "flutter_label_printer";
        List<Object> events = app.listen("flutter_label_printer_status");
        assertEquals(List.of(map("name", NAME, "address", NAME, "type", "usb")), call(ch, "getUsbDevices", null));
        call(ch, "initialize", null);
        assertEquals(true, call(ch, "connect", map("type", "usb", "address", NAME)));
        call(ch, "addText", map("x", 1, "y", 2, "text", "usb"));
        assertEquals("TEXT 1,2,\"1\",0,1,1,\"usb\"\r\n", printer.await("\r\n"));
        app.activity.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        app.activity.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        app.await(events, 3);
        assertEquals("usb_detached", ((Map<?, ?>) events.get(1)).get("status"));
        assertEquals("usb_attached", ((Map<?, ?>) events.get(2)).get("status"));
        assertEquals(false, call(ch, "isConnected", null));
    }
}
