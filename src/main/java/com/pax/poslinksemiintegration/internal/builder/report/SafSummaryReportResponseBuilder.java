/*
 * Pairs a CardTotalCount with a CardTotalAmount and builds a SafSummaryReportResponse from the
 * two. Each setter replaces one part and returns this builder for chaining.
 */
package com.pax.poslinksemiintegration.internal.builder.report;

import com.pax.poslinksemiintegration.report.CardTotalAmount;
import com.pax.poslinksemiintegration.report.CardTotalCount;
import com.pax.poslinksemiintegration.report.SafSummaryReportResponse;

/**
 * Builder for SafSummaryReportResponse.  stay null unless set. The build() arguments follow the
 * SafSummaryReportResponse constructor order.
 */
public final class SafSummaryReportResponseBuilder {
    /**
     * Both parts start as new instances, so a response built without their setters receives
     * objects rather than null; passing null to a setter replaces them with null.
     */
    private CardTotalCount cardTotalCount = new CardTotalCount();
    private CardTotalAmount cardTotalAmount = new CardTotalAmount();

    public SafSummaryReportResponseBuilder() {
    }

    public SafSummaryReportResponseBuilder cardTotalCount(CardTotalCount cardTotalCount) {
        this.cardTotalCount = cardTotalCount;
        return this;
    }

    public SafSummaryReportResponseBuilder cardTotalAmount(CardTotalAmount cardTotalAmount) {
        this.cardTotalAmount = cardTotalAmount;
        return this;
    }

    public SafSummaryReportResponse build() {
        // Passes the current references, so two build() calls without setter calls in between hand
        // the same two part objects to both responses.
        return new SafSummaryReportResponse(this.cardTotalCount, this.cardTotalAmount);
    }
}
