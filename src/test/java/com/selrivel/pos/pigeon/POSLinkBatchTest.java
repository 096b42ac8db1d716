/*
 * Drives the batch and report pigeon APIs of a started app whose settings point at a local
 * terminal. One test makes two sales, closes the batch, checks the totals and then finds that the
 * second sale can no longer be deleted. The other stores sales while the terminal is offline and
 * checks the offline summary. It then uploads those sales once online and checks the local totals,
 * and finally fails an upload while offline and deletes the failed record. batch and report wrap
 * send with the request JSON and codec that each API needs.
 */
package com.selrivel.pos.pigeon;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.selrivel.pos.pigeon.POSLinkBatch.*;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class POSLinkBatchTest {
    @Test
    public void batchCloseTotalsTheSalesAndOpensAnEmptyBatch() throws Exception {
        try (POSLinkApp app = new POSLinkApp()) {
            app.sale("1250");
            // The second sale's reference number is kept so its deletion can be asked for after
            // the close.
            String second = app.sale("750").getAsJsonObject("traceInformation").get("referenceNumber").getAsString();

            JsonResponse closed = app.send("POSLinkBatchApi.batchClose", new BatchBatchCloseRequest(), "{}",
                    POSLinkBatchApi.getCodec());
            assertEquals("0", closed.getResponseCode());
            JsonObject json = POSLinkApp.json(closed);
            assertEquals("2", json.getAsJsonObject("totalCount").get("creditCount").getAsString());
            // 1250 + 750 = 2000 across 2 credit sales.
            assertEquals("2000", json.getAsJsonObject("totalAmount").get("creditAmount").getAsString());

            // The close emptied the journal: the second sale is no longer there to delete.
            JsonResponse missing = app.send("POSLinkBatchApi.deleteTransaction", new BatchDeleteTransactionRequest(),
                    "{\"transactionNumber\":\"" + second + "\"}", POSLinkBatchApi.getCodec());
            // Code 3 comes paired with the not-found message.
            assertEquals("3", missing.getResponseCode());
            assertEquals("TRANSACTION NOT FOUND", missing.getResponseMessage());
        }
    }

    @Test
    public void offlinePaymentsAreStoredThenUploadedIntoTheBatchOrFailedAndDeleted() throws Exception {
        try (POSLinkApp app = new POSLinkApp()) {
            app.device.offline(true);
            app.sale("1200");
            app.sale("800");
            JsonObject summary = report(app, "safSummaryReport", new POSLinkReport.ReportSafSummaryReportRequest());
            // Both offline sales are counted: 1200 + 800 = 2000.
            assertEquals("2", summary.getAsJsonObject("cardTotalCount").get("extendedCount").getAsString());
            assertEquals("2000", summary.getAsJsonObject("cardTotalAmount").get("extendedAmount").getAsString());

            app.device.offline(false);
            // With the terminal back online, indicator 0 uploads the two stored payments into the
            // batch.
            JsonObject uploaded = batch(app, "safUpload", new BatchSafUploadRequest(), "0");
            assertEquals("2", uploaded.get("safUploadedCount").getAsString());
            assertEquals("2000", uploaded.get("safUploadedAmount").getAsString());
            JsonObject totals = report(app, "localTotalReport", new POSLinkReport.ReportLocalTotalReportRequest());
            assertEquals("2000", totals.getAsJsonObject("totalAmount").get("creditAmount").getAsString());

            app.device.offline(true);
            app.sale("500");
            // While offline, the single 500 sale cannot upload, so it counts as failed rather than
            // uploaded.
            JsonObject failed = batch(app, "safUpload", new BatchSafUploadRequest(), "0");
            assertEquals("0", failed.get("safUploadedCount").getAsString());
            assertEquals("1", failed.get("safFailedCount").getAsString());
            // Indicator 1 deletes the failed record, and exactly one is deleted.
            assertEquals("1", batch(app, "deleteSafFile", new BatchDeleteSafFileRequest(), "1")
                    .get("safDeletedCount").getAsString());
        }
    }

    /**
     * The indicator is placed in the safIndicator field of the request JSON.
     */
    private static JsonObject batch(POSLinkApp app, String call, POSLinkTransaction.JsonMessage request, String indicator) {
        return POSLinkApp.json(app.send("POSLinkBatchApi." + call, request, "{\"safIndicator\":\"" + indicator + "\"}",
                POSLinkBatchApi.getCodec()));
    }

    private static JsonObject report(POSLinkApp app, String call, POSLinkTransaction.JsonMessage request) {
        return POSLinkApp.json(app.send("POSLinkReportApi." + call, request, "{}", POSLinkReport.POSLinkReportApi.getCodec()));
    }
}
