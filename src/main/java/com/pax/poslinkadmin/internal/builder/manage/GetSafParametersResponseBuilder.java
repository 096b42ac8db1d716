/*
 * Gathers the eleven GetSafParametersResponse values through chained setters that each return this
 * builder, then build passes them positionally to the response constructor. The eight String
 * fields default to empty strings, so a response built without them carries "" instead of null.
 */
package com.pax.poslinkadmin.internal.builder.manage;

import com.pax.poslinkadmin.constant.DeleteSafConfirmation;
import com.pax.poslinkadmin.constant.SafMode;
import com.pax.poslinkadmin.constant.SafUploadMode;
import com.pax.poslinkadmin.manage.GetSafParametersResponse;

public final class GetSafParametersResponseBuilder {
    /**
     * The three enum fields (safMode, uploadMode, deleteSafConfirmation) have no default and reach
     * the response as null when their setters are never called.
     */
    private SafMode safMode;
    private String startDateTime = "";
    private String endDateTime = "";
    private String durationInDays = "";
    private String maxNumber = "";
    private String totalCeilingAmount = "";
    private String ceilingAmountPerCardType = "";
    private String haloPerCardType = "";
    private SafUploadMode uploadMode;
    private String autoUploadIntervalTime = "";
    private DeleteSafConfirmation deleteSafConfirmation;

    public GetSafParametersResponseBuilder() {
    }

    public GetSafParametersResponseBuilder safMode(SafMode safMode) {
        this.safMode = safMode;
        return this;
    }

    public GetSafParametersResponseBuilder startDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
        return this;
    }

    public GetSafParametersResponseBuilder endDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
        return this;
    }

    public GetSafParametersResponseBuilder durationInDays(String durationInDays) {
        this.durationInDays = durationInDays;
        return this;
    }

    public GetSafParametersResponseBuilder maxNumber(String maxNumber) {
        this.maxNumber = maxNumber;
        return this;
    }

    public GetSafParametersResponseBuilder totalCeilingAmount(String totalCeilingAmount) {
        this.totalCeilingAmount = totalCeilingAmount;
        return this;
    }

    public GetSafParametersResponseBuilder ceilingAmountPerCardType(String ceilingAmountPerCardType) {
        this.ceilingAmountPerCardType = ceilingAmountPerCardType;
        return this;
    }

    public GetSafParametersResponseBuilder haloPerCardType(String haloPerCardType) {
        this.haloPerCardType = haloPerCardType;
        return this;
    }

    public GetSafParametersResponseBuilder uploadMode(SafUploadMode uploadMode) {
        this.uploadMode = uploadMode;
        return this;
    }

    public GetSafParametersResponseBuilder autoUploadIntervalTime(String autoUploadIntervalTime) {
        this.autoUploadIntervalTime = autoUploadIntervalTime;
        return this;
    }

    public GetSafParametersResponseBuilder deleteSafConfirmation(DeleteSafConfirmation deleteSafConfirmation) {
        this.deleteSafConfirmation = deleteSafConfirmation;
        return this;
    }


    /**
     * Arguments are positional and several are adjacent Strings, so reordering fields here or in
     * the constructor silently swaps values such as startDateTime and endDateTime instead of
     * failing to compile; each call creates a new response from the current field values.
     */
    public GetSafParametersResponse build() {
        return new GetSafParametersResponse(safMode, startDateTime, endDateTime, durationInDays, maxNumber, totalCeilingAmount, ceilingAmountPerCardType, haloPerCardType, uploadMode, autoUploadIntervalTime, deleteSafConfirmation);
    }
}
