/*
 * Collects the terms of an order as one JSON object. Money fields use FiatCurrency, time spans use
 * Duration, and identifiers are strings except the UUID transaction id. The Lombok builder can set
 * any subset of the fields, and unknown keys are ignored when read.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@FieldDefaults(level = AccessLevel.PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignOrderRequest {
  @JsonProperty("repayment_duration")
  Duration repaymentDuration;

  @JsonProperty("repayment_interval")
  Duration repaymentInterval;

  @JsonProperty("principal_amount")
  FiatCurrency principalAmount;

  @JsonProperty("down_payment")
  FiatCurrency downPayment;

  @JsonProperty("fee")
  FiatCurrency fee;

  /**
   * apr and overdue_penalty_rate are carried as text, so Jackson does no numeric parsing or
   * rounding of them.
   */
  @JsonProperty("apr")
  String apr;

  @JsonProperty("overdue_penalty_rate")
  String overduePenaltyRate;

  @JsonProperty("contract_number")
  String contractNumber;

  @JsonProperty("account_number")
  String accountNumber;

  @JsonProperty("credit_limit")
  FiatCurrency creditLimit;

  @JsonProperty("available_credit")
  FiatCurrency availableCredit;

  @JsonProperty("bnpl_account_number")
  String bnplAccountNumber;

  @JsonProperty("payer_id")
  String payerId;

  /**
   * transaction_id must hold a valid UUID string when read, or deserialization fails.
   */
  @JsonProperty("transaction_id")
  UUID transactionId;
}
