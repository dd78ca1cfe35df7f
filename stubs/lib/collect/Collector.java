// Stand-in for kotlinx.coroutines.flow.FlowCollector under the name collect.Collector; only the
// type is named.
package collect;

public interface Collector {
}
