package one.credify.sdk.enumeration;

/**
 * Value type of a claim definition.
 */
public enum ClaimValueType {
  TEXT, INTEGER, FLOAT, BOOLEAN, OBJECT
}
