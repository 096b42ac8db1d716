package com.pax.poslinksemiintegration.batch;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.batch.packer.DeleteSafFilePacker;
import com.pax.poslinksemiintegration.constant.SafIndicator;

import lombok.Getter;
import lombok.Setter;

/**
 * Request that deletes the store-and-forward records that safIndicator selects; packed by {@link
 * DeleteSafFilePacker} and answered with a {@link DeleteSafFileResponse}.
 */
@Getter
@Setter
@PackerClassName(packerClass = DeleteSafFilePacker.class, responseClass = DeleteSafFileResponse.class)
public final class DeleteSafFileRequest extends Request {
    private SafIndicator safIndicator;
}
