package com.pax.poslinksemiintegration.batch;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.batch.packer.BatchClearPacker;

/**
 * Request that clears the open batch without settling it; packed by {@link BatchClearPacker} and
 * answered with a {@link BatchClearResponse}.
 */
@PackerClassName(packerClass = BatchClearPacker.class, responseClass = BatchClearResponse.class)
public final class BatchClearRequest extends Request {
}
