// Stand-in for the Flutter engine: io.flutter.plugin.common.MessageCodec under the name the first
// commit uses in package consumers; the same type as io.flutter.plugin.common.MessageCodec.
package consumers;

public interface EntityWriteMapper extends io.flutter.plugin.common.MessageCodec {
}
