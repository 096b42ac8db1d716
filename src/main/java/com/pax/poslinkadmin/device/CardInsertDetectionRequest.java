package com.pax.poslinkadmin.device;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.device.packer.CardInsertDetectionPacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

/**
 * Request to tell whether a card is in the terminal's reader. Packed by {@link
 * CardInsertDetectionPacker} and answered with a {@link CardInsertDetectionResponse}.
 */
@PackerClassName(packerClass = CardInsertDetectionPacker.class, responseClass = CardInsertDetectionResponse.class)
public final class CardInsertDetectionRequest extends Request {
}
