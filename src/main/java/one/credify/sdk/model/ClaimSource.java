/*
 * Holds a single JWT string for one claim source.
 */
package one.credify.sdk.model;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Setter
@Getter
public class ClaimSource {

    private String jwt;
}
