/*
 * Imports a signed global security configuration, then lazily builds the shared database. Under
 * one static lock, importConfig runs these checks in order: manifest constants, time window,
 * payload hash, operational key, Ed25519 signature over a canonical manifest text, then sequence
 * against the stored state. Only after all of them pass does it hand the write to db.execute, and
 * each failure throws PolicyException with its own code. getDatabase creates the instance kept in
 * CallGuardDatabase.instance on first use.
 */
package app.data;

import android.content.Context;

import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;

import app.collect.FieldArrays;
import app.collect.ListUtils;
import app.enumutil.EnumEntryList;
import app.lang.IndexedIterator;
import app.lang.StringUtils;
import app.room.QueryRunner;
import app.tasks.BillingHelper;
import app.tasks.DatabaseBuilder;
import app.text.TextSplitter;
import app.tuple.JsonField;
import kotlin.text.Charsets;
import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import work.query.WorkQueryTask;
import work.query.WriteAction;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignedConfigImporter {
    /**
     * Static monitor: every importConfig call in the process waits here, so one import's checks
     * and write request finish before the next import's checks begin.
     */
    public static final Object LOCK = new Object();

    public static void importConfig(CallGuardDatabase db, JSONObject env) throws NoSuchAlgorithmException, JSONException {
        // Time is read once, before the lock, and reused by every window check below.
        long currentTime = System.currentTimeMillis();
        synchronized (LOCK) {
            JSONObject manifest = env.getJSONObject("manifest");
            JSONObject payload = env.getJSONObject("payload");
            long sequence = manifest.getLong("sequence");
            String version = manifest.getString("version");


            // Rejects anything but the accepted domain, the GLOBAL scope, schema version 1 and
            // Ed25519. The sequence must be at least 1.
            if (!StringUtils.areEqual(manifest.getString("domain"), "CALLGUARD_SECURITY_CONFIG_V1") || !StringUtils.areEqual(manifest.getString("scope"), "GLOBAL") || manifest.getInt("schemaVersion") != 1 || !StringUtils.areEqual(manifest.getString("signatureAlgorithm"), "Ed25519") || sequence < 1) {
                throw new PolicyException("INVALID_CONFIG");
            }

            // Allow up to one day of clock skew for validFrom and createdAt
            if (manifest.getLong("validFrom") > currentTime + 86400000L || manifest.getLong("expiresAt") <= currentTime || manifest.getLong("createdAt") > currentTime + 86400000L) {
                // With now = T, a validFrom or createdAt of T + 86,400,000 still passes, while T +
                // 86,400,001 fails. An expiresAt equal to T also fails, because it must be
                // strictly later than now.
                throw new PolicyException("EXPIRED_CONFIG");
            }

            // The hash is computed from the received payload and compared with the manifest's
            // claim. The computed value is what later enters the signed text and the stored state.
            String computedHash = CatalogParser.hashJson(payload);
            if (!computedHash.equals(manifest.getString("payloadSha256"))) {
                throw new PolicyException("CORRUPT_CONFIG");
            }

            String keyId = manifest.getString("keyId");
            // Loads every operational key and scans them in turn. The first entry with a matching
            // keyId is used, and no match leaves targetKey null.
            List<OperationalKeyEntity> keys = (List<OperationalKeyEntity>) QueryRunner.performBlocking((CallGuardDatabase_Impl) db.operationalKeyDao().database, true, false, new StoreQuery(4));
            Iterator<OperationalKeyEntity> it = keys.iterator();
            OperationalKeyEntity targetKey;
            while (true) {
                if (!it.hasNext()) {
                    targetKey = null;
                    break;
                }
                targetKey = it.next();
                if (StringUtils.areEqual(targetKey.keyId, keyId)) {
                    break;
                }
            }
            if (targetKey == null) {
                throw new PolicyException("UNKNOWN_OPERATIONAL_KEY");
            }

            char[] delimiters = {','};
            // The key must list SECURITY_CONFIG among its comma-separated usages and be ACTIVE and
            // unrevoked. It must also satisfy notBefore <= now < notAfter, so a notAfter equal to
            // now already fails.
            if (!TextSplitter.split(targetKey.usage, delimiters).contains("SECURITY_CONFIG") || !StringUtils.areEqual(targetKey.status, "ACTIVE") || targetKey.revokedAt != null || targetKey.notBefore > currentTime || targetKey.notAfter <= currentTime) {
                throw new PolicyException("UNAUTHORIZED_OPERATIONAL_KEY");
            }


            // Canonical manifest fields covered by the signature
            JsonField field1 = new JsonField("domain", manifest.getString("domain"));
            JsonField field2 = new JsonField("bundleId", manifest.getString("bundleId"));
            JsonField field3 = new JsonField("scope", manifest.getString("scope"));
            JsonField field4 = new JsonField("schemaVersion", 1);
            JsonField field5 = new JsonField("sequence", sequence);
            JsonField field6 = new JsonField("version", version);
            JsonField field7 = new JsonField("createdAt", manifest.getLong("createdAt"));
            JsonField field8 = new JsonField("validFrom", manifest.getLong("validFrom"));
            JsonField field9 = new JsonField("expiresAt", manifest.getLong("expiresAt"));
            JsonField field10 = new JsonField("payloadSha256", computedHash);
            JsonField field11 = new JsonField("keyId", keyId);
            JsonField field12 = new JsonField("signatureAlgorithm", "Ed25519");

            List<JsonField> fieldsList = FieldArrays.toList(new JsonField[]{field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12});
            // The twelve fields are joined in this fixed order with newlines. Changing a name, the
            // order or how a value is written changes the bytes, and existing signatures then fail
            // to verify.
            String signedString = ListUtils.join(fieldsList, "\n", null, "\n", new StoreQuery(16), 26);
            byte[] signedBytes = signedString.getBytes(Charsets.UTF_8);

            String publicKeyBase64 = targetKey.publicKey;
            String signatureBase64 = env.getString("signature");

            if (!CatalogParser.verifySignature(publicKeyBase64, signatureBase64, signedBytes)) {
                throw new PolicyException("INVALID_CONFIG_SIGNATURE");
            }

            // The payload is parsed only after the signature check has passed.
            CatalogPayload catalog = CatalogParser.parseCatalog(payload);
            SecurityConfigState currentState = MessageChannelHandler.loadSecurityConfig(db.entityDao());

            // An older sequence than the stored one is refused as a rollback.
            if (currentState != null && sequence < currentState.sequence) {
                throw new PolicyException("CONFIG_ROLLBACK");
            }

            // Re-importing the same sequence with a matching hash returns without writing, so a
            // repeated delivery changes nothing. The same sequence with different content is
            // refused.
            if (currentState != null && sequence == currentState.sequence) {
                if (!StringUtils.areEqual(currentState.payloadHash, computedHash)) {
                    throw new PolicyException("CONFIG_IMMUTABLE_VIOLATION");
                }
                return;
            }

            // Only a strictly newer sequence, or a first import with no stored state, reaches this
            // write.
            db.execute(new WriteAction(4, new SecurityConfigUpdater(db, sequence, version, computedHash, keyId, manifest, currentTime, catalog, currentState)));
        }
    }

    /** The same shared database, under the name ApiClient and the account calls use. */
    public CallGuardDatabase getInstance(Context context) {
        return getDatabase(context);
    }

    public CallGuardDatabase getDatabase(Context context) {
        context.getClass();
        // Double-checked creation: the unlocked read returns an existing instance at once. The
        // second read, inside the lock, stops two callers that both saw null from each building a
        // database.
        CallGuardDatabase cachedInstance = CallGuardDatabase.instance;
        if (cachedInstance != null) {
            return cachedInstance;
        }

        CallGuardDatabase newInstance;
        synchronized (this) {
            CallGuardDatabase existingInstance = CallGuardDatabase.instance;
            if (existingInstance != null) {
                newInstance = existingInstance;
            } else {
                Context appContext = context.getApplicationContext();
                appContext.getClass();
                DatabaseBuilder builder = BillingHelper.databaseBuilder(appContext, CallGuardDatabase.class, "callguard.db");
                builder.addMigrations(
                        CallGuardDatabase.MIGRATION_1_2, CallGuardDatabase.MIGRATION_2_3, CallGuardDatabase.MIGRATION_3_4,
                        CallGuardDatabase.MIGRATION_4_5, CallGuardDatabase.MIGRATION_5_6, CallGuardDatabase.MIGRATION_6_7,
                        CallGuardDatabase.MIGRATION_7_8, CallGuardDatabase.MIGRATION_8_9, CallGuardDatabase.MIGRATION_9_10,
                        CallGuardDatabase.MIGRATION_10_11, CallGuardDatabase.MIGRATION_11_12
                );
                builder.allowMainThreadQueries = true;
                CallGuardDatabase dbInstance = (CallGuardDatabase) builder.build();
                newInstance = dbInstance;

                // Seed defaults when the country catalog is empty
                if (((Integer) QueryRunner.performBlocking((CallGuardDatabase_Impl) dbInstance.historyDao().database, true, false, new WorkQueryTask(23))).intValue() <= 0) {
                    long seedTime = System.currentTimeMillis();
                    dbInstance.execute(new WriteAction(4, new SeedDataTask(dbInstance, seedTime)));
                }
                // The instance is published only after the seed write has been issued, so
                // fast-path readers never get a database that skipped the seeding check.
                CallGuardDatabase.instance = dbInstance;
            }
        }
        return newInstance;
    }


    /**
     * Scans the Retention entries, comparing each constant's name with the input. A string
     * matching no name falls back to FOREVER instead of failing.
     */
    public static Retention parseRetention(String string) {
        EnumEntryList entries = Retention.ENTRIES;
        IndexedIterator iterator = new IndexedIterator(2, entries);
        Retention match;
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = (Retention) iterator.next();
            if (StringUtils.areEqual(match.name(), string)) {
                break;
            }
        }
        if (match == null) {
            return Retention.FOREVER;
        }
        return match;
    }
}
