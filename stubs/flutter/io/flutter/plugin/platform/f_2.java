// Stand-in for the Flutter engine: the platform views controller's channel handler (minified f),
// an h_2 that holds its controller in c.
package io.flutter.plugin.platform;

public abstract class f_2 implements h_2 {
    public Object c;
}
