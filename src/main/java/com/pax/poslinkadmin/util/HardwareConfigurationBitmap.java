/*
 * Holds eight on/off flags for a terminal's hardware, settable through Lombok setters or through
 * the nested Builder. Builder keeps its own copy of each flag, all false by default. Its build()
 * creates a fresh bitmap and copies every flag into it through the setters. Because the flags are
 * primitives, each build() result is independent of the builder and of earlier results.
 */
package com.pax.poslinkadmin.util;

import lombok.Getter;
import lombok.Setter;

/**
 * One flag per hardware part of the terminal, in the order the init reply lists them. Lombok
 * names the getters isX.
 */
@Getter
@Setter
public final class HardwareConfigurationBitmap {
    /**
     * The flags are primitive booleans, so an unset flag reads false rather than null.
     */
    private boolean magstripe = false;
    private boolean emvChip = false;
    private boolean emvContactless = false;
    private boolean cameraFront = false;
    private boolean laserScanner = false;
    private boolean cameraRear = false;
    private boolean printer = false;
    private boolean touchscreen = false;

    /**
     * Each call returns a new Builder, so settings made on one builder never reach another.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder mirrors the outer fields one for one. A flag added to the outer class needs a field
     * here, a setter method here and a line in build(); otherwise builders will always leave it
     * false.
     */
    public static final class Builder {
        private boolean magstripe = false;
        private boolean emvChip = false;
        private boolean emvContactless = false;
        private boolean cameraFront = false;
        private boolean laserScanner = false;
        private boolean cameraRear = false;
        private boolean printer = false;
        private boolean touchscreen = false;

        public Builder magstripe(boolean magstripe) {
            this.magstripe = magstripe;
            return this;
        }

        public Builder emvChip(boolean emvChip) {
            this.emvChip = emvChip;
            return this;
        }

        public Builder emvContactless(boolean emvContactless) {
            this.emvContactless = emvContactless;
            return this;
        }

        public Builder cameraFront(boolean cameraFront) {
            this.cameraFront = cameraFront;
            return this;
        }

        public Builder laserScanner(boolean laserScanner) {
            this.laserScanner = laserScanner;
            return this;
        }

        public Builder cameraRear(boolean cameraRear) {
            this.cameraRear = cameraRear;
            return this;
        }

        public Builder printer(boolean printer) {
            this.printer = printer;
            return this;
        }

        public Builder touchscreen(boolean touchscreen) {
            this.touchscreen = touchscreen;
            return this;
        }

        /**
         * Example: builder().printer(true).touchscreen(true).build() yields a bitmap where
         * isPrinter() and isTouchscreen() are true and the other six flags are false. The builder
         * can be reused afterwards, and changing it does not affect bitmaps already built.
         */
        public HardwareConfigurationBitmap build() {
            HardwareConfigurationBitmap bitmap = new HardwareConfigurationBitmap();
            bitmap.setMagstripe(magstripe);
            bitmap.setEmvChip(emvChip);
            bitmap.setEmvContactless(emvContactless);
            bitmap.setCameraFront(cameraFront);
            bitmap.setLaserScanner(laserScanner);
            bitmap.setCameraRear(cameraRear);
            bitmap.setPrinter(printer);
            bitmap.setTouchscreen(touchscreen);
            return bitmap;
        }
    }
}
