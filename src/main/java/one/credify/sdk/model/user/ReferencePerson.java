/*
 * A person given as a reference, with a name and a relationship; the phone number travels under
 * the JSON key phone_number, and unknown keys are ignored.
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
public class ReferencePerson {
  private String name;

  @JsonProperty("phone_number")
  private String phoneNumber;

  private String relationship;
}
