package one.credify.sdk.enumeration;

/**
 * Content type of an eKYC attachment.
 */
public enum ContentType {
  IMAGE_JPEG("image/jpeg"),
  IMAGE_PNG("image/png"),
  APPLICATION_PDF("application/pdf");

  private final String value;

  ContentType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /**
   * The constant of a content type string, or null for one not listed.
   */
  public static ContentType getType(String value) {
    for (ContentType type : values()) {
      if (type.value.equalsIgnoreCase(value)) {
        return type;
      }
    }
    return null;
  }
}
