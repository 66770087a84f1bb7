/*
 * Wraps a PlatformAccount together with its commitment string under snake_case JSON keys; Jackson
 * deserializes the nested object through its own mappings and ignores unknown keys.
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
public class PlatformAccountScope {

    @JsonProperty(value = "platform_account")
    private PlatformAccount platformAccount;

    @JsonProperty(value = "platform_account_commitment")
    private String platformAccountCommitment;
}
