/*
 * Holds the parts of a postal address as strings for JSON binding. Snake_case keys are bound
 * through JsonProperty, and keys such as country or locality use the field name directly.
 */
package one.credify.sdk.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Unknown JSON keys are skipped instead of making deserialization fail.
 */
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class Address {

    protected String country;

    protected String locality;

    protected String region;

    @JsonProperty("street_address")
    protected String streetAddress;

    @JsonProperty("postal_code")
    protected String postalCode;

    protected String formatted;

    @JsonProperty("street_number")
    protected String streetNumber;

    protected String street;

    @JsonProperty("sublocality_level_3")
    protected String sublocalityLevel3;

    @JsonProperty("sublocality_level_2")
    protected String sublocalityLevel2;

    protected String sublocality;

    @JsonProperty("country_code")
    protected String countryCode;
}
