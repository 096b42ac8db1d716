/*
 * Holds the inputs of a cash transaction request as mutable fields with getters and setters, plus
 * a nested Builder that collects the same values and copies them into a new request in build().
 * The @PackerClassName annotation pairs the request with DoCashPacker for encoding and with
 * DoCashResponse as its reply type. Every field except transactionType and continuousScreen starts
 * as a fresh empty object or an empty string, so a caller only needs to set the parts it uses.
 * Neither the setters nor build() check their arguments.
 */
package com.pax.poslinksemiintegration.transaction;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.constant.ContinuousScreen;
import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.util.AmountRequest;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinksemiintegration.transaction.packer.DoCashPacker;
import com.pax.poslinksemiintegration.util.CashierRequest;
import com.pax.poslinksemiintegration.util.FleetCardRequest;
import com.pax.poslinksemiintegration.util.HostCredential;
import com.pax.poslinksemiintegration.util.HostGateway;
import com.pax.poslinksemiintegration.util.Original;
import com.pax.poslinksemiintegration.util.Restaurant;
import com.pax.poslinksemiintegration.util.TraceRequest;
import com.pax.poslinksemiintegration.util.TransactionBehavior;

/**
 * Request for a DoCash transaction, packed by {@link DoCashPacker} and answered with a {@link DoCashResponse}.
 */
@PackerClassName(packerClass = DoCashPacker.class, responseClass = DoCashResponse.class)
public final class DoCashRequest extends Request {

    /**
     * The type of transaction to be executed.
     */
    private TransactionType transactionType;

    /**
     * Amount information.
     */
    private AmountRequest amountInformation = new AmountRequest();

    /**
     * Trace information.
     */
    private TraceRequest traceInformation = new TraceRequest();

    /**
     * Cashier information.
     */
    private CashierRequest cashierInformation = new CashierRequest();

    /**
     * Restaurant information.
     */
    private Restaurant restaurant = new Restaurant();

    /**
     * Transaction behavior.
     */
    private TransactionBehavior transactionBehavior = new TransactionBehavior();

    /**
     * Host gateway information.
     */
    private HostGateway hostGateway = new HostGateway();

    /**
     * Original transaction information.
     */
    private Original original = new Original();

    /**
     * Fleet card.
     */
    private FleetCardRequest fleetCard = new FleetCardRequest();

    /**
     * Multi-Merchant.
     */
    private MultiMerchant multiMerchant = new MultiMerchant();

    /**
     * POS echo data.
     */
    private String posEchoData = "";

    /**
     * Continuous screen setting.
     */
    private ContinuousScreen continuousScreen;

    /**
     * Host credential.
     */
    private HostCredential hostCredential = new HostCredential();

    /**
     * Set transactionType
     *
     * @param transactionType transactionType
     */
    public void setTransactionType(TransactionType transactionType) {
        // transactionType has no initializer, so it stays null until this setter or the Builder
        // sets it.
        this.transactionType = transactionType;
    }

    /**
     * Get transactionType
     *
     * @return transactionType
     */
    public TransactionType getTransactionType() {
        return transactionType;
    }

    /**
     * Set amountInformation
     *
     * @param amountInformation amountInformation
     */
    public void setAmountInformation(AmountRequest amountInformation) {
        // The reference is stored as given, not copied. Passing null replaces the default empty
        // AmountRequest with null, and later changes to the passed object show through this
        // request.
        this.amountInformation = amountInformation;
    }

    /**
     * Get amountInformation
     *
     * @return amountInformation
     */
    public AmountRequest getAmountInformation() {
        // Returns the live object, so callers can fill amount fields in place instead of making a
        // new AmountRequest and calling the setter.
        return amountInformation;
    }

    /**
     * Set traceInformation
     *
     * @param traceInformation traceInformation
     */
    public void setTraceInformation(TraceRequest traceInformation) {
        this.traceInformation = traceInformation;
    }

    /**
     * Get traceInformation
     *
     * @return traceInformation
     */
    public TraceRequest getTraceInformation() {
        return traceInformation;
    }

    /**
     * Set cashierInformation
     *
     * @param cashierInformation cashierInformation
     */
    public void setCashierInformation(CashierRequest cashierInformation) {
        this.cashierInformation = cashierInformation;
    }

    /**
     * Get cashierInformation
     *
     * @return cashierInformation
     */
    public CashierRequest getCashierInformation() {
        return cashierInformation;
    }

    /**
     * Set restaurant
     *
     * @param restaurant restaurant
     */
    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    /**
     * Get restaurant
     *
     * @return restaurant
     */
    public Restaurant getRestaurant() {
        return restaurant;
    }

    /**
     * Set transactionBehavior
     *
     * @param transactionBehavior transactionBehavior
     */
    public void setTransactionBehavior(TransactionBehavior transactionBehavior) {
        this.transactionBehavior = transactionBehavior;
    }

    /**
     * Get transactionBehavior
     *
     * @return transactionBehavior
     */
    public TransactionBehavior getTransactionBehavior() {
        return transactionBehavior;
    }

    /**
     * Set hostGateway
     *
     * @param hostGateway hostGateway
     */
    public void setHostGateway(HostGateway hostGateway) {
        this.hostGateway = hostGateway;
    }

    /**
     * Get hostGateway
     *
     * @return hostGateway
     */
    public HostGateway getHostGateway() {
        return hostGateway;
    }

    /**
     * Set original
     *
     * @param original original
     */
    public void setOriginal(Original original) {
        this.original = original;
    }

    /**
     * Get original
     *
     * @return original
     */
    public Original getOriginal() {
        return original;
    }

    /**
     * Set fleetCard
     *
     * @param fleetCard fleetCard
     */
    public void setFleetCard(FleetCardRequest fleetCard) {
        this.fleetCard = fleetCard;
    }

    /**
     * Get fleetCard
     *
     * @return fleetCard
     */
    public FleetCardRequest getFleetCard() {
        return fleetCard;
    }

    /**
     * Set multiMerchant
     *
     * @param multiMerchant multiMerchant
     */
    public void setMultiMerchant(MultiMerchant multiMerchant) {
        this.multiMerchant = multiMerchant;
    }

    /**
     * Get multiMerchant
     */
    public MultiMerchant getMultiMerchant() {
        return multiMerchant;
    }

    /**
     * Set posEchoData
     *
     * @param posEchoData posEchoData
     */
    public void setPosEchoData(String posEchoData) {
        // Overwrites the empty-string default; a null argument is stored as null.
        this.posEchoData = posEchoData;
    }

    /**
     * Get posEchoData
     */
    public String getPosEchoData() {
        return posEchoData;
    }

    /**
     * Set continuousScreen
     *
     * @param continuousScreen continuousScreen
     */
    public void setContinuousScreen(ContinuousScreen continuousScreen) {
        // Like transactionType, continuousScreen has no default and is null until it is set.
        this.continuousScreen = continuousScreen;
    }

    /**
     * Get continuousScreen
     *
     * @return continuousScreen
     */
    public ContinuousScreen getContinuousScreen() {
        return continuousScreen;
    }

    /**
     * Set hostCredential
     *
     * @param hostCredential hostCredential
     */
    public void setHostCredential(HostCredential hostCredential) {
        this.hostCredential = hostCredential;
    }

    /**
     * Get hostCredential
     *
     * @return hostCredential
     */
    public HostCredential getHostCredential() {
        return hostCredential;
    }

    /**
     * Each call returns a new Builder with its own newly created default sub-objects, so separate
     * builders never share defaults.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Keeps one field per request field, with the same defaults. The Builder stays mutable after
     * build(), and build() may be called more than once.
     */
    public final static class Builder {
        /**
         * Left null unless transactionType(...) is called, in which case build() passes null on to
         * the request.
         */
        private TransactionType transactionType;

        /**
         * Created once per Builder. build() hands this same instance to every request it makes, so
         * two requests built from one Builder share one AmountRequest, and editing it through
         * either one changes both.
         */
        private AmountRequest amountInformation = new AmountRequest();

        private TraceRequest traceInformation = new TraceRequest();

        private CashierRequest cashierInformation = new CashierRequest();

        private Restaurant restaurant = new Restaurant();

        private TransactionBehavior transactionBehavior = new TransactionBehavior();

        private HostGateway hostGateway = new HostGateway();

        private Original original = new Original();

        private FleetCardRequest fleetCard = new FleetCardRequest();

        private MultiMerchant multiMerchant = new MultiMerchant();

        private String posEchoData = "";

        private ContinuousScreen continuousScreen;

        private HostCredential hostCredential = new HostCredential();

        /**
         * Each fluent method stores its value and returns this for chaining. A second call
         * overwrites the first: transactionType(a).transactionType(b) builds with b.
         */
        public final Builder transactionType(final TransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public final Builder amountInformation(final AmountRequest amountInformation) {
            this.amountInformation = amountInformation;
            return this;
        }

        public final Builder traceInformation(final TraceRequest traceInformation) {
            this.traceInformation = traceInformation;
            return this;
        }

        public final Builder cashierInformation(final CashierRequest cashierInformation) {
            this.cashierInformation = cashierInformation;
            return this;
        }

        public final Builder restaurant(final Restaurant restaurant) {
            this.restaurant = restaurant;
            return this;
        }

        public final Builder transactionBehavior(final TransactionBehavior transactionBehavior) {
            this.transactionBehavior = transactionBehavior;
            return this;
        }

        public final Builder hostGateway(final HostGateway hostGateway) {
            this.hostGateway = hostGateway;
            return this;
        }

        public final Builder original(final Original original) {
            this.original = original;
            return this;
        }

        public final Builder fleetCard(final FleetCardRequest fleetCard) {
            this.fleetCard = fleetCard;
            return this;
        }

        public final Builder multiMerchant(final MultiMerchant multiMerchant) {
            this.multiMerchant = multiMerchant;
            return this;
        }

        /**
         * A null passed here replaces the Builder's empty-string default and is carried into the
         * request by build().
         */
        public final Builder posEchoData(final String posEchoData) {
            this.posEchoData = posEchoData;
            return this;
        }

        public final Builder continuousScreen(final ContinuousScreen continuousScreen) {
            this.continuousScreen = continuousScreen;
            return this;
        }

        public final Builder hostCredential(final HostCredential hostCredential) {
            this.hostCredential = hostCredential;
            return this;
        }

        /**
         * Copies all thirteen Builder fields into a new request through the public setters. The
         * setters are independent, so their order does not matter. A field added to the request
         * needs its own line here, or built requests keep the request's own default for it.
         */
        public DoCashRequest build() {
            // The no-argument constructor runs the request's field initializers first, creating
            // default objects that the setters below then replace.
            final DoCashRequest doCashRequest = new DoCashRequest();
            doCashRequest.setTransactionType(this.transactionType);
            doCashRequest.setAmountInformation(this.amountInformation);
            doCashRequest.setTraceInformation(this.traceInformation);
            doCashRequest.setCashierInformation(this.cashierInformation);
            doCashRequest.setRestaurant(this.restaurant);
            doCashRequest.setTransactionBehavior(this.transactionBehavior);
            doCashRequest.setHostGateway(this.hostGateway);
            doCashRequest.setOriginal(this.original);
            doCashRequest.setFleetCard(this.fleetCard);
            doCashRequest.setMultiMerchant(this.multiMerchant);
            doCashRequest.setPosEchoData(this.posEchoData);
            // Copies null when continuousScreen(...) was never called, since the Builder field has
            // no default.
            doCashRequest.setContinuousScreen(this.continuousScreen);
            doCashRequest.setHostCredential(this.hostCredential);
            return doCashRequest;
        }
    }
}
