/*
 * Pairs a user's permanent address with a separate commitment string under snake_case JSON keys;
 * Lombok builds the accessors, builder and constructors, and unknown JSON keys are ignored on
 * read.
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
public class PermanentAddressScope {

    @JsonProperty(value = "permanent_address")
    private Address permanentAddress;

    @JsonProperty(value = "permanent_address_commitment")
    private String permanentAddressCommitment;
}
