/*
 * Holds a phone number split into the number and its country code, both as strings; Jackson reads
 * them from phone_number and country_code and ignores other keys.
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
@AllArgsConstructor
@NoArgsConstructor
@Builder(builderClassName = "PhoneNumberInfoBuilder")
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhoneNumberInfo {
    @JsonProperty("phone_number")
    private String phoneNumber;
    @JsonProperty("country_code")
    private String countryCode;
}
