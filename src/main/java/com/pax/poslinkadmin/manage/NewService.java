package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.constant.NewServiceType;

import lombok.Getter;
import lombok.Setter;

/**
 * One new service entry of a push-service request.
 */
@Getter
@Setter
public final class NewService {
    private NewServiceType type;
    private String title = "";
    private String url = "";
}
