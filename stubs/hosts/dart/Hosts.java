// Stand-ins of the other programs and devices the app talks to (test scope): see README.
package dart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageInfo;
import bankapp.BankPaymentActivity;
import com.meltatia.DeviceException;
import com.meltatia.POSTerminal;
import com.meltatia.jniinterface.EMVJNIInterface;
import com.meltatia.jniinterface.MSRInterface;
import com.meltatia.jniinterface.RFCardReaderInterface;
import com.meltatia.printer.ReceiptPrinter;
import com.valor.terminal.CardReader;
import com.valor.terminal.PinPad;
import com.valor.terminal.Printer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowSystemProperties;
import payterminal.PaymentTerminal;
import printer.NetworkPrinter;
import printer.UsbPrinter;
import sdkserver.SdkServer;
import sunmiterminal.RemoteTerminal;
import wizarposapp.PaymentApp;

/** Sets up, before the app starts, every stand-in its jobs reach, and the script's device lines. */
public final class Hosts {
    static App startedApp;

    private Hosts() {
    }

    public static void setUp() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // The POSLink terminal, where the app's settings point.
        PaymentTerminal terminal = PaymentTerminal.start();
        context.getSharedPreferences("SETTING_SPF", 0).edit()
                .putString("host", "127.0.0.1").putInt("port", terminal.port()).commit();
        // A file to upload to it: 7200 bytes, 3 parts.
        Files.write(Paths.get("target", "sample.log"), "sample log line\n".repeat(450).getBytes());
        // The bank's payment app, for Halyk's bank package test.bank.payment and Freedom's com.pax.pspn.fb.
        BankPaymentActivity.install(context, BankPaymentActivity.PACKAGE, "com.pax.pspn.fb");
        // The Sunmi payment app, installed for local connection.
        PackageInfo sunmi = new PackageInfo();
        sunmi.packageName = "com.sunmi.tsys.sierra";
        shadowOf(context.getPackageManager()).installPackage(sunmi);
        // The device serial the Sunmi plugin reads, and the remote terminal it can connect to.
        ShadowSystemProperties.override("ro.sunmi.serial", System.getProperty("sunmi.serial", "SN-0001"));
        RemoteTerminal remote = new RemoteTerminal(Integer.getInteger("sunmi.terminal.port", 0));
        System.out.println("sunmi remote terminal at 127.0.0.1:" + remote.port());
        // A network label printer, also found by discovery, on the SDK's port (posprinter.port, 9100).
        NetworkPrinter printer = new NetworkPrinter("00:11:22:33:44:55", Integer.getInteger("posprinter.port", 9100));
        System.setProperty("posprinter.discovery", printer.discoveryAddress());
        System.out.println("network printer at " + printer.address());
        // A USB label printer.
        UsbPrinter usbPrinter = new UsbPrinter(context, "/dev/bus/usb/001/002");
        // The customer display.
        ShadowDisplayManager.addDisplay("w480dp-h800dp");
        // The Wizarpos payment app and the device SDK's server.
        PaymentApp wizarpos = PaymentApp.install();
        SdkServer.install(37);

        Script.DEVICES.put("payment-app", args -> answerPaymentApp());
        Script.DEVICES.put("card", args -> CardReader.present(args[0]));
        Script.DEVICES.put("pin", args -> PinPad.enter(args[0]));
        Script.DEVICES.put("printer", args -> System.out.println("network printer received: " + printer.text()));
        Script.DEVICES.put("usb-printer", args -> System.out.println("usb printer received: " + Script.show(usbPrinter.text())));
        Script.DEVICES.put("wizarpos-card", args -> wizarpos.presentCard(args[0]));
        Script.DEVICES.put("swipe", args -> MSRInterface.swipeCard(
                Arrays.stream(args).map(String::getBytes).toArray(byte[][]::new)));
        Script.DEVICES.put("contactless", args -> RFCardReaderInterface.presentCard(hex(args[0])));
        terminal.screen.devices(Script.DEVICES);
        Script.DEVICES.put("terminal-offline", args -> terminal.offline(args[0].equals("on")));
        Script.DEVICES.put("terminal-files", args -> terminal.files.received().forEach(f -> System.out.println("terminal file: " + f)));
        Script.DEVICES.put("emv-card", args -> EMVJNIInterface.presentCard(Integer.parseInt(args[0])));
        Script.DEVICES.put("wizarpos-receipt", args -> show("wizarpos receipt", List.of(
                List.of(String.join("", wizarposPaper(context)).split("\n")))));
        Script.DEVICES.put("valor-receipt", args -> show("valor receipt", Printer.receipts));
    }

    /** Each line of each receipt, prefixed with the printer and the receipt's number. */
    private static void show(String printer, List<List<String>> receipts) {
        for (int i = 0; i < receipts.size(); i++) {
            for (String line : receipts.get(i)) {
                System.out.println(printer + " " + (i + 1) + ": " + line);
            }
        }
    }

    private static List<String> wizarposPaper(Application context) {
        try {
            return ((ReceiptPrinter) POSTerminal.getInstance(context).getDevice("meltatia.device.printer")).paper;
        } catch (DeviceException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** The payment app the app started for result answers, and the app comes back to the front. */
    private static void answerPaymentApp() {
        App app = startedApp;
        if (shadowOf(app.activity).peekNextStartedActivityForResult() == null) {
            System.out.println("payment-app: nothing is waiting");
            return;
        }
        Intent request = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        Instrumentation.ActivityResult result = BankPaymentActivity.run(request);
        app.controller.pause();
        shadowOf(app.activity).receiveResult(request, result.getResultCode(), result.getResultData());
        app.controller.resume();
    }
}
