/*
 * Gathers the inputs for a credit transaction, either through setters on a default-constructed
 * instance or through the nested Builder. Builder.build() creates a new request and pushes each of
 * its own values into it through the matching setter. Both paths start from the same defaults:
 * empty sub-objects, an empty posEchoData, and null transactionType and continuousScreen. No value
 * is validated or copied, since setters and builder methods store the reference they receive, so
 * objects handed in stay shared with the caller.
 */
package com.pax.poslinksemiintegration.transaction;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.constant.ContinuousScreen;
import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.util.AmountRequest;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinksemiintegration.transaction.packer.DoCreditPacker;
import com.pax.poslinksemiintegration.util.AccountRequest;
import com.pax.poslinksemiintegration.util.AutoRental;
import com.pax.poslinksemiintegration.util.AvsRequest;
import com.pax.poslinksemiintegration.util.CashierRequest;
import com.pax.poslinksemiintegration.util.CommercialRequest;
import com.pax.poslinksemiintegration.util.FleetCardRequest;
import com.pax.poslinksemiintegration.util.HostCredential;
import com.pax.poslinksemiintegration.util.HostGateway;
import com.pax.poslinksemiintegration.util.Lodging;
import com.pax.poslinksemiintegration.util.MotoECommerceRequest;
import com.pax.poslinksemiintegration.util.Original;
import com.pax.poslinksemiintegration.util.Restaurant;
import com.pax.poslinksemiintegration.util.TraceRequest;
import com.pax.poslinksemiintegration.util.TransactionBehavior;

/**
 * The annotation names DoCreditPacker as the class that packs this request and DoCreditResponse as
 * the response type paired with it.
 */
@PackerClassName(packerClass = DoCreditPacker.class, responseClass = DoCreditResponse.class)
public final class DoCreditRequest extends Request {
    /**
     * This has no default, so it stays null until setTransactionType or the builder supplies one.
     */
    private TransactionType transactionType;
    private AmountRequest amountInformation;
    private AccountRequest accountInformation;
    private TraceRequest traceInformation;
    private AvsRequest avsInformation;
    private CashierRequest cashierInformation;
    private CommercialRequest commercialInformation;
    private MotoECommerceRequest motoECommerceInformation;
    private Restaurant restaurant;
    private TransactionBehavior transactionBehavior;
    private HostGateway hostGateway;
    private Original original;
    private FleetCardRequest fleetCard;
    private MultiMerchant multiMerchant;
    /**
     * This is the only plain string field. It defaults to an empty string rather than null, so
     * code reading it gets "" when no echo data was set.
     */
    private String posEchoData;
    /**
     * Like transactionType, this gets no default and remains null unless set.
     */
    private ContinuousScreen continuousScreen;
    private Lodging lodging;
    private AutoRental autoRental;
    private HostCredential hostCredential;

    /**
     * Seventeen of the nineteen fields get defaults here: sixteen fresh empty objects plus "" for
     * posEchoData. Only transactionType and continuousScreen are left null. The assignments are
     * independent of each other, so their order does not matter.
     */
    public DoCreditRequest() {
        amountInformation = new AmountRequest();
        accountInformation = new AccountRequest();
        traceInformation = new TraceRequest();
        avsInformation = new AvsRequest();
        cashierInformation = new CashierRequest();
        commercialInformation = new CommercialRequest();
        motoECommerceInformation = new MotoECommerceRequest();
        restaurant = new Restaurant();
        transactionBehavior = new TransactionBehavior();
        hostGateway = new HostGateway();
        original = new Original();
        fleetCard = new FleetCardRequest();
        multiMerchant = new MultiMerchant();
        posEchoData = "";
        lodging = new Lodging();
        autoRental = new AutoRental();
        hostCredential = new HostCredential();
    }

    /**
     * Stores the value with no check, so passing null clears any type set earlier.
     */
    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public TransactionType getTransactionType() {
        return this.transactionType;
    }

    /**
     * Replaces the default AmountRequest with the caller's own reference. Later edits the caller
     * makes to that object show up in this request, and passing null leaves getAmountInformation()
     * returning null.
     */
    public void setAmountInformation(AmountRequest amountInformation) {
        this.amountInformation = amountInformation;
    }

    public AmountRequest getAmountInformation() {
        return this.amountInformation;
    }

    /**
     * Same reference semantics as the other setters: the default AccountRequest is dropped, and
     * the request keeps whatever reference is passed, null included.
     */
    public void setAccountInformation(AccountRequest accountInformation) {
        this.accountInformation = accountInformation;
    }

    public AccountRequest getAccountInformation() {
        return this.accountInformation;
    }

    public void setTraceInformation(TraceRequest traceInformation) {
        this.traceInformation = traceInformation;
    }

    public TraceRequest getTraceInformation() {
        return this.traceInformation;
    }

    public void setAvsInformation(AvsRequest avsInformation) {
        this.avsInformation = avsInformation;
    }

    public AvsRequest getAvsInformation() {
        return this.avsInformation;
    }

    public void setCashierInformation(CashierRequest cashierInformation) {
        this.cashierInformation = cashierInformation;
    }

    public CashierRequest getCashierInformation() {
        return this.cashierInformation;
    }

    public void setCommercialInformation(CommercialRequest commercialInformation) {
        this.commercialInformation = commercialInformation;
    }

    public CommercialRequest getCommercialInformation() {
        return this.commercialInformation;
    }

    public void setMotoECommerceInformation(MotoECommerceRequest motoECommerceInformation) {
        this.motoECommerceInformation = motoECommerceInformation;
    }

    public MotoECommerceRequest getMotoECommerceInformation() {
        return this.motoECommerceInformation;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public Restaurant getRestaurant() {
        return this.restaurant;
    }

    public void setTransactionBehavior(TransactionBehavior transactionBehavior) {
        this.transactionBehavior = transactionBehavior;
    }

    public TransactionBehavior getTransactionBehavior() {
        return this.transactionBehavior;
    }

    public void setHostGateway(HostGateway hostGateway) {
        this.hostGateway = hostGateway;
    }

    public HostGateway getHostGateway() {
        return this.hostGateway;
    }

    /**
     * Stores the given Original as is. Passing null replaces the empty default created by the
     * constructor.
     */
    public void setOriginal(Original original) {
        this.original = original;
    }

    public Original getOriginal() {
        return this.original;
    }

    public void setFleetCard(FleetCardRequest fleetCard) {
        this.fleetCard = fleetCard;
    }

    public FleetCardRequest getFleetCard() {
        return this.fleetCard;
    }

    public void setMultiMerchant(MultiMerchant multiMerchant) {
        this.multiMerchant = multiMerchant;
    }

    public MultiMerchant getMultiMerchant() {
        return this.multiMerchant;
    }

    /**
     * Passing null here overrides the "" default, after which getPosEchoData() returns null rather
     * than an empty string.
     */
    public void setPosEchoData(String posEchoData) {
        this.posEchoData = posEchoData;
    }

    public String getPosEchoData() {
        return this.posEchoData;
    }

    /**
     * This is the only way, apart from the builder, to give continuousScreen a value, because no
     * constructor sets it.
     */
    public void setContinuousScreen(ContinuousScreen continuousScreen) {
        this.continuousScreen = continuousScreen;
    }

    public ContinuousScreen getContinuousScreen() {
        return this.continuousScreen;
    }

    public void setLodging(Lodging lodging) {
        this.lodging = lodging;
    }

    public Lodging getLodging() {
        return this.lodging;
    }

    public void setAutoRental(AutoRental autoRental) {
        this.autoRental = autoRental;
    }

    public AutoRental getAutoRental() {
        return this.autoRental;
    }

    /**
     * Replaces the constructor's empty HostCredential with the given reference, without copying
     * it.
     */
    public void setHostCredential(HostCredential hostCredential) {
        this.hostCredential = hostCredential;
    }

    public HostCredential getHostCredential() {
        return this.hostCredential;
    }

    /**
     * Each call returns an independent Builder with its own freshly allocated defaults, equivalent
     * to calling new Builder().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mirrors the request's nineteen fields. A request built without calling any builder method
     * ends up in the same state as one made with new DoCreditRequest().
     */
    public static final class Builder {
        private ContinuousScreen continuousScreen;
        private TransactionType transactionType;
        private AmountRequest amountInformation;
        private AccountRequest accountInformation;
        private TraceRequest traceInformation;
        private AvsRequest avsInformation;
        private CashierRequest cashierInformation;
        private CommercialRequest commercialInformation;
        private MotoECommerceRequest motoECommerceInformation;
        private Restaurant restaurant;
        private TransactionBehavior transactionBehavior;
        private HostGateway hostGateway;
        private Original original;
        private FleetCardRequest fleetCard;
        private MultiMerchant multiMerchant;
        private String posEchoData;
        private Lodging lodging;
        private AutoRental autoRental;
        private HostCredential hostCredential;

        /**
         * Repeats the request constructor's defaults, seventeen assignments with transactionType
         * and continuousScreen left null, so unset builder values do not turn into nulls in the
         * built request.
         */
        public Builder() {
            amountInformation = new AmountRequest();
            accountInformation = new AccountRequest();
            traceInformation = new TraceRequest();
            avsInformation = new AvsRequest();
            cashierInformation = new CashierRequest();
            commercialInformation = new CommercialRequest();
            motoECommerceInformation = new MotoECommerceRequest();
            restaurant = new Restaurant();
            transactionBehavior = new TransactionBehavior();
            hostGateway = new HostGateway();
            original = new Original();
            fleetCard = new FleetCardRequest();
            multiMerchant = new MultiMerchant();
            posEchoData = "";
            lodging = new Lodging();
            autoRental = new AutoRental();
            hostCredential = new HostCredential();
        }

        /**
         * Each builder method stores its argument and returns this so calls can be chained.
         * Calling the same method twice keeps only the last value.
         */
        public Builder transactionType(TransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public Builder amountInformation(AmountRequest amountInformation) {
            this.amountInformation = amountInformation;
            return this;
        }

        public Builder accountInformation(AccountRequest accountInformation) {
            this.accountInformation = accountInformation;
            return this;
        }

        public Builder traceInformation(TraceRequest traceInformation) {
            this.traceInformation = traceInformation;
            return this;
        }

        public Builder avsInformation(AvsRequest avsInformation) {
            this.avsInformation = avsInformation;
            return this;
        }

        public Builder cashierInformation(CashierRequest cashierInformation) {
            this.cashierInformation = cashierInformation;
            return this;
        }

        public Builder commercialInformation(CommercialRequest commercialInformation) {
            this.commercialInformation = commercialInformation;
            return this;
        }

        public Builder motoECommerceInformation(MotoECommerceRequest motoECommerceInformation) {
            this.motoECommerceInformation = motoECommerceInformation;
            return this;
        }

        public Builder restaurant(Restaurant restaurant) {
            this.restaurant = restaurant;
            return this;
        }

        public Builder transactionBehavior(TransactionBehavior transactionBehavior) {
            this.transactionBehavior = transactionBehavior;
            return this;
        }

        public Builder hostGateway(HostGateway hostGateway) {
            this.hostGateway = hostGateway;
            return this;
        }

        public Builder original(Original original) {
            this.original = original;
            return this;
        }

        public Builder fleetCard(FleetCardRequest fleetCard) {
            this.fleetCard = fleetCard;
            return this;
        }

        public Builder multiMerchant(MultiMerchant multiMerchant) {
            this.multiMerchant = multiMerchant;
            return this;
        }

        /**
         * Passing null here survives into the built request, because build() forwards the value
         * through setPosEchoData unchanged.
         */
        public Builder posEchoData(String posEchoData) {
            this.posEchoData = posEchoData;
            return this;
        }

        /**
         * Stays null in the built request unless this is called, because the Builder constructor
         * gives it no default.
         */
        public Builder continuousScreen(ContinuousScreen continuousScreen) {
            this.continuousScreen = continuousScreen;
            return this;
        }

        public Builder lodging(Lodging lodging) {
            this.lodging = lodging;
            return this;
        }

        public Builder autoRental(AutoRental autoRental) {
            this.autoRental = autoRental;
            return this;
        }

        public Builder hostCredential(HostCredential hostCredential) {
            this.hostCredential = hostCredential;
            return this;
        }

        /**
         * The new request's constructor first allocates its own defaults, then every setter below
         * overwrites them with the builder's values. Those freshly allocated sub-objects are
         * discarded, and the request ends up holding the builder's instances. Calling build()
         * twice on one Builder gives two requests that share the same sub-objects, so an edit
         * through one shows up in the other.
         */
        public DoCreditRequest build() {
            DoCreditRequest request = new DoCreditRequest();

            request.setTransactionType(this.transactionType);
            request.setAmountInformation(this.amountInformation);
            request.setAccountInformation(this.accountInformation);
            request.setTraceInformation(this.traceInformation);
            request.setAvsInformation(this.avsInformation);
            request.setCashierInformation(this.cashierInformation);
            request.setCommercialInformation(this.commercialInformation);
            request.setMotoECommerceInformation(this.motoECommerceInformation);
            request.setRestaurant(this.restaurant);
            request.setTransactionBehavior(this.transactionBehavior);
            request.setHostGateway(this.hostGateway);
            request.setOriginal(this.original);
            request.setFleetCard(this.fleetCard);
            request.setMultiMerchant(this.multiMerchant);
            request.setPosEchoData(this.posEchoData);
            // transactionType and continuousScreen are forwarded even when null, so a request
            // built without them has null for both.
            request.setContinuousScreen(this.continuousScreen);
            request.setLodging(this.lodging);
            request.setAutoRental(this.autoRental);
            request.setHostCredential(this.hostCredential);

            // The builder keeps its state after build(), so further builder calls followed by
            // another build() start from the values already set.
            return request;
        }
    }
}
