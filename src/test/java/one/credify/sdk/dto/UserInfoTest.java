/*
 * Tests UserInfo's build methods, each of which fills one part (phone, email, profile, address or
 * eKYC) from a flat map keyed by StandardClaim values. The first test fills every part from one
 * map; the second shows which keys are and aren't enough to create a part.
 */
package one.credify.sdk.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class UserInfoTest {

  @Test
  void buildsEachPartFromAFlatClaimMap() {
    Map<String, String> claims = new HashMap<>();
    claims.put("phone_number", "+84901234567");
    // A capitalized "True" still counts as verified, so the flag is read without regard to case.
    claims.put("phone_number_verified", "True");
    claims.put("phone_commitment", "pc");
    claims.put("email", "an@example.com");
    claims.put("email_commitment", "ec");
    claims.put("given_name", "An");
    claims.put("family_name", "Nguyen");
    claims.put("birthdate", "1990-01-02");
    claims.put("profile_commitment", "prc");
    claims.put("street_address", "1 Trang Tien");
    claims.put("locality", "Hoan Kiem");
    claims.put("country", "VN");
    claims.put("address_verified", "true");
    claims.put("ekyc_document_number", "001090000001");
    claims.put("ekyc_document_type", "idcard");

    UserInfo user = new UserInfo();
    user.buildPhone(claims);
    user.buildEmail(claims);
    user.buildProfile(claims);
    user.buildAddress(claims);
    user.buildEkyc(claims);

    assertEquals("+84901234567", user.phone.phoneNumber);
    assertTrue(user.phone.phoneVerified);
    assertEquals("pc", user.phone.phoneCommitment);
    assertEquals("an@example.com", user.email.email);
    // There is no email_verified key, so the flag stays false rather than the email part being
    // left null.
    assertFalse(user.email.emailVerified);
    assertEquals("ec", user.email.emailCommitment);
    assertEquals("An", user.profile.givenName);
    assertEquals("Nguyen", user.profile.familyName);
    assertEquals("1990-01-02", user.profile.birthdate);
    assertEquals("prc", user.profile.profileCommitment);
    assertEquals("1 Trang Tien", user.address.streetAddress);
    assertEquals("Hoan Kiem", user.address.locality);
    assertEquals("VN", user.address.country);
    assertTrue(user.address.addressVerified);
    assertEquals("001090000001", user.ekyc.ekycDocumentNumber);
    assertEquals("idcard", user.ekyc.ekycDocumentType);
  }

  @Test
  void missingClaimsLeaveTheirPartsAlone() {
    Map<String, String> claims = new HashMap<>();
    // An empty phone number counts as missing, so no phone part is built.
    claims.put("phone_number", "");
    claims.put("profile_commitment", "prc");
    // A commitment on its own creates neither an address part nor an eKYC part, unlike
    // profile_commitment, which is enough for a profile.
    claims.put("address_commitment", "ac");
    claims.put("ekyc_commitment", "kc");
    claims.put("name", null);

    UserInfo user = new UserInfo();
    user.buildPhone(claims);
    user.buildEmail(claims);
    user.buildAddress(claims);
    user.buildEkyc(claims);
    user.buildProfile(claims);

    assertNull(user.phone);
    assertNull(user.email);
    assertNull(user.address);
    assertNull(user.ekyc);
    // A key present with a null value is enough for a profile.
    assertNull(user.profile.name);
    assertEquals("prc", user.profile.profileCommitment);
  }
}
