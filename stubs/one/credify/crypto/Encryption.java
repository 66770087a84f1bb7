/*
 * Stand-in for the maker's crypto library (Encryption), which is not to be fetched here. Holds an
 * RSA private key read from a PKCS#8 PEM string and decrypts RSA-OAEP JWEs with nimbus-jose-jwt.
 */
package one.credify.crypto;

import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.crypto.RSADecrypter;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

public class Encryption {

  private PrivateKey privateKey;

  public void importPrivateKey(String pem) throws Exception {
    privateKey = readPrivateKey(pem);
  }

  /**
   * Decrypts a compact JWE and returns its plaintext.
   */
  public String decryptString(String jwe) throws Exception {
    JWEObject object = JWEObject.parse(jwe);
    object.decrypt(new RSADecrypter(privateKey));
    return object.getPayload().toString();
  }

  static PrivateKey readPrivateKey(String pem) throws Exception {
    String body = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
    return KeyFactory.getInstance("RSA")
            .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(body)));
  }
}
