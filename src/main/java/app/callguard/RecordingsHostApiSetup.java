/*
 * Connects Flutter message channels to recording operations on the platform side. setUp creates
 * one BasicMessageChannel per host method, names each one with the RecordingsHostApi prefix plus
 * the method name, and gives each the codec from getCodec. With a repository, each channel gets a
 * PigeonMessageHandler built from that repository and a selector number. With null, each channel's
 * handler is cleared, so calling setUp with null undoes an earlier registration. The channel names
 * must match the ones the Dart side sends on.
 */
package app.callguard;

import app.data.PlatformChannelBridge;
import io.flutter.plugin.common.BasicMessageChannel;
import codec.EntityWriteMapper;
import core.LazyValue;
import work.query.CodecFactory;

public final class RecordingsHostApiSetup {
    /**
     * Shared instance, also exposed through RecordingsApiRegistry.recordingsHostApi.
     */
    public static final RecordingsHostApiSetup INSTANCE = new RecordingsHostApiSetup();
    /**
     * The codec is held in a LazyValue built from CodecFactory(14), and getCodec reads it from
     * there on each call.
     */
    public static final LazyValue codec = new LazyValue(new CodecFactory(14));

    public RecordingsHostApiSetup() {
    }

    public static EntityWriteMapper getCodec() {
        // The stored value is cast to EntityWriteMapper; if the holder yields another type, setUp
        // fails with ClassCastException on its first channel.
        return (EntityWriteMapper) codec.getValue();
    }

    public static void setUp(RecordingsHostApiSetup api, PlatformChannelBridge messenger,
            RecordingRepository repository) {
        // channelSuffix is appended to every channel name below, so whatever it holds becomes part
        // of the names the Dart side must use.
        String channelSuffix = "";
        if ("".length() > 0) {
            channelSuffix = ".".concat("");
        }

        // The trailing null is the task queue argument; with none given, Flutter delivers incoming
        // messages for this channel on the platform thread.
        BasicMessageChannel getFolderStatusChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.callguard.RecordingsHostApi.getFolderStatus".concat(channelSuffix), getCodec(),
                null);
        // Each channel repeats this test on its own, so either all fourteen channels get handlers
        // or all fourteen are cleared.
        if (repository != null) {
            // The selector numbers do not follow channel order: getFolderStatus uses 5, pickFolder
            // 10 and inspectRecording 0. Across the fourteen channels they run from 0 to 13, each
            // used once.
            getFolderStatusChannel.setMessageHandler(new PigeonMessageHandler(repository, 5));
        } else {
            // Passing null removes any handler already on this channel name, so this side no
            // longer handles messages sent to it.
            getFolderStatusChannel.setMessageHandler(null);
        }

        BasicMessageChannel pickFolderChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.callguard.RecordingsHostApi.pickFolder".concat(channelSuffix), getCodec(), null);
        if (repository != null) {
            pickFolderChannel.setMessageHandler(new PigeonMessageHandler(repository, 10));
        } else {
            pickFolderChannel.setMessageHandler(null);
        }

        BasicMessageChannel removeAccessChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.callguard.RecordingsHostApi.removeAccess".concat(channelSuffix), getCodec(), null);
        if (repository != null) {
            removeAccessChannel.setMessageHandler(new PigeonMessageHandler(repository, 11));
        } else {
            removeAccessChannel.setMessageHandler(null);
        }

        BasicMessageChannel listRecordingsChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.callguard.RecordingsHostApi.listRecordings".concat(channelSuffix), getCodec(),
                null);
        if (repository != null) {
            listRecordingsChannel.setMessageHandler(new PigeonMessageHandler(repository, 12));
        } else {
            listRecordingsChannel.setMessageHandler(null);
        }

        BasicMessageChannel getRecordingLinksChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.callguard.RecordingsHostApi.getRecordingLinks".concat(channelSuffix), getCodec(),
                null);
        if (repository != null) {
            getRecordingLinksChannel.setMessageHandler(new PigeonMessageHandler(repository, 13));
        } else {
            getRecordingLinksChannel.setMessageHandler(null);
        }

        BasicMessageChannel inspectRecordingChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.callguard.RecordingsHostApi.inspectRecording".concat(channelSuffix), getCodec(),
                null);
        if (repository != null) {
            // inspectRecording gets selector 0 even though it is registered sixth.
            inspectRecordingChannel.setMessageHandler(new PigeonMessageHandler(repository, 0));
        } else {
            inspectRecordingChannel.setMessageHandler(null);
        }

        // play, pause, resume and seekTo take the consecutive selectors 1 to 4.
        BasicMessageChannel playChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.callguard.RecordingsHostApi.play".concat(channelSuffix), getCodec(), null);
        if (repository != null) {
            playChannel.setMessageHandler(new PigeonMessageHandler(repository, 1));
        } else {
            playChannel.setMessageHandler(null);
        }

        BasicMessageChannel pauseChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.callguard.RecordingsHostApi.pause".concat(channelSuffix), getCodec(), null);
        if (repository != null) {
            pauseChannel.setMessageHandler(new PigeonMessageHandler(repository, 2));
        } else {
            pauseChannel.setMessageHandler(null);
        }

        BasicMessageChannel resumeChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.callguard.RecordingsHostApi.resume".concat(channelSuffix), getCodec(), null);
        if (repository != null) {
            resumeChannel.setMessageHandler(new PigeonMessageHandler(repository, 3));
        } else {
            resumeChannel.setMessageHandler(null);
        }

        BasicMessageChannel seekToChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.callguard.RecordingsHostApi.seekTo".concat(channelSuffix), getCodec(), null);
        if (repository != null) {
            seekToChannel.setMessageHandler(new PigeonMessageHandler(repository, 4));
        } else {
            seekToChannel.setMessageHandler(null);
        }

        // The channel is named setSpeed while the interface method is setPlaybackSpeed; only the
        // channel string has to match the Dart side.
        BasicMessageChannel setSpeedChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.callguard.RecordingsHostApi.setSpeed".concat(channelSuffix), getCodec(), null);
        if (repository != null) {
            setSpeedChannel.setMessageHandler(new PigeonMessageHandler(repository, 6));
        } else {
            setSpeedChannel.setMessageHandler(null);
        }

        BasicMessageChannel stopChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.callguard.RecordingsHostApi.stop".concat(channelSuffix), getCodec(), null);
        if (repository != null) {
            stopChannel.setMessageHandler(new PigeonMessageHandler(repository, 7));
        } else {
            stopChannel.setMessageHandler(null);
        }

        BasicMessageChannel getPlaybackChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.callguard.RecordingsHostApi.getPlayback".concat(channelSuffix), getCodec(), null);
        if (repository != null) {
            getPlaybackChannel.setMessageHandler(new PigeonMessageHandler(repository, 8));
        } else {
            getPlaybackChannel.setMessageHandler(null);
        }

        BasicMessageChannel getNumberGeographyChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.callguard.RecordingsHostApi.getNumberGeography".concat(channelSuffix), getCodec(),
                null);
        if (repository != null) {
            getNumberGeographyChannel.setMessageHandler(new PigeonMessageHandler(repository, 9));
        } else {
            getNumberGeographyChannel.setMessageHandler(null);
        }
    }
}
