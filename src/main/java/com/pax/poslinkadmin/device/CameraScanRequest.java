package com.pax.poslinkadmin.device;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.device.packer.CameraScanPacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

import lombok.Getter;
import lombok.Setter;

/**
 * Request to scan a code with the terminal's camera. Packed by {@link CameraScanPacker} and
 * answered with a {@link CameraScanResponse}.
 */
@Getter
@Setter
@PackerClassName(packerClass = CameraScanPacker.class, responseClass = CameraScanResponse.class)
public final class CameraScanRequest extends Request {
    /**
     * Seconds the terminal waits for the user; empty for the terminal's default.
     */
    private String timeout = "";
}
