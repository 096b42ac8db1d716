package com.pax.poslinkadmin.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pax.poslinkadmin.constant.TargetDevice;
import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.manage.UpdateResourceFileRequest;
import com.pax.poslinkadmin.util.AmountRequest;
import com.pax.poslinksemiintegration.transaction.DoCashRequest;
import com.pax.poslinksemiintegration.transaction.DoCreditRequest;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.PackResult;
import com.pax.posproto.strategy.IJsonStrategy;
import com.pax.posproto.strategy.generate.JsonStrategy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class MainPackerTest {
    private static final String FS = "\u001c", US = "\u001f";

    /** Checks STX, ETX and the LRC of a classic frame and returns its groups. */
    private static String[] groups(String frame) {
        assertEquals('\u0002', frame.charAt(0));
        assertEquals('\u0003', frame.charAt(frame.length() - 2));
        char lrc = 0;
        for (char c : frame.substring(1, frame.length() - 1).toCharArray()) lrc ^= c;
        assertEquals(lrc, frame.charAt(frame.length() - 1));
        return frame.substring(1, frame.length() - 2).split(FS, -1);
    }

    private static JSONObject properties(String json) throws Exception {
        return new JSONObject(json).getJSONArray("request").getJSONObject(0).getJSONObject("properties");
    }

    @Test
    public void uploadFileIsCutIntoPacketsOfThreeThousandBytes() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.bmp");
        byte[] bytes = new byte[4500];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        Files.write(file.toPath(), bytes);
        UpdateResourceFileRequest request = new UpdateResourceFileRequest();
        request.setFileUrl(file.getPath());
        request.setTargetDevice(TargetDevice.EXTERNAL_PINPAD);

        PackResult classic = MainPacker.pack(request);
        assertEquals(0, classic.ret);
        assertEquals(2, classic.packList.size());
        assertArrayEquals(new String[]{"A18", "1.59", "3000", file.getAbsolutePath(), "0", "", "1"},
                groups(classic.packList.get(1)));

        // PJ: one strategy serves the whole upload and puts each 3000-byte block, Base64, in place of the path.
        PackResult pj = MainPacker.pack(request, ProtoType.PJ);
        IJsonStrategy strategy = JsonStrategy.getIJsonStrategy();
        String first = strategy.preProcessCmd(0, pj.packList.get(0), 2);
        String second = strategy.preProcessCmd(1, pj.packList.get(1), 2);
        assertEquals("1", first.substring(14, 15));
        assertEquals("0010", second.substring(11, 15));
        JSONObject last = properties(second.substring(15));
        assertEquals("UploadResourceFile", new JSONObject(second.substring(15)).getJSONArray("request").getJSONObject(0).getString("command"));
        assertEquals(Base64.getEncoder().encodeToString(Arrays.copyOfRange(bytes, 3000, 4500)), last.getString("data"));
        assertEquals("3000", last.getString("offset"));
        assertEquals(Base64.getEncoder().encodeToString(Arrays.copyOf(bytes, 3000)), properties(first.substring(15)).getString("data"));

        request.setFileUrl(new File(file.getParentFile(), "missing.bmp").getPath());
        assertEquals(-994, MainPacker.pack(request).ret);
        assertEquals(-998, MainPacker.pack(null).ret);
    }

    @Test
    public void classicFrameKeepsEmptyFieldsAndGroupsInTheirSlots() {
        DoCashRequest cash = new DoCashRequest();
        cash.setTransactionType(TransactionType.SALE);
        AmountRequest amount = new AmountRequest();
        amount.setTransactionAmount("100");
        amount.setTaxAmount("7");
        cash.setAmountInformation(amount);
        cash.getRestaurant().setTableNumber("5");
        cash.setPosEchoData("E1");

        String[] groups = groups(MainPacker.pack(cash).packList.get(0));
        assertArrayEquals(new String[]{"T10", "1.59", "01", "100" + US + US + US + US + "7", "", "", "TABLE=5", "E1", "", ""}, groups);
    }

    @Test
    public void pjPacketCarriesHeaderWithUtf8LengthPacketNumberAndMoreFlag() throws Exception {
        DoCreditRequest credit = new DoCreditRequest();
        credit.setTransactionType(TransactionType.SALE);
        credit.setPosEchoData("café");
        String json = MainPacker.pack(credit, ProtoType.PJ).packList.get(0);
        JSONObject body = new JSONObject(json);
        assertEquals("2.00", body.getString("version"));
        assertEquals("DoCredit", body.getJSONArray("request").getJSONObject(0).getString("command"));
        assertEquals("01", properties(json).getString("transactionType"));

        IJsonStrategy strategy = JsonStrategy.getIJsonStrategy();
        String packet = strategy.preProcessCmd(0, json, 1);
        int length = json.getBytes(StandardCharsets.UTF_8).length;
        assertEquals(json.length() + 1, length);
        assertEquals(String.format("PJ015%06d0000", length) + json, packet);
        assertTrue(strategy.validatingResponse(packet));
        assertFalse(strategy.validatingResponse(packet.substring(0, packet.length() - 1)));
        assertEquals(json, strategy.getJsonCmd(packet));
        assertNull(strategy.preProcessCmd(0, "{\"version\":\"2.00\"}", 1));
    }
}
