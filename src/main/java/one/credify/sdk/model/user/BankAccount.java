/*
 * Carries one bank account's owner, number, bank and branch as a mutable JSON value object, which
 * can be built empty, with all fields, or through a builder.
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
 * Unknown JSON keys are skipped on read; bank and branch use their field names as keys, while the
 * other two use snake_case.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
public class BankAccount {

    /**
     * 예금주
     */
    @JsonProperty(value = "account_owner")
    private String accountOwner;

    /**
     * 계좌 번호
     */
    @JsonProperty(value = "account_number")
    private String accountNumber;

    /**
     * 금융기관명
     */
    private String bank;

    /**
     * 지점명
     */
    private String branch;
}
