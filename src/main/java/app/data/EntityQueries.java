/*
 * Bundles several fixed SQL operations and one phone-number check behind a single apply method.
 * The kind set at construction picks the branch, and argument is the one value that branch uses.
 * Database branches compile a statement, bind the argument, look up columns by name through
 * DbUtil.columnIndex, map rows to entity objects and close the statement in a finally block.
 * Deletes return null, single-row reads return the first row or null, list reads return an
 * ArrayList that is empty when nothing matches, and the count branch returns an Integer. Any
 * throwable from a branch leaves apply unwrapped through rethrow.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import dbutil.DbUtil;
import functions.DatabaseTask;
import java.util.ArrayList;
import java.util.Map;
import phonelookup.PhoneLookupEngine;
import phonelookup.PhoneLookupResult;
import kotlin.Result.Failure;
import sqlstore.Database;
import sqlstore.SqlStatement;
import textmatch.MatcherWrapper;

/**
 * Runs one of several fixed queries, picked by kind, with argument as the query's single string
 * parameter. Every kind except 8 and the default expects input to be a Database; those two take a
 * Map.Entry and a MatcherWrapper.
 */
public final class EntityQueries implements DatabaseTask {

    /**
     * Values 0 through 11 each have their own case; any other value, negative ones included, falls
     * to the phone-number branch.
     */
    public final int kind;

    /**
     * Some branches bind SQL NULL when this is null: kinds 2, 3, 5, 6, 9 and 11. Kinds 0, 1, 4, 7
     * and 10 pass it to bindString without a null check.
     */
    public final String argument;

    public EntityQueries(String argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object input) {
        // The outer catch covers every branch, so checked exceptions from the statement API can
        // leave apply without a throws clause.
        try {
            switch (this.kind) {
                // Removes every user_rules row whose number equals argument; a single step
                // executes the delete, and the result is always null.
                case 0: {
                    String number = this.argument;
                    SqlStatement statement = ((Database) input).compileStatement("DELETE FROM user_rules WHERE number=?");
                    try {
                        // This statement API takes the value first and the parameter position
                        // second, and position 1 is the first question mark.
                        statement.bindString(number, 1);
                        statement.step();
                    } finally {
                        // Closing in finally releases the statement even when step throws.
                        statement.close();
                    }
                    return null;
                }
                // Reads the sync_metadata row for the region in argument; the result is null when
                // no row matches.
                case 1: {
                    String region = this.argument;
                    SqlStatement statement = ((Database) input).compileStatement("SELECT * FROM sync_metadata WHERE region=?");
                    SyncMetadata metadata = null;
                    try {
                        statement.bindString(region, 1);
                        // Columns are resolved by name before stepping, so the order that SELECT *
                        // returns them in does not matter.
                        int regionIndex = DbUtil.columnIndex(statement, "region");
                        int versionIndex = DbUtil.columnIndex(statement, "version");
                        int generatedAtIndex = DbUtil.columnIndex(statement, "generatedAt");
                        int downloadedAtIndex = DbUtil.columnIndex(statement, "downloadedAt");
                        int appliedAtIndex = DbUtil.columnIndex(statement, "appliedAt");
                        int recordCountIndex = DbUtil.columnIndex(statement, "recordCount");
                        int checksumIndex = DbUtil.columnIndex(statement, "checksum");
                        int lastErrorIndex = DbUtil.columnIndex(statement, "lastError");
                        // Only one step is taken, so if several rows share the region, only the
                        // first one returned is used.
                        if (statement.step()) {
                            String regionValue = statement.isNull(regionIndex) ? null : statement.getString(regionIndex);
                            String version = statement.isNull(versionIndex) ? null : statement.getString(versionIndex);
                            long generatedAt = statement.getLong(generatedAtIndex);
                            long downloadedAt = statement.getLong(downloadedAtIndex);
                            long appliedAt = statement.getLong(appliedAtIndex);
                            // The cast to int keeps only the low 32 bits, so a stored 4294967301
                            // (2^32 + 5) becomes 5.
                            int recordCount = (int) statement.getLong(recordCountIndex);
                            String checksum = statement.isNull(checksumIndex) ? null : statement.getString(checksumIndex);
                            String lastError = statement.isNull(lastErrorIndex) ? null : statement.getString(lastErrorIndex);
                            metadata = new SyncMetadata(regionValue, version, generatedAt, downloadedAt, appliedAt, recordCount, checksum, lastError);
                        }
                    } finally {
                        statement.close();
                    }
                    return metadata;
                }
                // Lists the verified channels belonging to the entity in argument, sorted by
                // purpose and then by label.
                case 2: {
                    SqlStatement statement = ((Database) input).compileStatement("SELECT * FROM verified_channels WHERE entityId=? ORDER BY purpose,label");
                    String entityId = this.argument;
                    ArrayList channels;
                    try {
                        // A null argument binds SQL NULL, and entityId = NULL is never true in
                        // SQL, so the list comes back empty.
                        if (entityId == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(entityId, 1);
                        }
                        int idIndex = DbUtil.columnIndex(statement, "id");
                        int entityIdIndex = DbUtil.columnIndex(statement, "entityId");
                        int countryIdIndex = DbUtil.columnIndex(statement, "countryId");
                        int typeIndex = DbUtil.columnIndex(statement, "type");
                        int valueIndex = DbUtil.columnIndex(statement, "value");
                        int labelIndex = DbUtil.columnIndex(statement, "label");
                        int purposeIndex = DbUtil.columnIndex(statement, "purpose");
                        int sourceIdIndex = DbUtil.columnIndex(statement, "sourceId");
                        int verifiedAtIndex = DbUtil.columnIndex(statement, "verifiedAt");
                        int expiresAtIndex = DbUtil.columnIndex(statement, "expiresAt");
                        int statusIndex = DbUtil.columnIndex(statement, "status");
                        int versionIndex = DbUtil.columnIndex(statement, "version");
                        // The list is created only after binding succeeds; it stays empty when no
                        // row matches.
                        channels = new ArrayList();
                        while (statement.step()) {
                            // Each text column maps to null when its SQL value is null; verifiedAt
                            // and expiresAt are read with getLong and have no null check.
                            channels.add(new VerifiedChannelEntity(statement.isNull(idIndex) ? null : statement.getString(idIndex), statement.isNull(entityIdIndex) ? null : statement.getString(entityIdIndex), statement.isNull(countryIdIndex) ? null : statement.getString(countryIdIndex), statement.isNull(typeIndex) ? null : statement.getString(typeIndex), statement.isNull(valueIndex) ? null : statement.getString(valueIndex), statement.isNull(labelIndex) ? null : statement.getString(labelIndex), statement.isNull(purposeIndex) ? null : statement.getString(purposeIndex), statement.isNull(sourceIdIndex) ? null : statement.getString(sourceIdIndex), statement.getLong(verifiedAtIndex), statement.getLong(expiresAtIndex), statement.isNull(statusIndex) ? null : statement.getString(statusIndex), statement.isNull(versionIndex) ? null : statement.getString(versionIndex)));
                        }
                    } finally {
                        statement.close();
                    }
                    return channels;
                }
                // Deletes every channel for the countryId in argument. A null argument binds NULL,
                // which matches no row, so nothing is deleted.
                case 3: {
                    SqlStatement statement = ((Database) input).compileStatement("DELETE FROM verified_channels WHERE countryId=?");
                    String countryId = this.argument;
                    try {
                        if (countryId == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(countryId, 1);
                        }
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                // Builds the same row mapping as kind 2, but filters by countryId and sorts by id.
                case 4: {
                    String countryId = this.argument;
                    SqlStatement statement = ((Database) input).compileStatement("SELECT * FROM verified_channels WHERE countryId=? ORDER BY id");
                    ArrayList channels;
                    try {
                        statement.bindString(countryId, 1);
                        int idIndex = DbUtil.columnIndex(statement, "id");
                        int entityIdIndex = DbUtil.columnIndex(statement, "entityId");
                        int countryIdIndex = DbUtil.columnIndex(statement, "countryId");
                        int typeIndex = DbUtil.columnIndex(statement, "type");
                        int valueIndex = DbUtil.columnIndex(statement, "value");
                        int labelIndex = DbUtil.columnIndex(statement, "label");
                        int purposeIndex = DbUtil.columnIndex(statement, "purpose");
                        int sourceIdIndex = DbUtil.columnIndex(statement, "sourceId");
                        int verifiedAtIndex = DbUtil.columnIndex(statement, "verifiedAt");
                        int expiresAtIndex = DbUtil.columnIndex(statement, "expiresAt");
                        int statusIndex = DbUtil.columnIndex(statement, "status");
                        int versionIndex = DbUtil.columnIndex(statement, "version");
                        channels = new ArrayList();
                        while (statement.step()) {
                            channels.add(new VerifiedChannelEntity(statement.isNull(idIndex) ? null : statement.getString(idIndex), statement.isNull(entityIdIndex) ? null : statement.getString(entityIdIndex), statement.isNull(countryIdIndex) ? null : statement.getString(countryIdIndex), statement.isNull(typeIndex) ? null : statement.getString(typeIndex), statement.isNull(valueIndex) ? null : statement.getString(valueIndex), statement.isNull(labelIndex) ? null : statement.getString(labelIndex), statement.isNull(purposeIndex) ? null : statement.getString(purposeIndex), statement.isNull(sourceIdIndex) ? null : statement.getString(sourceIdIndex), statement.getLong(verifiedAtIndex), statement.getLong(expiresAtIndex), statement.isNull(statusIndex) ? null : statement.getString(statusIndex), statement.isNull(versionIndex) ? null : statement.getString(versionIndex)));
                        }
                    } finally {
                        statement.close();
                    }
                    return channels;
                }
                // Reads the bundle state for the country in argument, limited to the row whose
                // slot is CURRENT; the result is null when that row is absent.
                case 5: {
                    SqlStatement statement = ((Database) input).compileStatement("SELECT * FROM verified_entity_bundle_state WHERE countryId=? AND slot=?");
                    String country = this.argument;
                    VerifiedEntityBundleState bundleState = null;
                    try {
                        if (country == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(country, 1);
                        }
                        // The second parameter is fixed, so only the CURRENT slot is read here,
                        // while kind 6 deletes only the CANDIDATE slot.
                        statement.bindString("CURRENT", 2);
                        int slotIndex = DbUtil.columnIndex(statement, "slot");
                        int bundleIdIndex = DbUtil.columnIndex(statement, "bundleId");
                        int countryIdIndex = DbUtil.columnIndex(statement, "countryId");
                        int sequenceIndex = DbUtil.columnIndex(statement, "sequence");
                        int versionIndex = DbUtil.columnIndex(statement, "version");
                        int payloadHashIndex = DbUtil.columnIndex(statement, "payloadHash");
                        int keyIdIndex = DbUtil.columnIndex(statement, "keyId");
                        int entityCountIndex = DbUtil.columnIndex(statement, "entityCount");
                        int channelCountIndex = DbUtil.columnIndex(statement, "channelCount");
                        int expiresAtIndex = DbUtil.columnIndex(statement, "expiresAt");
                        int verifiedAtIndex = DbUtil.columnIndex(statement, "verifiedAt");
                        int statusIndex = DbUtil.columnIndex(statement, "status");
                        int datasetHashIndex = DbUtil.columnIndex(statement, "datasetHash");
                        int artifactTypeIndex = DbUtil.columnIndex(statement, "artifactType");
                        if (statement.step()) {
                            String slot = statement.isNull(slotIndex) ? null : statement.getString(slotIndex);
                            String bundleId = statement.isNull(bundleIdIndex) ? null : statement.getString(bundleIdIndex);
                            String countryId = statement.isNull(countryIdIndex) ? null : statement.getString(countryIdIndex);
                            long sequence = statement.getLong(sequenceIndex);
                            String version = statement.isNull(versionIndex) ? null : statement.getString(versionIndex);
                            String payloadHash = statement.isNull(payloadHashIndex) ? null : statement.getString(payloadHashIndex);
                            String keyId = statement.isNull(keyIdIndex) ? null : statement.getString(keyIdIndex);
                            // Both counts are narrowed from long to int, so values above
                            // Integer.MAX_VALUE wrap.
                            int entityCount = (int) statement.getLong(entityCountIndex);
                            int channelCount = (int) statement.getLong(channelCountIndex);
                            long expiresAt = statement.getLong(expiresAtIndex);
                            long verifiedAt = statement.getLong(verifiedAtIndex);
                            String status = statement.isNull(statusIndex) ? null : statement.getString(statusIndex);
                            String datasetHash = statement.isNull(datasetHashIndex) ? null : statement.getString(datasetHashIndex);
                            String artifactType = statement.isNull(artifactTypeIndex) ? null : statement.getString(artifactTypeIndex);
                            bundleState = new VerifiedEntityBundleState(slot, bundleId, countryId, sequence, version, payloadHash, keyId, entityCount, channelCount, expiresAt, verifiedAt, status, datasetHash, artifactType);
                        }
                    } finally {
                        statement.close();
                    }
                    return bundleState;
                }
                // Deletes only the CANDIDATE slot row for the country in argument and leaves the
                // CURRENT row in place.
                case 6: {
                    SqlStatement statement = ((Database) input).compileStatement("DELETE FROM verified_entity_bundle_state WHERE countryId=? AND slot=?");
                    String countryId = this.argument;
                    try {
                        if (countryId == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(countryId, 1);
                        }
                        statement.bindString("CANDIDATE", 2);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                // Looks up the signal stored for the number hash in argument, using the first
                // matching row or null.
                case 7: {
                    String numberHash = this.argument;
                    SqlStatement statement = ((Database) input).compileStatement("SELECT * FROM verified_number_signals WHERE numberHash=?");
                    VerifiedNumberSignal signal;
                    try {
                        statement.bindString(numberHash, 1);
                        int numberHashIndex = DbUtil.columnIndex(statement, "numberHash");
                        int nameIndex = DbUtil.columnIndex(statement, "name");
                        int categoryIndex = DbUtil.columnIndex(statement, "category");
                        int updatedAtIndex = DbUtil.columnIndex(statement, "updatedAt");
                        int countryIdIndex = DbUtil.columnIndex(statement, "countryId");
                        // The constructor takes updatedAt first, then numberHash, name, category
                        // and countryId, which is a different order from the column lookups above.
                        signal = statement.step() ? new VerifiedNumberSignal(statement.getLong(updatedAtIndex), statement.isNull(numberHashIndex) ? null : statement.getString(numberHashIndex), statement.isNull(nameIndex) ? null : statement.getString(nameIndex), statement.isNull(categoryIndex) ? null : statement.getString(categoryIndex), statement.isNull(countryIdIndex) ? null : statement.getString(countryIdIndex)) : null;
                    } finally {
                        statement.close();
                    }
                    return signal;
                }
                case 8: {
                    // Here input is a map entry whose value is a VerifiedChannelEntity. The result
                    // is a Boolean: true when the channel's entityId equals argument.
                    Map.Entry entry = (Map.Entry) input;
                    // Intrinsics.areEqual treats two nulls as equal, so a null argument matches
                    // channels whose entityId is null. A cast failure or a null entry value
                    // throws, and the outer catch rethrows it.
                    return Intrinsics.areEqual(((VerifiedChannelEntity) entry.getValue()).entityId, this.argument);
                }
                // Counts the verified_entities rows for the country in argument and boxes the
                // count as an Integer.
                case 9: {
                    SqlStatement statement = ((Database) input).compileStatement("SELECT COUNT(*) FROM verified_entities WHERE countryId=?");
                    String countryId = this.argument;
                    try {
                        if (countryId == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(countryId, 1);
                        }
                        // The count is read from column 0 by position. If step yields no row, the
                        // result is 0. The value is computed before the finally block closes the
                        // statement.
                        return Integer.valueOf(statement.step() ? (int) statement.getLong(0) : 0);
                    } finally {
                        statement.close();
                    }
                }
                // Lists the verified entities for the country in argument, sorted by id; the five
                // timestamp columns are read with getLong.
                case 10: {
                    String countryId = this.argument;
                    SqlStatement statement = ((Database) input).compileStatement("SELECT * FROM verified_entities WHERE countryId=? ORDER BY id");
                    ArrayList entities;
                    try {
                        statement.bindString(countryId, 1);
                        int idIndex = DbUtil.columnIndex(statement, "id");
                        int countryIdIndex = DbUtil.columnIndex(statement, "countryId");
                        int legalNameIndex = DbUtil.columnIndex(statement, "legalName");
                        int displayNameIndex = DbUtil.columnIndex(statement, "displayName");
                        int categoryIndex = DbUtil.columnIndex(statement, "category");
                        int statusIndex = DbUtil.columnIndex(statement, "status");
                        int websiteIndex = DbUtil.columnIndex(statement, "website");
                        int sourceIdIndex = DbUtil.columnIndex(statement, "sourceId");
                        int verificationPolicyIdIndex = DbUtil.columnIndex(statement, "verificationPolicyId");
                        int verifiedAtIndex = DbUtil.columnIndex(statement, "verifiedAt");
                        int reviewedAtIndex = DbUtil.columnIndex(statement, "reviewedAt");
                        int expiresAtIndex = DbUtil.columnIndex(statement, "expiresAt");
                        int createdAtIndex = DbUtil.columnIndex(statement, "createdAt");
                        int updatedAtIndex = DbUtil.columnIndex(statement, "updatedAt");
                        int versionIndex = DbUtil.columnIndex(statement, "version");
                        entities = new ArrayList();
                        while (statement.step()) {
                            entities.add(new VerifiedEntity(statement.isNull(idIndex) ? null : statement.getString(idIndex), statement.isNull(countryIdIndex) ? null : statement.getString(countryIdIndex), statement.isNull(legalNameIndex) ? null : statement.getString(legalNameIndex), statement.isNull(displayNameIndex) ? null : statement.getString(displayNameIndex), statement.isNull(categoryIndex) ? null : statement.getString(categoryIndex), statement.isNull(statusIndex) ? null : statement.getString(statusIndex), statement.isNull(websiteIndex) ? null : statement.getString(websiteIndex), statement.isNull(sourceIdIndex) ? null : statement.getString(sourceIdIndex), statement.isNull(verificationPolicyIdIndex) ? null : statement.getString(verificationPolicyIdIndex), statement.getLong(verifiedAtIndex), statement.getLong(reviewedAtIndex), statement.getLong(expiresAtIndex), statement.getLong(createdAtIndex), statement.getLong(updatedAtIndex), statement.isNull(versionIndex) ? null : statement.getString(versionIndex)));
                        }
                    } finally {
                        statement.close();
                    }
                    return entities;
                }
                // Deletes the entities for the country in argument. Channels and bundle state for
                // that country are not touched here; kinds 3 and 6 remove those.
                case 11: {
                    SqlStatement statement = ((Database) input).compileStatement("DELETE FROM verified_entities WHERE countryId=?");
                    String countryId = this.argument;
                    try {
                        if (countryId == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(countryId, 1);
                        }
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                default: {
                    // Parses the matched text as a phone number for the given region; null if invalid or unparsable.
                    String region = this.argument;
                    MatcherWrapper match = (MatcherWrapper) input;
                    // This call sits outside the inner try, so a matcher with no current match
                    // throws from group, and the outer catch rethrows that instead of returning
                    // null.
                    String number = match.matcher.group();
                    Object formatted;
                    try {
                        PhoneLookupEngine engine = PhoneLookupEngine.getInstance();
                        PhoneLookupResult parsed = engine.parse(number, region);
                        // Validity is checked against the region code taken from the parsed
                        // result, not against argument, so argument only guides parsing.
                        if (engine.isValidForRegion(parsed, engine.getRegionCode(parsed))) {
                            formatted = engine.format(parsed);
                        } else {
                            formatted = null;
                        }
                    } catch (Throwable e) {
                        // Any throwable from parsing or formatting is caught here, so this branch
                        // returns null instead of failing the whole call.
                        formatted = new Failure(e);
                    }
                    // Both a Failure and an invalid number end up as null; otherwise the formatted
                    // string is returned.
                    return (String) (!(formatted instanceof Failure) ? formatted : null);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic type erasure turns the cast into a no-op, so the original throwable is thrown as
        // is. The method never returns; its RuntimeException return type lets a caller write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
