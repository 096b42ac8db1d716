package com.pax.posmodel.internal.util;

import com.pax.poslinkadmin.Request;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.PackResult;
import com.pax.posmodel.internal.model.CommRequestJsonEntity;
import com.pax.posproto.strategy.generate.PJHeader;

import java.util.Collections;

public class BasePackUtil {
    public static final int PACK_ERROR = -1;

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Packs the request with a new instance of packerClass. Never returns null: on any failure
     * ret is {@link #PACK_ERROR} and packList is null.
     */
    @SuppressWarnings("unchecked")
    public static PackResult doPack(Request request, ProtoType protoType, Class<?> packerClass) {
        PackResult result = new PackResult();
        try {
            BasePacker<Request> packer = (BasePacker<Request>) packerClass.getDeclaredConstructor().newInstance();
            result.packList = packer.pack(request, protoType);
            result.ret = 0;
        } catch (Exception e) {
            e.printStackTrace();
            result.ret = PACK_ERROR;
            result.packList = null;
        }
        return result;
    }

    /**
     * The PJ header of one packet followed by the body; the header is that of
     * {@link PJHeader#packPJHead}. hdrLen, wholeSize and reserved are not part of that header.
     */
    public static String packPjHeader(String hdrLen, String body, int wholeSize, String packetNo, String reserved, boolean isLast) {
        return PJHeader.getInstance().packPJHead(body, Integer.parseInt(packetNo), isLast ? "0" : "1", false);
    }

    public static CommRequestJsonEntity packSinglePjRequest(String version, String command, Request request) {
        CommRequestJsonEntity.Item item = new CommRequestJsonEntity.Item();
        item.command = command;
        item.properties = request;
        CommRequestJsonEntity entity = new CommRequestJsonEntity();
        entity.version = version;
        entity.request = Collections.singletonList(item);
        return entity;
    }
}
