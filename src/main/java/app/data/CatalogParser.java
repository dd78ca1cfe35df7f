/*
 * Turns a catalog JSON object into a validated CatalogPayload, and also renders JSON values as
 * text, hashes that text with SHA-256 and checks Ed25519 signatures over raw bytes. parseCatalog
 * builds entities from four required arrays, then runs field checks, duplicate checks and
 * cross-references in that order. The first failure calls Check.reject with a reason code and
 * returns null, so callers must handle null as well as JSONException. hashJson digests the output
 * of toJson, so any change to toJson changes every digest.
 */
package app.data;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;

import work.query.Check;
import work.query.WorkQueryTask;

public abstract class CatalogParser {
    public static final Object lock = new Object();

    // Canonical JSON form: object keys are sorted so equal content always yields the same text.
    public static String toJson(Object value) {
        // Both a Java null and the JSONObject.NULL sentinel render as the literal null, so the two
        // produce the same text.
        if (value == null || value.equals(JSONObject.NULL)) return "null";

        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            List<String> keys = q2.h_2.m0(g3.h_2.Q(g3.h_2.N(object.keys())));
            return q2.h_2.k0(keys, ",", "{", "}", new JsonElementWriter(0, value), 24);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            return q2.h_2.k0(e0.d0_2.K(0, array.length()), ",", "[", "]", new JsonElementWriter(1, value), 24);
        }
        if (value instanceof String) {
            // JSONObject.quote escapes "/"; the escape is undone here.
            String quoted = JSONObject.quote((String) value);
            return h3.o_2.g0(quoted, "\\/", "/");
        }
        // Numbers use their own toString, so an Integer 1 gives 1 while a Double 1.0 gives 1.0,
        // and the two texts and their hashes differ.
        if (value instanceof Boolean || value instanceof Number) {
            return value.toString();
        }
        throw new PolicyException("INVALID_JSON");
    }

    public static CatalogPayload parseCatalog(JSONObject object) throws JSONException {
        // optString yields an empty string for a missing key, so an absent version does not throw
        // here.
        String catalogVersion = object.optString("catalogVersion");
        if (h3.g_2.m0(catalogVersion)) {
            Check.reject("catalog_version_missing");
            return null;
        }

        // optLong yields 0 for a missing or unparseable key, so the test below rejects absence as
        // well as any non-positive time, for example updatedAt 0 or -5.
        long updatedAt = object.optLong("updatedAt");
        if (updatedAt <= 0) {
            Check.reject("catalog_updated_at_invalid");
            return null;
        }

        // All four arrays are required: getJSONArray throws JSONException when a key is missing or
        // not an array, and that exception leaves the method instead of a reject.
        JSONArray countriesArray = object.getJSONArray("countries");
        JSONArray policiesArray = object.getJSONArray("riskPolicies");
        JSONArray packsArray = object.getJSONArray("reputationPacks");
        JSONArray categoriesArray = object.getJSONArray("reportCategories");

        // Within each element the getX fields are required and throw when missing, while
        // optBoolean fields default to false; catalogVersion is stamped onto every country.
        ArrayList<CountryConfigEntity> countries = new ArrayList<>();
        for (int i = 0; i < countriesArray.length(); i++) {
            JSONObject countryObj = countriesArray.getJSONObject(i);
            // iso2 and iso3 are upper-cased with Locale.ROOT before any check, so lowercase input
            // such as mx is stored and checked as MX, independent of device locale rules such as
            // the Turkish dotted i.
            CountryConfigEntity country = new CountryConfigEntity(
                countryObj.getString("id"),
                countryObj.getString("iso2").toUpperCase(Locale.ROOT),
                countryObj.getString("iso3").toUpperCase(Locale.ROOT),
                countryObj.getString("displayName"),
                countryObj.getString("callingCode"),
                countryObj.getBoolean("enabled"),
                countryObj.getInt("sortOrder"),
                countryObj.optBoolean("defaultRegion"),
                countryObj.optBoolean("reputationPackEnabled"),
                countryObj.optBoolean("verifiedEntitiesEnabled"),
                countryObj.optBoolean("communityReportsEnabled"),
                countryObj.optBoolean("safeCallbackEnabled"),
                countryObj.getString("riskPolicyId"),
                countryObj.optBoolean("isTest"),
                countryObj.getLong("createdAt"),
                countryObj.getLong("updatedAt"),
                catalogVersion
            );
            countries.add(country);
        }

        ArrayList<RegionalRiskPolicyEntity> policies = new ArrayList<>();
        for (int i = 0; i < policiesArray.length(); i++) {
            JSONObject policyObj = policiesArray.getJSONObject(i);
            RegionalRiskPolicyEntity policy = new RegionalRiskPolicyEntity(
                policyObj.getString("id"),
                policyObj.getString("countryId"),
                policyObj.getString("mode"),
                policyObj.getInt("warningThreshold"),
                policyObj.getInt("silenceThreshold"),
                policyObj.getInt("blockThreshold"),
                policyObj.getInt("minBlockConfidence"),
                policyObj.getInt("maxAutomaticBlockImpact"),
                policyObj.getBoolean("enabled"),
                policyObj.getLong("updatedAt"),
                policyObj.getString("version")
            );
            policies.add(policy);
        }

        ArrayList<ReputationPackDescriptorEntity> packs = new ArrayList<>();
        for (int i = 0; i < packsArray.length(); i++) {
            JSONObject packObj = packsArray.getJSONObject(i);
            // checksum is the only optional string here and becomes empty when absent; packs get
            // no field checks below beyond their countryId.
            ReputationPackDescriptorEntity pack = new ReputationPackDescriptorEntity(
                packObj.getString("id"),
                packObj.getString("countryId"),
                packObj.getString("version"),
                packObj.getLong("sequence"),
                packObj.getInt("schemaVersion"),
                packObj.getBoolean("enabled"),
                packObj.getInt("recordCount"),
                packObj.optString("checksum"),
                packObj.getLong("generatedAt"),
                packObj.getLong("expiresAt"),
                packObj.getString("keyId")
            );
            packs.add(pack);
        }

        ArrayList<ReportCategoryEntity> reportCategories = new ArrayList<>();
        for (int i = 0; i < categoriesArray.length(); i++) {
            JSONObject categoryObj = categoriesArray.getJSONObject(i);
            ReportCategoryEntity category = new ReportCategoryEntity(
                categoryObj.getString("code"),
                categoryObj.getString("displayName"),
                categoryObj.getBoolean("enabled"),
                categoryObj.getInt("sortOrder"),
                catalogVersion
            );
            reportCategories.add(category);
        }

        // Packs may be empty, but a catalog with no countries, no policies or no report categories
        // is refused; this runs only after every element has been parsed.
        if (countries.isEmpty() || policies.isEmpty() || reportCategories.isEmpty()) {
            Check.reject("catalog_empty");
            return null;
        }

        for (CountryConfigEntity c : countries) {
            // Country ids must be 3 to 64 lowercase letters, digits or hyphens, and sortOrder must
            // lie in -10000..10000 inclusive, the upper bound being written as < 10001.
            if (!Pattern.compile("^[a-z0-9-]{3,64}$").matcher(c.id).matches() || 
                !ValidationPatterns.iso2Pattern.a(c.iso2) || 
                !ValidationPatterns.iso3Pattern.a(c.iso3) || 
                !ValidationPatterns.callingCodePattern.a(c.callingCode) || 
                h3.g_2.m0(c.displayName) || 
                !(-10000 <= c.sortOrder && c.sortOrder < 10001) || 
                h3.g_2.m0(c.riskPolicyId)) {
                Check.reject("country_invalid");
                return null;
            }
        }

        for (RegionalRiskPolicyEntity p : policies) {
            // Thresholds must be in range (warning 30..95, silence 45..98, block 70..100) and
            // strictly increasing: 40/60/80 passes, while 60/60/80 fails although each value is in
            // range. minBlockConfidence needs 60..100 and maxAutomaticBlockImpact 0..70.
            if (!ValidationPatterns.protectionModes.contains(p.mode) || 
                !(30 <= p.warningThreshold && p.warningThreshold < 96) || 
                !(45 <= p.silenceThreshold && p.silenceThreshold < 99) || 
                !(70 <= p.blockThreshold && p.blockThreshold < 101) || 
                !(p.warningThreshold < p.silenceThreshold && p.silenceThreshold < p.blockThreshold) || 
                !(60 <= p.minBlockConfidence && p.minBlockConfidence < 101) || 
                !(p.maxAutomaticBlockImpact >= 0 && p.maxAutomaticBlockImpact < 71)) {
                Check.reject("policy_invalid");
                return null;
            }
        }

        for (ReportCategoryEntity r : reportCategories) {
            // Codes start with an uppercase letter followed by 1 to 31 uppercase letters, digits
            // or underscores, so SPAM passes while S or spam fail.
            if (!Pattern.compile("^[A-Z][A-Z0-9_]{1,31}$").matcher(r.code).matches() || 
                h3.g_2.m0(r.displayName) || 
                !(-10000 <= r.sortOrder && r.sortOrder < 10001)) {
                Check.reject("category_invalid");
                return null;
            }
        }

        ArrayList<String> iso2List = new ArrayList<>();
        for (CountryConfigEntity c : countries) {
            iso2List.add(c.iso2);
        }
        // The size of the q2.h_2.g0 result is compared with the country count, and a mismatch is
        // reported as a duplicate; since codes were upper-cased at parse time, mx and MX arrive
        // here as the same string.
        if (q2.h_2.g0(iso2List).size() != countries.size()) {
            Check.reject("country_iso2_duplicate");
            return null;
        }

        ArrayList<String> iso3List = new ArrayList<>();
        for (CountryConfigEntity c : countries) {
            iso3List.add(c.iso3);
        }
        if (q2.h_2.g0(iso3List).size() != countries.size()) {
            Check.reject("country_iso3_duplicate");
            return null;
        }

        ArrayList<String> countryIds = new ArrayList<>();
        for (CountryConfigEntity c : countries) {
            countryIds.add(c.id);
        }
        // Every policy and every pack must name a countryId from this set, which holds only ids of
        // countries that already passed validation.
        Set<String> countryIdSet = q2.h_2.s0(countryIds);

        for (RegionalRiskPolicyEntity p : policies) {
            if (!countryIdSet.contains(p.countryId)) {
                Check.reject("policy_country_missing");
                return null;
            }
        }

        for (ReputationPackDescriptorEntity p : packs) {
            if (!countryIdSet.contains(p.countryId)) {
                Check.reject("pack_country_missing");
                return null;
            }
        }

        return new CatalogPayload(catalogVersion, updatedAt, countries, policies, packs, reportCategories);
    }

    public static String hashJson(Object value) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        String jsonStr = toJson(value);
        // The digest covers the toJson text encoded with the h3.a_2.a charset, so values whose
        // text matches produce the same 32-byte digest.
        byte[] data = jsonStr.getBytes(h3.a_2.a);
        byte[] bytes = digest.digest(data);
        return q2.g_2.T(bytes, "", new WorkQueryTask(21), 30);
    }

    // Returns false on any failure while decoding or verifying.
    public static boolean verifySignature(String publicKey, String signature, byte[] data) {
        Object result;
        try {
            b4.a_2 verifier = new b4.a_2(0);
            // Malformed input throws, and the catch below turns that into false.
            byte[] pubKeyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            // Ed25519PublicKeyParameters reads 32 key bytes starting at offset 0, so a decoded key
            // shorter than that throws and ends as false.
            Ed25519PublicKeyParameters pubKey = new Ed25519PublicKeyParameters(pubKeyBytes, 0);
            ((y3.c_2) y3.d_2.a.get()).getClass();
            verifier.reset();
            verifier.write(data, 0, data.length);
            byte[] sigBytes = Base64.decode(signature, Base64.DEFAULT);
            result = verifier.f(pubKey, sigBytes);
        } catch (Throwable e) {
            result = new p2.g_2(e);
        }
        // A p2.g_2 made by the catch becomes FALSE; any other result must already be a Boolean,
        // since the cast below expects one.
        if (result instanceof p2.g_2) {
            result = Boolean.FALSE;
        }
        return ((Boolean) result).booleanValue();
    }
}
