/*
 * Describes an organization, as used for an order's provider and consumer, with its URLs and
 * categories; snake_case keys map through @JsonProperty and unknown ones are ignored.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder(builderClassName = "OrganizationInfoBuilder")
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrganizationInfo {
    private String id;
    private String name;
    private String description;
    /**
     * The logo_url key is bound to localUrl, so the value is read through getLocalUrl and set
     * through the builder method localUrl.
     */
    @JsonProperty("logo_url")
    private String localUrl;
    @JsonProperty("app_url")
    private String appUrl;
    @JsonProperty("api_base_url")
    private String apiBaseUrl;
    private List<OrganizationCategoryInfo> categories;
}
