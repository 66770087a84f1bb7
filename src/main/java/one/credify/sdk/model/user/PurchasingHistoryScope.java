/*
 * Holds purchasing history read from JSON. Jackson binds the snake_case keys to these fields and
 * skips unknown keys, and Lombok supplies the builder, the accessors and the no-arg constructor.
 */
package one.credify.sdk.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

/**
 * Purchasing history data
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class PurchasingHistoryScope {
    /**
     * Each element of the JSON array is bound as a PurchasedOrders entry.
     */
    @JsonProperty("purchased_orders")
    private List<PurchasedOrders> purchasedOrders;

    @JsonProperty("purchasing_history_commitment")
    private String purchasingHistoryCommitment;
}
