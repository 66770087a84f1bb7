/*
 * Binds a phone number, its verified flag and a commitment string to snake_case JSON keys,
 * ignoring unknown keys on read.
 */
package one.credify.sdk.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class Phone {

    @JsonProperty(value = "phone_number")
    private String phoneNumber;

    /**
     * Primitive boolean, so a missing key or a builder call that never sets it leaves it false,
     * never null.
     */
    @JsonProperty(value = "phone_number_verified")
    private boolean phoneNumberVerified;

    @JsonProperty(value = "phone_commitment")
    private String phoneCommitment;
}
