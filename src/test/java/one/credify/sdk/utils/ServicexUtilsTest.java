/*
 * Checks the ServicexUtils helpers, each of which decrypts a JWE through Encryption and converts
 * the plaintext to a String, Integer, Long or Boolean. TestKeys supplies the key and encrypts the
 * test inputs.
 */
package one.credify.sdk.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import one.credify.crypto.Encryption;
import one.credify.sdk.TestKeys;

import org.junit.jupiter.api.Test;

class ServicexUtilsTest {

  @Test
  void decryptsValuesByType() throws Exception {
    Encryption encryption = TestKeys.config(null).getEncryption();

    // A JSON-quoted plaintext has its quotes stripped, while bare text comes back unchanged.
    assertEquals("Ha Noi", ServicexUtils.decryptString(encryption, TestKeys.encrypt("\"Ha Noi\"")));
    assertEquals("plain", ServicexUtils.decryptString(encryption, TestKeys.encrypt("plain")));
    assertEquals(42, ServicexUtils.decryptInt(encryption, TestKeys.encrypt("42")));
    assertEquals(9_000_000_000L, ServicexUtils.decryptLong(encryption, TestKeys.encrypt("9000000000")));
    // TRUE in capitals reads as true.
    assertTrue(ServicexUtils.decryptBoolean(encryption, TestKeys.encrypt("TRUE")));
    // Quotes are stripped only for strings, so a quoted number fails to parse as an int.
    assertThrows(NumberFormatException.class,
            () -> ServicexUtils.decryptInt(encryption, TestKeys.encrypt("\"42\"")));
  }

  @Test
  void emptyInputGivesNull() throws Exception {
    // An Encryption with no key imported works here, because null or empty input returns null
    // before any decryption.
    Encryption encryption = new Encryption();

    assertNull(ServicexUtils.decryptString(encryption, ""));
    assertNull(ServicexUtils.decryptInt(encryption, null));
    assertNull(ServicexUtils.decryptLong(encryption, ""));
    assertNull(ServicexUtils.decryptBoolean(encryption, null));
  }
}
