package com.pax.poslinkadmin.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pax.poslinkadmin.form.ShowTextBoxResponse;
import com.pax.poslinkadmin.manage.GetVariableResponse;
import com.pax.poslinksemiintegration.batch.BatchCloseResponse;
import com.pax.poslinksemiintegration.report.SafSummaryReportResponse;
import com.pax.posmodel.constant.ProtoType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainUnpackerTest {
    private static final String FS = "\u001c", US = "\u001f";

    /** A classic reply frame: STX, status, the fields joined by FS, ETX and LRC. */
    private static String frame(String... fields) {
        String body = "0" + FS + String.join(FS, fields) + "\u0003";
        return "\u0002" + body + POSLinkCommon.lrc(body);
    }

    @Test
    public void classicRepliesFillBatchReportManageAndFormReplies() {
        BatchCloseResponse batch = MainUnpacker.unpacker(frame("B01", "1.59", "0", "OK",
                "00" + US + "BATCH OK" + US + "A1", "3=1=0=0=0=2=0", "300=100=0=0=0=200=0",
                "20240101120000", "T1", "M1", "MM_ID=7" + US + "FAILEDCOUNT=2"), BatchCloseResponse.class);
        assertEquals("0", batch.responseCode());
        assertEquals("BATCH OK", batch.hostInformation().hostResponseMessage());
        assertEquals("3", batch.totalCount().creditCount());
        assertEquals("200", batch.totalAmount().cashAmount());
        assertEquals("T1", batch.tid());
        assertEquals("7", batch.multiMerchant().getMultiMerchantId());
        assertEquals("2", batch.failedCount());
        assertEquals("", batch.safFailedTotal());

        SafSummaryReportResponse saf = MainUnpacker.unpacker(frame("R11", "1.59", "0", "OK", "4=2", "400=250"),
                SafSummaryReportResponse.class);
        assertEquals("2", saf.cardTotalCount().masterCardCount());
        assertEquals("400", saf.cardTotalAmount().visaAmount());
        assertEquals("", saf.cardTotalCount().cupCount());

        GetVariableResponse variable = MainUnpacker.unpacker(frame("A05", "1.59", "0", "OK", "v1", "", "v3", "", "", "MM_NAME=Shop"),
                GetVariableResponse.class);
        assertEquals("v3", variable.variableValue3());
        assertEquals("Shop", variable.multiMerchant().getMultiMerchantName());

        ShowTextBoxResponse textBox = MainUnpacker.unpacker(frame("A57", "1.59", "0", "OK", "2", "", "", "hello"),
                ShowTextBoxResponse.class);
        assertEquals("2", textBox.buttonNumber());
        assertEquals("hello", textBox.text());

        // Fewer than four fields: an empty reply, nothing read.
        GetVariableResponse tooShort = MainUnpacker.unpacker(frame("A05", "1.59"), GetVariableResponse.class);
        assertEquals("", tooShort.responseCode());
        assertEquals("", tooShort.variableValue1());
    }

    @Test
    public void pjRepliesFillFieldsByName() {
        String json = "{\"version\":\"2.00\",\"response\":[{\"command\":\"GetVariable\",\"properties\":"
                + "{\"responseCode\":\"0\",\"responseMessage\":\"OK\",\"variableValue1\":\"café\"}}]}";
        GetVariableResponse variable = MainUnpacker.unpacker("PJ015000000000" + "0" + json, GetVariableResponse.class, ProtoType.PJ);
        assertEquals("0", variable.responseCode());
        assertEquals("café", variable.variableValue1());
        assertEquals("", variable.variableValue2());

        assertNull(MainUnpacker.unpacker("not json", GetVariableResponse.class, ProtoType.PJ));
    }
}
