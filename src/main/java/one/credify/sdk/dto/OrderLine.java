/*
 * Describes one item of an order, with its unit price and subtotal held as currency objects;
 * snake_case keys map through @JsonProperty, and unknown keys are ignored.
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
@AllArgsConstructor
@Builder(builderClassName = "OrderLineBuilder")
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderLine {
    private String name;
    @JsonProperty("reference_id")
    private String referenceId;

    @JsonProperty("image_url")
    private String imageUrl;
    @JsonProperty("product_url")
    private String productUrl;

    /**
     * quantity is held as a String, so any arithmetic with unitPrice or subtotal needs the caller
     * to parse it first.
     */
    private String quantity;
    @JsonProperty("unit_price")
    private FiatCurrency unitPrice;
    private FiatCurrency subtotal;
    @JsonProperty("measurement_unit")
    private String measurementUnit;
    private String category;
}
