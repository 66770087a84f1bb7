package one.credify.sdk.enumeration;

/**
 * Type of an identity document, as named in its document details.
 */
public enum EkycDocumentType {
  IDCARD("idcard"),
  PASSPORT("passport"),
  DRIVING_PERMIT("driving_permit");

  private final String value;

  EkycDocumentType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /**
   * The constant of a document type string, or null for one not listed.
   */
  public static EkycDocumentType getType(String value) {
    for (EkycDocumentType type : values()) {
      if (type.value.equalsIgnoreCase(value)) {
        return type;
      }
    }
    return null;
  }
}
