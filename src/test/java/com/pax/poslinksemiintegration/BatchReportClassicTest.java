package com.pax.poslinksemiintegration;

import static org.junit.Assert.assertEquals;

import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.MainPacker;
import com.pax.poslinkadmin.internal.MainUnpacker;
import com.pax.poslinkadmin.internal.POSLinkCommon;
import com.pax.poslinksemiintegration.batch.SafUploadRequest;
import com.pax.poslinksemiintegration.constant.SafIndicator;
import com.pax.poslinksemiintegration.report.LocalDetailReportResponse;
import com.pax.poslinksemiintegration.report.TransactionRecord;
import com.pax.posmodel.constant.ProtoType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatchReportClassicTest {
    private static final String FS = "\u001c", US = "\u001f", RS = "\u001e";

    private static String frame(String body) {
        return "\u0002" + body + "\u0003" + POSLinkCommon.lrc(body + "\u0003");
    }

    @Test
    public void safUploadPacksTheIndicatorsCode() {
        SafUploadRequest upload = new SafUploadRequest();
        upload.setSafIndicator(SafIndicator.FAILED_TRANSACTION_RECORDS);
        assertEquals(frame("B08" + FS + "1.59" + FS + "1"), MainPacker.pack(upload, ProtoType.CLASSIC).packList.get(0));
    }

    @Test
    public void detailReportReadsOneTransactionAField() {
        String sale = "01" + RS + "1250" + RS + "1" + US + "A1";
        String refund = "02" + RS + "300" + RS + "2";
        LocalDetailReportResponse detail = MainUnpacker.unpacker(
                frame("0" + FS + "R03" + FS + "1.59" + FS + "0" + FS + "OK" + FS + sale + FS + FS + refund),
                LocalDetailReportResponse.class, ProtoType.CLASSIC);
        List<TransactionRecord> records = detail.records();
        assertEquals(2, records.size());
        assertEquals(TransactionType.SALE, records.get(0).transactionType());
        assertEquals("1250", records.get(0).amountInformation().approvedAmount());
        assertEquals("A1", records.get(0).traceInformation().ecrReferenceNumber());
        assertEquals(TransactionType.RETURN, records.get(1).transactionType());
        assertEquals("2", records.get(1).traceInformation().referenceNumber());
    }
}
