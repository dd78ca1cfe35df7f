// Stand-in for the Flutter engine: io.flutter.plugin.editing.SpellCheckPlugin (minified g). The
// stand-in has no spell checker service, so a request finds no suggestions.
package io.flutter.plugin.editing;

public class SpellCheckPlugin {
    public void a(String locale, String text, channels.CallResult result) {
        result.success(new java.util.ArrayList<>());
    }
}
