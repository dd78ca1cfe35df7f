/*
 * Forwards platform-view calls arriving through h_2 and ViewCommandHandler to two controllers held
 * in untyped fields: viewsController, cast to PlatformViewsController, and viewRegistry, cast to
 * PlatformViewsController2. Each method that receives a view id, directly or inside a ViewEvent or
 * ViewCommand, first passes it to d on viewRegistry. It then forwards the call to viewsController
 * or to the object in its v field. The static findRecord stands apart from this path and uses only
 * the database field.
 */
package app.data;

import channel.ViewCommand;
import channel.ViewCommandHandler;
import channel.ViewEvent;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.h_2;
import io.flutter.plugin.platform.PlatformViewsController2;
import io.flutter.plugin.platform.PlatformViewsController;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import registry.FactoryRegistry;
import request.ViewRequest;
import util.DbUtil;
import work.query.Check;

public final class PlatformViewForwarder implements h_2, ViewCommandHandler {
    public Object viewsController;
    public Object viewRegistry;
    // The verified_entity_bundle_state DAO form: the database and its insert adapter.
    public Object database, adapter;

    /**
     * Runs EntityQueries with the key and 5 on the object held in database, so this needs
     * that field to hold a CallGuardDatabase_Impl or the cast fails.
     */
    public static VerifiedEntityBundleState findRecord(PlatformViewForwarder forwarder, String key) {
        return (VerifiedEntityBundleState) DbUtil.runOnDatabase((CallGuardDatabase_Impl) forwarder.database, true, false, new EntityQueries(key, 5));
    }

    @Override
    public boolean b(int viewId) {
        ((PlatformViewsController2) this.viewRegistry).d(viewId);
        // The returned boolean comes from viewsController alone; the viewRegistry call only runs
        // before it.
        return ((PlatformViewsController) this.viewsController).b(viewId);
    }

    @Override
    public void c(boolean enabled) {
        ((PlatformViewsController) ((PlatformViewsController) this.viewsController).v.c).r = enabled;
    }

    @Override
    public void d(int viewId) {
        ((PlatformViewsController2) this.viewRegistry).d(viewId);
        ((PlatformViewsController) this.viewsController).d(viewId);
    }

    @Override
    public void e(int viewId, double top, double left) {
        ((PlatformViewsController2) this.viewRegistry).d(viewId);
        ((PlatformViewsController) this.viewsController).v.e(viewId, top, left);
    }

    @Override
    public void f(int viewId, int direction) {
        ((PlatformViewsController2) this.viewRegistry).d(viewId);
        ((PlatformViewsController) this.viewsController).v.f(viewId, direction);
    }

    /**
     * Unlike the id-based methods, this calls viewsController before viewRegistry.
     */
    @Override
    public void g() {
        ((PlatformViewsController) this.viewsController).g();
        ((PlatformViewsController2) this.viewRegistry).g();
    }

    @Override
    public void h(ViewRequest viewRequest) {
        ((PlatformViewsController) this.viewsController).v.h(viewRequest);
    }

    @Override
    public void i(int viewId) {
        ((PlatformViewsController2) this.viewRegistry).d(viewId);
        ((PlatformViewsController) this.viewsController).v.i(viewId);
    }

    @Override
    public void j(ViewEvent viewEvent) {
        ((PlatformViewsController2) this.viewRegistry).d(viewEvent.viewId);
        ((PlatformViewsController) this.viewsController).v.j(viewEvent);
    }

    @Override
    public long k(ViewRequest viewRequest) {
        // Returns the long from viewsController's v unchanged, with no viewRegistry call first.
        return ((PlatformViewsController) this.viewsController).v.k(viewRequest);
    }

    @Override
    public void n(ViewCommand viewCommand, Check check) {
        ((PlatformViewsController2) this.viewRegistry).d(viewCommand.viewId);
        ((PlatformViewsController) this.viewsController).v.n(viewCommand, check);
    }

    @Override
    public void p(int viewId) {
        ((PlatformViewsController2) this.viewRegistry).d(viewId);
        ((PlatformViewsController) this.viewsController).v.p(viewId);
    }

    @Override
    public boolean s() {
        FlutterJNI flutterJNI = ((PlatformViewsController2) this.viewRegistry).e;
        // With no FlutterJNI in e, this reports false instead of calling IsSurfaceControlEnabled
        // on null.
        if (flutterJNI == null) {
            return false;
        }
        return flutterJNI.IsSurfaceControlEnabled();
    }

    @Override
    public void t(ViewRequest viewRequest) {
        FactoryRegistry registry = ((PlatformViewsController2) ((PlatformViewsController2) this.viewRegistry).o.c).b;
        String viewType = (String) viewRequest.viewType;
        // The view type is looked up in the registry's factories map. A null entry, whether the
        // key is absent or mapped to null, raises IllegalStateException naming the type.
        if (registry.factories.get(viewType) == null) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
        }
        throw new ClassCastException();
    }

    /**
     * The same bridge object is stored into both controllers.
     */
    @Override
    public void a(io.flutter.view.AccessibilityBridge view) {
        ((PlatformViewsController) this.viewsController).i.a = view;
        ((PlatformViewsController2) this.viewRegistry).g.a = view;
    }
}
