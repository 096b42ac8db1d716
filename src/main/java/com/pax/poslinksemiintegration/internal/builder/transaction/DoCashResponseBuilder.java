/*
 * Gathers the sections of a cash transaction result through chained setters and passes them all to
 * the DoCashResponse constructor in build(). Each setter overwrites one field and returns the same
 * builder, so calls can come in any order, and a repeated call keeps only the last value. Every
 * section except the transaction type starts as a new default object, so a section that is never
 * set still reaches the response as a non-null object. No call is required before build().
 */
package com.pax.poslinksemiintegration.internal.builder.transaction;

import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinkadmin.util.VasResponse;
import com.pax.poslinksemiintegration.transaction.DoCashResponse;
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
 * Final, so it cannot be subclassed. It holds only mutable per-instance state with no
 * synchronization, so one builder shared across threads would need outside locking.
 */
public final class DoCashResponseBuilder {

    /**
     * These defaults come from field initializers that run once per builder instance, so two
     * builders never share a default section object.
     */
    private HostResponse hostInformation = new HostResponse();
    /**
     * Stays null unless transactionType(...) is called, and build() hands that null to the
     * response unchanged because nothing here checks it.
     */
    private TransactionType transactionType;
    private AmountResponse amountInformation = new AmountResponse();
    private TraceResponse traceInformation = new TraceResponse();
    private Restaurant restaurant = new Restaurant();
    private PaymentTransactionInformation paymentTransactionInformation = new PaymentTransactionInformation();
    private CardInformation cardInformation = new CardInformation();
    private MultiMerchant multiMerchant = new MultiMerchant();
    private PaymentEmvTag paymentEmvTag = new PaymentEmvTag();
    private FleetCardResponse fleetCard = new FleetCardResponse();
    private VasResponse vasInformation = new VasResponse();
    private TorResponse torInformation = new TorResponse();
    private HostCredentialResponse hostCredentialInformation = new HostCredentialResponse();

    /**
     * Keeps the reference as given, with no copy and no null check. Passing null replaces the
     * default object, and the response then receives null for this section.
     */
    public DoCashResponseBuilder hostInformation(HostResponse hostInformation) {
        this.hostInformation = hostInformation;
        return this;
    }

    public DoCashResponseBuilder transactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
        return this;
    }

    public DoCashResponseBuilder amountInformation(AmountResponse amountInformation) {
        this.amountInformation = amountInformation;
        return this;
    }

    public DoCashResponseBuilder traceInformation(TraceResponse traceInformation) {
        this.traceInformation = traceInformation;
        return this;
    }

    public DoCashResponseBuilder restaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
        return this;
    }

    public DoCashResponseBuilder paymentTransactionInformation(PaymentTransactionInformation paymentTransactionInformation) {
        this.paymentTransactionInformation = paymentTransactionInformation;
        return this;
    }

    public DoCashResponseBuilder cardInformation(CardInformation cardInformation) {
        this.cardInformation = cardInformation;
        return this;
    }

    public DoCashResponseBuilder multiMerchant(MultiMerchant multiMerchant) {
        this.multiMerchant = multiMerchant;
        return this;
    }

    public DoCashResponseBuilder paymentEmvTag(PaymentEmvTag paymentEmvTag) {
        this.paymentEmvTag = paymentEmvTag;
        return this;
    }

    public DoCashResponseBuilder fleetCard(FleetCardResponse fleetCard) {
        this.fleetCard = fleetCard;
        return this;
    }

    public DoCashResponseBuilder vasInformation(VasResponse vasInformation) {
        this.vasInformation = vasInformation;
        return this;
    }

    public DoCashResponseBuilder torInformation(TorResponse torInformation) {
        this.torInformation = torInformation;
        return this;
    }

    public DoCashResponseBuilder hostCredentialInformation(HostCredentialResponse hostCredentialInformation) {
        this.hostCredentialInformation = hostCredentialInformation;
        return this;
    }
    /**
     * Fields are passed by position in the constructor's order. Adding a section therefore needs a
     * field, a setter and a slot in this argument list. The builder is not reset afterwards, so a
     * second build() call yields another response that holds the same section objects as the
     * first.
     */
    public DoCashResponse build() {
        return new DoCashResponse(
                hostInformation,
                transactionType,
                amountInformation,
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
