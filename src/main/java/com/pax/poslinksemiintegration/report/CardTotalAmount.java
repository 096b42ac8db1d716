/*
 * Holds one amount string per card brand for a report, twenty in all, read through
 * Lombok-generated fluent getters such as visaAmount() with no get prefix. Values come only from
 * the constructors. The no-argument one leaves every amount as "", and the twenty-argument one
 * assigns each parameter to its field by position. No setters are declared, so an instance keeps
 * the values it was built with.
 */
package com.pax.poslinksemiintegration.report;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Stored-and-forwarded amounts per card brand, as strings.
 */
@Getter
@Accessors(fluent = true)
public final class CardTotalAmount {
    /**
     * These defaults matter only for the no-argument constructor. The other constructor overwrites
     * all twenty fields, so passing null there yields a getter that returns null.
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

    public CardTotalAmount() {
    }

    /**
     * Every parameter is a String and they are assigned strictly in order, so callers must pass
     * values in the field order above. Swapping, say, fleetOneAmount and fleetwideAmount compiles
     * and mislabels the brands.
     */
    public CardTotalAmount(String visaAmount, String masterCardAmount, String amexAmount, String dinersAmount, String discoverAmount, String jcbAmount, String enRouteAmount, String extendedAmount, String visaFleetAmount, String masterCardFleetAmount, String fleetOneAmount, String fleetwideAmount, String fuelmanAmount, String gascardAmount, String voyagerAmount, String wrightExpressAmount, String interacAmount, String cupAmount, String maestroAmount, String sinclairAmount) {
        this.visaAmount = visaAmount;
        this.masterCardAmount = masterCardAmount;
        this.amexAmount = amexAmount;
        this.dinersAmount = dinersAmount;
        this.discoverAmount = discoverAmount;
        this.jcbAmount = jcbAmount;
        this.enRouteAmount = enRouteAmount;
        this.extendedAmount = extendedAmount;
        this.visaFleetAmount = visaFleetAmount;
        this.masterCardFleetAmount = masterCardFleetAmount;
        this.fleetOneAmount = fleetOneAmount;
        this.fleetwideAmount = fleetwideAmount;
        this.fuelmanAmount = fuelmanAmount;
        this.gascardAmount = gascardAmount;
        this.voyagerAmount = voyagerAmount;
        this.wrightExpressAmount = wrightExpressAmount;
        this.interacAmount = interacAmount;
        this.cupAmount = cupAmount;
        this.maestroAmount = maestroAmount;
        this.sinclairAmount = sinclairAmount;
    }
}
