package payterminal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in part of the payment terminal (not part of the app): the journal of the PJ payments it
 * answered in the open batch, and its answers to the PJ batch and report commands, computed from
 * that journal and the request. Each payment gets the next transaction number; approved ones count
 * in the totals (per tender: the payment command's name) and the detail reports, declined ones in
 * the failed report. A batch close answers the totals, keeps them for the history report and opens
 * the next batch; clear and purge empty the journal; a delete removes the transaction named. The
 * terminal is always online, so it keeps no store-and-forward records: SAF calls answer zero
 * counts. A request it cannot answer gets code "3" with the reason.
 */
final class Journal {
    private static final List<String> TENDERS =
            Arrays.asList("credit", "debit", "ebt", "gift", "loyalty", "cash", "check");

    private final List<Entry> approved = new ArrayList<>();
    private final List<Entry> failed = new ArrayList<>();
    private int lastNumber;
    private int batch = 1;
    private JsonObject lastClose;

    Journal(PaymentTerminal terminal) {
        terminal.answer("BatchClose", p -> close());
        terminal.answer("ForceBatchClose", p -> close());
        terminal.answer("BatchClear", p -> clear());
        terminal.answer("PurgeBatch", p -> clear());
        terminal.answer("SafUpload", p -> saf(p, Arrays.asList("0", "1"), "safTotalCount", "safTotalAmount",
                "safUploadedCount", "safUploadedAmount", "safFailedCount", "safFailedTotal"));
        terminal.answer("DeleteSafFile", p -> saf(p, Arrays.asList("0", "1", "2"), "safDeletedCount"));
        terminal.answer("DeleteTransaction", this::delete);
        terminal.answer("LocalTotalReport", p -> totals(ok()));
        terminal.answer("LocalDetailReport", p -> records(approved));
        terminal.answer("LocalFailedReport", p -> records(failed));
        terminal.answer("HostReport", p -> totals(host()));
        terminal.answer("HostDetailReport", p -> records(approved));
        terminal.answer("HistoryReport", p -> lastClose == null ? error("NO BATCH CLOSED") : lastClose);
        terminal.answer("SafSummaryReport", p -> ok());
    }

    /**
     * Journals a payment with its type, amount (approved, or due when declined) and ECR reference.
     *
     * @return its transaction number
     */
    String record(String command, JsonObject properties, boolean isApproved) {
        String number = String.valueOf(++lastNumber);
        String amount = PaymentTerminal.string(properties, "amountInformation", "transactionAmount");
        JsonObject record = new JsonObject();
        if (properties.has("transactionType")) record.add("transactionType", properties.get("transactionType"));
        JsonObject amounts = new JsonObject();
        amounts.addProperty(isApproved ? "approvedAmount" : "amountDue", amount);
        record.add("amountInformation", amounts);
        JsonObject trace = new JsonObject();
        trace.addProperty("referenceNumber", number);
        trace.addProperty("ecrReferenceNumber",
                PaymentTerminal.string(properties, "traceInformation", "ecrReferenceNumber"));
        record.add("traceInformation", trace);
        (isApproved ? approved : failed).add(new Entry(command.substring(2).toLowerCase(Locale.US), number, amount, record));
        return number;
    }

    private JsonObject close() {
        lastClose = totals(host());
        batch++;
        approved.clear();
        failed.clear();
        return lastClose;
    }

    private JsonObject clear() {
        approved.clear();
        failed.clear();
        return ok();
    }

    private JsonObject delete(JsonObject request) {
        String number = request.has("transactionNumber") ? request.get("transactionNumber").getAsString() : "";
        return approved.removeIf(e -> e.number.equals(number)) ? ok() : error("TRANSACTION NOT FOUND");
    }

    private static JsonObject saf(JsonObject request, List<String> indicators, String... counts) {
        if (!request.has("safIndicator") || !indicators.contains(request.get("safIndicator").getAsString())) {
            return error("SAF INDICATOR NOT VALID");
        }
        JsonObject reply = ok();
        for (String count : counts) reply.addProperty(count, "0");
        return reply;
    }

    /** Adds the approved payments' count and amount per tender. */
    private JsonObject totals(JsonObject reply) {
        JsonObject count = new JsonObject();
        JsonObject amount = new JsonObject();
        for (String tender : TENDERS) {
            long[] amounts = approved.stream().filter(e -> e.tender.equals(tender))
                    .mapToLong(e -> Long.parseLong(e.amount)).toArray();
            count.addProperty(tender + "Count", String.valueOf(amounts.length));
            amount.addProperty(tender + "Amount", String.valueOf(Arrays.stream(amounts).sum()));
        }
        reply.add("totalCount", count);
        reply.add("totalAmount", amount);
        return reply;
    }

    private static JsonObject records(List<Entry> entries) {
        JsonArray records = new JsonArray();
        entries.forEach(e -> records.add(e.record));
        JsonObject reply = ok();
        reply.add("records", records);
        return reply;
    }

    private JsonObject host() {
        JsonObject reply = ok();
        JsonObject host = new JsonObject();
        host.addProperty("hostResponseCode", "00");
        host.addProperty("hostResponseMessage", "OK");
        host.addProperty("batchNumber", String.valueOf(batch));
        reply.add("hostInformation", host);
        return reply;
    }

    private static JsonObject ok() {
        return PaymentTerminal.status("0", "OK");
    }

    private static JsonObject error(String message) {
        return PaymentTerminal.status("3", message);
    }

    /** One payment: its tender, number and amount, and its record as the detail reports show it. */
    private static final class Entry {
        final String tender;
        final String number;
        final String amount;
        final JsonObject record;

        Entry(String tender, String number, String amount, JsonObject record) {
            this.tender = tender;
            this.number = number;
            this.amount = amount;
            this.record = record;
        }
    }
}
