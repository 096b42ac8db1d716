package com.pax.poslinkadmin.util;

import com.pax.poslinkadmin.constant.ItemDetailUnit;

import lombok.Getter;
import lombok.Setter;

/**
 * One item line shown on the terminal. unit starts as null and is written as an empty field.
 */
@Getter
@Setter
public final class ItemDetail {
    private String productName = "";
    private String pluCode = "";
    private String price = "";
    private ItemDetailUnit unit;
    private String unitPrice = "";
    private String tax = "";
    private String quantity = "";
    private String productImageName = "";
    private String productImageDescription = "";
}
