package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.form.packer.ClearMessagePacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

/**
 * Request to clear the terminal's screen. Packed by {@link ClearMessagePacker} and answered with a
 * {@link ClearMessageResponse}.
 */
@PackerClassName(packerClass = ClearMessagePacker.class, responseClass = ClearMessageResponse.class)
public final class ClearMessageRequest extends Request {
}
