/*
 * Assembles a credit transaction result from chained setter calls and turns it into a
 * DoCreditResponse in build(). This builder has the widest set of sections among these builders:
 * account, AVS, commercial and MOTO/e-commerce sections, plus a plain string payload. Every setter
 * replaces one field and returns the builder, so order does not matter and the last call wins.
 * Object sections default to freshly constructed instances, the payload defaults to an empty
 * string, and only the transaction type starts out null.
 */
package com.pax.poslinksemiintegration.internal.builder.transaction;

import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinkadmin.util.VasResponse;
import com.pax.poslinksemiintegration.transaction.DoCreditResponse;
import com.pax.poslinksemiintegration.util.AccountResponse;
import com.pax.poslinksemiintegration.util.AmountResponse;
import com.pax.poslinksemiintegration.util.AvsResponse;
import com.pax.poslinksemiintegration.util.CardInformation;
import com.pax.poslinksemiintegration.util.CommercialResponse;
import com.pax.poslinksemiintegration.util.FleetCardResponse;
import com.pax.poslinksemiintegration.util.HostCredentialResponse;
import com.pax.poslinksemiintegration.util.HostResponse;
import com.pax.poslinksemiintegration.util.MotoECommerceResponse;
import com.pax.poslinksemiintegration.util.PaymentEmvTag;
import com.pax.poslinksemiintegration.util.PaymentTransactionInformation;
import com.pax.poslinksemiintegration.util.Restaurant;
import com.pax.poslinksemiintegration.util.TorResponse;
import com.pax.poslinksemiintegration.util.TraceResponse;

/**
 * Final and unsynchronized. Its state lives entirely in the instance fields below, which build()
 * reads without changing.
 */
public final class DoCreditResponseBuilder {

    /**
     * Defaults are created per builder instance, so a response gets non-null objects for sections
     * the caller never supplied.
     */
    private HostResponse hostInformation = new HostResponse();
    /**
     * No default: unless transactionType(...) is called, the response receives null for the type.
     */
    private TransactionType transactionType;
    private AmountResponse amountInformation = new AmountResponse();
    /**
     * The account, AVS, commercial and MOTO/e-commerce sections from here on appear only in the
     * credit builder among these builders. The debit and EBT builders share just the account
     * section.
     */
    private AccountResponse accountInformation = new AccountResponse();
    private TraceResponse traceInformation = new TraceResponse();
    private AvsResponse avsInformation = new AvsResponse();
    private CommercialResponse commercialInformation = new CommercialResponse();
    private MotoECommerceResponse motoECommerceInformation = new MotoECommerceResponse();
    private Restaurant restaurant = new Restaurant();
    private PaymentTransactionInformation paymentTransactionInformation = new PaymentTransactionInformation();
    private CardInformation cardInformation = new CardInformation();
    private MultiMerchant multiMerchant = new MultiMerchant();
    private PaymentEmvTag paymentEmvTag = new PaymentEmvTag();
    private FleetCardResponse fleetCard = new FleetCardResponse();
    private VasResponse vasInformation = new VasResponse();
    private TorResponse torInformation = new TorResponse();
    /**
     * The only plain String field here. It starts as an empty string rather than null, so an unset
     * payload still reaches the response as a String object.
     */
    private String payloadData = "";
    private HostCredentialResponse hostCredentialInformation = new HostCredentialResponse();

    /**
     * Keeps the given reference without copying or checking it. Null overrides the default and is
     * forwarded by build().
     */
    public DoCreditResponseBuilder hostInformation(HostResponse hostInformation) {
        this.hostInformation = hostInformation;
        return this;
    }

    public DoCreditResponseBuilder transactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
        return this;
    }

    public DoCreditResponseBuilder amountInformation(AmountResponse amountInformation) {
        this.amountInformation = amountInformation;
        return this;
    }

    public DoCreditResponseBuilder accountInformation(AccountResponse accountInformation) {
        this.accountInformation = accountInformation;
        return this;
    }

    public DoCreditResponseBuilder traceInformation(TraceResponse traceInformation) {
        this.traceInformation = traceInformation;
        return this;
    }

    public DoCreditResponseBuilder avsInformation(AvsResponse avsInformation) {
        this.avsInformation = avsInformation;
        return this;
    }

    public DoCreditResponseBuilder commercialInformation(CommercialResponse commercialInformation) {
        this.commercialInformation = commercialInformation;
        return this;
    }

    public DoCreditResponseBuilder motoECommerceInformation(MotoECommerceResponse motoECommerceInformation) {
        this.motoECommerceInformation = motoECommerceInformation;
        return this;
    }

    public DoCreditResponseBuilder restaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
        return this;
    }

    public DoCreditResponseBuilder paymentTransactionInformation(PaymentTransactionInformation paymentTransactionInformation) {
        this.paymentTransactionInformation = paymentTransactionInformation;
        return this;
    }

    public DoCreditResponseBuilder cardInformation(CardInformation cardInformation) {
        this.cardInformation = cardInformation;
        return this;
    }

    public DoCreditResponseBuilder multiMerchant(MultiMerchant multiMerchant) {
        this.multiMerchant = multiMerchant;
        return this;
    }

    public DoCreditResponseBuilder paymentEmvTag(PaymentEmvTag paymentEmvTag) {
        this.paymentEmvTag = paymentEmvTag;
        return this;
    }

    public DoCreditResponseBuilder fleetCard(FleetCardResponse fleetCard) {
        this.fleetCard = fleetCard;
        return this;
    }

    public DoCreditResponseBuilder vasInformation(VasResponse vasInformation) {
        this.vasInformation = vasInformation;
        return this;
    }

    public DoCreditResponseBuilder torInformation(TorResponse torInformation) {
        this.torInformation = torInformation;
        return this;
    }

    /**
     * Takes any String, including null or empty, without trimming or format checks. The value is
     * forwarded as is in the second-to-last argument slot.
     */
    public DoCreditResponseBuilder payloadData(String payloadData) {
        this.payloadData = payloadData;
        return this;
    }

    public DoCreditResponseBuilder hostCredentialInformation(HostCredentialResponse hostCredentialInformation) {
        this.hostCredentialInformation = hostCredentialInformation;
        return this;
    }

    /**
     * Passes eighteen arguments by position, so a new section needs a field, a setter and a slot
     * in the matching place of this list. Nothing is reset here, and calling build() twice yields
     * two responses that hold the same section objects.
     */
    public DoCreditResponse build() {
        return new DoCreditResponse(
                hostInformation,
                transactionType,
                amountInformation,
                accountInformation,
                traceInformation,
                avsInformation,
                commercialInformation,
                motoECommerceInformation,
                restaurant,
                paymentTransactionInformation,
                cardInformation,
                multiMerchant,
                paymentEmvTag,
                fleetCard,
                vasInformation,
                torInformation,
                payloadData,
                hostCredentialInformation);
    }
}
