package one.credify.sdk.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Options of initiateOidc. Response type, response mode and state start as "", which selects the
 * default value.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class OidcOptions {
  private String offerCode;
  private String packageCode;
  private String productCode;
  private String dopCode;
  private String orderId;
  @Builder.Default
  private String responseType = "";
  @Builder.Default
  private String responseMode = "";
  @Builder.Default
  private String state = "";
  private String phoneNumber;
  private String countryCode;
  private String entityId;
  private String localId;
}
