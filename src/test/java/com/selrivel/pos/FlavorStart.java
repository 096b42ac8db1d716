package com.selrivel.pos;

import static org.junit.Assert.assertEquals;

import dart.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts in a flavor's build and answers that flavor; each flavor's test extends this. */
@RunWith(RobolectricTestRunner.class)
public abstract class FlavorStart {
    private final String flavor;

    protected FlavorStart(String flavor) {
        this.flavor = flavor;
    }

    @Test
    public void startsAndAnswersItsFlavor() {
        App app = App.start();

        assertEquals(flavor, app.invoke("flavor_detector", "getCurrentFlavor", null).value);
    }
}
