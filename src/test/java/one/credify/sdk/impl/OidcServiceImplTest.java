/*
 * Tests OidcServiceImpl against a MockWebServer. Each test queues canned JSON, calls one service
 * method through a Retrofit OidcCoreRest bound to that server, and then checks the recorded
 * request and the mapped result. Keys come from TestKeys, so signatures are checked with the
 * signing public key, and claim sources are encrypted to the encryption public key. The
 * initiateOidc tests pass a null REST client, since building the URL makes no call.
 */
package one.credify.sdk.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static one.credify.sdk.utils.Constants.MAPPER;

import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jwt.SignedJWT;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import one.credify.sdk.CredifyConfig;
import one.credify.sdk.TestKeys;
import one.credify.sdk.dto.OidcOptions;
import one.credify.sdk.dto.OidcResponse;
import one.credify.sdk.enumeration.ContentType;
import one.credify.sdk.enumeration.EkycDocumentType;
import one.credify.sdk.model.UserOidcInfo;
import one.credify.sdk.restapi.OidcCoreRest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

class OidcServiceImplTest {

  /**
   * JUnit makes a new test instance for each test, so every test gets its own server, which is
   * shut down afterwards.
   */
  private final MockWebServer server = new MockWebServer();

  @AfterEach
  void stopServer() throws Exception {
    server.shutdown();
  }

  /**
   * The base URL is the server root, so paths such as /oauth2/token are recorded exactly as the
   * service sends them.
   */
  private OidcServiceImpl serviceOnServer(CredifyConfig config) {
    Retrofit retrofit = new Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(JacksonConverterFactory.create(MAPPER)).build();
    return new OidcServiceImpl(config, retrofit.create(OidcCoreRest.class));
  }

  /**
   * Finds the multipart part whose disposition has name="<name>", lazily skips its remaining
   * header lines up to the blank line, and captures the next line as the value. For example,
   * name="code", CRLF, a Content-Length header, CRLF, CRLF, code-1 yields "code-1". It returns
   * null when the field is absent, and it reads only single-line values.
   */
  private static String formField(String body, String name) {
    Matcher field = Pattern.compile("name=\"" + name + "\"\\r\\n(?:.*\\r\\n)*?\\r\\n(.*)\\r\\n")
            .matcher(body);
    return field.find() ? field.group(1) : null;
  }

  /**
   * Passes the raw, still-encoded query, so StandInServer does the decoding and the test sees what
   * a server would parse.
   */
  private static Map<String, String> query(String url) {
    return StandInServer.query(URI.create(url).getRawQuery());
  }

  @Test
  void initiateOidcBuildsASignedAuthorizationUrl() throws Exception {
    OidcServiceImpl service = new OidcServiceImpl(TestKeys.config("http://core.test"), null);
    OidcOptions options = OidcOptions.builder().offerCode("CODE").packageCode("PKG")
            .productCode("PROD").dopCode("D1").orderId("O1").phoneNumber("+84 90").build();

    OidcResponse response = service.initiateOidc("client-1", "https://app.test/cb?x=1",
            new String[] {"openid", "phone"}, options);

    assertTrue(response.getUrl().startsWith("http://core.test/oauth2/auth?"));
    // No '+' may appear anywhere: the spaces joining the scopes and the plus and space in "+84 90"
    // must all be percent-encoded, since a bare '+' would decode as a space.
    assertFalse(response.getUrl().contains("+"), "spaces are percent-encoded");
    Map<String, String> params = query(response.getUrl());
    // The scopes derived from the options follow the caller's own, in this order:
    // offer:code:package, product:code:package, dop:code and bnpl_order:id.
    List<String> scopes = List.of("openid", "phone", "offer:CODE:PKG", "product:PROD:PKG",
            "dop:D1", "bnpl_order:O1");
    assertEquals(String.join(" ", scopes), params.get("scope"));
    assertEquals("client-1", params.get("client_id"));
    assertEquals("https://app.test/cb?x=1", params.get("redirect_uri"));
    assertEquals("code", params.get("response_type"));
    assertEquals("query", params.get("response_mode"));
    assertEquals(response.getState(), params.get("state"));
    assertEquals(response.getNonce(), params.get("nonce"));
    // With state left at its default, a random 32-character state is generated, and it is returned
    // so the caller can match it on the redirect.
    assertEquals(32, response.getState().length());
    assertEquals("+84 90", params.get("phone_number"));
    // An option left null, such as the country code, is left out of the query rather than sent
    // empty.
    assertFalse(params.containsKey("country_code"));

    // The request token is a JWT signed with the signing key, and it repeats the full scope list
    // and the offer code as claims.
    SignedJWT token = SignedJWT.parse(params.get("request_token"));
    assertTrue(token.verify(new RSASSAVerifier(TestKeys.publicKey("signing"))));
    assertEquals(scopes, token.getJWTClaimsSet().getStringListClaim("scopes"));
    assertEquals("CODE", token.getJWTClaimsSet().getStringClaim("offer_code"));
  }

  @Test
  void initiateOidcKeepsGivenResponseSettingsAndState() throws Exception {
    OidcServiceImpl service = new OidcServiceImpl(TestKeys.config("http://core.test"), null);
    // Given values replace the defaults of code, query and a random state; with no package code,
    // the product scope has no third segment, as "product:PROD" shows.
    OidcOptions options = OidcOptions.builder().productCode("PROD").responseType("id_token")
            .responseMode("form_post").state("mine").build();

    OidcResponse response = service.initiateOidc("c", "https://app.test/cb",
            new String[] {"openid"}, options);
    Map<String, String> params = query(response.getUrl());

    assertEquals("openid product:PROD", params.get("scope"));
    assertEquals("id_token", params.get("response_type"));
    assertEquals("form_post", params.get("response_mode"));
    assertEquals("mine", params.get("state"));
    assertEquals("mine", response.getState());
  }

  @Test
  void generateAccessTokenSendsTheCodeWithASignedClientSecret() throws Exception {
    server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
            .setBody("{\"access_token\":\"at-1\",\"token_type\":\"Bearer\",\"expires_in\":3600}"));

    Map<String, Object> token = serviceOnServer(TestKeys.config(null))
            .generateAccessToken("client-1", "code-1", "https://app.test/cb");

    // The reply comes back as parsed JSON, so expires_in is an Integer 3600, not a string.
    assertEquals(Map.of("access_token", "at-1", "token_type", "Bearer", "expires_in", 3600), token);
    RecordedRequest request = server.takeRequest();
    // The code exchange is a multipart POST to /oauth2/token, and a JWT signed with the signing
    // key stands in the client_secret field.
    assertEquals("POST /oauth2/token HTTP/1.1", request.getRequestLine());
    assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data; boundary="));
    String body = request.getBody().readUtf8();
    assertEquals("code-1", formField(body, "code"));
    assertEquals("authorization_code", formField(body, "grant_type"));
    assertEquals("https://app.test/cb", formField(body, "redirect_uri"));
    assertEquals("client-1", formField(body, "client_id"));
    assertEquals("entity", formField(body, "client_type"));
    assertTrue(SignedJWT.parse(formField(body, "client_secret"))
            .verify(new RSASSAVerifier(TestKeys.publicKey("signing"))));
  }

  /**
   * Builds a userinfo reply whose _claim_sources maps each scope to {"JWT": jwe}, the JWE
   * encrypting that scope's claims as JSON, with a null value giving an empty JWT string.
   */
  private void enqueueUserInfo(Map<String, Object> sources) throws Exception {
    Map<String, Object> claimSources = new HashMap<>();
    for (Map.Entry<String, Object> source : sources.entrySet()) {
      claimSources.put(source.getKey(), Map.of("JWT", source.getValue() == null ? ""
              : TestKeys.encrypt(MAPPER.writeValueAsString(source.getValue()))));
    }
    server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
            .setBody(MAPPER.writeValueAsString(Map.of("sub", "user-1", "aud", List.of("client-1"),
                    "_claim_names", Map.of("phone_number", "phone"), "_claim_sources", claimSources))));
  }

  @Test
  void getUserInfoDecryptsAndMapsEachClaimSource() throws Exception {
    Map<String, Object> sources = new HashMap<>();
    sources.put("openid", Map.of("transaction_id", "tx-1",
            "ext", Map.of("offer_rank", 3, "claim_tokens", Map.of("acme:credit", "ct"))));
    sources.put("phone", Map.of("phone_number", "+84901234567", "phone_number_verified", true,
            "phone_commitment", "pc"));
    // An email source under a prefixed name still fills the email part and its commitment.
    sources.put("acme:email", Map.of("email", "an@example.com", "email_commitment", "ec"));
    sources.put("permanent_address", Map.of("permanent_address", Map.of("locality", "Hue", "postal_code", "530000"),
            "permanent_address_commitment", "pac"));
    // Claims that aren't standard become custom claims with string values, so 720 is read back as
    // "720", and their commitment goes to customClaimCommitments.
    sources.put("acme:credit", Map.of("acme:credit:score", 720, "acme:credit:commitment", "cc"));
    // idcard_issuer sets the issuer before the document details are merged, and details fill only
    // blank fields, so "Given issuer" wins over "Detail issuer".
    sources.put("idcard", Map.of("idcard_commitment", "ic", "idcard_old_number", "012",
            "idcard_issuer", "Given issuer",
            "idcard", Map.of("evidence", Map.of(
                    "attachments", List.of(Map.of("desc", "img_face", "content_type", "image/jpeg",
                            "content", "face-bytes")),
                    "document_details", Map.of("type", "idcard", "document_number", "001",
                            "issuer", Map.of("name", "Detail issuer"))),
                    "claims", Map.of("name", "AN", "nationalities", List.of("VN")))));
    // A source with an empty JWT produces no address part.
    sources.put("address", null);
    enqueueUserInfo(sources);

    UserOidcInfo user = serviceOnServer(TestKeys.config(null)).getUserInfo("at-1", null);

    // The access token travels as a Bearer Authorization header.
    assertEquals("Bearer at-1", server.takeRequest().getHeader("Authorization"));
    assertEquals("user-1", user.getCredifyId());
    assertEquals("tx-1", user.getOpenid().getTransactionId());
    assertEquals(3, user.getOpenid().getExt().getOfferRank());
    assertEquals("+84901234567", user.getPhone().getPhoneNumber());
    assertTrue(user.getPhone().isPhoneNumberVerified());
    assertEquals("an@example.com", user.getEmail().getEmail());
    assertEquals("pc", user.getCommitment().getPhoneCommitment());
    assertEquals("ec", user.getCommitment().getEmailCommitment());
    assertEquals("Hue", user.getPermanentAddress().getAddress().getLocality());
    assertEquals("530000", user.getPermanentAddress().getAddress().getPostalCode());
    assertEquals("pac", user.getPermanentAddress().getAddressCommitment());
    assertEquals("pac", user.getCommitment().getPermanentAddressCommitment());
    assertNull(user.getAddress());
    assertEquals(Map.of("acme:credit:score", "720"), user.getCustomClaims());
    assertEquals(Map.of("acme:credit:commitment", "cc"),
            user.getCommitment().getCustomClaimCommitments());
    UserOidcInfo.Ekyc idcard = user.getIdcard();
    assertEquals("001", idcard.getDocumentNumber());
    assertEquals("Given issuer", idcard.getIssuer());
    assertEquals(EkycDocumentType.IDCARD, idcard.getType());
    assertEquals("AN", idcard.getName());
    assertEquals("VN", idcard.getNationality());
    assertEquals(ContentType.IMAGE_JPEG, idcard.getImageFace().getType());
    assertEquals("face-bytes", idcard.getImageFace().getContent());
    assertEquals("012", user.getIdcardOldNumber());
    assertEquals("ic", user.getCommitment().getIdcardCommitment());
  }

  @Test
  void getUserInfoUsesAPrivateKeyPassedIn() throws Exception {
    // The configured encryption key is the wrong one: only the key passed in decrypts.
    OidcServiceImpl service = serviceOnServer(TestKeys.config(null, "signing-private"));
    // Two replies are queued because each getUserInfo call uses one.
    enqueueUserInfo(Map.of("phone", Map.of("phone_number", "+84901234567")));
    enqueueUserInfo(Map.of("phone", Map.of("phone_number", "+84901234567")));

    assertEquals("+84901234567", service.getUserInfo("at-1", TestKeys.pem("encryption-private"))
            .getPhone().getPhoneNumber());
    assertThrows(Exception.class, () -> service.getUserInfo("at-1", ""));
  }
}
