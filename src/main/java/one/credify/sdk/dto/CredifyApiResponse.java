/*
 * Generic response envelope pairing a success flag with a payload whose type the deserializing
 * caller fixes.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@Builder
@NoArgsConstructor
@Setter
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class CredifyApiResponse<T> {
    /**
     * Primitive, so it reads as false when absent.
     */
    private boolean success;
    private T data;
}
