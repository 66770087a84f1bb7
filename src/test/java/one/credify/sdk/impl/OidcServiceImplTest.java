package one.credify.sdk.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jwt.SignedJWT;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import one.credify.sdk.TestKeys;
import one.credify.sdk.dto.OidcOptions;
import one.credify.sdk.dto.OidcResponse;

import org.junit.jupiter.api.Test;

class OidcServiceImplTest {

  private static Map<String, String> query(String url) {
    Map<String, String> params = new HashMap<>();
    for (String pair : URI.create(url).getRawQuery().split("&")) {
      String[] parts = pair.split("=", 2);
      params.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
    }
    return params;
  }

  @Test
  void initiateOidcBuildsASignedAuthorizationUrl() throws Exception {
    OidcServiceImpl service = new OidcServiceImpl(TestKeys.config("http://core.test"), null);
    OidcOptions options = OidcOptions.builder().offerCode("CODE").packageCode("PKG")
            .productCode("PROD").dopCode("D1").orderId("O1").phoneNumber("+84 90").build();

    OidcResponse response = service.initiateOidc("client-1", "https://app.test/cb?x=1",
            new String[] {"openid", "phone"}, options);

    assertTrue(response.getUrl().startsWith("http://core.test/oauth2/auth?"));
    assertFalse(response.getUrl().contains("+"), "spaces are percent-encoded");
    Map<String, String> params = query(response.getUrl());
    List<String> scopes = List.of("openid", "phone", "offer:CODE:PKG", "product:PROD:PKG",
            "dop:D1", "bnpl_order:O1");
    assertEquals(String.join(" ", scopes), params.get("scope"));
    assertEquals("client-1", params.get("client_id"));
    assertEquals("https://app.test/cb?x=1", params.get("redirect_uri"));
    assertEquals("code", params.get("response_type"));
    assertEquals("query", params.get("response_mode"));
    assertEquals(response.getState(), params.get("state"));
    assertEquals(response.getNonce(), params.get("nonce"));
    assertEquals(32, response.getState().length());
    assertEquals("+84 90", params.get("phone_number"));
    assertFalse(params.containsKey("country_code"));

    SignedJWT token = SignedJWT.parse(params.get("request_token"));
    assertTrue(token.verify(new RSASSAVerifier(TestKeys.publicKey("signing"))));
    assertEquals(scopes, token.getJWTClaimsSet().getStringListClaim("scopes"));
    assertEquals("CODE", token.getJWTClaimsSet().getStringClaim("offer_code"));
  }

  @Test
  void initiateOidcKeepsGivenResponseSettingsAndState() throws Exception {
    OidcServiceImpl service = new OidcServiceImpl(TestKeys.config("http://core.test"), null);
    OidcOptions options = OidcOptions.builder().productCode("PROD").responseType("id_token")
            .responseMode("form_post").state("mine").build();

    Map<String, String> params = query(service.initiateOidc("c", "https://app.test/cb",
            new String[] {"openid"}, options).getUrl());

    assertEquals("openid product:PROD", params.get("scope"));
    assertEquals("id_token", params.get("response_type"));
    assertEquals("form_post", params.get("response_mode"));
    assertEquals("mine", params.get("state"));
  }
}
