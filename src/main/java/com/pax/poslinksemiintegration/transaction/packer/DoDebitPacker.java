/*
 * Turns a debit request into one outbound message for either protocol type. The CLASSIC form opens
 * with header T02 and joins type, amount, account, trace, cashier, additional, echo,
 * continuous-screen, lodging and host-credential sections with U+001C, then finishes through
 * packEndAndLrc. The PJ form passes the request to packSinglePjRequest as DoDebit. Each returns a
 * one-element list.
 */
package com.pax.poslinksemiintegration.transaction.packer;

import com.pax.poslinksemiintegration.internal.util.SemiPackUtil;
import com.pax.poslinksemiintegration.transaction.DoDebitRequest;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;
import com.pax.posmodel.internal.util.PaxStringBuilder;

import java.util.Collections;
import java.util.List;

public final class DoDebitPacker extends BasePacker<DoDebitRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(DoDebitRequest request) {
        PaxStringBuilder stringBuilder = new PaxStringBuilder();
        // Builds the additional field from six optional sections in a fixed order; formatAddition
        // below wraps the concatenation. The original data is packed here as well as in the trace
        // section.
        PaxStringBuilder addBuilder = new PaxStringBuilder();
        addBuilder.append(SemiPackUtil.makeAdditional(request.getRestaurant()));
        addBuilder.append(SemiPackUtil.makeAdditional(request.getHostGateway()));
        addBuilder.append(SemiPackUtil.makeAdditional(request.getTransactionBehavior()));
        addBuilder.append(SemiPackUtil.makeAdditional(request.getOriginal()));
        addBuilder.append(SemiPackUtil.makeAdditional(request.getFleetCard()));
        addBuilder.append(SemiPackUtil.makeAdditional(request.getMultiMerchant()));

        // Each section follows a separator even when empty, so positions are fixed. Unlike the
        // cash, check, EBT and gift forms, a lodging section sits before host credential, and
        // packAccountInfo also receives the transaction behavior.
        stringBuilder
                .append(SemiPackUtil.packHeader("T02"))
                .append("\u001c")
                .append(SemiPackUtil.packTransactionType(request.getTransactionType()))
                .append("\u001c")
                .append(SemiPackUtil.packAmountInfo(request.getAmountInformation()))
                .append("\u001c")
                .append(SemiPackUtil.packAccountInfo(request.getAccountInformation(), request.getTransactionBehavior()))
                .append("\u001c")
                .append(SemiPackUtil.packTraceInfo(request.getTraceInformation(), request.getOriginal()))
                .append("\u001c")
                .append(SemiPackUtil.packCashierInfo(request.getCashierInformation()))
                .append("\u001c")
                .append(SemiPackUtil.formatAddition(addBuilder.toString()))
                .append("\u001c")
                .append(request.getPosEchoData())
                .append("\u001c")
                .append(SemiPackUtil.packContinuousScreen(request.getContinuousScreen()))
                .append("\u001c")
                .append(SemiPackUtil.packLodging(request.getLodging()))
                .append("\u001c")
                .append(SemiPackUtil.packHostCredential(request.getHostCredential()));

        return Collections.singletonList(SemiPackUtil.packEndAndLrc(stringBuilder.toString()));
    }

    /**
     * The PJ form packs the request object whole, so it does not depend on the section order of
     * the CLASSIC form.
     */
    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(DoDebitRequest request) {
        return Collections.singletonList(SemiPackUtil.packSinglePjRequest("DoDebit", request));
    }

}
