// Replacement of the payment SDK's kernel (no registry serves the SDK), called members only.
// connect: LOCAL mode connects when the payment app's package is installed; WIFI mode when a TCP
// connection to WIFIAddress:WIFIPort opens, and reports a disconnect when the terminal closes it.
// Each request is one JSON line {"kind", "body"}, answered by one JSON line of replies
// [{"eventCode", "response"}, ...]: in LOCAL mode by PaymentTerminal (the payment app stand-in), in
// WIFI mode by the remote terminal over the connection, one reply line per request in order. The
// replies come back through the callback on the main thread. Without a connection a request is
// answered with event code 4001.
package com.sunmi.payment.l3andremoteroutersdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sunmi.payment.l3andremoteroutersdk.callback.Callback;
import com.sunmi.payment.l3andremoteroutersdk.callback.ConnectCallback;
import com.sunmi.payment.l3lib.base.BaseBusinessReq;
import com.sunmi.payment.l3lib.base.BaseReq;
import com.sunmi.payment.l3lib.base.BaseResp;
import com.sunmi.payment.l3lib.req.*;
import com.sunmi.payment.l3lib.resp.*;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

public class SunmiPaymentSDKKernel {
  private static final String NOT_CONNECTED = "[{\"eventCode\":4001}]";
  private static SunmiPaymentSDKKernel instance;
  private final Context context;
  private final Handler main = new Handler(Looper.getMainLooper());
  private final Gson gson = new Gson();
  private final PaymentTerminal terminal = new PaymentTerminal();
  private volatile boolean connected;
  private volatile Socket socket;
  /** What to do with each reply line still to come over the connection, oldest request first. */
  private final Queue<Consumer<String>> awaiting = new ConcurrentLinkedQueue<>();

  private SunmiPaymentSDKKernel(Context context) {
    this.context = context;
  }

  public static synchronized SunmiPaymentSDKKernel getInstance(Context context) {
    Context app = context.getApplicationContext();
    if (instance == null || instance.context != app) instance = new SunmiPaymentSDKKernel(app);
    return instance;
  }

  public boolean isConnected() {
    return connected;
  }

  public void disconnect() {
    connected = false;
    Socket s = socket;
    socket = null;
    awaiting.clear();
    if (s != null) {
      try {
        s.close();
      } catch (IOException ignored) {
      }
    }
  }

  public void connect(Bundle bundle, ConnectCallback callback) {
    disconnect();
    main.post(callback::onWaitingConnect);
    String mode = bundle.getString("mode");
    if ("LOCAL".equals(mode)) {
      String pkg = bundle.getString("packageName");
      main.post(() -> {
        try {
          context.getPackageManager().getPackageInfo(pkg, 0);
          connected = true;
          callback.onConnect();
        } catch (PackageManager.NameNotFoundException e) {
          callback.onDisconnect(-1, "Payment app not installed: " + pkg);
        }
      });
    } else if ("WIFI".equals(mode)) {
      Socket s = new Socket();
      socket = s;
      String host = bundle.getString("WIFIAddress");
      int port = bundle.getInt("WIFIPort");
      new Thread(() -> link(s, host, port, callback)).start();
    } else {
      main.post(() -> callback.onDisconnect(-1, "Unknown connection mode: " + mode));
    }
  }

  /** Opens the link to the terminal, then watches it until either side closes it. */
  private void link(Socket s, String host, int port, ConnectCallback callback) {
    try {
      s.connect(new InetSocketAddress(host, port), 3000);
    } catch (Exception e) {
      main.post(() -> {
        if (socket == s) callback.onDisconnect(-1, "Cannot reach " + host + ":" + port + ": " + e.getMessage());
      });
      return;
    }
    main.post(() -> {
      if (socket != s) return;
      connected = true;
      callback.onConnect();
    });
    try {
      BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
      for (String line; (line = in.readLine()) != null; ) {
        Consumer<String> deliver = awaiting.poll();
        String replies = line;
        if (deliver != null) main.post(() -> deliver.accept(replies));
      }
    } catch (IOException ignored) {
    }
    main.post(() -> {
      if (socket != s) return; // closed by disconnect()
      disconnect();
      callback.onDisconnect(-1, "Connection closed by the terminal");
    });
  }

  private <T> void send(String kind, BaseReq<?> req, Class<T> type, Callback<T> callback) {
    JsonObject request = new JsonObject();
    request.addProperty("kind", kind);
    request.add("body", req.request == null ? null : gson.toJsonTree(req.request));
    Consumer<String> deliver = replies -> {
      for (JsonElement reply : JsonParser.parseString(replies).getAsJsonArray()) {
        JsonObject r = reply.getAsJsonObject();
        BaseResp<T> resp = new BaseResp<>();
        resp.eventCode = r.get("eventCode").getAsInt();
        resp.response = r.has("response") && type != null ? gson.fromJson(r.get("response"), type) : null;
        callback.onResponse(resp);
      }
    };
    Socket link = socket;
    if (!connected) {
      main.post(() -> deliver.accept(NOT_CONNECTED));
    } else if (link == null) {
      main.post(() -> deliver.accept(terminal.answerLine(request.toString())));
    } else {
      synchronized (this) {
        awaiting.add(deliver);
        try {
          link.getOutputStream().write((request + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
          awaiting.remove(deliver);
          main.post(() -> deliver.accept(NOT_CONNECTED));
        }
      }
    }
  }

  public <T> void init(BaseReq<? extends BaseBusinessReq> req, Callback<T> callback) {
    send("init", req, null, callback);
  }

  public void capture(BaseReq<CaptureRequest> req, Callback<CaptureResponse> callback) {
    send("capture", req, CaptureResponse.class, callback);
  }

  public void reprint(BaseReq<ReprintRequest> req, Callback<ReprintResponse> callback) {
    send("reprint", req, ReprintResponse.class, callback);
  }

  public void refund(BaseReq<RefundRequest> req, Callback<RefundResponse> callback) {
    send("refund", req, RefundResponse.class, callback);
  }

  public void independentRefund(BaseReq<IndependentRefundRequest> req, Callback<IndependentRefundResponse> callback) {
    send("independentRefund", req, IndependentRefundResponse.class, callback);
  }

  public void balanceInquiry(BaseReq<BalanceInquiryRequest> req, Callback<BalanceInquiryResponse> callback) {
    send("balanceInquiry", req, BalanceInquiryResponse.class, callback);
  }

  public void preAuthorization(BaseReq<PreAuthorizationRequest> req, Callback<PreAuthorizationResponse> callback) {
    send("preAuthorization", req, PreAuthorizationResponse.class, callback);
  }

  public void void_(BaseReq<VoidRequest> req, Callback<VoidResponse> callback) {
    send("void", req, VoidResponse.class, callback);
  }

  public void historyInquiry(BaseReq<TransactionHistoryInquiryRequest> req,
      Callback<TransactionHistoryInquiryResponse> callback) {
    send("historyInquiry", req, TransactionHistoryInquiryResponse.class, callback);
  }

  public void incrementalAuthorization(BaseReq<IncrementalAuthorizationRequest> req,
      Callback<IncrementalAuthorizationResponse> callback) {
    send("incrementalAuthorization", req, IncrementalAuthorizationResponse.class, callback);
  }

  public void tipAdjustment(BaseReq<TipAdjustmentRequest> req, Callback<TipAdjustmentResponse> callback) {
    send("tipAdjustment", req, TipAdjustmentResponse.class, callback);
  }

  public void cardAuthentication(BaseReq<CardAuthenticationRequest> req,
      Callback<CardAuthenticationResponse> callback) {
    send("cardAuthentication", req, CardAuthenticationResponse.class, callback);
  }

  public void forceAuthorization(BaseReq<ForceAuthorizationRequest> req,
      Callback<ForceAuthorizationResponse> callback) {
    send("forceAuthorization", req, ForceAuthorizationResponse.class, callback);
  }

  public void purchase(BaseReq<PurchaseRequest> req, Callback<PurchaseResponse> callback) {
    send("purchase", req, PurchaseResponse.class, callback);
  }

  public void getMerchantInfo(BaseReq<MerchantInfoRequest> req, Callback<MerchantInfoResponse> callback) {
    send("getMerchantInfo", req, MerchantInfoResponse.class, callback);
  }

  public void batch(BaseReq<BatchRequest> req, Callback<BatchResponse> callback) {
    send("batch", req, BatchResponse.class, callback);
  }

  public void transactionCancel(BaseReq<TransactionCancelRequest> req, Callback<TransactionCancelResponse> callback) {
    send("transactionCancel", req, TransactionCancelResponse.class, callback);
  }
}
