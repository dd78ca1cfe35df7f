/*
 * Verifies a signed reputation pack for one country and, if every check passes, installs its
 * records. applyManifest checks the manifest against the catalog descriptor, the time window and
 * the hash formats. It then checks the payload hash, an active signing key and the Ed25519
 * signature, and then the stored sequence. It rebuilds the full record set from a snapshot or from
 * a delta over the stored records, checks the count and the dataset hash, and applies the result
 * in one write transaction. Each rejection goes through rejectWith, which writes a security event
 * and throws SecurityFault with a reason code. The static lock serializes all applies in the
 * process.
 */
package app.data;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import app.reputation.store.ReputationDbWork;
import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import network.constraints.ActionRunner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import work.query.WriteAction;

public final class ReputationSync {
    public static final Object lock = new Object();
    public static final ReputationSync Companion = new ReputationSync();
    /**
     * Exactly 64 characters of lowercase hex. Used for manifest hashes and phone hashes, so
     * uppercase hex is rejected.
     */
    public static final h3.f_2 sha256Pattern = new h3.f_2("^[a-f0-9]{64}$");
    public static final h3.f_2 codePattern;

    static {
        Pattern.compile("^[a-z0-9-]{3,64}$");
        // An uppercase letter followed by 1 to 31 uppercase letters, digits or underscores. Used
        // for record categories.
        codePattern = new h3.f_2("^[A-Z][A-Z0-9_]{1,31}$");
    }

   /**
    * Returns only ALREADY_CURRENT or APPLIED. Every other outcome throws, usually SecurityFault
    * after a security event has been logged.
    */
   public static PackSyncResult applyManifest(CallGuardDatabase database, JSONObject signedPack, String countryId, ReputationPackDescriptorEntity descriptor) {
      try {
         long now = System.currentTimeMillis();
         synchronized (lock) {
            System.nanoTime();
            JSONObject manifestJson = signedPack.getJSONObject("manifest");
            SignedPackManifest manifest = parseManifest(manifestJson);
            if (!manifest.countryId.equals(countryId)) {
               rejectWith(database, manifest, now, "WRONG_COUNTRY");
               throw null;
            }

            // Every identifying field must equal the catalog descriptor, so a pack cannot stand in
            // for a different catalog entry.
            if (!manifest.packId.equals(descriptor.id) || !manifest.version.equals(descriptor.version) || manifest.sequence != descriptor.sequence || !manifest.keyId.equals(descriptor.keyId) || manifest.recordCount != descriptor.recordCount) {
               rejectWith(database, manifest, now, "CATALOG_MISMATCH");
               throw null;
            }

            if (manifest.schemaVersion != 1 || !manifest.signatureAlgorithm.equals("Ed25519") || !q2.g_2.U(new String[]{"SNAPSHOT", "DELTA"}).contains(manifest.type)) {
               rejectWith(database, manifest, now, "INVALID_MANIFEST");
               throw null;
            }

            // Manifests whose signed form exceeds 16384 bytes skip this block and are rejected as
            // INVALID_MANIFEST at the end.
            if (manifest.toSignedBytes().length <= 16384) {
               int recordCount = manifest.recordCount;
               // Allows 0 to 100000 records. Zero is allowed only with allowEmpty. For example,
               // recordCount 0 with allowEmpty false falls through to INVALID_MANIFEST.
               if (recordCount >= 0 && recordCount < 100001 && (manifest.allowEmpty || recordCount != 0)) {
                  long validFrom = manifest.validFrom;
                  // One day of tolerance for clock skew: validFrom and createdAt may be up to
                  // 86,400,000 ms ahead of the device clock.
                  long latestAllowed = 86400000L + now;
                  if (validFrom > latestAllowed) {
                     rejectWith(database, manifest, now, "FUTURE");
                     throw null;
                  }

                  long expiresAt = manifest.expiresAt;
                  if (expiresAt <= now || expiresAt <= validFrom || manifest.createdAt > latestAllowed) {
                     rejectWith(database, manifest, now, "EXPIRED");
                     throw null;
                  }

                  if (!sha256Pattern.a(manifest.payloadSha256) || !sha256Pattern.a(manifest.resultDatasetSha256)) {
                     rejectWith(database, manifest, now, "CORRUPT");
                     throw null;
                  }

                  JSONObject payload = signedPack.getJSONObject("payload");
                  String payloadText = payload.toString();
                  // The hash is taken over JSONObject.toString() of the parsed payload, not over
                  // the bytes as received. A payload counts as intact only if that
                  // re-serialization matches the hashed text.
                  byte[] payloadBytes = payloadText.getBytes(h3.a_2.a);
                  if (!sha256Hex(payloadBytes).equals(manifest.payloadSha256)) {
                     rejectWith(database, manifest, now, "CORRUPT");
                     throw null;
                  }

                  // Keys that are active, unrevoked, currently valid and allowed to sign reputation packs
                  Iterable keys = (List) a.a_2.P((CallGuardDatabase_Impl) database.bundleDao().db, true, false, new StoreQuery(4));
                  ArrayList activeKeys = new ArrayList<>();
                  for (Object item : keys) {
                     OperationalKeyEntity key = (OperationalKeyEntity) item;
                     // usage is split on commas, and REPUTATION_PACK must be one of its entries.
                     if (d3.h_2.a(key.status, "ACTIVE") && key.revokedAt == null && key.notBefore <= now && key.notAfter > now && h3.g_2.r0(key.usage, new char[]{','}).contains("REPUTATION_PACK")) {
                        activeKeys.add(item);
                     }
                  }

                  int capacity = q2.t_2.O(q2.j_2.e0(activeKeys));
                  int initialCapacity = capacity < 16 ? 16 : capacity;
                  // Maps keyId to the decoded public key. If two keys share a keyId, the later one
                  // replaces the earlier.
                  Map keysById = new LinkedHashMap<>(initialCapacity);
                  int keyCount = activeKeys.size();
                  int keyIndex = 0;
                  while (keyIndex < keyCount) {
                     Object item = activeKeys.get(keyIndex);
                     keyIndex++;
                     OperationalKeyEntity key = (OperationalKeyEntity) item;
                     keysById.put(key.keyId, Base64.decode(key.publicKey, Base64.DEFAULT));
                  }

                  // A key that is missing, revoked, expired or not yet valid has already been
                  // filtered out, so each of these cases ends in UNKNOWN_KEY.
                  byte[] publicKey = (byte[]) keysById.get(manifest.keyId);
                  if (publicKey == null) {
                     rejectWith(database, manifest, now, "UNKNOWN_KEY");
                     throw null;
                  }

                  long verifyStart = System.nanoTime();
                  // The signature is checked over the manifest's signed bytes. The payload was
                  // matched against payloadSha256 earlier.
                  byte[] signedBytes = manifest.toSignedBytes();
                  String signature = signedPack.getString("signature");
                  if (!verifySignature(publicKey, signedBytes, signature)) {
                     rejectWith(database, manifest, now, "INVALID");
                     throw null;
                  }

                  long verifyNanos = System.nanoTime() - verifyStart;
                  long nanosPerMs = 1000000;
                  // Integer division truncates: 2,500,000 ns gives 2 ms.
                  long verifyMs = verifyNanos / nanosPerMs;
                  ReputationPackState current = database.reportDao().findByCountry(countryId);
                  // A lower sequence than the stored one counts as a rollback. No stored state
                  // means any sequence is accepted.
                  if (current != null && manifest.sequence < current.sequence) {
                     rejectWith(database, manifest, now, "ROLLBACK_REJECTED");
                     throw null;
                  }

                  PackSyncResult result;
                  // Re-delivering the same sequence succeeds only with identical payload and
                  // dataset hashes. It then reports the stored state with zero apply time and
                  // writes nothing.
                  if (current != null && manifest.sequence == current.sequence) {
                     if (!manifest.resultDatasetSha256.equals(current.datasetSha256) || !manifest.payloadSha256.equals(current.payloadSha256)) {
                        rejectWith(database, manifest, now, "IMMUTABLE_VERSION_VIOLATION");
                        throw null;
                     }

                     result = new PackSyncResult(SyncStatus.ALREADY_CURRENT, current.version, current.sequence, current.recordCount, verifyMs, 0L);
                  } else {
                     // A delta must build on exactly the stored sequence and version. With nothing
                     // stored, a delta is always WRONG_BASE.
                     if (manifest.type.equals("DELTA") && (current == null || manifest.baseSequence != current.sequence || !manifest.baseVersion.equals(current.version))) {
                        rejectWith(database, manifest, now, "WRONG_BASE");
                        throw null;
                     }

                     List records;
                     if (manifest.type.equals("SNAPSHOT")) {
                        records = parseSnapshotRecords(payload, manifest);
                     } else {
                        // The list returned for countryId is the base that the delta operations
                        // edit.
                        records = applyDelta((List) a.a_2.P((CallGuardDatabase_Impl) database.countryDao().db, true, false, new ReputationDbWork(countryId, 25)), payload, manifest);
                     }

                     if (records.size() != manifest.recordCount) {
                        rejectWith(database, manifest, now, "COUNT_MISMATCH");
                        throw null;
                     }

                     // The dataset hash covers the whole resulting record set, serialized in
                     // sorted order. A delta is therefore checked by its outcome, not only by its
                     // operations.
                     byte[] datasetBytes = serializeRecords(records).getBytes(h3.a_2.a);
                     String computed = sha256Hex(datasetBytes);
                     if (!computed.equals(manifest.resultDatasetSha256)) {
                        rejectWith(database, manifest, now, "RESULT_CHECKSUM_MISMATCH");
                        throw null;
                     }

                     ReputationPackState candidate = new ReputationPackState(manifest.countryId, "CANDIDATE", manifest.packId, manifest.version, manifest.sequence, manifest.payloadSha256, manifest.resultDatasetSha256, manifest.keyId, "VERIFIED", "CANDIDATE", manifest.recordCount, manifest.createdAt, manifest.validFrom, manifest.expiresAt, now, null);
                     long applyStart = System.nanoTime();
                     try {
                        SyncApplyTask task = new SyncApplyTask(database, candidate, countryId, current, records, manifest, now, computed);
                        // SyncApplyTask runs the write inside one transaction.
                        database.r(new WriteAction(4, task));
                     } catch (Exception e) {
                        // On failure, a further work runs for the country and a
                        // TRANSACTION_REJECTED event is logged, then the original exception is
                        // rethrown.
                        a.a_2.P((CallGuardDatabase_Impl) database.reportDao().db, false, true, new ReputationDbWork(countryId, 29));
                        GenerationCleaner securityDao = database.ruleDao();
                        ReputationPackSecurityEvent event = new ReputationPackSecurityEvent(manifest.packId, manifest.countryId, manifest.sequence, manifest.keyId, "TRANSACTION_REJECTED", now);
                        a.a_2.P((CallGuardDatabase_Impl) securityDao.db, false, true, new ActionRunner(21, securityDao, event));
                        throw e;
                     }

                     // Apply time covers only the write transaction, measured from applyStart.
                     result = new PackSyncResult(SyncStatus.APPLIED, manifest.version, manifest.sequence, records.size(), verifyMs, (System.nanoTime() - applyStart) / nanosPerMs);
                  }

                  return result;
               }
            }

            rejectWith(database, manifest, now, "INVALID_MANIFEST");
            throw null;
         }
      } catch (Throwable thrown) {
         // SecurityFault and JSON or database exceptions all propagate unchanged.
         throw rethrow(thrown);
      }
   }

   // Records the rejection as a security event, then always throws.
   public static final void rejectWith(CallGuardDatabase database, SignedPackManifest manifest, long now, String reason) {
      GenerationCleaner securityDao = database.ruleDao();
      ReputationPackSecurityEvent event = new ReputationPackSecurityEvent(manifest.packId, manifest.countryId, manifest.sequence, manifest.keyId, reason, now);
      a.a_2.P((CallGuardDatabase_Impl) securityDao.db, false, true, new ActionRunner(21, securityDao, event));
      throw new SecurityFault(reason);
   }

   /**
    * Operations run in order over a copy of the current records, keyed by phone hash. ADD needs an
    * absent hash, while UPDATE and REMOVE need a present one. Each hash may appear once per delta.
    * For example, base {h1} with ADD h2 then REMOVE h1 gives {h2}, and ADD h1 instead would throw
    * INVALID_DELTA. The result is sorted with RecordComparator(0).
    */
   public static List applyDelta(List current, JSONObject payload, SignedPackManifest manifest) throws JSONException {
      int capacity = q2.t_2.O(q2.j_2.e0(current));
      int initialCapacity = capacity < 16 ? 16 : capacity;
      Map byHash = new LinkedHashMap<>(initialCapacity);
      Iterator iterator = current.iterator();
      while (iterator.hasNext()) {
         Object record = iterator.next();
         byHash.put(((ReputationEntity) record).number, record);
      }

      LinkedHashMap merged = new LinkedHashMap<>(byHash);
      JSONArray operations = payload.getJSONArray("operations");
      Set seen = new LinkedHashSet<>();
      // Caps the delta at 100000 operations before any of them is parsed.
      if (operations.length() > 100000) {
         throw new SecurityFault("LIMIT_EXCEEDED");
      }

      int length = operations.length();
      for (int i = 0; i < length; i++) {
         JSONObject operation = operations.getJSONObject(i);
         String op = operation.getString("op");
         String phoneHash = operation.getString("phoneHash");
         // seen.add returns false for a repeat, so two operations on the same hash are rejected.
         if (!sha256Pattern.a(phoneHash) || !seen.add(phoneHash)) {
            throw new SecurityFault("INVALID_DELTA");
         }

         if ("ADD".equals(op) || "UPDATE".equals(op)) {
            boolean exists = merged.containsKey(phoneHash);
            // ADD fails when the hash exists, UPDATE fails when it does not.
            if ("ADD".equals(op) ? exists : !exists) {
               throw new SecurityFault("INVALID_DELTA");
            }
            JSONObject record = operation.getJSONObject("record");
            ReputationEntity parsed = parseRecord(record, manifest);
            // The record must carry the operation's phoneHash, the key it is stored under.
            if (!phoneHash.equals(parsed.number)) {
               throw new SecurityFault("INVALID_DELTA");
            }
            merged.put(phoneHash, parsed);
         } else if ("REMOVE".equals(op)) {
            if (merged.remove(phoneHash) == null) {
               throw new SecurityFault("INVALID_DELTA");
            }
         } else {
            throw new SecurityFault("INVALID_DELTA");
         }
      }

      return q2.h_2.n0(merged.values(), new RecordComparator(0));
   }

   /**
    * Sorting first makes the text independent of input order. Each record is rendered by
    * StoreQuery(12), and the records are joined with newlines.
    */
   public static String serializeRecords(List records) {
      return q2.h_2.k0(q2.h_2.n0(records, new RecordComparator(1)), "\n", null, null, new StoreQuery(12), 30);
   }

   /**
    * Missing required fields throw JSONException. baseVersion, baseSequence and allowEmpty are
    * optional and default to "", 0 and false, which is what snapshots carry.
    */
   public static SignedPackManifest parseManifest(JSONObject json) throws JSONException {
      String packId = json.getString("packId");
      String countryId = json.getString("countryId");
      int schemaVersion = json.getInt("schemaVersion");
      String version = json.getString("version");
      long sequence = json.getLong("sequence");
      String type = json.getString("type");
      String baseVersion = json.optString("baseVersion");
      long baseSequence = json.optLong("baseSequence");
      String targetVersion = json.getString("targetVersion");
      long createdAt = json.getLong("createdAt");
      long validFrom = json.getLong("validFrom");
      long expiresAt = json.getLong("expiresAt");
      int recordCount = json.getInt("recordCount");
      String payloadSha256 = json.getString("payloadSha256");
      String resultDatasetSha256 = json.getString("resultDatasetSha256");
      boolean allowEmpty = json.optBoolean("allowEmpty");
      String keyId = json.getString("keyId");
      String signatureAlgorithm = json.getString("signatureAlgorithm");
      return new SignedPackManifest(packId, countryId, schemaVersion, version, sequence, type, baseVersion, baseSequence, targetVersion, createdAt, validFrom, expiresAt, recordCount, payloadSha256, resultDatasetSha256, allowEmpty, keyId, signatureAlgorithm);
   }

   /**
    * Checks that risk and confidence are 0–100, confirmedFraud is 0 or 1, sourceType is OFFICIAL
    * or COMMUNITY, and sourceId is 3–128 allowed characters. It also checks that the timestamps
    * are positive and that expiresAt is after observedAt. updatedAt, reportCount and
    * legitimateCount are read without checks. Country, version and sequence come from the
    * manifest, not the record.
    */
   public static ReputationEntity parseRecord(JSONObject json, SignedPackManifest manifest) throws JSONException {
      String phoneHash = json.getString("phoneHash");
      int risk = json.getInt("risk");
      int confidence = json.getInt("confidence");
      String category = json.getString("category");
      int confirmedFraud = json.getInt("confirmedFraud");
      String sourceType = json.getString("sourceType");
      String sourceId = json.getString("sourceId");
      long observedAt = json.getLong("observedAt");
      long verifiedAt = json.getLong("verifiedAt");
      long expiresAt = json.getLong("expiresAt");
      // Any failed check throws INVALID_RECORD.
      if (sha256Pattern.a(phoneHash) && risk >= 0 && risk < 101 && confidence >= 0 && confidence < 101) {
         if (codePattern.a(category) && confirmedFraud >= 0 && confirmedFraud < 2 && q2.g_2.U(new String[]{"OFFICIAL", "COMMUNITY"}).contains(sourceType)) {
            Pattern sourceIdPattern = Pattern.compile("^[a-zA-Z0-9_.:-]{3,128}$");
            if (sourceIdPattern.matcher(sourceId).matches() && observedAt > 0L && verifiedAt > 0L && expiresAt > observedAt) {
               boolean confirmed = confirmedFraud == 1;
               return new ReputationEntity(phoneHash, manifest.countryId, risk, confidence, category, confirmed, json.getLong("updatedAt"), json.getInt("reportCount"), json.getInt("legitimateCount"), manifest.version, sourceType, sourceId, observedAt, verifiedAt, expiresAt, manifest.sequence);
            }
         }
      }

      throw new SecurityFault("INVALID_RECORD");
   }

   /**
    * Parses each record in array order, so an invalid record stops the whole snapshot.
    */
   public static ArrayList parseSnapshotRecords(JSONObject payload, SignedPackManifest manifest) throws JSONException {
      JSONArray recordsJson = payload.getJSONArray("records");
      if (recordsJson.length() > 100000) {
         throw new SecurityFault("LIMIT_EXCEEDED");
      }

      int length = recordsJson.length();
      int index = 0;
      e3.b_2 range = e0.d0_2.K(0, length);
      ArrayList records = new ArrayList<>(q2.j_2.e0(range));
      Iterator iterator = range.iterator();
      while (true) {
         e3.a_2 rangeIterator = (e3.a_2) iterator;
         if (!rangeIterator.d) {
            break;
         }
         JSONObject recordJson = recordsJson.getJSONObject(rangeIterator.nextInt());
         records.add(parseRecord(recordJson, manifest));
      }

      ArrayList hashes = new ArrayList<>(q2.j_2.e0(records));
      int size = records.size();
      while (index < size) {
         Object record = records.get(index);
         index++;
         hashes.add(((ReputationEntity) record).number);
      }

      // The record count and the size of the hash list after q2.h_2.g0 must agree. Any difference
      // is reported as DUPLICATE_RECORD.
      if (q2.h_2.g0(hashes).size() != records.size()) {
         throw new SecurityFault("DUPLICATE_RECORD");
      }

      return records;
   }

   /**
    * Each digest byte is formatted by StoreQuery(11) and the results are joined with no separator.
    * The text produced is then compared with the manifest's hex hashes.
    */
   public static String sha256Hex(byte[] bytes) {
      try {
         byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
         return q2.g_2.T(digest, "", new StoreQuery(11), 30);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Ed25519 verification; any failure counts as an invalid signature.
   public static boolean verifySignature(byte[] publicKey, byte[] signedBytes, String signature) {
      Object outcome;
      try {
         b4.a_2 signer = new b4.a_2(0);
         // The public key is read from offset 0 of the decoded bytes.
         Ed25519PublicKeyParameters key = new Ed25519PublicKeyParameters(publicKey, 0);
         ((y3.c_2) y3.d_2.a.get()).getClass();
         signer.reset();
         signer.write(signedBytes, 0, signedBytes.length);
         outcome = signer.f(key, Base64.decode(signature, Base64.DEFAULT));
      } catch (Throwable e) {
         outcome = new p2.g_2(e);
      }
      // A thrown exception, including a bad Base64 signature, is wrapped in p2.g_2 and turned into
      // false.
      return (Boolean) (outcome instanceof p2.g_2 ? Boolean.FALSE : outcome);
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
