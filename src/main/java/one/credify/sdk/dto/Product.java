/*
 * Holds a product record for JSON. Jackson maps the snake_case keys onto the fields, and Lombok
 * supplies the builder, the accessors and the no-argument constructor that deserialization needs.
 * Unknown keys are skipped rather than failing.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@FieldDefaults(level = AccessLevel.PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Product {
  UUID id;
  String code;

  @JsonProperty("product_type_code")
  String productTypeCode;

  @JsonProperty("display_name")
  String displayName;

  @JsonProperty("description")
  String description;
}
