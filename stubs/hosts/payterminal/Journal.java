package payterminal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Stand-in part of the payment terminal (not part of the app): the journal of the PJ payments it
 * answered in the open batch, and its answers to the PJ batch and report commands, computed from
 * that journal and the request. Each payment gets the next transaction number; approved ones count
 * in the totals (per tender: the payment command's name) and the detail reports, declined ones in
 * the failed report. A batch close answers the totals, keeps them for the history report and opens
 * the next batch; clear and purge empty the journal; a delete removes the transaction named. While
 * its host link is down ({@link #offline}) an approved payment is kept as a store-and-forward
 * record ("0" new) instead; the SAF summary counts and sums those per card brand, an upload moves
 * the records its indicator names into the journal (or, with the link down, to the failed ones,
 * "1"), a SAF delete drops them. A request it cannot answer gets code "3" with the reason.
 */
final class Journal {
    private static final List<String> TENDERS =
            Arrays.asList("credit", "debit", "ebt", "gift", "loyalty", "cash", "check");
    /** Card brands and their account number prefixes, as the SAF summary counts them; any other is extended. */
    private static final String[][] BRANDS = {{"visa", "4"}, {"masterCard", "5[1-5]|2(22[1-9]|2[3-9]|[3-6]|7[01]|720)"},
            {"amex", "3[47]"}, {"diners", "3(0[0-5]|[68])"}, {"discover", "6(011|5|4[4-9])"}, {"jcb", "35(2[89]|[3-8])"},
            {"cup", "62"}, {"extended", ""}};

    private final List<Entry> approved = new ArrayList<>();
    private final List<Entry> failed = new ArrayList<>();
    /** The store-and-forward records: new ones ("0") and those whose upload failed ("1"). */
    private final List<Entry> safNew = new ArrayList<>();
    private final List<Entry> safFailed = new ArrayList<>();
    /** Whether the host link is down. */
    volatile boolean offline;
    private int lastNumber;
    private int batch = 1;
    private JsonObject lastClose;

    Journal(PaymentTerminal terminal) {
        terminal.answer("BatchClose", p -> close());
        terminal.answer("ForceBatchClose", p -> close());
        terminal.answer("BatchClear", p -> clear());
        terminal.answer("PurgeBatch", p -> clear());
        terminal.answer("SafUpload", this::safUpload);
        terminal.answer("DeleteSafFile", this::deleteSaf);
        terminal.answer("DeleteTransaction", this::delete);
        terminal.answer("LocalTotalReport", p -> totals(ok()));
        terminal.answer("LocalDetailReport", p -> records(approved));
        terminal.answer("LocalFailedReport", p -> records(failed));
        terminal.answer("HostReport", p -> totals(host()));
        terminal.answer("HostDetailReport", p -> records(approved));
        terminal.answer("HistoryReport", p -> lastClose == null ? error("NO BATCH CLOSED") : lastClose);
        terminal.answer("SafSummaryReport", p -> safSummary());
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
        (!isApproved ? failed : offline ? safNew : approved).add(new Entry(command.substring(2).toLowerCase(Locale.US),
                number, amount, PaymentTerminal.string(properties, "accountInformation", "account"), record));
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

    /** Uploads the SAF records the indicator names: into the journal, or with the link down to the failed ones. */
    private JsonObject safUpload(JsonObject request) {
        List<Entry> records = saf(request, Arrays.asList("0", "1"));
        if (records == null) return error("SAF INDICATOR NOT VALID");
        (offline ? safFailed : approved).addAll(records);
        JsonObject reply = ok();
        count(reply, records, "safTotalCount", "safTotalAmount");
        count(reply, offline ? List.of() : records, "safUploadedCount", "safUploadedAmount");
        count(reply, offline ? records : List.of(), "safFailedCount", "safFailedTotal");
        return reply;
    }

    private JsonObject deleteSaf(JsonObject request) {
        List<Entry> records = saf(request, Arrays.asList("0", "1", "2"));
        if (records == null) return error("SAF INDICATOR NOT VALID");
        JsonObject reply = ok();
        reply.addProperty("safDeletedCount", String.valueOf(records.size()));
        return reply;
    }

    /** Takes out the SAF records the request's indicator names ("0" new, "1" failed, "2" all); null for another. */
    private List<Entry> saf(JsonObject request, List<String> indicators) {
        String indicator = request.has("safIndicator") ? request.get("safIndicator").getAsString() : "";
        if (!indicators.contains(indicator)) return null;
        List<Entry> records = new ArrayList<>();
        for (List<Entry> kept : indicator.equals("0") ? List.of(safNew)
                : indicator.equals("1") ? List.of(safFailed) : List.of(safNew, safFailed)) {
            records.addAll(kept);
            kept.clear();
        }
        return records;
    }

    private static void count(JsonObject reply, List<Entry> records, String count, String amount) {
        reply.addProperty(count, String.valueOf(records.size()));
        reply.addProperty(amount, String.valueOf(sum(records)));
    }

    private static long sum(List<Entry> records) {
        return records.stream().mapToLong(e -> Long.parseLong(e.amount)).sum();
    }

    /** The SAF records' count and amount per card brand. */
    private JsonObject safSummary() {
        List<Entry> records = new ArrayList<>(safNew);
        records.addAll(safFailed);
        List<String> brands = Arrays.stream(BRANDS).map(brand -> brand[0]).collect(Collectors.toList());
        return group(ok(), "cardTotal", brands, records, e -> Arrays.stream(BRANDS)
                .filter(brand -> e.account.matches("(" + brand[1] + ").*")).findFirst().get()[0]);
    }

    /** Adds the approved payments' count and amount per tender. */
    private JsonObject totals(JsonObject reply) {
        return group(reply, "total", TENDERS, approved, e -> e.tender);
    }

    /** Adds the entries' count and amount per key (its {@code keyOf}) as {@code <name>Count} and {@code <name>Amount}. */
    private static JsonObject group(JsonObject reply, String name, List<String> keys, List<Entry> entries,
                                    Function<Entry, String> keyOf) {
        JsonObject count = new JsonObject();
        JsonObject amount = new JsonObject();
        for (String key : keys) {
            List<Entry> keyed = entries.stream().filter(e -> keyOf.apply(e).equals(key)).collect(Collectors.toList());
            count.addProperty(key + "Count", String.valueOf(keyed.size()));
            amount.addProperty(key + "Amount", String.valueOf(sum(keyed)));
        }
        reply.add(name + "Count", count);
        reply.add(name + "Amount", amount);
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

    /** One payment: its tender, number, amount and account, and its record as the detail reports show it. */
    private static final class Entry {
        final String tender;
        final String number;
        final String amount;
        final String account;
        final JsonObject record;

        Entry(String tender, String number, String amount, String account, JsonObject record) {
            this.tender = tender;
            this.number = number;
            this.amount = amount;
            this.account = account;
            this.record = record;
        }
    }
}
