/*
 * Plain mutable holder of one product's five strings, each starting as "" and read or replaced
 * through Lombok getters and setters.
 */
package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.Setter;

/**
 * One fleet product entry.
 */
@Getter
@Setter
public final class FleetData {
    private String productCode = "";
    private String productAmount = "";
    private String unitPrice = "";
    private String quantity = "";
    private String unitOfMeasure = "";
}
