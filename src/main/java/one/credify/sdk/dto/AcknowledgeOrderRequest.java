/*
 * Request body that acknowledges an order by sending its message info under the JSON key
 * message_info; unknown keys are ignored when it is read.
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
public class AcknowledgeOrderRequest {
  @JsonProperty("message_info")
  private OrderMessageInfo messageInfo;
}
