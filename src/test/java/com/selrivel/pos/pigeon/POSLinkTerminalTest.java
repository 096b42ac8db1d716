/*
 * Exercises three bridge calls through app.message: switching the terminal address, uploading a
 * file and sending a raw command. Each call is answered with a map holding either a result or an
 * error entry. Every test gets a fresh POSLinkApp in start and closes it in stop, so the device
 * and its port do not carry over between tests. The device side reports what it received, which
 * lets the upload test compare size, part count and checksum.
 */
package com.selrivel.pos.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrivel.pos.pigeon.POSLinkLogSet.UploadLogRequest;
import com.selrivel.pos.pigeon.POSLinkLogSet.UploadResult;
import com.selrivel.pos.pigeon.POSLinkSet.TerminalSetting;
import com.selrivel.pos.pigeon.POSLinkTransaction.TransactionDoCreditRequest;
import com.selrivel.pos.pigeon.POSLinkTransaction.TransactionDoCreditResponse;

import io.flutter.plugin.common.MessageCodec;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The terminal setting, the file upload and the raw command, each from Dart through MainActivity's setup. */
@RunWith(RobolectricTestRunner.class)
public class POSLinkTerminalTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private POSLinkApp app;

    @Before
    public void start() throws IOException {
        app = new POSLinkApp();
    }

    @After
    public void stop() throws IOException {
        app.close();
    }

    /**
     * Returns the reply map; callers read result on success, and on failure read error, itself a
     * map with a message.
     */
    private Map<?, ?> send(String call, Object request, MessageCodec<Object> codec) {
        return app.message(call, request, codec);
    }

    private Map<?, ?> credit() {
        TransactionDoCreditRequest request = new TransactionDoCreditRequest();
        // A credit sale of 1234, used to see which terminal answers.
        request.setJson("{\"transactionType\":\"01\",\"amountInformation\":{\"transactionAmount\":\"1234\"}}");
        return send("POSLinkTransactionApi.doCredit", request, POSLinkTransaction.POSLinkTransactionApi.getCodec());
    }

    private Object setTerminal(int port) {
        TerminalSetting setting = new TerminalSetting();
        setting.setHost("127.0.0.1");
        setting.setPort((long) port);
        // The result entry is the boolean the set call answers, which the tests compare to true.
        return send("POSLinkSetApi.setTerminal", setting, POSLinkSet.POSLinkSetApi.getCodec()).get("result");
    }

    private Map<?, ?> upload(String path) {
        UploadLogRequest request = new UploadLogRequest();
        // The path is spliced into the JSON unescaped, so it must not contain quotes or
        // backslashes.
        request.setJson("{\"fileUrl\":\"" + path + "\"}");
        return send("POSLinkLogSetApi.uploadLog", request, POSLinkLogSet.POSLinkLogSetApi.getCodec());
    }

    @Test
    public void paymentsGoToTheTerminalLastSet() throws IOException {
        int dead;
        // Binding port 0 lets the system choose a free port; closing the socket right away leaves
        // that port with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            dead = socket.getLocalPort();
        }
        assertEquals(true, setTerminal(dead));
        String error = (String) ((Map<?, ?>) credit().get("error")).get("message");
        // With nothing listening, the credit fails and its error message carries error -2.
        assertTrue(error, error.contains("error -2"));
        // Pointing back at the device's port must make the next credit succeed, which shows the
        // setting holds for later payments.
        assertEquals(true, setTerminal(app.device.port()));
        assertEquals("APPROVED", ((TransactionDoCreditResponse) credit().get("result")).getResponseMessage());
    }

    @Test
    public void uploadArrivesWholeInPartsAndAMissingFileIsAnError() throws IOException {
        byte[] content = new byte[7000];
        // A fixed seed gives the same 7000 bytes on every run.
        new Random(7).nextBytes(content);
        File file = folder.newFile();
        Files.write(file.toPath(), content);
        UploadResult result = (UploadResult) upload(file.getPath()).get("result");
        assertEquals("0", result.getResponseCode());
        CRC32 crc = new CRC32();
        crc.update(content);
        // The device reports one line per file: its size, how many parts it came in and its CRC-32
        // as eight zero-padded lowercase hex digits. Matching the locally computed CRC shows the
        // parts were joined whole.
        assertEquals(Collections.singletonList(String.format(Locale.US, "7000 bytes in 3 parts, crc32 %08x", crc.getValue())),
                app.device.files.received());
        // Appending .missing names a file that does not exist in the temporary folder, and the
        // upload must fail with error -994.
        String error = (String) ((Map<?, ?>) upload(file.getPath() + ".missing").get("error")).get("message");
        assertTrue(error, error.contains("error -994"));
    }

    @Test
    public void rawCommandGetsTheTerminalsRawReply() {
        // The command's fields are separated by the 0x1C file separator character.
        Map<?, ?> reply = send("POSLinkAndroidApi.sendRaw", "T00\u001c1.59\u001c01\u001c1234", POSLinkAndroid.POSLinkAndroidApi.getCodec());
        String response = ((POSLinkAndroid.RawResponse) reply.get("result")).getResponse();
        // The reply is also separator-joined; only its leading fields and the echoed 01 and 1234
        // fields are checked, not the fields between them.
        assertTrue(response, response.startsWith("0\u001cT01\u001c1.59\u001c0\u001cAPPROVED\u001c"));
        assertTrue(response, response.contains("\u001c01\u001c1234\u001c"));
    }
}
