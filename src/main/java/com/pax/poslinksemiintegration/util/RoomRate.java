package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.Setter;

/**
 * No equals or hashCode: the packer finds the last rate by identity, so two equal rates stay
 * distinct.
 */
@Getter
@Setter
public final class RoomRate {
    private String stayDuration = "";
    private String roomRateAmount = "";
    private String roomRateTax = "";
}
