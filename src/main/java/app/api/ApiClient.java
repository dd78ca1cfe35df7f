/*
 * Wraps the app's HTTPS backend calls together with the local account, billing, report and sync
 * state those calls feed. Every request goes through openConnection, which only builds URLs on the
 * configured API host. requestApi authenticates with the installation id and token, while
 * requestWithSession uses the stored account session and refreshes it first when it is close to
 * expiry. The sync and billing refresh methods call registerInstallation before fetching JSON,
 * then hand the JSON to database importers or cache it in the settings preferences, where
 * getBillingStatus reads it back. Two static locks serialize registration and feedback flushing
 * across instances.
 */
package app.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import work.query.Check;
import work.query.ReportInsertTask;
import work.query.TaskWrapper;
import work.query.WorkQueryTask;

import app.tasks.BillingHelper;

import network.constraints.ActionRunner;

import app.reputation.store.EntityQuery;
import app.reputation.store.ReputationDbWork;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.TaskDispatcher;
import app.data.AccountMetadata;
import app.data.PlatformViewForwarder;
import app.data.CatalogParser;
import app.data.CountryConfigEntity;
import app.data.SignedConfigImporter;
import app.data.EntityQueries;
import app.data.EntitySync;
import app.data.KeysetInsert;
import app.data.OperationalKeyEntity;
import app.data.PackSyncResult;
import app.data.PendingFeedback;
import app.data.PolicyException;
import app.data.ReportCategoryEntity;
import app.data.ReputationPackDescriptorEntity;
import app.data.ReputationPackState;
import app.data.ReputationSync;
import app.data.SecureAccountStore;
import app.data.SecurityConfigState;
import app.data.MessageChannelHandler;
import app.data.SecurityFault;
import app.data.StoreQuery;
import app.data.TrustedKeysetState;
import app.data.VerifiedChannelEntity;
import app.data.VerifiedChannelQuery;
import app.data.VerifiedEntity;
import app.data.VerifiedEntityBundleState;

/**
 * Network boundary and account lifecycle.
 */
public final class ApiClient {
    /**
     * Default API origin; openConnection reads the "callguard.api.baseUrl" system property first
     * and only falls back to this value when the property is unset.
     */
    private static final String API_BASE_URL = "https://backend.example";
    /**
     * Cap of 12 * 1024 * 1024 = 12,582,912 bytes on any response body; readStream throws
     * "response_too_large" as soon as its running byte count passes it.
     */
    private static final int MAX_RESPONSE_BYTES = 12 * 1024 * 1024;
    /**
     * Static, so every ApiClient in the process shares it; it guards the read-check-write of
     * "billing_registered_at" so that concurrent callers do not both register.
     */
    public static final Object registerLock = new Object();
    /**
     * Static lock that lets only one flushFeedback run at a time, so two flushes cannot walk and
     * send the same pending rows together.
     */
    public static final Object feedbackLock = new Object();

    public final Context context;
    /**
     * Private settings file that holds the billing cache, installation id, selected country, email
     * hint and pack status written by the methods below.
     */
    public final SharedPreferences prefs;
    /**
     * Holds the encrypted session, recovery code and installation token; values are read as
     * ciphertext from its storage preferences and turned back into text with decrypt.
     */
    public final SecureAccountStore secureStore;

    /**
     * Opens the preferences and the secure store at once; the context is kept for database access
     * and for starting activities.
     */
    public ApiClient(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE);
        this.secureStore = new SecureAccountStore(context);
    }

    // Only HTTPS paths on the API host itself are accepted; redirects are not followed.
    public static HttpURLConnection openConnection(String path) throws IOException {
        // Only a path with a single leading slash is accepted; a value such as "//other.host/x" is
        // a scheme-relative reference that would resolve to a different host.
        if (path.length() > 0 && path.charAt(0) == '/' && !path.startsWith("//")) {
            // The base is re-read on every call, so a changed system property takes effect on the
            // next request.
            URL base = new URL(System.getProperty("callguard.api.baseUrl", API_BASE_URL));
            // A base that is not HTTPS, or that carries user info, a query or a fragment, is
            // refused before any path is resolved against it.
            if ("https".equals(base.getProtocol()) && base.getUserInfo() == null && base.getQuery() == null
                    && base.getRef() == null) {
                // The path is resolved against the base, and then the result is checked again.
                // This way, dot segments or unusual characters in the path still have to leave the
                // URL on the same scheme, host and port.
                URL url = new URL(base, path);
                // getPort returns -1 when no port is written, so a base without a port only
                // matches resolved URLs that also carry no explicit port.
                if ("https".equals(url.getProtocol()) && Objects.equals(url.getHost(), base.getHost())
                        && url.getPort() == base.getPort() && url.getUserInfo() == null) {
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // With redirects off, a 3xx answer comes back as a plain status code, and the
                    // callers treat it as a non-2xx error instead of following it to another
                    // location.
                    connection.setInstanceFollowRedirects(false);
                    return connection;
                }
            }
        }
        // Every refused path ends here, with the generic requirement message; the null return
        // follows the failure call.
        Check.fail("Failed requirement.");
        return null;
    }

    // Converts org.json values into maps and lists; JSONObject.NULL becomes null.
    public static Object jsonToJava(Object value) {
        // Works recursively, depth first. Object keys keep JSONObject's iteration order in a
        // LinkedHashMap. For example, {"a":[1,null]} becomes a map from "a" to a list holding 1
        // and null.
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> result = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, jsonToJava(object.opt(key)));
            }
            return result;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> result = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) result.add(jsonToJava(array.opt(i)));
            return result;
        }
        // Strings, numbers and booleans pass through unchanged. JSONObject.NULL.equals also holds
        // for a Java null, so both kinds of null come out as null.
        return JSONObject.NULL.equals(value) ? null : value;
    }

    /**
     * Reads the whole stream into memory and decodes it as UTF-8. The stream is always closed,
     * even when the size cap throws.
     */
    public static String readStream(InputStream stream) throws IOException {
        // getErrorStream can return null when an error response has no body. The empty string then
        // fails JSON parsing in the callers, and the callers fall back to their default error
        // name.
        if (stream == null) {
            return "";
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int total = 0;
        try (InputStream input = stream) {
            while (true) {
                int read = input.read(buffer);
                if (read < 0) {
                    break;
                }
                // The count is checked before the chunk is stored, so an oversized body stops
                // after at most one extra 8 KiB read, and that chunk is never kept.
                total += read;
                if (total > MAX_RESPONSE_BYTES) {
                    throw new SecurityException("response_too_large");
                }
                output.write(buffer, 0, read);
            }
        }
        // Decoding once at the end keeps a multi-byte character from being split across two buffer
        // reads.
        return output.toString(StandardCharsets.UTF_8.name());
    }

    /**
     * Makes an account-authenticated JSON request. The call can throw "account_required" with code
     * 401 when there is no usable session, another HttpStatusException for any non-2xx status, or
     * the original exception for network, crypto or JSON failures.
     */
    public final JSONObject requestWithSession(String method, String path, JSONObject payload) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException, HttpStatusException {
        try {
            String encryptedSession = ((SharedPreferences) secureStore.storage).getString("session", null);
            String sessionJson;
            JSONObject session = null;
            // A missing value, a decrypt result of null and malformed session JSON are all treated
            // the same way: as no session.
            if (encryptedSession != null && (sessionJson = secureStore.decrypt(encryptedSession)) != null) {
                try {
                    session = new JSONObject(sessionJson);
                } catch (Throwable ignored) {
                    session = null;
                }
            }
            if (session == null) {
                throw new HttpStatusException("account_required", 401);
            }
            // Refresh the session when the access token expires within 30 seconds.
            if (session.optLong("accessExpiresAt") <= System.currentTimeMillis() + 30000) {
                // The refresh goes through requestApi with installation credentials instead of
                // this method, so it cannot loop back into itself. A session without
                // accessExpiresAt reads as 0 and is always refreshed. One with the field set to
                // now + 20,000 ms is refreshed too.
                session = requestApi("POST", "/v1/account/refresh",
                        new JSONObject()
                                .put("installationId", getInstallationId())
                                .put("refreshToken", session.getString("refreshToken")))
                        .getJSONObject("session");
                // The new session is stored before the real request is sent, so later calls reuse
                // the fresh token even if this request fails. A null second argument is passed as
                // the recovery code.
                secureStore.saveSession(session, null);
            }
            HttpURLConnection connection = openConnection(path);
            connection.setRequestMethod(method);
            connection.setConnectTimeout(8_000);
            connection.setReadTimeout(10_000);
            connection.setRequestProperty("Accept", "application/json");
            // The "Account" scheme carries the session token, unlike the "Bearer" installation
            // token that requestApi sends.
            connection.setRequestProperty("Authorization", "Account " + session.getString("accessToken"));
            // setDoOutput and the content type must be set before the connection opens, so both
            // are applied only when there is a body to send.
            if (payload != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
            }
            try {
                if (payload != null) {
                    // The body is written and its writer closed before getResponseCode, which is
                    // the call that completes the exchange and reads the status.
                    try (BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8)
                    )) {
                        writer.write(payload.toString());
                    }
                }
                int statusCode = connection.getResponseCode();
                // Only 2xx statuses read the input stream; for other codes HttpURLConnection
                // throws from getInputStream, so the error stream is read instead.
                String body = readStream(
                        statusCode >= 200 && statusCode < 300
                                ? connection.getInputStream()
                                : connection.getErrorStream()
                );
                if (statusCode < 200 || statusCode >= 300) {
                    String error;
                    try {
                        // A JSON body without an "error" field yields an empty string from
                        // optString; only a body that is not JSON at all gets "account_error".
                        error = new JSONObject(body).optString("error");
                    } catch (Throwable ignored) {
                        error = "account_error";
                    }
                    throw new HttpStatusException(error, statusCode);
                }
                // A 2xx answer must be a JSON object. An empty body, such as one from a 204, makes
                // this parse throw JSONException.
                return new JSONObject(body);
            } finally {
                // Disconnecting in finally releases the connection on success, on error statuses
                // and when an exception is thrown.
                connection.disconnect();
            }
        } catch (Throwable thrown) {
            // Checked exceptions, including HttpStatusException, reach the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getAccountInfo() {
        // The account row comes from the account DAO's database. A null result is reported as not
        // linked, and userId and selectedCountryId are then null.
        AccountMetadata account = (AccountMetadata) a.a_2.P(
                (CallGuardDatabase_Impl) CallGuardDatabase.Companion.getInstance(context).accountDao().db,
                true, false, new WorkQueryTask(19));
        String encryptedRecovery = ((SharedPreferences) secureStore.storage).getString("recovery", null);
        // recoveryStored is true only when the stored ciphertext also decrypts to a value; the
        // mere presence of a "recovery" entry is not enough.
        boolean hasRecovery = (encryptedRecovery != null ? secureStore.decrypt(encryptedRecovery) : null) != null;
        return mapOf(
                "linked",
                account != null,
                "userId",
                account == null ? null : account.userId,
                "selectedCountryId",
                account == null ? null : account.selectedCountryId,
                "recoveryStored",
                hasRecovery,
                "emailHint",
                prefs.getString("account_email_hint", null)
        );
    }

    /**
     * Builds the status only from cached preferences, without any network call; refreshBilling is
     * what writes these keys.
     */
    public Map<String, Object> getBillingStatus() {
        long now = System.currentTimeMillis();
        // The period end is taken from "billing_current_period_end" first, then
        // "billing_active_until", then 0. A cache that holds only the older key still yields a
        // date.
        long activeUntil =
                prefs.getLong(
                        "billing_current_period_end",
                        prefs.getLong("billing_active_until", 0)
                );
        long graceUntil = prefs.getLong("billing_grace_until", 0);
        String entitlementState =
                prefs.getString("billing_entitlement_state", "UNKNOWN");
        if (entitlementState == null) entitlementState = "UNKNOWN";
        List<Object> plans;
        try {
            // Each plan becomes a flat map whose values are kept as org.json values, not converted
            // by jsonToJava. One malformed entry empties the whole list.
            JSONArray encodedPlans =
                    new JSONArray(prefs.getString("billing_plans_json", "[]"));
            List<Object> parsed = new ArrayList<>(encodedPlans.length());
            for (int index = 0; index < encodedPlans.length(); index++) {
                JSONObject plan = encodedPlans.getJSONObject(index);
                Map<String, Object> fields = new LinkedHashMap<>();
                Iterator<String> keys = plan.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    fields.put(key, plan.opt(key));
                }
                parsed.add(fields);
            }
            plans = parsed;
        } catch (Throwable ignored) {
            plans = Collections.emptyList();
        }
        String provider = prefs.getString("billing_provider", "stripe");
        if (provider == null) provider = "stripe";
        String planCode = prefs.getString("billing_plan_code", "none");
        if (planCode == null) planCode = "none";
        // paid and trial also need activeUntil to be in the future, so stale flags lapse on the
        // clock. For example, billing_paid true with activeUntil = now - 1 reports paid false.
        // grace needs state IN_GRACE_PERIOD and a future grace end.
        return mapOf(
                "active", EntitlementCache.isEntitled(prefs, now),
                "paid", prefs.getBoolean("billing_paid", false) && activeUntil > now,
                "trial", prefs.getBoolean("billing_trial", false) && activeUntil > now,
                "grace", entitlementState.equals("IN_GRACE_PERIOD") && graceUntil > now,
                "managed", prefs.getBoolean("billing_managed", false),
                "status", entitlementState,
                "entitlementState", entitlementState,
                "activeUntil", activeUntil,
                "currentPeriodStart",
                prefs.getLong("billing_current_period_start", 0),
                "currentPeriodEnd", activeUntil,
                "gracePeriodEnd", graceUntil,
                "verifiedAt",
                prefs.getLong("billing_verified_at", 0),
                "lastCheckedAt",
                prefs.getLong("billing_verified_at", 0),
                "provider",
                provider,
                "billingChannel",
                "DIRECT_APK",
                "autoRenewEnabled",
                prefs.getBoolean("billing_auto_renew", false),
                "cancelAtPeriodEnd",
                prefs.getBoolean("billing_cancel_at_period_end", false),
                "canceledAt",
                prefs.getLong("billing_canceled_at", 0),
                "planCode",
                planCode,
                "founderEligible",
                prefs.getBoolean("billing_founder_eligible", false),
                "founderSpotsRemaining",
                prefs.getInt("billing_founder_spots_remaining", 0),
                "plans",
                plans
        );
    }

    public void registerInstallation() {
        try {
            // The lock is held across the network call, so a concurrent caller waits and then
            // finds the fresh timestamp and returns early.
            synchronized (registerLock) {
                long now = System.currentTimeMillis();
                long last = prefs.getLong("billing_registered_at", 0);
                // Registration is repeated at most every five minutes.
                if (last > 0 && now - last >= 0 && now - last < 300_000L) return;
                // Building the payload may create and store the installation token on first use,
                // through getInstallationToken.
                JSONObject payload = new JSONObject()
                        .put("installationId", getInstallationId())
                        .put("token", getInstallationToken())
                        .put("trialKey", deriveTrialKey());
                requestApi("POST", "/v1/installations/register", payload);
                // The timestamp is stored only after the request succeeds; a failure leaves it
                // unchanged, so the next call tries again.
                prefs.edit().putLong("billing_registered_at", now).apply();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    public void flushFeedback() throws IOException, JSONException, HttpStatusException {
        synchronized (feedbackLock) {
            CallGuardDatabase db = CallGuardDatabase.Companion.getInstance(context);
            // With nothing pending it returns before registering, so an idle flush makes no
            // network call.
            if (db.feedbackDao().countPending() <= 0) return;
            registerInstallation();
            int sent = 0;
            for (
                    PendingFeedback feedback :
                    (List<PendingFeedback>) a.a_2.P(
                            (CallGuardDatabase_Impl) db.feedbackDao().db, true, false, new StoreQuery(3))
            ) {
                // Rows for which this per-id lookup returns null are skipped; they are not sent
                // and their status is not touched.
                if (a.a_2.P((CallGuardDatabase_Impl) db.feedbackDao().db, true, false,
                        new ReputationDbWork(feedback.id, 22)) == null) continue;
                try {
                    sendReport(feedback);
                    // A row is marked SYNCED only after sendReport returns, that is, after a 2xx
                    // answer.
                    db.feedbackDao().updateStatus(
                            feedback.id,
                            "SYNCED",
                            null
                    );
                    sent += 1;
                } catch (Exception error) {
                    // A failure that is not an HTTP status, such as a network error, keeps the row
                    // PENDING with the exception's simple class name and aborts the rest of the
                    // batch.
                    if (!(error instanceof HttpStatusException)) {
                        db.feedbackDao().updateStatus(
                                feedback.id,
                                "PENDING",
                                error.getClass().getSimpleName()
                        );
                        throw error;
                    }
                    HttpStatusException httpError = (HttpStatusException) error;
                    int code = httpError.code;
                    // Retry rule by status: 400 marks the row REJECTED and moves on, 503 or 429
                    // keeps it PENDING and stops the batch, and 403 keeps it PENDING but goes on
                    // to the next row.
                    boolean retryable =
                            code == 401
                                    || code == 403
                                    || code == 408
                                    || code == 429
                                    || code >= 500;
                    if (!retryable) {
                        db.feedbackDao().updateStatus(
                                feedback.id,
                                "REJECTED",
                                httpError.message
                        );
                        continue;
                    }
                    db.feedbackDao().updateStatus(
                            feedback.id,
                            "PENDING",
                            httpError.message
                    );
                    if (httpError.code != 403) throw httpError;
                }
            }
            // Any row still counted as pending, including 403 rows, makes the flush fail. That
            // throw also comes before the pack refresh below, so the refresh is skipped for this
            // flush.
            if (db.feedbackDao().countPending() > 0)
                throw new IOException("feedback_batch_remaining");
            // The reputation pack is refreshed only after at least one report was accepted. Its
            // failure is ignored because the reports are already stored as SYNCED.
            if (sent > 0) {
                try {
                    syncReputationPack();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Creates a random UUID on first use and keeps it; apply writes to disk asynchronously, but
     * the in-memory preferences return the new value at once.
     */
    public String getInstallationId() {
        String existing = prefs.getString("billing_installation_id", null);
        if (existing != null) return existing;
        String generated = UUID.randomUUID().toString();
        prefs.edit().putString("billing_installation_id", generated).apply();
        return generated;
    }

    public void openCheckoutUrl(String url) {
        // Only two HTTPS prefixes are allowed. The trailing slash in each prefix ends the host
        // part, so a longer host name that merely begins with an allowed one does not match.
        if (
                !url.startsWith("https://checkout.stripe.com/")
                        && !url.startsWith("https://billing.stripe.com/")
        ) {
            Check.fail("Failed requirement.");
            return;
        }
        // FLAG_ACTIVITY_NEW_TASK is required because the stored context may not be an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openChannel(String id) {
        // The id must be 3 to 100 characters of lowercase letters, digits or hyphens before it is
        // used in a query.
        if (!id.matches("^[a-z0-9-]{3,100}$")) {
            Check.fail("Failed requirement.");
            return;
        }
        CallGuardDatabase database = CallGuardDatabase.Companion.getInstance(context);
        CallGuardDatabase_Impl channelDb = (CallGuardDatabase_Impl) database.verifiedChannelDao().db;
        String countryId = getSelectedCountryId();
        long now = System.currentTimeMillis();
        // The lookup is limited by the current time, the id and the selected country; no matching
        // channel means the id is refused as inactive or unknown.
        VerifiedChannelEntity channel = (VerifiedChannelEntity) a.a_2.P(
                channelDb, true, false, new VerifiedChannelQuery(now, id, countryId));
        if (channel == null) {
            Check.fail("inactive_or_unknown_channel");
            return;
        }
        Uri uri;
        if ("PHONE".equals(channel.type)) {
            // The phone value must be a plus sign, a nonzero digit and 7 to 14 more digits. For
            // example, "+12345678" (8 digits) passes, while "+1234567" (7 digits) and
            // "+0123456789" fail.
            if (!channel.value.matches("^\\+[1-9][0-9]{7,14}$")) {
                Check.fail("Failed requirement.");
                return;
            }
            uri = Uri.parse("tel:".concat(channel.value));
        } else if ("WEBSITE".equals(channel.type)) {
            if (!EntitySync.isHttpsUrl(channel.value)) {
                Check.fail("Failed requirement.");
                return;
            }
            uri = Uri.parse(channel.value);
        } else {
            Check.fail("unsupported_channel");
            return;
        }
        // Phone channels use ACTION_DIAL, which opens the dialer with the number filled in rather
        // than placing the call; website channels open with ACTION_VIEW.
        Intent intent = new Intent(
                "PHONE".equals(channel.type) ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> submitReport(
            String number,
            String category,
            String operation,
            boolean positive
    ) {
        CallGuardDatabase database = CallGuardDatabase.Companion.getInstance(context);
        // Reports other than withdrawals and legitimate marks need a known category.
        if (!operation.equals("WITHDRAW") && !positive) {
            // Categories come from the report category DAO. An empty list refuses every report
            // that needs a category.
            List<ReportCategoryEntity> categories = (List<ReportCategoryEntity>) a.a_2.P(
                    (CallGuardDatabase_Impl) database.reportCategoryDao().db, true, false, new StoreQuery(7));
            if (categories != null && categories.isEmpty()) {
                Check.fail("Failed requirement.");
                return null;
            }
            boolean known = false;
            // The category must equal a stored code exactly, with case respected.
            for (ReportCategoryEntity entry : categories) {
                if (Objects.equals(entry.code, category)) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                Check.fail("Failed requirement.");
                return null;
            }
        }
        // The random UUID becomes the idempotencyKey in sendReport, so every retry of this row
        // sends the same key. The selected country is fixed when the report is made.
        PendingFeedback feedback = new PendingFeedback(
                UUID.randomUUID().toString(),
                number,
                category,
                positive,
                "PENDING",
                System.currentTimeMillis(),
                0,
                null,
                getSelectedCountryId(),
                operation
        );
        // The report is written inside a database transaction through ReportInsertTask, which also
        // receives the number, operation and category.
        database.runInTransaction(new TaskWrapper(4,
                new ReportInsertTask(database, number, feedback, operation, category, 1)));
        try {
            // A scheduling failure is ignored because the row is already queued and a later
            // flushFeedback will still send it.
            BillingHelper.scheduleSync(context);
        } catch (Throwable ignored) {
        }
        // The reply is constant: reportCount 0 and protectionEligible false are returned no matter
        // what is stored.
        return mapOf(
                "accepted", true,
                "queued", true,
                "reportCount", 0,
                "protectionEligible", false
        );
    }

    /**
     * Fetches the billing status for the selected country, caches every field in preferences and
     * returns the result re-read through getBillingStatus. Any failure is rethrown unchanged.
     */
    public Map<String, Object> refreshBilling() {
        try {
            registerInstallation();
            JSONObject payload = requestApi(
                    "GET",
                    "/v1/billing/status?countryId="
                            + java.net.URLEncoder.encode(getSelectedCountryId(), "UTF-8"),
                    null
            );
            long activeUntil = payload.optLong("activeUntil", 0);
            long grace = payload.optLong("gracePeriodEnd", 0);
            // A missing verifiedAt defaults to the current time, so a successful fetch always
            // counts as freshly verified.
            long verifiedAt = payload.optLong("verifiedAt", System.currentTimeMillis());
            // All cache keys go into one editor and one apply, so readers see either the old set
            // or the new set. "billing_verified_elapsed" stores the monotonic time since boot next
            // to the wall-clock verification time.
            prefs.edit()
                    .putBoolean("billing_enforced", true)
                    .putBoolean("billing_paid", payload.optBoolean("paid", false))
                    .putBoolean("billing_trial", payload.optBoolean("trial", false))
                    .putBoolean("billing_managed", payload.optBoolean("managed", false))
                    .putString("billing_status", payload.optString("status", "UNKNOWN"))
                    .putString("billing_entitlement_state", payload.optString("entitlementState", "UNKNOWN"))
                    .putLong("billing_active_until", activeUntil)
                    .putLong("billing_current_period_start", payload.optLong("currentPeriodStart", 0))
                    .putLong("billing_current_period_end", payload.optLong("currentPeriodEnd", activeUntil))
                    .putLong("billing_grace_until", grace)
                    .putLong("billing_verified_at", verifiedAt)
                    .putLong("billing_verified_elapsed", SystemClock.elapsedRealtime())
                    .putLong("billing_last_checked_at", verifiedAt)
                    .putString("billing_provider", payload.optString("provider", "stripe"))
                    .putBoolean("billing_auto_renew", payload.optBoolean("autoRenewEnabled", false))
                    .putBoolean("billing_cancel_at_period_end", payload.optBoolean("cancelAtPeriodEnd", false))
                    .putLong("billing_canceled_at", payload.optLong("canceledAt", 0))
                    .putString("billing_plan_code", payload.optString("planCode", "none"))
                    .putBoolean("billing_founder_eligible", payload.optBoolean("founderEligible", false))
                    .putInt("billing_founder_spots_remaining", payload.optInt("founderSpotsRemaining", 0))
                    .putString(
                            "billing_plans_json",
                            payload.optJSONArray("plans") == null ? "[]" : payload.optJSONArray("plans").toString()
                    )
                    .apply();
            // optString returns "" for a missing key and "null" for a JSON null, so both count as
            // no hint. For example, {"emailHint":null} leaves the stored hint as it was.
            String emailHint = payload.optString("emailHint");
            if (emailHint.isBlank() || emailHint.equals("null")) emailHint = null;
            if (emailHint != null) prefs.edit().putString("account_email_hint", emailHint).apply();
            // Re-reading through getBillingStatus applies the same clock checks to the values just
            // stored.
            return getBillingStatus();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Makes an installation-authenticated JSON request. A non-2xx status becomes an
     * HttpStatusException, and any other failure is rethrown unchanged through sneakyThrow.
     */
    public JSONObject requestApi(String method, String path, JSONObject payload) {
        try {
            HttpURLConnection connection = openConnection(path);
            connection.setRequestMethod(method);
            connection.setConnectTimeout(8_000);
            connection.setReadTimeout(10_000);
            connection.setRequestProperty("Accept", "application/json");
            // The registration request goes without identity headers; every other path sends the
            // installation id and token, and that call may create the token first.
            if (!path.equals("/v1/installations/register")) {
                connection.setRequestProperty("x-installation-id", getInstallationId());
                connection.setRequestProperty("Authorization", "Bearer " + getInstallationToken());
            }
            if (payload != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
            }
            try {
                if (payload != null) {
                    try (BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8)
                    )) {
                        writer.write(payload.toString());
                    }
                }
                int statusCode = connection.getResponseCode();
                String body = readStream(
                        statusCode >= 200 && statusCode < 300
                                ? connection.getInputStream()
                                : connection.getErrorStream()
                );
                if (statusCode < 200 || statusCode >= 300) {
                    // "billing_error" stays only when the body is not JSON; a JSON body without
                    // "error" yields an empty string.
                    String error = "billing_error";
                    try {
                        error = new JSONObject(body).optString("error");
                    } catch (Throwable ignored) {
                    }
                    throw new HttpStatusException(error, statusCode);
                }
                return new JSONObject(body);
            } finally {
                connection.disconnect();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void storeLinkedAccount(
            JSONObject payload,
            boolean includeRecovery
    ) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        // getJSONObject throws JSONException when "account" or "session" is missing, so neither
        // value is stored unless both are present.
        JSONObject account = payload.getJSONObject("account");
        JSONObject session = payload.getJSONObject("session");
        // When includeRecovery is set and the payload has no "recoveryCode", optString supplies an
        // empty string, not null.
        String recoveryCode =
                includeRecovery ? payload.optString("recoveryCode") : null;
        // The session is saved before the account row, so a failing database write still leaves
        // the new session stored.
        secureStore.saveSession(session, recoveryCode);
        TaskDispatcher accountDao = CallGuardDatabase.Companion.getInstance(context).accountDao();
        String userId = account.getString("userId");
        String selectedCountryId = account.optString("selectedCountryId");
        // The row uses the key "current", the status "LINKED" and the current time; a blank
        // selectedCountryId from the server is stored as null.
        AccountMetadata metadata = new AccountMetadata(
                System.currentTimeMillis(),
                "current",
                userId,
                selectedCountryId.isBlank()
                        ? null
                        : selectedCountryId,
                "LINKED"
        );
        a.a_2.P((CallGuardDatabase_Impl) accountDao.db, false, true, new ActionRunner(10, accountDao, metadata));
    }

    @SuppressWarnings("unchecked")
    public String getSelectedCountryId() {
        CallGuardDatabase db = CallGuardDatabase.Companion.getInstance(context);
        String selected = prefs.getString("selected_country_id", null);
        if (selected != null && db.countryDao().findCountry(selected) != null) return selected;
        CountryConfigEntity bundled = db.countryDao().defaultCountry();
        if (bundled != null) return bundled.id;
        List<CountryConfigEntity> countries = (List<CountryConfigEntity>) a.a_2.P(
                (CallGuardDatabase_Impl) db.countryDao().db, true, false, new WorkQueryTask(24));
        if (countries.isEmpty()) throw new NoSuchElementException("List is empty.");
        return countries.get(0).id;
    }

    /**
     * Positive reports are sent with category "LEGITIMATE" whatever category they were stored
     * with. WITHDRAW uses DELETE with the same body, and errors reach flushFeedback's status
     * handling unchanged.
     */
    public void sendReport(PendingFeedback feedback) throws JSONException {
        JSONObject payload = new JSONObject()
                .put("number", feedback.number)
                .put("category", feedback.positive ? "LEGITIMATE" : feedback.category)
                .put("idempotencyKey", feedback.id)
                .put("countryId", feedback.countryId);
        requestApi(
                "WITHDRAW".equals(feedback.operation)
                        ? "DELETE"
                        : "POST",
                "/v1/reputation/report",
                payload
        );
    }

    public void syncTrustedKeyset() throws NoSuchAlgorithmException, JSONException {
        registerInstallation();
        CallGuardDatabase db = CallGuardDatabase.Companion.getInstance(context);
        // The keyset is fetched before the lock is taken, so the network wait does not hold
        // CatalogParser.lock.
        JSONObject response = requestApi("GET", "/v1/security/trusted-keyset", null);
        long now = System.currentTimeMillis();
        synchronized (CatalogParser.lock) {
            JSONObject manifest = response.getJSONObject("manifest");
            JSONObject payload = response.getJSONObject("payload");
            long sequence = manifest.getLong("sequence");
            long expires = manifest.getLong("expiresAt");
            // The manifest must name the expected domain, schema version 1 and Ed25519, and its
            // sequence must be at least 1.
            if (!"CALLGUARD_TRUSTED_KEYSET_V1".equals(manifest.getString("domain"))
                    || manifest.getInt("schemaVersion") != 1
                    || !"Ed25519".equals(manifest.getString("signatureAlgorithm"))
                    || sequence < 1
            ) throw new PolicyException("INVALID_KEYSET");
            // issuedAt may be up to one day (86,400,000 ms) ahead of the local clock. For example,
            // issuedAt = now + 2 days is refused, and any expiresAt at or before now is refused as
            // well.
            if (manifest.getLong("issuedAt") > now + 86_400_000L || expires <= now) throw new PolicyException("EXPIRED_KEYSET");
            JSONArray keys = payload.getJSONArray("keys");
            JSONArray revocations = payload.getJSONArray("revocations");
            String keysHash = CatalogParser.hashJson(keys);
            String revocationsHash = CatalogParser.hashJson(revocations);
            // The key and revocation arrays must hash to the values in the manifest, and at most
            // 64 keys are allowed; the error text carries the computed hashes.
            if (keys.length() > 64
                    || !keysHash.equals(manifest.getString("keysSha256"))
                    || !revocationsHash.equals(manifest.getString("revocationsSha256")))
                throw new PolicyException("CORRUPT_KEYSET keys=" + keysHash + " revocations=" + revocationsHash);
            // Signed manifest fields, one per line, each line ending with "\n".
            p2.f_2[] fields = new p2.f_2[]{
                    new p2.f_2("domain", manifest.getString("domain")),
                    new p2.f_2("schemaVersion", 1),
                    new p2.f_2("sequence", sequence),
                    new p2.f_2("issuedAt", manifest.getLong("issuedAt")),
                    new p2.f_2("expiresAt", expires),
                    new p2.f_2("keysSha256", manifest.getString("keysSha256")),
                    new p2.f_2("revocationsSha256", manifest.getString("revocationsSha256")),
                    new p2.f_2("signatureAlgorithm", "Ed25519")
            };
            String canonical = q2.h_2.k0(q2.i_2.c0(fields), "\n", null, "\n", new StoreQuery(20), 26);
            // The signature covers the canonical manifest text, and that text includes both array
            // hashes checked above, so the key and revocation arrays are covered by the signature
            // too. The root key can be replaced through a system property.
            if (!CatalogParser.verifySignature(
                    System.getProperty("callguard.api.rootKey", "40cxLtqTK3U8B4tKua57HibPb/ZvxzrwDKNgFkhn6ME="),
                    response.getString("signature"),
                    canonical.getBytes(StandardCharsets.UTF_8)
            )) throw new PolicyException("INVALID_ROOT_SIGNATURE");
            TrustedKeysetState current = (TrustedKeysetState) a.a_2.P(
                    (CallGuardDatabase_Impl) db.keysetDao().db, true, false, new StoreQuery(18));
            String payloadHash = CatalogParser.hashJson(payload);
            // Sequence rules against the stored state: a lower sequence is refused; an equal
            // sequence must carry an identical payload hash and then writes nothing; a higher
            // sequence replaces the stored keys.
            if (current != null && sequence < current.sequence) throw new PolicyException("KEYSET_ROLLBACK");
            if (current != null && sequence == current.sequence) {
                if (!Objects.equals(current.payloadHash, payloadHash)) throw new PolicyException("KEYSET_IMMUTABLE_VIOLATION");
            } else {
                // Revocations are indexed by keyId; a later entry with the same keyId replaces an
                // earlier one.
                Map<String, JSONObject> revocationMap = new LinkedHashMap<>();
                for (int index = 0; index < revocations.length(); index++) {
                    JSONObject revocation = revocations.getJSONObject(index);
                    revocationMap.put(revocation.getString("keyId"), revocation);
                }
                ArrayList<OperationalKeyEntity> operationalKeys = new ArrayList<>();
                for (int index = 0; index < keys.length(); index++) {
                    JSONObject key = keys.getJSONObject(index);
                    String keyId = key.getString("keyId");
                    ArrayList<String> usage = new ArrayList<>();
                    for (int usageIndex = 0; usageIndex < key.getJSONArray("usage").length(); usageIndex++) usage.add(key.getJSONArray("usage").getString(usageIndex));
                    // Each key needs an id of 3 to 80 characters of lowercase letters, digits or
                    // hyphens, the Ed25519 algorithm, and a non-empty usage list drawn only from
                    // the four known usages.
                    if (!keyId.matches("^[a-z0-9-]{3,80}$")
                            || !"Ed25519".equals(key.getString("algorithm"))
                            || usage.isEmpty()
                            || usage.stream().anyMatch(value -> !new HashSet<>(Arrays.asList("REPUTATION_PACK", "SECURITY_CONFIG", "VERIFIED_ENTITY_BUNDLE", "VERIFIED_ENTITY_DELTA")).contains(value))
                    ) throw new PolicyException("INVALID_KEY");
                    // A revocation whose keyId matches no key in the set is never attached to
                    // anything.
                    JSONObject revocation = revocationMap.get(keyId);
                    operationalKeys.add(new OperationalKeyEntity(
                            keyId,
                            "Ed25519",
                            Objects.requireNonNull(key.getString("publicKey")),
                            q2.h_2.k0(q2.h_2.m0(usage), ",", null, null, null, 62),
                            Objects.requireNonNull(key.getString("status")),
                            key.getLong("notBefore"),
                            key.getLong("notAfter"),
                            key.getLong("createdAt"),
                            revocation == null ? null : revocation.getLong("revokedAt"),
                            revocation == null ? null : revocation.getString("reason")
                    ));
                }
                ArrayList<String> ids = new ArrayList<>();
                for (OperationalKeyEntity key : operationalKeys) ids.add(key.keyId);
                // Duplicate key ids are detected after all entities are built but before any
                // write, so a bad set leaves the stored keys untouched.
                if (new HashSet<>(ids).size() != operationalKeys.size()) throw new PolicyException("DUPLICATE_KEY");
                // The new keys, the sequence, the payload hash, the expiry and the previous state
                // are written in one transaction.
                db.runInTransaction(new TaskWrapper(4, new KeysetInsert(
                        db,
                        sequence,
                        payloadHash,
                        expires,
                        now,
                        current,
                        operationalKeys
                )));
            }
        }
        SecurityConfigState beforeSecurityConfig = MessageChannelHandler.loadSecurityConfig(db.entityDao());
        long beforeSecurityConfigSequence = beforeSecurityConfig == null ? 0 : beforeSecurityConfig.sequence;
        // The security config is fetched and imported only after the keyset step has finished,
        // outside the keyset lock.
        SignedConfigImporter.importConfig(
                db,
                requestApi("GET", "/v1/security/config", null)
        );
        SecurityConfigState afterSecurityConfig = MessageChannelHandler.loadSecurityConfig(db.entityDao());
        long activeSecurityConfigSequence =
                afterSecurityConfig == null ? 0 : afterSecurityConfig.sequence;
        // When no country was ever chosen, the DAO default is saved as the selection; an existing
        // selection is never overwritten here.
        if (prefs.getString("selected_country_id", null) == null) {
            CountryConfigEntity fallback = db.countryDao().defaultCountry();
            if (fallback != null) {
                prefs.edit().putString("selected_country_id", fallback.id).apply();
            }
        }
    }

    /**
     * Returns how many records the pack sync applied, or the local report count when syncing is
     * skipped or rejected. It returns 0 when the selected country is unknown.
     */
    public int syncReputationPack() throws UnsupportedEncodingException {
        SharedPreferences settings = this.prefs;
        registerInstallation();
        String countryId = getSelectedCountryId();
        CallGuardDatabase db = CallGuardDatabase.Companion.getInstance(context);
        CountryConfigEntity country = db.countryDao().findCountry(countryId);
        if (country == null) {
            return 0;
        }
        if (!country.enabled || !country.reputationPackEnabled) {
            return db.reputationDao().countReports(countryId);
        }
        // Without a local pack descriptor no request is made, and the local report count is
        // returned.
        ReputationPackDescriptorEntity localDescriptor = (ReputationPackDescriptorEntity) a.a_2.P(
                (CallGuardDatabase_Impl) db.packDescriptorDao().db, true, false, new ReputationDbWork(countryId, 27));
        if (localDescriptor == null) {
            return db.reputationDao().countReports(countryId);
        }
        ReputationPackState localState = db.packStateDao().latestState(countryId);
        // The stored sequence is sent as baseSequence; 0 means there is no local state.
        long baseSequence = localState == null ? 0 : localState.sequence;
        try {
            PackSyncResult result =
                    ReputationSync.applyManifest(
                            db,
                            requestApi(
                                    "GET",
                                    "/v1/reputation/pack?countryId="
                                            + java.net.URLEncoder.encode(
                                            countryId,
                                            "UTF-8"
                                    )
                                            + "&baseSequence="
                                            + baseSequence,
                                    null
                            ),
                            countryId,
                            localDescriptor
                    );
            Log.i(
                    "CallGuardPack",
                    "status="
                            + result.status
                            + " sequence="
                            + result.sequence
                            + " records="
                            + result.records
                            + " signatureMs="
                            + result.signatureMs
                            + " applyMs="
                            + result.applyMs
            );
            // On success, "pack_last_error" is cleared to an empty string next to the VERIFIED
            // status and the time.
            settings.edit()
                    .putString("pack_status", "VERIFIED")
                    .putString("pack_last_error", "")
                    .putLong("pack_verified_at", System.currentTimeMillis())
                    .apply();
            return result.records;
        } catch (SecurityFault error) {
            settings.edit()
                    .putString("pack_status", "REJECTED")
                    .putString("pack_last_error", error.reason)
                    .apply();
            try {
                requestApi(
                        "POST",
                        "/v1/reputation/security-event",
                        new JSONObject()
                                .put("packId", localDescriptor.id)
                                .put("countryId", countryId)
                                .put("sequence", localDescriptor.sequence)
                                .put("keyId", localDescriptor.keyId)
                                .put("reason", error.reason)
                );
            } catch (Throwable ignored) {
            }
            return db.reputationDao().countReports(countryId);
        }
    }

    /**
     * Syncs verified entities for the selected country, starting from the stored bundle sequence,
     * with 0 when there is none.
     */
    public void syncVerifiedEntities() throws UnsupportedEncodingException, NoSuchAlgorithmException, JSONException,
            HttpStatusException {
        registerInstallation();
        String countryId = getSelectedCountryId();
        CallGuardDatabase db = CallGuardDatabase.Companion.getInstance(context);
        String encodedCountryId = URLEncoder.encode(countryId, "UTF-8");
        VerifiedEntityBundleState bundleState = PlatformViewForwarder.findRecord(db.settingsDao(), countryId);
        long currentSequence = bundleState == null ? 0 : bundleState.sequence;
        try {
            EntitySync.applyEntityResponse(
                    db,
                    requestApi("GET", "/v1/verified-entities/sync?countryId=" + encodedCountryId + "&currentSequence=" + currentSequence, null),
                    countryId
            );
        } catch (PolicyException error) {
            // A delta that cannot be applied falls back to the full bundle.
            if (new HashSet<>(Arrays.asList("ENTITY_DELTA_BASE_MISSING", "ENTITY_DELTA_BASE_MISMATCH", "INVALID_ENTITY_DELTA_MANIFEST")).contains(error.detail)) {
                // Only the three delta-base failures fall back to the full bundle, which is
                // applied under EntitySync.LOCK; any other PolicyException is rethrown.
                JSONObject response = requestApi("GET", "/v1/verified-entities/bundle?countryId=" + encodedCountryId, null);
                long now = System.currentTimeMillis();
                synchronized (EntitySync.LOCK) { EntitySync.applyBundle(db, response, countryId, now); }
            } else throw error;
        } catch (Exception error) {
            if (!(error instanceof HttpStatusException)) throw error;
            HttpStatusException httpError = (HttpStatusException) error;
            // A 404 from the sync request does not fail the call; a local operation for the
            // country is run instead, and every other status is rethrown.
            if (httpError.code != 404) throw httpError;
            a.a_2.P((CallGuardDatabase_Impl) db.verifiedEntityDao().db, true, false, new EntityQueries(countryId, 9));
        }
    }

    /**
     * Lookup order: the encrypted token, then the plain "billing_token" preference, then 32 fresh
     * SecureRandom bytes. Whichever is found or made is encrypted into the secure store, and the
     * plain entry is removed.
     */
    public String getInstallationToken() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException,
            CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String encrypted = ((SharedPreferences) secureStore.storage).getString("installation_token", null);
        // A stored value that decrypts to null falls through as if no token were stored.
        String stored = encrypted == null ? null : secureStore.decrypt(encrypted);
        if (stored != null) return stored;
        String legacy = prefs.getString("billing_token", null);
        if (legacy == null) {
            byte[] random = new byte[32];
            new SecureRandom().nextBytes(random);
            legacy = q2.g_2.T(random, "", new WorkQueryTask(17), 30);
        }
        ((SharedPreferences) secureStore.storage).edit()
                .putString("installation_token", secureStore.encrypt(legacy)).apply();
        prefs.edit().remove("billing_token").apply();
        return legacy;
    }

    /**
     * Hashes the package name and ANDROID_ID with SHA-256, using an empty string when ANDROID_ID
     * is null. The key stays the same while both inputs are unchanged.
     */
    public String deriveTrialKey() throws NoSuchAlgorithmException {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String source = context.getPackageName() + ":" + (androidId == null ? "" : androidId);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(source.getBytes(StandardCharsets.UTF_8));
        return q2.g_2.T(hash, "", new WorkQueryTask(18), 30);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<Map<String, Object>> searchEntities(String query) {
        CallGuardDatabase database = CallGuardDatabase.Companion.getInstance(context);
        String countryId = getSelectedCountryId();
        long now = System.currentTimeMillis();
        // Locale.ROOT keeps case folding independent of the device language, for example the
        // dotless-i mapping in Turkish.
        String normalized = query.trim().toLowerCase(Locale.ROOT);
        List<VerifiedEntity> entities = (List<VerifiedEntity>) a.a_2.P(
                (CallGuardDatabase_Impl) database.verifiedEntityDao().db, true, false,
                new EntityQuery(countryId, now, 4));
        ArrayList<Map<String, Object>> result = new ArrayList<>();
        for (VerifiedEntity entity : entities) {
            // A blank query matches every entity; otherwise the query must appear as a substring
            // of the display name or the legal name.
            if (!normalized.isBlank()
                    && !entity.displayName.toLowerCase(Locale.ROOT).contains(normalized)
                    && !entity.legalName.toLowerCase(Locale.ROOT).contains(normalized)) continue;
            ArrayList<Map<String, Object>> channels = new ArrayList<>();
            // Channels are loaded with one query per matching entity.
            List<VerifiedChannelEntity> entityChannels = (List<VerifiedChannelEntity>) a.a_2.P(
                    (CallGuardDatabase_Impl) database.verifiedChannelDao().db, true, false,
                    new EntityQueries(entity.id, 2));
            for (VerifiedChannelEntity channel : entityChannels) {
                channels.add(mapOf(
                        "id", channel.id,
                        "entityId", channel.entityId,
                        "countryId", channel.countryId,
                        "type", channel.type,
                        "value", channel.value,
                        "label", channel.label,
                        "purpose", channel.purpose,
                        "sourceId", channel.sourceId,
                        "verifiedAt", channel.verifiedAt,
                        "expiresAt", channel.expiresAt,
                        "status", channel.status,
                        "version", channel.version
                ));
            }
            result.add(mapOf(
                    "id",
                    entity.id,
                    "countryId",
                    entity.countryId,
                    "legalName",
                    entity.legalName,
                    "displayName",
                    entity.displayName,
                    "category",
                    entity.category,
                    "status",
                    entity.status,
                    "website",
                    entity.website,
                    "sourceId",
                    entity.sourceId,
                    "verifiedAt",
                    entity.verifiedAt,
                    "reviewedAt",
                    entity.reviewedAt,
                    "expiresAt",
                    entity.expiresAt,
                    "version",
                    entity.version,
                    "channels",
                    channels
            ));
        }
        return result;
    }

    // Builds an insertion-ordered map from alternating keys and values.
    private static Map<String, Object> mapOf(Object... keysAndValues) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (int index = 0; index + 1 < keysAndValues.length; index += 2) {
            result.put((String) keysAndValues[index], keysAndValues[index + 1]);
        }
        return result;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
