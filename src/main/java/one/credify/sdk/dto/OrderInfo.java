/*
 * Carries one order between Java and JSON: Jackson maps each field, builds the nested currency,
 * line, recipient and organization objects, and skips unknown keys rather than failing.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

/**
 * Lombok's all-arguments constructor takes its parameters in field declaration order, so
 * reordering fields changes its signature.
 */
@Getter
@Setter
@AllArgsConstructor
@Builder(builderClassName = "OrderInfoBuilder")
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderInfo {
    private String id;
    @JsonProperty("reference_id")
    private String referenceId;

    @JsonProperty("total_amount")
    private FiatCurrency totalAmount;
    @JsonProperty("order_lines")
    private List<OrderLine> orderLines;
    @JsonProperty("payment_recipient")
    private PaymentRecipient paymentRecipient;
    @JsonProperty("status")
    private String status;
    @JsonProperty("bnpl_account_number")
    private String bnplAccountNumber;
    private OrganizationInfo provider;
    private OrganizationInfo consumer;
}
