/*
 * Tests how UserOidcInfo.Ekyc.updateEkycInfo merges one eKYC source into an Ekyc that already
 * holds values, so that each merge rule shows up as a kept, filled or replaced field.
 */
package one.credify.sdk.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import one.credify.sdk.dto.UserInfoRes;
import one.credify.sdk.dto.VerifiedClaimsDto;
import one.credify.sdk.enumeration.ContentType;
import one.credify.sdk.enumeration.EkycDocumentType;
import one.credify.sdk.model.user.Address;

import org.junit.jupiter.api.Test;

class UserOidcInfoTest {

  /**
   * Wraps evidence and claims with a fixed commitment, which these tests never check.
   */
  private static UserInfoRes.Ekyc ekyc(VerifiedClaimsDto.Evidence evidence,
          VerifiedClaimsDto.Claims claims) {
    return new UserInfoRes.Ekyc("commitment", new VerifiedClaimsDto(evidence, claims));
  }

  @Test
  void updateEkycInfoFillsBlanksFromDetailsAndOverwritesFromClaims() throws Exception {
    // An empty issuer counts as blank, so the details fill it with "Issuer", while "KEEP" stops
    // the details' "NEW" document number; PASSPORT is still replaced.
    UserOidcInfo.Ekyc target = UserOidcInfo.Ekyc.builder().documentNumber("KEEP").issuer("")
            .type(EkycDocumentType.PASSPORT).name("Old name").nationality("FR").build();
    // Tracing the attachments: img_back "back" is taken first, the null and "selfie" descs are
    // skipped, and then img_back "later back" with image/jpeg replaces it; no img_face is given,
    // so the face image stays null.
    VerifiedClaimsDto.Evidence evidence = VerifiedClaimsDto.Evidence.builder()
            .attachments(List.of(
                    new VerifiedClaimsDto.Attachment("img_back", "image/png", "back"),
                    new VerifiedClaimsDto.Attachment(null, "image/png", "no description"),
                    new VerifiedClaimsDto.Attachment("selfie", "image/png", "ignored"),
                    new VerifiedClaimsDto.Attachment("img_back", "image/jpeg", "later back")))
            .documentDetails(VerifiedClaimsDto.DocumentDetail.builder().type("driving_permit")
                    .documentNumber("NEW").dateOfExpiry("2030-01-01")
                    .issuer(new VerifiedClaimsDto.Issuer("Issuer")).build())
            .build();
    // These claims carry no name, so "Old name" becomes null, and the locality comes from the
    // claims' address.
    VerifiedClaimsDto.Claims claims = VerifiedClaimsDto.Claims.builder()
            .birthdate("1990-01-02").nationalities(List.of("VN", "LA"))
            .address(Address.builder().locality("Hue").build()).build();

    target.updateEkycInfo(ekyc(evidence, claims));

    // Details fill only blank fields; the type is always replaced.
    assertEquals("KEEP", target.getDocumentNumber());
    assertEquals("Issuer", target.getIssuer());
    assertEquals("2030-01-01", target.getDateOfExpiry());
    assertEquals(EkycDocumentType.DRIVING_PERMIT, target.getType());
    // The later of two attachments with one description wins; unknown or null ones are skipped.
    assertEquals("later back", target.getImageBack().getContent());
    assertEquals(ContentType.IMAGE_JPEG, target.getImageBack().getType());
    assertNull(target.getImageFace());
    // Claims overwrite, even with null; only the first nationality is kept.
    assertNull(target.getName());
    assertEquals("1990-01-02", target.getBirthdate());
    assertEquals("Hue", target.getLocality());
    assertEquals("VN", target.getNationality());

    // Evidence without attachments still gives its details; no nationalities keep the old one.
    UserOidcInfo.Ekyc other = UserOidcInfo.Ekyc.builder().nationality("FR").build();
    other.updateEkycInfo(ekyc(VerifiedClaimsDto.Evidence.builder()
            .documentDetails(evidence.getDocumentDetails()).build(),
            VerifiedClaimsDto.Claims.builder().name("AN").build()));
    assertEquals("NEW", other.getDocumentNumber());
    assertEquals(EkycDocumentType.DRIVING_PERMIT, other.getType());
    assertEquals("AN", other.getName());
    assertEquals("FR", other.getNationality());
  }
}
