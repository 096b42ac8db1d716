/*
 * Public static bridges to the message classes' toBundle, fromBundle and checkArgs. Through them,
 * code outside this package reaches the response methods, which are package-private or protected.
 */
package com.pax.unifiedsdk_psp_3rd_app.message;

import android.content.Intent;
import android.os.Bundle;

public class MessageUtils {

    /**
     * Builds a TransRequest straight from the intent's extras; Intent.getExtras returns null when
     * the intent carries none.
     */
    public static TransRequest generateRequest(Intent intent) {
        return new TransRequest(intent.getExtras());
    }

    public static Bundle toBundle(BaseRequest request, Bundle bundle) {
        return request.toBundle(bundle);
    }

    public static void fromBundle(BaseRequest request, Bundle bundle) {
        request.fromBundle(bundle);
    }

    public static boolean checkArgs(BaseRequest request){
       return request.checkArgs();
    }


    public static Bundle toBundle(BaseResponse response, Bundle bundle) {
        return response.toBundle(bundle);
    }

    public static void fromBundle(BaseResponse response, Bundle bundle) {
        response.fromBundle(bundle);
    }

    public static boolean checkArgs(BaseResponse response){
        return response.checkArgs();
    }

}
