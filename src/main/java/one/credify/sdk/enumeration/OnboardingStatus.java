package one.credify.sdk.enumeration;

/**
 * Status of an offer transaction.
 */
public enum OnboardingStatus {
  PENDING, APPROVED, COMPLETED, REJECTED, CANCELED
}
