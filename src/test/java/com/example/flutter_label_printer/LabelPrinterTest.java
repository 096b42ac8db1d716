package com.example.flutter_label_printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dart.App;
import dart.Reply;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import printer.NetworkPrinter;

@RunWith(RobolectricTestRunner.class)
public class LabelPrinterTest {
    private static final String CH = "flutter_label_printer";
    private NetworkPrinter printer;
    private App app;

    @Before
    public void setUp() throws IOException {
        printer = new NetworkPrinter("AA:BB:CC:00:11:22", 0);
        app = App.start();
    }

    @After
    public void tearDown() throws IOException {
        printer.close();
        System.clearProperty("posprinter.discovery");
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A 16 x 2 PNG: the left half black, the right half white. */
    public static byte[] png() throws IOException {
        BufferedImage img = new BufferedImage(16, 2, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 2; y++) img.setRGB(x, y, x < 8 ? 0xFF000000 : 0xFFFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private Reply invoke(String method, Object... kv) {
        return app.invoke(CH, method, map(kv));
    }

    private Object call(String method, Object... kv) {
        Reply r = invoke(method, kv);
        assertTrue(method + ": " + r, r.ok);
        return r.value;
    }

    private void connect() {
        assertEquals(true, call("initialize"));
        assertEquals(true, call("connect", "type", "network", "address", printer.address()));
    }

    @Test
    public void tsplLabelPrintsOnTheNetworkPrinter() throws Exception {
        List<Object> events = app.listen("flutter_label_printer_status");
        connect();
        assertEquals("connected", ((Map<?, ?>) app.await(events, 1).get(0)).get("status"));
        call("setLabelSize", "width", 50.0, "height", 25.0);
        call("clear");
        call("addText", "x", 10, "y", 20, "text", "Hello", "font", map("size", 16));
        call("addBarcode", "x", 10, "y", 60, "data", "12345", "type", "code39");
        call("addQRCode", "x", 200, "y", 20, "data", "https://a.b", "config", map("errorCorrection", "high", "size", 5));
        call("addImage", "x", 0, "y", 100, "imageData", png());
        call("addLine", "x1", 50, "y1", 90, "x2", 10, "y2", 90, "thickness", 3);
        call("addRectangle", "x", 5, "y", 5, "width", 100, "height", 40, "filled", true);
        call("print", "copies", 2);
        assertEquals("SIZE 50 mm,25 mm\r\nCLS\r\nTEXT 10,20,\"2\",0,1,1,\"Hello\"\r\n"
                + "BARCODE 10,60,\"39\",50,2,0,2,2,\"12345\"\r\nQRCODE 200,20,Q,5,A,0,\"https://a.b\"\r\n"
                + "BITMAP 0,100,2,2,0,\u0000\u00ff\u0000\u00ff\r\nBAR 10,90,40,3\r\nBAR 5,5,100,40\r\nPRINT 2\r\n",
                printer.await("PRINT 2\r\n"));
    }

    @Test
    public void zplLabelKeepsItsFieldsUntilTheLegacyPrint() throws Exception {
        connect();
        call("setProtocol", "protocol", "zpl");
        call("setLabelSize", "width", 60.0, "height", 30.0);
        call("addText", "x", 10, "y", 10, "text", "Hi", "font", map("size", 20));
        call("addQRCode", "x", 100, "y", 10, "data", "Q1", "config", map("errorCorrection", "low"));
        call("addBarcode", "x", 10, "y", 30, "data", "123", "type", "ean13");
        call("addImage", "x", 0, "y", 50, "imageData", png());
        call("addRectangle", "x", 5, "y", 5, "width", 20, "height", 10, "filled", true);
        call("addRectangle", "x", 1, "y", 2, "width", 30, "height", 40, "thickness", 2);
        call("printZPLLabel", "copies", 1);
        assertEquals("^XA^PW480^LL240^FO10,10^ADN,20,20^FDHi^FS^FO100,10^BQ,2,4,L,7^FDLA,Q1^FS"
                + "^FO10,30^BY2,2^BEN,50,Y,N^FD123^FS^FO0,50^GFA,4,4,2,FF00FF00^FS^FO5,5^GB20,10,10^FS^FO1,2^GB30,40,2^FS^PQ1^XZ", printer.await("^XZ"));
    }

    @Test
    public void cpclLabelPrints() throws Exception {
        connect();
        call("setProtocol", "protocol", "CPCL");
        call("setLabelSize", "width", 50.0, "height", 20.0);
        call("addText", "x", 10, "y", 10, "text", "Hi", "font", map("size", 12, "rotation", 90));
        call("addBarcode", "x", 10, "y", 40, "data", "123", "type", "ean13");
        call("addQRCode", "x", 100, "y", 10, "data", "Q1");
        call("addImage", "x", 0, "y", 60, "imageData", png());
        call("addImage", "x", 0, "y", 70, "imageData", png(), "config", map("width", 8, "rotation", 90));
        call("addLine", "x1", 0, "y1", 1, "x2", 90, "y2", 1, "thickness", 2);
        call("addRectangle", "x", 5, "y", 6, "width", 20, "height", 10, "thickness", 1);
        call("addRectangle", "x", 5, "y", 6, "width", 20, "height", 10, "filled", true);
        call("printCPCLLabel", "copies", 1);
        assertEquals("! 0 200 200 400 1\r\nPAGE-WIDTH 400\r\nTEXT90 1 0 10 10 Hi\r\nBARCODE EAN13 2 1 50 10 40 123\r\n"
                + "BARCODE QR 100 10 M 2 U 6\r\nMA,Q1\r\nENDQR\r\nEG 2 2 0 60 FF00FF00\r\nEG 1 8 0 70 8080808000000000\r\nLINE 0 1 90 1 2\r\n"
                + "BOX 5 6 25 16 1\r\nLINE 5 6 25 6 10\r\nPRINT\r\n", printer.await("PRINT\r\n"));
    }

    @Test
    public void escPosReceiptPrintsCutsAndOpensTheDrawer() throws Exception {
        connect();
        call("setProtocol", "protocol", "escpos");
        call("addTextAligned", "text", "Total", "alignment", "center", "font", map("weight", "bold", "size", 25));
        call("addBarcodeAligned", "data", "AB1", "alignment", "right");
        call("addQRCode", "x", 0, "y", 0, "data", "Q1");
        call("addImage", "x", 0, "y", 0, "imageData", png(), "config", map("width", 16));
        call("addTable", "headers", List.of("Item", "Qty"), "rows", List.of(List.of("Tea", "2")),
                "columnWidths", List.of(6, 4), "alignments", List.of("left", "right"));
        call("addLine", "x1", 0, "y1", 0, "x2", 240, "y2", 0, "thickness", 2);
        call("addRectangle", "x", 0, "y", 0, "width", 48, "height", 72, "thickness", 1);
        call("printESCPOSLabel", "copies", 2);
        assertEquals(true, call("openCashDrawer"));
        assertEquals("\u001ba\u0001\u001bE\u0001\u001d!\u0011Total\n\u001bE\u0000\u001d!\u0000\u001ba\u0000"
                + "\u001ba\u0002\u001dH\u0003\u001dw\u0002\u001dh\u0032\u001dkI\u0005{BAB1\n\u001ba\u0000"
                + "\u001d(k\u0004\u00001A2\u0000\u001d(k\u0003\u00001C\u0006\u001d(k\u0003\u00001E1"
                + "\u001d(k\u0005\u00001P0Q1\u001d(k\u0003\u00001Q0\n"
                + "\u001ba\u0000\u001dv0\u0000\u0002\u0000\u0002\u0000\u00ff\u0000\u00ff\u0000\u001ba\u0000"
                + "Item   Qty\nTea      2\n____________________\n\u00c4\u00c4\u00c4\u00c4\n\u00b3  \u00b3\n\u00c4\u00c4\u00c4\u00c4\n\n\u001dVB\u0001\n\u001dVB\u0001\u001bp\u0000\u0019\u00fa",
                printer.await("\u001bp"));
    }

    @Test
    public void discoveredPrinterConnectsByMac() throws Exception {
        System.setProperty("posprinter.discovery", printer.discoveryAddress());
        assertEquals(List.of(map("macAddress", printer.mac, "ipAddress", "127.0.0.1", "name", printer.mac + " \\ 127.0.0.1")),
                call("discoverNetworkPrinters"));
        call("initialize");
        assertEquals(true, call("connect", "type", "mac", "address", printer.mac));
        assertEquals(true, call("sendRawString", "data", "ping"));
        assertEquals(true, call("sendRawData", "data", new byte[] {1, 2}));
        assertEquals("ping\u0001\u0002", printer.await("\u0002"));
    }

    @Test
    public void withoutAPrinterCallsAreRefused() throws Exception {
        List<Object> events = app.listen("flutter_label_printer_status");
        assertEquals("NOT_CONNECTED", invoke("addText", "text", "x").code);
        assertEquals("NOT_CONNECTED", invoke("print").code);
        assertEquals("NOT_CONNECTED", invoke("sendRawString", "data", "x").code);
        assertEquals("INVALID_ARGUMENT", invoke("addImage").code);
        assertTrue(invoke("noSuchMethod").notImplemented);
        call("initialize");
        assertEquals(false, call("connect", "type", "serial", "address", "x"));
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        assertEquals("CONNECTION_FAILED", invoke("connect", "type", "network", "address", "127.0.0.1:" + closedPort).code);
        assertEquals("connection_failed", ((Map<?, ?>) app.await(events, 1).get(0)).get("status"));
        assertEquals(false, call("isConnected"));
    }

    @Test
    public void printerGoingAwayIsReported() throws Exception {
        List<Object> events = app.listen("flutter_label_printer_status");
        connect();
        call("sendRawString", "data", "x");
        printer.await("x");
        printer.hangUp();
        assertEquals("disconnected", ((Map<?, ?>) app.await(events, 2).get(1)).get("status"));
        assertEquals(false, call("isConnected"));
        assertEquals("NOT_CONNECTED", invoke("addText", "text", "x").code);
    }
}
