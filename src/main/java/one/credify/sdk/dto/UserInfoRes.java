/*
 * Models a user-info response that follows the OpenID Connect aggregated-claims layout. In that
 * layout, _claim_names maps each claim name to a source key, and _claim_sources maps that key to
 * an object holding a JWT string. The nested UserInfo groups the per-scope user data. Three
 * identity-document types (Ekyc, DrivingPermit, Idcard) share EkycInterface. Each one passes
 * evidence and claims through from a wrapped VerifiedClaimsDto and returns null when that wrapper
 * is absent.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import one.credify.sdk.model.user.AddressScope;
import one.credify.sdk.model.user.AdvanceProfile;
import one.credify.sdk.model.user.BankAccountScope;
import one.credify.sdk.model.user.Email;
import one.credify.sdk.model.user.EmploymentScope;
import one.credify.sdk.model.user.Income;
import one.credify.sdk.model.user.PermanentAddressScope;
import one.credify.sdk.model.user.Phone;
import one.credify.sdk.model.user.PlatformAccountScope;
import one.credify.sdk.model.user.PrimaryReferencePersonScope;
import one.credify.sdk.model.user.Profile;
import one.credify.sdk.model.user.PurchasingHistoryScope;
import one.credify.sdk.model.user.SecondaryReferencePersonScope;
import one.credify.sdk.model.user.SpouseScope;

@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
public class UserInfoRes {
    /**
     * The values here are keys into claimSources; look a claim's key up there to reach the JWT
     * that carries that claim.
     */
    @JsonProperty("_claim_names")
    private Map<String, String> claimNames;
    @JsonProperty("_claim_sources")
    private Map<String, ClaimSourceValue> claimSources;
    private String sub;
    /**
     * auth_time, iat and rat are primitive longs, so a key missing from the JSON leaves 0, not
     * null.
     */
    @JsonProperty("auth_time")
    private long authTime;
    private long iat;
    private long rat;
    private String[] aud;

    @JsonIgnoreProperties(ignoreUnknown = true)
    @Getter
    @Setter
    public static class ClaimSourceValue {
        /**
         * Bound to the upper-case key JWT exactly as written, so the JSON must use that casing.
         */
        @JsonProperty("JWT")
        private String jwt;
    }

    @Getter
    @Setter
    public static class UserInfo {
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
        private SpouseScope spouse;
        private PlatformAccountScope platformAccount;
        private PurchasingHistoryScope purchasingHistory;
        private Ekyc ekyc;
        private DrivingPermit drivingPermit;
        private Idcard idcard;
        private OpenidDto openid;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @Setter
    @Getter
    public static class Ext {
        /**
         * Primitive int, so an absent offer_rank reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        @JsonProperty("offer_rank")
        private int offerRank;
        @JsonProperty("claim_tokens")
        private Map<String, String> claimTokens;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @Getter
    @Setter
    public static class OpenidDto {
        private Ext ext;

        @JsonProperty("transaction_id")
        private String transactionId;
        @JsonProperty("signing_public_key")
        private String signingPublicKey;
        private String txn;
    }

    /**
     * Lets callers read evidence and claims the same way from an eKYC record, a driving permit or
     * an ID card, whichever one is present.
     */
    public interface EkycInterface {
        VerifiedClaimsDto.Evidence getEvidence();
        VerifiedClaimsDto.Claims getClaims();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @Setter
    @Getter
    @AllArgsConstructor
    @NoArgsConstructor
    public static class DrivingPermit implements EkycInterface {
        @JsonProperty("driving_permit_commitment")
        private String drivingPermitCommitment;

        /**
         * This is the wrapper whose evidence and claims the two getters below expose; the flat
         * number, issuer and date fields sit beside it.
         */
        @JsonProperty("driving_permit")
        private VerifiedClaimsDto drivingPermit;

        @JsonProperty("driving_permit_number")
        private String drivingPermitNumber;
        @JsonProperty("driving_permit_issuer")
        private String drivingPermitIssuer;
        /**
         * Issuance and expiry dates stay as plain strings, and no date parsing or validation
         * happens here.
         */
        @JsonProperty("driving_permit_date_of_issuance")
        private String drivingPermitDateOfIssuance;
        @JsonProperty("driving_permit_date_of_expiry")
        private String drivingPermitDateOfExpiry;

        /**
         * Returns null instead of throwing when no driving_permit object was supplied.
         */
        public VerifiedClaimsDto.Evidence getEvidence() {
            if (drivingPermit == null) return null;
            return drivingPermit.getEvidence();
        }

        public VerifiedClaimsDto.Claims getClaims() {
            if (drivingPermit == null) return null;
            return drivingPermit.getClaims();
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @Setter
    @Getter
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Idcard implements EkycInterface {
        @JsonProperty("idcard_commitment")
        private String idcardCommitment;

        @JsonProperty("idcard")
        private VerifiedClaimsDto idcard;

        /**
         * Old and current ID numbers are kept as separate strings, so both can be present at once.
         */
        @JsonProperty("idcard_old_number")
        private String idcardOldNumber;
        @JsonProperty("idcard_number")
        private String idcardNumber;
        @JsonProperty("idcard_issuer")
        private String idcardIssuer;
        @JsonProperty("idcard_date_of_issuance")
        private String idcardDateOfIssuance;
        @JsonProperty("idcard_date_of_expiry")
        private String idcardDateOfExpiry;

        /**
         * Uses the same null guard as DrivingPermit, applied to the idcard wrapper.
         */
        public VerifiedClaimsDto.Evidence getEvidence() {
            if (idcard == null) return null;
            return idcard.getEvidence();
        }

        public VerifiedClaimsDto.Claims getClaims() {
            if (idcard == null) return null;
            return idcard.getClaims();
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @Setter
    @Getter
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Ekyc implements EkycInterface {
        /**
         * Unlike the two document types, Ekyc keeps only the commitment and the verified_claims
         * wrapper and has no flat number or date fields.
         */
        @JsonProperty("ekyc_commitment")
        private String ekycCommitment;

        @JsonProperty("verified_claims")
        private VerifiedClaimsDto verifiedClaims;

        /**
         * A null verified_claims gives null from both getters, so callers must check for null
         * before reading evidence or claims.
         */
        public VerifiedClaimsDto.Evidence getEvidence() {
            if (verifiedClaims == null) return null;
            return verifiedClaims.getEvidence();
        }

        public VerifiedClaimsDto.Claims getClaims() {
            if (verifiedClaims == null) return null;
            return verifiedClaims.getClaims();
        }
    }
}
