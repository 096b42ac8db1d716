/*
 * One-method contract that turns a raw reply string into a T.
 */
package com.pax.posmodel.internal;

public interface IUnpackerStrategy<T> {
    T doUnpack(String data);
}
