package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.constant.ServiceState;

import lombok.Getter;
import lombok.Setter;

/**
 * One service usage entry of a push-service request.
 */
@Getter
@Setter
public final class ServiceUsage {
    private String usageId = "";
    private ServiceState state;
    private String title = "";
    private String describe = "";
}
