/*
 * Holds the SAF settings a terminal reports as eleven values: three enums and eight strings kept
 * as text with no parsing. Values arrive through the eleven-argument constructor and leave only
 * through the fluent getters, since no setters exist. The annotation names
 * GetSafParametersUnpacker as the class that decodes the reply. Every string field defaults to "",
 * so a response made with the no-argument constructor reads as empty text rather than null.
 */
package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.constant.DeleteSafConfirmation;
import com.pax.poslinkadmin.constant.SafMode;
import com.pax.poslinkadmin.constant.SafUploadMode;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.manage.unpacker.GetSafParametersUnpacker;

/**
 * Reply to a get-SAF-parameters command. The three enum fields stay null until set.
 */
@PackerClassName(unPackerClass = GetSafParametersUnpacker.class)
public final class GetSafParametersResponse extends Response {
    private SafMode safMode;
    private String startDateTime = "";
    private String endDateTime = "";
    /**
     * The counts, amounts and times from here on are plain strings; convert them before
     * arithmetic, and expect "" rather than 0 when nothing was set.
     */
    private String durationInDays = "";
    private String maxNumber = "";
    private String totalCeilingAmount = "";
    private String ceilingAmountPerCardType = "";
    private String haloPerCardType = "";
    private SafUploadMode uploadMode;
    private String autoUploadIntervalTime = "";
    private DeleteSafConfirmation deleteSafConfirmation;

    public GetSafParametersResponse() {
        super();
    }

    /**
     * Arguments map one-to-one onto the fields in declaration order with no checks, so a null
     * string argument replaces the "" default and its getter then returns null.
     */
    public GetSafParametersResponse(SafMode safMode, String startDateTime, String endDateTime, String durationInDays, String maxNumber, String totalCeilingAmount, String ceilingAmountPerCardType, String haloPerCardType, SafUploadMode uploadMode, String autoUploadIntervalTime, DeleteSafConfirmation deleteSafConfirmation) {
        super();
        this.safMode = safMode;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.durationInDays = durationInDays;
        this.maxNumber = maxNumber;
        this.totalCeilingAmount = totalCeilingAmount;
        this.ceilingAmountPerCardType = ceilingAmountPerCardType;
        this.haloPerCardType = haloPerCardType;
        this.uploadMode = uploadMode;
        this.autoUploadIntervalTime = autoUploadIntervalTime;
        this.deleteSafConfirmation = deleteSafConfirmation;
    }

    /**
     * Getters use the field name without a get prefix and return the stored value as is.
     */
    public SafMode safMode() {
        return safMode;
    }

    public String startDateTime() {
        return startDateTime;
    }

    public String endDateTime() {
        return endDateTime;
    }

    public String durationInDays() {
        return durationInDays;
    }

    public String maxNumber() {
        return maxNumber;
    }

    public String totalCeilingAmount() {
        return totalCeilingAmount;
    }

    public String ceilingAmountPerCardType() {
        return ceilingAmountPerCardType;
    }

    public String haloPerCardType() {
        return haloPerCardType;
    }

    public SafUploadMode uploadMode() {
        return uploadMode;
    }

    public String autoUploadIntervalTime() {
        return autoUploadIntervalTime;
    }

    public DeleteSafConfirmation deleteSafConfirmation() {
        return deleteSafConfirmation;
    }
}
