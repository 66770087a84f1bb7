/*
 * Result of introspecting a token: whether it is active, plus its client ID, issuer, subject,
 * scope, token type and two integer fields, exp and iat.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class IntrospectTokenData {
    private boolean active;
    @JsonProperty("client_id")
    private String clientId;
    /**
     * exp and iat are primitive ints, so missing values read as 0.
     */
    private int exp;
    private int iat;
    private String iss;
    private String scope;
    private String sub;
    @JsonProperty("token_type")
    private String tokenType;
}
