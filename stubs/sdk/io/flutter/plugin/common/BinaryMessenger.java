// Stand-in for Flutter's engine (no registry serves io.flutter): see README, "Stand-ins".
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Carries binary messages between the platform side and the (absent) Dart side. */
public interface BinaryMessenger {
    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
