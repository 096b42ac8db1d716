/*
 * Holds Google Smart Tap settings as seven text fields defaulting to "" and three enum fields,
 * with Lombok generating a getter and setter for each.
 */
package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.constant.EndTap;
import com.pax.poslinkadmin.constant.OseToPpse;
import com.pax.poslinkadmin.constant.Security;

import lombok.Getter;
import lombok.Setter;

/**
 * The enum fields start as null and are written as empty fields.
 */
@Getter
@Setter
public final class GoogleSmartTap {
    /**
     * Setters store values unchecked, so null replaces a "" default.
     */
    private String googleSmartTapCap = "";
    private String collectId = "";
    private String storeLocalId = "";
    private String terminalId = "";
    private String merchantName = "";
    private String merchantCategory = "";
    private String serviceType = "";
    private Security security;
    private EndTap endTap;
    private OseToPpse oseToPpse;
}
