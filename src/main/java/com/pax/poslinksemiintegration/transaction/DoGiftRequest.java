/*
 * Carries the input for a gift transaction; the annotation names DoGiftPacker as its packer and
 * DoGiftResponse as the response class paired with it. The request is mutable: each of its
 * fourteen fields has a plain getter and setter. The nested Builder holds the same fields with the
 * same defaults and offers them as chained calls. build() creates a request with the no-argument
 * constructor and pushes every builder field into it through the setters. Because of that, the
 * builder's values, including any nulls, always replace the request's own defaults. Nested parts
 * start as empty objects, while transactionType and continuousScreen start null in both places.
 */
package com.pax.poslinksemiintegration.transaction;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.constant.ContinuousScreen;
import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.util.AmountRequest;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinksemiintegration.transaction.packer.DoGiftPacker;
import com.pax.poslinksemiintegration.util.AccountRequest;
import com.pax.poslinksemiintegration.util.CashierRequest;
import com.pax.poslinksemiintegration.util.FleetCardRequest;
import com.pax.poslinksemiintegration.util.HostCredential;
import com.pax.poslinksemiintegration.util.HostGateway;
import com.pax.poslinksemiintegration.util.Original;
import com.pax.poslinksemiintegration.util.Restaurant;
import com.pax.poslinksemiintegration.util.TraceRequest;
import com.pax.poslinksemiintegration.util.TransactionBehavior;

@PackerClassName(packerClass = DoGiftPacker.class, responseClass = DoGiftResponse.class)
public final class DoGiftRequest extends Request {

    /**
     * Null until set, because there is no initializer. A Builder whose transactionType(...) was
     * never called copies its own null into this field.
     */
    private TransactionType transactionType;
    /**
     * Nested parts default to new empty objects, so their getters return non-null values unless a
     * caller explicitly sets null.
     */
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
    /**
     * Defaults to an empty string rather than null, unlike the two enum fields.
     */
    private String posEchoData = "";
    private HostCredential hostCredential = new HostCredential();
    /**
     * Null by default, the same as transactionType.
     */
    private ContinuousScreen continuousScreen;


    /**
     * Leaves all fields at their declared defaults; fill them afterwards through the setters, or
     * build the request with the Builder instead.
     */
    public DoGiftRequest() {
        super();
    }

    /**
     * Each setter stores its argument as given, with no null check and no copy. A later call
     * replaces the earlier value.
     */
    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setAmountInformation(AmountRequest amountInformation) {
        this.amountInformation = amountInformation;
    }

    /**
     * Returns the stored instance rather than a copy, so edits made through the returned object
     * change this request directly.
     */
    public AmountRequest getAmountInformation() {
        return amountInformation;
    }

    public void setAccountInformation(AccountRequest accountInformation) {
        this.accountInformation = accountInformation;
    }

    public AccountRequest getAccountInformation() {
        return accountInformation;
    }

    public void setTraceInformation(TraceRequest traceInformation) {
        this.traceInformation = traceInformation;
    }

    public TraceRequest getTraceInformation() {
        return traceInformation;
    }

    public void setCashierInformation(CashierRequest cashierInformation) {
        this.cashierInformation = cashierInformation;
    }

    public CashierRequest getCashierInformation() {
        return cashierInformation;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setTransactionBehavior(TransactionBehavior transactionBehavior) {
        this.transactionBehavior = transactionBehavior;
    }

    public TransactionBehavior getTransactionBehavior() {
        return transactionBehavior;
    }

    public void setHostGateway(HostGateway hostGateway) {
        this.hostGateway = hostGateway;
    }

    public HostGateway getHostGateway() {
        return hostGateway;
    }

    public void setOriginal(Original original) {
        this.original = original;
    }

    public Original getOriginal() {
        return original;
    }

    public void setFleetCard(FleetCardRequest fleetCard) {
        this.fleetCard = fleetCard;
    }

    public FleetCardRequest getFleetCard() {
        return fleetCard;
    }

    public void setMultiMerchant(MultiMerchant multiMerchant) {
        this.multiMerchant = multiMerchant;
    }

    public MultiMerchant getMultiMerchant() {
        return multiMerchant;
    }

    /**
     * Accepts null, after which getPosEchoData() returns null instead of the empty-string default.
     */
    public void setPosEchoData(String posEchoData) {
        this.posEchoData = posEchoData;
    }

    public String getPosEchoData() {
        return posEchoData;
    }

    public void setContinuousScreen(ContinuousScreen continuousScreen) {
        this.continuousScreen = continuousScreen;
    }

    public ContinuousScreen getContinuousScreen() {
        return continuousScreen;
    }

    public void setHostCredential(HostCredential hostCredential) {
        this.hostCredential = hostCredential;
    }

    public HostCredential getHostCredential() {
        return hostCredential;
    }

    /**
     * Each call returns a new Builder, so separate builders never share field values.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds its own set of the request's fields, starting from the same defaults. Each method
     * stores one value and returns this so calls can be chained, and build() turns the collected
     * values into a request.
     */
    public final static class Builder {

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
        /**
         * Declared in the opposite order from the request's fields; this has no effect, since
         * build() sets each field through its own named setter.
         */
        private ContinuousScreen continuousScreen;
        private HostCredential hostCredential = new HostCredential();

        /**
         * Each builder method overwrites the previous value for its field, so when the same field
         * is set twice the last call wins.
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

        public Builder cashierInformation(CashierRequest cashierInformation) {
            this.cashierInformation = cashierInformation;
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
         * Passing null here goes straight through build() into the request, replacing the
         * empty-string default there.
         */
        public Builder posEchoData(String posEchoData) {
            this.posEchoData = posEchoData;
            return this;
        }

        public Builder continuousScreen(ContinuousScreen continuousScreen) {
            this.continuousScreen = continuousScreen;
            return this;
        }

        public Builder hostCredential(HostCredential hostCredential) {
            this.hostCredential = hostCredential;
            return this;
        }

        /**
         * Fills a fresh request through its setters, one per field. The builder passes references
         * and does not copy them, so two calls to build() on the same builder give two requests
         * that share the same nested objects; for example, both point to one AmountRequest, and a
         * change made through one request shows in the other. The builder stays usable after
         * build() and keeps its values.
         */
        public DoGiftRequest build() {
            DoGiftRequest inputParam = new DoGiftRequest();
            inputParam.setTransactionType(transactionType);
            inputParam.setAmountInformation(amountInformation);
            inputParam.setAccountInformation(accountInformation);
            inputParam.setTraceInformation(traceInformation);
            inputParam.setCashierInformation(cashierInformation);
            inputParam.setRestaurant(restaurant);
            inputParam.setTransactionBehavior(transactionBehavior);
            inputParam.setHostGateway(hostGateway);
            inputParam.setOriginal(original);
            inputParam.setFleetCard(fleetCard);
            inputParam.setMultiMerchant(multiMerchant);
            inputParam.setPosEchoData(posEchoData);
            inputParam.setContinuousScreen(continuousScreen);
            inputParam.setHostCredential(hostCredential);
            return inputParam;
        }
    }
}
