/*
 * Pairs each standard claim with the snake_case key it has in a flat claim map, which UserInfo's
 * build methods read. The address keys carry no prefix: ADDRESS_COUNTRY is just "country" and
 * ADDRESS_FORMATTED is "formatted".
 */
package one.credify.sdk.enumeration;

/**
 * Keys of the standard claims in a flat claim map.
 */
public enum StandardClaim {
  PHONE("phone_number"),
  PHONE_VERIFIED("phone_number_verified"),
  PHONE_COMMITMENT("phone_commitment"),
  EMAIL("email"),
  EMAIL_VERIFIED("email_verified"),
  EMAIL_COMMITMENT("email_commitment"),
  GIVEN_NAME("given_name"),
  MIDDLE_NAME("middle_name"),
  FAMILY_NAME("family_name"),
  NAME("name"),
  GENDER("gender"),
  BIRTHDAY("birthdate"),
  PROFILE_VERIFIED("profile_verified"),
  PROFILE_COMMITMENT("profile_commitment"),
  EKYC_FIRST_NAME("ekyc_first_name"),
  EKYC_LAST_NAME("ekyc_last_name"),
  EKYC_ISSUING_COUNTRY("ekyc_issuing_country"),
  EKYC_DOCUMENT_NUMBER("ekyc_document_number"),
  EKYC_ISSUING_DATE("ekyc_issuing_date"),
  EKYC_DOCUMENT_TYPE("ekyc_document_type"),
  EKYC_COMMITMENT("ekyc_commitment"),
  ADDRESS_FORMATTED("formatted"),
  STREET_ADDRESS("street_address"),
  ADDRESS_LOCALITY("locality"),
  ADDRESS_REGION("region"),
  ADDRESS_POSTAL_CODE("postal_code"),
  ADDRESS_COUNTRY("country"),
  ADDRESS_VERIFIED("address_verified"),
  ADDRESS_COMMITMENT("address_commitment"),
  CLAIM_TOKENS("claim_tokens"),
  OFFER_RANK("offer_rank");

  /**
   * The map key for this constant; getValue is the only way to read it, and there is no lookup
   * from a key back to its constant.
   */
  private final String value;

  StandardClaim(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
