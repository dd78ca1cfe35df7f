package app.data;

import channel.ViewCommand;
import channel.ViewCommandHandler;
import channel.ViewEvent;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.h_2;
import io.flutter.plugin.platform.i_2;
import io.flutter.plugin.platform.j_2;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import registry.FactoryRegistry;
import request.ViewRequest;
import util.DbUtil;
import work.query.Check;

/**
 * Each forwarding method that takes a view id passes that id to the registry's d first and only
 * then hands the call on to the controller.
 */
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
    public boolean b(int i) {
        ((i_2) this.viewRegistry).d(i);
        // The registry's d runs before the controller's b, and the result is whatever the
        // controller's b returns.
        return ((j_2) this.viewsController).b(i);
    }

    @Override
    public void c(boolean z) {
        ((j_2) ((j_2) this.viewsController).v.c).r = z;
    }

    @Override
    public void d(int i) {
        ((i_2) this.viewRegistry).d(i);
        ((j_2) this.viewsController).d(i);
    }

    @Override
    public void e(int i, double d, double d2) {
        ((i_2) this.viewRegistry).d(i);
        ((j_2) this.viewsController).v.e(i, d, d2);
    }

    @Override
    public void f(int i, int i2) {
        ((i_2) this.viewRegistry).d(i);
        ((j_2) this.viewsController).v.f(i, i2);
    }

    /**
     * Unlike the other methods, the controller goes first here and the registry second.
     */
    @Override
    public void g() {
        ((j_2) this.viewsController).g();
        ((i_2) this.viewRegistry).g();
    }

    @Override
    public void h(ViewRequest viewRequest) {
        ((j_2) this.viewsController).v.h(viewRequest);
    }

    @Override
    public void i(int i) {
        ((i_2) this.viewRegistry).d(i);
        ((j_2) this.viewsController).v.i(i);
    }

    @Override
    public void j(ViewEvent viewEvent) {
        ((i_2) this.viewRegistry).d(viewEvent.viewId);
        ((j_2) this.viewsController).v.j(viewEvent);
    }

    @Override
    public long k(ViewRequest viewRequest) {
        return ((j_2) this.viewsController).v.k(viewRequest);
    }

    @Override
    public void n(ViewCommand viewCommand, Check check) {
        ((i_2) this.viewRegistry).d(viewCommand.viewId);
        ((j_2) this.viewsController).v.n(viewCommand, check);
    }

    @Override
    public void p(int i) {
        ((i_2) this.viewRegistry).d(i);
        ((j_2) this.viewsController).v.p(i);
    }

    @Override
    public boolean s() {
        FlutterJNI flutterJNI = ((i_2) this.viewRegistry).e;
        // With no FlutterJNI on the registry this reports false instead of throwing.
        if (flutterJNI == null) {
            return false;
        }
        return flutterJNI.IsSurfaceControlEnabled();
    }

    @Override
    public void t(ViewRequest viewRequest) {
        FactoryRegistry registry = ((i_2) ((i_2) this.viewRegistry).o.c).b;
        String str = (String) viewRequest.viewType;
        // A view type with no registered factory fails at once, with the type name in the message.
        if (registry.factories.get(str) == null) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + str);
        }
        throw new ClassCastException();
    }

    /**
     * The same view object goes to both the controller and the registry.
     */
    @Override
    public void a(io.flutter.view.j_2 view) {
        ((j_2) this.viewsController).i.a = view;
        ((i_2) this.viewRegistry).g.a = view;
    }
}
