// Stand-in for the Flutter engine: MethodChannel's IncomingResultHandler (merged by R8 into the
// class the first commit calls callbacks.PermissionCallback; kind 1): it answers a method call on
// the binary reply with the standard method codec's envelopes, or null for notImplemented.
package callbacks;

public class PermissionCallback implements channels.CallResult {
    public final int kind;
    public final Object owner;
    public final Object reply;

    public PermissionCallback(int kind, Object owner, Object reply) {
        this.kind = kind;
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        ((handlers.ReplyCallback) reply).reply(io.flutter.plugin.common.StandardMethodCodec.a.encodeSuccessEnvelope(result));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        ((handlers.ReplyCallback) reply).reply(io.flutter.plugin.common.StandardMethodCodec.a.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void notImplemented() {
        ((handlers.ReplyCallback) reply).reply(null);
    }
}
