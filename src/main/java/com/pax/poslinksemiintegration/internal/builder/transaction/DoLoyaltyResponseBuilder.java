/*
 * Each part of a loyalty reply starts as a new empty object, except transactionType, which starts
 * null; a build() with no setter calls therefore yields empty parts and no type. Setters keep the
 * exact reference passed in, with no copy and no null check. A null argument becomes a null part
 * in the reply, and edits made later to a passed object remain visible through it. A repeated
 * setter call overwrites the earlier value.
 */
package com.pax.poslinksemiintegration.internal.builder.transaction;

import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinkadmin.util.VasResponse;
import com.pax.poslinksemiintegration.transaction.DoLoyaltyResponse;
import com.pax.poslinksemiintegration.util.AccountResponse;
import com.pax.poslinksemiintegration.util.AmountResponse;
import com.pax.poslinksemiintegration.util.CardInformation;
import com.pax.poslinksemiintegration.util.FleetCardResponse;
import com.pax.poslinksemiintegration.util.HostCredentialResponse;
import com.pax.poslinksemiintegration.util.HostResponse;
import com.pax.poslinksemiintegration.util.PaymentEmvTag;
import com.pax.poslinksemiintegration.util.PaymentTransactionInformation;
import com.pax.poslinksemiintegration.util.Restaurant;
import com.pax.poslinksemiintegration.util.TorResponse;
import com.pax.poslinksemiintegration.util.TraceResponse;

/**
 * Gathers the parts of a loyalty transaction reply for DoLoyaltyResponse. Its fields are the cash set
 * plus an account part, the same list the debit builder uses. Setters return this for chaining.
 */
public final class DoLoyaltyResponseBuilder {

    private HostResponse hostInformation = new HostResponse();
    /**
     * This field has no default, unlike all the other fields, so it is null until
     * transactionType(...) sets it.
     */
    private TransactionType transactionType;
    private AmountResponse amountInformation = new AmountResponse();
    /**
     * The account part begins as an empty AccountResponse, so it reaches the reply as null only
     * when null is passed to its setter.
     */
    private AccountResponse accountInformation = new AccountResponse();
    private TraceResponse traceInformation = new TraceResponse();
    private Restaurant restaurant = new Restaurant();
    private PaymentTransactionInformation paymentTransactionInformation = new PaymentTransactionInformation();
    private CardInformation cardInformation = new CardInformation();
    /**
     * A new MultiMerchant carries empty strings for both the MM_NAME and the MM_ID value.
     */
    private MultiMerchant multiMerchant = new MultiMerchant();
    private PaymentEmvTag paymentEmvTag = new PaymentEmvTag();
    private FleetCardResponse fleetCard = new FleetCardResponse();
    /**
     * A new VasResponse has a null vasCode, an empty vasData list and an empty ndefData string.
     */
    private VasResponse vasInformation = new VasResponse();
    private TorResponse torInformation = new TorResponse();
    private HostCredentialResponse hostCredentialInformation = new HostCredentialResponse();

    /**
     * The part setters all return this. For example,
     * builder.hostInformation(h).traceInformation(t).build() fills two parts and leaves the other
     * eleven parts as empty defaults, with the type still null.
     */
    public DoLoyaltyResponseBuilder hostInformation(HostResponse hostInformation) {
        this.hostInformation = hostInformation;
        return this;
    }

    /**
     * A null argument is stored as given and has the same effect as never calling this setter.
     */
    public DoLoyaltyResponseBuilder transactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
        return this;
    }

    public DoLoyaltyResponseBuilder amountInformation(AmountResponse amountInformation) {
        this.amountInformation = amountInformation;
        return this;
    }

    public DoLoyaltyResponseBuilder accountInformation(AccountResponse accountInformation) {
        this.accountInformation = accountInformation;
        return this;
    }

    public DoLoyaltyResponseBuilder traceInformation(TraceResponse traceInformation) {
        this.traceInformation = traceInformation;
        return this;
    }

    public DoLoyaltyResponseBuilder restaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
        return this;
    }

    public DoLoyaltyResponseBuilder paymentTransactionInformation(PaymentTransactionInformation paymentTransactionInformation) {
        this.paymentTransactionInformation = paymentTransactionInformation;
        return this;
    }

    public DoLoyaltyResponseBuilder cardInformation(CardInformation cardInformation) {
        this.cardInformation = cardInformation;
        return this;
    }

    public DoLoyaltyResponseBuilder multiMerchant(MultiMerchant multiMerchant) {
        this.multiMerchant = multiMerchant;
        return this;
    }

    public DoLoyaltyResponseBuilder paymentEmvTag(PaymentEmvTag paymentEmvTag) {
        this.paymentEmvTag = paymentEmvTag;
        return this;
    }

    public DoLoyaltyResponseBuilder fleetCard(FleetCardResponse fleetCard) {
        this.fleetCard = fleetCard;
        return this;
    }

    /**
     * The given VasResponse is kept whole, with its vasData list exactly as the caller filled it;
     * nothing is copied or trimmed.
     */
    public DoLoyaltyResponseBuilder vasInformation(VasResponse vasInformation) {
        this.vasInformation = vasInformation;
        return this;
    }

    public DoLoyaltyResponseBuilder torInformation(TorResponse torInformation) {
        this.torInformation = torInformation;
        return this;
    }

    public DoLoyaltyResponseBuilder hostCredentialInformation(HostCredentialResponse hostCredentialInformation) {
        this.hostCredentialInformation = hostCredentialInformation;
        return this;
    }

    /**
     * The argument order matches the DoLoyaltyResponse constructor, with the account part right
     * after the amount. Current references are handed over, so repeated build() calls share the
     * same part objects.
     */
    public DoLoyaltyResponse build() {
        // The fields are passed without any check, so a part set to null through a setter goes
        // into the reply as null.
        return new DoLoyaltyResponse(
                hostInformation,
                transactionType,
                amountInformation,
                accountInformation,
                traceInformation,
                restaurant,
                paymentTransactionInformation,
                cardInformation,
                multiMerchant,
                paymentEmvTag,
                fleetCard,
                vasInformation,
                torInformation,
                hostCredentialInformation);
    }
}
