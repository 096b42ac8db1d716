/*
 * Every part except transactionType starts as a new empty object, so build() with no setter calls
 * gives a reply whose parts are all present but empty and whose transaction type is null. Each
 * setter stores the reference it is given, with no copy and no null check. Passing null leaves
 * that part null in the built reply, and later changes to a passed object still show in it.
 * Calling a setter twice keeps only the last value.
 */
package com.pax.poslinksemiintegration.internal.builder.transaction;

import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinkadmin.util.VasResponse;
import com.pax.poslinksemiintegration.transaction.DoGiftResponse;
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
 * Gathers the parts of a gift transaction reply for DoGiftResponse. Its fields are the cash set
 * plus an account part, the same list the debit builder uses. Setters return this for chaining.
 */
public final class DoGiftResponseBuilder {

    private HostResponse hostInformation = new HostResponse();
    /**
     * This is the only field with no default, so it stays null until transactionType(...) is
     * called.
     */
    private TransactionType transactionType;
    private AmountResponse amountInformation = new AmountResponse();
    /**
     * It starts empty like the other parts, so build() hands over a null account part only if this
     * setter was given null.
     */
    private AccountResponse accountInformation = new AccountResponse();
    private TraceResponse traceInformation = new TraceResponse();
    private Restaurant restaurant = new Restaurant();
    private PaymentTransactionInformation paymentTransactionInformation = new PaymentTransactionInformation();
    private CardInformation cardInformation = new CardInformation();
    /**
     * A new MultiMerchant holds empty strings for both its MM_NAME and MM_ID values.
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
     * Each part setter returns this. A chain such as
     * builder.hostInformation(h).amountInformation(a).build() sets two parts and keeps the other
     * eleven parts at their empty defaults, with the type left null.
     */
    public DoGiftResponseBuilder hostInformation(HostResponse hostInformation) {
        this.hostInformation = hostInformation;
        return this;
    }

    /**
     * Null is accepted and leaves the type unset, the same as never calling this.
     */
    public DoGiftResponseBuilder transactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
        return this;
    }

    public DoGiftResponseBuilder amountInformation(AmountResponse amountInformation) {
        this.amountInformation = amountInformation;
        return this;
    }

    public DoGiftResponseBuilder accountInformation(AccountResponse accountInformation) {
        this.accountInformation = accountInformation;
        return this;
    }

    public DoGiftResponseBuilder traceInformation(TraceResponse traceInformation) {
        this.traceInformation = traceInformation;
        return this;
    }

    public DoGiftResponseBuilder restaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
        return this;
    }

    public DoGiftResponseBuilder paymentTransactionInformation(PaymentTransactionInformation paymentTransactionInformation) {
        this.paymentTransactionInformation = paymentTransactionInformation;
        return this;
    }

    public DoGiftResponseBuilder cardInformation(CardInformation cardInformation) {
        this.cardInformation = cardInformation;
        return this;
    }

    public DoGiftResponseBuilder multiMerchant(MultiMerchant multiMerchant) {
        this.multiMerchant = multiMerchant;
        return this;
    }

    public DoGiftResponseBuilder paymentEmvTag(PaymentEmvTag paymentEmvTag) {
        this.paymentEmvTag = paymentEmvTag;
        return this;
    }

    public DoGiftResponseBuilder fleetCard(FleetCardResponse fleetCard) {
        this.fleetCard = fleetCard;
        return this;
    }

    /**
     * The vasData list inside the given VasResponse is kept as the caller built it; nothing here
     * copies or trims it.
     */
    public DoGiftResponseBuilder vasInformation(VasResponse vasInformation) {
        this.vasInformation = vasInformation;
        return this;
    }

    public DoGiftResponseBuilder torInformation(TorResponse torInformation) {
        this.torInformation = torInformation;
        return this;
    }

    public DoGiftResponseBuilder hostCredentialInformation(HostCredentialResponse hostCredentialInformation) {
        this.hostCredentialInformation = hostCredentialInformation;
        return this;
    }

    /**
     * The argument order matches the DoGiftResponse constructor, with the account part right
     * after the amount. Current references are handed over, so repeated build() calls share the
     * same part objects.
     */
    public DoGiftResponse build() {
        // No field is checked before this call, so a null set through any setter goes straight
        // into the reply.
        return new DoGiftResponse(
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
