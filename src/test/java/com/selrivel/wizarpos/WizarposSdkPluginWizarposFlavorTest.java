/*
 * Robolectric tests of the same "wizarpos" channel in the wizarpos flavor, where the plugin also
 * drives a receipt printer and forwards kernel events. Kernel setup and argument building come
 * from WizarposSdkPluginTest. `app.listen` collects the calls the plugin pushes to Dart on a
 * separate event channel, and `app.await` waits until the given number of them has arrived.
 */
package com.selrivel.wizarpos;

import static com.selrivel.wizarpos.WizarposSdkPluginTest.args;
import static com.selrivel.wizarpos.WizarposSdkPluginTest.bytes;
import static com.selrivel.wizarpos.WizarposSdkPluginTest.startWithKernel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.meltatia.POSTerminal;
import com.meltatia.jniinterface.EMVJNIInterface;
import com.meltatia.printer.ReceiptPrinter;

import dart.App;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wizarpos channel in the wizarpos flavor: receipt printer and kernel events. */
@RunWith(RobolectricTestRunner.class)
public class WizarposSdkPluginWizarposFlavorTest {
    /**
     * Channel name used by every call in this class.
     */
    private static final String CH = "wizarpos";

    @Test
    public void cardDetectionSendsCardEvents() {
        App app = startWithKernel();
        // Collects the "cardEvent" calls sent on the card-event channel, one element per event.
        List<Object> events = app.listen("wizarpos/card_event", "cardEvent");
        // Reader type 2 opens and answers 0. Reader type 0 is refused with -1 at the end of the
        // test.
        assertEquals(0, app.invoke(CH, "openReader", args("readerType", 2)).value);
        assertTrue(events.isEmpty()); // no card yet
        // Simulates a card of type 3. It reaches Dart as one event, and getCardType afterwards
        // reports the same type.
        EMVJNIInterface.presentCard(3);
        assertEquals(Arrays.asList(3), app.await(events, 1));
        assertEquals(3, app.invoke(CH, "getCardType", null).value);
        assertEquals(-1, app.invoke(CH, "openReader", args("readerType", 0)).details);
    }

    @Test
    public void cardSaleSendsKernelSteps() {
        App app = startWithKernel();
        // Each processing step arrives as an "emvProcessCallback" call whose argument is the
        // step's data.
        List<Object> steps = app.listen("wizarpos/emv_process_callback", "emvProcessCallback");
        assertEquals(0, app.invoke(CH, "emvTransInitialize", null).value);
        assertEquals(0, app.invoke(CH, "emvSetTransAmount", args("amount", bytes("000000002500"))).value);
        assertEquals(0, app.invoke(CH, "emvProcessNext", null).value);
        // The single step carries the amount bytes set above, in the same List<Integer> form.
        assertEquals(Arrays.asList(bytes("000000002500")), app.await(steps, 1));
    }

    @Test
    public void printsReceipt() throws Exception {
        App app = App.start();
        // Obtains the same printer device the plugin uses, so the test can read what was printed
        // to its paper.
        ReceiptPrinter printer = (ReceiptPrinter) POSTerminal.getInstance(app.activity).getDevice("meltatia.device.printer");
        // Printing before printerOpen answers -1 as a value, not as a channel error.
        assertEquals(-1, app.invoke(CH, "printerPrintText", args("text", "early")).value);
        assertEquals(0, app.invoke(CH, "printerOpen", null).value);
        assertEquals(0, app.invoke(CH, "printerPrintText", args("text", "TOTAL 25.00", "fontSize", 24, "bold", true)).value);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 384x100 PNG; the printer records images only by their dimensions.
        Bitmap.createBitmap(384, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        List<Integer> image = new ArrayList<>();
        for (byte b : png.toByteArray()) image.add((int) b);
        assertEquals(0, app.invoke(CH, "printerPrintImage", args("imageData", image)).value);
        assertEquals(0, app.invoke(CH, "printerPrintLine", args("lines", 2)).value);
        assertEquals(0, app.invoke(CH, "printerPrintExecute", null).value);
        assertEquals(0, app.invoke(CH, "printerClose", null).value);
        // Paper entries in order: the text line with its size, bold and align attributes and a
        // trailing newline; the image size; one "\n" for each of the two fed lines; and a final
        // empty entry.
        assertEquals(Arrays.asList("{size=24, bold=true, align=1}TOTAL 25.00\n", "[image 384x100]", "\n", "\n", ""), printer.paper);
        // Once the printer is closed, feeding lines (here with no argument) answers -1.
        assertEquals(-1, app.invoke(CH, "printerPrintLine", null).value);
    }
}
