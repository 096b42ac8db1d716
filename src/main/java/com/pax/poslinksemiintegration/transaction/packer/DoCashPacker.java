/*
 * Turns a cash request into one outbound message for either of two protocol types. The CLASSIC
 * form joins sections with the U+001C separator under header T10 and finishes the string through
 * packEndAndLrc. The PJ form hands the whole request to packSinglePjRequest under the name DoCash.
 * Either way the result is a one-element list.
 */
package com.pax.poslinksemiintegration.transaction.packer;

import com.pax.poslinksemiintegration.internal.util.SemiPackUtil;
import com.pax.poslinksemiintegration.transaction.DoCashRequest;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;
import com.pax.posmodel.internal.util.PaxStringBuilder;

import java.util.Collections;
import java.util.List;

public final class DoCashPacker extends BasePacker<DoCashRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(DoCashRequest request) {
        PaxStringBuilder stringBuilder = new PaxStringBuilder();
        // Collects the optional sections in a fixed order: restaurant, host gateway, behavior,
        // original, fleet card, multi-merchant. formatAddition later wraps their concatenation as
        // a single field, so reordering these appends changes that field's content.
        PaxStringBuilder addBuilder = new PaxStringBuilder();
        addBuilder.append(SemiPackUtil.makeAdditional(request.getRestaurant()));
        addBuilder.append(SemiPackUtil.makeAdditional(request.getHostGateway()));
        addBuilder.append(SemiPackUtil.makeAdditional(request.getTransactionBehavior()));
        addBuilder.append(SemiPackUtil.makeAdditional(request.getOriginal()));
        addBuilder.append(SemiPackUtil.makeAdditional(request.getFleetCard()));
        addBuilder.append(SemiPackUtil.makeAdditional(request.getMultiMerchant()));

        // A separator is appended between every pair of sections even when a section is empty, so
        // each section's position is fixed by its order here. Dropping or moving one append shifts
        // every later field; the original data feeds both packTraceInfo and the additional field.
        stringBuilder
                .append(SemiPackUtil.packHeader("T10"))
                .append("\u001c")
                .append(SemiPackUtil.packTransactionType(request.getTransactionType()))
                .append("\u001c")
                .append(SemiPackUtil.packAmountInfo(request.getAmountInformation()))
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

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(DoCashRequest request) {
        return Collections.singletonList(SemiPackUtil.packSinglePjRequest("DoCash", request));
    }

}
