package com.pax.poslinksemiintegration.transaction;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.constant.ContinuousScreen;
import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.util.AmountRequest;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinksemiintegration.transaction.packer.DoEbtPacker;
import com.pax.poslinksemiintegration.util.AccountRequest;
import com.pax.poslinksemiintegration.util.CashierRequest;
import com.pax.poslinksemiintegration.util.FleetCardRequest;
import com.pax.poslinksemiintegration.util.HostCredential;
import com.pax.poslinksemiintegration.util.HostGateway;
import com.pax.poslinksemiintegration.util.Original;
import com.pax.poslinksemiintegration.util.Restaurant;
import com.pax.poslinksemiintegration.util.TraceRequest;
import com.pax.poslinksemiintegration.util.TransactionBehavior;

/**
 * Performs DoEbt transaction with a specific transaction code.
 * [Request Model]
 */
@PackerClassName(packerClass = DoEbtPacker.class, responseClass = DoEbtResponse.class)
public final class DoEbtRequest extends Request {
    /**
     * Transaction Code, Refer to {@link TransactionType} for detail.
     */
    private TransactionType transactionType;
    /**
     * Amount Information, Refer to {@link AmountRequest} for detail.
     */
    private AmountRequest amountInformation = new AmountRequest();
    /**
     * Account Information, Refer to {@link AccountRequest} for detail.
     */
    private AccountRequest accountInformation = new AccountRequest();
    /**
     * Trace Information, Refer to {@link TraceRequest} for detail.
     */
    private TraceRequest traceInformation = new TraceRequest();
    /**
     * Cashier Information, Refer to {@link CashierRequest} for detail.
     */
    private CashierRequest cashierInformation = new CashierRequest();
    /**
     * Restaurant Information, Refer to {@link Restaurant} for detail.
     */
    private Restaurant restaurant = new Restaurant();
    /**
     * Transaction Behavior, Refer to {@link TransactionBehavior} for detail.
     */
    private TransactionBehavior transactionBehavior = new TransactionBehavior();
    /**
     * Host Gateway Information, Refer to {@link HostGateway} for detail.
     */
    private HostGateway hostGateway = new HostGateway();
    /**
     * Original Transaction Information, Refer to {@link Original} for detail.
     */
    private Original original = new Original();
    /**
     * Fleet Card Information, Refer to {@link FleetCardRequest} for detail.
     */
    private FleetCardRequest fleetCard = new FleetCardRequest();
    /**
     * Multiple Merchant Information, Refer to {@link MultiMerchant} for detail.
     */
    private MultiMerchant multiMerchant = new MultiMerchant();
    /**
     * POS echo data.
     */
    private String posEchoData = "";
    /**
     * Continuous Screen setting, Refer to {@link ContinuousScreen} for details.
     */
    private ContinuousScreen continuousScreen;
    /**
     * Host Credential Information, Refer to {@link HostCredential} for details.
     */
    private HostCredential hostCredential = new HostCredential();

    /**
     * The defaults match DoDebitRequest except that there is no Lodging field. transactionType and
     * continuousScreen start null, posEchoData starts empty, and the other fields start as their
     * own empty objects.
     */
    public DoEbtRequest() {
    }

    /**
     * Sets {@link TransactionType}
     *
     * @param transactionType {@link TransactionType}
     */
    public void setTransactionType(TransactionType transactionType) {
        // No check is made. A null type is stored, and nothing in this class or its builder
        // demands a type before use.
        this.transactionType = transactionType;
    }

    /**
     * Gets {@link TransactionType}
     *
     * @return {@link TransactionType}
     */
    public TransactionType getTransactionType() {
        return this.transactionType;
    }

    /**
     * Sets {@link AmountRequest}
     *
     * @param amountInformation {@link AmountRequest}
     */
    public void setAmountInformation(AmountRequest amountInformation) {
        // The given object is kept, not copied, so later edits to it are seen by this request. A
        // null argument overwrites the empty default, and the getter then returns null. The other
        // object setters behave the same way.
        this.amountInformation = amountInformation;
    }

    /**
     * Gets {@link AmountRequest}
     *
     * @return {@link AmountRequest}
     */
    public AmountRequest getAmountInformation() {
        // This returns the live instance, so callers may fill it in place rather than replacing
        // it.
        return this.amountInformation;
    }

    /**
     * Sets {@link AccountRequest}
     *
     * @param accountInformation {@link AccountRequest}
     */
    public void setAccountInformation(AccountRequest accountInformation) {
        this.accountInformation = accountInformation;
    }

    /**
     * Gets {@link AccountRequest}
     *
     * @return {@link AccountRequest}
     */
    public AccountRequest getAccountInformation() {
        return this.accountInformation;
    }

    /**
     * Sets {@link TraceRequest}
     *
     * @param traceInformation {@link TraceRequest}
     */
    public void setTraceInformation(TraceRequest traceInformation) {
        this.traceInformation = traceInformation;
    }

    /**
     * Gets {@link TraceRequest}
     *
     * @return {@link TraceRequest}
     */
    public TraceRequest getTraceInformation() {
        return this.traceInformation;
    }

    /**
     * Sets {@link CashierRequest}
     *
     * @param cashierInformation {@link CashierRequest}
     */
    public void setCashierInformation(CashierRequest cashierInformation) {
        this.cashierInformation = cashierInformation;
    }

    /**
     * Gets {@link CashierRequest}
     *
     * @return {@link CashierRequest}
     */
    public CashierRequest getCashierInformation() {
        return this.cashierInformation;
    }

    /**
     * Sets {@link Restaurant}
     *
     * @param restaurant {@link Restaurant}
     */
    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    /**
     * Gets {@link Restaurant}
     *
     * @return {@link Restaurant}
     */
    public Restaurant getRestaurant() {
        return this.restaurant;
    }

    /**
     * Sets {@link TransactionBehavior}
     *
     * @param transactionBehavior {@link TransactionBehavior}
     */
    public void setTransactionBehavior(TransactionBehavior transactionBehavior) {
        this.transactionBehavior = transactionBehavior;
    }

    /**
     * Gets {@link TransactionBehavior}
     *
     * @return {@link TransactionBehavior}
     */
    public TransactionBehavior getTransactionBehavior() {
        return this.transactionBehavior;
    }

    /**
     * Sets {@link HostGateway}
     *
     * @param hostGateway {@link HostGateway}
     */
    public void setHostGateway(HostGateway hostGateway) {
        this.hostGateway = hostGateway;
    }

    /**
     * Gets {@link HostGateway}
     *
     * @return {@link HostGateway}
     */
    public HostGateway getHostGateway() {
        return this.hostGateway;
    }

    /**
     * Sets {@link Original}
     *
     * @param original {@link Original}
     */
    public void setOriginal(Original original) {
        this.original = original;
    }

    /**
     * Gets {@link Original}
     *
     * @return {@link Original}
     */
    public Original getOriginal() {
        return this.original;
    }

    /**
     * Sets {@link FleetCardRequest}
     *
     * @param fleetCard {@link FleetCardRequest}
     */
    public void setFleetCard(FleetCardRequest fleetCard) {
        this.fleetCard = fleetCard;
    }

    /**
     * Gets {@link FleetCardRequest}
     *
     * @return {@link FleetCardRequest}
     */
    public FleetCardRequest getFleetCard() {
        return this.fleetCard;
    }

    /**
     * Sets {@link MultiMerchant}
     *
     * @param multiMerchant {@link MultiMerchant}
     */
    public void setMultiMerchant(MultiMerchant multiMerchant) {
        this.multiMerchant = multiMerchant;
    }

    /**
     * Gets {@link MultiMerchant}
     *
     * @return {@link MultiMerchant}
     */
    public MultiMerchant getMultiMerchant() {
        return this.multiMerchant;
    }

    /**
     * Sets PosEchoData
     *
     * @param posEchoData PosEchoData
     */
    public void setPosEchoData(String posEchoData) {
        // Null replaces the empty-string default, so getPosEchoData may return null afterwards.
        this.posEchoData = posEchoData;
    }

    /**
     * Gets PosEchoData
     *
     * @return PosEchoData
     */
    public String getPosEchoData() {
        return this.posEchoData;
    }

    /**
     * Sets {@link ContinuousScreen}
     *
     * @param continuousScreen {@link ContinuousScreen}
     */
    public void setContinuousScreen(ContinuousScreen continuousScreen) {
        // No default is given, so getContinuousScreen returns null until this is called.
        this.continuousScreen = continuousScreen;
    }

    /**
     * Gets {@link ContinuousScreen}
     *
     * @return {@link ContinuousScreen}
     */
    public ContinuousScreen getContinuousScreen() {
        return this.continuousScreen;
    }

    /**
     * Sets {@link HostCredential}
     *
     * @param hostCredential {@link HostCredential}
     */
    public void setHostCredential(HostCredential hostCredential) {
        this.hostCredential = hostCredential;
    }

    /**
     * Gets {@link HostCredential}
     *
     * @return {@link HostCredential}
     */
    public HostCredential getHostCredential() {
        return this.hostCredential;
    }

    /**
     * Creates a new Builder for DoEbtRequest
     */
    public static Builder builder() {
        // Each builder starts with its own fresh default objects, so separate builders never share
        // nested instances.
        return new Builder();
    }

    /**
     * Builder Class
     */
    public static final class Builder {
        /**
         * These defaults mirror DoEbtRequest: a null type and continuous screen, an empty
         * posEchoData, and empty objects elsewhere. An untouched builder therefore builds the same
         * values as a plain new request.
         */
        private TransactionType transactionType;
        private AmountRequest amountInformation = new AmountRequest();
        private AccountRequest accountInformation = new AccountRequest();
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
         * Sets Transaction Code.
         *
         * @param transactionType {@link TransactionType}
         * @return builder
         * @see TransactionType
         */
        public Builder transactionType(TransactionType transactionType) {
            // This is not validated. A builder with no transaction type still builds, giving a
            // request whose type is null.
            this.transactionType = transactionType;
            return this;
        }


        /**
         * Sets {@link AmountRequest}
         *
         * @param amountInformation {@link AmountRequest}
         * @return builder
         */
        public Builder amountInformation(AmountRequest amountInformation) {
            // The reference is held until build() and shared with the built request, so changes
            // made to the object after this call still reach it.
            this.amountInformation = amountInformation;
            return this;
        }

        /**
         * Sets {@link AccountRequest}
         *
         * @param accountInformation {@link AccountRequest}
         * @return builder
         */
        public Builder accountInformation(AccountRequest accountInformation) {
            this.accountInformation = accountInformation;
            return this;
        }

        /**
         * Sets {@link TraceRequest}
         *
         * @param traceInformation {@link TraceRequest}
         * @return builder
         */
        public Builder traceInformation(TraceRequest traceInformation) {
            this.traceInformation = traceInformation;
            return this;
        }

        /**
         * Sets {@link CashierRequest}
         *
         * @param cashierInformation {@link CashierRequest}
         * @return builder
         */
        public Builder cashierInformation(CashierRequest cashierInformation) {
            this.cashierInformation = cashierInformation;
            return this;
        }

        /**
         * Sets {@link Restaurant}
         *
         * @param restaurant {@link Restaurant}
         * @return builder
         */
        public Builder restaurant(Restaurant restaurant) {
            this.restaurant = restaurant;
            return this;
        }

        /**
         * Sets {@link TransactionBehavior}
         *
         * @param transactionBehavior {@link TransactionBehavior}
         * @return builder
         */
        public Builder transactionBehavior(TransactionBehavior transactionBehavior) {
            this.transactionBehavior = transactionBehavior;
            return this;
        }

        /**
         * Sets {@link HostGateway}
         *
         * @param hostGateway {@link HostGateway}
         * @return builder
         */
        public Builder hostGateway(HostGateway hostGateway) {
            this.hostGateway = hostGateway;
            return this;
        }

        /**
         * Sets {@link Original}
         *
         * @param original {@link Original}
         * @return builder
         */
        public Builder original(Original original) {
            this.original = original;
            return this;
        }

        /**
         * Sets {@link FleetCardRequest}
         *
         * @param fleetCard {@link FleetCardRequest}
         * @return builder
         */
        public Builder fleetCard(FleetCardRequest fleetCard) {
            this.fleetCard = fleetCard;
            return this;
        }

        /**
         * Sets {@link MultiMerchant}
         *
         * @param multiMerchant {@link MultiMerchant}
         * @return builder
         */
        public Builder multiMerchant(MultiMerchant multiMerchant) {
            this.multiMerchant = multiMerchant;
            return this;
        }

        /**
         * Sets PosEchoData
         *
         * @param posEchoData PosEchoData
         * @return builder
         */
        public Builder posEchoData(String posEchoData) {
            this.posEchoData = posEchoData;
            return this;
        }

        /**
         * Sets {@link ContinuousScreen}
         *
         * @param continuousScreen {@link ContinuousScreen}
         * @return builder
         */
        public Builder continuousScreen(ContinuousScreen continuousScreen) {
            this.continuousScreen = continuousScreen;
            return this;
        }

        /**
         * Sets {@link HostCredential}
         *
         * @param hostCredential {@link HostCredential}
         * @return builder
         */
        public Builder hostCredential(HostCredential hostCredential) {
            this.hostCredential = hostCredential;
            return this;
        }

        /**
         * Builds DoEbtRequest Class
         */
        public DoEbtRequest build() {
            // A new request is made per call, but the nested objects are passed by reference, not
            // copied. Requests built twice from one builder share the same nested instances, so a
            // change made through one request's getter shows up in the other.
            DoEbtRequest doEbtRequest = new DoEbtRequest();
            // The setters only assign, so the call order here is free. Any field added to the
            // builder must be passed here too, or build() drops it and the request keeps its own
            // default.
            doEbtRequest.setTransactionType(transactionType);
            doEbtRequest.setAmountInformation(amountInformation);
            doEbtRequest.setAccountInformation(accountInformation);
            doEbtRequest.setTraceInformation(traceInformation);
            doEbtRequest.setCashierInformation(cashierInformation);
            doEbtRequest.setRestaurant(restaurant);
            doEbtRequest.setTransactionBehavior(transactionBehavior);
            doEbtRequest.setHostGateway(hostGateway);
            doEbtRequest.setOriginal(original);
            doEbtRequest.setFleetCard(fleetCard);
            doEbtRequest.setMultiMerchant(multiMerchant);
            doEbtRequest.setPosEchoData(posEchoData);
            doEbtRequest.setContinuousScreen(continuousScreen);
            doEbtRequest.setHostCredential(hostCredential);
            return doEbtRequest;
        }
    }
}
