// Stand-in for the Flutter engine: the minified ProcessTextPlugin (l2.a), an activity-result
// listener whose f maps each pending request code to the result (h2.MethodResult) waiting for it.
package l2;

import java.util.HashMap;

public class ProcessTextPlugin {
    public final HashMap<Integer, h2.MethodResult> f = new HashMap<>();
}
