// Replacement of the terminal payment SDK (no registry serves it): the members the app calls, doing
// the SDK's work against the terminal's devices and payment host, played in com.valor.terminal.
package com.valor.valorsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import com.google.gson.Gson;
import com.valor.terminal.CardReader;
import com.valor.terminal.PaymentHost;
import com.valor.terminal.PinPad;
import com.valor.terminal.Printer;
import com.valor.valorsdk.Listener.OnAPIResult;
import com.valor.valorsdk.Listener.OnCardReadListener;
import com.valor.valorsdk.Listener.OnDeviceinfoResult;
import com.valor.valorsdk.Listener.OnOfflineTxnListener;
import com.valor.valorsdk.Listener.OnPerformTxnListener;
import com.valor.valorsdk.Listener.OnRKIResult;
import com.valor.valorsdk.Listener.OnResult;
import com.valor.valorsdk.Listener.OnlinePinListener;
import com.valor.valorsdk.Listener.PinpadUIChangeListener;
import com.valor.valorsdk.Listener.UIChangeListener;
import com.valor.valorsdk.Vo.FetchInputVo;
import com.valor.valorsdk.Vo.TranDefaultResponse;
import com.valor.valorsdk.Vo.TranInputVo;
import com.valor.valorsdk.Vo.TranOutputVo;
import com.valor.valorsdk.Vo.TransactionInfo;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ValorSDK {
    private record Offline(TranInputVo in, TranOutputVo out) {
    }

    /** Offline transactions the SDK stores on the terminal until uploaded, oldest first. */
    private static final List<Offline> offline = new ArrayList<>();
    private static int maxOfflineCount = 150;
    private static int lastOfflineId;

    private final Gson gson = new Gson();
    private boolean serviceStarted;
    private boolean configLoaded;
    private int merchantLayout, customerLayout, pinpadLayout;
    private UIChangeListener merchantListener, customerListener;
    private PinpadUIChangeListener pinpadListener;
    private volatile Thread cardRead;

    public void SDK_Service_Int(Activity activity, OnResult listener) {
        if (activity == null || activity.isFinishing()) {
            listener.onError("No running activity to bind the SDK service to");
            return;
        }
        serviceStarted = true;
        listener.onUpdate("SDK service connected");
    }

    public void Loadconfig(Activity activity, OnResult listener) {
        if (!serviceStarted) {
            listener.onError("SDK service not started");
            return;
        }
        configLoaded = true;
        listener.onUpdate("Configuration loaded");
    }

    public void SDKInt(Activity activity, int providerId, OnResult listener) {
        if (!configLoaded) {
            listener.onError("Configuration not loaded");
            return;
        }
        listener.onUpdate("SDK initialized for provider " + providerId);
    }

    /** The layouts the card read and PIN entry screens show, each handed to its listener to fill. */
    public void Custom_displayLayout(int merchantLayout, int customerLayout, int pinpadLayout,
            UIChangeListener merchantListener, UIChangeListener customerListener, PinpadUIChangeListener pinpadListener) {
        this.merchantLayout = merchantLayout;
        this.customerLayout = customerLayout;
        this.pinpadLayout = pinpadLayout;
        this.merchantListener = merchantListener;
        this.customerListener = customerListener;
        this.pinpadListener = pinpadListener;
    }

    /** Shows the merchant and customer screens and waits cardReadTimeout seconds for a card. */
    public void StartTran(Activity activity, TransactionInfo info, OnCardReadListener listener) {
        LinearLayout screens = new LinearLayout(activity);
        screens.setOrientation(LinearLayout.VERTICAL);
        if (merchantLayout != 0) {
            merchantListener.onUIUpdate(inflate(screens, merchantLayout));
        }
        if (customerLayout != 0) {
            customerListener.onUIUpdate(inflate(screens, customerLayout));
        }
        Dialog dialog = show(activity, screens);
        cardRead = new Thread(() -> {
            String pan = null;
            String failure = "Card read timed out";
            try {
                pan = CardReader.read(info.cardReadTimeout);
            } catch (InterruptedException e) {
                failure = "Card read cancelled";
            }
            String read = pan;
            String error = failure;
            cardRead = null;
            activity.runOnUiThread(() -> {
                dialog.dismiss();
                if (read == null) {
                    listener.onCardReadFailure(error);
                } else {
                    TranDefaultResponse response = new TranDefaultResponse();
                    response.maskPan = CardReader.mask(read);
                    listener.onCardReadSuccess(response);
                }
            });
        });
        cardRead.start();
    }

    public void CancelStartTran(Activity activity) {
        Thread read = cardRead;
        if (read != null) {
            read.interrupt();
        }
    }

    /** Shows the PIN pad screen and waits timeout seconds for a PIN: its format 0 block for the PAN. */
    public void GetOnlinePin(Activity activity, int processorIndex, String pan, int timeout, OnlinePinListener listener) {
        if (pan == null || !pan.matches("\\d{13,19}")) {
            listener.onError("A full PAN is required for the PIN block");
            return;
        }
        LinearLayout screen = new LinearLayout(activity);
        if (pinpadLayout != 0) {
            pinpadListener.onPinpadUIUpdate(inflate(screen, pinpadLayout));
        }
        Dialog dialog = show(activity, screen);
        new Thread(() -> {
            String pin;
            try {
                pin = PinPad.read(timeout);
            } catch (InterruptedException e) {
                pin = null;
            }
            String entered = pin;
            activity.runOnUiThread(() -> {
                dialog.dismiss();
                if (entered == null) {
                    listener.onError("PIN entry timed out");
                } else if (!entered.matches("\\d{4,12}")) {
                    listener.onError("PIN must be 4 to 12 digits");
                } else {
                    listener.onUpdate(PinPad.pinBlock(entered, pan));
                }
            });
        }).start();
    }

    private static View inflate(LinearLayout parent, int layout) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        parent.addView(view);
        return view;
    }

    private static Dialog show(Activity activity, View content) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }

    /** Injects the key group's keys into the PIN pad. */
    public void DownloadRKI(Activity activity, String keyGroup, int mode, int keyMode, int retries, OnRKIResult listener) {
        if (keyGroup == null || keyGroup.isBlank()) {
            listener.Fail("Key group is required");
            return;
        }
        listener.Onprocess("Downloading keys of group " + keyGroup);
        PinPad.keyGroup = keyGroup;
        listener.Success();
    }

    /** Online transactions go to the host; offline ones (offlineTxn 1) are approved and stored here. */
    public void PerformTxn(Activity activity, TranInputVo in, OnPerformTxnListener listener) {
        if (in.offlineTxn == 1) {
            synchronized (offline) {
                if (in.amount <= 0) {
                    listener.onError("05 DECLINED");
                } else if (offline.size() >= maxOfflineCount) {
                    listener.onError("Offline limit of " + maxOfflineCount + " transactions reached");
                } else {
                    TranOutputVo out = PaymentHost.answer(in, "Y1", "OFFLINE APPROVED");
                    out.offlineTxnID = ++lastOfflineId;
                    out.offlineTranNo = String.valueOf(lastOfflineId);
                    offline.add(new Offline(in, out));
                    listener.onUpdate(gson.toJson(out));
                }
            }
            return;
        }
        if (!PaymentHost.reachable(in.txnServerIP, in.txnServerPort)) {
            listener.onError("Host " + in.txnServerIP + ":" + in.txnServerPort + " unreachable");
            return;
        }
        TranOutputVo out = PaymentHost.authorize(in);
        if (out.responseCode.equals("00")) {
            listener.onUpdate(gson.toJson(out));
        } else {
            listener.onError(out.responseCode + " " + out.respText);
        }
    }

    public void FechPerformTxn(Activity activity, FetchInputVo in, OnPerformTxnListener listener) {
        if (hostError(in, listener)) {
            return;
        }
        listener.onUpdate(gson.toJson(PaymentHost.fetch(in)));
    }

    public void Settlement(Activity activity, FetchInputVo in, OnPerformTxnListener listener) {
        if (hostError(in, listener)) {
            return;
        }
        listener.onUpdate(gson.toJson(PaymentHost.settle(in.epiId)));
    }

    private static boolean hostError(FetchInputVo in, OnPerformTxnListener listener) {
        if (in.epiId.isBlank()) {
            listener.onError("EPI is required");
        } else if (!PaymentHost.reachable(in.txnServerIP, in.txnServerPort)) {
            listener.onError("Host " + in.txnServerIP + ":" + in.txnServerPort + " unreachable");
        } else {
            return false;
        }
        return true;
    }

    /** At most this many offline transactions are stored; 0 or less means the default, 150. */
    public void SetMaxOfflineCount(int count) {
        synchronized (offline) {
            maxOfflineCount = count <= 0 ? 150 : count;
        }
    }

    public List<TranOutputVo> GetOfflineTxnList(Activity activity, String epi) {
        List<TranOutputVo> list = new ArrayList<>();
        synchronized (offline) {
            for (Offline o : offline) {
                if (o.in.epiId.equals(epi)) {
                    list.add(o.out);
                }
            }
        }
        return list;
    }

    public void DeleteOfflineTxn(Activity activity, int offlineTxnId) {
        synchronized (offline) {
            offline.removeIf(o -> o.out.offlineTxnID == offlineTxnId);
        }
    }

    /** Sends the EPI's stored offline transactions to the host, one by one; the host's answers at the end. */
    public void UploadOfflineTxn(Activity activity, String epi, String ip, int port, OnOfflineTxnListener listener) {
        if (!PaymentHost.reachable(ip, port)) {
            listener.onError("Host " + ip + ":" + port + " unreachable");
            return;
        }
        List<Offline> pending = new ArrayList<>();
        synchronized (offline) {
            for (Offline o : offline) {
                if (o.in.epiId.equals(epi)) {
                    pending.add(o);
                }
            }
        }
        TranOutputVo[] answers = new TranOutputVo[pending.size()];
        for (int i = 0; i < answers.length; i++) {
            listener.onUpdate("Uploading offline transaction " + (i + 1) + " of " + answers.length);
            answers[i] = PaymentHost.authorize(pending.get(i).in);
            synchronized (offline) {
                offline.remove(pending.get(i));
            }
        }
        listener.onSuccess(answers);
    }

    /** Provisions the device: the EPI the host assigns to its serial number and ISV key. */
    public void GetEPI(String serialNo, String isvKey, String requestUrl, int responseTimeout, OnAPIResult listener) {
        if (!PaymentHost.reachable(requestUrl)) {
            listener.onError("EPI host " + requestUrl + " unreachable");
            return;
        }
        Map<String, String> epi = new LinkedHashMap<>();
        epi.put("epi", PaymentHost.epi(serialNo, isvKey));
        epi.put("serialNo", serialNo);
        listener.onUpdate(gson.toJson(epi));
    }

    public void GetDeviceinfo(Activity activity, OnDeviceinfoResult listener) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("model", Build.MODEL);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("keyGroup", PinPad.keyGroup);
        listener.onSuccess(gson.toJson(info));
    }

    public void OpenCashDraw(OnResult listener) {
        Printer.openDrawer();
        listener.Success();
    }
}
