/*
 * Holds one static Jackson ObjectMapper, configured in a static block, plus string constants for
 * scope names. The static block runs when the class is initialized, so MAPPER is fully configured
 * before any caller can reach it. ErrorUtils parses error bodies with it.
 */
package one.credify.sdk.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

public class Constants {

    public static final String CUSTOM_SCOPE_NAME_SPLIT = ":";

    /**
     * Every caller shares this instance, so changing its settings after first use would alter
     * behavior for all of them.
     */
    public static final ObjectMapper MAPPER = new ObjectMapper();

    static {
        MAPPER.registerModule(new JavaTimeModule());
        // With auto-close off, reading from a stream or reader leaves it open for its owner to
        // close.
        MAPPER.disable(JsonParser.Feature.AUTO_CLOSE_SOURCE);
        // java.time values are written as ISO-8601 text rather than numeric timestamps, which
        // relies on the module registered above.
        MAPPER.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        // Null fields are left out of serialized JSON instead of appearing as null.
        MAPPER.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    }

    public static final String STANDARD_SCOPE_NAME_OPENID = "openid";
    public static final String STANDARD_SCOPE_NAME_PROFILE = "profile";
    public static final String STANDARD_SCOPE_NAME_ADVANCED_PROFILE = "advanced_profile";
    public static final String STANDARD_SCOPE_NAME_PHONE = "phone";
    public static final String STANDARD_SCOPE_NAME_EMAIL = "email";
    public static final String STANDARD_SCOPE_NAME_ADDRESS = "address";
    public static final String STANDARD_SCOPE_NAME_EMPLOYMENT = "employment";
    public static final String STANDARD_SCOPE_NAME_INCOME = "income";
    public static final String STANDARD_SCOPE_NAME_BANK_ACCOUNT = "bank_account";
    public static final String STANDARD_SCOPE_NAME_PERMANENT_ADDRESS = "permanent_address";
    public static final String STANDARD_SCOPE_NAME_PRIMARY_REFERENCE_PERSON = "primary_reference_person";
    public static final String STANDARD_SCOPE_NAME_SECONDARY_REFERENCE_PERSON = "secondary_reference_person";
    public static final String STANDARD_SCOPE_NAME_SPOUSE = "spouse";
    public static final String STANDARD_SCOPE_NAME_EKYC = "ekyc";
    public static final String STANDARD_SCOPE_NAME_IDCARD = "idcard";
    public static final String STANDARD_SCOPE_NAME_DRIVING_PERMIT = "driving_permit";
    public static final String STANDARD_SCOPE_PLATFORM_ACCOUNT = "platform_account";
    public static final String STANDARD_SCOPE_PURCHASING_HISTORY = "purchasing_history";

}
