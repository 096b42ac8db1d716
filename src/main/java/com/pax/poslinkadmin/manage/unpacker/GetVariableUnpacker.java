/*
 * Turns a get-variable reply into a GetVariableResponse that holds up to five variable values and
 * multi-merchant details. On the classic path, fixed slots 4 to 8 carry the values and slot 9
 * carries extended data that is parsed into a map. The PJ path goes through the shared
 * single-response helper.
 */
package com.pax.poslinkadmin.manage.unpacker;

import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.builder.manage.GetVariableResponseBuilder;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.poslinkadmin.manage.GetVariableResponse;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

import java.util.Map;

public final class GetVariableUnpacker extends BaseUnpacker<GetVariableResponse> {

    @StrategyType(ProtoType.CLASSIC)
    private GetVariableResponse unpackResponseClassic(String sResInfo) {
        return new ClassicProto().doUnpack(sResInfo);
    }

    @StrategyType(ProtoType.PJ)
    private GetVariableResponse unpackResponsePj(String sResInfo) {
        return UnpackUtil.unpackSinglePjResponse(sResInfo, GetVariableResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<GetVariableResponse> {

        protected GetVariableResponse unpackResponse(String[] sResInfo) {
            // Ten entries cover the five value slots, 4 to 8, plus the extended-data slot at index
            // 9.
            sResInfo = UnpackUtil.fitToLength(sResInfo, 10);

            GetVariableResponseBuilder builder = new GetVariableResponseBuilder();

            // Values are assigned in slot order, so slot 4 becomes value 1 and slot 8 becomes
            // value 5; each is kept as a raw string.
            builder.variableValue1(sResInfo[4])
                    .variableValue2(sResInfo[5])
                    .variableValue3(sResInfo[6])
                    .variableValue4(sResInfo[7])
                    .variableValue5(sResInfo[8])
            ;
            // Multi-merchant details are read from the key-value map built from slot 9, not from
            // fixed positions in the array.
            Map<String, String> map = UnpackUtil.getExtDataMap(sResInfo[9]);
            builder.multiMerchant(UnpackUtil.unpackMultiMerchant(map));

            return builder.build();
        }

        protected GetVariableResponse getResponse() {
            return new GetVariableResponse();
        }

    }

}
