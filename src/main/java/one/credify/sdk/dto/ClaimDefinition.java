/*
 * Describes one claim by its identifiers, display name, value type and optional bounds, and links
 * it to a main claim and to its scope.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import one.credify.sdk.enumeration.ClaimValueType;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClaimDefinition {
  private String id;
  private String name;
  @JsonProperty("display_name")
  private String displayName;
  @JsonProperty("value_type")
  private ClaimValueType valueType;
  /**
   * Because the bounds are typed as Object, Jackson fills them with whatever JSON type arrives,
   * such as a number or a string, so callers must check the type.
   */
  @JsonProperty("min_value")
  private Object minValue;
  @JsonProperty("max_value")
  private Object maxValue;
  /**
   * This field refers back to the same class, so a nested object here is deserialized recursively
   * as another ClaimDefinition.
   */
  private ClaimDefinition main;
  private ScopeDefinition scope;
}
