/*
 * Round-trips values through ValueCodec(2). Each value is wrapped in a one-element list, encoded
 * with map(), decoded, and re-encoded, and the two encodings must match byte for byte. Base values
 * use tags 0 to 14 in the order of the values array. CallGuard types use 129 plus their index in
 * TYPES: enums are tested for each constant, other classes through one instance built by
 * reflection.
 */
package serial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** Every tag of the CallGuard codec, ValueCodec(2), survives encode and decode. */
public class ValueCodecTest {
    /**
     * Order matters: RuleType gets tag 129 and NumberGeographyDto, the 41st entry, gets tag 169,
     * so an insertion shifts every later tag.
     */
    private static final String[] TYPES = {"RuleType", "CallVerdict", "RiskReasonCode", "HistoryRetention",
        "TrackType", "CoverageLevel", "SubscriptionStatus", "ConfigState", "AccessState", "MatchOutcome",
        "ReadabilityState", "PlaybackState", "OperationResultDto", "ProtectionStatusDto", "ScreeningEventDto",
        "UserRuleDto", "NumberProtectionStateDto", "HistorySummaryDto", "HistoryCleanupResultDto",
        "RegionalProtectionDto", "CountryDto", "ReportCategoryDto", "CatalogDto", "VerifiedChannelDto",
        "VerifiedEntityDto", "PlanDto", "SubscriptionStateDto", "AccountStateDto", "DeviceDto", "DeviceListDto",
        "FeedbackResultDto", "Release", "ChapterInfo", "EmailChallengeDto", "RecordingFolderStatusDto",
        "ExternalRecordingDto", "RecordingListDto", "RecordingInspectionDto", "RecordingPlaybackDto",
        "RecordingLinkDto", "NumberGeographyDto"};

    private final ValueCodec codec = new ValueCodec(2);

    @Test
    public void baseTagsRoundTrip() {
        Map<Object, Object> map = new LinkedHashMap<>();
        map.put("k", 1L);
        // The array index is the expected tag: 7 boxes to Integer (3) and 1L << 40 to Long (4), so
        // the two widths get separate tags, and Arrays.asList takes the list tag 12.
        Object[] values = {null, true, false, 7, 1L << 40, new BigInteger("123456789abcdef0123", 16), 2.5, "é",
            new byte[] {1, 2}, new int[] {3, -4}, new long[] {5L}, new double[] {0.5}, Arrays.asList(1L, "x"), map,
            new float[] {1.5f}};
        for (int tag = 0; tag < values.length; tag++) {
            roundTrip(tag, values[tag]);
        }
        // Sizes from 254 take a uint16 after the marker 254, and from 65536 a uint32 after 255.
        assertEquals(254, codec.map(repeat(300)).get(1) & 0xff);
        assertEquals(255, codec.map(repeat(70000)).get(1) & 0xff);
        roundTrip(7, repeat(70000));
    }

    @Test
    public void everyCallGuardTypeRoundTrips() throws Exception {
        for (int i = 0; i < TYPES.length; i++) {
            Class<?> type = Class.forName("app.callguard." + TYPES[i]);
            if (type.isEnum()) {
                for (Object constant : type.getEnumConstants()) {
                    // Each constant must also decode to itself when encoded alone, outside a list.
                    assertEquals(constant, codec.decode(codec.map(constant)));
                    roundTrip(129 + i, constant);
                }
            } else {
                roundTrip(129 + i, sample(type));
            }
        }
    }

    @Test
    public void leftoverBytesAreRejected() {
        // A lone byte 1 is the whole encoding of true, so the second 1 is left over after one
        // complete value.
        ByteBuffer message = ByteBuffer.allocate(2).put((byte) 1).put((byte) 1);
        message.flip();
        assertThrows(IllegalArgumentException.class, () -> codec.decode(message));
    }

    /** Encodes value, checks its tag, decodes it and checks that it encodes to the same bytes. */
    private void roundTrip(int tag, Object value) {
        byte[] encoded = bytes(codec.map(Arrays.asList(value)));
        // Byte 0 is the list tag and byte 1 its size 1, so byte 2 is the element's own tag.
        assertEquals(value + " tag", tag, encoded[2] & 0xff);
        Object decoded = ((List<?>) codec.decode(ByteBuffer.wrap(encoded))).get(0);
        // Bytes rather than objects are compared, which also works for arrays, whose equals is
        // identity.
        assertArrayEquals(String.valueOf(value), encoded, bytes(codec.map(Arrays.asList(decoded))));
    }

    /** An instance built by its longest constructor from distinct values of the parameter types. */
    private static Object sample(Class<?> type) throws Exception {
        // getConstructors lists public ones only, in no set order; an equal count keeps the one
        // met first, and a class with none throws here.
        Constructor<?> longest = type.getConstructors()[0];
        for (Constructor<?> constructor : type.getConstructors()) {
            if (constructor.getParameterCount() > longest.getParameterCount()) {
                longest = constructor;
            }
        }
        Class<?>[] types = longest.getParameterTypes();
        Object[] args = new Object[types.length];
        // Parameter i gets 100 + i, i even, i + 0.25, "s" + i, the enum constants in turn, or ["a"
        // + i, i]. For (String, long, boolean) this gives "s0", 101, true. Other types stay null,
        // which newInstance refuses for a primitive such as int.
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (t == long.class || t == Long.class) {
                args[i] = 100L + i;
            } else if (t == boolean.class || t == Boolean.class) {
                args[i] = i % 2 == 0;
            } else if (t == double.class || t == Double.class) {
                args[i] = i + 0.25;
            } else if (t == String.class) {
                args[i] = "s" + i;
            } else if (t.isEnum()) {
                Object[] constants = t.getEnumConstants();
                args[i] = constants[i % constants.length];
            } else if (t == List.class) {
                args[i] = new ArrayList<>(Arrays.asList("a" + i, (long) i));
            }
        }
        return longest.newInstance(args);
    }

    private static byte[] bytes(ByteBuffer buffer) {
        byte[] out = new byte[buffer.remaining()];
        buffer.duplicate().get(out);
        return out;
    }

    private static String repeat(int length) {
        return "a".repeat(length);
    }
}
