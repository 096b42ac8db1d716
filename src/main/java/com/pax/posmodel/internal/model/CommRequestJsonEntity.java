package com.pax.posmodel.internal.model;

import java.util.List;

/**
 * A PJ request body: {"version":..,"request":[{"command":..,"properties":{..}}]}. properties is
 * an Object so Gson writes the runtime request class.
 */
public class CommRequestJsonEntity {
    public String version;
    public List<Item> request;

    public static class Item {
        public String command;
        public Object properties;
    }
}
