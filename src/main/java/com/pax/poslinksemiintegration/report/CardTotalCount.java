/*
 * Holds twenty per-brand count strings for a report, exposed through Lombok fluent getters like
 * visaCount(). No code here changes them after construction, since no setters are declared. The
 * default constructor leaves every count as "", and the full constructor copies each argument into
 * the field of the same position. Counts are not parsed, so "" and "0" stay distinct values.
 */
package com.pax.poslinksemiintegration.report;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Stored-and-forwarded transaction counts per card brand, as strings.
 */
@Getter
@Accessors(fluent = true)
public final class CardTotalCount {
    /**
     * An empty string here means no value was given, and the getter returns it as-is without
     * converting it to zero.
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

    public CardTotalCount() {
    }

    /**
     * The parameter order mirrors the CardTotalAmount constructor brand for brand, so the same
     * position fills both the count and the amount of one brand. All twenty are Strings, so a
     * misplaced argument compiles.
     */
    public CardTotalCount(String visaCount, String masterCardCount, String amexCount, String dinersCount, String discoverCount, String jcbCount, String enRouteCount, String extendedCount, String visaFleetCount, String masterCardFleetCount, String fleetOneCount, String fleetwideCount, String fuelmanCount, String gascardCount, String voyagerCount, String wrightExpressCount, String interacCount, String cupCount, String maestroCount, String sinclairCount) {
        this.visaCount = visaCount;
        this.masterCardCount = masterCardCount;
        this.amexCount = amexCount;
        this.dinersCount = dinersCount;
        this.discoverCount = discoverCount;
        this.jcbCount = jcbCount;
        this.enRouteCount = enRouteCount;
        this.extendedCount = extendedCount;
        this.visaFleetCount = visaFleetCount;
        this.masterCardFleetCount = masterCardFleetCount;
        this.fleetOneCount = fleetOneCount;
        this.fleetwideCount = fleetwideCount;
        this.fuelmanCount = fuelmanCount;
        this.gascardCount = gascardCount;
        this.voyagerCount = voyagerCount;
        this.wrightExpressCount = wrightExpressCount;
        this.interacCount = interacCount;
        this.cupCount = cupCount;
        this.maestroCount = maestroCount;
        this.sinclairCount = sinclairCount;
    }
}
