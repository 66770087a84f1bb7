/*
 * Request body for completing an order, holding a single offset date-time.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.time.OffsetDateTime;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompleteOrderRequest {

    /**
     * Carries its UTC offset, so Jackson needs its Java time module registered to read or write
     * this field.
     */
    @JsonProperty("value_date")
    private OffsetDateTime valueDate;
}
