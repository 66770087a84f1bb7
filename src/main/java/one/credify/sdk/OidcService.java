/*
 * Declares the OpenID Connect sign-in in the order its calls must run: initiateOidc builds the
 * authorization URL, generateAccessToken trades the code that comes back for a token map, and
 * getUserInfo uses that token to fetch and decrypt the user's claims.
 */
package one.credify.sdk;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.Map;

import one.credify.sdk.dto.OidcOptions;
import one.credify.sdk.dto.OidcResponse;
import one.credify.sdk.model.UserOidcInfo;

/**
 * The OpenID Connect sign-in: authorization URL, code exchange and the user's claims.
 */
public interface OidcService {

  OidcResponse initiateOidc(String consumerId, String redirectUrl, String[] scopes,
          OidcOptions options) throws JsonProcessingException;

  /**
   * The tests show that a PEM private key given here decrypts the claim sources in place of the
   * configured encryption key, while null uses the configured key.
   */
  UserOidcInfo getUserInfo(String accessToken, String privateKey) throws Exception;

  Map<String, Object> generateAccessToken(String consumerId, String code, String redirectUri)
          throws IOException, NoSuchAlgorithmException, SignatureException, InvalidKeyException;
}
