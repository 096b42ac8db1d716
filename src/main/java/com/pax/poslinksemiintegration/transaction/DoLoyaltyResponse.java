/*
 * Holds the parts of a loyalty transaction reply, from host and amount data to card, EMV tag, TOR
 * and credential sections, each kept as its own object behind an accessor of the same name. The
 * class-level annotation names DoLoyaltyUnpacker as the unpacker paired with this response. The
 * class has no setters, so its contents are fixed by whichever of the two constructors is used,
 * apart from changes made inside the returned section objects.
 */
package com.pax.poslinksemiintegration.transaction;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinkadmin.util.VasResponse;
import com.pax.poslinksemiintegration.transaction.unpacker.DoLoyaltyUnpacker;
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
 * Binds this response to DoLoyaltyUnpacker through the unPackerClass attribute, so pointing the
 * response at a different unpacker means changing this reference.
 */
@PackerClassName(unPackerClass = DoLoyaltyUnpacker.class)
public final class DoLoyaltyResponse extends Response {
    /**
     * Every section except transactionType starts as a fresh empty instance, so a response built
     * with the no-argument constructor returns a non-null object from each of those accessors and
     * callers can read them without null checks.
     */
    private HostResponse hostInformation = new HostResponse();
    /**
     * Unlike the other fields it has no default, so transactionType() returns null unless the full
     * constructor supplies a value.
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
     * Leaves every section at its empty default and leaves transactionType null.
     */
    public DoLoyaltyResponse() {
    }

    /**
     * Stores each argument as given, with no null check or copy, so a null argument replaces the
     * empty default and the matching accessor then returns null.
     */
    public DoLoyaltyResponse(HostResponse hostInformation,
                             TransactionType transactionType,
                             AmountResponse amountInformation,
                             AccountResponse accountInformation,
                             TraceResponse traceInformation,
                             Restaurant restaurant,
                             PaymentTransactionInformation paymentTransactionInformation,
                             CardInformation cardInformation,
                             MultiMerchant multiMerchant,
                             PaymentEmvTag paymentEmvTag,
                             FleetCardResponse fleetCard,
                             VasResponse vasInformation,
                             TorResponse torInformation,
                             HostCredentialResponse hostCredentialInformation) {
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
     * Accessors return the stored object itself, not a copy, so a change made through a returned
     * section is seen by every later caller of the same accessor on this response.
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
