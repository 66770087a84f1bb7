/*
 * Holds a contact's name, email and phone for an order message; phone nests a PhoneNumberInfo, and
 * unknown JSON keys are ignored.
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
@Builder(builderClassName = "OrderMessageInfoBuilder")
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderMessageInfo {
    private String name;
    private String email;
    private PhoneNumberInfo phone;
}
