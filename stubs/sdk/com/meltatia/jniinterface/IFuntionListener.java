package com.meltatia.jniinterface;

/** Replacement of the kernel's callback interface (name as the native side spells it). */
public interface IFuntionListener {
    void cardEventOccured(int cardType);

    void emvProcessCallback(byte[] data);

    void processSignalCallBack(int signal, byte[] data, int length);
}
