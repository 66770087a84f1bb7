/*
 * Money amount as a currency code and a BigDecimal value. The value is written to JSON as a
 * string, so 12.50 becomes "12.50"; this keeps its scale and avoids floating-point rounding in
 * clients.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigDecimal;

@Setter
@Getter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class FiatCurrency {
    /**
     * Currency code
     */
    private String currency;

    /**
     * Fiat value in a currency
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    private BigDecimal value;
}
