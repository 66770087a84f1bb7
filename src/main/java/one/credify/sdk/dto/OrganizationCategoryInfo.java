/*
 * Names one category an organization belongs to as an id and name pair; OrganizationInfo keeps a
 * list of these, and unknown JSON keys are ignored.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder(builderClassName = "OrganizationCategoryInfoBuilder")
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrganizationCategoryInfo {
    private String id;
    private String name;
}
