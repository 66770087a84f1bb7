package one.credify.sdk.enumeration;

/**
 * Type of a feedback.
 */
public enum FeedbackType {
  BUG, SUGGESTION, COMPLAINT, OTHER
}
