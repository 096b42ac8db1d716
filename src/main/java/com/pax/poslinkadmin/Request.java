package com.pax.poslinkadmin;

/**
 * Base of every request. It has no fields: the fields of a request become its PJ properties.
 */
public abstract class Request {
    public Request() {
    }
}
