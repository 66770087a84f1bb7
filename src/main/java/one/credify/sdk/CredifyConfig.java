package one.credify.sdk;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import one.credify.crypto.Encryption;
import one.credify.crypto.Signing;

/**
 * The client's keys and the OIDC core URL that OidcServiceImpl works with.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CredifyConfig {
  private Signing signing;
  private Encryption encryption;
  private String oidcCoreUrl;
}
