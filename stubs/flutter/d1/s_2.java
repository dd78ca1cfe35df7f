// Stand-in for the Flutter engine: the minified reply lambdas of the key event path (d1.s): kind 1
// reads "handled" from the framework's JSON reply (false when there is none) and passes it to the
// next reply; kind 4 tells the responder callback (e0.f0_2).
package d1;

public class s_2 implements io.flutter.plugin.common.BasicMessageReply {
    public final int kind;
    public final Object target;

    public s_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void c(Object reply) {
        if (kind == 1) {
            boolean handled = reply instanceof org.json.JSONObject && ((org.json.JSONObject) reply).optBoolean("handled");
            ((io.flutter.plugin.common.BasicMessageReply) target).c(handled);
        } else {
            ((e0.f0_2) target).a((Boolean) reply);
        }
    }
}
