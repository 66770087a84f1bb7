/*
 * Retrofit client for two endpoints: user info, read with a caller-supplied Authorization header,
 * and token generation from a raw request body.
 */
package one.credify.sdk.restapi;

import java.util.Map;

import okhttp3.RequestBody;

import one.credify.sdk.dto.UserInfoRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface OidcCoreRest {

    @GET("/userinfo")
    Call<UserInfoRes> getUserInfo(@Header("Authorization") String accessToken);

    /**
     * The token response is read as an untyped map rather than a DTO.
     */
    @POST("/oauth2/token")
    Call<Map<String, Object>> generateAccessToken(@Body RequestBody body);

}
