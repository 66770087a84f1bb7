/*
 * Spouse contact and identity details bound from JSON, with unknown keys ignored and Lombok
 * generating the accessors and the builder.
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
 * Spouse data
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class Spouse {
  /**
   * Unannotated, so it binds to the JSON key "name".
   */
  private String name;

  @JsonProperty("phone_number")
  private String phoneNumber;

  /**
   * The JSON key is idcard_number, with no underscore between id and card.
   */
  @JsonProperty("idcard_number")
  private String idCardNumber;
}
