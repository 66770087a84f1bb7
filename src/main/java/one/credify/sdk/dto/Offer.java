/*
 * Offer as returned by the API: a UUID id, a code, its conditions, a campaign and the providing
 * organization.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;
import java.util.UUID;

@Setter
@Getter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class Offer {
    private UUID id;
    private String code;
    /**
     * Typed as Object, so Jackson fills the list with maps and lists rather than OfferCondition
     * instances.
     */
    private List<Object> conditions;
    private String ppi;
    private Campaign campaign;
    private OrganizationInfo provider;
}
