// Stand-in for Flutter's engine (no registry serves io.flutter): see README, "Stand-ins".
package io.flutter.plugin.common;

/** A stream of events to Dart: "listen" and "cancel" method calls open and close it. */
public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;

    public EventChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE);
    }

    public EventChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setStreamHandler(StreamHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        final EventSink[] active = new EventSink[1];
        messenger.setMessageHandler(name, (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            try {
                if ("listen".equals(call.method)) {
                    if (active[0] != null) {
                        // Flutter logs and ignores an exception thrown here and still calls
                        // onListen; in this stub it reaches the catch below, so onListen is
                        // skipped and Dart gets an error envelope.
                        handler.onCancel(null);
                    }
                    active[0] = new Sink(active);
                    handler.onListen(call.arguments, active[0]);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } else if ("cancel".equals(call.method)) {
                    if (active[0] == null) {
                        reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
                        return;
                    }
                    active[0] = null;
                    handler.onCancel(call.arguments);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } else {
                    reply.reply(null);
                }
            } catch (RuntimeException e) {
                active[0] = null;
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        });
    }

    /** Sends events only while it is the channel's active sink. */
    private final class Sink implements EventSink {
        private final EventSink[] active;

        Sink(EventSink[] active) {
            this.active = active;
        }

        @Override
        public void success(Object event) {
            if (active[0] == this) {
                messenger.send(name, codec.encodeSuccessEnvelope(event));
            }
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            if (active[0] == this) {
                messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
            }
        }
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /**
     * Flutter's EventSink also has endOfStream, which this stub lacks.
     */
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);
    }
}
