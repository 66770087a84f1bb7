/*
 * Decrypts string-encoded values with a given Encryption and converts the plaintext to String,
 * Integer, Long or Boolean. Every method returns null for null or empty input.
 */
package one.credify.sdk.utils;

import one.credify.crypto.Encryption;

import org.apache.commons.lang3.StringUtils;

public class ServicexUtils {

    public static String decryptString(Encryption encryption, String encryptedValue) throws Exception {
        if (StringUtils.isEmpty(encryptedValue)) return null;
        String result = encryption.decryptString(encryptedValue);
        // Strip surrounding JSON string quotes
        if (result.startsWith("\"") && result.endsWith("\"")) {
            // A plaintext of "abc", quotes included, becomes abc, and only one outer pair is
            // removed.
            result = result.substring(1, result.length() - 1);
        }
        return result;
    }

    public static Integer decryptInt(Encryption encryption, String encryptedValue) throws Exception {
        if (StringUtils.isEmpty(encryptedValue)) return null;

        // Unlike decryptString, no quotes are stripped here, so a quoted or non-numeric plaintext
        // makes valueOf throw NumberFormatException.
        return Integer.valueOf(encryption.decryptString(encryptedValue));
    }

    public static Long decryptLong(Encryption encryption, String encryptedValue) throws Exception {
        if (StringUtils.isEmpty(encryptedValue)) return null;

        return Long.valueOf(encryption.decryptString(encryptedValue));
    }

    public static Boolean decryptBoolean(Encryption encryption, String encryptedValue) throws Exception {
        if (StringUtils.isEmpty(encryptedValue)) return null;

        // Boolean.valueOf yields true only for "true" in any letter case; anything else, such as
        // "yes", gives false.
        return Boolean.valueOf(encryption.decryptString(encryptedValue));
    }

}
