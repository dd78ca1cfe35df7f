// Stand-in backend (tests only): the signed artifacts the app's server publishes (trusted keyset,
// security config with the country catalog, reputation pack, verified-entity bundle), built from
// this stand-in's own data and signed with its own Ed25519 keys (JDK 17). The signed text, hashes
// and dataset lines mirror what app.api.ApiClient and app.data (SignedConfigImporter,
// ReputationSync, EntitySync, StoreQuery case 12) check.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SignedArtifacts {
    static final long DAY = 86_400_000L;
    static final String OPS_KEY_ID = "ops-signing-1";
    static final String UNKNOWN_KEY_ID = "ops-unlisted-1";
    static final String COUNTRY = "country-mx";

    final KeyPair root = newKey();
    final KeyPair ops = newKey();
    final KeyPair unknown = newKey();
    /** Fixed when the server starts, so an unchanged artifact keeps its sequence and hashes. */
    final long startedAt = System.currentTimeMillis();
    /** Bumped by every data change; config and pack sequences follow it. */
    long revision;
    boolean packSignedByUnknownKey;
    final List<JSONObject> records = new ArrayList<>();

    SignedArtifacts() throws Exception {
        // Reputation records: E.164 number, risk, confidence, category, confirmed fraud.
        addRecord("+525512345678", 95, 90, "FRAUD", 1);
        addRecord("+525598765432", 70, 80, "SPAM", 0);
    }

    void addRecord(String e164, int risk, int confidence, String category, int confirmedFraud) throws Exception {
        records.add(new JSONObject()
                .put("phoneHash", sha256(e164))
                .put("risk", risk)
                .put("confidence", confidence)
                .put("category", category)
                .put("confirmedFraud", confirmedFraud)
                .put("sourceType", "OFFICIAL")
                .put("sourceId", "backend-stand-in")
                .put("observedAt", startedAt - DAY)
                .put("verifiedAt", startedAt - DAY)
                .put("expiresAt", startedAt + 365 * DAY)
                .put("updatedAt", startedAt - DAY)
                .put("reportCount", 3)
                .put("legitimateCount", 0));
        revision++;
    }

    long sequence() {
        return startedAt + revision;
    }

    String rootPublicKey() {
        return publicKey(root);
    }

    // ---- trusted keyset: signed by the root key, delivers the operational key ----
    JSONObject keyset() throws Exception {
        JSONArray usage = new JSONArray(Arrays.asList("SECURITY_CONFIG", "REPUTATION_PACK",
                "VERIFIED_ENTITY_BUNDLE", "VERIFIED_ENTITY_DELTA"));
        JSONArray keys = new JSONArray().put(new JSONObject()
                .put("keyId", OPS_KEY_ID).put("algorithm", "Ed25519").put("publicKey", publicKey(ops))
                .put("usage", usage).put("status", "ACTIVE").put("notBefore", startedAt - DAY)
                .put("notAfter", startedAt + 365 * DAY).put("createdAt", startedAt - DAY));
        JSONArray revocations = new JSONArray();
        JSONObject manifest = new JSONObject()
                .put("domain", "CALLGUARD_TRUSTED_KEYSET_V1").put("schemaVersion", 1)
                .put("sequence", startedAt).put("issuedAt", startedAt).put("expiresAt", startedAt + 30 * DAY)
                .put("keysSha256", hashJson(keys)).put("revocationsSha256", hashJson(revocations))
                .put("signatureAlgorithm", "Ed25519");
        return envelope(manifest, new JSONObject().put("keys", keys).put("revocations", revocations), root,
                "domain", "schemaVersion", "sequence", "issuedAt", "expiresAt", "keysSha256",
                "revocationsSha256", "signatureAlgorithm");
    }

    // ---- security config: the country catalog, signed by the operational key ----
    JSONObject config() throws Exception {
        long seq = sequence();
        JSONArray countries = new JSONArray()
                .put(country(COUNTRY, "MX", "MEX", "México", "+52", 10, true, true, "policy-mx"))
                .put(country("country-co", "CO", "COL", "Colombia", "+57", 20, false, false, "policy-co"));
        JSONArray policies = new JSONArray();
        for (String[] p : new String[][]{{"policy-mx", COUNTRY}, {"policy-co", "country-co"}}) {
            policies.put(policy(p[0], p[1], "GENTLE", 55, 75, 95, 90, 30))
                    .put(policy(p[0], p[1], "BALANCED", 45, 60, 85, 70, 45))
                    .put(policy(p[0], p[1], "PROTECTOR", 40, 55, 80, 70, 55))
                    .put(policy(p[0], p[1], "CUSTOM", 45, 60, 85, 70, 45));
        }
        JSONObject pack = packManifest();
        JSONArray packs = new JSONArray().put(new JSONObject()
                .put("id", pack.getString("packId")).put("countryId", COUNTRY).put("version", pack.getString("version"))
                .put("sequence", seq).put("schemaVersion", 1).put("enabled", true)
                .put("recordCount", records.size()).put("checksum", pack.getString("resultDatasetSha256"))
                .put("generatedAt", startedAt).put("expiresAt", startedAt + 30 * DAY)
                .put("keyId", pack.getString("keyId")));
        JSONArray categories = new JSONArray();
        String[][] names = {{"FRAUD", "Fraude"}, {"EXTORTION", "Extorsión"}, {"PHISHING", "Suplantación"},
                {"HARASSMENT", "Acoso"}, {"ROBOCALL", "Llamada automática"}, {"SPAM", "Spam"},
                {"TELEMARKETING", "Telemarketing"}};
        for (int i = 0; i < names.length; i++) {
            categories.put(new JSONObject().put("code", names[i][0]).put("displayName", names[i][1])
                    .put("enabled", true).put("sortOrder", 10 * (i + 1)));
        }
        JSONObject payload = new JSONObject().put("catalogVersion", "catalog-" + seq).put("updatedAt", startedAt)
                .put("countries", countries).put("riskPolicies", policies).put("reputationPacks", packs)
                .put("reportCategories", categories);
        JSONObject manifest = new JSONObject()
                .put("domain", "CALLGUARD_SECURITY_CONFIG_V1").put("bundleId", "config-" + seq).put("scope", "GLOBAL")
                .put("schemaVersion", 1).put("sequence", seq).put("version", "config-" + seq)
                .put("createdAt", startedAt).put("validFrom", startedAt).put("expiresAt", startedAt + 30 * DAY)
                .put("payloadSha256", hashJson(payload)).put("keyId", OPS_KEY_ID).put("signatureAlgorithm", "Ed25519");
        return envelope(manifest, payload, ops, "domain", "bundleId", "scope", "schemaVersion", "sequence",
                "version", "createdAt", "validFrom", "expiresAt", "payloadSha256", "keyId", "signatureAlgorithm");
    }

    private JSONObject country(String id, String iso2, String iso3, String name, String callingCode, int sortOrder,
                               boolean isDefault, boolean packs, String policyId) throws Exception {
        return new JSONObject().put("id", id).put("iso2", iso2).put("iso3", iso3).put("displayName", name)
                .put("callingCode", callingCode).put("enabled", true).put("sortOrder", sortOrder)
                .put("defaultRegion", isDefault).put("reputationPackEnabled", packs)
                .put("verifiedEntitiesEnabled", packs).put("communityReportsEnabled", true)
                .put("safeCallbackEnabled", packs).put("riskPolicyId", policyId).put("isTest", false)
                .put("createdAt", startedAt).put("updatedAt", startedAt);
    }

    private JSONObject policy(String id, String countryId, String mode, int warning, int silence, int block,
                              int minBlockConfidence, int maxImpact) throws Exception {
        return new JSONObject().put("id", id).put("countryId", countryId).put("mode", mode)
                .put("warningThreshold", warning).put("silenceThreshold", silence).put("blockThreshold", block)
                .put("minBlockConfidence", minBlockConfidence).put("maxAutomaticBlockImpact", maxImpact)
                .put("enabled", true).put("updatedAt", startedAt).put("version", "policy-" + startedAt);
    }

    // ---- reputation pack: a snapshot of the records ----
    private JSONObject packPayload() throws Exception {
        return new JSONObject().put("records", new JSONArray(records));
    }

    private JSONObject packManifest() throws Exception {
        long seq = sequence();
        // Dataset lines as StoreQuery case 12 writes them, sorted by phoneHash, joined by "\n".
        List<String> lines = new ArrayList<>();
        for (JSONObject r : records) {
            lines.add(String.join("|", r.getString("phoneHash"), r.getString("category"), "" + r.getInt("risk"),
                    "" + r.getInt("confidence"), "" + r.getInt("confirmedFraud"), r.getString("sourceType"),
                    r.getString("sourceId"), "" + r.getInt("reportCount"), "" + r.getInt("legitimateCount"),
                    "" + r.getLong("observedAt"), "" + r.getLong("updatedAt"), "" + r.getLong("expiresAt"),
                    "" + r.getLong("verifiedAt")));
        }
        Collections.sort(lines);
        return new JSONObject()
                .put("packId", "pack-" + COUNTRY).put("countryId", COUNTRY).put("schemaVersion", 1)
                .put("version", "pack-" + seq).put("sequence", seq).put("type", "SNAPSHOT").put("baseVersion", "")
                .put("baseSequence", 0).put("targetVersion", "pack-" + seq).put("createdAt", startedAt)
                .put("validFrom", startedAt).put("expiresAt", startedAt + 30 * DAY).put("recordCount", records.size())
                // The pack hashes the payload's org.json text as sent, not its canonical form.
                .put("payloadSha256", sha256(packPayload().toString()))
                .put("resultDatasetSha256", sha256(String.join("\n", lines))).put("allowEmpty", records.isEmpty())
                .put("keyId", packSignedByUnknownKey ? UNKNOWN_KEY_ID : OPS_KEY_ID).put("signatureAlgorithm", "Ed25519");
    }

    JSONObject pack() throws Exception {
        return envelope(packManifest(), packPayload(), packSignedByUnknownKey ? unknown : ops, "packId", "countryId",
                "schemaVersion", "version", "sequence", "type", "baseVersion", "baseSequence", "targetVersion",
                "createdAt", "validFrom", "expiresAt", "recordCount", "payloadSha256", "resultDatasetSha256",
                "allowEmpty", "keyId", "signatureAlgorithm");
    }

    // ---- verified entities: one snapshot bundle for the country ----
    JSONObject entityBundle() throws Exception {
        JSONObject entity = new JSONObject().put("id", "banco-ejemplo-mx").put("countryId", COUNTRY)
                .put("legalName", "Banco Ejemplo, S.A.").put("displayName", "Banco Ejemplo").put("category", "BANK")
                .put("status", "VERIFIED").put("website", "https://banco-ejemplo.example")
                .put("sourceId", "registry-mx").put("verificationPolicyId", "verification-1")
                .put("verifiedAt", startedAt - DAY).put("reviewedAt", startedAt - DAY)
                .put("expiresAt", startedAt + 365 * DAY).put("createdAt", startedAt - DAY)
                .put("updatedAt", startedAt - DAY).put("version", "1");
        JSONArray channels = new JSONArray()
                .put(channel("banco-ejemplo-mx-phone", "PHONE", "+525550001111", "Atención a clientes", "CUSTOMER_SERVICE"))
                .put(channel("banco-ejemplo-mx-web", "WEBSITE", "https://banco-ejemplo.example/ayuda", "Sitio", "GENERAL_SUPPORT"));
        JSONObject payload = new JSONObject().put("entities", new JSONArray().put(entity)).put("channels", channels);
        JSONObject manifest = new JSONObject()
                .put("domain", "CALLGUARD_VERIFIED_ENTITY_BUNDLE_V1").put("bundleId", "entities-" + startedAt)
                .put("countryId", COUNTRY).put("schemaVersion", 1).put("sequence", startedAt)
                .put("version", "entities-" + startedAt).put("createdAt", startedAt).put("validFrom", startedAt)
                .put("expiresAt", startedAt + 30 * DAY).put("payloadSha256", hashJson(payload))
                .put("entityCount", 1).put("channelCount", channels.length()).put("keyId", OPS_KEY_ID)
                .put("signatureAlgorithm", "Ed25519");
        return envelope(manifest, payload, ops, "domain", "bundleId", "countryId", "schemaVersion", "sequence",
                "version", "createdAt", "validFrom", "expiresAt", "payloadSha256", "entityCount", "channelCount",
                "keyId", "signatureAlgorithm");
    }

    long entitySequence() {
        return startedAt;
    }

    private JSONObject channel(String id, String type, String value, String label, String purpose) throws Exception {
        return new JSONObject().put("id", id).put("entityId", "banco-ejemplo-mx").put("countryId", COUNTRY)
                .put("type", type).put("value", value).put("label", label).put("purpose", purpose)
                .put("sourceId", "registry-mx").put("verifiedAt", startedAt - DAY)
                .put("expiresAt", startedAt + 365 * DAY).put("status", "VERIFIED").put("version", "1");
    }

    // ---- signing and hashing ----

    /** {manifest, payload, signature}: the signature covers "key=value\n" lines of the named manifest fields. */
    private static JSONObject envelope(JSONObject manifest, JSONObject payload, KeyPair key, String... signed) throws Exception {
        StringBuilder text = new StringBuilder();
        for (String name : signed) text.append(name).append('=').append(manifest.get(name)).append('\n');
        Signature signer = Signature.getInstance("Ed25519");
        signer.initSign(key.getPrivate());
        signer.update(text.toString().getBytes(StandardCharsets.UTF_8));
        return new JSONObject().put("manifest", manifest).put("payload", payload)
                .put("signature", Base64.getEncoder().encodeToString(signer.sign()));
    }

    private static KeyPair newKey() {
        try {
            return KeyPairGenerator.getInstance("Ed25519").generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The raw 32-byte key, Base64: the X.509 form ends with it. */
    private static String publicKey(KeyPair key) {
        byte[] encoded = key.getPublic().getEncoded();
        return Base64.getEncoder().encodeToString(Arrays.copyOfRange(encoded, encoded.length - 32, encoded.length));
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The client's hashJson: SHA-256 of canonical JSON (sorted keys, no spaces, "/" unescaped). */
    static String hashJson(Object value) throws Exception {
        return sha256(canonical(value));
    }

    private static String canonical(Object value) throws Exception {
        if (value == null || JSONObject.NULL.equals(value)) return "null";
        StringBuilder out = new StringBuilder();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) keys.add(it.next());
            Collections.sort(keys);
            for (String key : keys) out.append(out.length() == 0 ? "{" : ",").append(canonical(key)).append(':')
                    .append(canonical(object.opt(key)));
            return out.length() == 0 ? "{}" : out.append('}').toString();
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) out.append(i == 0 ? "[" : ",").append(canonical(array.opt(i)));
            return out.length() == 0 ? "[]" : out.append(']').toString();
        }
        if (value instanceof String) return JSONObject.quote((String) value).replace("\\/", "/");
        return value.toString();
    }
}
