/*
 * Holds the parsed outcome of an EBT transaction as fourteen parts: the transaction type plus
 * thirteen grouped objects covering host, amount, account, trace, card, EMV tag, fleet,
 * value-added service, TOR and credential data. The annotation ties the class to DoEbtUnpacker.
 * State is set either by the no-argument constructor, which keeps the field defaults, or by the
 * full constructor, which replaces every field. The class declares no setters, and its accessors
 * drop the get prefix and simply hand back the stored objects.
 */
package com.pax.poslinksemiintegration.transaction;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinkadmin.util.VasResponse;
import com.pax.poslinksemiintegration.transaction.unpacker.DoEbtUnpacker;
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

@PackerClassName(unPackerClass = DoEbtUnpacker.class)
public final class DoEbtResponse extends Response {

    /**
     * Every part except transactionType starts as a fresh empty instance, so after the no-argument
     * constructor each accessor but transactionType() returns a non-null object.
     */
    private HostResponse hostInformation = new HostResponse();
    /**
     * Has no initializer, so it stays null unless the full constructor supplies a value.
     */
    private TransactionType transactionType;
    private AmountResponse amountInformation = new AmountResponse();
    private AccountResponse accountInformation = new AccountResponse();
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
     * Leaves all fields at their declared defaults, giving a response made of empty parts with a
     * null transaction type.
     */
    public DoEbtResponse() {
        super();
    }

    /**
     * Stores each argument by reference, with no null check and no copy, in the same order as the
     * field declarations. Passing null for a part makes its accessor return null instead of the
     * empty default object.
     */
    public DoEbtResponse(HostResponse hostInformation, TransactionType transactionType, AmountResponse amountInformation, AccountResponse accountInformation, TraceResponse traceInformation, Restaurant restaurant, PaymentTransactionInformation paymentTransactionInformation, CardInformation cardInformation, MultiMerchant multiMerchant, PaymentEmvTag paymentEmvTag, FleetCardResponse fleetCard, VasResponse vasInformation, TorResponse torInformation, HostCredentialResponse hostCredentialInformation) {
        super();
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
     * Each accessor returns the stored object itself, so changes a caller makes to it are seen by
     * every later reader of this response.
     */
    public HostResponse hostInformation() {
        return hostInformation;
    }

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

    public VasResponse vasInformation() {
        return vasInformation;
    }

    public TorResponse torInformation() {
        return torInformation;
    }

    public HostCredentialResponse hostCredentialInformation() {
        return hostCredentialInformation;
    }
}
