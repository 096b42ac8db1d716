/*
 * Unpacks raw data into the given response class by reading the unpacker class from that class's
 * PackerClassName annotation and passing data, class, protocol and unpacker to
 * UnpackUtil.doUnpack, with CLASSIC as the default protocol; a class lacking the annotation throws
 * IllegalArgumentException.
 */
package com.pax.poslinkadmin.internal;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.posmodel.constant.ProtoType;

public class MainUnpacker {
    private MainUnpacker() {

    }

    public static <T extends Response> T unpacker(final String data, Class<T> clazz) {
        return unpacker(data, clazz,  ProtoType.CLASSIC);
    }

    public static <T extends Response> T unpacker(final String data, Class<T> clazz, ProtoType protoType) {
        PackerClassName annotation = clazz.getAnnotation(PackerClassName.class);
        if (annotation == null)
            throw new IllegalArgumentException("Response must have unpackClassName annotation");

        return (T) UnpackUtil.doUnpack(data, clazz, protoType, annotation.unPackerClass());
    }
}
