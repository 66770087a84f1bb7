package one.credify.sdk.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Order data for purchased items and shipping information
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class PurchasedOrders {
    /**
     * order ID
     */
    @JsonProperty("order_id")
    private String orderId;

    /**
     * date of item order
     */
    @JsonProperty("date_of_order")
    private String dateOfOrder;

    /**
     * status of item order
     */
    @JsonProperty("order_status")
    private String orderStatus;

    /**
     * No. of unique items in the order
     */
    @JsonProperty("unique_products")
    private Integer uniqueProducts;

    /**
     * total number of items in the order
     */
    @JsonProperty("total_items")
    private Integer totalItems;

    /**
     * total amount of the order
     */
    @JsonProperty("total_amount")
    private Integer totalAmount;

    /**
     * amount paid for the order
     */
    @JsonProperty("payment_amount")
    private Integer paymentAmount;

    /**
     * mode of payment used for the order
     */
    @JsonProperty("payment_method")
    private String paymentMethod;

    /**
     * amount of shipping fee charged for the order
     */
    @JsonProperty("shipping_fee")
    private Integer shippingFee;

    /**
     * shipping address provided for the order
     */
    @JsonProperty("shipping_address")
    private Address shippingAddress;
}
