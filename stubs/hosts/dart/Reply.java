// Stand-in for the app's Dart side (test scope): see README, "Stand-ins".
package dart;

/** What a method call on a channel answered, as Dart would see it. */
public final class Reply {
    public final boolean ok;
    public final boolean notImplemented;
    public final Object value;
    public final String code;
    public final String message;
    public final Object details;

    Reply(boolean ok, boolean notImplemented, Object value, String code, String message, Object details) {
        this.ok = ok;
        this.notImplemented = notImplemented;
        this.value = value;
        this.code = code;
        this.message = message;
        this.details = details;
    }

    @Override
    public String toString() {
        if (notImplemented) {
            return "notImplemented";
        }
        return ok ? "success " + Script.show(value)
                : "error " + code + " " + message + (details == null ? "" : " " + Script.show(details));
    }
}
