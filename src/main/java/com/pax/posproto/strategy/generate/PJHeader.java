package com.pax.posproto.strategy.generate;

import com.pax.posproto.strategy.IPJHeader;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The 15-character PJ header: "PJ015", the body's UTF-8 length in 6 digits, the packet number in
 * 3 digits and the more-packets flag ("1" more follow, "0" last).
 */
public final class PJHeader implements IPJHeader {
    private static final String TAG = "PJ015";
    private static final PJHeader INSTANCE = new PJHeader();

    private PJHeader() {
    }

    public static PJHeader getInstance() {
        return INSTANCE;
    }

    @Override
    public String protoVersion() {
        return "2.00";
    }

    @Override
    public int headerSize() {
        return 15;
    }

    @Override
    public String packPJHead(String body, int packetNo, String morePackets, boolean reserved) {
        int length = body.getBytes(StandardCharsets.UTF_8).length;
        return TAG + String.format(Locale.US, "%06d%03d", length, packetNo) + morePackets + body;
    }

    @Override
    public String formatCMDWithoutPJHead(String data) {
        if (data != null && data.startsWith("PJ") && data.length() >= headerSize()) {
            return data.substring(headerSize());
        }
        return data;
    }

    @Override
    public boolean isPJCMDLengthValid(String data) {
        if (data == null || data.length() < headerSize() || !data.startsWith(TAG)) {
            return false;
        }
        int length = bodyLength(data);
        return length >= 0 && length == data.substring(headerSize()).getBytes(StandardCharsets.UTF_8).length;
    }

    /**
     * @return the body length the header declares, or -1 when it is not a number.
     */
    public int bodyLength(String header) {
        try {
            return Integer.parseInt(header.substring(TAG.length(), TAG.length() + 6));
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
