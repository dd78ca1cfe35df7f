// Stand-in for DataStore's DataStore interface: updateData (the suspend transform, called with its
// continuation) and data, the flow of stored values.
package store;

public interface ValueStore {
    Object updateData(functions.Transform transform, coroutines.Resumable continuation);

    streams.Stream dataStream();
}
