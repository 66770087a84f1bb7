/*
 * Campaign description deserialized from JSON that links scope lists, image URLs, an embedded
 * product and a consumer organization. Fields without @JsonProperty map to keys of their own
 * names.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class Campaign {
  private UUID id;
  private String name;
  private String description;
  @JsonProperty("verified_scopes")
  private List<String> verifiedScopes;
  @JsonProperty("required_standard_scopes")
  private List<String> requiredStandardScopes;
  /**
   * This is a primitive boolean, so a missing extra_steps key leaves it false instead of null,
   * unlike every other field here.
   */
  @JsonProperty("extra_steps")
  private boolean extraSteps;
  @JsonProperty("levels")
  private List<String> levels;
  @JsonProperty("thumbnail_url")
  private String thumbnailUrl;
  @JsonProperty("banner_url")
  private String bannerUrl;
  @JsonProperty("product_code")
  private String productCode;
  private Product product;
  /**
   * The JSON key is consumer, although the type is OrganizationInfo.
   */
  private OrganizationInfo consumer;
}
