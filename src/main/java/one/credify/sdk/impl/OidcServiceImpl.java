/*
 * Builds the OpenID Connect authorization URL with a signed request token, exchanges an
 * authorization code for an access token, and turns the encrypted claim sources of a userinfo
 * response into a UserOidcInfo. initiateOidc only assembles a URL and does no network call.
 * generateAccessToken and getUserInfo each make one synchronous call through oidcCoreClient. The
 * configuration and REST client are set once in the constructor and shared by all methods.
 * getUserInfo needs a bearer access token, and the decrypting key comes either from the caller or
 * from the configuration.
 */
package one.credify.sdk.impl;

import static one.credify.sdk.utils.Constants.MAPPER;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import one.credify.crypto.Encryption;
import one.credify.crypto.Jwt;
import one.credify.sdk.CredifyConfig;
import one.credify.sdk.OidcService;
import one.credify.sdk.dto.OidcOptions;
import one.credify.sdk.dto.OidcResponse;
import one.credify.sdk.dto.UserInfoRes;
import one.credify.sdk.dto.UserInfoRes.ClaimSourceValue;
import one.credify.sdk.dto.UserInfoRes.DrivingPermit;
import one.credify.sdk.dto.UserInfoRes.Ekyc;
import one.credify.sdk.dto.UserInfoRes.Idcard;
import one.credify.sdk.dto.UserInfoRes.OpenidDto;
import one.credify.sdk.dto.UserInfoRes.UserInfo;
import one.credify.sdk.mapper.UserInfoResMapper;
import one.credify.sdk.model.UserOidcInfo;
import one.credify.sdk.model.UserOidcInfo.Commitment;
import one.credify.sdk.model.user.AddressScope;
import one.credify.sdk.model.user.AdvanceProfile;
import one.credify.sdk.model.user.BankAccountScope;
import one.credify.sdk.model.user.Email;
import one.credify.sdk.model.user.EmploymentScope;
import one.credify.sdk.model.user.Income;
import one.credify.sdk.model.user.PermanentAddressScope;
import one.credify.sdk.model.user.Phone;
import one.credify.sdk.model.user.PlatformAccountScope;
import one.credify.sdk.model.user.PrimaryReferencePersonScope;
import one.credify.sdk.model.user.Profile;
import one.credify.sdk.model.user.PurchasingHistoryScope;
import one.credify.sdk.model.user.SecondaryReferencePersonScope;
import one.credify.sdk.model.user.SpouseScope;
import one.credify.sdk.restapi.OidcCoreRest;

import org.apache.commons.lang3.StringUtils;

public class OidcServiceImpl implements OidcService {

  /**
   * Compared with the last colon-separated segment of each custom claim key, so a key such as
   * "abc:score:commitment" is stored as a commitment rather than as a claim.
   */
  private static final String COMMITMENT_KEY = "commitment";

  /**
   * Supplies the signing keys for request tokens and client secrets, the default decryption key,
   * and the base URL of the OIDC core service.
   */
  private final CredifyConfig config;
  /**
   * Every call made through this client uses execute(), so it blocks the calling thread until the
   * response arrives.
   */
  private final OidcCoreRest oidcCoreClient;

  public OidcServiceImpl(CredifyConfig config, OidcCoreRest oidcCoreClient) {
    this.config = config;
    this.oidcCoreClient = oidcCoreClient;
  }

  @Override
  public OidcResponse initiateOidc(String consumerId, String redirectUrl, String[] scopes,
          OidcOptions options)
          throws JsonProcessingException {
    // Both values are UUIDs with their dashes removed, so each is 32 hex characters. The state can
    // be replaced below by a caller-supplied one.
    String state = UUID.randomUUID().toString().replace("-", "");
    String nonce = UUID.randomUUID().toString().replace("-", "");

    // The list is copied because Arrays.asList returns a fixed-size list, and the add calls below
    // would throw UnsupportedOperationException on it.
    List<String> finalScopes = new ArrayList<>(Arrays.asList(scopes));
    // The package code is appended to both the offer scope and the product scope. For example,
    // offer code X with package P gives "offer:X:P", and X alone gives "offer:X".
    if (StringUtils.isNotEmpty(options.getOfferCode())) {
      String offerScope = "offer:" + options.getOfferCode();
      if (StringUtils.isNotEmpty(options.getPackageCode())) {
        offerScope += ":" + options.getPackageCode();
      }
      finalScopes.add(offerScope);
    }

    if (StringUtils.isNotEmpty(options.getProductCode())) {
      String scope = "product:" + options.getProductCode();
      if (StringUtils.isNotEmpty(options.getPackageCode())) {
        scope += ":" + options.getPackageCode();
      }
      finalScopes.add(scope);
    }

    if (StringUtils.isNotEmpty(options.getDopCode())) {
      finalScopes.add("dop:" + options.getDopCode());
    }

    if (StringUtils.isNotEmpty(options.getOrderId())) {
      finalScopes.add("bnpl_order:" + options.getOrderId());
    }

    // The scopes are joined with single spaces, so ["openid", "phone", "offer:X:P"] becomes
    // "openid phone offer:X:P". The derived scopes are included.
    String formattedScopes = StringUtils.join(finalScopes.toArray(), " ");
    // The token is signed over the full final scope list, so every scope added above is covered by
    // the signature as well as listed in the URL.
    String requestToken = config.getSigning().generateRequestToken(consumerId, "", finalScopes,
            options.getOfferCode(), options.getPackageCode(), options.getDopCode());
    Map<String, Object> params = new HashMap<>();
    params.put("client_id", consumerId);
    params.put("redirect_uri", redirectUrl);
    params.put("scope", formattedScopes);
    // The options must return non-null response type, response mode and state, because equals is
    // called on them directly. An empty string selects the default: code, query, or the generated
    // state.
    params.put("response_type",
            !options.getResponseType().equals("") ? options.getResponseType() : "code");
    params.put("response_mode",
            !options.getResponseMode().equals("") ? options.getResponseMode() : "query");
    // The state actually sent is returned in the OidcResponse, so the caller can compare it with
    // the one echoed on the redirect.
    state = !options.getState().equals("") ? options.getState() : state;
    params.put("state", state);
    params.put("nonce", nonce);
    params.put("request_token", requestToken);
    // The optional parameters are added only when non-empty, so blank values never appear in the
    // query.
    if (StringUtils.isNotEmpty(options.getPhoneNumber())) {
      params.put("phone_number", options.getPhoneNumber());
    }

    if (StringUtils.isNotEmpty(options.getCountryCode())) {
      params.put("country_code", options.getCountryCode());
    }

    if (StringUtils.isNotEmpty(options.getEntityId())) {
      params.put("entity_id", options.getEntityId());
    }

    if (StringUtils.isNotEmpty(options.getLocalId())) {
      params.put("local_id", options.getLocalId());
    }

    String oidcCoreUrl = config.getOidcCoreUrl();
    // Each key and value is URL-encoded as UTF-8. The cast to String holds because every value put
    // into params above is a String. The parameter order follows HashMap iteration, so it is not
    // fixed.
    String query = params.entrySet().stream().map(entry -> {
      if (entry == null) {
        return null;
      }

      try {
        return URLEncoder.encode(entry.getKey(), "UTF-8") + "=" + URLEncoder.encode(
                (String) entry.getValue(), "UTF-8");

      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }

    }).reduce((left, right) -> left + "&" + right).orElse("");
    // URLEncoder encodes spaces as '+', the query uses percent-encoding instead
    query = query.replace("+", "%20");
    // URLEncoder has already turned any literal plus sign into %2B, so the replace only rewrites
    // encoded spaces. For example, a scope "openid phone" arrives as "openid%20phone".
    String url = oidcCoreUrl + "/oauth2/auth?" + query;
    return new OidcResponse(url, null, state, nonce);
  }

  @Override
  public UserOidcInfo getUserInfo(String accessToken, String privateKey) throws Exception {
    // A non-empty privateKey builds a fresh Encryption for this call only. Otherwise the shared
    // decryption key from the configuration is used.
    Encryption encryption;
    if (StringUtils.isNotEmpty(privateKey)) {
      encryption = new Encryption();
      encryption.importPrivateKey(privateKey);
    } else {
      encryption = config.getEncryption();
    }
    String auth = "Bearer " + accessToken;
    // A null body makes the method return null instead of throwing, so callers must handle a null
    // result.
    UserInfoRes userInfoRes = oidcCoreClient.getUserInfo(auth).execute().body();
    if (userInfoRes == null) {
      return null;
    }
    Map<String, String> customClaims = new HashMap<>();
    // This map goes into the commitment by reference, so entries added during the loop appear in
    // the returned result.
    Map<String, String> customClaimCommitments = new HashMap<>();
    Commitment commitment = Commitment.builder()
            .customClaimCommitments(customClaimCommitments)
            .build();
    UserInfo userInfo = new UserInfo();
    // The result is built in a UserInfo first and converted to UserOidcInfo by the mapper after
    // the loop.
    for (String claimSourceKey : userInfoRes.getClaimSources().keySet()) {
      ClaimSourceValue value = userInfoRes.getClaimSources().get(claimSourceKey);
      // Claim sources without a JWT are skipped entirely.
      if (StringUtils.isEmpty(value.getJwt())) {
        continue;
      }
      // Each source is decrypted as a JWE with the key chosen above. A wrong key or malformed
      // token raises an exception out of this method.
      Jwt jwt = Jwt.parseJwe(encryption, value.getJwt());
      // Keys with at most one colon are matched against the standard scopes. For example, "phone"
      // and "abc:phone" match, but "a:b:phone" has three parts and is treated as custom. An
      // unmatched one-part key such as "foo" is dropped, because it also fails the custom check
      // below.
      if (claimSourceKey.split(":").length <= 2) {
        if (claimSourceKey.equals("openid") || claimSourceKey.endsWith(":openid")) {
          userInfo.setOpenid(MAPPER.readValue(jwt.getRawPayload(), OpenidDto.class));
          continue;
        } else if (claimSourceKey.equals("profile") || claimSourceKey.endsWith(":profile")) {
          userInfo.setProfile(MAPPER.readValue(jwt.getRawPayload(), Profile.class));
          // Each standard scope records its commitment next to its parsed value. If two keys map
          // to the same scope, the later one overwrites both.
          commitment.setProfileCommitment(userInfo.getProfile().getProfileCommitment());
          continue;
        } else if (claimSourceKey.equals("advanced_profile") || claimSourceKey.endsWith(":advanced_profile")) {
          userInfo.setAdvanceProfile(MAPPER.readValue(jwt.getRawPayload(), AdvanceProfile.class));
          commitment.setAdvancedProfileCommitment(userInfo.getAdvanceProfile().getAdvancedProfileCommitment());
          continue;
        } else if (claimSourceKey.equals("phone") || claimSourceKey.endsWith(":phone")) {
          userInfo.setPhone(MAPPER.readValue(jwt.getRawPayload(), Phone.class));
          commitment.setPhoneCommitment(userInfo.getPhone().getPhoneCommitment());
          continue;
        } else if (claimSourceKey.equals("email") || claimSourceKey.endsWith(":email")) {
          userInfo.setEmail(MAPPER.readValue(jwt.getRawPayload(), Email.class));
          commitment.setEmailCommitment(userInfo.getEmail().getEmailCommitment());
          continue;
        } else if (claimSourceKey.equals("address") || claimSourceKey.endsWith(":address")) {
          // Address and the scopes that follow keep the same pattern: parse the payload into the
          // scope type, store it, then copy its commitment.
          AddressScope addressDto = MAPPER.readValue(jwt.getRawPayload(), AddressScope.class);
          userInfo.setAddress(addressDto);
          commitment.setAddressCommitment(addressDto.getAddressCommitment());
          continue;
        } else if (claimSourceKey.equals("permanent_address") || claimSourceKey.endsWith(":permanent_address")) {
          PermanentAddressScope permanentAddressDto = MAPPER.readValue(jwt.getRawPayload(), PermanentAddressScope.class);
          userInfo.setPermanentAddress(permanentAddressDto);
          commitment.setPermanentAddressCommitment(permanentAddressDto.getPermanentAddressCommitment());
          continue;
        } else if (claimSourceKey.equals("employment") || claimSourceKey.endsWith(":employment")) {
          EmploymentScope employmentDto = MAPPER.readValue(jwt.getRawPayload(), EmploymentScope.class);
          userInfo.setEmployment(employmentDto);
          commitment.setEmploymentCommitment(employmentDto.getEmploymentCommitment());
          continue;
        } else if (claimSourceKey.equals("income") || claimSourceKey.endsWith(":income")) {
          userInfo.setIncome(MAPPER.readValue(jwt.getRawPayload(), Income.class));
          commitment.setIncomeCommitment(userInfo.getIncome().getIncomeCommitment());
          continue;
        } else if (claimSourceKey.equals("bank_account") || claimSourceKey.endsWith(":bank_account")) {
          BankAccountScope bankAccountDto = MAPPER.readValue(jwt.getRawPayload(), BankAccountScope.class);
          userInfo.setBankAccount(bankAccountDto);
          commitment.setBankAccountCommitment(bankAccountDto.getBankAccountCommitment());
          continue;
        } else if (claimSourceKey.equals("primary_reference_person") || claimSourceKey.endsWith(":primary_reference_person")) {
          PrimaryReferencePersonScope primaryReferencePersonDto = MAPPER.readValue(jwt.getRawPayload(), PrimaryReferencePersonScope.class);
          userInfo.setPrimaryReferencePerson(primaryReferencePersonDto);
          commitment.setPrimaryReferencePersonCommitment(primaryReferencePersonDto.getPrimaryReferencePersonCommitment());
          continue;
        } else if (claimSourceKey.equals("secondary_reference_person") || claimSourceKey.endsWith(":secondary_reference_person")) {
          SecondaryReferencePersonScope secondaryReferencePersonDto = MAPPER.readValue(jwt.getRawPayload(), SecondaryReferencePersonScope.class);
          userInfo.setSecondaryReferencePerson(secondaryReferencePersonDto);
          commitment.setSecondaryReferencePersonCommitment(secondaryReferencePersonDto.getSecondaryReferencePersonCommitment());
          continue;
        } else if (claimSourceKey.equals("spouse") || claimSourceKey.endsWith(":spouse")) {
          SpouseScope spouseDto = MAPPER.readValue(jwt.getRawPayload(), SpouseScope.class);
          userInfo.setSpouse(spouseDto);
          commitment.setSpouseCommitment(spouseDto.getSpouseCommitment());
          continue;
        } else if (claimSourceKey.equals("ekyc") || claimSourceKey.endsWith(":ekyc")) {
          userInfo.setEkyc(MAPPER.readValue(jwt.getRawPayload(), Ekyc.class));
          commitment.setEkycCommitment(userInfo.getEkyc().getEkycCommitment());
          continue;
        } else if (claimSourceKey.equals("idcard") || claimSourceKey.endsWith(":idcard")) {
          userInfo.setIdcard(MAPPER.readValue(jwt.getRawPayload(), Idcard.class));
          commitment.setIdcardCommitment(userInfo.getIdcard().getIdcardCommitment());
          continue;
        } else if (claimSourceKey.equals("driving_permit") || claimSourceKey.endsWith(":driving_permit")) {
          userInfo.setDrivingPermit(MAPPER.readValue(jwt.getRawPayload(), DrivingPermit.class));
          commitment.setDrivingPermitCommitment(userInfo.getDrivingPermit().getDrivingPermitCommitment());
          continue;
        } else if (claimSourceKey.equals("platform_account") || claimSourceKey.endsWith(":platform_account")) {
          userInfo.setPlatformAccount(MAPPER.readValue(jwt.getRawPayload(), PlatformAccountScope.class));
          commitment.setPlatformAccountCommitment(userInfo.getPlatformAccount().getPlatformAccountCommitment());
          continue;
        } else if (claimSourceKey.equals("purchasing_history") || claimSourceKey.endsWith(":purchasing_history")) {
          userInfo.setPurchasingHistory(MAPPER.readValue(jwt.getRawPayload(), PurchasingHistoryScope.class));
          commitment.setPurchasingHistoryCommitment(userInfo.getPurchasingHistory().getPurchasingHistoryCommitment());
          continue;
        }
      }

      // Unrecognised namespaced claim sources carry custom claims
      if (claimSourceKey.split(":").length > 1) {
        // Every payload key of a namespaced source is split on colons. Keys ending in "commitment"
        // go to the commitments map and all others go to the custom claims. Values are stringified
        // with String.valueOf, so a null payload value becomes the text "null".
        for (String key : jwt.getPayload().keySet()) {
          String[] keyParts = key.split(":");
          if (COMMITMENT_KEY.equals(keyParts[keyParts.length - 1])) {
            customClaimCommitments.put(key, String.valueOf(jwt.getPayload().get(key)));
          } else {
            customClaims.put(key, String.valueOf(jwt.getPayload().get(key)));
          }
        }

      }

    }

    // The mapper converts the collected scopes, then the subject, the custom claims and the
    // commitments are attached to its result.
    UserOidcInfo result = UserInfoResMapper.INSTANCE.fromResponse(userInfo);
    result.setCredifyId(userInfoRes.getSub());
    result.setCustomClaims(customClaims);
    result.setCommitment(commitment);
    if (userInfo.getIdcard() != null) {
      // These steps assume the mapper produced a non-null idcard, driving permit or eKYC object
      // whenever the matching source value is present. They then copy the eKYC details onto it.
      result.getIdcard().updateEkycInfo(userInfo.getIdcard());
      result.setIdcardOldNumber(userInfo.getIdcard().getIdcardOldNumber());
    }
    if (userInfo.getDrivingPermit() != null) {
      result.getDrivingPermit().updateEkycInfo(userInfo.getDrivingPermit());
    }
    if (userInfo.getEkyc() != null) {
      result.getEkyc().updateEkycInfo(userInfo.getEkyc());
    }

    return result;
  }

  @Override
  public Map<String, Object> generateAccessToken(String consumerId, String code, String redirectUri)
          throws IOException, NoSuchAlgorithmException, SignatureException, InvalidKeyException {
    // The client secret is a JWT signed with the configured signing key rather than a static
    // secret.
    String token = Jwt.generateJwt(config.getSigning());
    // The token request is sent as multipart form data with a fixed grant type of
    // authorization_code and a fixed client type of entity.
    RequestBody requestBody = new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("code", code)
            .addFormDataPart("grant_type", "authorization_code")
            .addFormDataPart("redirect_uri", redirectUri)
            .addFormDataPart("client_secret", token)
            .addFormDataPart("client_id", consumerId)
            .addFormDataPart("client_type", "entity")
            .build();

    // Returns the token endpoint's JSON body as a map, or null if the response had no body.
    return oidcCoreClient.generateAccessToken(requestBody).execute().body();
  }

  /**
   * Removes every double-quote character from strings and recurses into map values, building a new
   * HashMap. Any other type, including lists, is returned unchanged. For example, "\"abc\""
   * becomes abc.
   */
  private Object trimObject(Object obj) {
    if (obj instanceof String) {
      String objString = (String) obj;
      return objString.replaceAll("\"", "");
    }

    if (obj instanceof Map) {
      Map<String, Object> objMap = (Map<String, Object>) obj;
      Map<String, Object> result = new HashMap<>();
      objMap.forEach((key, value) -> {
        result.put(key, trimObject(value));
      });
      return result;
    }
    return obj;
  }

}
