/*
 * Holds the outcome of a check transaction as a read-only bundle of sub-objects covering host,
 * amount, check, trace, restaurant, payment, card, merchant, EMV, fleet, value-added, TOR and
 * host-credential data. Either constructor sets every field, and no method in the class changes a
 * field afterward. Each accessor returns the stored reference itself, so a caller that modifies a
 * returned object changes what every later caller sees.
 */
package com.pax.poslinksemiintegration.transaction;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinkadmin.util.VasResponse;
import com.pax.poslinksemiintegration.transaction.unpacker.DoCheckUnpacker;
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
 * The annotation ties this response type to DoCheckUnpacker; unlike the request side, it names no
 * packer or response class.
 */
@PackerClassName(unPackerClass = DoCheckUnpacker.class)
public final class DoCheckResponse extends Response {
    private HostResponse hostInformation;
    /**
     * Neither the no-arg constructor nor any other code here gives this a default, so
     * transactionType() returns null on a response built with the no-arg constructor.
     */
    private TransactionType transactionType;
    private AmountResponse amountInformation;
    private CheckResponse checkInformation;
    private TraceResponse traceInformation;
    private Restaurant restaurant;
    private PaymentTransactionInformation paymentTransactionInformation;
    private CardInformation cardInformation;
    private MultiMerchant multiMerchant;
    private PaymentEmvTag paymentEmvTag;
    private FleetCardResponse fleetCard;
    private VasResponse vasInformation;
    private TorResponse torInformation;
    private HostCredentialResponse hostCredentialInformation;

    /**
     * Every field except transactionType starts as a fresh, empty instance. On this path all
     * accessors other than transactionType() therefore return a non-null object.
     */
    public DoCheckResponse() {
        super();
        this.hostInformation = new HostResponse();
        this.amountInformation = new AmountResponse();
        this.checkInformation = new CheckResponse();
        this.traceInformation = new TraceResponse();
        this.restaurant = new Restaurant();
        this.paymentTransactionInformation = new PaymentTransactionInformation();
        this.cardInformation = new CardInformation();
        this.multiMerchant = new MultiMerchant();
        this.paymentEmvTag = new PaymentEmvTag();
        this.fleetCard = new FleetCardResponse();
        this.vasInformation = new VasResponse();
        this.torInformation = new TorResponse();
        this.hostCredentialInformation = new HostCredentialResponse();
    }

    /**
     * Arguments are stored as given, with no null checks and no copying. A null argument makes the
     * matching accessor return null, and later changes the caller makes to a passed object show
     * through this response.
     */
    public DoCheckResponse(
            HostResponse hostInformation, TransactionType transactionType, AmountResponse amountInformation,
            CheckResponse checkInformation, TraceResponse traceInformation, Restaurant restaurant,
            PaymentTransactionInformation paymentTransactionInformation, CardInformation cardInformation, MultiMerchant multiMerchant,
            PaymentEmvTag paymentEmvTag, FleetCardResponse fleetCard, VasResponse vasInformation, TorResponse torInformation,
            HostCredentialResponse hostCredentialInformation) {
        // The instance created here is replaced by the last assignment in this constructor. The
        // finished object therefore always holds the hostCredentialInformation argument, null
        // included.
        this.hostCredentialInformation = new HostCredentialResponse();
        this.hostInformation = hostInformation;
        this.transactionType = transactionType;
        this.amountInformation = amountInformation;
        this.checkInformation = checkInformation;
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

    public HostResponse hostInformation() {
        return this.hostInformation;
    }

    /**
     * Unlike the other accessors, this can return null even after the no-arg constructor, because
     * that constructor never sets the transaction type.
     */
    public TransactionType transactionType() {
        return this.transactionType;
    }

    public AmountResponse amountInformation() {
        return this.amountInformation;
    }

    public CheckResponse checkInformation() {
        return this.checkInformation;
    }

    public TraceResponse traceInformation() {
        return this.traceInformation;
    }

    public Restaurant restaurant() {
        return this.restaurant;
    }

    public PaymentTransactionInformation paymentTransactionInformation() {
        return this.paymentTransactionInformation;
    }

    public CardInformation cardInformation() {
        return this.cardInformation;
    }

    public MultiMerchant multiMerchant() {
        return this.multiMerchant;
    }

    public PaymentEmvTag paymentEmvTag() {
        return this.paymentEmvTag;
    }

    public FleetCardResponse fleetCard() {
        return this.fleetCard;
    }

    public VasResponse vasInformation() {
        return this.vasInformation;
    }

    public TorResponse torInformation() {
        return this.torInformation;
    }

    /**
     * Returns whichever object the constructor last stored. With the all-args constructor that is
     * exactly the argument passed in.
     */
    public HostCredentialResponse hostCredentialInformation() {
        return this.hostCredentialInformation;
    }

}
