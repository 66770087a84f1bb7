/*
 * Declares the conversions from a user-info response into UserOidcInfo, with the identity card and
 * the driving permit each renamed onto the shared Ekyc shape.
 */
package one.credify.sdk.mapper;

import one.credify.sdk.dto.UserInfoRes;
import one.credify.sdk.model.UserOidcInfo;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper
public interface UserInfoResMapper {
  /**
   * Mappers.getMapper loads the class named after this interface plus the suffix Impl, so callers
   * share this one instance.
   */
  UserInfoResMapper INSTANCE = Mappers.getMapper(UserInfoResMapper.class);

  UserOidcInfo fromResponse(UserInfoRes.UserInfo userInfoRes);

  @Mappings({
      // Each idcard-prefixed source property lands on the generic field of the same meaning; the
      // driving-permit mapping below follows the same pattern.
      @Mapping(target = "documentNumber", source = "idcardNumber"),
      @Mapping(target = "issuer", source = "idcardIssuer"),
      @Mapping(target = "dateOfIssuance", source = "idcardDateOfIssuance"),
      @Mapping(target = "dateOfExpiry", source = "idcardDateOfExpiry")
  })
  UserOidcInfo.Ekyc fromIdcard(UserInfoRes.Idcard idcard);

  @Mappings({
      @Mapping(target = "documentNumber", source = "drivingPermitNumber"),
      @Mapping(target = "issuer", source = "drivingPermitIssuer"),
      @Mapping(target = "dateOfIssuance", source = "drivingPermitDateOfIssuance"),
      @Mapping(target = "dateOfExpiry", source = "drivingPermitDateOfExpiry")
  })
  UserOidcInfo.Ekyc fromDrivingPermit(UserInfoRes.DrivingPermit drivingPermit);
}
