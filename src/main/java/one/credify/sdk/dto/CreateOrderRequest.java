/*
 * Request body for creating an order: a reference ID, a total amount, the line items and the
 * payment recipient, built through the Lombok builder or setters. Jackson maps each field to its
 * snake_case JSON name and ignores unknown properties when reading.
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
 * Jackson deserializes through the no-args constructor and setters, while callers usually use the
 * builder.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderRequest {
    /**
     * Reference ID of the order
     */
    @JsonProperty("reference_id")
    private String referenceId;

    /**
     * Order total amount
     */
    @JsonProperty("total_amount")
    private FiatCurrency totalAmount;

    /**
     * Order line items
     */
    @JsonProperty("order_lines")
    private List<OrderLine> orderLines;

    /**
     * Payment recipient information
     */
    @JsonProperty("payment_recipient")
    private PaymentRecipient paymentRecipient;
}
