package wizarposapp;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the payment app com.wizarpos.opc (another program), not part of the app: its pay
 * service, bound for action com.wizarpos.payment.aidl.pay through Robolectric's ShadowApplication.
 * Transaction 1 (pay) reads the request JSON and waits for the customer's card (presentCard) or a
 * cancel, at most 30 s; the response JSON echoes the request, with respCode "00" (approved, auth
 * code and RRN derived from transIndexCode, card masked to its last 4 digits) for an all-digit
 * amount above zero, "13" (invalid amount) otherwise, "17" when cancelled and "68" when no card
 * came. Transaction 3 (cancel) answers 1 when it ended a waiting payment, else 0.
 */
public class PaymentApp extends Binder {
    public static final String PACKAGE = "com.wizarpos.opc";
    public static final String ACTION = "com.wizarpos.payment.aidl.pay";
    private static final String TOKEN = "com.wizarpos.payment.aidl.IPaymentPay";

    private String card;
    private boolean waiting, cancelled;

    /** Registers the service so that the app's bind reaches it. */
    public static PaymentApp install() {
        PaymentApp app = new PaymentApp();
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        shadow.setComponentNameAndServiceForBindServiceForIntent(new Intent(ACTION).setPackage(PACKAGE),
                new ComponentName(PACKAGE, PACKAGE + ".PayService"), app);
        return app;
    }

    /** The customer presents a card with this number. */
    public synchronized void presentCard(String cardNumber) {
        card = cardNumber;
        notifyAll();
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(TOKEN);
        String request = data.readString();
        if (code == 1) {
            String response = pay(JsonParser.parseString(request).getAsJsonObject());
            reply.writeNoException();
            reply.writeString(response);
            return true;
        }
        if (code == 3) {
            reply.writeNoException();
            reply.writeInt(cancel() ? 1 : 0);
            return true;
        }
        return false;
    }

    private synchronized boolean cancel() {
        if (!waiting) return false;
        cancelled = true;
        notifyAll();
        return true;
    }

    private synchronized String pay(JsonObject request) {
        long end = System.currentTimeMillis() + 30_000;
        waiting = true;
        cancelled = false;
        try {
            while (card == null && !cancelled && System.currentTimeMillis() < end) {
                wait(Math.max(1, end - System.currentTimeMillis()));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        waiting = false;
        JsonObject response = request.deepCopy();
        String amount = request.has("transAmount") ? request.get("transAmount").getAsString() : "";
        String index = request.has("transIndexCode") ? request.get("transIndexCode").getAsString() : "";
        String respCode;
        if (cancelled) {
            respCode = "17";
        } else if (card == null) {
            respCode = "68";
        } else {
            respCode = amount.matches("\\d+") && Long.parseLong(amount) > 0 ? "00" : "13";
            response.addProperty("cardNum", "************" + card.substring(Math.max(0, card.length() - 4)));
            response.addProperty("entryMode", "CONTACTLESS");
            card = null;
        }
        response.addProperty("respCode", respCode);
        response.addProperty("transResult", respCode.equals("00") ? "0" : "-1");
        response.addProperty("respDesc", respCode.equals("00") ? "APPROVED" : respCode.equals("17") ? "CANCELLED" : "DECLINED");
        if (respCode.equals("00")) {
            String digits = String.format("%012d", Math.abs((long) index.hashCode()));
            response.addProperty("RRN", digits);
            response.addProperty("authCode", digits.substring(6));
        }
        return response.toString();
    }
}
