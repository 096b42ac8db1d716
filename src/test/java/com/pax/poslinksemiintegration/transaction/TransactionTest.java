package com.pax.poslinksemiintegration.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pax.poslinkadmin.ExecutionResult;
import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.util.AmountRequest;
import com.pax.poslinksemiintegration.Terminal;
import com.pax.poslinksemiintegration.constant.CheckSaleType;
import com.pax.poslinksemiintegration.constant.CheckType;
import com.pax.poslinksemiintegration.util.AccountRequest;
import com.pax.poslinksemiintegration.util.CheckRequest;
import com.pax.poslinksemiintegration.util.TraceRequest;
import com.pax.posmodel.constant.ProtoType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import payterminal.PaymentTerminal;

@RunWith(RobolectricTestRunner.class)
public class TransactionTest {
    private static final String HOST = InetAddress.getLoopbackAddress().getHostAddress();
    private PaymentTerminal device;

    @Before
    public void startDevice() throws IOException {
        device = PaymentTerminal.start();
    }

    @After
    public void stopDevice() throws IOException {
        device.close();
    }

    private static Transaction transaction(int port, ProtoType protoType) {
        return new Transaction(new Terminal(HOST, port, 3000, protoType));
    }

    private static AmountRequest amount(String value) {
        AmountRequest amount = new AmountRequest();
        amount.setTransactionAmount(value);
        return amount;
    }

    private static TraceRequest trace(String ecrReference) {
        TraceRequest trace = new TraceRequest();
        trace.setEcrReferenceNumber(ecrReference);
        return trace;
    }

    private static AccountRequest account(String pan) {
        AccountRequest account = new AccountRequest();
        account.setAccount(pan);
        return account;
    }

    private static <R extends Response> R approved(ExecutionResult<R> result) {
        assertTrue(result.message(), result.isSuccessful());
        assertEquals("0", result.response().responseCode());
        assertEquals("APPROVED", result.response().responseMessage());
        return result.response();
    }

    private static DoCreditRequest credit(String amount) {
        DoCreditRequest credit = new DoCreditRequest();
        credit.setTransactionType(TransactionType.SALE);
        credit.setAmountInformation(amount(amount));
        credit.setAccountInformation(account("4111111111111111"));
        credit.setTraceInformation(trace("17"));
        credit.getRestaurant().setTableNumber("5");
        return credit;
    }

    @Test
    public void classicPaymentsReturnTheTerminalsParsedReplies() {
        Transaction t = transaction(device.port(), ProtoType.CLASSIC);

        DoCreditResponse credit = approved(t.doCredit(credit("1250")));
        assertEquals(TransactionType.SALE, credit.transactionType());
        assertEquals("1250", credit.amountInformation().approvedAmount());
        assertEquals("****1111", credit.accountInformation().account());
        assertEquals("17", credit.traceInformation().ecrReferenceNumber());
        assertEquals(6, credit.hostInformation().authorizationCode().length());
        assertEquals("5", credit.restaurant().getTableNumber());

        DoDebitRequest debit = new DoDebitRequest();
        debit.setAmountInformation(amount("200"));
        debit.setAccountInformation(account("5454545454545454"));
        debit.setTraceInformation(trace("18"));
        DoDebitResponse debitReply = approved(t.doDebit(debit));
        assertEquals("****5454", debitReply.accountInformation().account());
        assertEquals("18", debitReply.traceInformation().ecrReferenceNumber());

        DoEbtRequest ebt = new DoEbtRequest();
        ebt.setAmountInformation(amount("300"));
        assertEquals("300", approved(t.doEbt(ebt)).amountInformation().approvedAmount());
        DoGiftRequest gift = new DoGiftRequest();
        gift.setAmountInformation(amount("400"));
        gift.setTraceInformation(trace("19"));
        assertEquals("19", approved(t.doGift(gift)).traceInformation().ecrReferenceNumber());
        DoLoyaltyRequest loyalty = new DoLoyaltyRequest();
        loyalty.setAmountInformation(amount("500"));
        assertEquals("500", approved(t.doLoyalty(loyalty)).amountInformation().approvedAmount());

        DoCashRequest cash = new DoCashRequest();
        cash.setAmountInformation(amount("600"));
        cash.setTraceInformation(trace("20"));
        DoCashResponse cashReply = approved(t.doCash(cash));
        assertEquals("600", cashReply.amountInformation().approvedAmount());
        assertEquals("20", cashReply.traceInformation().ecrReferenceNumber());

        // Check enums travel as their codes; the device echoes the check group back.
        DoCheckRequest check = new DoCheckRequest();
        check.setAmountInformation(amount("700"));
        CheckRequest checkInfo = new CheckRequest();
        checkInfo.setSaleType(CheckSaleType.VERIFICATION);
        checkInfo.setType(CheckType.BUSINESS);
        checkInfo.setNumber("1001");
        check.setCheckInformation(checkInfo);
        DoCheckResponse checkReply = approved(t.doCheck(check));
        assertEquals(CheckSaleType.VERIFICATION, checkReply.checkInformation().saleType());
        assertEquals(CheckType.BUSINESS, checkReply.checkInformation().checkType());
        assertEquals("1001", checkReply.checkInformation().checkNumber());

        ExecutionResult<DoCreditResponse> declined = t.doCredit(credit("0"));
        assertTrue(declined.isSuccessful());
        assertEquals("1", declined.response().responseCode());
        assertEquals("DECLINED", declined.response().responseMessage());
    }

    @Test
    public void pjPaymentsReturnTheTerminalsParsedReplies() {
        Transaction t = transaction(device.port(), ProtoType.PJ);

        DoCreditResponse credit = approved(t.doCredit(credit("1250")));
        assertEquals(TransactionType.SALE, credit.transactionType());
        assertEquals("1250", credit.amountInformation().approvedAmount());
        assertEquals("****1111", credit.accountInformation().account());
        assertEquals("17", credit.traceInformation().ecrReferenceNumber());
        assertEquals(6, credit.hostInformation().authorizationCode().length());

        DoCashRequest cash = new DoCashRequest();
        cash.setAmountInformation(amount("0"));
        ExecutionResult<DoCashResponse> declined = t.doCash(cash);
        assertTrue(declined.isSuccessful());
        assertEquals("1", declined.response().responseCode());
    }

    @Test
    public void failuresComeBackAsErrorCodes() throws Exception {
        assertEquals(-998, transaction(device.port(), ProtoType.CLASSIC).doCredit(null).code());

        int closedPort;
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = probe.getLocalPort();
        }
        ExecutionResult<DoCreditResponse> unreachable = transaction(closedPort, ProtoType.CLASSIC).doCredit(credit("1"));
        assertEquals(ExecutionResult.CONNECT_ERROR, unreachable.code());
        assertFalse(unreachable.isSuccessful());

        // Frame "STX 0 FS T01 FS 1.59 FS 0 FS OK ETX" with a correct and with a wrong LRC, and cut short.
        String body = "0\u001cT01\u001c1.59\u001c0\u001cOK\u0003";
        char lrc = 0;
        for (char c : body.toCharArray()) lrc ^= c;
        assertEquals("OK", approvedReply(replyOnce("\u0002" + body + lrc)));
        assertEquals(ExecutionResult.RECEIVE_ERROR, replyOnce("\u0002" + body + (char) (lrc ^ 1)).code());
        assertEquals(ExecutionResult.RECEIVE_ERROR, replyOnce("\u00020\u001cT01\u001c1.59").code());
    }

    private static String approvedReply(ExecutionResult<DoCreditResponse> result) {
        assertTrue(result.message(), result.isSuccessful());
        return result.response().responseMessage();
    }

    /** Sends a credit to a one-shot server that answers with the given raw bytes and hangs up. */
    private static ExecutionResult<DoCreditResponse> replyOnce(String raw) throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread thread = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    while (in.read() != 0x03) { }
                    in.read();
                    socket.getOutputStream().write(raw.getBytes(StandardCharsets.ISO_8859_1));
                } catch (IOException ignored) {
                }
            });
            thread.start();
            ExecutionResult<DoCreditResponse> result = transaction(server.getLocalPort(), ProtoType.CLASSIC).doCredit(credit("1"));
            thread.join(3000);
            return result;
        }
    }
}
