/*
 * Checks the report API against sales made in the same app. Two sales go into the open batch, then
 * the totals report and the detail report are read back as JSON. Both reports must agree with
 * those sales: counted, summed and listed in order.
 */
package com.selrivel.pos.pigeon;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrivel.pos.pigeon.POSLinkReport.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class POSLinkReportTest {
    @Test
    public void reportsShowTheSalesOfTheOpenBatch() throws Exception {
        try (POSLinkApp app = new POSLinkApp()) {
            // 1250 + 750 = 2000 is the creditAmount expected below, with a creditCount of 2.
            app.sale("1250");
            app.sale("750");

            JsonObject totals = POSLinkApp.json(app.send("POSLinkReportApi.localTotalReport",
                    new ReportLocalTotalReportRequest(), "{}", POSLinkReportApi.getCodec()));
            assertEquals("2", totals.getAsJsonObject("totalCount").get("creditCount").getAsString());
            assertEquals("2000", totals.getAsJsonObject("totalAmount").get("creditAmount").getAsString());

            JsonArray records = POSLinkApp.json(app.send("POSLinkReportApi.localDetailReport",
                    new ReportLocalDetailReportRequest(), "{}", POSLinkReportApi.getCodec())).getAsJsonArray("records");
            assertEquals(2, records.size());
            // Records come back in sale order: record 0 carries reference number 1 and the 1250
            // amount, and record 1 carries 2 and 750.
            for (int i = 0; i < 2; i++) {
                JsonObject record = records.get(i).getAsJsonObject();
                assertEquals(String.valueOf(i + 1),
                        record.getAsJsonObject("traceInformation").get("referenceNumber").getAsString());
                assertEquals(i == 0 ? "1250" : "750",
                        record.getAsJsonObject("amountInformation").get("approvedAmount").getAsString());
            }
        }
    }
}
