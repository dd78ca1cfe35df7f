// Stand-in for the Flutter engine: io.flutter.plugin.platform.PlatformViewRegistryImpl, the
// platform view factories by view type.
package registry;

import java.util.HashMap;
import java.util.Map;

public class FactoryRegistry {
    public final Map<String, Object> factories = new HashMap<>();
}
