/*
 * Declares a Retrofit service interface: each method pairs an HTTP verb with one of the path
 * constants, fills {placeholders} from its @Path arguments, serializes any @Body argument, and
 * returns a lazy Call that sends nothing until execute or enqueue. Every response is wrapped in a
 * CredifyApiResponse envelope, with Void where no data payload is expected.
 */
package one.credify.sdk.restapi;

import java.util.UUID;

import one.credify.sdk.dto.AccessToken;
import one.credify.sdk.dto.CompleteOrderRequest;
import one.credify.sdk.dto.CreateOrderRequest;
import one.credify.sdk.dto.CredifyApiResponse;
import one.credify.sdk.dto.GetOfferResponse;
import one.credify.sdk.dto.IntrospectTokenData;
import one.credify.sdk.dto.IntrospectTokenRequest;
import one.credify.sdk.dto.OrderInfo;
import one.credify.sdk.dto.UpdateOfferTransactionStatusRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface CredifyRest {

    /**
     * Paths begin with "/", so Retrofit resolves them against the base URL's host, discarding any
     * path segment in the base URL.
     */
    String GENERATE_ACCESS_TOKEN = "/v1/token";
    String INTROSPECT_TOKEN = "/v1/oauth2/introspect";
    String GET_OFFER = "/v1/offers/{offerCode}";
    String CREATE_ORDER = "/v1/integration/bnpl-consumers/orders";
    String GET_ORDER = "/v1/integration/bnpl-providers/orders/{orderId}";
    String COMPLETE_ORDER = "/v1/integration/bnpl-providers/orders/{orderId}/complete";
    String UPDATE_OFFER_TRANSACTION_STATUS_FOR_OIDC_CLIENT = "/v1/oidc-clients/offers/transactions/{id}/status";

    /**
     * Sends the API key only as a header; no request body.
     */
    @POST(GENERATE_ACCESS_TOKEN)
    Call<CredifyApiResponse<AccessToken>> generateAccessToken(@Header("X-API-KEY") String xApiKey);

    @POST(INTROSPECT_TOKEN)
    Call<CredifyApiResponse<IntrospectTokenData>> introspectToken(@Body IntrospectTokenRequest request);

    @GET(GET_OFFER)
    Call<CredifyApiResponse<GetOfferResponse>> getOffer(@Path("offerCode") String offerCode);

    @POST(CREATE_ORDER)
    Call<CredifyApiResponse<OrderInfo>> createOrder(@Body CreateOrderRequest requestBody);

    @GET(GET_ORDER)
    Call<CredifyApiResponse<OrderInfo>> getOrder(@Path("orderId") String orderId);

    @POST(COMPLETE_ORDER)
    Call<CredifyApiResponse<Void>> completeOrder(@Path("orderId") String orderId, @Body CompleteOrderRequest requestBody);

    /**
     * The UUID is inserted via its toString form.
     */
    @PUT(UPDATE_OFFER_TRANSACTION_STATUS_FOR_OIDC_CLIENT)
    Call<CredifyApiResponse<Void>> updateOfferTransactionStatusForOidcClient(@Path("id") UUID offerTransactionId,
            @Body UpdateOfferTransactionStatusRequest body);

}
