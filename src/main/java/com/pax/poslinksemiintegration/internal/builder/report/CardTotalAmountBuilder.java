/*
 * Collects one amount string for each of twenty card brands and builds a CardTotalAmount from
 * them. Callers set only the brands a report carries, in any order, and each setter returns this
 * builder for chaining. Brands never set keep their initial value. Nothing is converted or checked
 * on the way, so the built object holds the exact text given to the setters.
 */
package com.pax.poslinksemiintegration.internal.builder.report;

import com.pax.poslinksemiintegration.report.CardTotalAmount;

/**
 * Builder for CardTotalAmount. String fields default to "". The build() arguments follow the
 * CardTotalAmount constructor order.
 */
public final class CardTotalAmountBuilder {
    /**
     * One field per brand, twenty in all. Adding a brand needs a field, a setter, and an argument
     * in build() at the position the constructor expects.
     */
    private String visaAmount = "";
    private String masterCardAmount = "";
    private String amexAmount = "";
    private String dinersAmount = "";
    private String discoverAmount = "";
    private String jcbAmount = "";
    private String enRouteAmount = "";
    private String extendedAmount = "";
    private String visaFleetAmount = "";
    private String masterCardFleetAmount = "";
    private String fleetOneAmount = "";
    private String fleetwideAmount = "";
    private String fuelmanAmount = "";
    private String gascardAmount = "";
    private String voyagerAmount = "";
    private String wrightExpressAmount = "";
    private String interacAmount = "";
    private String cupAmount = "";
    private String maestroAmount = "";
    private String sinclairAmount = "";

    public CardTotalAmountBuilder() {
    }

    /**
     * Overwrites the stored value with no null or format check; a later call for the same brand
     * replaces the earlier one, and a null here reaches the built object as null. The other
     * setters behave the same way.
     */
    public CardTotalAmountBuilder visaAmount(String visaAmount) {
        this.visaAmount = visaAmount;
        return this;
    }

    public CardTotalAmountBuilder masterCardAmount(String masterCardAmount) {
        this.masterCardAmount = masterCardAmount;
        return this;
    }

    public CardTotalAmountBuilder amexAmount(String amexAmount) {
        this.amexAmount = amexAmount;
        return this;
    }

    public CardTotalAmountBuilder dinersAmount(String dinersAmount) {
        this.dinersAmount = dinersAmount;
        return this;
    }

    public CardTotalAmountBuilder discoverAmount(String discoverAmount) {
        this.discoverAmount = discoverAmount;
        return this;
    }

    public CardTotalAmountBuilder jcbAmount(String jcbAmount) {
        this.jcbAmount = jcbAmount;
        return this;
    }

    public CardTotalAmountBuilder enRouteAmount(String enRouteAmount) {
        this.enRouteAmount = enRouteAmount;
        return this;
    }

    public CardTotalAmountBuilder extendedAmount(String extendedAmount) {
        this.extendedAmount = extendedAmount;
        return this;
    }

    public CardTotalAmountBuilder visaFleetAmount(String visaFleetAmount) {
        this.visaFleetAmount = visaFleetAmount;
        return this;
    }

    public CardTotalAmountBuilder masterCardFleetAmount(String masterCardFleetAmount) {
        this.masterCardFleetAmount = masterCardFleetAmount;
        return this;
    }

    public CardTotalAmountBuilder fleetOneAmount(String fleetOneAmount) {
        this.fleetOneAmount = fleetOneAmount;
        return this;
    }

    public CardTotalAmountBuilder fleetwideAmount(String fleetwideAmount) {
        this.fleetwideAmount = fleetwideAmount;
        return this;
    }

    public CardTotalAmountBuilder fuelmanAmount(String fuelmanAmount) {
        this.fuelmanAmount = fuelmanAmount;
        return this;
    }

    public CardTotalAmountBuilder gascardAmount(String gascardAmount) {
        this.gascardAmount = gascardAmount;
        return this;
    }

    public CardTotalAmountBuilder voyagerAmount(String voyagerAmount) {
        this.voyagerAmount = voyagerAmount;
        return this;
    }

    public CardTotalAmountBuilder wrightExpressAmount(String wrightExpressAmount) {
        this.wrightExpressAmount = wrightExpressAmount;
        return this;
    }

    public CardTotalAmountBuilder interacAmount(String interacAmount) {
        this.interacAmount = interacAmount;
        return this;
    }

    public CardTotalAmountBuilder cupAmount(String cupAmount) {
        this.cupAmount = cupAmount;
        return this;
    }

    public CardTotalAmountBuilder maestroAmount(String maestroAmount) {
        this.maestroAmount = maestroAmount;
        return this;
    }

    /**
     * The last of the twenty setters; its field is also the last argument that build() passes.
     */
    public CardTotalAmountBuilder sinclairAmount(String sinclairAmount) {
        this.sinclairAmount = sinclairAmount;
        return this;
    }

    public CardTotalAmount build() {
        // Twenty String arguments in a row. A swap of any two, for example visaFleetAmount and
        // masterCardFleetAmount, compiles silently and puts one brand's amount under the other.
        // For a report with only a Visa total, the first argument carries that total and the other
        // nineteen keep their initial values.
        return new CardTotalAmount(this.visaAmount, this.masterCardAmount, this.amexAmount, this.dinersAmount, this.discoverAmount, this.jcbAmount, this.enRouteAmount, this.extendedAmount, this.visaFleetAmount, this.masterCardFleetAmount, this.fleetOneAmount, this.fleetwideAmount, this.fuelmanAmount, this.gascardAmount, this.voyagerAmount, this.wrightExpressAmount, this.interacAmount, this.cupAmount, this.maestroAmount, this.sinclairAmount);
    }
}
