/*
 * Pairs a Spouse with its commitment string for JSON binding; unknown keys are ignored.
 */
package one.credify.sdk.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Spouse scope data
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class SpouseScope {
  /**
   * Unannotated, so it binds from the JSON key "spouse".
   */
  private Spouse spouse;

  @JsonProperty("spouse_commitment")
  private String spouseCommitment;
}
