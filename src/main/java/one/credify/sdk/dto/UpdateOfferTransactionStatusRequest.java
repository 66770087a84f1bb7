/*
 * Holds the JSON body for updating an offer transaction's status. Jackson writes each field under
 * the snake_case key named in its annotation and skips unknown keys when reading. It is filled
 * through the Lombok builder, the setters or the all-args constructor, and any field left unset
 * stays null.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import one.credify.sdk.enumeration.OnboardingReasonCode;
import one.credify.sdk.enumeration.OnboardingStatus;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@Setter
@Getter
public class UpdateOfferTransactionStatusRequest {

    @JsonProperty("onboarding_status")
    private OnboardingStatus onboardingStatus;

    @JsonProperty("transaction_amount")
    private FiatCurrency transactionAmount;

    @JsonProperty("vat")
    private FiatCurrency vat;

    @JsonProperty("reference_id")
    private String referenceId;

    @JsonProperty("code")
    private OnboardingReasonCode code;

    @JsonProperty("description")
    private String description;
}
