/*
 * Wraps a ReferencePerson as the primary reference person, alongside its commitment string, under
 * snake_case JSON keys; Jackson reads the nested object with its own mapping and skips unknown
 * keys.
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
public class PrimaryReferencePersonScope {

    @JsonProperty(value = "primary_reference_person")
    private ReferencePerson primaryReferencePerson;

    @JsonProperty(value = "primary_reference_person_commitment")
    private String primaryReferencePersonCommitment;
}
