/*
 * Represents which card-entry methods are enabled as six boolean flags and renders them as a
 * string of '1' and '0' characters. The Builder stages the flags, and build() copies them onto a
 * new instance through Lombok setters; the get-prefixed getters are written by hand. Every flag
 * defaults to false, which renders as "00000000".
 */
package com.pax.poslinksemiintegration.util;

import lombok.Setter;

@Setter
public final class EntryModeBitmap {
    private boolean manual = false;
    private boolean swipe = false;
    private boolean chip = false;
    private boolean contactless = false;
    private boolean scan = false;
    private boolean checkReader = false;

    @Override
    public String toString() {
        // The flag order is fixed as manual, swipe, chip, contactless, scan, checkReader, so the
        // position of each character, not any name, tells the receiver which mode it stands for.
        StringBuilder bitmap = new StringBuilder();
        bitmap.append(this.manual ? "1" : "0");
        bitmap.append(this.swipe ? "1" : "0");
        bitmap.append(this.chip ? "1" : "0");
        bitmap.append(this.contactless ? "1" : "0");
        bitmap.append(this.scan ? "1" : "0");
        bitmap.append(this.checkReader ? "1" : "0");
        // Pads with zeros to the next multiple of eight characters, so six flags become eight
        // characters and manual plus chip alone give "10100000". A seventh or eighth flag would
        // need no change here, while a ninth would stretch the result to sixteen characters.
        while (bitmap.length() % 8 > 0)
            bitmap.append("0");
        return bitmap.toString();
    }

    public boolean getManual() {
        return manual;
    }

    public boolean getSwipe() {
        return swipe;
    }

    public boolean getChip() {
        return chip;
    }

    public boolean getContactless() {
        return contactless;
    }

    public boolean getScan() {
        return scan;
    }

    public boolean getCheckReader() {
        return checkReader;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder fields match the outer defaults, so any flag not set stays false.
     */
    public static final class Builder {
        private boolean manual = false;
        private boolean swipe = false;
        private boolean chip = false;
        private boolean contactless = false;
        private boolean scan = false;
        private boolean checkReader = false;

        public Builder manual(boolean manual) {
            this.manual = manual;
            return this;
        }

        public Builder swipe(boolean swipe) {
            this.swipe = swipe;
            return this;
        }

        public Builder chip(boolean chip) {
            this.chip = chip;
            return this;
        }

        public Builder contactless(boolean contactless) {
            this.contactless = contactless;
            return this;
        }

        public Builder scan(boolean scan) {
            this.scan = scan;
            return this;
        }

        public Builder checkReader(boolean checkReader) {
            this.checkReader = checkReader;
            return this;
        }

        public EntryModeBitmap build() {
            EntryModeBitmap entryModeBitmap = new EntryModeBitmap();
            entryModeBitmap.setManual(manual);
            entryModeBitmap.setSwipe(swipe);
            entryModeBitmap.setChip(chip);
            entryModeBitmap.setContactless(contactless);
            entryModeBitmap.setScan(scan);
            entryModeBitmap.setCheckReader(checkReader);
            return entryModeBitmap;
        }
    }
}
