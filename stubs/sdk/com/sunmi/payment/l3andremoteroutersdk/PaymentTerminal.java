// Stand-in for the other side of the SDK: the payment application (local mode) and, served by
// stubs/hosts/sunmiterminal, the remote payment terminal (Wi-Fi mode). Not the real program: it
// reads each request line and answers from it, keeping a journal of approved transactions
// (id -> amount) until a batch closes it.
// Event codes: 2001 = present card (sent before a card is read), 4003 = request without a body,
// 0 = result. Result codes: "00" approved, "13" invalid amount, "25" unknown original transaction.
package com.sunmi.payment.l3andremoteroutersdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public final class PaymentTerminal {
  private static final List<String> CARD_READ = Arrays.asList("purchase", "preAuthorization",
      "forceAuthorization", "independentRefund", "cardAuthentication", "balanceInquiry");
  private final Map<String, Long> journal = new LinkedHashMap<>();
  private int nextId = 1;

  /** One request line {"kind", "body"} to its reply line [{"eventCode", "response"}, ...]. */
  public synchronized String answerLine(String line) {
    JsonObject request = JsonParser.parseString(line).getAsJsonObject();
    JsonArray replies = new JsonArray();
    answer(request.get("kind").getAsString(), request.get("body"), (eventCode, response) -> {
      JsonObject reply = new JsonObject();
      reply.addProperty("eventCode", eventCode);
      if (response != null) reply.add("response", response);
      replies.add(reply);
    });
    return replies.toString();
  }

  /** Answers one request of the given kind through reply(eventCode, response or null). */
  private void answer(String kind, JsonElement body, BiConsumer<Integer, JsonObject> reply) {
    if (body == null || !body.isJsonObject()) {
      reply.accept(4003, null);
      return;
    }
    if (kind.equals("init")) {
      reply.accept(0, null);
      return;
    }
    if (CARD_READ.contains(kind)) reply.accept(2001, null);
    JsonObject req = body.getAsJsonObject();
    JsonObject resp = new JsonObject();
    long amount = number(req, kind.equals("tipAdjustment") ? "tipAmount" : "amount");
    String ref = req.has("originalTransId") && !req.get("originalTransId").isJsonNull()
        ? req.get("originalTransId").getAsString() : null;
    Long original = ref == null ? null : journal.get(ref);
    for (String key : new String[] {"amount", "tipAmount", "originalTransId"}) {
      if (req.has(key)) resp.add(key, req.get(key));
    }
    String code = "00";
    switch (kind) {
      case "purchase": case "preAuthorization": case "forceAuthorization": case "independentRefund":
        if (amount <= 0) { code = "13"; break; }
        String id = String.valueOf(nextId++);
        journal.put(id, kind.equals("independentRefund") ? -amount : amount);
        resp.addProperty("transId", id);
        break;
      case "refund": case "capture": case "incrementalAuthorization": case "tipAdjustment":
        if (original == null) { code = "25"; break; }
        if (amount <= 0) { code = "13"; break; }
        if (kind.equals("refund")) {
          String refundId = String.valueOf(nextId++);
          journal.put(refundId, -amount);
          resp.addProperty("transId", refundId);
        } else {
          journal.put(ref, kind.equals("capture") ? amount : original + amount);
        }
        break;
      case "void": case "transactionCancel": case "reprint":
        if (original == null) { code = "25"; break; }
        if (!kind.equals("reprint")) journal.remove(ref);
        resp.addProperty("amount", original);
        break;
      case "historyInquiry":
        resp.addProperty("transactionCount", journal.size());
        break;
      case "batch":
        resp.addProperty("transactionCount", journal.size());
        resp.addProperty("totalAmount", journal.values().stream().mapToLong(Long::longValue).sum());
        journal.clear();
        break;
      default: // cardAuthentication, balanceInquiry, getMerchantInfo: approved
    }
    resp.addProperty("resultCode", code);
    resp.addProperty("resultMsg", code.equals("00") ? "Approved"
        : code.equals("13") ? "Invalid amount" : "Original transaction not found");
    reply.accept(0, resp);
  }

  private static long number(JsonObject req, String key) {
    return req.has(key) && !req.get(key).isJsonNull() ? req.get(key).getAsLong() : 0;
  }
}
