/*
 * Error body holding a list of error entries, with a lookup for whether any entry carries a given
 * code.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class CredifyApiErrorResponseV1 {
    private List<ErrorInfo> errors;

    /**
     * Returns false for a null or empty list; otherwise true as soon as one entry's code equals
     * the argument exactly, case included.
     */
    public boolean containsErrorCode(String code) {
        if (errors == null || errors.size() == 0) {
            return false;
        }
        return errors.stream().anyMatch(item -> item.getCode().equals(code));
    }
}
