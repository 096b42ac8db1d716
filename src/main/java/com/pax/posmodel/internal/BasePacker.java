package com.pax.posmodel.internal;

import com.pax.posmodel.constant.ProtoType;

import java.util.List;

/**
 * A packer declares one private {@code List<String> m(T)} per protocol, marked with StrategyType.
 */
public abstract class BasePacker<T> {
    protected ProtoType protoType;

    public BasePacker() {
    }

    @SuppressWarnings("unchecked")
    public List<String> pack(T request, ProtoType protoType) throws Exception {
        this.protoType = protoType;
        return (List<String>) StrategyDispatch.invoke(this, protoType, request);
    }
}
