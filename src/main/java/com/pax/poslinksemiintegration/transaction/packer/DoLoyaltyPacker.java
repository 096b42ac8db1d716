package com.pax.poslinksemiintegration.transaction.packer;

import com.pax.poslinksemiintegration.internal.util.SemiPackUtil;
import com.pax.poslinksemiintegration.transaction.DoLoyaltyRequest;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;
import com.pax.posmodel.internal.util.PaxStringBuilder;

import java.util.Collections;
import java.util.List;

public final class DoLoyaltyPacker extends BasePacker<DoLoyaltyRequest> {

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(DoLoyaltyRequest request) {
        PaxStringBuilder stringBuilder = new PaxStringBuilder();
        // Six optional request groups are each run through makeAdditional and joined here, so they
        // travel together as the single additional field of the classic message after
        // formatAddition.
        PaxStringBuilder additionStringBuilder = new PaxStringBuilder();
        additionStringBuilder.append(SemiPackUtil.makeAdditional(request.getRestaurant()))
                .append(SemiPackUtil.makeAdditional(request.getHostGateway()))
                .append(SemiPackUtil.makeAdditional(request.getTransactionBehavior()))
                .append(SemiPackUtil.makeAdditional(request.getOriginal()))
                .append(SemiPackUtil.makeAdditional(request.getFleetCard()))
                .append(SemiPackUtil.makeAdditional(request.getMultiMerchant()));
        // The terminal reads these fields by position, so the order is the contract: transaction
        // type, amount, account, trace, cashier, additional, echo data, continuous screen, host
        // credential. Transaction behavior feeds both the account field and the additional group,
        // and the original data feeds both the trace field and the additional group.
        stringBuilder.append(SemiPackUtil.packHeader("T08"))
                .append("\u001c").append(SemiPackUtil.packTransactionType(request.getTransactionType()))
                .append("\u001c").append(SemiPackUtil.packAmountInfo(request.getAmountInformation()))
                .append("\u001c").append(SemiPackUtil.packAccountInfo(request.getAccountInformation(), request.getTransactionBehavior()))
                .append("\u001c").append(SemiPackUtil.packTraceInfo(request.getTraceInformation(), request.getOriginal()))
                .append("\u001c").append(SemiPackUtil.packCashierInfo(request.getCashierInformation()))
                .append("\u001c").append(SemiPackUtil.formatAddition(additionStringBuilder.toString()))
                .append("\u001c").append(request.getPosEchoData())
                .append("\u001c").append(SemiPackUtil.packContinuousScreen(request.getContinuousScreen()))
                .append("\u001c").append(SemiPackUtil.packHostCredential(request.getHostCredential()));
        return Collections.singletonList(SemiPackUtil.packEndAndLrc(stringBuilder.toString()));
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(DoLoyaltyRequest request) {
        return Collections.singletonList(SemiPackUtil.packSinglePjRequest("DoLoyalty", request));
    }
}
