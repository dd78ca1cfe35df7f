// Stand-in for the Flutter engine: PlatformViewsChannel.PlatformViewsHandler, the receiver of the
// flutter/platform_views method calls.
package channels;

import viewrequests.ViewCreationRequest;

public interface PlatformViewsHandler {
    boolean isSurfaceControlEnabled();

    long createTextureView(ViewCreationRequest request);

    void createHybridView(ViewCreationRequest request);

    void createSurfaceControlView(ViewCreationRequest request);

    void offset(int viewId, double top, double left);

    void resize(ResizeRequest request, work.query.Check callback);

    void clearFocus(int viewId);

    void synchronizeToNativeViewHierarchy(boolean enabled);

    void onTouch(TouchEvent touch);

    void setDirection(int viewId, int direction);

    void dispose(int viewId);
}
