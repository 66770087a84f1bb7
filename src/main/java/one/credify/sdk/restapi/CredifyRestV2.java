/*
 * Declares a Retrofit client for version 2 endpoints: feedback submission, and getting,
 * acknowledging, approving, signing, completing and cancelling an order. Unlike the V1 client,
 * response bodies are not wrapped in an envelope. getOrder reads an OrderInfo directly, and the
 * other calls expect Void. Each call is only built here and runs when the caller executes or
 * enqueues it.
 */
package one.credify.sdk.restapi;

import one.credify.sdk.dto.AcknowledgeOrderRequest;
import one.credify.sdk.dto.ApproveOrderRequest;
import one.credify.sdk.dto.CancelOrderRequest;
import one.credify.sdk.dto.CompleteOrderRequest;
import one.credify.sdk.dto.OrderInfo;
import one.credify.sdk.dto.SignOrderRequest;
import one.credify.sdk.dto.SubmitFeedbackRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CredifyRestV2 {

    public static final String SUBMIT_FEEDBACK = "/v2/private/client/feedback";

    public static final String GET_ORDER = "/v2/integration/bnpl-provider/orders/{orderId}";
    public static final String ACKNOWLEDGE_ORDER = "/v2/integration/bnpl-provider/orders/{orderId}/acknowledge";
    public static final String APPROVE_ORDER = "/v2/integration/bnpl-provider/orders/{orderId}/approve";
    public static final String SIGN_ORDER = "/v2/integration/bnpl-provider/orders/{orderId}/sign";
    public static final String COMPLETE_ORDER = "/v2/integration/bnpl-provider/orders/{orderId}/complete";
    public static final String CANCEL_ORDER = "/v2/integration/bnpl-provider/orders/{orderId}/cancel";

    @POST(SUBMIT_FEEDBACK)
    Call<Void> submitFeedback(@Body SubmitFeedbackRequest request);

    @GET(GET_ORDER)
    Call<OrderInfo> getOrder(@Path("orderId") String orderId);

    @POST(ACKNOWLEDGE_ORDER)
    Call<Void> acknowledge(@Path("orderId") String orderId, @Header("Accept-Language") String acceptLanguage,
                           @Body AcknowledgeOrderRequest request);

    @POST(APPROVE_ORDER)
    Call<Void> approve(@Path("orderId") String orderId, @Header("Accept-Language") String acceptLanguage,
                       @Body ApproveOrderRequest request);

    @POST(SIGN_ORDER)
    Call<Void> sign(@Path("orderId") String orderId, @Body SignOrderRequest request);

    @POST(COMPLETE_ORDER)
    Call<Void> completeOrder(@Path("orderId") String orderId, @Header("Accept-Language") String acceptLanguage,
                             @Body CompleteOrderRequest request);

    @POST(CANCEL_ORDER)
    Call<Void> cancelOrder(@Path("orderId") String orderId, @Header("Accept-Language") String acceptLanguage,
                           @Body CancelOrderRequest request);
}
