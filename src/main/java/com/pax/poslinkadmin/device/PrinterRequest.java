package com.pax.poslinkadmin.device;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.device.packer.PrinterPacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

import lombok.Getter;
import lombok.Setter;

/**
 * Request to print text on the terminal's printer. Packed by {@link PrinterPacker} and answered
 * with a {@link PrinterResponse}.
 */
@Getter
@Setter
@PackerClassName(packerClass = PrinterPacker.class, responseClass = PrinterResponse.class)
public final class PrinterRequest extends Request {
    /**
     * Text to print, lines separated by newlines.
     */
    private String printData = "";
}
