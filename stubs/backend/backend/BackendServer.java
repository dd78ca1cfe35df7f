// Stand-in backend (tests and the start driver only): a small HTTPS server on localhost answering
// every endpoint app.api.ApiClient and its callers use, from its own in-memory data. It serves the
// certificate in stubs/backend/localhost.p12 (made once with keytool, CN and SAN localhost);
// configureClient() points the app at it (system properties callguard.api.baseUrl and
// callguard.api.rootKey) and makes HttpsURLConnection trust that certificate. Billing answers unpaid
// and not entitled until a test calls setPaid(true). Every request is recorded in `received`.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BackendServer implements AutoCloseable {
    public static final String KEYSTORE = "stubs/backend/localhost.p12";
    static final char[] PASSWORD = "callguard".toCharArray();

    /** One request as received: method, path with query, the two auth headers, the JSON body or null. */
    public static final class Received {
        public final String method, path, authorization, installationId;
        public final JSONObject body;

        Received(String method, String path, String authorization, String installationId, JSONObject body) {
            this.method = method;
            this.path = path;
            this.authorization = authorization;
            this.installationId = installationId;
            this.body = body;
        }
    }

    static final class Device {
        final String id = UUID.randomUUID().toString(), name;
        String accessToken, refreshToken;
        long accessExpiresAt;
        long revokedAt;

        Device(String name) {
            this.name = name;
        }
    }

    static final class Account {
        final String userId = UUID.randomUUID().toString();
        final String recoveryCode = "CGR-" + token(30);
        String email, selectedCountryId;
        final List<Device> devices = new ArrayList<>();
    }

    public final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    final SignedArtifacts artifacts;
    final HttpsServer server;
    final Map<String, String> installations = new HashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<String, String[]> challenges = new LinkedHashMap<>();
    boolean paid;
    String paymentHost = "stripe.com";

    private BackendServer() throws Exception {
        artifacts = new SignedArtifacts();
        KeyStore keyStore = keyStore();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", this::handle);
    }

    public static BackendServer start() throws Exception {
        BackendServer backend = new BackendServer();
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return "https://localhost:" + server.getAddress().getPort();
    }

    public String rootKey() {
        return artifacts.rootPublicKey();
    }

    /**
     * Points ApiClient at this server and trusts its certificate for HTTPS connections; installs the
     * key store the client keeps its installation token in.
     */
    public BackendServer configureClient() throws Exception {
        AndroidKeyStoreStandIn.install();
        System.setProperty("callguard.api.baseUrl", baseUrl());
        System.setProperty("callguard.api.rootKey", rootKey());
        HttpsURLConnection.setDefaultSSLSocketFactory(trustingContext().getSocketFactory());
        return this;
    }

    /** An SSLContext whose trust store is the stand-in's certificate. */
    public static SSLContext trustingContext() throws Exception {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        return context;
    }

    private static KeyStore keyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, PASSWORD);
        }
        return keyStore;
    }

    // ---- what tests may change or read ----

    /** The host the portal and checkout URLs are on (default stripe.com); a test may name another. */
    public synchronized void setPaymentHost(String host) {
        this.paymentHost = host;
    }

    /** Only a test's own call makes billing answer paid. */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** From now on the pack (and its catalog descriptor) names and is signed by a key the keyset does not list. */
    public synchronized void signPacksWithUnknownKey() {
        artifacts.packSignedByUnknownKey = true;
        artifacts.revision++;
    }

    /** Adds a reputation record for an E.164 number to the next pack. */
    public synchronized void addReputation(String e164, int risk, int confidence, String category) throws Exception {
        artifacts.addRecord(e164, risk, confidence, category, 0);
    }

    /** The code "mailed" for an email challenge. */
    public synchronized String emailCode(String challengeId) {
        return challenges.get(challengeId)[1];
    }

    /** Bodies received for one method and path (query left out). */
    public List<JSONObject> bodies(String method, String path) {
        List<JSONObject> bodies = new ArrayList<>();
        synchronized (received) {
            for (Received r : received) {
                if (r.method.equals(method) && r.path.split("\\?")[0].equals(path)) bodies.add(r.body);
            }
        }
        return bodies;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) {
        int status = 200;
        JSONObject answer;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body = text.isEmpty() ? null : new JSONObject(text);
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String installationId = exchange.getRequestHeaders().getFirst("x-installation-id");
            received.add(new Received(method, query == null ? path : path + "?" + query, authorization,
                    installationId, body));
            synchronized (this) {
                answer = route(method, path, query(query), body, authorization, installationId);
            }
        } catch (Failure failure) {
            status = failure.status;
            answer = error(failure.getMessage());
        } catch (Exception e) {
            status = 400;
            answer = error("bad_request");
        }
        try {
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception ignored) {
        } finally {
            exchange.close();
        }
    }

    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String reason) {
            super(reason);
            this.status = status;
        }
    }

    private static JSONObject error(String reason) {
        try {
            return new JSONObject().put("error", reason);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject route(String method, String path, Map<String, String> query, JSONObject body,
                             String authorization, String installationId) throws Exception {
        String route = method + " " + path;
        if (route.equals("POST /v1/installations/register")) {
            installations.put(body.getString("installationId"), body.getString("token"));
            return new JSONObject().put("registered", true);
        }
        if (path.equals("/v1/account") || path.startsWith("/v1/account/devices") || path.equals("/v1/account/logout")) {
            return accountRoute(method, path, body, session(authorization));
        }
        // Every other call carries the installation's id and token.
        String token = installations.get(installationId);
        if (token == null || !("Bearer " + token).equals(authorization)) throw new Failure(401, "installation_unauthorized");
        switch (route) {
            case "GET /v1/billing/status":
                return billing(query.get("countryId"));
            case "POST /v1/billing/portal":
                return new JSONObject().put("url", "https://billing." + paymentHost + "/p/session/" + token(24));
            case "POST /v1/billing/checkout":
                if (!body.optString("planCode").equals("monthly")) throw new Failure(400, "unknown_plan");
                return new JSONObject().put("url", "https://checkout." + paymentHost + "/c/pay/" + token(24));
            case "POST /v1/account/create": {
                Account account = new Account();
                account.selectedCountryId = body.optString("selectedCountryId", null);
                accounts.add(account);
                return signedIn(account, body.getString("deviceName")).put("recoveryCode", account.recoveryCode);
            }
            case "POST /v1/account/recover":
                for (Account account : accounts) {
                    if (account.recoveryCode.equals(body.getString("recoveryCode"))) {
                        return signedIn(account, body.getString("deviceName"));
                    }
                }
                throw new Failure(404, "recovery_code_unknown");
            case "POST /v1/account/email/start": {
                if (!body.optString("email").matches("[^@\\s]+@[^@\\s]+")) throw new Failure(400, "invalid_email");
                String challengeId = UUID.randomUUID().toString();
                String code = String.format("%06d", new SecureRandom().nextInt(1_000_000));
                challenges.put(challengeId, new String[]{body.getString("email"), code});
                System.out.println("  backend: mailed code " + code + " to " + body.getString("email"));
                return new JSONObject().put("challengeId", challengeId).put("emailHint", hint(body.getString("email")))
                        .put("expiresAt", System.currentTimeMillis() + 600_000L);
            }
            case "POST /v1/account/email/verify": {
                String[] challenge = challenges.get(body.getString("challengeId"));
                if (challenge == null || !challenge[0].equals(body.getString("email"))
                        || !challenge[1].equals(body.getString("code"))) throw new Failure(400, "invalid_code");
                challenges.remove(body.getString("challengeId"));
                Account account = null;
                for (Account known : accounts) if (challenge[0].equals(known.email)) account = known;
                if (account == null) {
                    account = new Account();
                    account.email = challenge[0];
                    account.selectedCountryId = body.optString("selectedCountryId", null);
                    accounts.add(account);
                }
                return signedIn(account, body.getString("deviceName"));
            }
            case "POST /v1/account/refresh":
                for (Account account : accounts) {
                    for (Device device : account.devices) {
                        if (device.revokedAt == 0 && body.getString("refreshToken").equals(device.refreshToken)) {
                            return new JSONObject().put("session", newSession(device));
                        }
                    }
                }
                throw new Failure(401, "refresh_token_invalid");
            case "POST /v1/reputation/report":
            case "DELETE /v1/reputation/report":
                if (!body.optString("number").matches("^\\+[1-9][0-9]{7,14}$") || body.optString("category").isEmpty()
                        || body.optString("idempotencyKey").isEmpty()) throw new Failure(400, "invalid_report");
                return new JSONObject().put("accepted", true);
            case "POST /v1/verified-entities/corrections":
                if (body.optString("entityId").isEmpty() || body.optString("reason").isEmpty())
                    throw new Failure(400, "invalid_correction");
                return new JSONObject().put("accepted", true);
            case "GET /v1/security/trusted-keyset":
                return artifacts.keyset();
            case "GET /v1/security/config":
                return artifacts.config();
            case "GET /v1/reputation/pack":
                if (!SignedArtifacts.COUNTRY.equals(query.get("countryId"))) throw new Failure(404, "pack_not_found");
                return artifacts.pack();
            case "POST /v1/reputation/security-event":
                return new JSONObject().put("recorded", true);
            case "GET /v1/verified-entities/sync":
                if (!SignedArtifacts.COUNTRY.equals(query.get("countryId"))) throw new Failure(404, "entities_not_found");
                if (String.valueOf(artifacts.entitySequence()).equals(query.get("currentSequence"))) {
                    return new JSONObject().put("responseType", "NO_CHANGE").put("currentSequence", artifacts.entitySequence());
                }
                return new JSONObject().put("responseType", "SNAPSHOT").put("artifact", artifacts.entityBundle());
            case "GET /v1/verified-entities/bundle":
                if (!SignedArtifacts.COUNTRY.equals(query.get("countryId"))) throw new Failure(404, "entities_not_found");
                return artifacts.entityBundle();
            default:
                throw new Failure(404, "not_found");
        }
    }

    private JSONObject accountRoute(String method, String path, JSONObject body, Device current) throws Exception {
        Account account = null;
        for (Account known : accounts) if (known.devices.contains(current)) account = known;
        if (method.equals("GET") && path.equals("/v1/account/devices")) return devices(account, current);
        if (method.equals("DELETE") && path.startsWith("/v1/account/devices/")) {
            for (Device device : account.devices) {
                if (device.id.equals(path.substring("/v1/account/devices/".length())) && device.revokedAt == 0) {
                    device.revokedAt = System.currentTimeMillis();
                    return devices(account, current);
                }
            }
            throw new Failure(404, "device_not_found");
        }
        if (method.equals("POST") && path.equals("/v1/account/logout")) {
            current.revokedAt = System.currentTimeMillis();
            return new JSONObject();
        }
        if (method.equals("DELETE") && path.equals("/v1/account")) {
            if (body == null || !"DELETE".equals(body.optString("confirmation"))) throw new Failure(400, "confirmation_required");
            accounts.remove(account);
            return new JSONObject();
        }
        throw new Failure(404, "not_found");
    }

    private Device session(String authorization) {
        for (Account account : accounts) {
            for (Device device : account.devices) {
                if (device.revokedAt == 0 && ("Account " + device.accessToken).equals(authorization)
                        && device.accessExpiresAt > System.currentTimeMillis()) return device;
            }
        }
        throw new Failure(401, "session_invalid");
    }

    private JSONObject signedIn(Account account, String deviceName) throws Exception {
        Device device = new Device(deviceName);
        account.devices.add(device);
        JSONObject user = new JSONObject().put("userId", account.userId)
                .put("selectedCountryId", account.selectedCountryId == null ? "" : account.selectedCountryId);
        if (account.email != null) user.put("emailHint", hint(account.email));
        return new JSONObject().put("account", user).put("session", newSession(device));
    }

    private static JSONObject newSession(Device device) throws Exception {
        device.accessToken = token(32);
        device.refreshToken = token(32);
        device.accessExpiresAt = System.currentTimeMillis() + 900_000L;
        return new JSONObject().put("accessToken", device.accessToken).put("refreshToken", device.refreshToken)
                .put("accessExpiresAt", device.accessExpiresAt);
    }

    private static JSONObject devices(Account account, Device current) throws Exception {
        JSONArray list = new JSONArray();
        for (Device device : account.devices) {
            list.put(new JSONObject().put("id", device.id).put("deviceName", device.name)
                    .put("isCurrent", device == current).put("revoked", device.revokedAt != 0)
                    .put("revokedAt", device.revokedAt == 0 ? JSONObject.NULL : (Object) device.revokedAt));
        }
        return new JSONObject().put("devices", list);
    }

    private JSONObject billing(String countryId) throws Exception {
        long now = System.currentTimeMillis();
        long periodEnd = paid ? now + 30 * SignedArtifacts.DAY : 0;
        JSONArray plans = new JSONArray().put(new JSONObject().put("code", "monthly").put("displayName", "Mensual")
                .put("unitAmountMinor", 4900).put("currency", "MXN").put("formattedPrice", "$49.00"));
        return new JSONObject().put("countryId", countryId).put("paid", paid).put("trial", false).put("managed", false)
                .put("status", paid ? "ACTIVE" : "EXPIRED").put("entitlementState", paid ? "ACTIVE" : "EXPIRED")
                .put("activeUntil", periodEnd).put("currentPeriodStart", paid ? now : 0).put("currentPeriodEnd", periodEnd)
                .put("gracePeriodEnd", 0).put("verifiedAt", now).put("provider", "stripe")
                .put("autoRenewEnabled", paid).put("cancelAtPeriodEnd", false).put("canceledAt", 0)
                .put("planCode", paid ? "monthly" : "none").put("founderEligible", false)
                .put("founderSpotsRemaining", 0).put("plans", plans);
    }

    private static Map<String, String> query(String query) {
        Map<String, String> values = new HashMap<>();
        if (query == null) return values;
        for (String pair : query.split("&")) {
            String[] parts = pair.split("=", 2);
            values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    private static String hint(String email) {
        int at = email.indexOf('@');
        return at <= 0 ? "***" : email.charAt(0) + "***" + email.substring(at);
    }

    static String token(int bytes) {
        byte[] random = new byte[bytes];
        new SecureRandom().nextBytes(random);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(random);
    }
}
