/*
 * Packs a request by reading the packer class from its PackerClassName annotation and passing the
 * request, protocol type and that class to PackUtil.doPack; the one-argument overload uses
 * CLASSIC. A null request returns a new result with ret -998, while a missing annotation throws
 * IllegalArgumentException.
 */
package com.pax.poslinkadmin.internal;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.internal.util.PackUtil;
import com.pax.poslinkadmin.manage.packer.UpdateResourceFilePacker;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.PackResult;

public class MainPacker {
    private MainPacker() {

    }

    public static <T extends Request> PackResult pack(T request) {
        return pack(request, ProtoType.CLASSIC);
    }

    public static <T extends Request> PackResult pack(T request, ProtoType protoType) {
        PackResult result = new PackResult();
        if (request == null) {
            result.ret = -998;
            return result;
        }

        PackerClassName annotation = request.getClass().getAnnotation(PackerClassName.class);
        if (annotation == null)
            throw new IllegalArgumentException("Request must have packerClassName annotation");

        PackResult packResult = PackUtil.doPack(request, protoType, annotation.packerClass());
        try {
            // An empty but non-null pack list becomes ret -994 only for UpdateResourceFilePacker;
            // if instantiating the packer fails, the trace is printed and doPack's result is
            // returned unchanged.
            if (packResult.packList!=null && packResult.packList.isEmpty()) {
                Object strategy = annotation.packerClass().newInstance();
                if (strategy instanceof UpdateResourceFilePacker){
                    packResult.ret = -994;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packResult;
    }
}
