package com.pax.poslinksemiintegration.transaction;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.constant.ContinuousScreen;
import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.util.AmountRequest;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinksemiintegration.transaction.packer.DoDebitPacker;
import com.pax.poslinksemiintegration.util.AccountRequest;
import com.pax.poslinksemiintegration.util.CashierRequest;
import com.pax.poslinksemiintegration.util.FleetCardRequest;
import com.pax.poslinksemiintegration.util.HostCredential;
import com.pax.poslinksemiintegration.util.HostGateway;
import com.pax.poslinksemiintegration.util.Lodging;
import com.pax.poslinksemiintegration.util.Original;
import com.pax.poslinksemiintegration.util.Restaurant;
import com.pax.poslinksemiintegration.util.TraceRequest;
import com.pax.poslinksemiintegration.util.TransactionBehavior;

/**
 * Performs DoDebit transaction with a specific transaction code.
 * [Request Model]
 */
@PackerClassName(packerClass = DoDebitPacker.class, responseClass = DoDebitResponse.class)
public final class DoDebitRequest extends Request {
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
     * Lodging Information, Refer to {@link Lodging} for detail.
     */
    private Lodging lodging = new Lodging();
    /**
     * Host Credential Information, Refer to {@link HostCredential} for details.
     */
    private HostCredential hostCredential = new HostCredential();

    /**
     * This leaves transactionType and continuousScreen null. Every other field starts as its own
     * empty object, and posEchoData as an empty string, so those getters return non-null until a
     * setter replaces them.
     */
    public DoDebitRequest() {
    }

    /**
     * Sets {@link TransactionType}
     *
     * @param transactionType {@link TransactionType}
     */
    public void setTransactionType(TransactionType transactionType) {
        // No check is made. A null type is stored as given, and neither this class nor its builder
        // requires one before use.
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
        // This stores the caller's object itself, not a copy, so later changes to that
        // AmountRequest show up in this request. Passing null replaces the empty default, and
        // getAmountInformation then returns null. Every object setter below follows the same rule.
        this.amountInformation = amountInformation;
    }

    /**
     * Gets {@link AmountRequest}
     *
     * @return {@link AmountRequest}
     */
    public AmountRequest getAmountInformation() {
        // This returns the live object held by the request, so a caller may fill it in place
        // instead of building a new one and calling the setter.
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
        // Null is stored as given and replaces the empty-string default, so getPosEchoData can
        // return null afterwards.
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
        // There is no default for this field. Unless it is set, getContinuousScreen returns null.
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
     * Sets {@link Lodging}
     *
     * @param lodging {@link Lodging}
     */
    public void setLodging(Lodging lodging) {
        this.lodging = lodging;
    }

    /**
     * Gets {@link Lodging}
     *
     * @return {@link Lodging}
     */
    public Lodging getLodging() {
        return this.lodging;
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
     * Creates a new Builder for DoDebitRequest
     */
    public static Builder builder() {
        // Each call returns a separate builder with its own fresh default objects, so nothing is
        // shared between two builders.
        return new Builder();
    }

    /**
     * Builder Class
     */
    public static final class Builder {
        /**
         * These defaults match those of DoDebitRequest. transactionType and continuousScreen start
         * null, posEchoData starts empty, and the rest start as empty objects. A builder field
         * that is never set therefore gives the same value a plain new request would have.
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
        private Lodging lodging = new Lodging();
        private HostCredential hostCredential = new HostCredential();

        /**
         * Sets Transaction Code.
         *
         * @param transactionType {@link TransactionType}
         * @return builder
         * @see TransactionType
         */
        public Builder transactionType(TransactionType transactionType) {
            // This is not validated. build() accepts a builder whose transaction type was never
            // set and yields a request with a null type.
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
            // The object is kept by reference until build() and after it. Changing it later still
            // changes what the built request carries.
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
         * Sets {@link Lodging}
         *
         * @param lodging {@link Lodging}
         * @return builder
         */
        public Builder lodging(Lodging lodging) {
            // Lodging exists on the debit request only. DoEbtRequest and its builder have no
            // matching field.
            this.lodging = lodging;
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
         * Builds DoDebitRequest Class
         */
        public DoDebitRequest build() {
            // Each call makes a new request, but the nested objects below are handed over by
            // reference, not copied. Two requests built from one builder therefore share the same
            // AmountRequest, AccountRequest and so on, and editing one request through its getter
            // also changes the other.
            DoDebitRequest doDebitRequest = new DoDebitRequest();
            // Each setter only assigns a field, so the order of these calls has no meaning. A
            // field added to the builder must also be passed here. Otherwise build() drops it
            // without notice and the request keeps its own default.
            doDebitRequest.setTransactionType(transactionType);
            doDebitRequest.setAmountInformation(amountInformation);
            doDebitRequest.setAccountInformation(accountInformation);
            doDebitRequest.setTraceInformation(traceInformation);
            doDebitRequest.setCashierInformation(cashierInformation);
            doDebitRequest.setRestaurant(restaurant);
            doDebitRequest.setTransactionBehavior(transactionBehavior);
            doDebitRequest.setHostGateway(hostGateway);
            doDebitRequest.setOriginal(original);
            doDebitRequest.setFleetCard(fleetCard);
            doDebitRequest.setMultiMerchant(multiMerchant);
            doDebitRequest.setPosEchoData(posEchoData);
            doDebitRequest.setContinuousScreen(continuousScreen);
            doDebitRequest.setLodging(lodging);
            doDebitRequest.setHostCredential(hostCredential);
            return doDebitRequest;
        }
    }
}
