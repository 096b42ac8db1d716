package com.pax.poslinkadmin.util;

import lombok.Getter;
import lombok.Setter;

/**
 * Amounts are strings in the terminal's minor units, carried as given with no parsing.
 */
@Getter
@Setter
public final class AmountRequest {
    private String transactionAmount = "";
    private String tipAmount = "";
    private String cashBackAmount = "";
    private String merchantFee = "";
    private String taxAmount = "";
    private String fuelAmount = "";
    private String serviceFee = "";
}
