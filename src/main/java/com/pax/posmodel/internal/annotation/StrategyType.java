package com.pax.posmodel.internal.annotation;

import com.pax.posmodel.constant.ProtoType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the private pack or unpack method of a packer/unpacker that serves one protocol.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface StrategyType {
    ProtoType value();
}
