/*
 * Holds the parsed result of a debit transaction, and the annotation names DoDebitUnpacker as the
 * class paired with this response. The class has no setters, so its sections are either the empty
 * defaults from the no-argument constructor or the objects passed to the fourteen-argument
 * constructor. Each accessor hands back the stored reference directly, so a caller that changes a
 * returned object changes what this response holds.
 */
package com.pax.poslinksemiintegration.transaction;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinkadmin.util.VasResponse;
import com.pax.poslinksemiintegration.transaction.unpacker.DoDebitUnpacker;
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
 * Response data of DoDebitRequest
 * [Response Model]
 */
@PackerClassName(unPackerClass = DoDebitUnpacker.class)
public final class DoDebitResponse extends Response {

    /**
     * Host Information, {@link HostResponse}
     */
    private HostResponse hostInformation = new HostResponse();

    /**
     * Transaction Code, {@link TransactionType}
     */
    private TransactionType transactionType;

    /**
     * Amount Information, {@link AmountResponse}
     */
    private AmountResponse amountInformation = new AmountResponse();

    /**
     * Account Information, {@link AccountResponse}
     */
    private AccountResponse accountInformation = new AccountResponse();

    /**
     * Trace Information, {@link TraceResponse}
     */
    private TraceResponse traceInformation = new TraceResponse();

    /**
     * Restaurant Information, {@link Restaurant}
     */
    private Restaurant restaurant = new Restaurant();

    /**
     * Payment Transaction Information, {@link PaymentTransactionInformation}
     */
    private PaymentTransactionInformation paymentTransactionInformation = new PaymentTransactionInformation();

    /**
     * Card Information, {@link CardInformation}
     */
    private CardInformation cardInformation = new CardInformation();

    /**
     * Multiple Merchant Information, {@link MultiMerchant}
     */
    private MultiMerchant multiMerchant = new MultiMerchant();

    /**
     * Payment EMV Tags, {@link PaymentEmvTag}
     */
    private PaymentEmvTag paymentEmvTag = new PaymentEmvTag();

    /**
     * Fleet Card Information, {@link FleetCardResponse}
     */
    private FleetCardResponse fleetCard = new FleetCardResponse();

    /**
     * VAS Information, {@link VasResponse}
     */
    private VasResponse vasInformation = new VasResponse();

    /**
     * TOR Information, {@link TorResponse}
     */
    private TorResponse torInformation = new TorResponse();

    /**
     * Host Credential Information, {@link HostCredentialResponse}
     */
    private HostCredentialResponse hostCredentialInformation = new HostCredentialResponse();

    /**
     * Leaves every section as its freshly created empty object and transactionType as null. On an
     * instance made this way, every accessor except transactionType() returns a non-null empty
     * object.
     */
    public DoDebitResponse() {
    }

    /**
     * Stores each argument exactly as given, with no null check and no copy. A null passed here
     * replaces the empty default, so the matching accessor then returns null. Each parameter has a
     * distinct type, so passing two arguments in the wrong order fails to compile instead of
     * silently swapping sections.
     */
    public DoDebitResponse(HostResponse hostInformation, TransactionType transactionType, AmountResponse amountInformation, AccountResponse accountInformation, TraceResponse traceInformation, Restaurant restaurant, PaymentTransactionInformation paymentTransactionInformation, CardInformation cardInformation, MultiMerchant multiMerchant, PaymentEmvTag paymentEmvTag, FleetCardResponse fleetCard, VasResponse vasInformation, TorResponse torInformation, HostCredentialResponse hostCredentialInformation) {
        this.hostInformation = hostInformation;
        this.transactionType = transactionType;
        this.amountInformation = amountInformation;
        this.accountInformation = accountInformation;
        this.traceInformation = traceInformation;
        this.restaurant = restaurant;
        this.paymentTransactionInformation = paymentTransactionInformation;
        this.cardInformation = cardInformation;
        this.multiMerchant = multiMerchant;
        this.paymentEmvTag = paymentEmvTag;
        this.fleetCard = fleetCard;
        this.vasInformation = vasInformation;
        this.torInformation = torInformation;
        this.hostCredentialInformation = hostCredentialInformation;
    }

    /**
     * Accessors here use the bare field name with no get prefix, unlike the getters on the request
     * classes. Code that reads both kinds of object has to use both naming styles.
     */
    public HostResponse hostInformation() {
        return hostInformation;
    }

    /**
     * Returns null when the response was built with the no-argument constructor, because this
     * field has no default value.
     */
    public TransactionType transactionType() {
        return transactionType;
    }

    public AmountResponse amountInformation() {
        return amountInformation;
    }

    public AccountResponse accountInformation() {
        return accountInformation;
    }

    public TraceResponse traceInformation() {
        return traceInformation;
    }

    public Restaurant restaurant() {
        return restaurant;
    }

    public PaymentTransactionInformation paymentTransactionInformation() {
        return paymentTransactionInformation;
    }

    public CardInformation cardInformation() {
        return cardInformation;
    }

    public MultiMerchant multiMerchant() {
        return multiMerchant;
    }

    public PaymentEmvTag paymentEmvTag() {
        return paymentEmvTag;
    }

    public FleetCardResponse fleetCard() {
        return fleetCard;
    }

    /**
     * VasResponse comes from the poslinkadmin util package, while most other sections use types
     * from the semi-integration util package.
     */
    public VasResponse vasInformation() {
        return vasInformation;
    }

    public TorResponse torInformation() {
        return torInformation;
    }

    /**
     * The response uses HostCredentialResponse for this section, a different type from the
     * HostCredential class that the request classes send. Values therefore cannot be handed from a
     * request to a response without converting them.
     */
    public HostCredentialResponse hostCredentialInformation() {
        return hostCredentialInformation;
    }
}
