/*
 * Maps a verified-claims JSON object onto nested Jackson beans. Evidence holds the attachments and
 * one DocumentDetail, which in turn holds its Issuer, and Claims holds what the document proves.
 * Every class ignores unknown keys, so extra fields in a claim source don't fail parsing, and
 * absent ones stay null.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import one.credify.sdk.model.user.Address;

/**
 * Verified claims of an identity document: the evidence (attachments and document details) and the
 * claims it proves, under the snake_case keys of OpenID identity assurance.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class VerifiedClaimsDto {
  private Evidence evidence;
  private Claims claims;

  @Getter
  @Setter
  @Builder
  @AllArgsConstructor
  @NoArgsConstructor
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Evidence {
    private List<Attachment> attachments;
    @JsonProperty("document_details")
    private DocumentDetail documentDetails;
  }

  @Getter
  @Setter
  @Builder
  @AllArgsConstructor
  @NoArgsConstructor
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Attachment {
    private String desc;
    @JsonProperty("content_type")
    private String contentType;
    private String content;
  }

  @Getter
  @Setter
  @Builder
  @AllArgsConstructor
  @NoArgsConstructor
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class DocumentDetail {
    private String type;
    @JsonProperty("document_number")
    private String documentNumber;
    @JsonProperty("date_of_issuance")
    private String dateOfIssuance;
    @JsonProperty("date_of_expiry")
    private String dateOfExpiry;
    private Issuer issuer;
  }

  @Getter
  @Setter
  @Builder
  @AllArgsConstructor
  @NoArgsConstructor
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Issuer {
    private String name;
  }

  @Getter
  @Setter
  @Builder
  @AllArgsConstructor
  @NoArgsConstructor
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Claims {
    private String name;
    private String birthdate;
    private Address address;
    /**
     * updateEkycInfo keeps only the first entry, so ["VN", "LA"] gives "VN", and an absent list
     * leaves the old nationality.
     */
    private List<String> nationalities;
  }
}
