/*
 * Declares recordings operations offered by the host side and exposes the shared setup singleton
 * as an interface constant.
 */
package app.callguard;

public interface RecordingsApiRegistry {
    RecordingsHostApiSetup recordingsHostApi = RecordingsHostApiSetup.INSTANCE;

    RecordingFolderStatusDto getFolderStatus();

    RecordingListDto loadRecordings();

    RecordingPlaybackDto seekTo(long positionMs);

    RecordingPlaybackDto setPlaybackSpeed(double speed);
}
