package com.pax.posproto.socket;

import com.pax.log.PaxLog;
import com.pax.poscomm.utils.BASE64Encoder;
import com.pax.poscomm.utils.CommLog;
import com.pax.posproto.config.ProtoCfg;
import com.pax.posproto.strategy.CommonJsonStrategy;
import com.pax.posproto.utils.PJUtils;
import com.pax.posproto.utils.PaxStringUtil;
import com.pax.posproto.utils.ProtoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PjStrategy extends CommonJsonStrategy {
    public FileInputStream inputStream;
    public File cacheFile;

    @Override
    public String getNAK() {
        return "\u0015";
    }

    @Override
    public String getACK() {
        return "\u0006";
    }

    @Override
    public String getCommandEndStrBeforeLrc() {
        return "}";
    }
    @Override
    public String getEOT() {
        return "\u0004";
    }
    @Override
    public boolean checkEOT(String eot) {
        return "\u0004".contentEquals(eot);
    }

    @Override
    public boolean isNAK(String input) {
        return "\u0015".contentEquals(input);
    }

    @Override
    public boolean isACK(String input) {
        return "\u0006".contentEquals(input);
    }

    @Override
    public final String packCancelJsonCmd() {
        try {
            JSONObject request = new JSONObject();
            request.put("version", getPJHeader().protoVersion());
            JSONArray requestArr = new JSONArray();
            JSONObject requestJson = new JSONObject();
            requestJson.put("command", "Cancel");
            requestArr.put(requestJson);
            request.put("request", requestArr);
            return request.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getCommandStartStr() {
        return "PJ0" + getPJHeader().headerSize();
    }

    @Override
    public String packCancelCmd() {
        return getPJHeader().packPJHead(packCancelJsonCmd(), 0, "0", false);
    }

    @Override
    public String concatResponse(String response) {
        return getJsonCmd(response);
    }

    @Override
    public String filterResponse(String s) {
        return s;
    }

    @Override
    public String getJsonCmd(String data) {
        return getPJHeader().formatCMDWithoutPJHead(data);
    }

    @Override
    public final String getReportStatus(String data) {
        String result = "";
        try {
            JSONObject responseObject = new JSONObject(data);
            JSONObject propertiesObject = responseObject.getJSONObject("properties");
            result = propertiesObject.getString("status");
        } catch (JSONException e) {
            CommLog.exceptionLog(e);
        }
        return result;
    }

    @Override
    public boolean validatingResponse(String data) {
        return getPJHeader().isPJCMDLengthValid(data);
    }

    @Override
    public String preProcessCmd(int sendCmdNum, final String json, int totalCmdNum) {
        String result = json;
        try {
            String requestCmdType = ProtoUtils.getRequestCmdType(result, ProtoCfg.ProtocolType.PJ);
            if (requestCmdType.equals("UploadResourceFile")) {
                String filePath = PJUtils.getJsonContent(result, "data");
                if (filePath != null) {

                    /** read next block. */
                    if(null == cacheFile)
                        cacheFile = new File(filePath);
                    if(null == inputStream)
                        inputStream = new FileInputStream(cacheFile);
                    // Each packet carries at most 3000 bytes of the file.
                    byte[] buffer = new byte[3000];
                    Arrays.fill(buffer, 0, 3000, (byte) 0);
                    int readSize = inputStream.read(buffer, 0, 3000);
                    result = PaxStringUtil.replace(result, filePath,
                            BASE64Encoder.encode(buffer, 0, readSize));
                }
            } else if (requestCmdType.length() == 0) {
                return null;
            }
        } catch (Exception e) {
            PaxLog.ttf(e);
            if (inputStream != null) {
                try {
                    inputStream.close();
                    inputStream = null;
                    cacheFile = null;
                } catch (IOException e1) {
                    PaxLog.t(e);
                }
            }
            return null;
        } finally {
            if(sendCmdNum == totalCmdNum - 1){
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e1) {
                        PaxLog.t(e1);
                    }
                }
                inputStream = null;
                cacheFile = null;
            }
        }
        if (result == null) {
            return null;
        }
        // "0" marks the last packet, "1" means more packets follow.
        String morePackets = sendCmdNum == totalCmdNum - 1 ? "0" : "1";
        return getPJHeader().packPJHead(result, sendCmdNum, morePackets, false);
    }
}
