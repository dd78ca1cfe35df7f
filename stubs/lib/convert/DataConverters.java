// Stand-in for WorkManager's Data.fromByteArray (androidx.work.Data, work.query.k_2) under the
// name convert.DataConverters.toData: an int count, then each key (UTF) and value (object) as
// written by an ObjectOutputStream. Unreadable bytes give the entries read so far. toBytes is
// Data.toByteArray, the same format the other way.
package convert;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Neither direction checks a size limit here, unlike WorkManager's Data, whose fromByteArray and
 * toByteArray throw IllegalStateException past MAX_DATA_BYTES.
 */
public final class DataConverters {
    public static work.query.k_2 toData(byte[] bytes) {
        Map<String, Object> values = new HashMap<>();
        try (ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            for (int i = input.readInt(); i > 0; i--) {
                values.put(input.readUTF(), input.readObject());
            }
        } catch (IOException | ClassNotFoundException e) {
            // Like Data.fromByteArray: the entries read before the error are kept.
        }
        return new work.query.k_2(values);
    }

    public static byte[] toBytes(work.query.k_2 data) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.ObjectOutputStream output = new java.io.ObjectOutputStream(bytes)) {
            output.writeInt(data.a.size());
            for (Object entry : data.a.entrySet()) {
                output.writeUTF((String) ((Map.Entry) entry).getKey());
                output.writeObject(((Map.Entry) entry).getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
