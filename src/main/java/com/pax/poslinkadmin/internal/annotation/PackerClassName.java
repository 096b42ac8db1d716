package com.pax.poslinkadmin.internal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names, on a request, its packer and reply class; on a reply, its unpacker.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PackerClassName {
    Class<?> packerClass() default Void.class;

    Class<?> responseClass() default Void.class;

    Class<?> unPackerClass() default Void.class;
}
