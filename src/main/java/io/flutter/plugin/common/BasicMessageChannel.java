/*
 * Message channel that inherits its messenger, name and codec from ChannelDescriptor and adds
 * handler registration. setMessageHandler registers, under this channel's name, a
 * MessageChannelHandler that pairs this channel with the given handler, so incoming messages reach
 * the handler through that wrapper.
 */
package io.flutter.plugin.common;

import app.data.MessageChannelHandler;
import messaging.ChannelDescriptor;

/**
 * The Flutter embedding's BasicMessageChannel for the stand-in engine. Sending and
 * the fields are in messaging.ChannelDescriptor (stubs/flutter); registering a handler wraps it in
 * the first commit's IncomingMessageHandler, app.data.MessageChannelHandler, so this class is
 * compiled with the app.
 */
public class BasicMessageChannel extends ChannelDescriptor {

    /**
     * The same minified class also serves as DataStore's SimpleActor (SuspendTask kind 15 reads
     * its scope a_3, consumer b and message channel c; d is the pending-message count). Nothing in
     * the tree builds the actor form.
     */
    public Object a_3, b, c;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object queue) {
        // All four arguments go to ChannelDescriptor unchanged, and this class adds no checks.
        super(messenger, name, codec, queue);
    }

    /** A null handler unregisters the channel. */
    public void setMessageHandler(BasicMessageHandler handler) {
        // A new wrapper is built on every call, so registering the same handler twice gives two
        // distinct MessageChannelHandler objects.
        messenger.setMessageHandler(name, handler == null ? null : new MessageChannelHandler(this, handler));
    }
}
