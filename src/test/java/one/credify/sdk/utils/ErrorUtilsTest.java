/*
 * Checks that ErrorUtils.parseErrorV1 reads a JSON error body into CredifyApiErrorResponseV1, and
 * that containsErrorCode matches codes across all listed errors.
 */
package one.credify.sdk.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import one.credify.sdk.dto.CredifyApiErrorResponseV1;

import org.junit.jupiter.api.Test;

class ErrorUtilsTest {

  private static ResponseBody json(String body) {
    return ResponseBody.create(MediaType.get("application/json"), body);
  }

  @Test
  void readsErrorBodyAndFindsItsCodes() throws Exception {
    // The extra trace field and the second error's missing message must not stop parsing.
    CredifyApiErrorResponseV1 error = ErrorUtils.parseErrorV1(json(
            "{\"errors\":[{\"code\":\"invalid_api_key\",\"message\":\"no\"},{\"code\":\"other\"}],"
                    + "\"trace\":\"x\"}"));

    assertTrue(error.containsErrorCode("invalid_api_key"));
    assertTrue(error.containsErrorCode("other"));
    assertFalse(error.containsErrorCode("not_found"));
  }

  @Test
  void nullBodyAndEmptyErrors() throws Exception {
    // A null body gives null rather than throwing.
    assertNull(ErrorUtils.parseErrorV1(null));
    assertFalse(ErrorUtils.parseErrorV1(json("{\"errors\":[]}")).containsErrorCode("x"));
    // With no errors array at all, the lookup still answers false.
    assertFalse(ErrorUtils.parseErrorV1(json("{}")).containsErrorCode("x"));
  }
}
