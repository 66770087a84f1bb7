/*
 * Wraps a secondary reference person together with its commitment string. Jackson binds both from
 * JSON and drops any unrecognized keys, and Lombok generates the builder and the accessors.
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
 * Secondary reference person data
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class SecondaryReferencePersonScope {
    /**
     * Nested JSON object bound as a ReferencePerson.
     */
    @JsonProperty("secondary_reference_person")
    private ReferencePerson secondaryReferencePerson;

    @JsonProperty("secondary_reference_person_commitment")
    private String secondaryReferencePersonCommitment;
}
