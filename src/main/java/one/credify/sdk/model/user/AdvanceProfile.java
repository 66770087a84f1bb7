/*
 * Holds a user's advanced profile fields, bound from snake_case JSON keys, with unknown keys
 * ignored.
 */
package one.credify.sdk.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdvanceProfile {
  @JsonProperty("current_housing_type")
  private String currentHousingType;

  @JsonProperty("education_level")
  private String educationLevel;

  @JsonProperty("marital_status")
  private String maritalStatus;

  /**
   * As a primitive int this reads 0 when the key is absent, so zero dependents and a missing value
   * look alike; housingRentalPeriod below is an Integer and stays null instead.
   */
  @JsonProperty("number_of_dependents")
  private int numberOfDependents;

  @JsonProperty("current_housing_type_other")
  private String currentHousingTypeOther;

  @JsonProperty("advanced_profile_commitment")
  private String advancedProfileCommitment;

  @JsonProperty("time_at_current_address")
  private String timeAtCurrentAddress;

  @JsonProperty("housing_rental_period")
  private Integer housingRentalPeriod;
}
