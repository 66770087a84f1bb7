package one.credify.sdk;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.RSAEncrypter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import one.credify.crypto.Encryption;
import one.credify.crypto.Signing;

/** The key pairs in stubs/keys, and JWEs made with them, for the tests. */
public final class TestKeys {

  private TestKeys() {
  }

  public static String pem(String name) throws Exception {
    return Files.readString(Path.of("stubs/keys", name + ".pem"));
  }

  public static RSAPublicKey publicKey(String name) throws Exception {
    String body = pem(name + "-public").replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
    return (RSAPublicKey) KeyFactory.getInstance("RSA")
            .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(body)));
  }

  public static CredifyConfig config(String oidcCoreUrl) throws Exception {
    Signing signing = new Signing();
    signing.importPrivateKey(pem("signing-private"));
    Encryption encryption = new Encryption();
    encryption.importPrivateKey(pem("encryption-private"));
    return CredifyConfig.builder().signing(signing).encryption(encryption)
            .oidcCoreUrl(oidcCoreUrl).build();
  }

  /** A JWE of the text, encrypted to the stubs' encryption public key. */
  public static String encrypt(String plaintext) throws Exception {
    JWEObject jwe = new JWEObject(new JWEHeader(JWEAlgorithm.RSA_OAEP_256, EncryptionMethod.A256GCM),
            new Payload(plaintext));
    jwe.encrypt(new RSAEncrypter(publicKey("encryption")));
    return jwe.serialize();
  }
}
