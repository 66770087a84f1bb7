/*
 * Pairs a map of claim names with a map of ClaimSource entries, both keyed by string.
 */
package one.credify.sdk.model;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class EncryptedClaimObject {

    /**
     * Builder.Default makes builder-created instances start with empty maps instead of null.
     */
    @Builder.Default
    private Map<String, String> claimsNames = new HashMap<>();
    @Builder.Default
    private Map<String, ClaimSource> claimSources = new HashMap<>();
}
