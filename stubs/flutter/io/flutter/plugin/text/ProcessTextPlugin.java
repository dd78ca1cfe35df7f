// Stand-in for the Flutter engine: ProcessTextPlugin, an activity-result
// listener whose f maps each pending request code to the result (io.flutter.plugin.common.MethodResult) waiting for it.
package io.flutter.plugin.text;

import java.util.HashMap;

public class ProcessTextPlugin {
    public final HashMap<Integer, io.flutter.plugin.common.MethodResult> f = new HashMap<>();
}
