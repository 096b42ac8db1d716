package com.pax.poslinkadmin.internal;

import com.pax.poslinkadmin.Response;
import com.pax.posmodel.internal.IUnpackerStrategy;

public abstract class BaseClassicUnpacker<T extends Response> implements IUnpackerStrategy<T> {
    protected T response;

    @Override
    public T doUnpack(String data) {
        // 删除特殊字符
        if(data.startsWith(String.valueOf((char)2))) {
            data = data.substring(3);
            if (data.charAt(data.length() - 2) == (char) 3) {
                data = data.substring(0,data.length() - 2);
            }
        }

        // 去除第一个FS之前的前缀信息
        if((data.startsWith("0") || data.startsWith("1")) && data.indexOf("\u001c")>0 ){
            data = data.substring(data.indexOf("\u001c")+1);
        }

        response = getResponse();
        String[] unPackFsDatas = getUnpackItems(data);
        if (unPackFsDatas.length < 4) {
            return response;
        }

        response = unpackResponse(unPackFsDatas);
        response.setResponseCode(unPackFsDatas[2]);
        response.setResponseMessage(unPackFsDatas[3]);
        return response;
    }

    protected String[] getUnpackItems(final String data){
        if(data.contains("\u0003")) {
            return data.substring(0, data.lastIndexOf("\u0003")).split("\u001c");
        }else {
            return data.split("\u001c");
        }
    }

    protected abstract T unpackResponse(final String[] unPackFsDatas);

    protected abstract T getResponse();
}
