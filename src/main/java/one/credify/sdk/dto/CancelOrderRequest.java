/*
 * Cancellation body for an order that sends a failure reason under failed_reason and a message
 * under message_info; unknown keys in incoming JSON are ignored.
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
public class CancelOrderRequest {
  @JsonProperty("failed_reason")
  private OrderFailedReasonInfo failedReason;
  /**
   * The Java name message differs from its JSON key message_info.
   */
  @JsonProperty("message_info")
  private OrderMessageInfo message;
}
