/*
 * Turns an encrypted record of user claims into a plain UserOidcInfo. Most fields hold encrypted
 * strings, and decryptData sends each one through the ServicexUtils helpers with the caller's
 * Encryption, turning some into int, long or boolean values. The nested types each have their own
 * decryptData, which the top level and Employment call. Identity documents arrive another way:
 * each claimSources entry for eKYC, ID card or driving permit carries a JWE. That JWE is opened
 * with the same Encryption, read from JSON into a DTO and mapped by decryptEkyc. Any decryption or
 * parsing failure propagates as an Exception.
 */
package one.credify.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import one.credify.crypto.Encryption;
import one.credify.crypto.Jwt;
import one.credify.sdk.dto.DrivingPermitDto;
import one.credify.sdk.dto.EkycDto;
import one.credify.sdk.dto.EkycInterface;
import one.credify.sdk.dto.IdcardDto;
import one.credify.sdk.dto.VerifiedClaimsDto;
import one.credify.sdk.enumeration.ContentType;
import one.credify.sdk.enumeration.EkycDocumentType;
import one.credify.sdk.utils.Constants;

import org.apache.commons.lang3.StringUtils;

import static one.credify.sdk.utils.ServicexUtils.decryptBoolean;
import static one.credify.sdk.utils.ServicexUtils.decryptInt;
import static one.credify.sdk.utils.ServicexUtils.decryptLong;
import static one.credify.sdk.utils.ServicexUtils.decryptString;

/**
 * Lombok generates the accessors, both constructors and the builder. The identifiers sid,
 * credifyId, transactionId and signingPublicKey, plus extraData, are passed through unchanged,
 * while the claim fields hold encrypted text.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class EncryptedUserInfo {
    /**
     * The first three keys are outer keys of claimSources. JWT_KEY is the inner key whose value is
     * the JWE for that source.
     */
    private final static String EKYC_KEY = "ekyc";
    private final static String DRIVING_PERMIT_KEY = "driving_permit";
    private final static String IDCARD_KEY = "idcard";
    private final static String JWT_KEY = "JWT";
    private final static String JWT_PAYLOAD_KEY = "payload";
    /**
     * These are matched against each attachment's desc in decryptEkyc to choose the face, back or
     * front image slot.
     */
    private final static String EKYC_IMAGE_FACE_KEY = "img_face";
    private final static String EKYC_IMAGE_BACK_KEY = "img_back";
    private final static String EKYC_IMAGE_FRONT_KEY = "img_front";

    private UserOidcInfo.Ext extraData;
    private String sid;
    private String credifyId;
    private String transactionId;
    private String signingPublicKey;
    private Map<String, String> claimNames;
    /**
     * The outer key names a source, and the inner map holds that source's entries. Only the
     * "ekyc", "idcard" and "driving_permit" sources are read, and only through their "JWT" entry.
     */
    private Map<String, Map<String, String>> claimSources;
    private Address address;
    private String birthdate;
    private String familyName;
    private String gender;
    private String givenName;
    private String middleName;
    private String name;
    private String phoneNumber;
    /**
     * This holds a boolean in encrypted form. It is decrypted with decryptBoolean only when
     * present.
     */
    private String phoneNumberVerified;
    private String email;
    private String emailVerified;

    private Address permanentAddress;
    private Employment employment;
    private BankAccount bankAccount;
    private ReferencePerson primaryReferencePerson;
    private ReferencePerson secondaryReferencePerson;
    private Spouse spouse;

    // profile claims
    private String currentHousingType;
    private String educationLevel;
    private String maritalStatus;
    /**
     * This is decrypted to an int. monthlyWageIncome, monthlyFamilyIncome and monthlyExpenses
     * below become longs, while otherIncomes stays a string.
     */
    private String numberOfDependents;
    private String currentHousingTypeOther;
    private String mainIncomeType;
    private String monthlyWageIncome;
    private String payrollDate;
    private String receivingSalaryMethod;
    private String monthlyFamilyIncome;
    private String monthlyExpenses;
    private String otherIncomes;

    private Commitment commitment;

    /**
     * Builds the decrypted view in five steps: scalar claims, guarded booleans and nested objects,
     * profile and income claims, and then the three document sources. Each decrypt call uses the
     * same Encryption instance.
     */
    public UserOidcInfo decryptData(Encryption encryption) throws Exception {
        // These fields go to their decrypt helper without a null check. commitment is the one
        // exception here: it is checked inline, so a missing commitment yields null rather than a
        // call on null.
        UserOidcInfo.UserOidcInfoBuilder builder =
            UserOidcInfo.builder()
                .extraData(this.extraData)
                .sid(this.sid)
                .credifyId(this.credifyId)
                .transactionId(this.transactionId)
                .signingPublicKey(this.signingPublicKey)
                .birthdate(decryptString(encryption, birthdate))
                .familyName(decryptString(encryption, familyName))
                .gender(decryptString(encryption, gender))
                .givenName(decryptString(encryption, givenName))
                .middleName(decryptString(encryption, middleName))
                .name(decryptString(encryption, name))
                .phoneNumber(decryptString(encryption, phoneNumber))
                .email(decryptString(encryption, email))
                .numberOfDependents(decryptInt(encryption, numberOfDependents))
                .currentHousingTypeOther(
                    decryptString(encryption, currentHousingTypeOther))
                .commitment(commitment != null ? commitment.decryptData(encryption) : null);

        // The guard means decryptBoolean only ever sees a present value. An absent flag leaves the
        // builder's default in place.
        if (phoneNumberVerified != null) {
            builder.phoneNumberVerified(decryptBoolean(encryption, phoneNumberVerified));
        }
        if (emailVerified != null) {
            builder.emailVerified(decryptBoolean(encryption, emailVerified));
        }
        // Each nested object decrypts its own fields through its own decryptData. A null member is
        // skipped, so the result keeps that member unset instead of failing on a call to null.
        if (address != null) {
            builder.address(address.decryptData(encryption));
        }
        if (permanentAddress != null) {
            builder.permanentAddress(permanentAddress.decryptData(encryption));
        }
        if (employment != null) {
            builder.employment(employment.decryptData(encryption));
        }
        if (bankAccount != null) {
            builder.bankAccount(bankAccount.decryptData(encryption));
        }
        if (primaryReferencePerson != null) {
            builder.primaryReferencePerson(primaryReferencePerson.decryptData(encryption));
        }
        if (secondaryReferencePerson != null) {
            builder.secondaryReferencePerson(secondaryReferencePerson.decryptData(encryption));
        }
        if (spouse != null) {
            builder.spouse(spouse.decryptData(encryption));
        }

        // Reassigning the result is equivalent to chaining, because a Lombok builder's setters
        // return the same builder.
        builder = builder.currentHousingType(decryptString(encryption, currentHousingType))
                .educationLevel(decryptString(encryption, educationLevel))
                .maritalStatus(decryptString(encryption, maritalStatus));

        builder = builder.mainIncomeType(decryptString(encryption, mainIncomeType))
                .payrollDate(decryptString(encryption, payrollDate))
                .receivingSalaryMethod(decryptString(encryption, receivingSalaryMethod));

        // The long-valued claims are decoded only when present, so an absent income leaves the
        // builder's value unset.
        if (monthlyWageIncome != null) {
            builder = builder.monthlyWageIncome(decryptLong(encryption, monthlyWageIncome));
        }

        if (monthlyFamilyIncome != null) {
            builder =
                builder.monthlyFamilyIncome(decryptLong(encryption, monthlyFamilyIncome));
        }

        if (monthlyExpenses != null) {
            builder = builder.monthlyExpenses(decryptLong(encryption, monthlyExpenses));
        }

        if (otherIncomes != null) {
            builder = builder.otherIncomes(decryptString(encryption, otherIncomes));
        }

        // The three sources are handled independently, so a record may carry any mix of eKYC, ID
        // card and driving permit. Each source needs both its outer key and an inner "JWT" entry,
        // otherwise it is silently skipped.
        if (claimSources != null) {
            if (claimSources.containsKey(EKYC_KEY)) {
                Map<String, String> ekycClaimSource = claimSources.get(EKYC_KEY);
                if (ekycClaimSource.containsKey(JWT_KEY)) {
                    // The JWE is opened with the same Encryption used for the field values. Its
                    // raw payload is a JSON document describing one verified identity document.
                    Jwt jwt = Jwt.parseJwe(encryption, ekycClaimSource.get(JWT_KEY));
                    EkycDto ekycDto = Constants.MAPPER.readValue(jwt.getRawPayload(), EkycDto.class);
                    // Any entry in the source's inner map other than "JWT" is ignored.
                    builder.ekyc(decryptEkyc(encryption, ekycDto));
                }
            }

            // The ID card payload goes through the generic decryptEkyc mapping first. After that,
            // its ID-card-specific fields override the document fields taken from evidence.
            if (claimSources.containsKey(IDCARD_KEY)) {
                Map<String, String> ekycClaimSource = claimSources.get(IDCARD_KEY);
                if (ekycClaimSource.containsKey(JWT_KEY)) {
                    Jwt jwt = Jwt.parseJwe(encryption, ekycClaimSource.get(JWT_KEY));
                    IdcardDto ekycDto = Constants.MAPPER.readValue(jwt.getRawPayload(), IdcardDto.class);

                    // The old ID number is copied as given, even when it is null or empty. The
                    // other ID card fields are only applied when non-empty.
                    builder.idcardOldNumber(ekycDto.getIdcardOldNumber());

                    UserOidcInfo.Ekyc decryptedEkyc = decryptEkyc(encryption, ekycDto);
                    // isNotEmpty treats both null and "" as absent. For example, if evidence gives
                    // document number "A" and idcardNumber is "B", the result is "B"; if
                    // idcardNumber is "", the result stays "A".
                    if (StringUtils.isNotEmpty(ekycDto.getIdcardNumber())) {
                        decryptedEkyc.setDocumentNumber(ekycDto.getIdcardNumber());
                    }
                    if (StringUtils.isNotEmpty(ekycDto.getIdcardIssuer())) {
                        decryptedEkyc.setIssuer(ekycDto.getIdcardIssuer());
                    }
                    if (StringUtils.isNotEmpty(ekycDto.getIdcardDateOfIssuance())) {
                        decryptedEkyc.setDateOfIssuance(ekycDto.getIdcardDateOfIssuance());
                    }
                    if (StringUtils.isNotEmpty(ekycDto.getIdcardDateOfExpiry())) {
                        decryptedEkyc.setDateOfExpiry(ekycDto.getIdcardDateOfExpiry());
                    }

                    builder.idcard(decryptedEkyc);
                }
            }

            // This follows the same pattern as the ID card, using the driving-permit fields as
            // overrides. There is no counterpart to the old ID number here.
            if (claimSources.containsKey(DRIVING_PERMIT_KEY)) {
                Map<String, String> ekycClaimSource = claimSources.get(DRIVING_PERMIT_KEY);
                if (ekycClaimSource.containsKey(JWT_KEY)) {
                    Jwt jwt = Jwt.parseJwe(encryption, ekycClaimSource.get(JWT_KEY));
                    DrivingPermitDto ekycDto = Constants.MAPPER.readValue(jwt.getRawPayload(), DrivingPermitDto.class);

                    UserOidcInfo.Ekyc decryptedEkyc = decryptEkyc(encryption, ekycDto);
                    if (StringUtils.isNotEmpty(ekycDto.getDrivingPermitNumber())) {
                        decryptedEkyc.setDocumentNumber(ekycDto.getDrivingPermitNumber());
                    }
                    if (StringUtils.isNotEmpty(ekycDto.getDrivingPermitIssuer())) {
                        decryptedEkyc.setIssuer(ekycDto.getDrivingPermitIssuer());
                    }
                    if (StringUtils.isNotEmpty(ekycDto.getDrivingPermitDateOfIssuance())) {
                        decryptedEkyc.setDateOfIssuance(ekycDto.getDrivingPermitDateOfIssuance());
                    }
                    if (StringUtils.isNotEmpty(ekycDto.getDrivingPermitDateOfExpiry())) {
                        decryptedEkyc.setDateOfExpiry(ekycDto.getDrivingPermitDateOfExpiry());
                    }

                    builder.drivingPermit(decryptedEkyc);
                }
            }
        }

        // Document sources absent from claimSources leave ekyc, idcard and drivingPermit unset in
        // the built object.
        return builder.build();
    }

    /**
     * Maps a verified-claims DTO into UserOidcInfo.Ekyc. Values are copied as they appear in the
     * payload, with no decrypt helper applied. The content type and the document type go through
     * their enum lookups. Both eKYC and the ID card and driving-permit DTOs reach this method
     * through EkycInterface.
     */
    private UserOidcInfo.Ekyc decryptEkyc(Encryption encryption, EkycInterface ekycDto) throws Exception {
        UserOidcInfo.Ekyc ekyc = new UserOidcInfo.Ekyc();
        VerifiedClaimsDto.Evidence evidence = ekycDto.getEvidence();
        VerifiedClaimsDto.Claims ekycClaims = ekycDto.getClaims();
        // Document details are read only inside this check. Evidence that has details but a null
        // attachment list therefore yields no document number, dates, type or issuer.
        if (evidence != null && evidence.getAttachments() != null) {
            evidence.getAttachments().forEach(attachment -> {
                // Each attachment must have a non-null desc, because a Java switch on a null
                // String throws NullPointerException. Unknown desc values fall through with no
                // effect. If two attachments share a desc, the later one overwrites the earlier
                // one.
                switch (attachment.getDesc()) {
                    case EKYC_IMAGE_FACE_KEY:
                        ekyc.setImageFace(UserOidcInfo.EkycAttachment.builder().type(
                                ContentType.getType(attachment.getContentType()))
                                .content(attachment.getContent()).build());
                        break;
                    case EKYC_IMAGE_BACK_KEY:
                        ekyc.setImageBack(UserOidcInfo.EkycAttachment.builder().type(
                                ContentType.getType(attachment.getContentType()))
                                .content(attachment.getContent()).build());
                        break;
                    case EKYC_IMAGE_FRONT_KEY:
                        ekyc.setImageFront(UserOidcInfo.EkycAttachment.builder().type(
                                ContentType.getType(attachment.getContentType()))
                                .content(attachment.getContent()).build());
                        break;
                }
            });

            // These values are set even when they are null. Callers such as the ID card branch
            // override them afterwards only with non-empty values.
            VerifiedClaimsDto.DocumentDetail documentDetail = evidence.getDocumentDetails();
            if (documentDetail != null) {
                ekyc.setDateOfExpiry(documentDetail.getDateOfExpiry());
                ekyc.setDocumentNumber(documentDetail.getDocumentNumber());
                ekyc.setDateOfIssuance(documentDetail.getDateOfIssuance());
                ekyc.setType(EkycDocumentType.getType(documentDetail.getType()));
                // Only the issuer's name is kept. Without an issuer object, the issuer stays
                // unset.
                if (documentDetail.getIssuer() != null) {
                    ekyc.setIssuer(documentDetail.getIssuer().getName());
                }
            }
        }

        // Name and birthdate come from the claims and not from the document details. From the
        // address, only formatted, locality and region are kept.
        if (ekycClaims != null) {
            ekyc.setName(ekycClaims.getName());
            ekyc.setBirthdate(ekycClaims.getBirthdate());
            if (ekycClaims.getAddress() != null) {
                ekyc.setFormatted(ekycClaims.getAddress().getFormatted());
                ekyc.setLocality(ekycClaims.getAddress().getLocality());
                ekyc.setRegion(ekycClaims.getAddress().getRegion());
            }

            // Only the first nationality is kept. For example, a list of ["X", "Y"] gives "X", and
            // an empty list leaves the nationality unset.
            if (ekycClaims.getNationalities() != null && ekycClaims.getNationalities().size() > 0) {
                ekyc.setNationality(ekycClaims.getNationalities().get(0));
            }
        }

        return ekyc;
    }

    /**
     * Encrypted data version of {@link one.credify.sdk.model.UserOidcInfo.Address}
     */
    @Getter
    @Setter
    public static class Address {
        private String country;
        private String locality;
        private String region;
        private String streetAddress;
        private String postalCode;
        private String formatted;
        private String streetNumber;
        private String street;
        private String sublocalityLevel3;
        private String sublocalityLevel2;
        private String sublocality;
        private String countryCode;

        /**
         * Every address part is decrypted as a string, with no null checks. The same method serves
         * the top-level address, the permanent address and both Employment addresses.
         */
        public UserOidcInfo.Address decryptData(Encryption encryption) throws Exception {
            return UserOidcInfo.Address.builder()
                .formatted(decryptString(encryption, formatted))
                .streetNumber(decryptString(encryption, streetNumber))
                .street(decryptString(encryption, street))
                .streetAddress(decryptString(encryption, streetAddress))
                .sublocalityLevel3(decryptString(encryption, sublocalityLevel3))
                .sublocalityLevel2(decryptString(encryption, sublocalityLevel2))
                .sublocality(decryptString(encryption, sublocality))
                .locality(decryptString(encryption, locality))
                .region(decryptString(encryption, region))
                .postalCode(decryptString(encryption, postalCode))
                .country(decryptString(encryption, country))
                .countryCode(decryptString(encryption, countryCode))
                .build();
        }
    }

    /**
     * Encrypted data version of {@link one.credify.sdk.model.UserOidcInfo.Employment}
     */
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class Employment {
        private String occupation;
        private String otherOccupation;
        private String laborContractType;
        private String department;
        private String workingTime;
        private String position;
        private String companyName;
        private String companyPhoneNumber;
        private String companyTaxNumber;
        private String companyRegistrationType;
        private String companyIndustry;
        private Address workAddress;
        private Address companyAddress;
        private String companyIndustryOther;
        private String companyRegistrationTypeOther;

        /**
         * workingTime is decrypted to an int, and every other scalar is decrypted to a string.
         */
        public UserOidcInfo.Employment decryptData(Encryption encryption) throws Exception {
            UserOidcInfo.Employment.EmploymentBuilder builder =
                    UserOidcInfo.Employment.builder()
                            .occupation(decryptString(encryption, occupation))
                            .otherOccupation(decryptString(encryption, otherOccupation))
                            .laborContractType(decryptString(encryption, laborContractType))
                            .department(decryptString(encryption, department))
                            .workingTime(decryptInt(encryption, workingTime))
                            .position(decryptString(encryption, position))
                            .companyName(decryptString(encryption, companyName))
                            .companyPhoneNumber(decryptString(encryption, companyPhoneNumber))
                            .companyTaxNumber(decryptString(encryption, companyTaxNumber))
                            .companyRegistrationType(decryptString(encryption, companyRegistrationType))
                            .companyIndustry(decryptString(encryption, companyIndustry))
                            .companyIndustryOther(decryptString(encryption, companyIndustryOther))
                            .companyRegistrationTypeOther(decryptString(encryption, companyRegistrationTypeOther));

            // The two addresses reuse Address.decryptData. Each is skipped when null, so a missing
            // address stays unset.
            if (workAddress != null) {
                builder = builder.workAddress(workAddress.decryptData(encryption));
            }

            if (companyAddress != null) {
                builder = builder.companyAddress(companyAddress.decryptData(encryption));
            }

            return builder.build();
        }
    }

    /**
     * The encrypted form of the bank account claim. Each of its four strings is decrypted into
     * UserOidcInfo.BankAccount.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class BankAccount {
        private String accountOwner;
        private String accountNumber;
        private String bank;
        private String branch;

        /**
         * Each field is decrypted with decryptString, independently and without null checks.
         */
        public UserOidcInfo.BankAccount decryptData(Encryption encryption) throws Exception {
            return UserOidcInfo.BankAccount.builder().accountOwner(decryptString(encryption, accountOwner))
                    .accountNumber(decryptString(encryption, accountNumber))
                    .bank(decryptString(encryption, bank))
                    .branch(decryptString(encryption, branch))
                    .build();
        }
    }

    /**
     * The encrypted form of a reference person. The top level keeps a primary and a secondary
     * instance and decrypts each one only when present.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class ReferencePerson {
        private String name;
        private String phoneNumber;
        private String relationship;

        /**
         * Name, phone number and relationship are each decrypted as strings.
         */
        public UserOidcInfo.ReferencePerson decryptData(Encryption encryption) throws Exception {
            return UserOidcInfo.ReferencePerson.builder().name(decryptString(encryption, name))
                    .phoneNumber(decryptString(encryption, phoneNumber))
                    .relationship(decryptString(encryption, relationship))
                    .build();
        }
    }

    /**
     * Jackson skips JSON properties this class does not declare. Lombok gives it no builder or
     * explicit constructors, so it is populated through the default constructor and setters.
     */
    @Getter
    @Setter
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Spouse {
        private String name;
        private String phoneNumber;
        private String idCardNumber;

        /**
         * All three fields are decrypted as strings into a UserOidcInfo.Spouse.
         */
        public UserOidcInfo.Spouse decryptData(Encryption encryption) throws Exception {
            return UserOidcInfo.Spouse.builder().name(decryptString(encryption, name))
                    .phoneNumber(decryptString(encryption, phoneNumber))
                    .idCardNumber(decryptString(encryption, idCardNumber))
                    .build();
        }
    }

    /**
     * Encrypted data version of {@link one.credify.sdk.model.UserOidcInfo.Commitment}
     */
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class Commitment {
        private String phoneCommitment;
        private String emailCommitment;
        private String profileCommitment;
        private String addressCommitment;
        private String ekycCommitment;
        private String permanentAddressCommitment;
        private String advancedProfileCommitment;
        private String employmentCommitment;
        private String incomeCommitment;
        private String bankAccountCommitment;
        private String primaryReferencePersonCommitment;
        private String secondaryReferencePersonCommitment;

        /**
         * Each commitment is a separate encrypted string, decrypted in isolation. The top-level
         * decryptData calls this only when commitment is non-null.
         */
        public UserOidcInfo.Commitment decryptData(Encryption encryption) throws Exception {
            return UserOidcInfo.Commitment.builder()
                .phoneCommitment(decryptString(encryption, phoneCommitment))
                .emailCommitment(decryptString(encryption, emailCommitment))
                .profileCommitment(decryptString(encryption, profileCommitment))
                .addressCommitment(decryptString(encryption, addressCommitment))
                .ekycCommitment(decryptString(encryption, ekycCommitment))
                .permanentAddressCommitment(decryptString(encryption, permanentAddressCommitment))
                .advancedProfileCommitment(decryptString(encryption, advancedProfileCommitment))
                .employmentCommitment(decryptString(encryption, employmentCommitment))
                .incomeCommitment(decryptString(encryption, incomeCommitment))
                .bankAccountCommitment(decryptString(encryption, bankAccountCommitment))
                .primaryReferencePersonCommitment(decryptString(encryption, primaryReferencePersonCommitment))
                .secondaryReferencePersonCommitment(decryptString(encryption, secondaryReferencePersonCommitment))
                .build();
        }
    }
}
