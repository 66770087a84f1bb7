/*
 * Holds a user's income details as a Jackson-mapped bean: each field binds to the snake_case JSON
 * key in its annotation, Lombok supplies getters, setters, a builder and both constructors, and
 * unknown keys are skipped when reading.
 */
package one.credify.sdk.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class Income {

    @JsonProperty(value = "main_income_type")
    private String mainIncomeType;

    /**
     * Boxed Long, so an absent or null JSON value stays null instead of becoming zero; the other
     * Long amounts behave the same.
     */
    @JsonProperty(value = "monthly_wage_income")
    private Long monthlyWageIncome;

    @JsonProperty(value = "payroll_date")
    private String payrollDate;

    @JsonProperty(value = "receiving_salary_method")
    private String receivingSalaryMethod;

    @JsonProperty(value = "monthly_family_income")
    private Long monthlyFamilyIncome;

    @JsonProperty(value = "monthly_expenses")
    private Long monthlyExpenses;

    @JsonProperty(value = "other_incomes")
    private String otherIncomes;

    @JsonProperty(value = "income_commitment")
    private String incomeCommitment;

    /**
     * Also boxed, so it is null when the key is absent.
     */
    @JsonProperty(value = "value")
    private Integer value;

    @JsonProperty(value = "type")
    private String type;
}
