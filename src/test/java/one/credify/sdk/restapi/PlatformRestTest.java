/*
 * Tests the Retrofit interfaces CredifyRestV1, CredifyRestV2 and CredifyRest against a local
 * MockWebServer, checking both how answers decode and what requests go out. Each test queues
 * canned replies in the order its calls will be made, then makes the calls synchronously.
 * Afterwards it takes the recorded requests in that same order to check method, path, headers and
 * body. The server answers and records first-in first-out, so a new call needs its reply and its
 * takeRequest added at matching positions.
 */
package one.credify.sdk.restapi;

import static one.credify.sdk.utils.Constants.MAPPER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import one.credify.sdk.dto.ApproveOrderRequest;
import one.credify.sdk.dto.CompleteOrderRequest;
import one.credify.sdk.dto.CreateOrderRequest;
import one.credify.sdk.dto.FiatCurrency;
import one.credify.sdk.dto.IntrospectTokenData;
import one.credify.sdk.dto.IntrospectTokenRequest;
import one.credify.sdk.dto.OrderInfo;
import one.credify.sdk.dto.SubmitFeedbackRequest;
import one.credify.sdk.enumeration.FeedbackType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

class PlatformRestTest {

  /**
   * JUnit Jupiter makes a new test instance per method by default, so each test gets its own
   * server and reply queue.
   */
  private final MockWebServer server = new MockWebServer();

  @AfterEach
  void stopServer() throws Exception {
    server.shutdown();
  }

  /**
   * Each call builds a new client bound to this test's server, converting bodies with the shared
   * MAPPER as the SDK does.
   */
  private <T> T client(Class<T> type) {
    // A base URL with a path: the interfaces' absolute paths resolve from the host root.
    return new Retrofit.Builder().baseUrl(server.url("/base/"))
            .addConverterFactory(JacksonConverterFactory.create(MAPPER)).build().create(type);
  }

  /**
   * Queues one 200 answer. The next request consumes it, so replies must be queued in the order
   * the calls are made below.
   */
  private void reply(String json) {
    server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
  }

  @Test
  void v1CallsSendSnakeCaseBodiesAndReadTheEnvelope() throws Exception {
    CredifyRestV1 v1 = client(CredifyRestV1.class);
    // Six replies for the six calls below, in order: token, create, complete, accept, offer,
    // introspect.
    reply("{\"success\":true,\"data\":{\"access_token\":\"t-1\"}}");
    // The unknown extra field must be ignored for OrderInfo to decode; the value arrives as a
    // string and is read into BigDecimal.
    reply("{\"success\":true,\"data\":{\"id\":\"o-1\",\"reference_id\":\"r-1\",\"status\":\"PENDING\","
            + "\"total_amount\":{\"currency\":\"VND\",\"value\":\"10.50\"},\"extra\":1}}");
    reply("{\"success\":true}");
    reply("{\"success\":true}");
    reply("{\"success\":true,\"data\":{\"offer\":{\"code\":\"OFFER-1\",\"campaign\":{\"name\":\"C\"}}}}");
    reply("{\"success\":true,\"data\":{\"active\":true,\"client_id\":\"c-1\",\"exp\":100}}");

    assertEquals("t-1", v1.generateAccessToken("key-1").execute().body().getData().getAccessToken());
    OrderInfo order = v1.createOrder(CreateOrderRequest.builder().referenceId("r-1")
            .totalAmount(new FiatCurrency("VND", new BigDecimal("10.50"))).build())
            .execute().body().getData();
    // The +07:00 offset must survive into the request body, as the complete request check below
    // shows.
    assertTrue(v1.completeOrder("o-1", "vi", new CompleteOrderRequest(OffsetDateTime.of(
            2026, 1, 2, 3, 4, 5, 0, ZoneOffset.ofHours(7)))).execute().body().isSuccess());
    // A null language must leave the Accept-Language header out, which the accept request check
    // below asserts.
    v1.acceptOrder("o-1", null, ApproveOrderRequest.builder().apr("12.5").build()).execute();
    assertEquals("C", v1.getOffer("OFFER-1").execute().body().getData().getOffer().getCampaign()
            .getName());
    IntrospectTokenData introspection = v1.introspectToken(
            IntrospectTokenRequest.builder().token("t-1").build()).execute().body().getData();

    assertEquals(new BigDecimal("10.50"), order.getTotalAmount().getValue());
    assertEquals("PENDING", order.getStatus());
    assertTrue(introspection.isActive());
    assertEquals("c-1", introspection.getClientId());

    // takeRequest waits without a timeout, so a call that never reached the server hangs here
    // instead of failing.
    RecordedRequest token = server.takeRequest();
    assertEquals("POST /v1/token HTTP/1.1", token.getRequestLine());
    assertEquals("key-1", token.getHeader("X-API-KEY"));
    RecordedRequest create = server.takeRequest();
    assertEquals("POST /v1/integration/bnpl-consumers/orders HTTP/1.1", create.getRequestLine());
    // An exact string compare: it needs reference_id before total_amount, unset fields left out,
    // and 10.50 kept with its trailing zero.
    assertEquals("{\"reference_id\":\"r-1\",\"total_amount\":{\"currency\":\"VND\",\"value\":\"10.50\"}}",
            create.getBody().readUtf8());
    RecordedRequest complete = server.takeRequest();
    assertEquals("POST /v1/integration/bnpl-providers/orders/o-1/complete HTTP/1.1",
            complete.getRequestLine());
    assertEquals("vi", complete.getHeader("Accept-Language"));
    assertEquals("{\"value_date\":\"2026-01-02T03:04:05+07:00\"}", complete.getBody().readUtf8());
    RecordedRequest accept = server.takeRequest();
    assertEquals("/v1/integration/bnpl-providers/orders/o-1/accept", accept.getPath());
    assertNull(accept.getHeader("Accept-Language"));
    assertEquals("{\"apr\":\"12.5\"}", accept.getBody().readUtf8());
    assertEquals("GET /v1/oidc-clients/offers/OFFER-1 HTTP/1.1", server.takeRequest().getRequestLine());
    // The introspect request is checked only by its body.
    assertEquals("{\"token\":\"t-1\"}", server.takeRequest().getBody().readUtf8());
  }

  @Test
  void v2CallsReadBareBodiesAndEmptyAnswers() throws Exception {
    CredifyRestV2 v2 = client(CredifyRestV2.class);
    reply("{\"id\":\"o-1\",\"status\":\"SIGNED\",\"bnpl_account_number\":\"acc-1\"}");
    // An empty MockResponse is a 200 with no body; a Response<Void> then gives a null body.
    server.enqueue(new MockResponse());
    server.enqueue(new MockResponse());

    OrderInfo order = v2.getOrder("o-1").execute().body();
    Response<Void> approve = v2.approve("o-1", "en", ApproveOrderRequest.builder().build()).execute();
    Response<Void> feedback = v2.submitFeedback(SubmitFeedbackRequest.builder().clientId("c-1")
            .type(FeedbackType.BUG).message("m").build()).execute();

    assertEquals("SIGNED", order.getStatus());
    assertEquals("acc-1", order.getBnplAccountNumber());
    assertTrue(approve.isSuccessful());
    assertNull(approve.body());
    assertTrue(feedback.isSuccessful());
    assertEquals("GET /v2/integration/bnpl-provider/orders/o-1 HTTP/1.1",
            server.takeRequest().getRequestLine());
    assertEquals("/v2/integration/bnpl-provider/orders/o-1/approve", server.takeRequest().getPath());
    RecordedRequest sent = server.takeRequest();
    assertEquals("/v2/private/client/feedback", sent.getPath());
    // Compared as JSON trees, so the order of the fields in the sent body does not matter. The
    // enum is written by its name.
    assertEquals(MAPPER.readTree("{\"message\":\"m\",\"client_id\":\"c-1\",\"type\":\"BUG\"}"),
            MAPPER.readTree(sent.getBody().readUtf8()));
  }

  @Test
  void olderInterfaceUsesItsOwnPaths() throws Exception {
    CredifyRest rest = client(CredifyRest.class);
    reply("{\"success\":true,\"data\":{\"offer\":{\"code\":\"OFFER-1\"}}}");
    reply("{\"success\":true}");

    assertEquals("OFFER-1", rest.getOffer("OFFER-1").execute().body().getData().getOffer().getCode());
    rest.completeOrder("o-1", new CompleteOrderRequest()).execute();

    assertEquals("GET /v1/offers/OFFER-1 HTTP/1.1", server.takeRequest().getRequestLine());
    RecordedRequest complete = server.takeRequest();
    assertEquals("/v1/integration/bnpl-providers/orders/o-1/complete", complete.getPath());
    // A CompleteOrderRequest with no value date serializes to {}, so the unset field is left out.
    assertEquals("{}", complete.getBody().readUtf8());
    // This interface takes no language argument, so the header is never sent.
    assertNull(complete.getHeader("Accept-Language"));
  }
}
