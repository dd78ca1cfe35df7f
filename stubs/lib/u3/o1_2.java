// Stand-in for the minified holder the first commit reads as u3.o1_2 (the DataStore actor's pending
// message count, kept in c as an AtomicInteger).
package u3;

public final class o1_2 {
    public final Object c;

    public o1_2(Object c) {
        this.c = c;
    }
}
