/*
 * Gathers the user's data objects into one Lombok-built value. Unlike the scope classes, it
 * declares no Jackson key mapping and no ignoring of unknown keys.
 */
package one.credify.sdk.model.user;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The UserInfo class represents the user information.
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class UserInfo {
  private Profile profile;
  private Phone phone;
  private Email email;
  private AddressScope address;
  private AdvanceProfile advanceProfile;
  private PermanentAddressScope permanentAddress;
  private EmploymentScope employment;
  private Income income;
  private BankAccountScope bankAccount;
  private PrimaryReferencePersonScope primaryReferencePerson;
  private SecondaryReferencePersonScope secondaryReferencePerson;
  /**
   * Holds a bare Spouse rather than a SpouseScope, so no spouse commitment is kept here.
   */
  private Spouse spouse;
}
