/*
 * Mutable lodging data set through Lombok setters: room and folio strings, dates and amounts as
 * strings, three enum codes, and two lists of rates and charge items.
 */
package com.pax.poslinksemiintegration.util;

import com.pax.poslinksemiintegration.constant.LodgingNoShowFlag;
import com.pax.poslinksemiintegration.constant.LodgingSpecialProgramCode;
import com.pax.poslinksemiintegration.constant.PrimaryChargeType;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Both lists start empty, not null, and the getters return the lists themselves.
 */
@Getter
@Setter
public final class Lodging {
    private String roomNumber = "";
    private String folioNumber = "";
    private List<RoomRate> roomRates = new ArrayList<>();
    /**
     * The three enum fields start as null until set.
     */
    private PrimaryChargeType chargeType;
    private LodgingNoShowFlag noShowFlag;
    /**
     * Dates are kept as plain strings, with no format check in this class.
     */
    private String checkInDate = "";
    private String checkOutDate = "";
    private LodgingSpecialProgramCode specialProgramCode;
    private String departureAdjustedAmount = "";
    private List<LodgingItem> lodgingItems = new ArrayList<>();
}
