package channel;

/**
 * The BasicMessageChannel messaging.BasicMessageChannel under the name some Pigeon setUp methods use.
 */
public class ChannelDescriptor extends messaging.BasicMessageChannel {

    public ChannelDescriptor(i2.f_2 messenger, String name, i2.j_2 codec, Object queue) {
        super(messenger, name, codec, queue);
    }

    public void setHandler(i2.b_2 handler) {
        setMessageHandler(handler);
    }
}
