/*
 * Holds the outcome of a credit transaction as a read-only bundle of host, amount, account, trace,
 * AVS, commercial, MOTO/e-commerce, restaurant, payment, card, merchant, EMV, fleet, value-added,
 * TOR, payload and host-credential data. Either constructor sets the fields, and no method here
 * changes them afterward. Accessors return the stored references directly, so changes to a
 * returned object are visible to every other holder of this response.
 */
package com.pax.poslinksemiintegration.transaction;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinkadmin.util.VasResponse;
import com.pax.poslinksemiintegration.transaction.unpacker.DoCreditUnpacker;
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
 * The annotation ties this response type to DoCreditUnpacker, the type that DoCreditRequest names
 * as its response class.
 */
@PackerClassName(unPackerClass = DoCreditUnpacker.class)
public final class DoCreditResponse extends Response {
    private HostResponse hostInformation;
    /**
     * This field has no default in either constructor's defaults, so transactionType() returns
     * null after the no-arg constructor.
     */
    private TransactionType transactionType;
    private AmountResponse amountInformation;
    private AccountResponse accountInformation;
    private TraceResponse traceInformation;
    private AvsResponse avsInformation;
    private CommercialResponse commercialInformation;
    private MotoECommerceResponse motoECommerceInformation;
    private Restaurant restaurant;
    private PaymentTransactionInformation paymentTransactionInformation;
    private CardInformation cardInformation;
    private MultiMerchant multiMerchant;
    private PaymentEmvTag paymentEmvTag;
    private FleetCardResponse fleetCard;
    private VasResponse vasInformation;
    private TorResponse torInformation;
    /**
     * This is the only plain string field, and the no-arg constructor sets it to "" rather than
     * leaving it null.
     */
    private String payloadData;
    private HostCredentialResponse hostCredentialInformation;

    /**
     * Every field except transactionType gets a default: sixteen fresh empty objects plus an empty
     * payloadData. All accessors but transactionType() therefore return non-null values on this
     * path.
     */
    public DoCreditResponse() {
        super();
        this.hostInformation = new HostResponse();
        this.amountInformation = new AmountResponse();
        this.accountInformation = new AccountResponse();
        this.traceInformation = new TraceResponse();
        this.avsInformation = new AvsResponse();
        this.commercialInformation = new CommercialResponse();
        this.motoECommerceInformation = new MotoECommerceResponse();
        this.restaurant = new Restaurant();
        this.paymentTransactionInformation = new PaymentTransactionInformation();
        this.cardInformation = new CardInformation();
        this.multiMerchant = new MultiMerchant();
        this.paymentEmvTag = new PaymentEmvTag();
        this.fleetCard = new FleetCardResponse();
        this.vasInformation = new VasResponse();
        this.torInformation = new TorResponse();
        this.payloadData = "";
        this.hostCredentialInformation = new HostCredentialResponse();
    }

    /**
     * Arguments are stored as given, with no null checks or copies. Any null argument makes the
     * matching accessor return null, and the caller's later edits to a passed object show through.
     */
    public DoCreditResponse(
            HostResponse hostInformation, TransactionType transactionType, AmountResponse amountInformation,
            AccountResponse accountInformation, TraceResponse traceInformation, AvsResponse avsInformation,
            CommercialResponse commercialInformation, MotoECommerceResponse motoECommerceInformation, Restaurant restaurant,
            PaymentTransactionInformation paymentTransactionInformation, CardInformation cardInformation, MultiMerchant multiMerchant,
            PaymentEmvTag paymentEmvTag, FleetCardResponse fleetCard, VasResponse vasInformation, TorResponse torInformation,
            String payloadData, HostCredentialResponse hostCredentialInformation) {
        // The object created here is replaced by the final assignment in this constructor.
        // hostCredentialInformation() therefore returns exactly the argument, null included.
        this.hostCredentialInformation = new HostCredentialResponse();
        this.hostInformation = hostInformation;
        this.transactionType = transactionType;
        this.amountInformation = amountInformation;
        this.accountInformation = accountInformation;
        this.traceInformation = traceInformation;
        this.avsInformation = avsInformation;
        this.commercialInformation = commercialInformation;
        this.motoECommerceInformation = motoECommerceInformation;
        this.restaurant = restaurant;
        this.paymentTransactionInformation = paymentTransactionInformation;
        this.cardInformation = cardInformation;
        this.multiMerchant = multiMerchant;
        this.paymentEmvTag = paymentEmvTag;
        this.fleetCard = fleetCard;
        this.vasInformation = vasInformation;
        this.torInformation = torInformation;
        this.payloadData = payloadData;
        this.hostCredentialInformation = hostCredentialInformation;
    }

    public HostResponse hostInformation() {
        return this.hostInformation;
    }

    /**
     * This can be null after the no-arg constructor, unlike every other accessor in this class.
     */
    public TransactionType transactionType() {
        return this.transactionType;
    }

    public AmountResponse amountInformation() {
        return this.amountInformation;
    }

    public AccountResponse accountInformation() {
        return this.accountInformation;
    }

    public TraceResponse traceInformation() {
        return this.traceInformation;
    }

    public AvsResponse avsInformation() {
        return this.avsInformation;
    }

    public CommercialResponse commercialInformation() {
        return this.commercialInformation;
    }

    public MotoECommerceResponse motoECommerceInformation() {
        return this.motoECommerceInformation;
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
     * Returns "" after the no-arg constructor; after the all-args constructor it returns the
     * payloadData argument unchanged, which may be null.
     */
    public String payloadData() {
        return this.payloadData;
    }

    public HostCredentialResponse hostCredentialInformation() {
        return this.hostCredentialInformation;
    }

}
