/*
 * Wraps a list of claim token strings as a JSON body under the key claim_tokens, and skips unknown
 * keys when read back.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@FieldDefaults(level = AccessLevel.PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushClaimRequest {
  /**
   * Nothing here rejects a null, empty or duplicate token list.
   */
  @JsonProperty("claim_tokens")
  List<String> claimTokens;
}
