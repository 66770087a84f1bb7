/*
 * Jackson-mapped request body that carries one order message under the JSON key message_info;
 * unknown incoming keys are skipped rather than failing deserialization.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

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
public class AcceptOrderRequest {
  @JsonProperty("message_info")
  private OrderMessageInfo orderMessageInfo;
}
