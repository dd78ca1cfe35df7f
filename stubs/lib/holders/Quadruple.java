// Stand-in for the minified four-value holder the first commit calls holders.Quadruple (WorkManager's
// Trackers: context and three trackers; or a channel's messenger, name, codec and queue).
package holders;

public class Quadruple {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public Quadruple(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
