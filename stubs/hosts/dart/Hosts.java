// Stand-ins of the other programs and devices the app talks to (test scope): see README.
package dart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageInfo;
import bankapp.BankPaymentActivity;
import com.meltatia.jniinterface.MSRInterface;
import com.meltatia.jniinterface.RFCardReaderInterface;
import com.valor.terminal.CardReader;
import com.valor.terminal.PinPad;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplayManager;
import payterminal.PaymentTerminal;
import printer.NetworkPrinter;
import sdkserver.SdkServer;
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
        // The bank's payment app (Halyk, Freedom), for the bank package test.bank.payment.
        BankPaymentActivity.install(context, BankPaymentActivity.PACKAGE, "android.pax.payment.purchase",
                "android.pax.payment.refund", "android.pax.payment.settle", "android.pax.payment.uniReversal");
        // The Sunmi payment app, installed for local connection.
        PackageInfo sunmi = new PackageInfo();
        sunmi.packageName = "com.sunmi.tsys.sierra";
        shadowOf(context.getPackageManager()).installPackage(sunmi);
        // A network label printer, also found by discovery.
        NetworkPrinter printer = new NetworkPrinter("00:11:22:33:44:55");
        System.setProperty("posprinter.discovery", printer.discoveryAddress());
        System.out.println("network printer at " + printer.address());
        // The customer display.
        ShadowDisplayManager.addDisplay("w480dp-h800dp");
        // The Wizarpos payment app and the device SDK's server.
        PaymentApp wizarpos = PaymentApp.install();
        SdkServer.install(37);

        Script.DEVICES.put("payment-app", args -> answerPaymentApp());
        Script.DEVICES.put("card", args -> CardReader.present(args[0]));
        Script.DEVICES.put("pin", args -> PinPad.enter(args[0]));
        Script.DEVICES.put("printer", args -> System.out.println("network printer received: " + printer.text()));
        Script.DEVICES.put("wizarpos-card", args -> wizarpos.presentCard(args[0]));
        Script.DEVICES.put("swipe", args -> MSRInterface.swipeCard(
                Arrays.stream(args).map(String::getBytes).toArray(byte[][]::new)));
        Script.DEVICES.put("contactless", args -> RFCardReaderInterface.presentCard(hex(args[0])));
        Script.DEVICES.put("terminal-files", args -> terminal.files.received().forEach(f -> System.out.println("terminal file: " + f)));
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
        Intent request = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        Instrumentation.ActivityResult result = BankPaymentActivity.run(request);
        app.controller.pause();
        shadowOf(app.activity).receiveResult(request, result.getResultCode(), result.getResultData());
        app.controller.resume();
    }
}
