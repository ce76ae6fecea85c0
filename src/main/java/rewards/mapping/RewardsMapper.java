/*
 * Static helpers with no shared state. toVoucher turns a voucher API response into the app's
 * voucher model, replacing missing text with empty strings and missing lists with empty lists. The
 * other helpers treat a null integer as zero for a sign test or a cents-to-dollars conversion, or
 * turn TLS PRF algorithm and alert description codes into readable labels.
 */
package rewards.mapping;

import rewards.model.TaltaniaVoucherModel;
import rewards.model.NamedValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import sg.com.brilalor.spservices.api.response.greenup.rewards.TaltaniaVoucherResponse;
import sg.com.brilalor.spservices.api.response.greenup.rewards.Outlet;

public class RewardsMapper {

  /**
   * Null counts as zero, so isPositive(null) and isPositive(0) are both false.
   */
  public static final boolean isPositive(Integer value) {
    return (value != null ? value.intValue() : 0) > 0;
  }

  public static final TaltaniaVoucherModel toVoucher(TaltaniaVoucherResponse response) {
    String voucherCode = response.getVoucherCode();
    String code = voucherCode == null ? "" : voucherCode;
    String voucherId = response.getVoucherId();
    String id = voucherId == null ? "" : voucherId;
    String title = response.getTitle();
    String titleText = title == null ? "" : title;
    String merchantName = response.getMerchantName();
    String merchant = merchantName == null ? "" : merchantName;
    String logoUrl = response.getLogoUrl();
    String logo = logoUrl == null ? "" : logoUrl;
    // Unlike the other text fields, a null expiry date passes through as null.
    String expiryDate = response.getExpiryDate();
    String status = response.getStatus();
    String statusText = status == null ? "" : status;
    String merchantId = response.getMerchantId();
    String merchantIdText = merchantId == null ? "" : merchantId;
    String longDesc = response.getLongDesc();
    String description = longDesc == null ? "" : longDesc;

    Iterable<Outlet> outlets = response.getOutlets();
    ArrayList<NamedValue> outletList;
    if (outlets != null) {
      outletList = new ArrayList<>();
      for (Outlet outlet : outlets) {
        // Null address lines are dropped before joining with a comma and space, with no length
        // limit, so lines A, null, B give A, B. A null outlet gives an empty address.
        String address = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[] {
            outlet != null ? outlet.getAddressLine1() : null,
            outlet != null ? outlet.getAddressLine2() : null,
            outlet != null ? outlet.getAddressLine3() : null}), ", ", "", "", -1, "...", null);
        String name;
        // The assignment inside the test reads the name only when the outlet itself is present.
        if (outlet == null || (name = outlet.getName()) == null) {
          name = "";
        }
        outletList.add(new NamedValue(name, address));
      }
    } else {
      outletList = null;
    }
    // A missing outlet list becomes an empty list, while a present but empty one stays as the new
    // empty ArrayList.
    List outletItems = outletList == null ? CollectionsKt.emptyList() : outletList;

    Iterable<String> redemptionSteps = response.getRedemptionSteps();
    ArrayList<NamedValue> stepList;
    if (redemptionSteps != null) {
      stepList = new ArrayList<>();
      int index = 0;
      // Steps are numbered from 1 in iteration order, so Scan, null gives the pairs (1, Scan) and
      // (2, empty).
      for (String step : redemptionSteps) {
        int number = index + 1;
        // Guards against index overflow
        if (index < 0) {
          CollectionsKt.throwIndexOverflow();
          throw null;
        }
        String stepText = step;
        String stepNumber = String.valueOf(number);
        if (stepText == null) {
          stepText = "";
        }
        stepList.add(new NamedValue(stepNumber, stepText));
        index = number;
      }
    } else {
      stepList = null;
    }
    List stepItems = stepList == null ? CollectionsKt.emptyList() : stepList;

    String termsOfUse = response.getTermsOfUse();
    String terms = termsOfUse == null ? "" : termsOfUse;
    return new TaltaniaVoucherModel(code, id, titleText, merchant, logo, expiryDate, statusText,
        merchantIdText, description, outletItems, stepItems, terms);
  }

  public static final BigDecimal centsToDollars(Integer cents) {
    BigDecimal amount = BigDecimal.valueOf(cents != null ? cents.intValue() : 0);
    BigDecimal divisor = BigDecimal.valueOf(100);
    // Division without a MathContext must be exact, and dividing by 100 always terminates. So 1234
    // cents gives 12.34, and null gives 0.
    return amount.divide(divisor);
  }

  /**
   * The label is the name followed by the code in parentheses: 2 gives tls_prf_sha256(2), and an
   * unlisted code such as 6 gives UNKNOWN(6).
   */
  public static String prfAlgorithmText(int algorithm) {
    String name;
    switch (algorithm) {
      case 0:
        name = "ssl_prf_legacy";
        break;
      case 1:
        name = "tls_prf_legacy";
        break;
      case 2:
        name = "tls_prf_sha256";
        break;
      case 3:
        name = "tls_prf_sha384";
        break;
      case 4:
        name = "tls13_hkdf_sha256";
        break;
      case 5:
        name = "tls13_hkdf_sha384";
        break;
      case 7:
        name = "tls13_hkdf_sm3";
        break;
      default:
        name = "UNKNOWN";
        break;
    }
    return new StringBuilder().append(name).append("(").append(algorithm).append(")").toString();
  }

  /**
   * Labels TLS alert description codes the same way: 40 gives handshake_failure(40), and an
   * unlisted 1 gives UNKNOWN(1).
   */
  public static String alertDescriptionText(short description) {
    StringBuilder builder = new StringBuilder();
    String name;
    switch (description) {
      case 0:
        name = "close_notify";
        break;
      case 10:
        name = "unexpected_message";
        break;
      case 20:
        name = "bad_record_mac";
        break;
      case 21:
        name = "decryption_failed";
        break;
      case 22:
        name = "record_overflow";
        break;
      case 30:
        name = "decompression_failure";
        break;
      case 40:
        name = "handshake_failure";
        break;
      case 41:
        name = "no_certificate";
        break;
      case 42:
        name = "bad_certificate";
        break;
      case 43:
        name = "unsupported_certificate";
        break;
      case 44:
        name = "certificate_revoked";
        break;
      case 45:
        name = "certificate_expired";
        break;
      case 46:
        name = "certificate_unknown";
        break;
      case 47:
        name = "illegal_parameter";
        break;
      case 48:
        name = "unknown_ca";
        break;
      case 49:
        name = "access_denied";
        break;
      case 50:
        name = "decode_error";
        break;
      case 51:
        name = "decrypt_error";
        break;
      case 60:
        name = "export_restriction";
        break;
      case 70:
        name = "protocol_version";
        break;
      case 71:
        name = "insufficient_security";
        break;
      case 80:
        name = "internal_error";
        break;
      case 86:
        name = "inappropriate_fallback";
        break;
      case 90:
        name = "user_canceled";
        break;
      case 100:
        name = "no_renegotiation";
        break;
      case 109:
        name = "missing_extension";
        break;
      case 110:
        name = "unsupported_extension";
        break;
      case 111:
        name = "certificate_unobtainable";
        break;
      case 112:
        name = "unrecognized_name";
        break;
      case 113:
        name = "bad_certificate_status_response";
        break;
      case 114:
        name = "bad_certificate_hash_value";
        break;
      case 115:
        name = "unknown_psk_identity";
        break;
      case 116:
        name = "certificate_required";
        break;
      case 120:
        name = "no_application_protocol";
        break;
      default:
        name = "UNKNOWN";
        break;
    }
    return builder.append(name).append("(").append(description).append(")").toString();
  }
}
