/*
 * Groups a Google Smart Tap push-service request: security and end-tap enums, two text fields, and
 * lists of ServiceUsage, ServiceUpdate and NewService entries.
 */
package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.constant.EndTap;
import com.pax.poslinkadmin.constant.Security;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The three service lists start empty, not null.
 */
@Getter
@Setter
public final class GoogleSmartTapPushService {
    private Security security;
    private String googleSmartTapCap = "";
    private String collectId = "";
    /**
     * Setters replace the list reference itself, so a passed list stays shared with the caller and
     * null replaces the empty default.
     */
    private List<ServiceUsage> googleServiceUsage = new ArrayList<>();
    private List<ServiceUpdate> googleServiceUpdate = new ArrayList<>();
    private List<NewService> googleNewService = new ArrayList<>();
    private EndTap endTap;
}
