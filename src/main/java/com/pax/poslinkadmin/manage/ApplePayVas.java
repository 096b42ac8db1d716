package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.constant.UrlMode;

import lombok.Getter;
import lombok.Setter;

/**
 * urlMode starts as null and is written as an empty field.
 */
@Getter
@Setter
public final class ApplePayVas {
    private String merchantId = "";
    private UrlMode urlMode;
    private String url = "";
}
