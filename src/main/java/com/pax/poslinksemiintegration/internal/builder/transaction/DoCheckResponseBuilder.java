/*
 * Collects the sections of a check transaction result and hands them to the DoCheckResponse
 * constructor when build() is called. The setters can be chained in any order. Each one stores a
 * single reference and returns the builder, and the last call for a given section wins. Sections
 * left unset keep the empty objects created with the builder, while the transaction type stays
 * null until it is set. This builder matches the cash builder except for an extra check section.
 */
package com.pax.poslinksemiintegration.internal.builder.transaction;

import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinkadmin.util.VasResponse;
import com.pax.poslinksemiintegration.transaction.DoCheckResponse;
import com.pax.poslinksemiintegration.util.AmountResponse;
import com.pax.poslinksemiintegration.util.CardInformation;
import com.pax.poslinksemiintegration.util.CheckResponse;
import com.pax.poslinksemiintegration.util.FleetCardResponse;
import com.pax.poslinksemiintegration.util.HostCredentialResponse;
import com.pax.poslinksemiintegration.util.HostResponse;
import com.pax.poslinksemiintegration.util.PaymentEmvTag;
import com.pax.poslinksemiintegration.util.PaymentTransactionInformation;
import com.pax.poslinksemiintegration.util.Restaurant;
import com.pax.poslinksemiintegration.util.TorResponse;
import com.pax.poslinksemiintegration.util.TraceResponse;

/**
 * Final, with plain mutable fields and no locking, so each instance is suited to one thread while
 * it is being filled.
 */
public final class DoCheckResponseBuilder {

    /**
     * Each builder instance constructs its own default objects, so a caller that changes a default
     * section after build() affects only the response built from this instance.
     */
    private HostResponse hostInformation = new HostResponse();
    /**
     * The only field without a default. A response built without calling transactionType(...)
     * carries null here.
     */
    private TransactionType transactionType;
    private AmountResponse amountInformation = new AmountResponse();
    /**
     * This check section is the one field the cash builder lacks. In build() it goes fourth, right
     * after the amount section.
     */
    private CheckResponse checkInformation = new CheckResponse();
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
     * Stores the caller's object itself rather than a copy, so later changes to that object show
     * through in the built response. A null argument is accepted and passed on.
     */
    public DoCheckResponseBuilder hostInformation(HostResponse hostInformation) {
        this.hostInformation = hostInformation;
        return this;
    }

    public DoCheckResponseBuilder transactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
        return this;
    }

    public DoCheckResponseBuilder amountInformation(AmountResponse amountInformation) {
        this.amountInformation = amountInformation;
        return this;
    }

    /**
     * Same contract as the other setters: the previous value is overwritten, null is allowed, and
     * the builder is returned for chaining.
     */
    public DoCheckResponseBuilder checkInformation(CheckResponse checkInformation) {
        this.checkInformation = checkInformation;
        return this;
    }

    public DoCheckResponseBuilder traceInformation(TraceResponse traceInformation) {
        this.traceInformation = traceInformation;
        return this;
    }

    public DoCheckResponseBuilder restaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
        return this;
    }

    public DoCheckResponseBuilder paymentTransactionInformation(PaymentTransactionInformation paymentTransactionInformation) {
        this.paymentTransactionInformation = paymentTransactionInformation;
        return this;
    }

    public DoCheckResponseBuilder cardInformation(CardInformation cardInformation) {
        this.cardInformation = cardInformation;
        return this;
    }

    public DoCheckResponseBuilder multiMerchant(MultiMerchant multiMerchant) {
        this.multiMerchant = multiMerchant;
        return this;
    }

    public DoCheckResponseBuilder paymentEmvTag(PaymentEmvTag paymentEmvTag) {
        this.paymentEmvTag = paymentEmvTag;
        return this;
    }

    public DoCheckResponseBuilder fleetCard(FleetCardResponse fleetCard) {
        this.fleetCard = fleetCard;
        return this;
    }

    public DoCheckResponseBuilder vasInformation(VasResponse vasInformation) {
        this.vasInformation = vasInformation;
        return this;
    }

    public DoCheckResponseBuilder torInformation(TorResponse torInformation) {
        this.torInformation = torInformation;
        return this;
    }

    public DoCheckResponseBuilder hostCredentialInformation(HostCredentialResponse hostCredentialInformation) {
        this.hostCredentialInformation = hostCredentialInformation;
        return this;
    }

    /**
     * Arguments are listed in the constructor's parameter order, with the check section placed
     * between the amounts and the trace. The builder's fields are left as they are, so repeated
     * calls produce responses that share section objects.
     */
    public DoCheckResponse build() {
        return new DoCheckResponse(
                hostInformation,
                transactionType,
                amountInformation,
                checkInformation,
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
