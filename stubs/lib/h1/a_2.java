// Stand-in for WorkManager's minified constraint listener the first commit builds as
// h1.a_2(controller, scope); a tracker keeps it among its listeners.
package h1;

public final class a_2 {
    public final b_2 controller;
    public final l3.s_2 scope;

    public a_2(b_2 controller, l3.s_2 scope) {
        this.controller = controller;
        this.scope = scope;
    }
}
