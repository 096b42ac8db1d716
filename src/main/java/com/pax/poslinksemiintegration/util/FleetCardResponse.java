package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.Setter;

/**
 * Fleet card prompts as the reply's ext data returned them. Unlike the other reply parts this one
 * has setters, because the unpacker fills a new instance key by key.
 */
@Getter
@Setter
public final class FleetCardResponse {
    private String odometer = "";
    private String vehicleNumber = "";
    private String jobNumber = "";
    private String driverId = "";
    private String employeeNumber = "";
    private String licenseNumber = "";
    private String jobId = "";
    private String departmentNumber = "";
    private String customerData = "";
    private String userId = "";
    private String vehicleId = "";
}
