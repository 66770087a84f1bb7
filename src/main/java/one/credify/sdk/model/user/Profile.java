/*
 * Holds a user's name parts, birthdate, gender and a profile commitment as strings for JSON
 * mapping, with Lombok accessors, builder and constructors and unknown keys ignored.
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
public class Profile {

    /**
     * Unannotated, so the JSON key is the field name itself.
     */
    private String birthdate;

    @JsonProperty(value = "family_name")
    private String familyName;

    private String gender;

    @JsonProperty(value = "given_name")
    private String givenName;

    @JsonProperty(value = "middle_name")
    private String middleName;

    private String name;

    @JsonProperty(value = "profile_commitment")
    private String profileCommitment;
}
