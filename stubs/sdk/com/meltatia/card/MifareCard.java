package com.meltatia.card;

/** Replacement of the device SDK's Mifare card type. */
public interface MifareCard {
}
