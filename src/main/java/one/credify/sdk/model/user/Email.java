/*
 * Holds an email address, whether it is verified, and its commitment hash, mapped to snake_case
 * JSON keys with unknown keys ignored.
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
 * emailVerified is a primitive boolean, so a missing email_verified key leaves it false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
public class Email {

    /**
     * 이메일 주소
     */
    @JsonProperty("email")
    private String email;

    /**
     * 이메일 검증 여부
     */
    @JsonProperty("email_verified")
    private boolean emailVerified;

    /**
     * 이메일 커밋먼트 해시
     */
    @JsonProperty("email_commitment")
    private String emailCommitment;
}
