package com.pax.poslinkadmin.device;

import static org.junit.Assert.assertEquals;

import com.pax.poslinkadmin.constant.CardInsertStatus;
import com.pax.poslinkadmin.constant.M1CommandType;
import com.pax.poslinkadmin.internal.MainPacker;
import com.pax.poslinkadmin.internal.MainUnpacker;
import com.pax.posmodel.constant.ProtoType;

import org.junit.Test;

public class DeviceClassicTest {
    @Test
    public void classicFrameCarriesEachFieldInItsSlotAndTheReplyItsFieldAtIndexFour() {
        MifareCardRequest request = new MifareCardRequest();
        request.setCommand(M1CommandType.WRITE_BLOCK);
        request.setData("0A0B");
        String frame = MainPacker.pack(request, ProtoType.CLASSIC).packList.get(0);
        String body = "D04\u001c1.59\u001c2\u001c\u001c0A0B\u0003";
        char lrc = 0;
        for (char c : body.toCharArray()) lrc ^= c;
        assertEquals("\u0002" + body + lrc, frame);

        CardInsertDetectionResponse reply = MainUnpacker.unpacker(
                "\u00020\u001cD03\u001c1.59\u001c0\u001cOK\u001c1\u0003x", CardInsertDetectionResponse.class, ProtoType.CLASSIC);
        assertEquals("0", reply.responseCode());
        assertEquals(CardInsertStatus.INSERTED, reply.cardInsertStatus());
    }
}
