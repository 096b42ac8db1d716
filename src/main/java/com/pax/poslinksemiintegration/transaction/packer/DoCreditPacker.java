/*
 * Turns a credit request into one outbound message for either protocol type. Unlike the other
 * packers here, the CLASSIC form does not assemble the additional field itself: it passes the
 * whole request to packAdds and wraps that result with formatAddition. It also carries AVS,
 * commercial, MotoECommerce, lodging and auto-rental sections, so its field count differs from the
 * cash, check, debit, EBT and gift forms. The PJ form passes the request to packSinglePjRequest as
 * DoCredit.
 */
package com.pax.poslinksemiintegration.transaction.packer;

import com.pax.poslinksemiintegration.internal.util.SemiPackUtil;
import com.pax.poslinksemiintegration.transaction.DoCreditRequest;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;
import com.pax.posmodel.internal.util.PaxStringBuilder;

import java.util.Collections;
import java.util.List;

public final class DoCreditPacker extends BasePacker<DoCreditRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(DoCreditRequest request) {
        PaxStringBuilder stringBuilder = new PaxStringBuilder();

        // Header T00 opens the frame, and each later section follows a separator even when empty,
        // so positions are fixed. packAccountInfo receives the transaction behavior along with the
        // account data.
        stringBuilder
                .append(SemiPackUtil.packHeader("T00"))
                .append("\u001c")
                .append(SemiPackUtil.packTransactionType(request.getTransactionType()))
                .append("\u001c")
                .append(SemiPackUtil.packAmountInfo(request.getAmountInformation()))
                .append("\u001c")
                .append(SemiPackUtil.packAccountInfo(request.getAccountInformation(), request.getTransactionBehavior()))
                .append("\u001c")
                .append(SemiPackUtil.packTraceInfo(request.getTraceInformation(), request.getOriginal()))
                .append("\u001c")
                .append(SemiPackUtil.packAvsInfo(request.getAvsInformation()))
                .append("\u001c")
                .append(SemiPackUtil.packCashierInfo(request.getCashierInformation()))
                .append("\u001c")
                .append(SemiPackUtil.packCommercialInfo(request.getCommercialInformation()))
                .append("\u001c")
                .append(SemiPackUtil.packMotoEcommerceInfo(request.getMotoECommerceInformation()))
                .append("\u001c")
                .append(SemiPackUtil.formatAddition(SemiPackUtil.packAdds(request)))
                .append("\u001c")
                .append(request.getPosEchoData())
                .append("\u001c")
                .append(SemiPackUtil.packContinuousScreen(request.getContinuousScreen()))
                .append("\u001c")
                .append(SemiPackUtil.packLodging(request.getLodging()))
                .append("\u001c")
                .append(SemiPackUtil.packAutoRental(request.getAutoRental()))
                .append("\u001c")
                .append(SemiPackUtil.packHostCredential(request.getHostCredential()));

        // packEndAndLrc is applied to the whole joined string, so any section appended after this
        // call would fall outside it; the list always has exactly one element.
        return Collections.singletonList(SemiPackUtil.packEndAndLrc(stringBuilder.toString()));
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(DoCreditRequest request) {
        return Collections.singletonList(SemiPackUtil.packSinglePjRequest("DoCredit", request));
    }

}
