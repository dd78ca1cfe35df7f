// Stand-in for the Flutter engine: KeyEmbedderResponder, the responder that records which keys are
// pressed (stateMap: physical key to logical key), answered to flutter/keyboard getKeyboardState.
package keyboard;

import java.util.HashMap;
import java.util.Map;

public class KeyboardStateTracker implements KeyHandler {
    public final Map<Long, Long> stateMap = new HashMap<>();
}
