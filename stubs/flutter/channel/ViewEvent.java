// Stand-in for the Flutter engine: PlatformViewsChannel.PlatformViewTouch as
// app.data.PlatformViewForwarder names it (channel.ViewEvent): the view it is for.
package channel;

public class ViewEvent {
    public int viewId;
}
