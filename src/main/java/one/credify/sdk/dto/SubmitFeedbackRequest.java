/*
 * Carries user feedback as JSON: free-text category, subcategory and message, contact details, a
 * FeedbackType, and optional BNPL application or order ids. Fields without @JsonProperty bind
 * under their own names.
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
import one.credify.sdk.enumeration.FeedbackType;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@FieldDefaults(level = AccessLevel.PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubmitFeedbackRequest {
  String category;
  String subcategory;
  String message;
  String name;
  /**
   * phone is a nested PhoneNumberInfo object, not a plain string.
   */
  PhoneNumberInfo phone;
  String email;

  @JsonProperty("client_id")
  String clientId;

  FeedbackType type;

  @JsonProperty("bnpl_application_id")
  String bnplApplicationId;

  @JsonProperty("bnpl_order_id")
  String bnplOrderId;
}
