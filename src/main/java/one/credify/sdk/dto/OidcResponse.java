package one.credify.sdk.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * What initiateOidc returns: the authorization URL, and the state and nonce it carries.
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class OidcResponse {
  private String url;
  private String codeVerifier;
  private String state;
  private String nonce;
}
