package com.pax.poslinksemiintegration.batch;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.batch.packer.SafUploadPacker;
import com.pax.poslinksemiintegration.constant.SafIndicator;

import lombok.Getter;
import lombok.Setter;

/**
 * Request that uploads the store-and-forward records that safIndicator selects; packed by {@link
 * SafUploadPacker} and answered with a {@link SafUploadResponse}.
 */
@Getter
@Setter
@PackerClassName(packerClass = SafUploadPacker.class, responseClass = SafUploadResponse.class)
public final class SafUploadRequest extends Request {
    private SafIndicator safIndicator;
}
