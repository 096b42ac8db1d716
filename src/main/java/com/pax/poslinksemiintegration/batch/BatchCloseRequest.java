package com.pax.poslinksemiintegration.batch;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.batch.packer.BatchClosePacker;

/**
 * Request that closes the open batch: the terminal settles it with the host and answers its
 * totals; packed by {@link BatchClosePacker} and answered with a {@link BatchCloseResponse}.
 */
@PackerClassName(packerClass = BatchClosePacker.class, responseClass = BatchCloseResponse.class)
public final class BatchCloseRequest extends Request {
}
