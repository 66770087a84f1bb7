/*
 * Holds one code and message of a platform error body; Jackson skips any other keys, so extra
 * server fields don't fail parsing.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One entry of a platform error body.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorInfo {
  private String code;
  private String message;
}
