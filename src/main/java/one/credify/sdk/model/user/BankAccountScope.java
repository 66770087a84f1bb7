/*
 * Pairs a bank account with its commitment string as one JSON value, ignoring unknown keys on
 * read.
 */
package one.credify.sdk.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@JsonIgnoreProperties(ignoreUnknown = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
public class BankAccountScope {

    @JsonProperty(value = "bank_account")
    private BankAccount bankAccount;

    /**
     * A plain string; nothing here checks it against the account.
     */
    @JsonProperty(value = "bank_account_commitment")
    private String bankAccountCommitment;
}
