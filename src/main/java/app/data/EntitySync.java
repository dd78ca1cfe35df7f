/*
 * Applies signed country datasets of verified entities and their contact channels, arriving as a
 * full snapshot, as a delta against the stored one, or as a no-change notice. applyEntityResponse
 * holds LOCK and picks a path from responseType. Both the snapshot and the delta path run
 * verifyEnvelope, then check the stored state's sequence, parse and validate the records, and hand
 * the result to EntityWriteTask through database.r. The delta path rebuilds the dataset in memory
 * from stored rows plus ordered operations, and accepts it only when its counts and dataset hash
 * match the signed manifest. Any failed rule ends the call with a PolicyException carrying a
 * reason code.
 */
package app.data;

import java.net.URI;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import work.query.EntityWriteTask;
import work.query.WriteAction;

/**
 * All members are static, and the only shared state is LOCK, which serializes whole apply runs
 * entered through applyEntityResponse.
 */
public final class EntitySync {
    /**
     * Checked through ID_PATTERN.a in parseEntity and parseChannel, so every stored entity and
     * channel id must pass it.
     */
    public static final h3.f_2 ID_PATTERN = new h3.f_2("^[a-z0-9-]{3,100}$");
    /**
     * Applied only to channels of type PHONE in parseChannel; WEBSITE channels go through
     * isHttpsUrl instead.
     */
    public static final h3.f_2 PHONE_PATTERN = new h3.f_2("^\\+[1-9][0-9]{7,14}$");
    /**
     * Allowed status values for both entities and channels; anything else makes parsing throw
     * INVALID_ENTITY or INVALID_CHANNEL.
     */
    public static final Set<String> VALID_STATUSES = q2.g_2.U(new String[]{
            "VERIFIED", "PENDING_REVIEW", "EXPIRED", "REVOKED", "DISABLED"
    });
    /**
     * Allowed channel purposes; parseChannel rejects a channel whose purpose is not in this set.
     */
    public static final Set<String> VALID_PURPOSES = q2.g_2.U(new String[]{
            "CUSTOMER_SERVICE", "FRAUD_REPORTING", "CARD_SUPPORT", "GENERAL_SUPPORT",
            "SALES", "COLLECTIONS", "OTHER"
    });
    /**
     * Guards the read-check-write sequence in applyEntityResponse, so two responses cannot both
     * read the same stored sequence and both write. applyBundle and applyDelta do not take it
     * themselves, so callers that invoke them directly must hold it.
     */
    public static final Object LOCK = new Object();

    /**
     * Entry point that returns the entity count of the resulting dataset. The time is read once,
     * before locking, and the same value is used for every expiry and validity check in the chosen
     * path.
     */
    public static int applyEntityResponse(CallGuardDatabase database, JSONObject response, String selectedCountry) throws NoSuchAlgorithmException, JSONException {
        long now = System.currentTimeMillis();
        String country = Objects.requireNonNull(selectedCountry);
        // Everything from reading the stored state to queuing the write happens under the lock, so
        // a concurrent call sees either the old state or the new one.
        synchronized (LOCK) {
            String responseType = response.getString("responseType");
            if (responseType == null) {
                throw new PolicyException("INVALID_ENTITY_RESPONSE");
            }
            switch (responseType) {
                case "NO_CHANGE": {
                    // NO_CHANGE requires an existing stored state for the country; a device with
                    // no dataset yet cannot accept it.
                    VerifiedEntityBundleState state = PlatformViewForwarder.findRecord(database.settingsDao(), country);
                    if (state == null) {
                        throw new PolicyException("NO_CURRENT_ENTITY_DATASET");
                    }
                    // The server's currentSequence must equal the stored sequence. For example,
                    // stored 12 and reported 12 passes, while stored 11 and reported 12 fails,
                    // because the device is behind.
                    if (response.getLong("currentSequence") != state.sequence) {
                        throw new PolicyException("NO_CHANGE_SEQUENCE_MISMATCH");
                    }
                    // Nothing is written on this path; the stored count is returned as is.
                    return state.entityCount;
                }
                // The artifact object carries manifest, payload and signature, which applyBundle
                // reads.
                case "SNAPSHOT":
                    JSONObject bundleManifest = response.getJSONObject("artifact");
                    Objects.requireNonNull(bundleManifest);
                    return applyBundle(database, bundleManifest, country, now);
                // Same artifact shape as SNAPSHOT, but with a delta manifest and an operations
                // payload.
                case "DELTA":
                    JSONObject deltaManifest = response.getJSONObject("artifact");
                    Objects.requireNonNull(deltaManifest);
                    return applyDelta(database, deltaManifest, country, now);
                default:
                    throw new PolicyException("INVALID_ENTITY_RESPONSE");
            }
        }
    }

    /**
     * Replaces the whole country dataset. The checks run in a fixed order: manifest shape, the
     * signed envelope, sequence against the stored state, counts and limits, record parsing, then
     * cross-record validation. Nothing is written until every check passes.
     */
    public static int applyBundle(CallGuardDatabase database, JSONObject artifact, String selectedCountry, long now) throws NoSuchAlgorithmException, JSONException {
        JSONObject manifest = artifact.getJSONObject("manifest");
        JSONObject payload = artifact.getJSONObject("payload");
        long sequence = manifest.getLong("sequence");
        String countryId = manifest.getString("countryId");
        // The payload hash is computed locally and used twice: verifyEnvelope compares it with the
        // manifest's payloadSha256, and it is also placed in the signed text.
        String payloadHash = CatalogParser.hashJson(payload);
        // Domain and schemaVersion pin this path to version 1 bundles, and the sequence starts at
        // 1, so a stored snapshot always has a positive sequence.
        if (!d3.h_2.a(manifest.getString("domain"), "CALLGUARD_VERIFIED_ENTITY_BUNDLE_V1") || manifest.getInt("schemaVersion") != 1 || sequence < 1L) {
            throw new PolicyException("INVALID_ENTITY_MANIFEST");
        }
        Objects.requireNonNull(countryId);
        // The signed text is built from manifest fields in this exact order and joined by
        // q2.h_2.k0 with newline arguments, and its bytes are what CatalogParser.verifySignature
        // checks. Reordering, renaming or adding a pair changes those bytes, and valid signatures
        // then fail. payloadSha256 comes from the local hash and signatureAlgorithm is fixed, so
        // neither can be swapped in the manifest without breaking the signature.
        verifyEnvelope(
                database,
                manifest,
                countryId,
                selectedCountry,
                now,
                payloadHash,
                "VERIFIED_ENTITY_BUNDLE",
                q2.h_2.k0(
                        q2.i_2.c0(new p2.f_2[]{
                                new p2.f_2("domain", manifest.getString("domain")),
                                new p2.f_2("bundleId", manifest.getString("bundleId")),
                                new p2.f_2("countryId", manifest.getString("countryId")),
                                new p2.f_2("schemaVersion", 1),
                                new p2.f_2("sequence", manifest.getLong("sequence")),
                                new p2.f_2("version", manifest.getString("version")),
                                new p2.f_2("createdAt", manifest.getLong("createdAt")),
                                new p2.f_2("validFrom", manifest.getLong("validFrom")),
                                new p2.f_2("expiresAt", manifest.getLong("expiresAt")),
                                new p2.f_2("payloadSha256", payloadHash),
                                new p2.f_2("entityCount", manifest.getInt("entityCount")),
                                new p2.f_2("channelCount", manifest.getInt("channelCount")),
                                new p2.f_2("keyId", manifest.getString("keyId")),
                                new p2.f_2("signatureAlgorithm", "Ed25519")
                        }),
                        "\n", null, "\n", new StoreQuery(22), 26
                ).getBytes(h3.a_2.a),
                artifact.getString("signature")
        );
        // The stored state is read after signature checks, so an unsigned artifact never reaches
        // the sequence logic.
        VerifiedEntityBundleState currentState = PlatformViewForwarder.findRecord(database.settingsDao(), countryId);
        // With stored sequence 8, a bundle at 7 fails as ENTITY_ROLLBACK; at 8 it goes to the
        // same-sequence check; at 9 or higher it proceeds to replace the data.
        if (currentState != null && sequence < currentState.sequence) {
            throw new PolicyException("ENTITY_ROLLBACK");
        }
        // Re-delivery of the current snapshot is accepted without a write only if its payload hash
        // is identical. The same sequence with different content is ENTITY_IMMUTABLE_VIOLATION.
        if (currentState != null && sequence == currentState.sequence) {
            if (!d3.h_2.a(currentState.payloadHash, payloadHash)) {
                throw new PolicyException("ENTITY_IMMUTABLE_VIOLATION");
            }
            return currentState.entityCount;
        }
        // The signed counts bound the parsing work. The arrays must have exactly these lengths,
        // and counts above 50000 entities or 100000 channels are refused before any record is
        // parsed.
        int expectedEntityCount = manifest.getInt("entityCount");
        int expectedChannelCount = manifest.getInt("channelCount");
        JSONArray entitiesJson = payload.getJSONArray("entities");
        JSONArray channelsJson = payload.getJSONArray("channels");
        if (entitiesJson.length() != expectedEntityCount || channelsJson.length() != expectedChannelCount || expectedEntityCount > 50000 || expectedChannelCount > 100000) {
            throw new PolicyException("ENTITY_COUNT_MISMATCH");
        }
        // Entities are read in array order by the indices yielded here, each parsed against the
        // manifest's countryId.
        e3.b_2 entityRangeIndices = e0.d0_2.K(0, expectedEntityCount);
        List<VerifiedEntity> entityArrayList = new ArrayList<>(q2.j_2.e0(entityRangeIndices));
        Iterator entityIdIterator = entityRangeIndices.iterator();
        while (((e3.a_2) entityIdIterator).d) {
            JSONObject bundleEntry = entitiesJson.getJSONObject(((e3.a_2) entityIdIterator).nextInt());
            Objects.requireNonNull(bundleEntry);
            entityArrayList.add(parseEntity(bundleEntry, countryId));
        }

        // Channels are parsed only after every entity, so each channel can refer to any entity in
        // the same bundle, whatever its position.
        e3.b_2 channelRangeIndices = e0.d0_2.K(0, expectedChannelCount);
        List<VerifiedChannelEntity> channelArrayList = new ArrayList<>(q2.j_2.e0(channelRangeIndices));
        Iterator channelIdIterator = channelRangeIndices.iterator();
        while (((e3.a_2) channelIdIterator).d) {
            JSONObject bundleEntry = channelsJson.getJSONObject(((e3.a_2) channelIdIterator).nextInt());
            Objects.requireNonNull(bundleEntry);
            // The set of entity ids from the full parsed entity list is rebuilt for each channel
            // and passed to parseChannel, which rejects a channel whose entityId is not in it.
            List<String> entityIdList = new ArrayList<>(q2.j_2.e0(entityArrayList));
            Iterator<VerifiedEntity> entityIterator = entityArrayList.iterator();
            while(entityIterator.hasNext()) {
                entityIdList.add(entityIterator.next().id);
            }
            Set<String> entityIdSet = q2.h_2.s0(entityIdList);
            channelArrayList.add(parseChannel(
                    bundleEntry,
                    countryId,
                    entityIdSet
            ));
        }

        // Runs the cross-record rules: duplicate ids, conflicting active phone numbers, country
        // scope and entity references.
        validateDataset(entityArrayList, channelArrayList, countryId, now);
        // The result of serializeDataset is stored with the new state. It is the same value a
        // later delta compares against its resultDatasetSha256.
        String canonicalDataset = serializeDataset(entityArrayList, channelArrayList);

        // The new state is built with the CANDIDATE markers, the bundleId, the new sequence and
        // SNAPSHOT as its kind. The current state is passed on to the write task with the new
        // lists.
        VerifiedEntityBundleState writeState = new VerifiedEntityBundleState(
                "CANDIDATE", Objects.requireNonNull(manifest.getString("bundleId")), countryId, sequence, Objects.requireNonNull(manifest.getString("version")), payloadHash, Objects.requireNonNull(manifest.getString("keyId")), entityArrayList.size(), channelArrayList.size(), manifest.getLong("expiresAt"), now, "CANDIDATE", canonicalDataset, "SNAPSHOT"
        );

        // All database changes happen inside the EntityWriteTask run through database.r. Until
        // then, the stored data and state are untouched.
        database.r(new WriteAction(4, new EntityWriteTask(database, writeState, entityArrayList, channelArrayList, currentState, 3)));
        return entityArrayList.size();
    }

    /**
     * Builds the next dataset from the stored rows of the country plus the ordered operations.
     * Every Throwable, including JSONException and PolicyException, leaves through sneakyThrow, so
     * checked exceptions escape without being declared.
     */
    public static int applyDelta(CallGuardDatabase database, JSONObject response, String selectedCountry, long now) {
        try {
            JSONObject deltaManifest = response.getJSONObject("manifest");
            JSONObject deltaPayload = response.getJSONObject("payload");
            String countryCode = deltaManifest.getString("countryId");
            long baseSequence = deltaManifest.getLong("baseSequence");
            long targetSequence = deltaManifest.getLong("targetSequence");
            String deltaPayloadHash = CatalogParser.hashJson(deltaPayload);
            // A delta must move forward: baseSequence 0 or more, and targetSequence strictly
            // greater. For example, base 4 and target 4 is rejected.
            if (!d3.h_2.a(deltaManifest.getString("domain"), "CALLGUARD_VERIFIED_ENTITY_DELTA_V1") || deltaManifest.getInt("schemaVersion") != 1 || baseSequence < 0L || targetSequence <= baseSequence) {
                throw new PolicyException("INVALID_ENTITY_DELTA_MANIFEST");
            }
            Objects.requireNonNull(countryCode);
            // The signed text includes baseSequence, targetSequence and resultDatasetSha256, so
            // the delta is bound to one starting point and one expected result. Field order
            // matters here exactly as in applyBundle.
            verifyEnvelope(
                    database,
                    deltaManifest,
                    countryCode,
                    selectedCountry,
                    now,
                    deltaPayloadHash,
                    "VERIFIED_ENTITY_DELTA",
                    q2.h_2.k0(
                            q2.i_2.c0(new p2.f_2[]{
                                    new p2.f_2("domain", deltaManifest.getString("domain")),
                                    new p2.f_2("deltaId", deltaManifest.getString("deltaId")),
                                    new p2.f_2("countryId", deltaManifest.getString("countryId")),
                                    new p2.f_2("schemaVersion", 1),
                                    new p2.f_2("baseSequence", deltaManifest.getLong("baseSequence")),
                                    new p2.f_2("targetSequence", deltaManifest.getLong("targetSequence")),
                                    new p2.f_2("version", deltaManifest.getString("version")),
                                    new p2.f_2("createdAt", deltaManifest.getLong("createdAt")),
                                    new p2.f_2("validFrom", deltaManifest.getLong("validFrom")),
                                    new p2.f_2("expiresAt", deltaManifest.getLong("expiresAt")),
                                    new p2.f_2("payloadSha256", deltaPayloadHash),
                                    new p2.f_2("resultDatasetSha256", deltaManifest.getString("resultDatasetSha256")),
                                    new p2.f_2("entityCount", deltaManifest.getInt("entityCount")),
                                    new p2.f_2("channelCount", deltaManifest.getInt("channelCount")),
                                    new p2.f_2("keyId", deltaManifest.getString("keyId")),
                                    new p2.f_2("signatureAlgorithm", "Ed25519")
                            }),
                            "\n", null, "\n", new StoreQuery(22), 26
                    ).getBytes(h3.a_2.a),
                    response.getString("signature")
            );
            // A delta always needs a stored state to build on; there is no delta from nothing.
            VerifiedEntityBundleState currentState = PlatformViewForwarder.findRecord(database.settingsDao(), countryCode);
            if (currentState == null) {
                throw new PolicyException("ENTITY_DELTA_BASE_MISSING");
            }
            // With base 4 and target 6: stored 6 means the delta is already applied, and it is
            // accepted only if the stored dataset hash equals resultDatasetSha256. Stored 4
            // proceeds. Any other stored value fails with ENTITY_DELTA_BASE_MISMATCH.
            if (currentState.sequence == targetSequence) {
                if (!d3.h_2.a(currentState.datasetHash, deltaManifest.getString("resultDatasetSha256"))) {
                    throw new PolicyException("ENTITY_IMMUTABLE_VIOLATION");
                }
                return currentState.entityCount;
            }
            if (currentState.sequence != baseSequence) {
                throw new PolicyException("ENTITY_DELTA_BASE_MISMATCH");
            }
            // Stored entities for the country are loaded into an insertion-ordered map keyed by
            // id. The working copy starts from it and is the one the operations change.
            List<VerifiedEntity> storedEntities = (List<VerifiedEntity>) a.a_2.P((CallGuardDatabase_Impl) database.verifiedDao().db, true, false, new EntityQueries(countryCode, 10));
            int entityCapacity = q2.t_2.O(q2.j_2.e0(storedEntities));
            Map<String, VerifiedEntity> entitiesById = new LinkedHashMap<>(entityCapacity < 16 ? 16 : entityCapacity);
            for (VerifiedEntity storedEntity : storedEntities) {
                entitiesById.put(storedEntity.id, storedEntity);
            }
            // The operations mutate only this copy, never the loaded list.
            Map<String, VerifiedEntity> mutableEntityMap = new LinkedHashMap<>(entitiesById);
            List<VerifiedChannelEntity> storedChannels = (List<VerifiedChannelEntity>) a.a_2.P((CallGuardDatabase_Impl) database.securityDao().db, true, false, new EntityQueries(countryCode, 4));
            int channelCapacity = q2.t_2.O(q2.j_2.e0(storedChannels));
            Map<String, VerifiedChannelEntity> channelsById = new LinkedHashMap<>(channelCapacity >= 16 ? channelCapacity : 16);
            for (VerifiedChannelEntity storedChannel : storedChannels) {
                channelsById.put(storedChannel.id, storedChannel);
            }
            Map<String, VerifiedChannelEntity> mutableChannelMap = new LinkedHashMap<>(channelsById);
            JSONArray operationsArray = deltaPayload.getJSONArray("operations");
            // At most 10000 operations are accepted per delta; more fails before any is applied.
            if (operationsArray.length() > 10000) {
                throw new PolicyException("ENTITY_DELTA_LIMIT");
            }
            // Operations run strictly in array order, and each sees the results of the ones before
            // it. So an ADD_ENTITY can be followed by an ADD_CHANNEL that refers to it in the same
            // delta, and the reverse order fails the channel's entityId check.
            for (int index = 0; index < operationsArray.length(); index++) {
                JSONObject operation = operationsArray.getJSONObject(index);
                String targetId = operation.getString("id");
                String operationAction = operation.getString("op");
                if (operationAction == null) {
                    throw new PolicyException("INVALID_ENTITY_DELTA_OPERATION");
                }
                switch (operationAction) {
                    // Adding an existing id is an error. throwInvalidDelta always throws, so the
                    // following throw null is never reached. The map key is the operation's id,
                    // while the stored record takes the id inside the entity object.
                    case "ADD_ENTITY":
                        if (mutableEntityMap.containsKey(targetId)) {
                            throwInvalidDelta();
                            throw null;
                        }
                        JSONObject operationPayload = operation.getJSONObject("entity");
                        Objects.requireNonNull(operationPayload);
                        mutableEntityMap.put(targetId, parseEntity(operationPayload, countryCode));
                        break;
                    // An update must target an existing id and replaces the whole record with a
                    // freshly parsed one.
                    case "UPDATE_ENTITY":
                        if (!mutableEntityMap.containsKey(targetId)) {
                            throwInvalidDelta();
                            throw null;
                        }
                        JSONObject updatePayload = operation.getJSONObject("entity");
                        Objects.requireNonNull(updatePayload);
                        mutableEntityMap.put(targetId, parseEntity(updatePayload, countryCode));
                        break;
                    // Removing an absent id is an error, so a repeated removal in one delta fails.
                    case "REMOVE_ENTITY":
                        if (mutableEntityMap.remove(targetId) == null) {
                            throwInvalidDelta();
                            throw null;
                        }
                        // Channel entries for which EntityQueries(targetId, 8) returns true are
                        // dropped along with the entity. Any channel still naming the removed
                        // entity later fails validateDataset as BROKEN_ENTITY_REFERENCE.
                        mutableChannelMap.entrySet().removeIf(entry -> (Boolean) new EntityQueries(targetId, 8).apply(entry));
                        break;
                    // New channels are checked against the entity ids present at this point in the
                    // operation sequence.
                    case "ADD_CHANNEL":
                        if (mutableChannelMap.containsKey(targetId)) {
                            throwInvalidDelta();
                            throw null;
                        }
                        JSONObject channelPayload = operation.getJSONObject("channel");
                        Objects.requireNonNull(channelPayload);
                        // The current key set of the working entity map is passed, so the
                        // reference check follows earlier additions and removals.
                        mutableChannelMap.put(targetId, parseChannel(
                                channelPayload,
                                countryCode,
                                mutableEntityMap.keySet()
                        ));
                        break;
                    case "UPDATE_CHANNEL":
                        if (!mutableChannelMap.containsKey(targetId)) {
                            throwInvalidDelta();
                            throw null;
                        }
                        JSONObject updateChannelPayload = operation.getJSONObject("channel");
                        Objects.requireNonNull(updateChannelPayload);
                        mutableChannelMap.put(targetId, parseChannel(
                                updateChannelPayload,
                                countryCode,
                                mutableEntityMap.keySet()
                        ));
                        break;
                    // Revocation keeps every field, including version, and only sets status to
                    // REVOKED.
                    case "REVOKE_CHANNEL":
                        VerifiedChannelEntity currentChannel = mutableChannelMap.get(targetId);
                        if (currentChannel == null) {
                            throwInvalidDelta();
                            throw null;
                        }
                        // A new channel object is built rather than changing the existing one, so
                        // only the working map holds the revoked copy.
                        mutableChannelMap.put(targetId, new VerifiedChannelEntity(
                                currentChannel.id, currentChannel.entityId, currentChannel.countryId, currentChannel.type, currentChannel.value, currentChannel.label, currentChannel.purpose, currentChannel.sourceId, currentChannel.verifiedAt, currentChannel.expiresAt, "REVOKED", currentChannel.version
                        ));
                        break;
                    default:
                        throw new PolicyException("INVALID_ENTITY_DELTA_OPERATION");
                }
            }
            // The final lists come from the working maps, passed through q2.h_2.n0 with
            // RecordComparator, and are then checked as a whole.
            List<VerifiedEntity> finalEntities = (List<VerifiedEntity>) q2.h_2.n0(mutableEntityMap.values(), new RecordComparator(4));
            List<VerifiedChannelEntity> finalChannels = (List<VerifiedChannelEntity>) q2.h_2.n0(mutableChannelMap.values(), new RecordComparator(5));
            // Cross-record rules run before the count and hash checks, so a delta that breaks
            // references fails with that reason even when the counts happen to match.
            validateDataset(finalEntities, finalChannels, countryCode, now);
            // The resulting counts must match the signed counts exactly. For example, 120 stored
            // entities with 3 adds and 1 removal must be declared as 122.
            if (finalEntities.size() != deltaManifest.getInt("entityCount") || finalChannels.size() != deltaManifest.getInt("channelCount")) {
                throw new PolicyException("ENTITY_COUNT_MISMATCH");
            }
            // The rebuilt dataset must produce exactly the signed result value. This catches any
            // difference between what the device computed and what the server expected, such as a
            // stored row that differs from the server's copy.
            String resultDatasetHash = serializeDataset(finalEntities, finalChannels);
            if (!resultDatasetHash.equals(deltaManifest.getString("resultDatasetSha256"))) {
                throw new PolicyException("ENTITY_DELTA_RESULT_MISMATCH");
            }
            // The delta's own deltaId, targetSequence and payload hash describe the new state,
            // alongside the computed dataset value and the DELTA kind.
            VerifiedEntityBundleState outputState = new VerifiedEntityBundleState(
                    "CANDIDATE", Objects.requireNonNull(deltaManifest.getString("deltaId")), countryCode, targetSequence, Objects.requireNonNull(deltaManifest.getString("version")), deltaPayloadHash, Objects.requireNonNull(deltaManifest.getString("keyId")), finalEntities.size(), finalChannels.size(), deltaManifest.getLong("expiresAt"), now, "CANDIDATE", resultDatasetHash, "DELTA"
            );
            // Same write path as a snapshot: the full final lists plus the previous state go to
            // EntityWriteTask.
            database.r(new WriteAction(4, new EntityWriteTask(database, outputState, finalEntities, finalChannels, currentState, 3)));
            return finalEntities.size();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Shared by every delta operation whose target id is present or absent when it should not be.
     */
    public static void throwInvalidDelta() {
        throw new PolicyException("INVALID_ENTITY_DELTA");
    }

    /**
     * Builds an entity from JSON and forces its country to expectedCountry, after checking that
     * the JSON states the same country.
     */
    public static VerifiedEntity parseEntity(JSONObject entityJson, String expectedCountry) throws JSONException {
        // A website that is JSON null, or for which h3.g_2.m0 returns true, is stored as null and
        // skips the https check.
        String websiteValue = entityJson.isNull("website") || h3.g_2.m0(entityJson.optString("website")) ? null : entityJson.optString("website");
        String entityId = entityJson.getString("id");
        Objects.requireNonNull(entityId);
        // The entity is rejected if its id fails ID_PATTERN, its country differs, its status is
        // unknown, or it expires at or before its verification time. For example, verifiedAt 1000
        // and expiresAt 1000 fails. A present website must also pass isHttpsUrl.
        if (!ID_PATTERN.a(entityId) || !d3.h_2.a(entityJson.getString("countryId"), expectedCountry) || !VALID_STATUSES.contains(entityJson.getString("status")) || entityJson.getLong("expiresAt") <= entityJson.getLong("verifiedAt") || websiteValue != null && !isHttpsUrl(websiteValue)) {
            throw new PolicyException("INVALID_ENTITY");
        }
        return new VerifiedEntity(
                Objects.requireNonNull(entityJson.getString("id")), expectedCountry, Objects.requireNonNull(entityJson.getString("legalName")), Objects.requireNonNull(entityJson.getString("displayName")), Objects.requireNonNull(entityJson.getString("category")), Objects.requireNonNull(entityJson.getString("status")), websiteValue, Objects.requireNonNull(entityJson.getString("sourceId")), Objects.requireNonNull(entityJson.getString("verificationPolicyId")), entityJson.getLong("verifiedAt"), entityJson.getLong("reviewedAt"), entityJson.getLong("expiresAt"), entityJson.getLong("createdAt"), entityJson.getLong("updatedAt"), Objects.requireNonNull(entityJson.getString("version"))
        );
    }

    /**
     * Builds a channel from JSON. entityIdentifiers is the set of entity ids the channel may refer
     * to at this moment, so its content decides whether the reference is valid.
     */
    public static VerifiedChannelEntity parseChannel(JSONObject channelJson, String expectedCountry, Set<String> entityIdentifiers) throws JSONException {
        String channelType = channelJson.getString("type");
        String channelValue = channelJson.getString("value");
        String channelId = channelJson.getString("id");
        Objects.requireNonNull(channelId);
        // The type must be PHONE or WEBSITE, the entityId must be in the given set, and expiresAt
        // must be strictly after verifiedAt, along with the id, country, status and purpose
        // checks.
        if (!ID_PATTERN.a(channelId) || !entityIdentifiers.contains(channelJson.getString("entityId")) || !d3.h_2.a(channelJson.getString("countryId"), expectedCountry) || !VALID_STATUSES.contains(channelJson.getString("status")) || !VALID_PURPOSES.contains(channelJson.getString("purpose")) || !q2.g_2.U(new String[]{"PHONE", "WEBSITE"}).contains(channelType) || channelJson.getLong("expiresAt") <= channelJson.getLong("verifiedAt")) {
            throw new PolicyException("INVALID_CHANNEL");
        }
        // Phone values must pass PHONE_PATTERN, which requires a leading plus and no other
        // formatting characters.
        if (d3.h_2.a(channelType, "PHONE")) {
            Objects.requireNonNull(channelValue);
            if (!PHONE_PATTERN.a(channelValue)) {
                throw new PolicyException("INVALID_CHANNEL");
            }
        }
        // Website values get the same https rule as entity websites.
        if (d3.h_2.a(channelType, "WEBSITE")) {
            Objects.requireNonNull(channelValue);
            if (!isHttpsUrl(channelValue)) {
                throw new PolicyException("INVALID_CHANNEL");
            }
        }
        return new VerifiedChannelEntity(
                Objects.requireNonNull(channelJson.getString("id")), Objects.requireNonNull(channelJson.getString("entityId")), expectedCountry, Objects.requireNonNull(channelType), Objects.requireNonNull(channelValue), Objects.requireNonNull(channelJson.getString("label")), Objects.requireNonNull(channelJson.getString("purpose")), Objects.requireNonNull(channelJson.getString("sourceId")), channelJson.getLong("verifiedAt"), channelJson.getLong("expiresAt"), Objects.requireNonNull(channelJson.getString("status")), Objects.requireNonNull(channelJson.getString("version"))
        );
    }

    /**
     * Returns true only when the string parses as a URI with the scheme https, has a host, and has
     * no user-info part. So a value with credentials before the host, a plain http value, or text
     * without a scheme returns false.
     */
    public static boolean isHttpsUrl(String urlString) {
        Object parseResult;
        Objects.requireNonNull(urlString);
        try {
            URI parsedUri = new URI(urlString);
            // The string must be exactly https under d3.h_2.a. getHost is null for values that
            // parse but have no server part, and those are refused.
            parseResult = d3.h_2.a(parsedUri.getScheme(), "https") && parsedUri.getHost() != null && parsedUri.getUserInfo() == null;
        } catch (Throwable throwable) {
            parseResult = new p2.g_2(throwable);
        }
        // A parse failure or any other throwable becomes false instead of propagating, so bad
        // input makes the caller throw its own INVALID_ENTITY or INVALID_CHANNEL.
        return (Boolean) (parseResult instanceof p2.g_2 ? Boolean.FALSE : parseResult);
    }

    /**
     * Checks rules that span records: unique ids, one entity per active phone number, every record
     * in the target country, and every channel pointing at a listed entity. It returns normally or
     * throws a PolicyException.
     */
    public static void validateDataset(List<VerifiedEntity> entityList, List<VerifiedChannelEntity> channelList, String targetCountry, long now) {
        List<String> entityIds = new ArrayList<>(q2.j_2.e0(entityList));
        Iterator<VerifiedEntity> entityIterator = entityList.iterator();
        while (entityIterator.hasNext()) {
            entityIds.add(entityIterator.next().id);
        }
        // A shorter result from q2.h_2.g0 than the list size is treated as repeated entity ids,
        // which fails as DUPLICATE_ENTITY_DATA.
        if (q2.h_2.g0(entityIds).size() != entityList.size()) {
            throw new PolicyException("DUPLICATE_ENTITY_DATA");
        }
        List<String> channelIds = new ArrayList<>(q2.j_2.e0(channelList));
        Iterator<VerifiedChannelEntity> channelIterator = channelList.iterator();
        while (channelIterator.hasNext()) {
            channelIds.add(channelIterator.next().id);
        }
        if (q2.h_2.g0(channelIds).size() != channelList.size()) {
            throw new PolicyException("DUPLICATE_ENTITY_DATA");
        }
        // An active verified phone number may belong to only one entity
        Map<String, String> phoneMap = new LinkedHashMap<>();
        // Only channels that are PHONE, VERIFIED and not yet expired at now count. Revoked,
        // pending or expired numbers may be shared between entities.
        List<VerifiedChannelEntity> activePhoneChannels = new ArrayList<>();
        for (VerifiedChannelEntity chan : channelList) {
            if (d3.h_2.a(chan.type, "PHONE") && d3.h_2.a(chan.status, "VERIFIED") && chan.expiresAt > now) {
                activePhoneChannels.add(chan);
            }
        }
        for (VerifiedChannelEntity activeChan : activePhoneChannels) {
            String phoneVal = activeChan.value;
            String entityRef = activeChan.entityId;
            // The first entity seen for a number is kept. A later channel with the same number and
            // the same entity passes, while one with a different entity throws. For example, two
            // VERIFIED channels with the same number on entities a and b fail.
            String existingRef = phoneMap.putIfAbsent(phoneVal, entityRef);
            if (existingRef != null && !existingRef.equals(entityRef)) {
                throw new PolicyException("AMBIGUOUS_PHONE");
            }
        }
        // Every entity must carry the target country; one mismatch is enough to fail.
        boolean validScope = true;
        if (!entityList.isEmpty()) {
            for (VerifiedEntity e : entityList) {
                if (!d3.h_2.a(e.countryId, targetCountry)) {
                    validScope = false;
                    break;
                }
            }
        }
        // Each channel must be in the target country and name an entity in entityList. A non-empty
        // channel list with an empty entity list therefore always fails.
        if (validScope && !channelList.isEmpty()) {
            for (VerifiedChannelEntity c : channelList) {
                boolean matchFound = false;
                if (d3.h_2.a(c.countryId, targetCountry) && !entityList.isEmpty()) {
                    for (VerifiedEntity e : entityList) {
                        if (d3.h_2.a(e.id, c.entityId)) {
                            matchFound = true;
                            break;
                        }
                    }
                }
                if (!matchFound) {
                    validScope = false;
                    break;
                }
            }
        }
        // Country mismatches and dangling channel references both produce this one reason code.
        if (!validScope) {
            throw new PolicyException("BROKEN_ENTITY_REFERENCE");
        }
    }

    /**
     * Rebuilds the dataset as one JSON block and returns the CatalogParser.hashJson result for it.
     * That value is stored by the snapshot path and compared with resultDatasetSha256 by the delta
     * path, so the field names, the field set and the ordering step here must stay in step with
     * the side that produced those values.
     */
    public static String serializeDataset(List<VerifiedEntity> entityList, List<VerifiedChannelEntity> channelList) throws NoSuchAlgorithmException, JSONException {
        JSONArray entitiesArray = new JSONArray();
        JSONArray channelsArray = new JSONArray();
        // Records pass through q2.h_2.n0 with RecordComparator before being written, so the output
        // does not depend on the order of the list passed in.
        for (VerifiedEntity entity : (List<VerifiedEntity>) q2.h_2.n0(entityList, new RecordComparator(2))) {
            // A missing website is written as an explicit JSON null rather than left out, so the
            // key is present in every entity object.
            Object websiteVal = entity.website == null ? JSONObject.NULL : entity.website;
            entitiesArray.put(
                    new JSONObject()
                            .put("id", entity.id)
                            .put("countryId", entity.countryId)
                            .put("legalName", entity.legalName)
                            .put("displayName", entity.displayName)
                            .put("category", entity.category)
                            .put("status", entity.status)
                            .put("website", websiteVal)
                            .put("sourceId", entity.sourceId)
                            .put("verificationPolicyId", entity.verificationPolicyId)
                            .put("verifiedAt", entity.verifiedAt)
                            .put("reviewedAt", entity.reviewedAt)
                            .put("expiresAt", entity.expiresAt)
                            .put("createdAt", entity.createdAt)
                            .put("updatedAt", entity.updatedAt)
                            .put("version", entity.version)
            );
        }
        for (VerifiedChannelEntity channel : (List<VerifiedChannelEntity>) q2.h_2.n0(channelList, new RecordComparator(3))) {
            channelsArray.put(
                    new JSONObject()
                            .put("id", channel.id)
                            .put("entityId", channel.entityId)
                            .put("countryId", channel.countryId)
                            .put("type", channel.type)
                            .put("value", channel.value)
                            .put("label", channel.label)
                            .put("purpose", channel.purpose)
                            .put("sourceId", channel.sourceId)
                            .put("verifiedAt", channel.verifiedAt)
                            .put("expiresAt", channel.expiresAt)
                            .put("status", channel.status)
                            .put("version", channel.version)
            );
        }
        JSONObject datasetBlock = new JSONObject()
                .put("entities", entitiesArray)
                .put("channels", channelsArray);
        // The entities array is put before the channels array under two fixed keys.
        return CatalogParser.hashJson(Objects.requireNonNull(datasetBlock));
    }

    /**
     * Shared envelope check for snapshots and deltas. It throws on the first failed rule in this
     * order: country, algorithm and time window, payload hash, key lookup, key authorization, then
     * the signature.
     */
    public static void verifyEnvelope(CallGuardDatabase database, JSONObject manifest, String artifactCountry, String selectedCountry, long now, String payloadHash, String scope, byte[] canonicalBytes, String signatureBase64) throws JSONException {
        // The artifact's country must be the one the caller selected, so a valid artifact for
        // another country is refused.
        if (!artifactCountry.equals(selectedCountry)) {
            throw new PolicyException("WRONG_ENTITY_COUNTRY");
        }
        // Tolerates up to one day of clock skew for validFrom and createdAt
        if (!d3.h_2.a(manifest.optString("signatureAlgorithm"), "Ed25519") || manifest.getLong("validFrom") > now + 86400000L || manifest.getLong("expiresAt") <= now || manifest.getLong("createdAt") > now + 86400000L) {
            throw new PolicyException("EXPIRED_ENTITY_ARTIFACT");
        }
        // A payload altered after signing fails here, before any key lookup.
        if (!payloadHash.equals(manifest.getString("payloadSha256"))) {
            throw new PolicyException("CORRUPT_ENTITY_ARTIFACT");
        }

        // The first stored key whose keyId equals the manifest's keyId is used. With no match, the
        // artifact fails as UNKNOWN_ENTITY_KEY.
        OperationalKeyEntity targetKey = null;
        for (OperationalKeyEntity key : (List<OperationalKeyEntity>) a.a_2.P((CallGuardDatabase_Impl) database.bundleDao().db, true, false, new StoreQuery(4))) {
            if (d3.h_2.a(key.keyId, manifest.getString("keyId"))) {
                targetKey = key;
                break;
            }
        }
        OperationalKeyEntity keyEntity = targetKey;
        if (keyEntity == null) {
            throw new PolicyException("UNKNOWN_ENTITY_KEY");
        }
        // The key's comma-separated usage must include the scope, VERIFIED_ENTITY_BUNDLE or
        // VERIFIED_ENTITY_DELTA. So a key listed only for bundles cannot sign deltas. It must also
        // be ACTIVE, unrevoked and inside its window, with notBefore at or before now and notAfter
        // after now.
        if (!h3.g_2.r0(keyEntity.usage, new char[]{','}).contains(scope) || !d3.h_2.a(keyEntity.status, "ACTIVE") || keyEntity.revokedAt != null || keyEntity.notBefore > now || keyEntity.notAfter <= now) {
            throw new PolicyException("UNAUTHORIZED_ENTITY_KEY");
        }
        // The signature is checked over the canonical bytes built by the caller, not over the raw
        // manifest JSON.
        if (!CatalogParser.verifySignature(keyEntity.publicKey, signatureBase64, canonicalBytes)) {
            throw new PolicyException("INVALID_ENTITY_SIGNATURE");
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so any Throwable passes through unchanged, and the
        // declared return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
