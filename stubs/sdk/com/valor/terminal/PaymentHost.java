// Stand-in for the payment host the terminal SDK talks to (transactions, batches, EPI provisioning).
// No network: it runs "on this machine", so only loopback addresses reach it, and each answer is
// computed from the request: a positive amount is approved, anything else declined.
package com.valor.terminal;

import com.valor.valorsdk.Vo.FetchInputVo;
import com.valor.valorsdk.Vo.FetchVO;
import com.valor.valorsdk.Vo.SummaryVO;
import com.valor.valorsdk.Vo.TranInputVo;
import com.valor.valorsdk.Vo.TranOutputVo;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class PaymentHost {
    private record Entry(TranInputVo in, TranOutputVo out) {
    }

    /** Approved transactions by EPI, all batches. */
    private static final Map<String, List<Entry>> approved = new HashMap<>();
    /** The open batch number by EPI. */
    private static final Map<String, Integer> openBatch = new HashMap<>();
    private static int lastTranNumber;

    private PaymentHost() {
    }

    public static boolean reachable(String ip, int port) {
        return ("127.0.0.1".equals(ip) || "localhost".equalsIgnoreCase(ip)) && port > 0 && port <= 65535;
    }

    public static boolean reachable(String url) {
        try {
            URI uri = new URI(url);
            return reachable(uri.getHost(), uri.getPort() < 0 ? 443 : uri.getPort());
        } catch (Exception e) {
            return false;
        }
    }

    /** Authorizes a transaction: approved ("00") when its amount is positive, else declined ("05"). */
    public static synchronized TranOutputVo authorize(TranInputVo in) {
        boolean ok = in.amount > 0;
        TranOutputVo out = answer(in, ok ? "00" : "05", ok ? "APPROVED" : "DECLINED");
        out.batchNo = openBatch.getOrDefault(in.epiId, 1);
        if (ok) {
            approved.computeIfAbsent(in.epiId, k -> new ArrayList<>()).add(new Entry(in, out));
        }
        return out;
    }

    /** The answer to a request, echoing its amounts and references. */
    public static synchronized TranOutputVo answer(TranInputVo in, String code, String text) {
        TranOutputVo out = new TranOutputVo();
        out.tranType = in.tranType;
        out.tranMode = in.tranMode;
        out.trancode = in.tranCode;
        out.tranAmount = dollars(in.amount);
        out.tipAmout = dollars(in.tipAmount);
        out.totalAmout = dollars(in.amount + in.tipAmount + in.feeAmount + in.cashBackAmount);
        out.responseCode = code;
        out.respText = text;
        out.hostAuthRespTxt = text;
        out.stanNo = in.stanNo;
        out.txnId = in.epiId + "-" + in.stanNo;
        out.rrn = in.rrn.isEmpty() ? out.txnId : in.rrn;
        out.authcode = code.equals("05") ? "" : String.format(Locale.US, "%06d",
                Math.floorMod(Objects.hash(in.epiId, in.stanNo, in.amount), 1_000_000));
        out.tranNumber = in.tranNumber.isEmpty() ? String.valueOf(++lastTranNumber) : in.tranNumber;
        out.mid = in.mid;
        out.tid = in.epiId;
        out.terminalId = in.terminalId;
        out.clerkId = in.clerkId;
        out.clerkName = in.clerkName;
        out.clerkLabel = in.clerkLabel;
        out.posEntryMode = in.posEntryMode;
        out.signMandatory = in.signMandatory;
        Date now = new Date();
        out.localDate = new SimpleDateFormat("MMdd", Locale.US).format(now);
        out.localTime = new SimpleDateFormat("HHmmss", Locale.US).format(now);
        return out;
    }

    /** The approved transactions of the EPI the request names, narrowed by its number, card or batch. */
    public static synchronized List<FetchVO> fetch(FetchInputVo request) {
        List<FetchVO> found = new ArrayList<>();
        for (Entry e : approved.getOrDefault(request.epiId, List.of())) {
            if ((!request.tranNumber.isEmpty() && !request.tranNumber.equals(e.out.tranNumber))
                    || (!request.last4digitcardNo.isEmpty() && !e.in.maskedPan.endsWith(request.last4digitcardNo))
                    || (request.batchNo > 0 && request.batchNo != e.out.batchNo)) {
                continue;
            }
            FetchVO vo = new FetchVO();
            vo.epi = request.epiId;
            vo.tranNo = e.out.tranNumber;
            vo.tranAmount = e.out.tranAmount;
            vo.tipamount = e.out.tipAmout;
            vo.tranCode = String.valueOf(e.in.tranCode);
            vo.tranMode = String.valueOf(e.in.tranMode);
            vo.rrn = e.out.rrn;
            vo.stanNo = String.valueOf(e.in.stanNo);
            vo.authCode = e.out.authcode;
            vo.responseCode = e.out.responseCode;
            vo.maskedPanNumber = e.in.maskedPan;
            vo.cardHolderName = e.in.cardHolderName;
            vo.mid = e.in.mid;
            vo.tid = e.out.tid;
            vo.batch = String.valueOf(e.out.batchNo);
            vo.time = e.out.localTime;
            found.add(vo);
        }
        return found;
    }

    /** Closes the EPI's open batch: its totals by kind (tran codes 2 void, 5 refund, else sale). */
    public static synchronized SummaryVO settle(String epi) {
        int batch = openBatch.getOrDefault(epi, 1);
        int sale = 0, voided = 0, refund = 0, tip = 0, cashBack = 0, cityTax = 0, stateTax = 0;
        SummaryVO s = new SummaryVO();
        for (Entry e : approved.getOrDefault(epi, List.of())) {
            if (e.out.batchNo != batch) {
                continue;
            }
            s.dashBatchCount++;
            switch (e.in.tranCode) {
                case 2 -> { s.voidCount++; voided += e.in.amount; }
                case 5 -> { s.refundCount++; refund += e.in.amount; }
                default -> { s.saleCount++; sale += e.in.amount; }
            }
            if (e.in.tipAmount > 0) {
                s.tipCount++;
                tip += e.in.tipAmount;
            }
            if (e.in.cashBackAmount > 0) {
                s.cashBackCount++;
                cashBack += e.in.cashBackAmount;
            }
            cityTax += e.in.cityTaxAmt;
            stateTax += e.in.stateTaxAmt;
        }
        s.batch = String.valueOf(batch);
        s.saleAmt = dollars(sale);
        s.voidAmt = dollars(voided);
        s.refundAmt = dollars(refund);
        s.tipAmt = dollars(tip);
        s.cashBackAmt = dollars(cashBack);
        s.cityTaxAmt = dollars(cityTax);
        s.stateTaxAmt = dollars(stateTax);
        s.netAmount = dollars(sale + tip - voided - refund);
        s.closedBatchNo = batch;
        s.closedBatchId = epi + "-" + batch;
        s.newbatch = batch + 1;
        s.batchClosedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        openBatch.put(epi, batch + 1);
        return s;
    }

    /** The EPI provisioned for a device serial number and ISV key. */
    public static String epi(String serialNo, String isvKey) {
        return String.format(Locale.US, "2%09d", Math.floorMod(Objects.hash(serialNo, isvKey), 1_000_000_000));
    }

    public static String dollars(int cents) {
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }
}
