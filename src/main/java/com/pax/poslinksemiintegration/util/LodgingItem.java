package com.pax.poslinksemiintegration.util;

import com.pax.poslinksemiintegration.constant.AdditionalChargeItemType;

import lombok.Getter;
import lombok.Setter;

/**
 * No equals or hashCode: the packer finds the last item by identity, so two equal items stay
 * distinct.
 */
@Getter
@Setter
public final class LodgingItem {
    private AdditionalChargeItemType itemType;
    private String itemAmount = "";
    private String itemCode = "";
}
