// Replacement of the terminal payment SDK's value object (no registry serves it): the fields the app
// reads or writes, public as the app uses them.
package com.valor.valorsdk.Vo;

/** One transaction the host holds, as a fetch lists it. */
public class FetchVO {
    public String aid, authCode, batch, cardHolderName, cardLabel, cashDiscountAmt, cityTax, customFee,
            dateAndMonth, debitCashBack, epi, iTipAdjust, maskedPanNumber, mid, parentTranCode, posEntryMode,
            preferedName, profileId, responseCode, rrn, sClerkId, sClerkLabel, sClerkName, sEBTBalance, sErrorCode,
            sHostAuthRespTxt, stanNo, stateTax, tid, time, tipEligible, tipamount, tranAmount, tranCode, tranMode,
            tranNo, tsi, tvr, year;
}
