/*
 * Collects one count string for each of twenty card brands and builds a CardTotalCount from them.
 * Callers set only the brands a report carries, in any order, and each setter returns this builder
 * for chaining. Brands never set keep their initial value. Nothing is converted or checked, so the
 * built object holds the exact text given to the setters.
 */
package com.pax.poslinksemiintegration.internal.builder.report;

import com.pax.poslinksemiintegration.report.CardTotalCount;

/**
 * Builder for CardTotalCount. String fields default to "". The build() arguments follow the
 * CardTotalCount constructor order.
 */
public final class CardTotalCountBuilder {
    /**
     * One field per brand, twenty in all. Adding a brand needs a field, a setter, and an argument
     * in build() at the position the constructor expects.
     */
    private String visaCount = "";
    private String masterCardCount = "";
    private String amexCount = "";
    private String dinersCount = "";
    private String discoverCount = "";
    private String jcbCount = "";
    private String enRouteCount = "";
    private String extendedCount = "";
    private String visaFleetCount = "";
    private String masterCardFleetCount = "";
    private String fleetOneCount = "";
    private String fleetwideCount = "";
    private String fuelmanCount = "";
    private String gascardCount = "";
    private String voyagerCount = "";
    private String wrightExpressCount = "";
    private String interacCount = "";
    private String cupCount = "";
    private String maestroCount = "";
    private String sinclairCount = "";

    public CardTotalCountBuilder() {
    }

    /**
     * Overwrites the stored value with no null or numeric check; calling it twice keeps only the
     * second value, and null reaches the built object as null. The other setters behave the same
     * way.
     */
    public CardTotalCountBuilder visaCount(String visaCount) {
        this.visaCount = visaCount;
        return this;
    }

    public CardTotalCountBuilder masterCardCount(String masterCardCount) {
        this.masterCardCount = masterCardCount;
        return this;
    }

    public CardTotalCountBuilder amexCount(String amexCount) {
        this.amexCount = amexCount;
        return this;
    }

    public CardTotalCountBuilder dinersCount(String dinersCount) {
        this.dinersCount = dinersCount;
        return this;
    }

    public CardTotalCountBuilder discoverCount(String discoverCount) {
        this.discoverCount = discoverCount;
        return this;
    }

    public CardTotalCountBuilder jcbCount(String jcbCount) {
        this.jcbCount = jcbCount;
        return this;
    }

    public CardTotalCountBuilder enRouteCount(String enRouteCount) {
        this.enRouteCount = enRouteCount;
        return this;
    }

    public CardTotalCountBuilder extendedCount(String extendedCount) {
        this.extendedCount = extendedCount;
        return this;
    }

    public CardTotalCountBuilder visaFleetCount(String visaFleetCount) {
        this.visaFleetCount = visaFleetCount;
        return this;
    }

    public CardTotalCountBuilder masterCardFleetCount(String masterCardFleetCount) {
        this.masterCardFleetCount = masterCardFleetCount;
        return this;
    }

    public CardTotalCountBuilder fleetOneCount(String fleetOneCount) {
        this.fleetOneCount = fleetOneCount;
        return this;
    }

    public CardTotalCountBuilder fleetwideCount(String fleetwideCount) {
        this.fleetwideCount = fleetwideCount;
        return this;
    }

    public CardTotalCountBuilder fuelmanCount(String fuelmanCount) {
        this.fuelmanCount = fuelmanCount;
        return this;
    }

    public CardTotalCountBuilder gascardCount(String gascardCount) {
        this.gascardCount = gascardCount;
        return this;
    }

    public CardTotalCountBuilder voyagerCount(String voyagerCount) {
        this.voyagerCount = voyagerCount;
        return this;
    }

    public CardTotalCountBuilder wrightExpressCount(String wrightExpressCount) {
        this.wrightExpressCount = wrightExpressCount;
        return this;
    }

    public CardTotalCountBuilder interacCount(String interacCount) {
        this.interacCount = interacCount;
        return this;
    }

    public CardTotalCountBuilder cupCount(String cupCount) {
        this.cupCount = cupCount;
        return this;
    }

    public CardTotalCountBuilder maestroCount(String maestroCount) {
        this.maestroCount = maestroCount;
        return this;
    }

    /**
     * The last of the twenty setters; its field is also the last argument that build() passes.
     */
    public CardTotalCountBuilder sinclairCount(String sinclairCount) {
        this.sinclairCount = sinclairCount;
        return this;
    }

    public CardTotalCount build() {
        // Twenty String arguments in a row, so a swap of any two, such as cupCount and
        // maestroCount, compiles and files one brand's count under the other. If only
        // visaCount("2") was called, the first argument is "2" and the other nineteen keep their
        // initial values.
        return new CardTotalCount(this.visaCount, this.masterCardCount, this.amexCount, this.dinersCount, this.discoverCount, this.jcbCount, this.enRouteCount, this.extendedCount, this.visaFleetCount, this.masterCardFleetCount, this.fleetOneCount, this.fleetwideCount, this.fuelmanCount, this.gascardCount, this.voyagerCount, this.wrightExpressCount, this.interacCount, this.cupCount, this.maestroCount, this.sinclairCount);
    }
}
