package one.credify.sdk;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.interfaces.RSAPublicKey;

import one.credify.crypto.Encryption;
import one.credify.crypto.Signing;

import standin.StandInServer;

/** The key pairs in stubs/keys, and JWEs made with them, for the tests. */
public final class TestKeys {

  private TestKeys() {
  }

  public static String pem(String name) throws Exception {
    return Files.readString(Path.of("stubs/keys", name + ".pem"));
  }

  public static RSAPublicKey publicKey(String name) throws Exception {
    return StandInServer.readPublicKey(pem(name + "-public"));
  }

  /** A config with the stubs' keys, or with the given encryption key instead. */
  public static CredifyConfig config(String oidcCoreUrl, String encryptionKey) throws Exception {
    Signing signing = new Signing();
    signing.importPrivateKey(pem("signing-private"));
    Encryption encryption = new Encryption();
    encryption.importPrivateKey(pem(encryptionKey));
    return CredifyConfig.builder().signing(signing).encryption(encryption)
            .oidcCoreUrl(oidcCoreUrl).build();
  }

  public static CredifyConfig config(String oidcCoreUrl) throws Exception {
    return config(oidcCoreUrl, "encryption-private");
  }

  /** A JWE of the text, encrypted to the stubs' encryption public key. */
  public static String encrypt(String plaintext) throws Exception {
    return StandInServer.encrypt(publicKey("encryption"), plaintext);
  }
}
