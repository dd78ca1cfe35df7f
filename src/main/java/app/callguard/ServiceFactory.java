/*
 * A Task whose execute either builds a dependency for a RecordingRepository or performs a
 * recording action, chosen by the index given at construction. Some cases create services from the
 * repository's app context, such as the database, preferences and resolver holders, an access
 * checker, a folder loader and an audio player. Others act on playback, folder access or cached
 * recordings. Cases 8 and 10 build their parts by running fresh ServiceFactory instances for cases
 * 6 and 7, so those cases must keep returning the holder types that 8 and 10 cast to.
 */
package app.callguard;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.media.AudioPlayer;
import app.media.AccessStatus;
import app.media.ContentResolverHolder;
import app.media.ContentResolverWrapper;
import app.media.FolderLoader;
import app.media.PreferencesHolder;
import app.media.RecordingAccessChecker;
import func.Task;
import collect.EmptyList;
import collect.IterableUtils;

import java.util.ArrayList;

import mx.drateto.callguard.data.CallGuardDatabase;

public final class ServiceFactory implements Task {
    /**
     * Selector for execute; values 0 to 10 pick a case, and any other value falls through to the
     * default AudioPlayer.
     */
    public final int index;
    public final RecordingRepository repository;

    public ServiceFactory(RecordingRepository repository, int index) {
        this.index = index;
        this.repository = repository;
    }

    @Override
    public final Object execute() {
        int kind = index;
        RecordingRepository repository = this.repository;
        switch (kind) {
            case 0:
                Context context = repository.getAppContext();
                return CallGuardDatabase.Companion.getDatabase(context);
            case 1:
                // Starts playback through the repository's player and converts what play returns
                // into a playback state value.
                return RecordingRepository.toPlaybackState(repository.getPlayer().play());
            case 2: {
                repository.getPlayer().stop();
                RecordingAccessChecker accessManager = repository.getAccessManager();
                PreferencesHolder preferencesHolder = accessManager.prefs;
                // The saved tree URI is read before the key is removed further down, because the
                // release step needs it.
                String treeUri = preferencesHolder.prefs.getString("recordings.selectedTreeUri", null);
                if (treeUri != null) {
                    ContentResolverHolder resolverHolder = accessManager.resolver;
                    try {
                        // Gives back the persisted read grant for that folder; any failure, such
                        // as a grant that is already gone, is caught so the preference is still
                        // removed.
                        resolverHolder.resolver.releasePersistableUriPermission(Uri.parse(treeUri), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (Throwable e) {
                        // the permission may already be gone
                    }
                }
                SharedPreferences.Editor editor = preferencesHolder.prefs.edit();
                editor.remove("recordings.selectedTreeUri");
                editor.apply();
                // Dropping the cached list means case 3 goes back to the access check on its next
                // run instead of reusing old recordings.
                repository.cachedState = null;
                repository.recordingsById = kotlin.collections.MapsKt.emptyMap();
                return repository.getFolderStatus();
            }
            case 3:
                RecordingListDto list;
                Iterable entries = null;
                // A cached list is used as is; otherwise recordings are loaded only when access is
                // AUTHORIZED, and any other status yields an empty result.
                RecordingListDto listDto = repository.cachedState;
                if (listDto != null) {
                    list = listDto;
                } else {
                    RecordingAccessChecker linksAccessManager = repository.getAccessManager();
                    list = linksAccessManager.checkAccess() == AccessStatus.AUTHORIZED ? repository.loadRecordings() : null;
                }
                if (list != null) {
                    entries = list.items;
                }
                if (entries == null) {
                    entries = EmptyList.EMPTY;
                }
                ArrayList result = new ArrayList();
                for (Object recording : entries) {
                    ExternalRecordingDto dto = (ExternalRecordingDto) recording;
                    // Only matched recordings with both an event id and a number become links. For
                    // three recordings, one fully matched, one matched with a null number and one
                    // unmatched, the result holds one link.
                    if (dto.matchState == MatchOutcome.MATCHED && dto.matchedEventId != null && dto.matchedNumber != null) {
                        result.add(recording);
                    }
                }
                ArrayList convertedLinks = new ArrayList(IterableUtils.sizeOf(result));
                int size = result.size();
                int position = 0;
                while (position < size) {
                    ExternalRecordingDto asset = (ExternalRecordingDto) result.get(position);
                    position++;
                    // The null check above keeps this unboxing of matchedEventId from throwing
                    // NullPointerException.
                    long eventId = asset.matchedEventId;
                    convertedLinks.add(new RecordingLinkDto(
                            eventId,
                            asset.id,
                            asset.matchedNumber
                    ));
                }
                return convertedLinks;
            case 4:
                return repository.getFolderStatus();
            case 5:
                // Case 7 uses the same mode for a separate preferences file.
                return repository.getAppContext().getSharedPreferences("callguard_settings", Context.MODE_PRIVATE);
            case 6:
                ContentResolver resolver = repository.getAppContext().getContentResolver();
                return new ContentResolverHolder(resolver);
            case 7:
                SharedPreferences recordingPrefs = repository.getAppContext().getSharedPreferences("callguard_recordings", Context.MODE_PRIVATE);
                return new PreferencesHolder(recordingPrefs);
            case 8:
                // Each call builds new resolver and preferences holders through cases 6 and 7
                // rather than reusing ones the repository holds.
                ContentResolverHolder resolverHolder = (ContentResolverHolder) new ServiceFactory(repository, 6).execute();
                PreferencesHolder checkerPrefs = (PreferencesHolder) new ServiceFactory(repository, 7).execute();
                return new RecordingAccessChecker(
                        resolverHolder,
                        checkerPrefs
                );
            case 9:
                ContentResolver wrappedResolver = repository.getAppContext().getContentResolver();
                return new ContentResolverWrapper(wrappedResolver);
            case 10:
                RecordingAccessChecker loaderAccessManager = repository.getAccessManager();
                // The access checker comes from the repository, but the preferences holder is a
                // new one from case 7.
                PreferencesHolder loaderPrefs = (PreferencesHolder) new ServiceFactory(repository, 7).execute();
                return new FolderLoader(
                        repository.getAppContext(),
                        loaderAccessManager,
                        loaderPrefs
                );
            default:
                // Any index not handled above, including negatives and values over 10, builds a
                // new AudioPlayer.
                return new AudioPlayer(repository.getAppContext());
        }
    }
}
