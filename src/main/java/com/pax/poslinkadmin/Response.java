package com.pax.poslinkadmin;

/**
 * Base of every reply: the terminal's response code and message. The field names are the PJ keys.
 */
public abstract class Response {
    private String responseCode = "";
    private String responseMessage = "";

    public Response() {
    }

    public String responseCode() {
        return responseCode;
    }

    public String responseMessage() {
        return responseMessage;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
