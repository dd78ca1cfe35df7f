// Stand-in for kotlinx.coroutines.flow.Flow under the name streams.Stream; only the type is named.
package streams;

public interface Stream {
}
