// Stand-in for the minified Flutter key-event responder callback the first commit calls as
// e0.f0_2 (a(handled)).
package e0;

public interface f0_2 {
    void a(boolean handled);
}
