// Stand-in for the Flutter engine: BinaryMessenger.TaskQueueOptions.
package messaging;

public class QueueOptions {
}
