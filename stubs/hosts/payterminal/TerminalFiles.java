// Stand-in part of the payment terminal (test scope): see README, "Stand-ins".
package payterminal;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

/**
 * The terminal's file store, filled by the PJ command UploadResourceFile: each part brings its
 * bytes in Base64 and a flag ("1" more parts follow, "0" last); each is appended to the file and
 * answered "0" OK. The last part completes the file, kept as its size, part count and CRC-32.
 */
public final class TerminalFiles {
    private final ByteArrayOutputStream file = new ByteArrayOutputStream();
    private final List<String> received = new CopyOnWriteArrayList<>();
    private int parts;

    /** The files received whole, each as "SIZE bytes in PARTS parts, crc32 HEX". */
    public List<String> received() {
        return received;
    }

    synchronized JsonObject upload(JsonObject properties) {
        file.writeBytes(Base64.getDecoder().decode(properties.get("data").getAsString()));
        parts++;
        if ("0".equals(properties.get("flag").getAsString())) {
            CRC32 crc = new CRC32();
            crc.update(file.toByteArray());
            received.add(String.format(Locale.US, "%d bytes in %d parts, crc32 %08x", file.size(), parts, crc.getValue()));
            file.reset();
            parts = 0;
        }
        return PaymentTerminal.status("0", "OK");
    }
}
