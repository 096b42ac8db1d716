/*
 * Holds the inputs of a check transaction request. It has the same parts as the cash request in
 * this document, plus a CheckRequest carrying check information, each kept in a mutable field with
 * a getter and setter. The nested Builder gathers the fourteen values, and build() copies them
 * into a new request through the setters. @PackerClassName ties the request to DoCheckPacker for
 * encoding and to DoCheckResponse as its reply type. All fields except transactionType and
 * continuousScreen start as new empty objects or an empty string.
 */
package com.pax.poslinksemiintegration.transaction;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.constant.ContinuousScreen;
import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.util.AmountRequest;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinksemiintegration.transaction.packer.DoCheckPacker;
import com.pax.poslinksemiintegration.util.CashierRequest;
import com.pax.poslinksemiintegration.util.CheckRequest;
import com.pax.poslinksemiintegration.util.FleetCardRequest;
import com.pax.poslinksemiintegration.util.HostCredential;
import com.pax.poslinksemiintegration.util.HostGateway;
import com.pax.poslinksemiintegration.util.Original;
import com.pax.poslinksemiintegration.util.Restaurant;
import com.pax.poslinksemiintegration.util.TraceRequest;
import com.pax.poslinksemiintegration.util.TransactionBehavior;

/**
 * Request for a DoCheck transaction, packed by {@link DoCheckPacker} and answered with a {@link DoCheckResponse}.
 */
@PackerClassName(packerClass = DoCheckPacker.class, responseClass = DoCheckResponse.class)
public final class DoCheckRequest extends Request {

    /**
     * The type of transaction to be executed.
     */
    private TransactionType transactionType;

    /**
     * Amount information.
     */
    private AmountRequest amountInformation = new AmountRequest();

    /**
     * Check information.
     */
    private CheckRequest checkInformation = new CheckRequest();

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
        // No initializer exists for transactionType, so a request made without this call carries
        // null.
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
        // Stores the given reference. A null here replaces the empty default, and later edits to
        // the passed AmountRequest are seen through this request.
        this.amountInformation = amountInformation;
    }

    /**
     * Get amountInformation
     *
     * @return amountInformation
     */
    public AmountRequest getAmountInformation() {
        // Hands back the live AmountRequest rather than a copy, so fields can be set on the
        // returned object directly.
        return amountInformation;
    }

    /**
     * Set checkInformation
     *
     * @param checkInformation checkInformation
     */
    public void setCheckInformation(CheckRequest checkInformation) {
        // Stores the reference itself. A null argument replaces the default CheckRequest with
        // null, and edits made later to the passed object appear in this request.
        this.checkInformation = checkInformation;
    }

    /**
     * Get checkInformation
     *
     * @return checkInformation
     */
    public CheckRequest getCheckInformation() {
        // Returns the live CheckRequest, so callers may fill check fields on the returned object
        // instead of replacing it.
        return checkInformation;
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
        // continuousScreen has no default value, so it reads as null until this is called.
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
        // Replaces the default HostCredential with the given reference, including null.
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
     * Every call creates a separate Builder with its own default sub-objects.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mirrors the request's fourteen fields and their defaults. It is not reset by build(), so
     * later calls to it can change values before another build().
     */
    public final static class Builder {
        /**
         * Stays null unless transactionType(...) is called, and build() copies that null into the
         * request.
         */
        private TransactionType transactionType;

        private AmountRequest amountInformation = new AmountRequest();

        /**
         * One CheckRequest exists per Builder and is handed by reference to every request build()
         * makes. Two requests built from one Builder therefore share their check data.
         */
        private CheckRequest checkInformation = new CheckRequest();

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
         * Stores the value and returns this, so calls can be chained; a repeated call keeps only
         * the last value.
         */
        public final Builder transactionType(final TransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public final Builder amountInformation(final AmountRequest amountInformation) {
            this.amountInformation = amountInformation;
            return this;
        }

        /**
         * Replaces the Builder's default CheckRequest; the last call before build() wins.
         */
        public final Builder checkInformation(final CheckRequest checkInformation) {
            this.checkInformation = checkInformation;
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
         * A null given here overwrites the empty-string default and reaches the request unchanged.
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
         * Copies the fourteen Builder fields into a new DoCheckRequest through its setters. The
         * setters do not depend on each other, so their order is free. Any field left out here
         * keeps the request's own initializer value instead of the Builder's.
         */
        public DoCheckRequest build() {
            // The constructor runs the field initializers, and the setter calls below then
            // overwrite each of those defaults.
            final DoCheckRequest doCheckRequest = new DoCheckRequest();
            doCheckRequest.setTransactionType(this.transactionType);
            doCheckRequest.setAmountInformation(this.amountInformation);
            // Without this line, the request would keep its own fresh CheckRequest and ignore what
            // was set on the Builder.
            doCheckRequest.setCheckInformation(this.checkInformation);
            doCheckRequest.setTraceInformation(this.traceInformation);
            doCheckRequest.setCashierInformation(this.cashierInformation);
            doCheckRequest.setRestaurant(this.restaurant);
            doCheckRequest.setTransactionBehavior(this.transactionBehavior);
            doCheckRequest.setHostGateway(this.hostGateway);
            doCheckRequest.setOriginal(this.original);
            doCheckRequest.setFleetCard(this.fleetCard);
            doCheckRequest.setMultiMerchant(this.multiMerchant);
            doCheckRequest.setPosEchoData(this.posEchoData);
            // Passes null when continuousScreen(...) was never called on the Builder.
            doCheckRequest.setContinuousScreen(this.continuousScreen);
            doCheckRequest.setHostCredential(this.hostCredential);
            return doCheckRequest;
        }
    }
}
