// Stand-in for androidx.core.util.Consumer (minified q.a_2): accepts one value.
package q;

public interface a_2 {
    void accept(Object value);
}
