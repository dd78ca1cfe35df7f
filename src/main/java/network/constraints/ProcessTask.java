/*
 * Runs one stored job per instance, chosen by a kind code fixed at construction together with two
 * operands. The jobs are separate: detaching a controller from the shared network callback,
 * detaching a broadcast listener, a regex search, cancelling a work timer, saving a chosen
 * recordings folder, and looking up geographic details for a phone number. Kinds 0 and 1 change
 * state shared with other code and hold that state's lock throughout. Every kind other than 0 to 4
 * runs the phone lookup.
 */
package network.constraints;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;

import broadcast.ReceiverRegistry;
import broadcast.ReceiverTags;
import functions.Task;
import app.media.ContentResolverHolder;
import app.media.NumberGeography;
import app.media.PhoneNumberGeocoder;
import app.media.PreferencesHolder;
import app.media.RecordingAccessChecker;
import app.callguard.NumberGeographyDto;
import app.callguard.RecordingRepository;
import phone.PhoneLookupEngine;
import phone.PhoneLookupResult;
import kotlin.Result.Failure;
import kotlin.Unit;
import d1.SyncDeviceTask;
import sync.TimerRelease;
import sync.WorkTimer;
import tasks.TransactionDatabase;
import text.MatcherWrapper;
import text.PatternHolder;
import text.StringHelpers;
import tracking.ReceiverCallback;
import tracking.ReceiverHolder;
import work.Logger;
import work.query.TaskWrapper;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;

/**
 * Runs one of several bound tasks, selected by {@code kind}.
 */
public final class ProcessTask implements Task {
    /**
     * Operand whose type depends on kind; in the default branch it is the raw number string.
     */
    public final Object first;
    public final Object second;
    public final int kind;

    public ProcessTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            // Holding SharedNetworkCallback.lock keeps the removal, the emptiness check and the
            // reset of the shared fields atomic for other code that locks on it.
            case 0: {
                ActionRunner controller = (ActionRunner) first;
                ConnectivityManager cm = (ConnectivityManager) second;
                synchronized (SharedNetworkCallback.lock) {
                    Map listeners = SharedNetworkCallback.callbacks;
                    listeners.remove(controller);
                    // When no listeners remain, the shared callback is unregistered and its cached
                    // network, capabilities and registered flag are reset.
                    if (listeners.isEmpty()) {
                        Logger.get()
                                .debug(LoadResultsCall.TAG, "NetworkRequestConstraintController unregister shared callback");
                        cm.unregisterNetworkCallback(SharedNetworkCallback.callback);
                        SharedNetworkCallback.network = null;
                        SharedNetworkCallback.capabilities = null;
                        SharedNetworkCallback.registered = false;
                    }
                    return Unit.INSTANCE;
                }
            }
            // Kind 1 detaches one listener while holding the registry's lock.
            case 1: {
                ReceiverHolder tracker = (ReceiverHolder) first;
                ReceiverCallback listener = (ReceiverCallback) second;
                ReceiverRegistry registry = tracker.registry;
                registry.getClass();
                synchronized (registry.lock) {
                    boolean removed = registry.receivers.remove(listener);
                    // The receiver is unregistered only when this call removed the listener and
                    // left the set empty; removing an absent listener changes nothing.
                    if (removed && registry.receivers.isEmpty()) {
                        Logger.get()
                                .debug(
                                        ReceiverTags.TAG,
                                        registry.getClass().getSimpleName() + ": unregistering receiver"
                                );
                        registry.context.unregisterReceiver(registry.listener);
                    }
                    return Unit.INSTANCE;
                }
            }
            // Kind 2 searches the input for the first match of the holder's pattern.
            case 2: {
                PatternHolder patternHolder = (PatternHolder) first;
                String input = (String) second;
                patternHolder.getClass();
                {
                    Matcher m = patternHolder.pattern.matcher(input);
                    m.getClass();
                    // find(0) resets the matcher and searches from the start; a match returns a
                    // wrapper of the matcher and input, and no match returns null.
                    return m.find(0) ? new MatcherWrapper(m, input) : null;
                }
            }
            // Kind 3 queues a SyncDeviceTask for this work id on the tracker's database, then
            // releases the timer with the tracker's own workId, database and timeout.
            case 3: {
                WorkTimer tracker = (WorkTimer) first;
                UUID workId = (UUID) second;
                TransactionDatabase db = tracker.database;
                db.getClass();
                SyncDeviceTask cancelStep = new SyncDeviceTask(4, tracker, workId);
                db.execute(new TaskWrapper(4, cancelStep));
                TimerRelease.release(tracker.workId, tracker.database, tracker.timeout);
                return Unit.INSTANCE;
            }
            // Kind 4 saves a newly picked recordings tree; a null uri changes nothing and only
            // returns the current folder status.
            case 4:
                {
                    Uri treeUri = (Uri) first;
                    RecordingRepository self = (RecordingRepository) second;
                    if (treeUri != null) {
                        RecordingAccessChecker accessManager = self.getAccessManager();
                        String treeUriStr = treeUri.toString();
                        PreferencesHolder preferences = accessManager.prefs;
                        ContentResolverHolder contentResolver = accessManager.resolver;
                        // A blank uri string takes no grant and only re-checks access.
                        if (treeUriStr != null && !StringHelpers.isBlank(treeUriStr)) {
                            Object permissionSuccess;
                            // Any throwable from taking the grant is captured as a Failure rather
                            // than propagated.
                            try {
                                contentResolver.getClass();
                                // Only persisted read access is requested.
                                contentResolver.resolver.takePersistableUriPermission(
                                        Uri.parse(treeUriStr),
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                                );
                                permissionSuccess = Unit.INSTANCE;
                            } catch (Throwable e) {
                                permissionSuccess = new Failure(e);
                            }
                            // If the grant failed, the stored preference stays as it was and
                            // access is re-checked.
                            if (permissionSuccess instanceof Failure) {
                                accessManager.checkAccess();
                            } else {
                                // Read before the write, so the previous folder's grant can be
                                // released after the new one is stored.
                                String oldUriStr = preferences.prefs.getString(
                                        "recordings.selectedTreeUri",
                                        null
                                );
                                SharedPreferences.Editor editor = preferences.prefs.edit();
                                editor.putString("recordings.selectedTreeUri", treeUriStr);
                                editor.apply();
                                // Example: stored "a" and new "b" releases the grant on "a";
                                // picking "a" again, or having nothing stored, releases nothing.
                                if (oldUriStr != null && !oldUriStr.equals(treeUriStr)) {
                                    contentResolver.getClass();
                                    try {
                                        contentResolver.resolver.releasePersistableUriPermission(
                                                Uri.parse(oldUriStr),
                                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        );
                                    } catch (Throwable ignored) {
                                        // Failing to release the previous grant is ignored.
                                    }
                                }
                                accessManager.checkAccess();
                            }
                        } else {
                            accessManager.checkAccess();
                        }
                        // Every non-null uri clears the cached state and the recordings map,
                        // whatever the outcome of the grant.
                        self.cachedState = null;
                        self.recordingsById = kotlin.collections.MapsKt.emptyMap();
                    }
                    return self.getFolderStatus();
                }
            // Turns a raw number and a BCP 47 language tag into a DTO holding the country code,
            // country name and prefix region, each null when unknown.
            default:
                {
                    String rawNumber = (String) first;
                    String languageTag = (String) second;
                    NumberGeography result = null;
                    // Blank input and the literal PRIVATE skip the lookup, giving a DTO whose
                    // three fields are null.
                    if (!StringHelpers.isBlank(rawNumber)
                            && !rawNumber.equals("PRIVATE")) {
                        PhoneLookupEngine engine = PhoneLookupEngine.getInstance();
                        Object parseResult;
                        try {
                            // Parsed with ZZ as the default region; any throwable becomes a
                            // Failure and leaves parsed null.
                            parseResult = engine.parse(rawNumber, "ZZ");
                        } catch (Throwable e) {
                            parseResult = new Failure(e);
                        }
                        PhoneLookupResult parsed;
                        if (parseResult instanceof Failure) {
                            parsed = null;
                        } else {
                            parsed = (PhoneLookupResult) parseResult;
                        }
                        // Only numbers valid for the region the engine assigns them get a result;
                        // otherwise all fields stay null.
                        if (parsed != null
                                && engine.isValidForRegion(parsed, engine.getRegionCodeForNumber(parsed))) {
                            String regionCode = engine.getRegionCodeForNumber(parsed);
                            // ZZ and 001 count as no region, e.g. a number mapped to 001 can still
                            // get a prefix region but no country code or name.
                            if (regionCode != null && !regionCode.equals("ZZ") && !regionCode.equals("001")) {

                            } else {
                                regionCode = null;
                            }
                            Object geocodeResult;
                            try {
                                // Geocoder failures become a null prefix region, just as parse
                                // failures become a null parse result.
                                geocodeResult = PhoneNumberGeocoder.geocode(rawNumber, languageTag);
                            } catch (Throwable e) {
                                geocodeResult = new Failure(e);
                            }
                            String prefixRegion;
                            if (geocodeResult instanceof Failure) {
                                prefixRegion = null;
                            } else {
                                prefixRegion = (String) geocodeResult;
                            }
                            if (prefixRegion != null) {
                                String trimmedRegion = StringHelpers.trim(prefixRegion).toString();

                                // Whitespace-only text trims to empty and is dropped, e.g. "  "
                                // gives null.
                                if (trimmedRegion == null || trimmedRegion.length() <= 0) {
                                    prefixRegion = null;
                                } else {
                                    prefixRegion = trimmedRegion;
                                }
                            } else {
                                prefixRegion = null;
                            }
                            String displayCountryName;
                            if (regionCode != null) {
                                // Resolve country name in the user's locale
                                Locale target = Locale.forLanguageTag(languageTag);
                                // A locale with an empty language and this region yields the
                                // country's name in the target language; a blank name is dropped.
                                Locale display = new Locale("", regionCode);
                                String displayCountry = display.getDisplayCountry(target);

                                if (displayCountry != null
                                        && !StringHelpers.isBlank(displayCountry)) {
                                    displayCountryName = displayCountry;
                                } else {
                                    displayCountryName = null;
                                }
                            } else {
                                displayCountryName = null;
                            }
                            result = new NumberGeography(regionCode, prefixRegion, displayCountryName);
                        }
                    }
                    // A null result maps every DTO field to null, so a DTO is returned on every
                    // path.
                    String isoCode = result != null ? result.countryIso : null;
                    String countryLabel = result != null ? result.countryName : null;
                    String regionLabel = result != null ? result.prefixRegion : null;

                    return new NumberGeographyDto(isoCode, countryLabel, regionLabel);
                }
        }
    }
}
