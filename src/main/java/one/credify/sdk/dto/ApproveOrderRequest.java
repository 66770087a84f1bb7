/*
 * Approval payload for an order that carries credit terms, the repayment schedule, loan amounts
 * and identifiers, each mapped to a snake_case JSON key. Lombok supplies the builder, getters,
 * setters and both constructors, and any field the builder leaves unset stays null.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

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
public class ApproveOrderRequest {
  @JsonProperty("credit_limit")
  private FiatCurrency creditLimit;
  private String apr;
  @JsonProperty("repayment_duration")
  private Duration repaymentDuration;
  @JsonProperty("repayment_interval")
  private Duration repaymentInterval;
  @JsonProperty("overdue_penalty_rate")
  private String overduePenaltyRate;
  @JsonProperty("bnpl_account_number")
  private String bnplAccountNumber;
  @JsonProperty("payer_id")
  private String payerId;


  /**
   * Jackson reads and writes this field in the standard hyphenated UUID text form.
   */
  @JsonProperty("transaction_id")
  private UUID transactionId;
  @JsonProperty("down_payment")
  private FiatCurrency downPayment;
  @JsonProperty("principal_amount")
  private FiatCurrency principalAmount;
  @JsonProperty("fee")
  private FiatCurrency fee;
  @JsonProperty("contract_number")
  private String contractNumber;

}
