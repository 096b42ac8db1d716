/*
 * Mutable auto-rental details that the caller sets through Lombok getters and setters in the
 * standard get and set form, such as setDailyRate, with the two enum fields left null until set.
 */
package com.pax.poslinksemiintegration.util;

import com.pax.poslinksemiintegration.constant.RentalProgramType;
import com.pax.poslinksemiintegration.constant.VehicleClassId;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Dates, amounts and distances are strings, carried as given. extraChargeItems starts empty, not
 * null.
 */
@Getter
@Setter
public final class AutoRental {
    private String agreementNumber = "";
    private String dailyRate = "";
    private String rentalDuration = "";
    private String insuranceAmount = "";
    private String milesAllocated = "";
    private String mileRate = "";
    private String name = "";
    private String driverLicenseNumber = "";
    private RentalProgramType rentalProgramType;
    private String pickupLocationName = "";
    private String pickupCity = "";
    private String pickupState = "";
    private String pickupCountryCode = "";
    private String pickupDatetime = "";
    private String returnLocation = "";
    private String returnCity = "";
    private String returnState = "";
    private String returnCountryCode = "";
    private String returnDatetime = "";
    private String totalMiles = "";
    private String customerTaxId = "";
    private VehicleClassId vehicleClassId;
    /**
     * The getter returns this list object itself, so items can be added to it directly; calling
     * the setter replaces the list, and passing null makes it null.
     */
    private List<ExtraChargeItem> extraChargeItems = new ArrayList<>();
    private String extraChargesAmount = "";
}
