/*
 * Maps a reported MIME type and a file name to an audio container. Two static tables are built
 * once at class load. resolveFormat first gates on the MIME type, then prefers the file extension
 * over the MIME type. It returns either NoFormat.NONE or a ContainerCandidate, so callers must
 * handle both results.
 */
package app.media;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import p2.f_2;
import q2.t_2;

public abstract class AudioFormats {
    /**
     * These MIME types pass the gate in resolveFormat without naming an audio format, so the
     * extension alone decides the container.
     */
    public static final Set fallbackMimeTypes = q2.g_2.U(new String[]{"application/octet-stream", ""});
    // Keyed by lower-case MIME type.
    public static final Object mimeFormats;
    // Keyed by lower-case file extension.
    public static final Object extensionFormats;

    static {
        // Several MIME types share one container; for example, both video/mp4 and audio/x-m4a
        // resolve to M4A.
        AudioContainer m4a = AudioContainer.M4A;
        f_2 audioMp4 = new f_2("audio/mp4", m4a);
        f_2 audioM4a = new f_2("audio/m4a", m4a);
        f_2 audioXM4a = new f_2("audio/x-m4a", m4a);
        f_2 audioMp4aLatm = new f_2("audio/mp4a-latm", m4a);
        AudioContainer aacAdts = AudioContainer.AAC_ADTS;
        f_2 audioAac = new f_2("audio/aac", aacAdts);
        f_2 audioAacAdts = new f_2("audio/aac-adts", aacAdts);
        f_2 aacOther = new f_2("", aacAdts);
        AudioContainer mp3 = AudioContainer.MP3;
        f_2 audioMpeg = new f_2("audio/mpeg", mp3);
        f_2 audioMp3 = new f_2("audio/mp3", mp3);
        AudioContainer wav = AudioContainer.WAV;
        f_2 audioWav = new f_2("audio/wav", wav);
        f_2 audioXWav = new f_2("audio/x-wav", wav);
        f_2 audioWave = new f_2("audio/wave", wav);
        f_2 audioVndWave = new f_2("audio/vnd.wave", wav);
        AudioContainer threeGp = AudioContainer.THREE_GP;
        f_2 audio3gpp = new f_2("audio/3gpp", threeGp);
        AudioContainer ogg = AudioContainer.OGG;
        f_2 audioOgg = new f_2("audio/ogg", ogg);
        f_2 applicationOgg = new f_2("application/ogg", ogg);
        f_2 audioOpus = new f_2("audio/opus", ogg);
        f_2 video3gpp = new f_2("video/3gpp", threeGp);
        f_2 videoMp4 = new f_2("video/mp4", m4a);
        f_2[] pairs = new f_2[]{audioMp4, audioM4a, audioXM4a, audioMp4aLatm, audioAac, audioAacAdts, aacOther, audioMpeg, audioMp3, audioWav, audioXWav, audioWave, audioVndWave, audio3gpp, audioOgg, applicationOgg, audioOpus, video3gpp, videoMp4};
        mimeFormats = t_2.P(pairs);
        extensionFormats = t_2.P(new f_2[]{new f_2("", m4a), new f_2("", aacAdts), new f_2("", mp3), new f_2("wav", wav), new f_2("", threeGp), new f_2("ogg", ogg), new f_2("opus", ogg)});
    }

    /**
     * Null inputs behave like empty strings, and MIME matching ignores case because both the input
     * and the keys are lower-case.
     */
    public static RecordingFormat resolveFormat(String mimeType, String fileName) {
        String mime = null;
        if (mimeType != null) {
            String trimmed = h3.g_2.v0(mimeType).toString();
            if (trimmed != null) {
                mime = trimmed.toLowerCase(Locale.ROOT);
            }
        }
        if (mime == null) {
            mime = "";
        }
        // A MIME type is rejected when it is the directory type, or when it is not a fallback
        // type, not a known key and not an audio/ type. For example, text/plain gives NONE
        // whatever the file name is, while audio/flac passes the gate.
        if (mime.equals("vnd.android.document/directory") || (!fallbackMimeTypes.contains(mime) &&
                !((Map) mimeFormats).containsKey(mime) && !mime.startsWith("audio/"))) {
            return NoFormat.NONE;
        }
        // The extension wins over the MIME type. With audio/mpeg and a normalized extension of
        // wav, the result is WAV, not MP3. With application/octet-stream and ogg, the result is
        // OGG.
        AudioContainer audioContainer = (AudioContainer) ((Map) extensionFormats).get(normalizeExtension(fileName));
        if (audioContainer == null && (audioContainer = (AudioContainer) ((Map) mimeFormats).get(mime)) == null) {
            return NoFormat.NONE;
        }
        return new ContainerCandidate(audioContainer);
    }

    public static String normalizeExtension(String fileName) {
        String extension = null;
        if (fileName != null) {
            extension = h3.g_2.t0(fileName, '.', "").toLowerCase(Locale.ROOT);
        }
        if (extension == null) {
            extension = "";
        }
        // Only extensions of 1 to 5 characters are kept; for example, flac passes and abcdefg
        // gives an empty string.
        if (extension.length() < 1 || extension.length() >= 6) {
            return "";
        }
        int index = 0;
        while (index < extension.length()) {
            char current = extension.charAt(index);
            // '{' follows 'z' and ':' follows '9', so only a–z and 0–9 are allowed; m-4a is
            // rejected because of the '-'.
            if ('a' <= current && current < '{' || '0' <= current && current < ':') {
                index++;
            } else {
                return "";
            }
        }
        return extension;
    }
}
