/*
 * The README's example: signs a user in against the server stand-in (stubs/standin) with the
 * stubs' keys, prints the user as JSON, then creates an order on the platform and reads it back.
 */

import static one.credify.sdk.utils.Constants.MAPPER;

import java.io.Reader;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import one.credify.crypto.Encryption;
import one.credify.crypto.Signing;
import one.credify.sdk.CredifyConfig;
import one.credify.sdk.OidcService;
import one.credify.sdk.dto.CreateOrderRequest;
import one.credify.sdk.dto.FiatCurrency;
import one.credify.sdk.dto.OidcOptions;
import one.credify.sdk.dto.OrderInfo;
import one.credify.sdk.impl.OidcServiceImpl;
import one.credify.sdk.model.UserOidcInfo;
import one.credify.sdk.restapi.CredifyRestV1;
import one.credify.sdk.restapi.OidcCoreRest;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class SignInExample {

  public static void main(String[] args) throws Exception {
    Properties settings = new Properties();
    // Reads the port, client_id and api_key settings from stubs/server.properties; the server
    // configured from the same file must already be listening on that port, or the first remote
    // call throws and main ends with the exception.
    try (Reader reader = Files.newBufferedReader(Path.of("stubs/server.properties"))) {
      settings.load(reader);
    }
    // The one loopback URL serves as both the OIDC core URL in the config and the base URL of the
    // single Retrofit instance, so both the OIDC and platform interfaces reach the same server.
    String url = "http://127.0.0.1:" + settings.getProperty("port");
    String clientId = settings.getProperty("client_id");
    // The same redirect URI has to be passed to initiateOidc and to generateAccessToken, because
    // the server refuses to trade a code whose recorded redirect URI differs.
    String redirectUri = "https://app.example.com/callback";

    Signing signing = new Signing();
    signing.importPrivateKey(Files.readString(Path.of("stubs/keys/signing-private.pem")));
    Encryption encryption = new Encryption();
    // The server encrypts each claim source to the matching encryption public key, so this private
    // key must belong to that pair for the user's claims to be readable.
    encryption.importPrivateKey(Files.readString(Path.of("stubs/keys/encryption-private.pem")));
    CredifyConfig config = CredifyConfig.builder().signing(signing).encryption(encryption)
            .oidcCoreUrl(url).build();
    Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
            .addConverterFactory(JacksonConverterFactory.create(MAPPER)).build();
    OidcService oidc = new OidcServiceImpl(config, retrofit.create(OidcCoreRest.class));

    // The server returns claims only for scopes that have an entry in its user data; a granted
    // scope without one is skipped.
    String[] scopes = {"openid", "phone", "email", "profile", "address", "permanent_address",
        "idcard", "acme:credit"};
    String authUrl = oidc.initiateOidc(clientId, redirectUri, scopes,
            OidcOptions.builder().offerCode("OFFER-BNPL-1").build()).getUrl();

    // The user's browser follows the URL; the redirect back carries the code.
    OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
    String code;
    // Redirects are not followed, so this 302 response's Location header, which holds the code and
    // state, can be read directly instead of fetching the app's callback URL.
    try (Response response = browser.newCall(new Request.Builder().url(authUrl).build()).execute()) {
      // When the server rejects the request, it answers 400 without a Location header, and this
      // line throws instead of yielding a code.
      code = HttpUrl.get(response.header("Location")).queryParameter("code");
    }

    // A code can be traded only once, because the server drops it on first use; a repeated call
    // gets invalid_grant.
    String accessToken = (String) oidc.generateAccessToken(clientId, code, redirectUri)
            .get("access_token");
    UserOidcInfo user = oidc.getUserInfo(accessToken, null);
    System.out.println(MAPPER.writerWithDefaultPrettyPrinter().writeValueAsString(user));

    // The platform: an API token for the API key, then an order created and read back.
    CredifyRestV1 platform = retrofit.create(CredifyRestV1.class);
    // The chain through body().getData() assumes a success, since Retrofit leaves body() null on a
    // non-2xx reply such as the 401 for a wrong API key.
    System.out.println("API token: " + platform.generateAccessToken(settings.getProperty("api_key"))
            .execute().body().getData().getAccessToken());
    CreateOrderRequest request = CreateOrderRequest.builder().referenceId("cart-1")
            .totalAmount(FiatCurrency.builder().currency("VND").value(new BigDecimal("1500000")).build())
            .build();
    // The server assigns the id and the PENDING status and keeps the order only in memory, so
    // reading it back works only while the same server run lasts; the print then shows the new id,
    // cart-1 and PENDING.
    String orderId = platform.createOrder(request).execute().body().getData().getId();
    OrderInfo order = platform.getOrder(orderId).execute().body().getData();
    System.out.println("Order " + order.getId() + " " + order.getReferenceId() + " " + order.getStatus());
  }
}
