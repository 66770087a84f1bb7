package one.credify.sdk.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@JsonIgnoreProperties(ignoreUnknown = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Builder
public class Employment {

    /* ------------- 개인 항목 --------------- */

    /**
     * (개인) 직업
     */
    private String occupation;

    /**
     * (개인) 기타 직업
     */
    @JsonProperty("other_occupation")
    private String otherOccupation;

    /**
     * (개인) 고용형태
     */
    @JsonProperty("labor_contract_type")
    private String laborContractType;

    /**
     * (개인) 부서
     */
    private String department;

    /**
     * (개인) 근무시간
     */
    @JsonProperty("working_time")
    private String workingTime;

    /**
     * (개인) 직위
     */
    private String position;


    /* -------------  회사 관련 항목 --------------- */

    /**
     * (회사) 회사명
     */
    @JsonProperty("company_name")
    private String companyName;

    /**
     * (회사) 회사 연락처
     */
    @JsonProperty("company_phone_number")
    private String companyPhoneNumber;

    /**
     * (회사) 사업자 등록번호
     */
    @JsonProperty("company_tax_number")
    private String companyTaxNumber;

    /**
     * (회사) 사업자 등록상태
     */
    @JsonProperty("company_registration_type")
    private String companyRegistrationType;

    /**
     * (회사) 사업자 업종
     */
    @JsonProperty("company_industry")
    private String companyIndustry;

    /**
     * (개인) 근무지 주소
     */
    @JsonProperty("work_address")
    private Address workAddress;

    /**
     * (회사) 본점 소재지.
     */
    @JsonProperty("company_address")
    private Address companyAddress;

    /**
     * (회사) 기타 업종
     */
    @JsonProperty("company_industry_other")
    private String companyIndustryOther;

    /**
     * (회사) 기타 사업자 상태
     */
    @JsonProperty("company_registration_type_other")
    private String companyRegistrationTypeOther;

    /* ---------- 기타 --------------------- */

    /**
     * (회사) 기존 고용형태
     */
    @JsonProperty("employment_type")
    private String employmentType;

    /**
     * (회사) 개업 일
     */
    @JsonProperty("company_registration_date")
    private String companyRegistrationDate;

    /**
     * (회사) 업종 기간
     */
    @JsonProperty("company_time_of_business")
    private Integer companyTimeOfBusiness;

    /**
     * (회사) 해당 사업장에서의 업종 기간
     */
    @JsonProperty("company_time_of_business_at_address")
    private Integer companyTimeOfBusinessAtAddress;

    /**
     * (회사) 직원 수
     */
    @JsonProperty("company_number_of_staffs")
    private Integer companyNumberOfStaffs;

    /**
     * (회사) 회사 사업장 또는 사업장 URL
     */
    @JsonProperty("company_business_site")
    private String companyBusinessSite;


}
