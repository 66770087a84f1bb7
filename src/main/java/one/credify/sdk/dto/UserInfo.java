/*
 * Models a user's identity data as optional sections (phone, email, profile, eKYC, address) plus
 * OpenID details and free-form custom info. Each build method reads one flat map from claim name
 * to string value, looks up keys by StandardClaim values, and fills exactly one section field. The
 * builders share no state and need no call order. A builder whose trigger keys are missing returns
 * without touching its field, so an earlier value stays in place. A repeated successful call
 * replaces the section.
 */
package one.credify.sdk.dto;

import java.util.HashMap;
import java.util.Map;

import one.credify.sdk.enumeration.StandardClaim;

import org.apache.commons.lang3.StringUtils;

public class UserInfo {

    public String credifyId;
    /**
     * Created eagerly so callers can set OpenID fields without a null check; none of the builders
     * below fill it.
     */
    public OpenId openId = new OpenId();
    public Phone phone;
    public Email email;
    public Profile profile;
    public Address address;
    public Ekyc ekyc;
    /**
     * Starts as an empty map and is not filled by any builder here.
     */
    public Map<String, Object> customInfo = new HashMap<>();

    public void buildPhone(Map<String, String> claimValueMap) {
        String phoneNumber = claimValueMap.get(StandardClaim.PHONE.getValue());
        // isEmpty treats a missing key (null) and an empty string alike. Either one leaves phone
        // unchanged rather than clearing it.
        if (StringUtils.isEmpty(phoneNumber)) {
            return;
        }

        Phone phone = new Phone();
        phone.phoneNumber = phoneNumber;
        // parseBoolean gives true only for "true" in any letter case. A missing key, "yes" or "1"
        // all give false.
        phone.phoneVerified = Boolean.parseBoolean(
                claimValueMap.get(StandardClaim.PHONE_VERIFIED.getValue()));
        // May be null when the commitment key is absent. The section is still built as long as the
        // number is present.
        phone.phoneCommitment = claimValueMap.get(StandardClaim.PHONE_COMMITMENT.getValue());

        this.phone = phone;
    }

    public void buildEmail(Map<String, String> claimValueMap) {
        String email = claimValueMap.get(StandardClaim.EMAIL.getValue());
        // Same gate as for phone: a null or empty address skips the section and keeps any previous
        // email object.
        if (StringUtils.isEmpty(email)) {
            return;
        }
        
        Email emailObj = new Email();
        emailObj.email = email;
        emailObj.emailVerified = Boolean.parseBoolean(
                claimValueMap.get(StandardClaim.EMAIL_VERIFIED.getValue()));
        emailObj.emailCommitment = claimValueMap.get(StandardClaim.EMAIL_COMMITMENT.getValue());

        this.email = emailObj;
    }

    public void buildProfile(Map<String, String> claimValueMap) {
        // containsKey counts a key even if its value is null or empty, so {gender: ""} builds a
        // Profile with gender "" and other names null. The verified flag and commitment are not
        // trigger keys, so a map holding only those leaves profile unset.
        if (!claimValueMap.containsKey(StandardClaim.GIVEN_NAME.getValue())
              && !claimValueMap.containsKey(StandardClaim.MIDDLE_NAME.getValue())
              && !claimValueMap.containsKey(StandardClaim.FAMILY_NAME.getValue())
              && !claimValueMap.containsKey(StandardClaim.NAME.getValue())
              && !claimValueMap.containsKey(StandardClaim.GENDER.getValue())
              && !claimValueMap.containsKey(StandardClaim.BIRTHDAY.getValue())) {
            return;
        }

        Profile profile = new Profile();
        profile.givenName = claimValueMap.get(StandardClaim.GIVEN_NAME.getValue());
        profile.middleName = claimValueMap.get(StandardClaim.MIDDLE_NAME.getValue());
        profile.familyName = claimValueMap.get(StandardClaim.FAMILY_NAME.getValue());
        profile.name = claimValueMap.get(StandardClaim.NAME.getValue());
        profile.gender = claimValueMap.get(StandardClaim.GENDER.getValue());
        profile.profileVerified = Boolean.parseBoolean(
                claimValueMap.get(StandardClaim.PROFILE_VERIFIED.getValue()));
        profile.birthdate = claimValueMap.get(StandardClaim.BIRTHDAY.getValue());
        profile.profileCommitment = claimValueMap.get(StandardClaim.PROFILE_COMMITMENT.getValue());

        this.profile = profile;
    }

    public void buildEkyc(Map<String, String> claimValueMap) {
        // Any one of the six document keys triggers the section. A map with only the eKYC
        // commitment key leaves ekyc unset. This section has no verified flag.
        if (!claimValueMap.containsKey(StandardClaim.EKYC_FIRST_NAME.getValue())
            && !claimValueMap.containsKey(StandardClaim.EKYC_LAST_NAME.getValue())
            && !claimValueMap.containsKey(StandardClaim.EKYC_ISSUING_COUNTRY.getValue())
            && !claimValueMap.containsKey(StandardClaim.EKYC_DOCUMENT_NUMBER.getValue())
            && !claimValueMap.containsKey(StandardClaim.EKYC_ISSUING_DATE.getValue())
            && !claimValueMap.containsKey(StandardClaim.EKYC_DOCUMENT_TYPE.getValue())) {
            return;
        }

        Ekyc ekyc = new Ekyc();
        ekyc.ekycFirstName = claimValueMap.get(StandardClaim.EKYC_FIRST_NAME.getValue());
        ekyc.ekycLastName = claimValueMap.get(StandardClaim.EKYC_LAST_NAME.getValue());
        ekyc.ekycIssuingCountry = claimValueMap.get(StandardClaim.EKYC_ISSUING_COUNTRY.getValue());
        ekyc.ekycDocumentNumber = claimValueMap.get(StandardClaim.EKYC_DOCUMENT_NUMBER.getValue());
        ekyc.ekycIssuingDate = claimValueMap.get(StandardClaim.EKYC_ISSUING_DATE.getValue());
        ekyc.ekycDocumentType = claimValueMap.get(StandardClaim.EKYC_DOCUMENT_TYPE.getValue());
        ekyc.ekycCommitment = claimValueMap.get(StandardClaim.EKYC_COMMITMENT.getValue());

        this.ekyc = ekyc;
    }

    public void buildAddress(Map<String, String> claimValueMap) {
        // Gated the same way as profile. The assignments below match the Address(Map) constructor,
        // which has no such gate.
        if (!claimValueMap.containsKey(StandardClaim.ADDRESS_FORMATTED.getValue())
                && !claimValueMap.containsKey(StandardClaim.STREET_ADDRESS.getValue())
                && !claimValueMap.containsKey(StandardClaim.ADDRESS_LOCALITY.getValue())
                && !claimValueMap.containsKey(StandardClaim.ADDRESS_REGION.getValue())
                && !claimValueMap.containsKey(StandardClaim.ADDRESS_POSTAL_CODE.getValue())
                && !claimValueMap.containsKey(StandardClaim.ADDRESS_COUNTRY.getValue())) {
            return;
        }

        Address address = new Address();
        address.addressFormatted = claimValueMap.get(StandardClaim.ADDRESS_FORMATTED.getValue());
        address.streetAddress = claimValueMap.get(StandardClaim.STREET_ADDRESS.getValue());
        address.locality = claimValueMap.get(StandardClaim.ADDRESS_LOCALITY.getValue());
        address.region = claimValueMap.get(StandardClaim.ADDRESS_REGION.getValue());
        address.postalCode = claimValueMap.get(StandardClaim.ADDRESS_POSTAL_CODE.getValue());
        address.country = claimValueMap.get(StandardClaim.ADDRESS_COUNTRY.getValue());
        address.addressVerified = Boolean.parseBoolean(
                claimValueMap.get(StandardClaim.ADDRESS_VERIFIED.getValue()));
        address.addressCommitment = claimValueMap.get(StandardClaim.ADDRESS_COMMITMENT.getValue());

        this.address = address;
    }

    /**
     * Holds OpenID data that is filled outside the build methods in this class.
     */
    public static class OpenId {
        public String signingPublicKey;
        public String transactionId;
        public OpenIdExtra extra;
    }

    public static class OpenIdExtra {
        public Map<String, Object> claimTokens;
        public Double offerRank;

        /**
         * The casts are unchecked. An absent key gives null, but a claim-tokens value that is not
         * a Map, or an offer rank stored as an Integer such as 3 rather than a Double, throws
         * ClassCastException.
         */
        public OpenIdExtra(Map<String, Object> claimValueMap) {
            this.claimTokens = (Map<String, Object>) claimValueMap.get(StandardClaim.CLAIM_TOKENS.getValue());
            this.offerRank = (Double) claimValueMap.get(StandardClaim.OFFER_RANK.getValue());
        }

        /**
         * Leaves both fields null so the object can be filled field by field.
         */
        public OpenIdExtra() {}
    }

    public static class Email {
        public String email;
        public boolean emailVerified;
        public String emailCommitment;
    }

    public static class Phone {
        public String phoneNumber;
        public boolean phoneVerified;
        public String phoneCommitment;
    }

    public static class Profile {
        public String givenName;
        public String middleName;
        public String familyName;
        public String name;
        public String gender;
        public String birthdate;
        public boolean profileVerified;
        public String profileCommitment;
    }

    public static class Ekyc {
        public String ekycFirstName;
        public String ekycLastName;
        public String ekycIssuingCountry;
        public String ekycDocumentNumber;
        public String ekycIssuingDate;
        public String ekycDocumentType;
        public String ekycCommitment;
    }

    public static class Address {
        public String addressFormatted;
        public String streetAddress;
        public String locality;
        public String region;
        public String postalCode;
        public String country;
        public boolean addressVerified;
        public String addressCommitment;

        /**
         * Copies every address claim without a presence check. An empty map yields an Address with
         * all strings null and addressVerified false, which buildAddress avoids by checking keys
         * first.
         */
        public Address(Map<String, String> claimValueMap) {
            addressFormatted = claimValueMap.get(StandardClaim.ADDRESS_FORMATTED.getValue());
            streetAddress = claimValueMap.get(StandardClaim.STREET_ADDRESS.getValue());
            locality = claimValueMap.get(StandardClaim.ADDRESS_LOCALITY.getValue());
            region = claimValueMap.get(StandardClaim.ADDRESS_REGION.getValue());
            postalCode = claimValueMap.get(StandardClaim.ADDRESS_POSTAL_CODE.getValue());
            country = claimValueMap.get(StandardClaim.ADDRESS_COUNTRY.getValue());
            addressVerified = Boolean.parseBoolean(
                    claimValueMap.get(StandardClaim.ADDRESS_VERIFIED.getValue()));
            addressCommitment = claimValueMap.get(StandardClaim.ADDRESS_COMMITMENT.getValue());
        }

        /**
         * buildAddress uses this constructor and assigns the fields itself after its key check.
         */
        public Address() {}


    }

}
