/*
 * Stand-in for the maker's crypto library (Signing), which is not to be fetched here. Holds an RSA
 * private key read from a PKCS#8 PEM string and signs JWTs (RS256) with nimbus-jose-jwt.
 */
package one.credify.crypto;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import java.security.PrivateKey;
import java.security.SignatureException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Signing {

  private PrivateKey privateKey;

  public void importPrivateKey(String pem) throws Exception {
    privateKey = Encryption.readPrivateKey(pem);
  }

  /**
   * Signs a request token over the client, the scopes asked for and the offer, package and dop
   * codes. Empty values are left out.
   */
  public String generateRequestToken(String consumerId, String subject, List<String> scopes,
          String offerCode, String packageCode, String dopCode) throws JsonProcessingException {
    JWTClaimsSet.Builder claims = new JWTClaimsSet.Builder()
            .issuer(consumerId)
            .claim("scopes", scopes);
    putIfPresent(claims, "sub", subject);
    putIfPresent(claims, "offer_code", offerCode);
    putIfPresent(claims, "package_code", packageCode);
    putIfPresent(claims, "dop_code", dopCode);
    try {
      return sign(claims);
    } catch (SignatureException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Signs the claims with a fresh id and a five-minute lifetime.
   */
  String sign(JWTClaimsSet.Builder claims) throws SignatureException {
    long now = System.currentTimeMillis();
    SignedJWT jwt = new SignedJWT(new JWSHeader(JWSAlgorithm.RS256), claims
            .jwtID(UUID.randomUUID().toString())
            .issueTime(new Date(now))
            .expirationTime(new Date(now + 300_000))
            .build());
    try {
      jwt.sign(new RSASSASigner(privateKey));
    } catch (JOSEException e) {
      throw new SignatureException(e);
    }
    return jwt.serialize();
  }

  private static void putIfPresent(JWTClaimsSet.Builder claims, String name, String value) {
    if (value != null && !value.isEmpty()) {
      claims.claim(name, value);
    }
  }
}
