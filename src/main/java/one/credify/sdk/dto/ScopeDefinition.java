/*
 * Pairs a scope name with its display name for JSON binding, and ignores unknown keys.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

/** Scope definition model. */
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@FieldDefaults(level = AccessLevel.PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScopeDefinition {
  /**
   * name binds to a key of the same name, while displayName needs the display_name mapping below.
   */
  String name;
  @JsonProperty("display_name")
  String displayName;
}
