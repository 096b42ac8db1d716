/*
 * Carries the result of a cash transaction as thirteen parts, from host, amount and trace data to
 * card, EMV tag, fleet, VAS, TOR and host credential details. Each part is read through an
 * accessor named without a get prefix. The @PackerClassName annotation names DoCashUnpacker as the
 * class tied to this response. The class defines no setters. The no-argument constructor leaves
 * every field at its initializer, while the second constructor replaces all thirteen at once.
 */
package com.pax.poslinksemiintegration.transaction;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinkadmin.util.VasResponse;
import com.pax.poslinksemiintegration.transaction.unpacker.DoCashUnpacker;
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
 * The response to a {@link DoCashRequest}, unpacked by {@link DoCashUnpacker}.
 */
@PackerClassName(unPackerClass = DoCashUnpacker.class)
public final class DoCashResponse extends Response {
    /**
     * Host information.
     */
    private HostResponse hostInformation = new HostResponse();

    /**
     * The type of transaction that was executed.
     */
    private TransactionType transactionType;

    /**
     * Amount information.
     */
    private AmountResponse amountInformation = new AmountResponse();

    /**
     * Trace information.
     */
    private TraceResponse traceInformation = new TraceResponse();

    /**
     * Restaurant information.
     */
    private Restaurant restaurant = new Restaurant();

    /**
     * Payment transaction information.
     */
    private PaymentTransactionInformation paymentTransactionInformation = new PaymentTransactionInformation();

    /**
     * Card information.
     */
    private CardInformation cardInformation = new CardInformation();
    /**
     * Multi-Merchant.
     */
    private MultiMerchant multiMerchant = new MultiMerchant();

    /**
     * Payment EMV tag.
     */
    private PaymentEmvTag paymentEmvTag = new PaymentEmvTag();

    /**
     * Fleet card.
     */
    private FleetCardResponse fleetCard = new FleetCardResponse();

    /**
     * VAS information.
     */
    private VasResponse vasInformation = new VasResponse();

    /**
     * TOR information.
     */
    private TorResponse torInformation = new TorResponse();

    /**
     * hostCredentialInformation
     */
    private HostCredentialResponse hostCredentialInformation = new HostCredentialResponse();
    /**
     * Default Constructor
     */
    public DoCashResponse() {
        // The field initializers still apply, so twelve parts start as empty objects and
        // transactionType starts as null.
        super();
    }

    /**
     * A constructor that sets every field of the response.
     */
    public DoCashResponse(final HostResponse hostInformation, final TransactionType transactionType,
                          final AmountResponse amountInformation, final TraceResponse traceInformation,
                          final Restaurant restaurant, final PaymentTransactionInformation paymentTransactionInformation,
                          final CardInformation cardInformation, final MultiMerchant multiMerchant,
                          final PaymentEmvTag paymentEmvTag, final FleetCardResponse fleetCard,
                          final VasResponse vasInformation, final TorResponse torInformation,
                          final HostCredentialResponse hostCredentialInformation) {
        // The initializers run first and are then overwritten. Every argument is stored as given,
        // so a null argument leaves that part null rather than an empty object. The parameter
        // order must match the field each value belongs to.
        super();
        this.hostInformation = hostInformation;
        this.transactionType = transactionType;
        this.amountInformation = amountInformation;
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
     * Get hostInformation
     *
     * @return hostInformation
     */
    public HostResponse hostInformation() {
        // Returns the stored object itself, so changes a caller makes to it change this response
        // as well.
        return hostInformation;
    }

    /**
     * Get transactionType
     *
     * @return transactionType
     */
    public TransactionType transactionType() {
        // Can be null: the field has no initializer, and the full constructor stores whatever it
        // is given.
        return transactionType;
    }

    /**
     * Get amountInformation
     *
     * @return amountInformation
     */
    public AmountResponse amountInformation() {
        return amountInformation;
    }

    /**
     * Get traceInformation
     *
     * @return traceInformation
     */
    public TraceResponse traceInformation() {
        return traceInformation;
    }

    /**
     * Get restaurant
     *
     * @return restaurant
     */
    public Restaurant restaurant() {
        return restaurant;
    }

    /**
     * Get paymentTransactionInformation
     *
     * @return paymentTransactionInformation
     */
    public PaymentTransactionInformation paymentTransactionInformation() {
        return paymentTransactionInformation;
    }

    /**
     * Get cardInformation
     *
     * @return cardInformation
     */
    public CardInformation cardInformation() {
        return cardInformation;
    }

    /**
     * Get multiMerchant
     *
     * @return multiMerchant
     */
    public MultiMerchant multiMerchant() {
        return multiMerchant;
    }

    /**
     * Get paymentEmvTag
     *
     * @return paymentEmvTag
     */
    public PaymentEmvTag paymentEmvTag() {
        return paymentEmvTag;
    }

    /**
     * Get fleetCard
     *
     * @return fleetCard
     */
    public FleetCardResponse fleetCard() {
        return fleetCard;
    }

    /**
     * Get vasInformation
     *
     * @return vasInformation
     */
    public VasResponse vasInformation() {
        return vasInformation;
    }

    /**
     * Get torInformation
     *
     * @return torInformation
     */
    public TorResponse torInformation() {
        return torInformation;
    }

    /**
     * Get hostCredentialInformation
     *
     * @return hostCredentialInformation
     */
    public HostCredentialResponse hostCredentialInformation() {
        // Like the other accessors, this returns whatever the constructor stored, including null
        // if null was passed.
        return hostCredentialInformation;
    }
}
