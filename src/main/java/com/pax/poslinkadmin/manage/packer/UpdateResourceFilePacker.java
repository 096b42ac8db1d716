package com.pax.poslinkadmin.manage.packer;

import com.google.gson.Gson;
import com.pax.poslinkadmin.constant.TargetDevice;
import com.pax.poslinkadmin.internal.POSLinkCommon;
import com.pax.poslinkadmin.internal.util.PackUtil;
import com.pax.poslinkadmin.internal.util.PoslinkGson;
import com.pax.poslinkadmin.manage.UpdateResourceFileRequest;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BasePacker;
import com.pax.posmodel.internal.annotation.StrategyType;
import com.pax.posmodel.internal.model.UpdateResourceJsonEntity;
import com.pax.posmodel.internal.util.LibLoadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class UpdateResourceFilePacker extends BasePacker<UpdateResourceFileRequest> {

    private int packsize = 3000;

    public void setPackageSize(int packsize) {
        this.packsize = packsize;
    }

    @StrategyType(ProtoType.CLASSIC)
    private List<String> doPackClassic(UpdateResourceFileRequest request) {
        return packUpdateResource(request, packsize);
    }

    @StrategyType(ProtoType.PJ)
    private List<String> doPackPj(UpdateResourceFileRequest request) {
        return packUpdateResource(request, packsize);
    }

    private List<String> packUpdateResource(UpdateResourceFileRequest request, int packageSize) {
        List<String> data = new ArrayList<>();
        File file = new File(request.getFileUrl());
        if (!file.exists() || packageSize <= 0) {
            return data;
        }
        long len = file.length();

        String json;
        Long count = len % packageSize == 0 ? len / packageSize : len / packageSize + 1;
        for (int i = 0; i < count; i++) {
            /**
             * 1: more packets follow
             * 0: last packet
             */
            String flag = "1";
            if (i == (count - 1)) {
                flag = "0";
            }

            if (protoType == ProtoType.CLASSIC) {
                json = packUpdateResourceClassic(i, file.getAbsolutePath(), flag, request.getFileType().getIndex(), request.getTargetDevice());
            } else {
                if (!LibLoadHelper.loadGsonLib()) {
                    return data;
                }
                json = packUpdateResourceItem(i, file.getAbsolutePath(), request.getFileType().getIndex(), flag, request.getTargetDevice(), packageSize);
            }
            data.add(json);
        }

        return data;
    }

    private String packUpdateResourceItem(int index, String path, String packageType, String flag, TargetDevice device, int packageSize) {
        String offset = String.valueOf(index * packageSize);
        return packUpdateResourceJson(packageType, offset, flag, path, device);
    }

    private String packUpdateResourceJson(String packageType, String offset, String flag, String data, TargetDevice device) {
        try {
            Gson gson = PoslinkGson.getGson();
            UpdateResourceJsonEntity sReq = new UpdateResourceJsonEntity();
            sReq.setVersion("2.00");

            UpdateResourceJsonEntity.Request req = new UpdateResourceJsonEntity.Request();
            req.setCommand("UploadResourceFile");

            UpdateResourceJsonEntity.Properties properties = new UpdateResourceJsonEntity.Properties();
            properties.setData(data);
            properties.setOffset(offset);
            properties.setFlag(flag);
            properties.setPackageType(packageType);
            properties.setTargetDevice(PackUtil.packTargetDevice(device));
            req.setProperties(properties);

            List<UpdateResourceJsonEntity.Request> listReq = new ArrayList<>();
            listReq.add(req);
            sReq.setRequest(listReq);

            return gson.toJson(sReq);
        } catch (Exception e) {
            return "";
        }
    }

    private String packUpdateResourceClassic(int index, String path, String flag, String type, TargetDevice device) {
        StringBuilder builder = new StringBuilder();
        builder.append("\u001c")
                .append(index * packsize)
                .append("\u001c")
                .append(path)
                .append("\u001c")
                .append(flag)
                .append("\u001c")
                .append(type)
                .append("\u001c")
                .append(PackUtil.packTargetDevice(device));
        String sendStrTemp = "A18" + "\u001c" + "1.59" + builder;
        sendStrTemp = sendStrTemp + "\u0003";
        char lrc = POSLinkCommon.lrc(sendStrTemp);
        return "\u0002" + sendStrTemp + lrc;
    }

}
