/*
 * Exposes four terminal device operations to Dart over Flutter message channels. Each request and
 * response is an empty subclass of JsonMessage or JsonResponse, so the payload travels as the JSON
 * those base classes hold, and CODEC is built from exactly these eight classes. setup binds one
 * channel per operation. Its handler casts the decoded request to that operation's class, wraps
 * Dart's reply in a reply object typed for the response, and passes both to the POSLinkDeviceApi
 * implementation, which completes the call later through Result.
 */
package com.selrivel.pos.pigeon;

import static com.selrivel.pos.pigeon.POSLinkTransaction.channel;

import com.selrivel.pos.pigeon.POSLinkTransaction.JsonCodec;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonMessage;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonResponse;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.util.Map;

/**
 * Pigeon bridge for the terminal's devices (camera, card reader, printer): one BasicMessageChannel
 * per method, carrying the POSLink request and response as JSON, as {@link POSLinkTransaction}
 * does.
 */
public class POSLinkDevice {
    /**
     * Completion callback for one API call; the reply objects built in setup implement it, and an
     * implementation calls success or error once to answer Dart.
     */
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    public static class DeviceCameraScanRequest extends JsonMessage {}
    public static class DeviceCardInsertDetectionRequest extends JsonMessage {}
    public static class DeviceMifareCardRequest extends JsonMessage {}
    public static class DevicePrinterRequest extends JsonMessage {}

    public static class DeviceCameraScanResponse extends JsonResponse {}
    public static class DeviceCardInsertDetectionResponse extends JsonResponse {}
    public static class DeviceMifareCardResponse extends JsonResponse {}
    public static class DevicePrinterResponse extends JsonResponse {}

    /**
     * Lists each of the eight request and response classes above; a new message class goes both
     * here and into setup.
     */
    private static final JsonCodec CODEC = new JsonCodec(DeviceCameraScanRequest.class,
            DeviceCardInsertDetectionRequest.class, DeviceMifareCardRequest.class, DevicePrinterRequest.class,
            DeviceCameraScanResponse.class, DeviceCardInsertDetectionResponse.class,
            DeviceMifareCardResponse.class, DevicePrinterResponse.class);

    public interface POSLinkDeviceApi {
        void cameraScan(DeviceCameraScanRequest request, Result<DeviceCameraScanResponse> result);

        void cardInsertDetection(DeviceCardInsertDetectionRequest request, Result<DeviceCardInsertDetectionResponse> result);

        void mifareCard(DeviceMifareCardRequest request, Result<DeviceMifareCardResponse> result);

        void printer(DevicePrinterRequest request, Result<DevicePrinterResponse> result);

        static MessageCodec<Object> getCodec() {
            return CODEC;
        }

        /** Sets up the channels to call api; a null api removes their handlers. */
        static void setup(BinaryMessenger binaryMessenger, POSLinkDeviceApi api) {
            // Channel names are this prefix plus the method name, for example
            // dev.flutter.pigeon.POSLinkDeviceApi.printer, and must match the names the Dart side
            // sends to.
            String prefix = "dev.flutter.pigeon.POSLinkDeviceApi.";
            // Each lambda captures api, so the registered handlers keep it reachable until setup
            // is called again with null.
            channel(binaryMessenger, prefix + "cameraScan", CODEC, api == null ? null : (request, wrapped, reply) -> api.cameraScan(
                    (DeviceCameraScanRequest) request, new DeviceCameraScanReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "cardInsertDetection", CODEC, api == null ? null : (request, wrapped, reply) -> api.cardInsertDetection(
                    (DeviceCardInsertDetectionRequest) request, new DeviceCardInsertDetectionReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "mifareCard", CODEC, api == null ? null : (request, wrapped, reply) -> api.mifareCard(
                    (DeviceMifareCardRequest) request, new DeviceMifareCardReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "printer", CODEC, api == null ? null : (request, wrapped, reply) -> api.printer(
                    (DevicePrinterRequest) request, new DevicePrinterReply(wrapped, reply)));
        }
    }

    /**
     * Delegates to POSLinkTransaction.wrapError so device errors reach Dart in the same shape as
     * transaction errors.
     */
    static Map<String, Object> wrapError(Throwable exception) {
        return POSLinkTransaction.wrapError(exception);
    }
}
