package one.credify.sdk.enumeration;

/**
 * Reason code sent with an offer transaction status.
 */
public enum OnboardingReasonCode {
  USER_CANCELED, DOCUMENT_INVALID, CREDIT_NOT_ENOUGH, OTHER
}
