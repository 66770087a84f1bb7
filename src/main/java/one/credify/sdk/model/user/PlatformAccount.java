/*
 * Describes a user's account on the platform: id, registration date and customer type, all kept as
 * plain strings bound to snake_case JSON keys; Lombok provides accessors, builder and
 * constructors, and unknown keys are skipped.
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
public class PlatformAccount {

    @JsonProperty(value = "account_id")
    private String accountId;

    @JsonProperty(value = "registration_date")
    private String registrationDate;

    @JsonProperty(value = "customer_type")
    private String customerType;
}
