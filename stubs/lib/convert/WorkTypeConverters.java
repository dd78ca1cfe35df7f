// Stand-in for WorkManager's WorkTypeConverters (the workspec column converters), which the first
// commit reaches as util.DbUtil.toWorkState / toBackoffPolicy / ... and a.a_2.H / D / G / F / b0 / g.
// Enum columns store the ordinal; the content URI triggers and the network request are
// ObjectOutputStream blobs (an empty blob is none).
package convert;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.LinkedHashSet;

import network.NetworkRequest;
import work.query.BackoffPolicy;
import work.query.Constraints;
import work.query.NetworkType;
import work.query.OutOfQuotaPolicy;
import work.query.WorkState;

public final class WorkTypeConverters {
    private WorkTypeConverters() {
    }

    private static <E> E byOrdinal(E[] values, int value, String type) {
        if (value < 0 || value >= values.length) {
            throw new IllegalArgumentException("Could not convert " + value + " to " + type);
        }
        return values[value];
    }

    public static WorkState intToState(int value) {
        return byOrdinal(WorkState.values(), value, "State");
    }

    public static int stateToInt(WorkState state) {
        return state.ordinal();
    }

    public static BackoffPolicy intToBackoffPolicy(int value) {
        return byOrdinal(BackoffPolicy.values(), value, "BackoffPolicy");
    }

    public static OutOfQuotaPolicy intToOutOfQuotaPolicy(int value) {
        return byOrdinal(OutOfQuotaPolicy.values(), value, "OutOfQuotaPolicy");
    }

    public static NetworkType intToNetworkType(int value) {
        return byOrdinal(NetworkType.values(), value, "NetworkType");
    }

    /** A count, then each trigger's URI (UTF) and descendants flag. */
    public static LinkedHashSet byteArrayToSetOfTriggers(byte[] bytes) {
        LinkedHashSet triggers = new LinkedHashSet();
        if (bytes == null || bytes.length == 0) {
            return triggers;
        }
        try (ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            for (int i = input.readInt(); i > 0; i--) {
                Uri uri = Uri.parse(input.readUTF());
                triggers.add(new Constraints.ContentUriTrigger(uri, input.readBoolean()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return triggers;
    }

    /** The transports, then the capabilities, each a count and that many ints. */
    public static NetworkRequest toNetworkRequest(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return new NetworkRequest(null);
        }
        try (ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            int[] transports = new int[input.readInt()];
            for (int i = 0; i < transports.length; i++) {
                transports[i] = input.readInt();
            }
            int[] capabilities = new int[input.readInt()];
            for (int i = 0; i < capabilities.length; i++) {
                capabilities[i] = input.readInt();
            }
            android.net.NetworkRequest.Builder builder = new android.net.NetworkRequest.Builder();
            for (int capability : capabilities) {
                builder.addCapability(capability);
            }
            for (int transport : transports) {
                builder.addTransportType(transport);
            }
            return new NetworkRequest(builder.build());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
