/*
 * Turns a terminal's SAF summary report reply into a SafSummaryReportResponse, with one private
 * strategy method per protocol type picked by its @StrategyType annotation. The PJ path hands the
 * whole reply string to a shared utility together with the target class. The classic path goes
 * through the nested ClassicProto, which receives the reply as an array of fields. It reads two of
 * those fields, each an '='-separated list, and maps list positions 0 to 19 onto twenty card
 * brands, with counts and amounts in the same brand order.
 */
package com.pax.poslinksemiintegration.report.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinksemiintegration.internal.builder.report.CardTotalAmountBuilder;
import com.pax.poslinksemiintegration.internal.builder.report.CardTotalCountBuilder;
import com.pax.poslinksemiintegration.internal.builder.report.SafSummaryReportResponseBuilder;
import com.pax.poslinksemiintegration.internal.util.SemiUnpackUtil;
import com.pax.poslinksemiintegration.report.CardTotalAmount;
import com.pax.poslinksemiintegration.report.CardTotalCount;
import com.pax.poslinksemiintegration.report.SafSummaryReportResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

/**
 * Only the two annotated private methods hold logic; which one runs depends on the ProtoType each
 * is tagged with.
 */
public final class SafSummaryReportUnpacker extends BaseUnpacker<SafSummaryReportResponse> {

    /**
     * Makes a new ClassicProto for every call, so no parsing state carries over from one reply to
     * the next.
     */
    @StrategyType(ProtoType.CLASSIC)
    private SafSummaryReportResponse unpackResponseClassic(final String response) {
        return new ClassicProto().doUnpack(response);
    }

    /**
     * The PJ reply is not split here; the utility gets the raw string and the response class to
     * fill.
     */
    @StrategyType(ProtoType.PJ)
    private SafSummaryReportResponse unpackResponsePj(final String response) {
        return SemiUnpackUtil.unpackSinglePjResponse(response, SafSummaryReportResponse.class);
    }

    /**
     * Fills a SafSummaryReportResponse from the field array that the base class's doUnpack passes
     * to unpackResponse.
     */
    static class ClassicProto extends BaseClassicUnpacker<SafSummaryReportResponse> {

        /**
         * String.split treats its argument as a regular expression, and "=" has no special meaning
         * there, so it splits on each literal '='.
         */
        private final static String separator = "=";

        /**
         * Counts are parsed before amounts, in builder order. Each nested parse calls split on its
         * field directly, so a null at index 4 or 5 would throw NullPointerException.
         */
        @Override
        protected SafSummaryReportResponse unpackResponse(String[] paramsArray) {
            // Indexes 4 and 5 are read below, so the length passed to fitToLength must stay above 5.
            paramsArray = SemiUnpackUtil.fitToLength(paramsArray, 6);
            return new SafSummaryReportResponseBuilder()
                    .cardTotalCount(unpackCardTotalCount(paramsArray[4]))
                    .cardTotalAmount(unpackCardTotalAmount(paramsArray[5]))
                    .build();
        }

        /**
         * Supplies an empty response object to the base class.
         */
        @Override
        protected SafSummaryReportResponse getResponse() {
            return new SafSummaryReportResponse();
        }

        private CardTotalCount unpackCardTotalCount(String cardCounts) {
            // split drops trailing empty strings, so "3=1=" yields only ["3", "1"]. The array goes
            // through fitToLength with 20 before positions 0 to 19 are read.
            String[] paramArray = SemiUnpackUtil.fitToLength(cardCounts.split(separator), 20);
            // Position i here and position i in unpackCardTotalAmount name the same card brand, so
            // reordering one list means reordering the other.
            return new CardTotalCountBuilder()
                    .visaCount(paramArray[0])
                    .masterCardCount(paramArray[1])
                    .amexCount(paramArray[2])
                    .dinersCount(paramArray[3])
                    .discoverCount(paramArray[4])
                    .jcbCount(paramArray[5])
                    .enRouteCount(paramArray[6])
                    .extendedCount(paramArray[7])
                    .visaFleetCount(paramArray[8])
                    .masterCardFleetCount(paramArray[9])
                    .fleetOneCount(paramArray[10])
                    .fleetwideCount(paramArray[11])
                    .fuelmanCount(paramArray[12])
                    .gascardCount(paramArray[13])
                    .voyagerCount(paramArray[14])
                    .wrightExpressCount(paramArray[15])
                    .interacCount(paramArray[16])
                    .cupCount(paramArray[17])
                    .maestroCount(paramArray[18])
                    .sinclairCount(paramArray[19])
                    .build();
        }

        /**
         * Works the same way as unpackCardTotalCount. For "100=250", visaAmount gets "100" and
         * masterCardAmount gets "250", and positions 2 to 19 take whatever fitToLength supplies.
         * The values stay strings and are never parsed as numbers here.
         */
        private CardTotalAmount unpackCardTotalAmount(String cardAmounts) {
            String[] paramArray = SemiUnpackUtil.fitToLength(cardAmounts.split(separator), 20);
            return new CardTotalAmountBuilder()
                    .visaAmount(paramArray[0])
                    .masterCardAmount(paramArray[1])
                    .amexAmount(paramArray[2])
                    .dinersAmount(paramArray[3])
                    .discoverAmount(paramArray[4])
                    .jcbAmount(paramArray[5])
                    .enRouteAmount(paramArray[6])
                    .extendedAmount(paramArray[7])
                    .visaFleetAmount(paramArray[8])
                    .masterCardFleetAmount(paramArray[9])
                    .fleetOneAmount(paramArray[10])
                    .fleetwideAmount(paramArray[11])
                    .fuelmanAmount(paramArray[12])
                    .gascardAmount(paramArray[13])
                    .voyagerAmount(paramArray[14])
                    .wrightExpressAmount(paramArray[15])
                    .interacAmount(paramArray[16])
                    .cupAmount(paramArray[17])
                    .maestroAmount(paramArray[18])
                    .sinclairAmount(paramArray[19])
                    .build();
        }
    }
}
