/*
 * Pairs an employment record with its commitment string as one JSON value, ignoring unknown keys
 * on read.
 */
package one.credify.sdk.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@JsonIgnoreProperties(ignoreUnknown = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
public class EmploymentScope {

    /**
     * No JsonProperty here, so the JSON key is the field name, employment.
     */
    private Employment employment;

    @JsonProperty("employment_commitment")
    private String employmentCommitment;

}
