/*
 * Keeps an account session encrypted at rest. encrypt seals UTF-8 text with AES/GCM under a
 * 256-bit key that getOrCreateKey finds or creates in the Android Keystore, and decrypt reverses
 * it. saveSession stores the sealed JSON and an optional recovery code in app-private
 * SharedPreferences. The same class also fetches CountryConfigEntity rows through DbUtil.execute.
 * Its two Object fields change type by constructor, so the key and session methods work only on a
 * Context-built instance and the country lookups only on a database-built one; any other pairing
 * fails its cast, and decrypt then returns null.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import app.reputation.store.EntityInsertAdapter;
import app.reputation.store.ReputationDbWork;
import app.reputation.store.WorkDatabaseUtils;
import db.DbUtil;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import org.json.JSONObject;
import kotlin.Result.Failure;
import kotlin.text.Charsets;
import work.query.WorkQueryTask;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class SecureAccountStore {
    public final Object keyAlias;
    public final Object storage;

    public SecureAccountStore(Context context) {
        context.getClass();
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        this.storage = context.getSharedPreferences("callguard_secure_account", Context.MODE_PRIVATE);
        this.keyAlias = "callguard-account-session-v1";
    }

    /**
     * DbUtil.execute runs WorkQueryTask(25) on the database and the result is cast; storage must
     * be the CallGuardDatabase_Impl passed to the database constructor.
     */
    public CountryConfigEntity loadDefaultCountry() {
        return (CountryConfigEntity) DbUtil.execute((CallGuardDatabase_Impl) this.storage, true, false, new WorkQueryTask(25));
    }

    // Output is Base64 of the IV followed by the GCM ciphertext.
    public String encrypt(String plainText) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
        // The key store supplies a fresh random IV on each call, so the same text encrypts
        // differently each time. decrypt assumes this IV is 12 bytes.
        instance.init(Cipher.ENCRYPT_MODE, getOrCreateKey());
        byte[] iv = instance.getIV();
        iv.getClass();
        byte[] bytes = plainText.getBytes(Charsets.UTF_8);
        bytes.getClass();
        byte[] cipherText = instance.doFinal(bytes);
        cipherText.getClass();
        // Worked size: 5 ASCII characters give 5 cipher bytes plus a 16-byte tag, so combined is
        // 12 + 21 = 33 bytes and the encoded text is 44 characters.
        byte[] combined = Arrays.copyOf(iv, iv.length + cipherText.length);
        System.arraycopy(cipherText, 0, combined, iv.length, cipherText.length);
        // NO_WRAP, so there are no line breaks. decrypt must decode with the same flag.
        String encoded = Base64.encodeToString(combined, Base64.NO_WRAP);
        encoded.getClass();
        return encoded;
    }

    /**
     * Runs ReputationDbWork(countryId, 19) through DbUtil.execute, with the same database
     * precondition as loadDefaultCountry.
     */
    public CountryConfigEntity findCountryById(String countryId) {
        return (CountryConfigEntity) DbUtil.execute((CallGuardDatabase_Impl) this.storage, true, false, new ReputationDbWork(countryId, 19));
    }

    /**
     * storage must be the SharedPreferences from the Context constructor. Both values are
     * encrypted before apply(), so if encrypt throws, the editor is abandoned and neither key
     * changes; apply() then commits both keys together and writes to disk asynchronously.
     */
    public void saveSession(JSONObject json, String recoveryCode) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SharedPreferences sharedPreferences = (SharedPreferences) this.storage;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String jsonText = json.toString();
        jsonText.getClass();
        SharedPreferences.Editor editPutString = edit.putString("session", encrypt(jsonText));
        // recovery is written only when recoveryCode is non-null. A null recoveryCode leaves any earlier recovery
        // value unchanged.
        if (recoveryCode != null) {
            editPutString.putString("recovery", encrypt(recoveryCode));
        }
        editPutString.apply();
    }

    // Expects a 12-byte IV followed by the GCM ciphertext; returns null on any failure.
    public String decrypt(String encoded) {
        Object result;
        try {
            // An exception from Base64 decoding, key lookup or a failed GCM tag check lands in the
            // catch below as a Result.Failure.
            byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            SecretKey key = getOrCreateKey();
            bytes.getClass();
            WorkDatabaseUtils.checkRangeEnd(12, bytes.length);
            byte[] iv = Arrays.copyOfRange(bytes, 0, 12);
            iv.getClass();
            // The 128-bit tag length must match the one used when encrypting.
            instance.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));
            int length = bytes.length;
            WorkDatabaseUtils.checkRangeEnd(length, bytes.length);
            // cipherText runs from offset 12 to the end and still carries the 16-byte tag, which
            // doFinal verifies before any plaintext is returned.
            byte[] cipherText = Arrays.copyOfRange(bytes, 12, length);
            cipherText.getClass();
            byte[] plain = instance.doFinal(cipherText);
            plain.getClass();
            result = new String(plain, Charsets.UTF_8);
        } catch (Throwable error) {
            result = new Failure(error);
        }
        if (result instanceof Failure) {
            return null;
        }
        return (String) result;
    }

    public SecureAccountStore() {
        this.keyAlias = new int[10];
        this.storage = new int[10];
    }

    // The database again, under the name its callers read.
    public Object database;
    /**
     * Here keyAlias holds an EntityInsertAdapter and storage the database, so only the country
     * lookups apply to this instance.
     */
    public SecureAccountStore(CallGuardDatabase_Impl database) {
        this.storage = database;
        this.keyAlias = new EntityInsertAdapter(8);
        this.database = database;
    }

    /**
     * keyStore.load(null) must run before getKey on the AndroidKeyStore. An existing SecretKey
     * under keyAlias is reused, and any other entry type counts as absent. Otherwise a new AES-256
     * key is generated for purpose 3 (PURPOSE_ENCRYPT | PURPOSE_DECRYPT), limited to GCM with no
     * padding, and kept under that alias for later calls. If the entry is lost, a fresh key
     * replaces it, and values stored earlier no longer decrypt, so decrypt returns null for them.
     */
    public SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        Key key = keyStore.getKey((String) this.keyAlias, null);
        SecretKey secretKey = key instanceof SecretKey ? (SecretKey) key : null;
        if (secretKey != null) {
            return secretKey;
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        keyGenerator.init(new KeyGenParameterSpec.Builder((String) this.keyAlias, 3).setBlockModes(new String[]{"GCM"}).setEncryptionPaddings(new String[]{"NoPadding"}).setKeySize(256).build());
        SecretKey generatedKey = keyGenerator.generateKey();
        generatedKey.getClass();
        return generatedKey;
    }

    /**
     * findById and findCountry forward unchanged to findCountryById, and findDefault forwards to
     * loadDefaultCountry.
     */
    public CountryConfigEntity findById(String countryId) {
        return findCountryById(countryId);
    }

    public CountryConfigEntity findCountry(String countryId) {
        return findCountryById(countryId);
    }

    public CountryConfigEntity findDefault() {
        return loadDefaultCountry();
    }
}
