/*
 * Runs the inherited start check, expecting the wizarpos flavor name.
 */
package com.selrivel.pos;

public class MainActivityWizarposFlavorTest extends FlavorStart {
    public MainActivityWizarposFlavorTest() {
        super("wizarpos");
    }
}
