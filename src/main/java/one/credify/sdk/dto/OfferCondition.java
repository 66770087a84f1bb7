/*
 * Node of a recursive condition tree: each condition has a kind, a free-form value, an optional
 * claim and nested subconditions of the same type.
 */
package one.credify.sdk.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

import one.credify.sdk.enumeration.OfferConditionKind;

@Setter
@Getter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferCondition {
    private OfferConditionKind kind;
    /**
     * Untyped, so Jackson stores whatever JSON shape arrives, such as a map, list, string or
     * number.
     */
    private Object value;
    private List<OfferCondition> subconditions;
    private ClaimDefinition claim;
}
