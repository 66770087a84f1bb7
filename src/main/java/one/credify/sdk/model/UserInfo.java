/*
 * Mutable data holder for one user's profile: identity and transaction identifiers, contact
 * details, addresses, employment, income, bank account, two reference persons, and one commitment
 * string per profile section. Lombok generates a builder, a no-arg and an all-args constructor,
 * getters and setters for the outer class and for each nested static class. The nested types can
 * be built on their own and then assigned into the outer object.
 */
package one.credify.sdk.model;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The all-args constructor takes parameters in field declaration order, so reordering or inserting
 * fields changes any positional constructor call.
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class UserInfo {

    /**
     * Null unless set, since neither the builder nor the no-arg constructor fills object fields.
     */
    private Ext extraData;
    private String sid;
    private String credifyId;
    private String transactionId;
    private String signingPublicKey;
    private Address address;
    private String birthdate;
    private String familyName;
    private String gender;
    private String givenName;
    private String middleName;
    private String name;
    private String phoneNumber;
    /**
     * Primitive flag, so an unset value reads as false and cannot be told apart from an explicit
     * false; emailVerified behaves the same way.
     */
    private boolean phoneNumberVerified;
    private String email;
    private boolean emailVerified;
    private Address permanentAddress;
    private Employment employment;
    private Income income;
    private BankAccount bankAccount;
    private ReferencePerson primaryReferencePerson;
    private ReferencePerson secondaryReferencePerson;
    private String currentHousingType;
    private String educationLevel;
    private String maritalStatus;
    private Commitment commitment;

    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @Getter
    @Setter
    public static class Ext {

        /**
         * Primitive int, so an unset rank reads as 0.
         */
        private int offerRank;
        /**
         * Null when unset; callers should check before looking up a key.
         */
        private Map<String, String> claimTokens;
    }

    /**
     * One shape shared by address, permanentAddress, workAddress and companyAddress.
     */
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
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
    }

    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @Getter
    @Setter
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
    }

    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @Getter
    @Setter
    public static class Income {

        private String mainIncomeType;
        /**
         * These amounts are whole-number ints that default to 0 when unset and cannot exceed
         * Integer.MAX_VALUE.
         */
        private int monthlyWageIncome;
        private String payrollDate;
        private String receivingSalaryMethod;
        private int monthlyFamilyIncome;
        private int monthlyExpenses;
        /**
         * Holds only a yes/no flag; no amount is kept for other incomes.
         */
        private boolean otherIncomes;
    }

    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @Getter
    @Setter
    public static class BankAccount {

        private String accountOwner;
        private String accountNumber;
        private String bank;
        private String branch;
    }

    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @Getter
    @Setter
    public static class ReferencePerson {

        private String name;
        private String phoneNumber;
        private String relationship;
    }

    /**
     * Each string is named after a profile section of UserInfo, and each defaults to null.
     */
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @Getter
    @Setter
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
    }
}
