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
            String second = app.sale("750").getAsJsonObject("traceInformation").get("referenceNumber").getAsString();

            JsonResponse closed = app.send("POSLinkBatchApi.batchClose", new BatchBatchCloseRequest(), "{}",
                    POSLinkBatchApi.getCodec());
            assertEquals("0", closed.getResponseCode());
            JsonObject json = POSLinkApp.json(closed);
            assertEquals("2", json.getAsJsonObject("totalCount").get("creditCount").getAsString());
            assertEquals("2000", json.getAsJsonObject("totalAmount").get("creditAmount").getAsString());

            // The close emptied the journal: the second sale is no longer there to delete.
            JsonResponse missing = app.send("POSLinkBatchApi.deleteTransaction", new BatchDeleteTransactionRequest(),
                    "{\"transactionNumber\":\"" + second + "\"}", POSLinkBatchApi.getCodec());
            assertEquals("3", missing.getResponseCode());
            assertEquals("TRANSACTION NOT FOUND", missing.getResponseMessage());
        }
    }
}
