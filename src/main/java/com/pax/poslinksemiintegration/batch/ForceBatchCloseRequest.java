package com.pax.poslinksemiintegration.batch;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.batch.packer.ForceBatchClosePacker;

/**
 * Request that closes the open batch even when the host cannot settle it; packed by {@link
 * ForceBatchClosePacker} and answered with a {@link ForceBatchCloseResponse}.
 */
@PackerClassName(packerClass = ForceBatchClosePacker.class, responseClass = ForceBatchCloseResponse.class)
public final class ForceBatchCloseRequest extends Request {
}
