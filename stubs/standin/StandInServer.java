/*
 * Stand-in for the OIDC core server and the platform, which can't be had here: a small program on
 * a loopback port (stubs/server.properties). It answers /oauth2/auth, /oauth2/token, /userinfo and
 * the paths of restapi/CredifyRest, CredifyRestV1 and CredifyRestV2 from what it is sent, the data
 * file, the API key setting and the client's public keys. Orders are kept in memory.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.RSAEncrypter;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jwt.SignedJWT;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

  private static final ObjectMapper JSON = new ObjectMapper();
  /** How long, in seconds, an access token it issued stays active. */
  private static final long TOKEN_LIFETIME = 3600;
  private static final Map<String, String> ORDER_STATUS = Map.of("approve", "APPROVED",
          "accept", "ACCEPTED", "acknowledge", "ACKNOWLEDGED", "sign", "SIGNED",
          "complete", "COMPLETED", "cancel", "CANCELED");
  private static final Pattern ORDER = Pattern.compile("(GET|POST) /(v1|v2)/integration/"
          + "bnpl-providers?/orders/([^/]+)(?:/(approve|accept|acknowledge|sign|complete|cancel))?");
  private static final Pattern OFFER = Pattern.compile("GET /v1/(?:oidc-clients/)?offers/([^/]+)");
  private static final Pattern DOCUMENTS = Pattern.compile("GET /v1/bnpl-provider/orders/([^/]+)/documents");
  private static final Pattern RECORDED = Pattern.compile("PUT /v1/oidc-clients/offers/transactions/"
          + "[^/]+/status|PUT /v1/claim-providers/entities/[^/]+/claims|POST /(v2)/private/client/feedback");

  private final Properties settings;
  private final JsonNode data;
  private final RSAPublicKey signingKey;
  private final RSAPublicKey encryptionKey;
  private final Map<String, Grant> codes = new ConcurrentHashMap<>();
  private final Map<String, Grant> tokens = new ConcurrentHashMap<>();
  private final Map<String, ObjectNode> orders = new ConcurrentHashMap<>();

  /** What a code or a token was issued for. */
  record Grant(String clientId, String redirectUri, String scope, long issuedAt) {
  }

  /** An answer: a status, a Location for redirects, and a JSON body or none. */
  record Reply(int status, String location, Object body) {
    static Reply json(int status, Object body) {
      return new Reply(status, null, body);
    }

    /** A success: v1 wraps the data in its envelope, v2 answers it bare. */
    static Reply ok(String version, Object data) {
      Map<String, Object> envelope = new HashMap<>();
      envelope.put("success", true);
      envelope.put("data", data);
      return json(200, "v1".equals(version) ? envelope : data);
    }

    static Reply error(int status, String code, String message) {
      return json(status, Map.of("errors", List.of(Map.of("code", code, "message", message))));
    }
  }

  StandInServer(Properties settings) throws Exception {
    this.settings = settings;
    this.data = JSON.readTree(Path.of(settings.getProperty("data")).toFile());
    this.signingKey = readPublicKey(Files.readString(Path.of(settings.getProperty("signing_public_key"))));
    this.encryptionKey = readPublicKey(Files.readString(Path.of(settings.getProperty("encryption_public_key"))));
  }

  public static void main(String[] args) throws Exception {
    Properties settings = new Properties();
    try (Reader reader = Files.newBufferedReader(Path.of(args.length > 0 ? args[0] : "stubs/server.properties"))) {
      settings.load(reader);
    }
    StandInServer standIn = new StandInServer(settings);
    int port = Integer.parseInt(settings.getProperty("port"));
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", standIn::handle);
    server.start();
    System.out.println("Stand-in server on http://127.0.0.1:" + port);
  }

  public static RSAPublicKey readPublicKey(String pem) throws Exception {
    String body = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
    return (RSAPublicKey) KeyFactory.getInstance("RSA")
            .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(body)));
  }

  /** A compact RSA-OAEP-256 JWE of the text. */
  public static String encrypt(RSAPublicKey key, String plaintext) throws Exception {
    JWEObject jwe = new JWEObject(new JWEHeader(JWEAlgorithm.RSA_OAEP_256, EncryptionMethod.A256GCM),
            new Payload(plaintext));
    jwe.encrypt(new RSAEncrypter(key));
    return jwe.serialize();
  }

  private void handle(HttpExchange exchange) throws IOException {
    Reply reply;
    try {
      reply = route(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), exchange);
    } catch (ParseException e) {
      reply = Reply.json(400, Map.of("error", "invalid_request"));
    } catch (Exception e) {
      reply = Reply.json(500, Map.of("error", String.valueOf(e)));
    }
    byte[] body = reply.body() == null ? new byte[0] : JSON.writeValueAsBytes(reply.body());
    if (reply.location() != null) {
      exchange.getResponseHeaders().set("Location", reply.location());
    }
    if (body.length > 0) {
      exchange.getResponseHeaders().set("Content-Type", "application/json");
    }
    exchange.sendResponseHeaders(reply.status(), body.length == 0 ? -1 : body.length);
    exchange.getResponseBody().write(body);
    exchange.close();
  }

  private Reply route(String request, HttpExchange exchange) throws Exception {
    if (request.equals("GET /oauth2/auth")) {
      return authorize(query(exchange.getRequestURI().getRawQuery()));
    }
    if (request.equals("POST /oauth2/token")) {
      return token(multipart(exchange));
    }
    if (request.equals("GET /userinfo")) {
      return userInfo(exchange.getRequestHeaders().getFirst("Authorization"));
    }
    if (request.equals("POST /v1/token")) {
      if (!settings.getProperty("api_key").equals(exchange.getRequestHeaders().getFirst("X-API-KEY"))) {
        return Reply.error(401, "invalid_api_key", "The API key is not valid");
      }
      String token = issueToken(settings.getProperty("client_id"), "");
      return Reply.ok("v1", Map.of("access_token", token));
    }
    if (request.equals("POST /v1/oauth2/introspect")) {
      return introspect(tokens.get(body(exchange).path("token").asText()));
    }
    if (request.equals("POST /v1/integration/bnpl-consumers/orders")) {
      ObjectNode order = (ObjectNode) body(exchange);
      order.put("id", UUID.randomUUID().toString()).put("status", "PENDING");
      orders.put(order.get("id").asText(), order);
      return Reply.ok("v1", order);
    }
    Matcher path = ORDER.matcher(request);
    if (path.matches() && path.group(1).equals("GET") == (path.group(4) == null)) {
      ObjectNode order = orders.get(path.group(3));
      if (order == null) {
        return Reply.error(404, "order_not_found", "No order " + path.group(3));
      }
      if (path.group(4) != null) {
        order.put("status", ORDER_STATUS.get(path.group(4)));
        System.out.println(request + " " + body(exchange));
        return Reply.ok(path.group(2), null);
      }
      return Reply.ok(path.group(2), order);
    }
    if ((path = OFFER.matcher(request)).matches()) {
      for (JsonNode offer : data.get("offers")) {
        if (offer.get("code").asText().equals(path.group(1))) {
          return Reply.ok("v1", Map.of("offer", offer));
        }
      }
      return Reply.error(404, "offer_not_found", "No offer " + path.group(1));
    }
    if ((path = DOCUMENTS.matcher(request)).matches()) {
      return orders.containsKey(path.group(1)) ? Reply.ok("v1", Map.of("list", data.get("documents")))
              : Reply.error(404, "order_not_found", "No order " + path.group(1));
    }
    if ((path = RECORDED.matcher(request)).matches()) {
      System.out.println(request + " " + body(exchange));
      return Reply.ok(path.group(1) == null ? "v1" : "v2", null);
    }
    return Reply.error(404, "not_found", "No such path: " + request);
  }

  /** Active for a token it issued and still within its hour, inactive otherwise. */
  private static Reply introspect(Grant grant) {
    if (grant == null || grant.issuedAt() + TOKEN_LIFETIME < now()) {
      return Reply.ok("v1", Map.of("active", false));
    }
    return Reply.ok("v1", Map.of("active", true, "client_id", grant.clientId(), "scope", grant.scope(),
            "iat", grant.issuedAt(), "exp", grant.issuedAt() + TOKEN_LIFETIME, "iss", "stand-in",
            "token_type", "Bearer"));
  }

  private static JsonNode body(HttpExchange exchange) throws IOException {
    byte[] body = exchange.getRequestBody().readAllBytes();
    return body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);
  }

  /** Checks the request token over the scopes asked for, then redirects with a new code. */
  private Reply authorize(Map<String, String> params) throws Exception {
    SignedJWT requestToken = SignedJWT.parse(params.get("request_token"));
    if (!requestToken.verify(new RSASSAVerifier(signingKey))
            || requestToken.getJWTClaimsSet().getExpirationTime().before(new Date())) {
      return Reply.json(400, Map.of("error", "invalid_request_token"));
    }
    if (!Arrays.asList(params.get("scope").split(" "))
            .equals(requestToken.getJWTClaimsSet().getStringListClaim("scopes"))) {
      return Reply.json(400, Map.of("error", "invalid_scope"));
    }
    String code = UUID.randomUUID().toString();
    codes.put(code, new Grant(params.get("client_id"), params.get("redirect_uri"), params.get("scope"), now()));
    String redirectUri = params.get("redirect_uri");
    return new Reply(302, redirectUri + (redirectUri.contains("?") ? "&" : "?") + "code=" + encode(code)
            + "&state=" + encode(params.get("state")), null);
  }

  /** Trades a code it issued for an access token, once, given a client secret the client signed. */
  private Reply token(Map<String, String> form) throws Exception {
    Grant grant = codes.remove(String.valueOf(form.get("code")));
    if (grant == null || !grant.redirectUri().equals(form.get("redirect_uri"))
            || !grant.clientId().equals(form.get("client_id"))) {
      return Reply.json(400, Map.of("error", "invalid_grant"));
    }
    if (!SignedJWT.parse(form.get("client_secret")).verify(new RSASSAVerifier(signingKey))) {
      return Reply.json(401, Map.of("error", "invalid_client"));
    }
    return Reply.json(200, Map.of("access_token", issueToken(grant.clientId(), grant.scope()), "token_type", "Bearer",
            "expires_in", TOKEN_LIFETIME, "scope", grant.scope()));
  }

  /** Serves each granted scope of the user data file as a claim source encrypted to the client. */
  private Reply userInfo(String authorization) throws Exception {
    Grant grant = authorization == null ? null : tokens.get(authorization.replaceFirst("^Bearer ", ""));
    if (grant == null) {
      return Reply.json(401, Map.of("error", "invalid_token"));
    }
    JsonNode user = data.get("user");
    Map<String, String> claimNames = new HashMap<>();
    Map<String, Object> claimSources = new HashMap<>();
    for (String scope : grant.scope().split(" ")) {
      JsonNode payload = user.get("claims").get(scope);
      if (payload != null) {
        payload.fieldNames().forEachRemaining(name -> claimNames.put(name, scope));
        claimSources.put(scope, Map.of("JWT", encrypt(encryptionKey, payload.toString())));
      }
    }
    return Reply.json(200, Map.of("sub", user.get("sub").asText(), "_claim_names", claimNames,
            "_claim_sources", claimSources));
  }

  private String issueToken(String clientId, String scope) {
    String token = UUID.randomUUID().toString().replace("-", "");
    tokens.put(token, new Grant(clientId, null, scope, now()));
    return token;
  }

  private static long now() {
    return System.currentTimeMillis() / 1000;
  }

  private static String encode(String value) {
    return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
  }

  public static Map<String, String> query(String rawQuery) {
    Map<String, String> params = new HashMap<>();
    for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
      String[] parts = pair.split("=", 2);
      params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
              parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
    }
    return params;
  }

  /** The text fields of a multipart/form-data body. */
  private static Map<String, String> multipart(HttpExchange exchange) throws IOException {
    Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)")
            .matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
    Map<String, String> fields = new HashMap<>();
    if (!boundary.find()) {
      return fields;
    }
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
      Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
      int start = part.indexOf("\r\n\r\n");
      if (name.find() && start >= 0) {
        fields.put(name.group(1), part.substring(start + 4).replaceFirst("\r\n$", ""));
      }
    }
    return fields;
  }
}
