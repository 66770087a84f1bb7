/*
 * Turns an error response body into CredifyApiErrorResponseV1 using the shared mapper, and returns
 * null when there is no body.
 */
package one.credify.sdk.utils;

import java.io.IOException;

import okhttp3.ResponseBody;

import one.credify.sdk.dto.CredifyApiErrorResponseV1;

public class ErrorUtils {

    public static CredifyApiErrorResponseV1 parseErrorV1(ResponseBody responseBody) throws IOException {
        if (responseBody == null) return null;
        // string() consumes the body, which cannot be read again.
        return Constants.MAPPER.readValue(responseBody.string(), CredifyApiErrorResponseV1.class);
    }

}
