package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.form.packer.ShowItemPacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.util.ItemDetail;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Request to list items on the terminal's screen. Packed by {@link ShowItemPacker} and answered
 * with a {@link ShowItemResponse}.
 */
@Getter
@Setter
@PackerClassName(packerClass = ShowItemPacker.class, responseClass = ShowItemResponse.class)
public final class ShowItemRequest extends Request {
    /**
     * Title line of the screen.
     */
    private String title = "";

    /**
     * The items listed.
     */
    private List<ItemDetail> itemDetails = new ArrayList<>();
}
