/*
 * Converts raw response text into the response, report and batch-total objects the rest of the
 * library returns. Each method either cuts a string on a control character and maps each position
 * to a builder setter, or reads named keys from a map that was parsed elsewhere. Enum-typed fields
 * go through that enum's getValueByIndex. Some methods nest: payment and report transaction
 * information pass their EWIC and additional-data values to the list and positional unpackers, and
 * transaction records reuse the amount and trace unpackers. Every method is static, shares no
 * state and builds a new object per call.
 */
package com.pax.poslinksemiintegration.internal.util;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.constant.CardholderVerificationMethod;
import com.pax.poslinkadmin.constant.EdcType;
import com.pax.poslinkadmin.constant.EntryMode;
import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.constant.UserLanguage;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.poslinksemiintegration.batch.TotalAmount;
import com.pax.poslinksemiintegration.batch.TotalCount;
import com.pax.poslinksemiintegration.constant.CardPresentIndicator;
import com.pax.poslinksemiintegration.constant.CardProgramType;
import com.pax.poslinksemiintegration.constant.CardType;
import com.pax.poslinksemiintegration.constant.CheckIdType;
import com.pax.poslinksemiintegration.constant.CheckSaleType;
import com.pax.poslinksemiintegration.constant.CheckType;
import com.pax.poslinksemiintegration.constant.DebitAccountType;
import com.pax.poslinksemiintegration.constant.EbtCountType;
import com.pax.poslinksemiintegration.constant.EwicGroupType;
import com.pax.poslinksemiintegration.constant.FpsReceipt;
import com.pax.poslinksemiintegration.constant.GiftCardType;
import com.pax.poslinksemiintegration.constant.HostProgramType;
import com.pax.poslinksemiintegration.constant.MotoECommerceMode;
import com.pax.poslinksemiintegration.constant.MotoECommerceSecureType;
import com.pax.poslinksemiintegration.constant.MotoECommerceTransactionType;
import com.pax.poslinksemiintegration.constant.PinEntryStatus;
import com.pax.poslinksemiintegration.constant.ReversalStatus;
import com.pax.poslinksemiintegration.constant.SignatureResponseStatus;
import com.pax.poslinksemiintegration.constant.TaxExemptIndicator;
import com.pax.poslinksemiintegration.constant.TorRecordType;
import com.pax.poslinksemiintegration.internal.builder.batch.TotalAmountBuilder;
import com.pax.poslinksemiintegration.internal.builder.batch.TotalCountBuilder;
import com.pax.poslinksemiintegration.internal.builder.util.AccountResponseBuilder;
import com.pax.poslinksemiintegration.internal.builder.util.AdditionalResponseDataBuilder;
import com.pax.poslinksemiintegration.internal.builder.util.AmountResponseBuilder;
import com.pax.poslinksemiintegration.internal.builder.util.AvsResponseBuilder;
import com.pax.poslinksemiintegration.internal.builder.util.CardInformationBuilder;
import com.pax.poslinksemiintegration.internal.builder.util.CashierResponseBuilder;
import com.pax.poslinksemiintegration.internal.builder.util.CheckResponseBuilder;
import com.pax.poslinksemiintegration.internal.builder.util.CommercialResponseBuilder;
import com.pax.poslinksemiintegration.internal.builder.util.HostResponseBuilder;
import com.pax.poslinksemiintegration.internal.builder.util.MotoECommerceResponseBuilder;
import com.pax.poslinksemiintegration.internal.builder.util.PaymentEmvTagBuilder;
import com.pax.poslinksemiintegration.internal.builder.util.PaymentTransactionInformationBuilder;
import com.pax.poslinksemiintegration.internal.builder.util.ReportEmvTagBuilder;
import com.pax.poslinksemiintegration.internal.builder.util.ReportTransactionInformationBuilder;
import com.pax.poslinksemiintegration.internal.builder.util.TorResponseBuilder;
import com.pax.poslinksemiintegration.internal.builder.util.TraceResponseBuilder;
import com.pax.poslinksemiintegration.report.TransactionRecord;
import com.pax.poslinksemiintegration.util.AccountResponse;
import com.pax.poslinksemiintegration.util.AdditionalResponseData;
import com.pax.poslinksemiintegration.util.AmountResponse;
import com.pax.poslinksemiintegration.util.AvsResponse;
import com.pax.poslinksemiintegration.util.CardInformation;
import com.pax.poslinksemiintegration.util.CashierResponse;
import com.pax.poslinksemiintegration.util.CheckResponse;
import com.pax.poslinksemiintegration.util.CommercialResponse;
import com.pax.poslinksemiintegration.util.EwicBalance;
import com.pax.poslinksemiintegration.util.EwicDetail;
import com.pax.poslinksemiintegration.util.FleetCardResponse;
import com.pax.poslinksemiintegration.util.HostCredentialResponse;
import com.pax.poslinksemiintegration.util.HostResponse;
import com.pax.poslinksemiintegration.util.MotoECommerceResponse;
import com.pax.poslinksemiintegration.util.PaymentEmvTag;
import com.pax.poslinksemiintegration.util.PaymentTransactionInformation;
import com.pax.poslinksemiintegration.util.ReportEmvTag;
import com.pax.poslinksemiintegration.util.ReportTransactionInformation;
import com.pax.poslinksemiintegration.util.Restaurant;
import com.pax.poslinksemiintegration.util.TorResponse;
import com.pax.poslinksemiintegration.util.TraceResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that turn semi-integration response fields into response objects. Two input
 * shapes are handled. One is positional strings cut on a separator character, where the array
 * index is the field's position on the wire. The other is key/value maps read by key name.
 * isEmpty, fitToLength and getOrDefault are inherited from UnpackUtil.
 */
public class SemiUnpackUtil extends UnpackUtil {

    /**
     * An empty response gives a default HostResponse, never null. Field order is fixed: adding or
     * reordering a field means shifting every later index and raising the fitToLength count to match.
     */
    public static HostResponse unpackHostInfo(String response) {
        // The early return gives callers a non-null object whose fields were never set. Without
        // it, split and the fixed indexes below would run on text that has no fields.
        if (isEmpty(response)) {
            return new HostResponse();
        }
        // The unit separator (0x1F) is a single literal character in the regex. Empty fields
        // inside the text keep their slot. For example, "00", "OK", an empty field and "12" joined
        // by the separator split into four entries, so authorizationCode is empty and
        // hostReferenceNumber is "12". split drops trailing empty fields, so fitToLength has to
        // provide the slots up to index 12.
        String[] hostInfo = fitToLength(response.split("\u001F"), 13);
        // Each index is tied to one wire position. Reading index 13 or higher needs a larger
        // fitToLength count first.
        return new HostResponseBuilder()
                .hostResponseCode(hostInfo[0])
                .hostResponseMessage(hostInfo[1])
                .authorizationCode(hostInfo[2])
                .hostReferenceNumber(hostInfo[3])
                .traceNumber(hostInfo[4])
                .batchNumber(hostInfo[5])
                .transactionIdentifier(hostInfo[6])
                .gatewayTransactionId(hostInfo[7])
                .hostDetailedMessage(hostInfo[8])
                .transactionIntegrityClass(hostInfo[9])
                .retrievalReferenceNumber(hostInfo[10])
                .issuerResponseCode(hostInfo[11])
                .paymentAccountReferenceId(hostInfo[12])
                .build();
    }

    /**
     * Same positional scheme as unpackHostInfo, over fourteen amount slots. An empty response
     * gives a default AmountResponse, which unpackTransactionRecords relies on when a record has
     * no amount group.
     */
    public static AmountResponse unpackAmountResponse(String response) {
        if (isEmpty(response)) {
            return new AmountResponse();
        }
        // Indexes 0 to 13 are read, so fitToLength must supply 14 entries. Amounts are passed through
        // as the raw strings from the response, with no numeric parsing.
        String[] amountResponse = fitToLength(response.split("\u001F"), 14);
        return new AmountResponseBuilder()
                .approvedAmount(amountResponse[0])
                .amountDue(amountResponse[1])
                .tipAmount(amountResponse[2])
                .cashBackAmount(amountResponse[3])
                .merchantFee(amountResponse[4])
                .taxAmount(amountResponse[5])
                .balance1(amountResponse[6])
                .balance2(amountResponse[7])
                .serviceFee(amountResponse[8])
                .transactionRemainingAmount(amountResponse[9])
                .approvedTipAmount(amountResponse[10])
                .approvedCashBackAmount(amountResponse[11])
                .approvedMerchantFee(amountResponse[12])
                .approvedTaxAmount(amountResponse[13])
                .build();
    }

    /**
     * Eighteen positional slots. Slots 1, 3, 6, 10, 11 and 12 are turned into enums by index, and
     * all the others stay raw strings.
     */
    public static AccountResponse unpackAccountResponse(String response) {
        if (isEmpty(response)) {
            return new AccountResponse();
        }
        // The count of 18 matches indexes 0 to 17. The track data fields sit at the end, so they
        // are the ones most often dropped as trailing empties and then supplied by fitToLength.
        String[] accountResponse = fitToLength(response.split("\u001F"), 18);
        return new AccountResponseBuilder()
                .account(accountResponse[0])
                .entryMode(EntryMode.getValueByIndex(accountResponse[1]))
                .expireDate(accountResponse[2])
                .ebtType(EbtCountType.getValueByIndex(accountResponse[3]))
                .voucherNumber(accountResponse[4])
                .currentAccountNumber(accountResponse[5])
                .cardType(CardType.getValueByIndex(accountResponse[6]))
                .cardHolder(accountResponse[7])
                .cvdApprovalCode(accountResponse[8])
                .cvdMessage(accountResponse[9])
                .cardPresentIndicator(CardPresentIndicator.getValueByIndex(accountResponse[10]))
                .giftCardType(GiftCardType.getValueByIndex(accountResponse[11]))
                .debitAccountType(DebitAccountType.getValueByIndex(accountResponse[12]))
                .hostAccount(accountResponse[13])
                .hostCardType(accountResponse[14])
                .track1Data(accountResponse[15])
                .track2Data(accountResponse[16])
                .track3Data(accountResponse[17])
                .build();
    }

    /**
     * Shares the positional layout style of the other unit-separator groups. It is also called for
     * the third group of each transaction record.
     */
    public static TraceResponse unpackTraceResponse(String response) {
        if (isEmpty(response)) {
            return new TraceResponse();
        }
        // Eight positional fields. The fitToLength count must equal the highest index read plus one.
        String[] traceResponse = fitToLength(response.split("\u001F"), 8);
        // A response such as "R1" followed by one separator and "E1" fills only referenceNumber
        // and ecrReferenceNumber. Slots 2 to 7 come from the padded tail.
        return new TraceResponseBuilder()
                .referenceNumber(traceResponse[0])
                .ecrReferenceNumber(traceResponse[1])
                .timeStamp(traceResponse[2])
                .invoiceNumber(traceResponse[3])
                .paymentService2000(traceResponse[4])
                .authorizationResponse(traceResponse[5])
                .ecrTransactionId(traceResponse[6])
                .hostTimeStamp(traceResponse[7])
                .build();
    }

    /**
     * Address verification fields, read in wire order with no enum conversion.
     */
    public static AvsResponse unpackAvsResponse(String response) {
        if (isEmpty(response)) {
            return new AvsResponse();
        }
        // Five positional fields. Slots 3 and 4 are often trailing empties that split drops, which
        // is why fitToLength pads the array to the count.
        String[] avsResponse = fitToLength(response.split("\u001F"), 5);
        return new AvsResponseBuilder()
                .avsApprovalCode(avsResponse[0])
                .avsMessage(avsResponse[1])
                .zipCode(avsResponse[2])
                .address1(avsResponse[3])
                .address2(avsResponse[4])
                .build();
    }

    /**
     * Seven positional commercial fields. Only slot 2, the tax-exempt indicator, is converted
     * through an enum lookup.
     */
    public static CommercialResponse unpackCommercialResponse(String response) {
        if (isEmpty(response)) {
            return new CommercialResponse();
        }
        // The count of 7 covers indexes 0 to 6. A response that stops after the customer code
        // still yields an object, with the later fields taken from the padding.
        String[] commercialResponse = fitToLength(response.split("\u001F"), 7);
        return new CommercialResponseBuilder()
                .poNumber(commercialResponse[0])
                .customerCode(commercialResponse[1])
                .taxExempt(TaxExemptIndicator.getValueByIndex(commercialResponse[2]))
                .taxExemptId(commercialResponse[3])
                .merchantTaxId(commercialResponse[4])
                .destinationZipCode(commercialResponse[5])
                .productDescription(commercialResponse[6])
                .build();
    }

    /**
     * Six positional slots. The first three are enum lookups for mode, transaction type and secure
     * type. The installment fields stay raw strings.
     */
    public static MotoECommerceResponse unpackMotoECommerceResponse(String response) {
        if (isEmpty(response)) {
            return new MotoECommerceResponse();
        }
        String[] motoEcommerceResponse = fitToLength(response.split("\u001F"), 6);
        return new MotoECommerceResponseBuilder()
                .mode(MotoECommerceMode.getValueByIndex(motoEcommerceResponse[0]))
                .transactionType(MotoECommerceTransactionType.getValueByIndex(motoEcommerceResponse[1]))
                .secureType(MotoECommerceSecureType.getValueByIndex(motoEcommerceResponse[2]))
                .orderNumber(motoEcommerceResponse[3])
                .installments(motoEcommerceResponse[4])
                .currentInstallment(motoEcommerceResponse[5])
                .build();
    }

    /**
     * The smallest positional group: clerk id at slot 0, shift id at slot 1.
     */
    public static CashierResponse unpackCashierResponse(String response) {
        if (isEmpty(response)) {
            return new CashierResponse();
        }
        // A response holding only a clerk id still works, because fitToLength supplies the second slot.
        String[] cashierResponse = fitToLength(response.split("\u001F"), 2);
        return new CashierResponseBuilder().clerkId(cashierResponse[0]).shiftId(cashierResponse[1]).build();
    }

    /**
     * Thirteen positional slots. Slot 0 selects the record type and slot 10 maps through the
     * shared TransactionType enum. The rest are reversal and original-transaction details kept as
     * text.
     */
    public static TorResponse unpackTorResponse(String response) {
        if (isEmpty(response)) {
            return new TorResponse();
        }
        // The count of 13 must stay equal to the highest index read plus one, which is 12 for
        // originalTransactionAuthorizationCode.
        String[] torResponse = fitToLength(response.split("\u001F"), 13);
        return new TorResponseBuilder()
                .recordType(TorRecordType.getValueByIndex(torResponse[0]))
                .reversalTimeStamp(torResponse[1])
                .hostResponseCode(torResponse[2])
                .hostResponseMessage(torResponse[3])
                .hostReferenceNumber(torResponse[4])
                .gatewayTransactionId(torResponse[5])
                .originalAmount(torResponse[6])
                .maskedPan(torResponse[7])
                .batchNumber(torResponse[8])
                .reversalAuthorizationCode(torResponse[9])
                .originalTransactionType(TransactionType.getValueByIndex(torResponse[10]))
                .originalTransactionDateTime(torResponse[11])
                .originalTransactionAuthorizationCode(torResponse[12])
                .build();
    }

    /**
     * Ten positional check fields. Slots 0, 4 and 5 are enum lookups and the rest pass through as
     * text.
     */
    public static CheckResponse unpackCheckResponse(String response) {
        if (isEmpty(response)) {
            return new CheckResponse();
        }
        // With only the sale type and routing number present, split yields two entries and
        // fitToLength supplies indexes 2 to 9.
        String[] checkResponse = fitToLength(response.split("\u001F"), 10);
        return new CheckResponseBuilder()
                .saleType(CheckSaleType.getValueByIndex(checkResponse[0]))
                .routingNumber(checkResponse[1])
                .accountNumber(checkResponse[2])
                .checkNumber(checkResponse[3])
                .checkType(CheckType.getValueByIndex(checkResponse[4]))
                .idType(CheckIdType.getValueByIndex(checkResponse[5]))
                .idValue(checkResponse[6])
                .birth(checkResponse[7])
                .phoneNumber(checkResponse[8])
                .zipCode(checkResponse[9])
                .build();
    }

    /**
     * From here on, the input is a map of named fields instead of a separated string, so field
     * order does not matter and a missing key only affects its own field.
     */
    public static CardInformation unpackCardInformation(Map<String, String> responseMap) {
        CardInformation cardInformation = new CardInformation();
        // A null or empty map returns the plain object made above. The builder path runs only when
        // at least one key exists.
        if (responseMap == null || responseMap.isEmpty()) {
            return cardInformation;
        }
        // The card BIN and the current card BIN come from separate keys, CARDBIN and NEWCARDBIN.
        // The two program types are enum lookups on the raw text.
        return new CardInformationBuilder()
                .cardBin(getOrDefault(responseMap, "CARDBIN"))
                .currentCardBin(getOrDefault(responseMap, "NEWCARDBIN"))
                .programType(CardProgramType.getValueByIndex(getOrDefault(responseMap, "PROGRAMTYPE")))
                .hostProgramType(HostProgramType.getValueByIndex(getOrDefault(responseMap, "HOSTPROGRAMTYPE")))
                .build();
    }

    /**
     * Fills the object with setters instead of a builder. The three table, guest and ticket values
     * are copied as read through getOrDefault.
     */
    public static Restaurant unpackRestaurant(Map<String, String> responseMap) {
        Restaurant restaurant = new Restaurant();
        if (responseMap == null || responseMap.isEmpty()) {
            return restaurant;
        }
        restaurant.setTableNumber(getOrDefault(responseMap, "TABLE"));
        restaurant.setGuestNumber(getOrDefault(responseMap, "GUEST"));
        restaurant.setTicketNumber(getOrDefault(responseMap, "TICKET"));
        return restaurant;
    }

    /**
     * The largest map-based unpacker. Most keys go straight to builder setters, and several values
     * are parsed further on the way.
     */
    public static PaymentTransactionInformation unpackPaymentTransactionInformation(Map<String, String> responseMap) {
        PaymentTransactionInformation paymentTransactionInformation = new PaymentTransactionInformation();
        // On a null or empty map, the nested EWIC and additional-data unpackers are never called.
        if (responseMap == null || responseMap.isEmpty()) {
            return paymentTransactionInformation;
        }
        return new PaymentTransactionInformationBuilder()
                .discountAmount(getOrDefault(responseMap, "DISAMT"))
                .chargedAmount(getOrDefault(responseMap, "CHGAMT"))
                .signatureStatus(SignatureResponseStatus.getValueByIndex(getOrDefault(responseMap, "SIGNSTATUS")))
                .fps(getOrDefault(responseMap, "FPS"))
                .fpsSignature(getOrDefault(responseMap, "FPSSIGN"))
                .fpsReceipt(FpsReceipt.getValueByIndex(getOrDefault(responseMap, "FPSRECEIPT")))
                .originalTipAmount(getOrDefault(responseMap, "ORIGTIP"))
                .edcType(EdcType.getValueByIndex(getOrDefault(responseMap, "EDCTYPE")).toString())
                .token(getOrDefault(responseMap, "TOKEN"))
                .hostReferenceNumber(getOrDefault(responseMap, "HRef"))
                .signatureData(getOrDefault(responseMap, "SIGNDATA"))
                .sn(getOrDefault(responseMap, "SN"))
                .printLine1(getOrDefault(responseMap, "PRINTLINE1"))
                .printLine2(getOrDefault(responseMap, "PRINTLINE2"))
                .printLine3(getOrDefault(responseMap, "PRINTLINE3"))
                .printLine4(getOrDefault(responseMap, "PRINTLINE4"))
                .printLine5(getOrDefault(responseMap, "PRINTLINE5"))
                .settlementDate(getOrDefault(responseMap, "SETTLEMENTDATE"))
                .hostEchoData(getOrDefault(responseMap, "HOSTECHODATA"))
                .pinStatusNumber(PinEntryStatus.getValueByIndex(getOrDefault(responseMap, "PINSTATUSNUM")))
                .ewicBenefitExpiryDate(getOrDefault(responseMap, "EWICBENEFITEXPD"))
                .ewicBalance(unpackEwicBalance(getOrDefault(responseMap, "EWICBALANCE")))
                .ewicDetail(unpackEwicDetail(getOrDefault(responseMap, "EWICDETAIL")))
                .validationCode(getOrDefault(responseMap, "VALCODE"))
                .userLanguageStatus(UserLanguage.getValueByIndex(getOrDefault(responseMap, "USERLANGUAGESTATUS")))
                .reverseAmount(getOrDefault(responseMap, "REVERSEDAMT"))
                .tokenSerialNumber(getOrDefault(responseMap, "TOKENSERIALNUMBER"))
                .reversalStatus(ReversalStatus.getValueByIndex(getOrDefault(responseMap, "REVERSALSTATUSNUM")))
                .globalUid(getOrDefault(responseMap, "GLOBALUID"))
                .additionalResponseData(unpackAdditionalResponseData(getOrDefault(responseMap, "ADDLRSPDATA")))
                .build();
    }


    /**
     * Package-private. It is reached through unpackPaymentTransactionInformation. Items are
     * separated by "|" and fields inside an item by commas.
     */
    static List<EwicBalance> unpackEwicBalance(String response) {
        List<EwicBalance> ewicBalanceList = new ArrayList<>();
        if (isEmpty(response)) {
            return ewicBalanceList;
        }
        // The pipe is escaped because split takes a regex, where a bare "|" is the alternation
        // operator. For example, "01,002,500|02,003,100" gives two items. The first becomes
        // productCode "01", subCode "002" and balance "500".
        for (String ewicBalanceItem : response.split("\\|")) {
            // A short item such as "1,2" loses nothing by itself. Index 2 is still read, so fitToLength
            // must return at least 3 entries. Trailing empty fields are dropped by split here too.
            String[] ewicBalance = fitToLength(ewicBalanceItem.split(","), 4);
            // The list keeps the item order of the input string.
            ewicBalanceList.add(new EwicBalance.Builder()
                    .productCode(ewicBalance[0])
                    .subCode(ewicBalance[1])
                    .balance(ewicBalance[2])
                    .build());
        }
        return ewicBalanceList;
    }

    /**
     * Same two-level split as unpackEwicBalance: items on "|", then seven comma-separated fields
     * per item. Slot 0 is an enum lookup.
     */
    static List<EwicDetail> unpackEwicDetail(String response) {
        List<EwicDetail> ewicDetailsList = new ArrayList<>();
        if (isEmpty(response)) {
            return ewicDetailsList;
        }
        // The escaped pipe splits on a literal "|". An input with no pipe gives a single item, and
        // each item always adds one EwicDetail.
        for (String ewicDetailItem : response.split("\\|")) {
            // Indexes 0 to 6 are read, so the count of 7 is the minimum. A short item such as
            // "1,123" leaves price, quantities and codes to the padding.
            String[] ewicDetail = fitToLength(ewicDetailItem.split(","), 7);
            ewicDetailsList.add(new EwicDetail.Builder()
                    .upcPluInd(EwicGroupType.getValueByIndex(ewicDetail[0]))
                    .upcPluData(ewicDetail[1])
                    .upcPrice(ewicDetail[2])
                    .upcQty(ewicDetail[3])
                    .actionCode(ewicDetail[4])
                    .originalPrice(ewicDetail[5])
                    .originalQty(ewicDetail[6])
                    .build());
        }
        return ewicDetailsList;
    }

    /**
     * Maps EMV data keys to builder fields. Every value except CVM stays a raw string, and CVM
     * goes through the CardholderVerificationMethod enum lookup.
     */
    public static PaymentEmvTag unpackPaymentEmvTag(Map<String, String> responseMap) {
        PaymentEmvTag paymentEmvTag = new PaymentEmvTag();
        if (responseMap == null || responseMap.isEmpty()) {
            return paymentEmvTag;
        }
        // The first twelve keys match those read by unpackReportEmvTag. The later ones, from AC to
        // PANSEQNUM, are read only here.
        return new PaymentEmvTagBuilder()
                .tc(getOrDefault(responseMap, "TC"))
                .tvr(getOrDefault(responseMap, "TVR"))
                .aid(getOrDefault(responseMap, "AID"))
                .tsi(getOrDefault(responseMap, "TSI"))
                .atc(getOrDefault(responseMap, "ATC"))
                .appLabel(getOrDefault(responseMap, "APPLAB"))
                .appPreferName(getOrDefault(responseMap, "APPPN"))
                .iad(getOrDefault(responseMap, "IAD"))
                .arc(getOrDefault(responseMap, "ARC"))
                .cid(getOrDefault(responseMap, "CID"))
                .cvm(CardholderVerificationMethod.getValueByIndex(getOrDefault(responseMap, "CVM")))
                .arqc(getOrDefault(responseMap, "ARQC"))
                .ac(getOrDefault(responseMap, "AC"))
                .aip(getOrDefault(responseMap, "AIP"))
                .avn(getOrDefault(responseMap, "AVN"))
                .issuerAuthorizationData(getOrDefault(responseMap, "IAUTHD"))
                .cdol2(getOrDefault(responseMap, "CDOL2"))
                .hostResponseEmvData(getOrDefault(responseMap, "HRED"))
                .tacDefault(getOrDefault(responseMap, "TACDEFAULT"))
                .tacDenial(getOrDefault(responseMap, "TACDENIAL"))
                .tacOnline(getOrDefault(responseMap, "TACONLINE"))
                .iacDefault(getOrDefault(responseMap, "IACDEFAULT"))
                .iacDenial(getOrDefault(responseMap, "IACDENIAL"))
                .iacOnline(getOrDefault(responseMap, "IACONLINE"))
                .auc(getOrDefault(responseMap, "AUC"))
                .panSequenceNumber(getOrDefault(responseMap, "PANSEQNUM"))
                .build();
    }

    /**
     * Fleet card fields are set one by one on a new object with setters. Each key maps to exactly
     * one setter, and no value is converted.
     */
    public static FleetCardResponse unpackFleetCard(Map<String, String> responseMap) {
        FleetCardResponse fleetCardResponse = new FleetCardResponse();
        if (responseMap == null || responseMap.isEmpty()) {
            return fleetCardResponse;
        }
        fleetCardResponse.setOdometer(getOrDefault(responseMap, "ODOMETER"));
        fleetCardResponse.setVehicleNumber(getOrDefault(responseMap, "VEHICLENO"));
        fleetCardResponse.setJobNumber(getOrDefault(responseMap, "JOBNO"));
        fleetCardResponse.setDriverId(getOrDefault(responseMap, "DRIVERID"));
        fleetCardResponse.setEmployeeNumber(getOrDefault(responseMap, "EMPLOYEENO"));
        fleetCardResponse.setLicenseNumber(getOrDefault(responseMap, "LICENSENO"));
        fleetCardResponse.setJobId(getOrDefault(responseMap, "JOBID"));
        fleetCardResponse.setDepartmentNumber(getOrDefault(responseMap, "DEPARTMENTNO"));
        fleetCardResponse.setCustomerData(getOrDefault(responseMap, "CUSTOMERDATA"));
        fleetCardResponse.setUserId(getOrDefault(responseMap, "USERID"));
        fleetCardResponse.setVehicleId(getOrDefault(responseMap, "VEHICLEID"));
        return fleetCardResponse;
    }

    /**
     * Reads a subset of the payment transaction keys. There are no EWIC, print-line, token serial,
     * reversal or signature-data fields, but it uses the same key spellings, including "HRef".
     */
    public static ReportTransactionInformation unpackReportTransactionInformation(Map<String, String> responseMap) {
        if (responseMap == null || responseMap.isEmpty()) {
            // Unlike most map-based unpackers, the default object is created only on this
            // early-return path.
            return new ReportTransactionInformation();
        }
        return new ReportTransactionInformationBuilder()
                .discountAmount(getOrDefault(responseMap, "DISAMT"))
                .chargedAmount(getOrDefault(responseMap, "CHGAMT"))
                .signatureStatus(SignatureResponseStatus.getValueByIndex(getOrDefault(responseMap, "SIGNSTATUS")))
                .fps(getOrDefault(responseMap, "FPS"))
                .fpsSignature(getOrDefault(responseMap, "FPSSIGN"))
                .fpsReceipt(FpsReceipt.getValueByIndex(getOrDefault(responseMap, "FPSRECEIPT")))
                .token(getOrDefault(responseMap, "TOKEN"))
                .hostReferenceNumber(getOrDefault(responseMap, "HRef"))
                .sn(getOrDefault(responseMap, "SN"))
                .settlementDate(getOrDefault(responseMap, "SETTLEMENTDATE"))
                .hostEchoData(getOrDefault(responseMap, "HOSTECHODATA"))
                .pinStatusNumber(PinEntryStatus.getValueByIndex(getOrDefault(responseMap, "PINSTATUSNUM")))
                .validationCode(getOrDefault(responseMap, "VALCODE"))
                .userLanguageStatus(UserLanguage.getValueByIndex(getOrDefault(responseMap, "USERLANGUAGESTATUS")))
                .globalUid(getOrDefault(responseMap, "GLOBALUID"))
                .additionalResponseData(unpackAdditionalResponseData(getOrDefault(responseMap, "ADDLRSPDATA")))
                .build();
    }

    /**
     * The report-side EMV view, limited to the twelve tags from TC to ARQC.
     */
    public static ReportEmvTag unpackReportEmvTag(Map<String, String> responseMap) {
        ReportEmvTag reportEmvTag = new ReportEmvTag();
        if (responseMap == null || responseMap.isEmpty()) {
            return reportEmvTag;
        }
        return new ReportEmvTagBuilder()
                .tc(getOrDefault(responseMap, "TC"))
                .tvr(getOrDefault(responseMap, "TVR"))
                .aid(getOrDefault(responseMap, "AID"))
                .tsi(getOrDefault(responseMap, "TSI"))
                .atc(getOrDefault(responseMap, "ATC"))
                .appLabel(getOrDefault(responseMap, "APPLAB"))
                .appPreferName(getOrDefault(responseMap, "APPPN"))
                .iad(getOrDefault(responseMap, "IAD"))
                .arc(getOrDefault(responseMap, "ARC"))
                .cid(getOrDefault(responseMap, "CID"))
                .cvm(CardholderVerificationMethod.getValueByIndex(getOrDefault(responseMap, "CVM")))
                .arqc(getOrDefault(responseMap, "ARQC"))
                .build();
    }




    /**
     * Shared by both transaction-information unpackers, which pass it the ADDLRSPDATA value.
     */
    public static AdditionalResponseData unpackAdditionalResponseData(String response) {
        if (isEmpty(response)) {
            return new AdditionalResponseData();
        }
        // This group is split on the ASCII record separator (0x1E), not the unit separator (0x1F)
        // used by the other positional groups. Indexes 0 to 24 are read, so the count passed to
        // fitToLength must stay at 25 or more.
        String[] responseData = fitToLength(response.split("\u001E"), 25);
        return new AdditionalResponseDataBuilder()
                .aci(responseData[0])
                .transactionId(responseData[1])
                .cardLevelResult(responseData[2])
                .sourceReasonCode(responseData[3])
                .bankNetData(responseData[4])
                .posEntryModeChange(responseData[5])
                .transactionEditErrorCode(responseData[6])
                .discoverProcessCode(responseData[7])
                .discoverPosEntry(responseData[8])
                .discoverResponseCode(responseData[9])
                .posData(responseData[10])
                .discoverTransactionQualifier(responseData[11])
                .discoverNrid(responseData[12])
                .transmissionDatetime(responseData[13])
                .originalStan(responseData[14])
                .cvvErrorCode(responseData[15])
                .xCodeResponse(responseData[16])
                .authorizingNetworkId(responseData[17])
                .termEntryCapable(responseData[18])
                .posEntryMode(responseData[19])
                .serviceCode(responseData[20])
                .spendQInd(responseData[21])
                .wltId(responseData[22])
                .localDateTime(responseData[23])
                .emvTags(responseData[24])
                .build();
    }

    /**
     * Wraps the whole response string as the host TID without splitting or checking it. The result
     * holds exactly the text passed in.
     */
    public static HostCredentialResponse unpackHostCredentialInfo(String response) {
        return HostCredentialResponse.builder().hostTid(response).build();

    }

    /**
     * Batch counts, one per tender, separated by "=". There is no empty check here, so str must be
     * non-null before split is called.
     */
    public static TotalCount unpackTotalCount(String str) {
        // For example, "3=1=0=2=0=5=0" gives creditCount "3", debitCount "1" and checkCount "0". A
        // shorter string such as "3=1" leaves ebt to check to the padding from fitToLength.
        String[] items = fitToLength(str.split("="), 7);
        return new TotalCountBuilder()
                .creditCount(items[0])
                .debitCount(items[1])
                .ebtCount(items[2])
                .giftCount(items[3])
                .loyaltyCount(items[4])
                .cashCount(items[5])
                .checkCount(items[6])
                .build();
    }

    /**
     * Same "=" layout and tender order as unpackTotalCount, but with amounts. Index i in both
     * methods refers to the same tender, so a change to one ordering must be made in both.
     */
    public static TotalAmount unpackTotalAmount(String str) {
        // split drops trailing empty amounts. The count of 7 restores slots 0 to 6 for the
        // builder.
        String[] items = fitToLength(str.split("="), 7);
        return new TotalAmountBuilder()
                .creditAmount(items[0])
                .debitAmount(items[1])
                .ebtAmount(items[2])
                .giftAmount(items[3])
                .loyaltyAmount(items[4])
                .cashAmount(items[5])
                .checkAmount(items[6])
                .build();
    }

    /**
     * The transactions of a report, one a field from fields[from] on: the transaction type, the
     * amount group and the trace group, split on RS (0x1E). Empty fields are skipped.
     */
    public static List<TransactionRecord> unpackTransactionRecords(String[] fields, int from) {
        // Starts from an empty list, so a from value at or past fields.length returns an empty
        // list.
        List<TransactionRecord> records = new ArrayList<>();
        // Each field from index from onward is one record. Fields before from are ignored by this
        // method.
        for (int i = from; i < fields.length; i++) {
            // Skipping empty fields means a blank slot adds no record, so the list can be shorter
            // than fields.length minus from.
            if (isEmpty(fields[i])) {
                continue;
            }
            // For example, a field holding a type, then an amount group and a trace group, each
            // separated by RS, becomes three groups. The amount and trace groups use the unit
            // separator inside, so the outer RS split does not cut them apart. If only the type is
            // present, the padded slots reach the amount and trace unpackers, which return their
            // default objects for empty text.
            String[] groups = fitToLength(fields[i].split("\u001E"), 3);
            records.add(new TransactionRecord(TransactionType.getValueByIndex(groups[0]),
                    unpackAmountResponse(groups[1]), unpackTraceResponse(groups[2])));
        }
        return records;
    }

    /**
     * Passes the text through the inherited single-argument unpackSinglePjResponse, then has Gson
     * from POSLinkSemiGson build an instance of clazz from the result. The result's type is the
     * caller's chosen Response subclass.
     */
    public static <T extends Response> T unpackSinglePjResponse(String response, Class<T> clazz) {
        return POSLinkSemiGson.getGson().fromJson(unpackSinglePjResponse(response), clazz);
    }

}
