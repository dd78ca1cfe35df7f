// Stand-in for the Flutter engine: ProcessTextChannel.ProcessTextMethodHandler.
package processtext;

import java.util.Map;

public interface TextProcessor {
    Map<String, String> queryTextActions();

    void processTextAction(String id, String text, boolean readOnly, channels.CallResult result);
}
