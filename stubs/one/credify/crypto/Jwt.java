/*
 * Stand-in for the maker's crypto library (Jwt), which is not to be fetched here. Reads the JSON
 * payload of an encrypted JWE and signs fresh JWTs, handed on to nimbus-jose-jwt.
 */
package one.credify.crypto;

import com.nimbusds.jose.util.JSONObjectUtils;
import com.nimbusds.jwt.JWTClaimsSet;

import java.security.SignatureException;
import java.text.ParseException;
import java.util.Map;

public class Jwt {

  private final String rawPayload;
  private final Map<String, Object> payload;

  private Jwt(String rawPayload) throws ParseException {
    this.rawPayload = rawPayload;
    this.payload = JSONObjectUtils.parse(rawPayload);
  }

  public static Jwt parseJwe(Encryption encryption, String jwe) throws Exception {
    return new Jwt(encryption.decryptString(jwe));
  }

  /**
   * A JWT signed with the given key, carrying only its id and lifetime.
   */
  public static String generateJwt(Signing signing) throws SignatureException {
    return signing.sign(new JWTClaimsSet.Builder());
  }

  public String getRawPayload() {
    return rawPayload;
  }

  public Map<String, Object> getPayload() {
    return payload;
  }
}
