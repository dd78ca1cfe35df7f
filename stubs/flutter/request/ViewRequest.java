// Stand-in for the Flutter engine: PlatformViewsChannel.PlatformViewCreationRequest as
// app.data.PlatformViewForwarder names it (request.ViewRequest): the view type asked for.
package request;

public class ViewRequest {
    public Object viewType;
}
