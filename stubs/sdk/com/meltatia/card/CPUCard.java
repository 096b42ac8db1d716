package com.meltatia.card;

/** Replacement of the device SDK's contact-less CPU card type. */
public interface CPUCard {
}
