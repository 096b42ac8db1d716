package com.pax.poslinksemiintegration.util;

import com.pax.poslinksemiintegration.constant.ExtraChargeItemType;

import lombok.Getter;
import lombok.Setter;

/**
 * No equals or hashCode: the packer finds the last item by identity, so two equal items stay
 * distinct.
 */
@Getter
@Setter
public final class ExtraChargeItem {
    private ExtraChargeItemType itemType;
    private String extraChargeAmount = "";
}
