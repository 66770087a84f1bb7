/*
 * Declares a Retrofit client for version 1 of the REST API. It covers access tokens and token
 * introspection, offer lookup and offer transaction status, and the order lifecycle from creation
 * through approve, complete, acknowledge, accept and cancel. It also covers order documents and
 * claim pushes. Each method only builds a Call, and no request is sent until the caller executes
 * or enqueues it. Every response body is read as a CredifyApiResponse envelope, with Void as its
 * type argument where the endpoint returns no data. Each {name} placeholder in a path constant is
 * filled from the @Path parameter of the same name.
 */
package one.credify.sdk.restapi;

import java.util.UUID;

import one.credify.sdk.dto.AccessToken;
import one.credify.sdk.dto.AcknowledgeOrderRequest;
import one.credify.sdk.dto.ApproveOrderRequest;
import one.credify.sdk.dto.CancelOrderRequest;
import one.credify.sdk.dto.CompleteOrderRequest;
import one.credify.sdk.dto.CreateOrderRequest;
import one.credify.sdk.dto.CredifyApiResponse;
import one.credify.sdk.dto.GetOfferResponse;
import one.credify.sdk.dto.GetOrderDocumentsResponse;
import one.credify.sdk.dto.IntrospectTokenData;
import one.credify.sdk.dto.IntrospectTokenRequest;
import one.credify.sdk.dto.OrderInfo;
import one.credify.sdk.dto.PushClaimRequest;
import one.credify.sdk.dto.SignOrderRequest;
import one.credify.sdk.dto.UpdateOfferTransactionStatusRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface CredifyRestV1 {

    /**
     * Each path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path segments the base URL carries.
     */
    public static final String GENERATE_ACCESS_TOKEN = "/v1/token";
    public static final String INTROSPECT_TOKEN = "/v1/oauth2/introspect";

    public static final String GET_OFFER = "/v1/oidc-clients/offers/{offerCode}";
    public static final String UPDATE_OFFER_TRANSACTION_STATUS_FOR_OIDC_CLIENT = "/v1/oidc-clients/offers/transactions/{id}/status";

    public static final String CREATE_ORDER = "/v1/integration/bnpl-consumers/orders";
    public static final String GET_ORDER = "/v1/integration/bnpl-providers/orders/{orderId}";
    public static final String APPROVE_ORDER = "/v1/integration/bnpl-providers/orders/{orderId}/approve";
    public static final String COMPLETE_ORDER = "/v1/integration/bnpl-providers/orders/{orderId}/complete";
    public static final String ACKNOWLEDGE_ORDER = "/v1/integration/bnpl-providers/orders/{orderId}/acknowledge";
    public static final String ACCEPT_ORDER = "/v1/integration/bnpl-providers/orders/{orderId}/accept";
    public static final String CANCEL_ORDER = "/v1/integration/bnpl-providers/orders/{orderId}/cancel";

    public static final String GET_ORDER_DOCUMENTS = "/v1/bnpl-provider/orders/{orderId}/documents";

    public static final String PUSH_CLAIM_PROVIDER = "/v1/claim-providers/entities/{id}/claims";

    @POST(GENERATE_ACCESS_TOKEN)
    Call<CredifyApiResponse<AccessToken>> generateAccessToken(@Header("X-API-KEY") String xApiKey);

    @POST(INTROSPECT_TOKEN)
    Call<CredifyApiResponse<IntrospectTokenData>> introspectToken(@Body IntrospectTokenRequest introspectTokenReq);

    @GET(GET_OFFER)
    Call<CredifyApiResponse<GetOfferResponse>> getOffer(@Path("offerCode") String offerCode);

    @POST(CREATE_ORDER)
    Call<CredifyApiResponse<OrderInfo>> createOrder(@Body CreateOrderRequest request);

    @GET(GET_ORDER)
    Call<CredifyApiResponse<OrderInfo>> getOrder(@Path("orderId") String orderId);

    /**
     * Approval here sends a SignOrderRequest body, while acceptOrder below sends an
     * ApproveOrderRequest.
     */
    @POST(APPROVE_ORDER)
    Call<CredifyApiResponse<Void>> approveOrder(@Path("orderId") String orderId, @Body SignOrderRequest request);

    @POST(COMPLETE_ORDER)
    Call<CredifyApiResponse<Void>> completeOrder(@Path("orderId") String orderId, @Header("Accept-Language") String acceptLanguage,
                                                 @Body CompleteOrderRequest request);

    @POST(ACKNOWLEDGE_ORDER)
    Call<CredifyApiResponse<Void>> acknowledgeOrder(@Path("orderId") String orderId, @Header("Accept-Language") String acceptLanguage,
                                                    @Body AcknowledgeOrderRequest request);

    @POST(ACCEPT_ORDER)
    Call<CredifyApiResponse<Void>> acceptOrder(@Path("orderId") String orderId, @Header("Accept-Language") String acceptLanguage,
                                               @Body ApproveOrderRequest request);

    @POST(CANCEL_ORDER)
    Call<CredifyApiResponse<Void>> cancelOrder(@Path("orderId") String orderId, @Header("Accept-Language") String acceptLanguage,
                                               @Body CancelOrderRequest request);

    /**
     * Order documents sit under /v1/bnpl-provider, not the /v1/integration prefix used by the
     * other order paths.
     */
    @GET(GET_ORDER_DOCUMENTS)
    Call<CredifyApiResponse<GetOrderDocumentsResponse>> getOrderDocuments(@Path("orderId") String orderId);

    @PUT(UPDATE_OFFER_TRANSACTION_STATUS_FOR_OIDC_CLIENT)
    Call<CredifyApiResponse<Void>> updateOfferTransactionStatusForOidcClient(@Path("id") UUID offerTransactionId, @Body UpdateOfferTransactionStatusRequest request);

    @PUT(PUSH_CLAIM_PROVIDER)
    Call<CredifyApiResponse<Void>> pushClaimProvider(@Path("id") String claimProviderId, @Body PushClaimRequest request);
}
