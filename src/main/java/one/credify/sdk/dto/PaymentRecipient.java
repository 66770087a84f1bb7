/*
 * Holds where an order's payment goes as plain strings; no field has @JsonProperty, so the mapper
 * derives each JSON key from the field name.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@Builder(builderClassName = "PaymentRecipientBuilder")
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentRecipient {
    private String name;
    private String number;
    private String branch;
    private String bank;
    private String type;
}
