package com.pax.posmodel.internal.model;

import java.util.List;

import lombok.Setter;

/**
 * The PJ body of one resource-file packet; field names are the JSON keys.
 */
@Setter
public class UpdateResourceJsonEntity {
    private String version;
    private List<Request> request;

    @Setter
    public static class Request {
        private String command;
        private Properties properties;
    }

    @Setter
    public static class Properties {
        private String data;
        private String offset;
        private String flag;
        private String packageType;
        private String targetDevice;
    }
}
