/*
 * Reflection lookup behind BasePacker.pack and BaseUnpacker.unpack: it scans the target's own
 * methods for a matching StrategyType and calls the first match with the single argument.
 */
package com.pax.posmodel.internal;

import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.lang.reflect.Method;

/**
 * Finds and calls the declared method whose {@link StrategyType} names the protocol.
 */
final class StrategyDispatch {
    private StrategyDispatch() {
    }

    static Object invoke(Object target, ProtoType protoType, Object arg) throws Exception {
        // getDeclaredMethods sees only the runtime class's own methods, in no set order, so each
        // protocol needs exactly one strategy declared on the concrete class itself.
        for (Method method : target.getClass().getDeclaredMethods()) {
            StrategyType type = method.getAnnotation(StrategyType.class);
            if (type != null && type.value() == protoType) {
                // Strategies are private, so they must be made accessible first.
                method.setAccessible(true);
                // An exception thrown inside the strategy arrives wrapped in
                // InvocationTargetException.
                return method.invoke(target, arg);
            }
        }
        // For example, a packer with only a CLASSIC strategy that is asked for PJ fails here.
        throw new IllegalArgumentException(target.getClass().getSimpleName() + " has no " + protoType + " strategy");
    }
}
