// Stand-in for the Flutter engine: BinaryMessenger.TaskQueue, a token for a background queue.
package queues;

public interface TaskQueueToken {
}
