/*
 * Immutable value object of forty-six fields, filled positionally by a single constructor and
 * exposed as public finals. Every field is a reference type: counts and timestamps are Long and
 * flags are Boolean. Any of them can be null, and null is distinct from 0 or false. Nothing is
 * validated, defaulted or copied; each argument is stored as given.
 */
package app.callguard;

/**
 * The Diagnostics API's DiagnosticsDto (codec tag 160): device, role, database, history, reputation
 * pack, catalog, keyset, security config, verified entities and account, in wire order.
 */
public final class Release {
    public final String manufacturer;
    public final String model;
    public final String androidVersion;
    /**
     * Boxed Long like every count here, so a missing value stays null rather than becoming 0.
     */
    public final Long sdk;
    /**
     * Five flags in a row share the Boolean type, so the compiler cannot catch two of them passed
     * in swapped order.
     */
    public final Boolean roleAvailable;
    public final Boolean roleHeld;
    public final Boolean serviceEnabled;
    public final Boolean backgroundRestricted;
    public final Boolean ignoringBatteryOptimizations;
    /**
     * databaseBytes and schemaVersion sit beside this flag but are set independently; nothing here
     * ties them to databaseOpen being true.
     */
    public final Boolean databaseOpen;
    public final Long databaseBytes;
    public final Long schemaVersion;
    public final Long reputationCount;
    public final Long eventCount;
    /**
     * The only field typed by another class of this package rather than String, Long or Boolean.
     */
    public final HistoryRetention retention;
    /**
     * lastCleanupAt and lastCleanupDeletedCount are separate nullable Longs, so either may be null
     * without the other.
     */
    public final Long lastCleanupAt;
    public final Long lastCleanupDeletedCount;
    public final Long ruleCount;
    public final Long pendingReportCount;
    public final Long protectedCount;
    /**
     * The pack group runs from packVersion to signedPackInstalled. signedPackInstalled is its only
     * Boolean and is set independently of packSignatureStatus.
     */
    public final String packVersion;
    public final Long packIssuedAt;
    public final String packSignatureStatus;
    public final String packKeyId;
    public final Long packRecordCount;
    public final Long packExpiresAt;
    public final String packStatus;
    public final Long packInstalledAt;
    /**
     * A free String whose length and case are whatever the caller passes.
     */
    public final String packSha256;
    public final Boolean signedPackInstalled;
    public final String catalogVersion;
    public final Long countryCount;
    public final String selectedCountryId;
    public final Long keysetVersion;
    public final String keysetStatus;
    public final String securityConfigVersion;
    public final Long securityConfigUpdatedAt;
    public final String securityConfigStatus;
    /**
     * verifiedEntityRecordCount and verifiedEntityCount are separate Longs, and nothing here keeps
     * them equal.
     */
    public final Long verifiedEntityRecordCount;
    public final String verifiedEntityVersion;
    public final String verifiedEntityStatus;
    public final Long verifiedEntityVerifiedAt;
    public final Long verifiedEntityCount;
    public final String accountStatus;
    public final String entitlementState;
    public final String buildChannel;

    /**
     * Forty-six positional parameters in field order. Swapping two of the same type, such as
     * manufacturer and model, still compiles and stores each in the other's field.
     */
    public Release(String manufacturer, String model, String androidVersion, Long sdk, Boolean roleAvailable, Boolean roleHeld, Boolean serviceEnabled, Boolean backgroundRestricted, Boolean ignoringBatteryOptimizations, Boolean databaseOpen, Long databaseBytes, Long schemaVersion, Long reputationCount, Long eventCount, HistoryRetention retention, Long lastCleanupAt, Long lastCleanupDeletedCount, Long ruleCount, Long pendingReportCount, Long protectedCount, String packVersion, Long packIssuedAt, String packSignatureStatus, String packKeyId, Long packRecordCount, Long packExpiresAt, String packStatus, Long packInstalledAt, String packSha256, Boolean signedPackInstalled, String catalogVersion, Long countryCount, String selectedCountryId, Long keysetVersion, String keysetStatus, String securityConfigVersion, Long securityConfigUpdatedAt, String securityConfigStatus, Long verifiedEntityRecordCount, String verifiedEntityVersion, String verifiedEntityStatus, Long verifiedEntityVerifiedAt, Long verifiedEntityCount, String accountStatus, String entitlementState, String buildChannel) {
        // Plain reference assignments with no null checks, so a Release whose every field is null
        // can be built.
        this.manufacturer = manufacturer;
        this.model = model;
        this.androidVersion = androidVersion;
        this.sdk = sdk;
        this.roleAvailable = roleAvailable;
        this.roleHeld = roleHeld;
        this.serviceEnabled = serviceEnabled;
        this.backgroundRestricted = backgroundRestricted;
        this.ignoringBatteryOptimizations = ignoringBatteryOptimizations;
        this.databaseOpen = databaseOpen;
        this.databaseBytes = databaseBytes;
        this.schemaVersion = schemaVersion;
        this.reputationCount = reputationCount;
        this.eventCount = eventCount;
        this.retention = retention;
        this.lastCleanupAt = lastCleanupAt;
        this.lastCleanupDeletedCount = lastCleanupDeletedCount;
        this.ruleCount = ruleCount;
        this.pendingReportCount = pendingReportCount;
        this.protectedCount = protectedCount;
        this.packVersion = packVersion;
        this.packIssuedAt = packIssuedAt;
        this.packSignatureStatus = packSignatureStatus;
        this.packKeyId = packKeyId;
        this.packRecordCount = packRecordCount;
        this.packExpiresAt = packExpiresAt;
        this.packStatus = packStatus;
        this.packInstalledAt = packInstalledAt;
        this.packSha256 = packSha256;
        this.signedPackInstalled = signedPackInstalled;
        this.catalogVersion = catalogVersion;
        this.countryCount = countryCount;
        this.selectedCountryId = selectedCountryId;
        this.keysetVersion = keysetVersion;
        this.keysetStatus = keysetStatus;
        this.securityConfigVersion = securityConfigVersion;
        this.securityConfigUpdatedAt = securityConfigUpdatedAt;
        this.securityConfigStatus = securityConfigStatus;
        this.verifiedEntityRecordCount = verifiedEntityRecordCount;
        this.verifiedEntityVersion = verifiedEntityVersion;
        this.verifiedEntityStatus = verifiedEntityStatus;
        this.verifiedEntityVerifiedAt = verifiedEntityVerifiedAt;
        this.verifiedEntityCount = verifiedEntityCount;
        this.accountStatus = accountStatus;
        this.entitlementState = entitlementState;
        this.buildChannel = buildChannel;
    }
}
