package com.pax.poslinksemiintegration.batch;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.batch.packer.PurgeBatchPacker;

/**
 * Request that purges the open batch from the terminal; packed by {@link PurgeBatchPacker} and
 * answered with a {@link PurgeBatchResponse}.
 */
@PackerClassName(packerClass = PurgeBatchPacker.class, responseClass = PurgeBatchResponse.class)
public final class PurgeBatchRequest extends Request {
}
