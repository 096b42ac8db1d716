package com.pax.posmodel.internal;

import com.pax.posmodel.constant.ProtoType;

/**
 * An unpacker declares one private {@code T m(String)} per protocol, marked with StrategyType.
 */
public abstract class BaseUnpacker<T> {
    protected ProtoType protoType;

    public BaseUnpacker() {
    }

    @SuppressWarnings("unchecked")
    public T unpack(String data, ProtoType protoType) throws Exception {
        this.protoType = protoType;
        return (T) StrategyDispatch.invoke(this, protoType, data);
    }
}
