/*
 * Read-only holder of the card and account details in a transaction reply: the fields are filled
 * only through the 18-argument constructor, and Lombok's fluent getters expose them under the
 * field names, such as account() and track2Data().
 */
package com.pax.poslinksemiintegration.util;

import com.pax.poslinkadmin.constant.EntryMode;
import com.pax.poslinksemiintegration.constant.CardPresentIndicator;
import com.pax.poslinksemiintegration.constant.CardType;
import com.pax.poslinksemiintegration.constant.DebitAccountType;
import com.pax.poslinksemiintegration.constant.EbtCountType;
import com.pax.poslinksemiintegration.constant.GiftCardType;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * The six enum fields stay null on an instance made with the no-arg constructor.
 */
@Getter
@Accessors(fluent = true)
public final class AccountResponse {
    /**
     * Text fields start as "", so a no-arg instance returns "" rather than null for each of them.
     */
    private String account = "";
    private EntryMode entryMode;
    private String expireDate = "";
    private EbtCountType ebtType;
    private String voucherNumber = "";
    private String currentAccountNumber = "";
    private CardType cardType;
    private String cardHolder = "";
    private String cvdApprovalCode = "";
    private String cvdMessage = "";
    private CardPresentIndicator cardPresentIndicator;
    private GiftCardType giftCardType;
    private DebitAccountType debitAccountType;
    private String hostAccount = "";
    private String hostCardType = "";
    private String track1Data = "";
    private String track2Data = "";
    private String track3Data = "";

    public AccountResponse() {
    }

    /**
     * Arguments are positional and most are String, so swapping two, for example expireDate and
     * voucherNumber, still compiles and silently puts the values in the wrong fields.
     */
    public AccountResponse(String account, EntryMode entryMode, String expireDate, EbtCountType ebtType, String voucherNumber, String currentAccountNumber, CardType cardType, String cardHolder, String cvdApprovalCode, String cvdMessage, CardPresentIndicator cardPresentIndicator, GiftCardType giftCardType, DebitAccountType debitAccountType, String hostAccount, String hostCardType, String track1Data, String track2Data, String track3Data) {
        // Every argument is stored as given, so a null passed for a text field replaces its ""
        // default and that getter then returns null.
        this.account = account;
        this.entryMode = entryMode;
        this.expireDate = expireDate;
        this.ebtType = ebtType;
        this.voucherNumber = voucherNumber;
        this.currentAccountNumber = currentAccountNumber;
        this.cardType = cardType;
        this.cardHolder = cardHolder;
        this.cvdApprovalCode = cvdApprovalCode;
        this.cvdMessage = cvdMessage;
        this.cardPresentIndicator = cardPresentIndicator;
        this.giftCardType = giftCardType;
        this.debitAccountType = debitAccountType;
        this.hostAccount = hostAccount;
        this.hostCardType = hostCardType;
        this.track1Data = track1Data;
        this.track2Data = track2Data;
        this.track3Data = track3Data;
    }
}
