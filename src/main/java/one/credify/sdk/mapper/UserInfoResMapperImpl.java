/*
 * Turns a UserInfoRes.UserInfo into a UserOidcInfo by filling its builder field by field.
 * fromResponse drives the work: most scopes are passed on as the getters return them, while
 * openid, the permanent address, ekyc, idcard and driving permit go through the helper methods
 * below. The identity card and the driving permit both become UserOidcInfo.Ekyc and differ only in
 * which source getters supply documentNumber, issuer and the two dates. Every method returns null
 * for a null input. The class holds no fields, so calls don't depend on each other.
 */
package one.credify.sdk.mapper;

import java.util.LinkedHashMap;
import java.util.Map;

import one.credify.sdk.dto.UserInfoRes;
import one.credify.sdk.model.UserOidcInfo;
import one.credify.sdk.model.user.AddressScope;
import one.credify.sdk.model.user.PermanentAddressScope;

public class UserInfoResMapperImpl implements UserInfoResMapper {

  /**
   * A null response gives null rather than an empty object; otherwise absent nested parts come out
   * as null fields through the helpers' own null checks.
   */
  public UserOidcInfo fromResponse(UserInfoRes.UserInfo userInfoRes) {
    if (userInfoRes == null) {
      return null;
    }

    UserOidcInfo.UserOidcInfoBuilder userOidcInfo = UserOidcInfo.builder();

    userOidcInfo.openid(openidDtoToOpenid(userInfoRes.getOpenid()));
    userOidcInfo.profile(userInfoRes.getProfile());
    userOidcInfo.phone(userInfoRes.getPhone());
    userOidcInfo.email(userInfoRes.getEmail());
    userOidcInfo.address(userInfoRes.getAddress());
    // The source is a PermanentAddressScope but the target takes an AddressScope, so the helper
    // moves permanentAddress and its commitment onto address and addressCommitment.
    userOidcInfo.permanentAddress(permanentAddressScopeToAddressScope(userInfoRes.getPermanentAddress()));
    userOidcInfo.employment(userInfoRes.getEmployment());
    userOidcInfo.bankAccount(userInfoRes.getBankAccount());
    userOidcInfo.primaryReferencePerson(userInfoRes.getPrimaryReferencePerson());
    userOidcInfo.secondaryReferencePerson(userInfoRes.getSecondaryReferencePerson());
    userOidcInfo.spouse(userInfoRes.getSpouse());
    userOidcInfo.income(userInfoRes.getIncome());
    userOidcInfo.advanceProfile(userInfoRes.getAdvanceProfile());
    userOidcInfo.platformAccount(userInfoRes.getPlatformAccount());
    userOidcInfo.purchasingHistory(userInfoRes.getPurchasingHistory());
    // A non-null source still yields a non-null Ekyc, so a present but empty ekyc scope stays
    // distinguishable from a missing one.
    userOidcInfo.ekyc(ekycToEkyc(userInfoRes.getEkyc()));
    userOidcInfo.idcard(fromIdcard(userInfoRes.getIdcard()));
    userOidcInfo.drivingPermit(fromDrivingPermit(userInfoRes.getDrivingPermit()));

    return userOidcInfo.build();
  }

  /**
   * Only these four values are set on the builder; any other Ekyc property keeps the builder's
   * default.
   */
  public UserOidcInfo.Ekyc fromIdcard(UserInfoRes.Idcard idcard) {
    if (idcard == null) {
      return null;
    }

    UserOidcInfo.Ekyc.EkycBuilder ekyc = UserOidcInfo.Ekyc.builder();

    ekyc.documentNumber(idcard.getIdcardNumber());
    ekyc.issuer(idcard.getIdcardIssuer());
    ekyc.dateOfIssuance(idcard.getIdcardDateOfIssuance());
    ekyc.dateOfExpiry(idcard.getIdcardDateOfExpiry());

    return ekyc.build();
  }

  public UserOidcInfo.Ekyc fromDrivingPermit(UserInfoRes.DrivingPermit drivingPermit) {
    if (drivingPermit == null) {
      return null;
    }

    UserOidcInfo.Ekyc.EkycBuilder ekyc = UserOidcInfo.Ekyc.builder();

    ekyc.documentNumber(drivingPermit.getDrivingPermitNumber());
    ekyc.issuer(drivingPermit.getDrivingPermitIssuer());
    ekyc.dateOfIssuance(drivingPermit.getDrivingPermitDateOfIssuance());
    ekyc.dateOfExpiry(drivingPermit.getDrivingPermitDateOfExpiry());

    return ekyc.build();
  }

  protected UserOidcInfo.Ext extToExt(UserInfoRes.Ext ext) {
    if (ext == null) {
      return null;
    }

    UserOidcInfo.Ext result = new UserOidcInfo.Ext();

    result.setOfferRank(ext.getOfferRank());
    // The tokens go into a new LinkedHashMap, so later changes to the source map don't reach the
    // result and the entry order is kept; a null map leaves claimTokens unset.
    Map<String, String> claimTokens = ext.getClaimTokens();
    if (claimTokens != null) {
      result.setClaimTokens(new LinkedHashMap<>(claimTokens));
    }

    return result;
  }

  protected UserOidcInfo.Openid openidDtoToOpenid(UserInfoRes.OpenidDto openidDto) {
    if (openidDto == null) {
      return null;
    }

    UserOidcInfo.Openid openid = new UserOidcInfo.Openid();

    // The nested ext goes through extToExt, so the Openid gets its own Ext rather than the
    // response's instance.
    openid.setExt(extToExt(openidDto.getExt()));
    openid.setTransactionId(openidDto.getTransactionId());
    openid.setSigningPublicKey(openidDto.getSigningPublicKey());
    openid.setTxn(openidDto.getTxn());

    return openid;
  }

  protected AddressScope permanentAddressScopeToAddressScope(PermanentAddressScope permanentAddressScope) {
    if (permanentAddressScope == null) {
      return null;
    }

    // The permanent address and its commitment fill the address and its commitment.
    AddressScope.AddressScopeBuilder addressScope = AddressScope.builder();
    addressScope.address(permanentAddressScope.getPermanentAddress());
    addressScope.addressCommitment(permanentAddressScope.getPermanentAddressCommitment());

    return addressScope.build();
  }

  protected UserOidcInfo.Ekyc ekycToEkyc(UserInfoRes.Ekyc ekyc) {
    if (ekyc == null) {
      return null;
    }

    // No matching properties are copied; only an empty ekyc is produced
    return UserOidcInfo.Ekyc.builder().build();
  }
}
