/*
 * Runs the inherited start check, expecting the valor flavor name.
 */
package com.selrivel.pos;

public class MainActivityValorFlavorTest extends FlavorStart {
    public MainActivityValorFlavorTest() {
        super("valor");
    }
}
