/*
 * Runs the inherited start check, expecting the sunmi_tsys flavor name.
 */
package com.selrivel.pos;

public class MainActivitySunmiTsysFlavorTest extends FlavorStart {
    public MainActivitySunmiTsysFlavorTest() {
        super("sunmi_tsys");
    }
}
