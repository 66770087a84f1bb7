/*
 * Holds one user's identity data taken from OIDC user info: one scope object per claim group, eKYC
 * document data for three documents, a commitment string per scope, and free-form custom claims.
 * The nested types work together as follows. Openid carries an Ext with offer rank and claim
 * tokens. Commitment mirrors the outer scopes, one string each. Ekyc keeps document fields and up
 * to three images as EkycAttachment, and fills itself from a UserInfoRes.EkycInterface through
 * updateEkycInfo. Instances come from the Lombok builder, the all-args constructor, or the no-args
 * constructor plus setters.
 */
package one.credify.sdk.model;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import one.credify.sdk.dto.UserInfoRes;
import one.credify.sdk.dto.VerifiedClaimsDto;
import one.credify.sdk.enumeration.ContentType;
import one.credify.sdk.enumeration.EkycDocumentType;
import one.credify.sdk.model.user.AddressScope;
import one.credify.sdk.model.user.AdvanceProfile;
import one.credify.sdk.model.user.BankAccountScope;
import one.credify.sdk.model.user.Email;
import one.credify.sdk.model.user.EmploymentScope;
import one.credify.sdk.model.user.Income;
import one.credify.sdk.model.user.Phone;
import one.credify.sdk.model.user.PlatformAccountScope;
import one.credify.sdk.model.user.PrimaryReferencePersonScope;
import one.credify.sdk.model.user.Profile;
import one.credify.sdk.model.user.PurchasingHistoryScope;
import one.credify.sdk.model.user.SecondaryReferencePersonScope;
import one.credify.sdk.model.user.SpouseScope;

import org.apache.commons.lang3.StringUtils;

/**
 * Lombok does not generate a setter where a method with that name already exists, so the setters
 * in the region below are the ones used; the builder and constructors assign fields directly and
 * bypass them.
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UserOidcInfo {

    /**
     * These three values are matched against attachment descriptions in Ekyc.updateEkycInfo, and
     * any other description is ignored; they must stay compile-time constants because they are
     * used as switch case labels.
     */
    private static final String EKYC_IMAGE_FACE_KEY = "img_face";
    private static final String EKYC_IMAGE_BACK_KEY = "img_back";
    private static final String EKYC_IMAGE_FRONT_KEY = "img_front";

    private String credifyId;
    private Openid openid;
    private Profile profile;
    private Phone phone;
    private Email email;
    private AddressScope address;
    private AddressScope permanentAddress;
    private EmploymentScope employment;
    private BankAccountScope bankAccount;
    private PrimaryReferencePersonScope primaryReferencePerson;
    private SecondaryReferencePersonScope secondaryReferencePerson;
    private SpouseScope spouse;
    private Income income;
    private AdvanceProfile advanceProfile;
    private PlatformAccountScope platformAccount;
    private PurchasingHistoryScope purchasingHistory;
    /**
     * The same Ekyc type holds three separate documents, and each instance is filled by its own
     * updateEkycInfo call, so data never flows between them.
     */
    private Ekyc ekyc;
    private Ekyc idcard;
    private Ekyc drivingPermit;
    private String idcardOldNumber;
    private Commitment commitment;
    /**
     * Free-form string map; nothing in this class reads it or checks it against the commitments.
     */
    private Map<String, String> customClaims;

    // region setters
    public void setCredifyId(final String credifyId) {
        // Each setter in this region only assigns the reference, with no copy or validation, so
        // passing null clears the field.
        this.credifyId = credifyId;
    }

    public void setOpenid(final Openid openid) {
        this.openid = openid;
    }

    public void setProfile(final Profile profile) {
        this.profile = profile;
    }

    public void setPhone(final Phone phone) {
        this.phone = phone;
    }

    public void setEmail(final Email email) {
        this.email = email;
    }

    public void setAddress(final AddressScope address) {
        this.address = address;
    }

    public void setPermanentAddress(final AddressScope permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public void setEmployment(final EmploymentScope employment) {
        this.employment = employment;
    }

    public void setBankAccount(final BankAccountScope bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setPrimaryReferencePerson(
            final PrimaryReferencePersonScope primaryReferencePerson) {
        this.primaryReferencePerson = primaryReferencePerson;
    }

    public void setSecondaryReferencePerson(
            final SecondaryReferencePersonScope secondaryReferencePerson) {
        this.secondaryReferencePerson = secondaryReferencePerson;
    }

    public void setSpouse(final SpouseScope spouse) {
        this.spouse = spouse;
    }

    public void setIncome(final Income income) {
        this.income = income;
    }

    public void setAdvanceProfile(final AdvanceProfile advanceProfile) {
        this.advanceProfile = advanceProfile;
    }

    public void setPlatformAccount(final PlatformAccountScope platformAccount) {
        this.platformAccount = platformAccount;
    }

    public void setPurchasingHistory(final PurchasingHistoryScope purchasingHistory) {
        this.purchasingHistory = purchasingHistory;
    }

    public void setEkyc(final Ekyc ekyc) {
        this.ekyc = ekyc;
    }

    public void setIdcard(final Ekyc idcard) {
        this.idcard = idcard;
    }

    public void setDrivingPermit(final Ekyc drivingPermit) {
        this.drivingPermit = drivingPermit;
    }

    public void setIdcardOldNumber(final String idcardOldNumber) {
        this.idcardOldNumber = idcardOldNumber;
    }

    public void setCommitment(final Commitment commitment) {
        this.commitment = commitment;
    }

    public void setCustomClaims(final Map<String, String> customClaims) {
        // The caller's map is stored as is, so later changes the caller makes to it are visible
        // through this object.
        this.customClaims = customClaims;
    }
    // endregion

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Openid {
        /**
         * Nested extension data; it may be null when the user info carried none.
         */
        private Ext ext;
        private String transactionId;
        private String signingPublicKey;
        private String txn;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Ext {
        /**
         * Boxed Integer, so an absent rank stays null rather than 0.
         */
        private Integer offerRank;
        private Map<String, String> claimTokens;
    }

    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Commitment {
        /**
         * Each field pairs with the outer scope of the matching name and is carried as an opaque
         * string.
         */
        private String phoneCommitment;
        private String emailCommitment;
        private String profileCommitment;
        private String addressCommitment;
        private String permanentAddressCommitment;
        private String advancedProfileCommitment;
        private String employmentCommitment;
        private String incomeCommitment;
        private String bankAccountCommitment;
        private String primaryReferencePersonCommitment;
        private String secondaryReferencePersonCommitment;
        private String spouseCommitment;

        /**
         * The three eKYC-type documents each keep their own commitment, matching the ekyc, idcard
         * and drivingPermit fields.
         */
        private String ekycCommitment;
        private String idcardCommitment;
        private String drivingPermitCommitment;

        private String platformAccountCommitment;
        private String purchasingHistoryCommitment;
        /**
         * Keyed map of commitments for the custom claims, separate from the fixed fields above.
         */
        private Map<String, String> customClaimCommitments;
    }

    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Ekyc {

        /**
         * Dates are kept as the strings received; no parsing or format check happens here.
         */
        private String dateOfExpiry;
        private String dateOfIssuance;
        private String documentNumber;
        private String issuer;
        private String formatted;
        private String locality;
        private String region;
        private String birthdate;
        private String name;
        private String nationality;
        /**
         * Replaced on every updateEkycInfo call whose evidence has document details, unlike the
         * fill-if-empty fields.
         */
        private EkycDocumentType type;


        // images
        private EkycAttachment imageFace;
        /**
         * The three images stay null unless an attachment with the matching description key
         * arrives.
         */
        private EkycAttachment imageBack;
        private EkycAttachment imageFront;

        /**
         * Merges one eKYC DTO into this object in three passes: attachments, then document
         * details, then claims. ekycDto must be non-null because its getters are called directly.
         * Document-detail fields only fill gaps, so if documentNumber already holds "A1" and the
         * details carry "B2", "A1" stays, but an empty or null documentNumber becomes "B2". Claim
         * fields overwrite.
         */
        public void updateEkycInfo(UserInfoRes.EkycInterface ekycDto) throws Exception {
            VerifiedClaimsDto.Evidence evidence = ekycDto.getEvidence();
            VerifiedClaimsDto.Claims ekycClaims = ekycDto.getClaims();

            if (evidence != null && evidence.getAttachments() != null) {
                evidence.getAttachments().forEach(attachment -> {
                    // A null description is read as "", so it is skipped like any description
                    // that matches no key. If two attachments share a key, the later one replaces
                    // the earlier image.
                    switch (StringUtils.defaultString(attachment.getDesc())) {
                        case EKYC_IMAGE_FACE_KEY:
                            // Content type goes through ContentType.getType, while the content
                            // string is stored exactly as received; the same building step repeats
                            // for the back and front images.
                            this.setImageFace(EkycAttachment.builder().type(ContentType.getType(attachment.getContentType())).content(attachment.getContent()).build());
                            break;
                        case EKYC_IMAGE_BACK_KEY:
                            this.setImageBack(
                                    EkycAttachment.builder().type(ContentType.getType(attachment.getContentType())).content(attachment.getContent()).build()
                            );

                            break;
                        case EKYC_IMAGE_FRONT_KEY:
                            this.setImageFront(EkycAttachment.builder().type(ContentType.getType(attachment.getContentType())).content(attachment.getContent()).build());
                            break;

                    }
                });
            }

            // Document details are read whether or not the evidence carries attachments.
            if (evidence != null) {
                VerifiedClaimsDto.DocumentDetail documentDetail = evidence.getDocumentDetails();

                if (documentDetail != null) {
                    // The type is overwritten even when already set, so the latest document
                    // details decide it.
                    setType(EkycDocumentType.getType(documentDetail.getType()));
                    // StringUtils.isEmpty is true for both null and "", so either counts as absent
                    // and gets filled.
                    if (StringUtils.isEmpty(this.getDateOfExpiry())) {
                        setDateOfExpiry(documentDetail.getDateOfExpiry());
                    }
                    if (StringUtils.isEmpty(this.getDocumentNumber())) {

                        setDocumentNumber(documentDetail.getDocumentNumber());

                    }

                    if (StringUtils.isEmpty(this.getDateOfIssuance())) {
                        setDateOfIssuance(documentDetail.getDateOfIssuance());

                    }

                    // The issuer's name is copied only when an issuer object is present, which
                    // avoids calling getName on null.
                    if (StringUtils.isEmpty(this.getIssuer()) && documentDetail.getIssuer() != null) {
                        setIssuer(documentDetail.getIssuer().getName());
                    }
                }
            }

            if (ekycClaims != null) {
                // Name and birthdate are replaced unconditionally, so a claim set without them
                // clears earlier values.
                this.setName(ekycClaims.getName());
                this.setBirthdate(ekycClaims.getBirthdate());
                // When the claims carry no address, all three address fields keep their earlier
                // values instead of being nulled.
                if (ekycClaims.getAddress() != null) {
                    this.setFormatted(ekycClaims.getAddress().getFormatted());
                    this.setLocality(ekycClaims.getAddress().getLocality());
                    this.setRegion(ekycClaims.getAddress().getRegion());
                }
                // Only the first nationality is kept, so ["VN","US"] stores "VN"; a null or empty
                // list leaves the current value.
                if (ekycClaims.getNationalities() != null && ekycClaims.getNationalities().size() > 0) {
                    this.setNationality(ekycClaims.getNationalities().get(0));

                }
            }
        }
    }

    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class EkycAttachment {
        /**
         * Raw content string from the evidence attachment, with no decoding applied.
         */
        private String content;
        private ContentType type;
    }
}
