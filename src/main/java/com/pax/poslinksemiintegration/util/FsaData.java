package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.Setter;

/**
 * Amounts per FSA category, written in this order with their labels.
 */
@Getter
@Setter
public final class FsaData {
    private String healthCareAmount = "";
    private String rxAmount = "";
    private String visionAmount = "";
    private String dentalAmount = "";
    private String clinicalAmount = "";
    private String copayAmount = "";
    private String transitAmount = "";
    private String overTheCounterAmount = "";
}
