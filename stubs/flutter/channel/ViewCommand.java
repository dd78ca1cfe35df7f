// Stand-in for the Flutter engine: PlatformViewsChannel.PlatformViewResizeRequest as
// app.data.PlatformViewForwarder names it (channel.ViewCommand): the view it is for.
package channel;

public class ViewCommand {
    public int viewId;
}
