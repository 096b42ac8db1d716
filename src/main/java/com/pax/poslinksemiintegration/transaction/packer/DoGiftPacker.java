/*
 * Turns a gift request into one outbound message for either protocol type. The CLASSIC form opens
 * with header T06 and joins type, amount, account, trace, cashier, additional, echo,
 * continuous-screen and host-credential sections with U+001C before packEndAndLrc. The PJ form
 * passes the request to packSinglePjRequest as DoGift. Each returns a single-element list.
 */
package com.pax.poslinksemiintegration.transaction.packer;

import com.pax.poslinksemiintegration.internal.util.SemiPackUtil;
import com.pax.poslinksemiintegration.transaction.DoGiftRequest;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;
import com.pax.posmodel.internal.util.PaxStringBuilder;

import java.util.Collections;
import java.util.List;

public final class DoGiftPacker extends BasePacker<DoGiftRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(DoGiftRequest request) {
        PaxStringBuilder stringBuilder = new PaxStringBuilder();
        // Concatenates restaurant, host gateway, behavior, original, fleet card and multi-merchant
        // additions in that order; formatAddition below makes the result one field, so the order
        // of these appends sets its content.
        PaxStringBuilder addBuilder = new PaxStringBuilder();
        addBuilder.append(SemiPackUtil.makeAdditional(request.getRestaurant()));
        addBuilder.append(SemiPackUtil.makeAdditional(request.getHostGateway()));
        addBuilder.append(SemiPackUtil.makeAdditional(request.getTransactionBehavior()));
        addBuilder.append(SemiPackUtil.makeAdditional(request.getOriginal()));
        addBuilder.append(SemiPackUtil.makeAdditional(request.getFleetCard()));
        addBuilder.append(SemiPackUtil.makeAdditional(request.getMultiMerchant()));

        // Separators are written between all sections even when a section is empty, so each keeps
        // a fixed position. The original data goes both to packTraceInfo and into the additional
        // field.
        stringBuilder
                .append(SemiPackUtil.packHeader("T06"))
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
                .append(SemiPackUtil.packHostCredential(request.getHostCredential()));
        return Collections.singletonList(SemiPackUtil.packEndAndLrc(stringBuilder.toString()));
    }

    /**
     * The PJ form packs the request object whole and ignores the section order above.
     */
    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(DoGiftRequest request) {
        return Collections.singletonList(SemiPackUtil.packSinglePjRequest("DoGift", request));
    }

}
