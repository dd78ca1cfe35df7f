// Stand-in for the Flutter engine: StandardMessageCodec's ExposedByteArrayOutputStream, the byte
// stream the message codec writes to (named stream.ByteSink by the first commit).
package stream;

import java.io.ByteArrayOutputStream;

public class ByteSink extends ByteArrayOutputStream {
    /** The bytes written so far, without a copy. */
    public byte[] buffer() {
        return buf;
    }
}
