package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.constant.UpdateOperation;

import lombok.Getter;
import lombok.Setter;

/**
 * One service update entry of a push-service request.
 */
@Getter
@Setter
public final class ServiceUpdate {
    private String updateId = "";
    private UpdateOperation updateOperation;
    private String updatePayload = "";
}
