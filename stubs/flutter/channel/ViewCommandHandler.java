// Stand-in for the Flutter engine: the second platform-views handler interface
// app.data.PlatformViewForwarder implements (channel.ViewCommandHandler); its calls are declared
// on io.flutter.plugin.platform.h_2, so only the type is declared here.
package channel;

public interface ViewCommandHandler {
}
