package one.credify.sdk.enumeration;

/**
 * Kind of a node in an offer's condition tree.
 */
public enum OfferConditionKind {
  AND, OR, IN_RANGE, CONTAINS
}
