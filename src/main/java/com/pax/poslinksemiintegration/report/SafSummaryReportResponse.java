/*
 * Holds the per-brand store-and-forward counts and amounts in two objects that start non-null and
 * can be set only through the constructor, since the class has no setters.
 */
package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.report.unpacker.SafSummaryReportUnpacker;

/**
 * Reply to a SAF summary report: counts and amounts per card brand.
 */
@PackerClassName(unPackerClass = SafSummaryReportUnpacker.class)
public final class SafSummaryReportResponse extends Response {
    private CardTotalCount cardTotalCount = new CardTotalCount();
    private CardTotalAmount cardTotalAmount = new CardTotalAmount();

    public SafSummaryReportResponse() {
        super();
    }

    /**
     * Both arguments are kept as passed, not copied, so a null here replaces the non-null defaults
     * and the matching getter then returns null.
     */
    public SafSummaryReportResponse(CardTotalCount cardTotalCount, CardTotalAmount cardTotalAmount) {
        super();
        this.cardTotalCount = cardTotalCount;
        this.cardTotalAmount = cardTotalAmount;
    }

    public CardTotalCount cardTotalCount() {
        return cardTotalCount;
    }

    public CardTotalAmount cardTotalAmount() {
        return cardTotalAmount;
    }
}
