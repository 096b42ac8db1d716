/*
 * Collects the account fields of a reply through chained setters. Each setter stores its argument
 * and returns the same builder, and build() hands the current values to a new AccountResponse.
 * Setters can be called in any order and any number of times, and the last value set for a field
 * is the one built. build() does not reset the builder, so a second build() yields another
 * response with the same values.
 */
package com.pax.poslinksemiintegration.internal.builder.util;

import com.pax.poslinkadmin.constant.EntryMode;
import com.pax.poslinksemiintegration.constant.CardPresentIndicator;
import com.pax.poslinksemiintegration.constant.CardType;
import com.pax.poslinksemiintegration.constant.DebitAccountType;
import com.pax.poslinksemiintegration.constant.EbtCountType;
import com.pax.poslinksemiintegration.constant.GiftCardType;
import com.pax.poslinksemiintegration.util.AccountResponse;

/**
 * Builder for AccountResponse. String fields default to "", and entryMode, ebtType, cardType,
 * cardPresentIndicator, giftCardType and debitAccountType stay null unless set. The build()
 * arguments follow the AccountResponse constructor order.
 */
public final class AccountResponseBuilder {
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
    /**
     * The three track fields start empty like the other Strings, and build() passes them as its
     * last three arguments in the order track1, track2, track3.
     */
    private String track3Data = "";

    public AccountResponseBuilder() {
    }

    /**
     * No setter checks its argument, so account(null) stores null over the "" default and the
     * built response then carries null for that field.
     */
    public AccountResponseBuilder account(String account) {
        this.account = account;
        return this;
    }

    public AccountResponseBuilder entryMode(EntryMode entryMode) {
        this.entryMode = entryMode;
        return this;
    }

    public AccountResponseBuilder expireDate(String expireDate) {
        this.expireDate = expireDate;
        return this;
    }

    public AccountResponseBuilder ebtType(EbtCountType ebtType) {
        this.ebtType = ebtType;
        return this;
    }

    public AccountResponseBuilder voucherNumber(String voucherNumber) {
        this.voucherNumber = voucherNumber;
        return this;
    }

    public AccountResponseBuilder currentAccountNumber(String currentAccountNumber) {
        this.currentAccountNumber = currentAccountNumber;
        return this;
    }

    public AccountResponseBuilder cardType(CardType cardType) {
        this.cardType = cardType;
        return this;
    }

    public AccountResponseBuilder cardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
        return this;
    }

    public AccountResponseBuilder cvdApprovalCode(String cvdApprovalCode) {
        this.cvdApprovalCode = cvdApprovalCode;
        return this;
    }

    public AccountResponseBuilder cvdMessage(String cvdMessage) {
        this.cvdMessage = cvdMessage;
        return this;
    }

    public AccountResponseBuilder cardPresentIndicator(CardPresentIndicator cardPresentIndicator) {
        this.cardPresentIndicator = cardPresentIndicator;
        return this;
    }

    public AccountResponseBuilder giftCardType(GiftCardType giftCardType) {
        this.giftCardType = giftCardType;
        return this;
    }

    /**
     * As with the other enum setters, passing null here clears a value set earlier and returns the
     * field to its unset state.
     */
    public AccountResponseBuilder debitAccountType(DebitAccountType debitAccountType) {
        this.debitAccountType = debitAccountType;
        return this;
    }

    public AccountResponseBuilder hostAccount(String hostAccount) {
        this.hostAccount = hostAccount;
        return this;
    }

    public AccountResponseBuilder hostCardType(String hostCardType) {
        this.hostCardType = hostCardType;
        return this;
    }

    public AccountResponseBuilder track1Data(String track1Data) {
        this.track1Data = track1Data;
        return this;
    }

    public AccountResponseBuilder track2Data(String track2Data) {
        this.track2Data = track2Data;
        return this;
    }

    public AccountResponseBuilder track3Data(String track3Data) {
        this.track3Data = track3Data;
        return this;
    }

    /**
     * Arguments are passed by position and twelve of the eighteen are Strings. Swapping two of
     * them, such as track1Data and track2Data, still compiles, so any change here must be checked
     * against the AccountResponse parameter list.
     */
    public AccountResponse build() {
        // The builder's fields are read at the moment of this call, and later setter calls only
        // reassign them, so they cannot alter a response already returned.
        return new AccountResponse(this.account, this.entryMode, this.expireDate, this.ebtType, this.voucherNumber, this.currentAccountNumber, this.cardType, this.cardHolder, this.cvdApprovalCode, this.cvdMessage, this.cardPresentIndicator, this.giftCardType, this.debitAccountType, this.hostAccount, this.hostCardType, this.track1Data, this.track2Data, this.track3Data);
    }
}
