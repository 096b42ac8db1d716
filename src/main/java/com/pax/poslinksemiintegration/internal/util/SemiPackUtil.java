/*
 * Turns semi-integration request objects into the delimited text fields of a terminal request.
 * Each pack method reads the getters of one object in a fixed order and joins them with the ASCII
 * unit separator (0x1F), so a field's position carries its meaning. Enum values become their
 * getIndex code, and most helpers replace null with the type's NOT_SET constant first. List fields
 * are packed by helpers that join sub-values with commas and items with "|", or with the record
 * (0x1E) and group (0x1D) separators for line items; packCommercialInfo and packLineItemDetails
 * nest these helpers. All methods are static and share no state, so they can be called in any
 * order.
 */
package com.pax.poslinksemiintegration.internal.util;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.internal.util.PackUtil;
import com.pax.poslinksemiintegration.constant.AdditionalChargeItemType;
import com.pax.poslinksemiintegration.constant.CardType;
import com.pax.poslinksemiintegration.constant.CvvBypassReason;
import com.pax.poslinksemiintegration.constant.EbtCountType;
import com.pax.poslinksemiintegration.constant.ExtraChargeItemType;
import com.pax.poslinksemiintegration.constant.GiftCardType;
import com.pax.poslinksemiintegration.constant.GiftTenderType;
import com.pax.poslinksemiintegration.constant.LastTransaction;
import com.pax.poslinksemiintegration.constant.LodgingNoShowFlag;
import com.pax.poslinksemiintegration.constant.LodgingSpecialProgramCode;
import com.pax.poslinksemiintegration.constant.MotoECommerceMode;
import com.pax.poslinksemiintegration.constant.MotoECommerceSecureType;
import com.pax.poslinksemiintegration.constant.MotoECommerceTransactionType;
import com.pax.poslinksemiintegration.constant.PrimaryChargeType;
import com.pax.poslinksemiintegration.constant.RentalProgramType;
import com.pax.poslinksemiintegration.constant.SafIndicator;
import com.pax.poslinksemiintegration.constant.SafReportIndicator;
import com.pax.poslinksemiintegration.constant.TaxExemptIndicator;
import com.pax.poslinksemiintegration.constant.TaxType;
import com.pax.poslinksemiintegration.constant.TransactionResultType;
import com.pax.poslinksemiintegration.constant.VehicleClassId;
import com.pax.poslinksemiintegration.transaction.DoCreditRequest;
import com.pax.poslinksemiintegration.util.AccountRequest;
import com.pax.poslinksemiintegration.util.AutoRental;
import com.pax.poslinksemiintegration.util.AvsRequest;
import com.pax.poslinksemiintegration.util.CashierRequest;
import com.pax.poslinksemiintegration.util.CheckRequest;
import com.pax.poslinksemiintegration.util.CommercialRequest;
import com.pax.poslinksemiintegration.util.EwicData;
import com.pax.poslinksemiintegration.util.ExtraChargeItem;
import com.pax.poslinksemiintegration.util.FleetData;
import com.pax.poslinksemiintegration.util.FsaData;
import com.pax.poslinksemiintegration.util.HostCredential;
import com.pax.poslinksemiintegration.util.LineItemDetail;
import com.pax.poslinksemiintegration.util.Lodging;
import com.pax.poslinksemiintegration.util.LodgingItem;
import com.pax.poslinksemiintegration.util.MotoECommerceRequest;
import com.pax.poslinksemiintegration.util.Original;
import com.pax.poslinksemiintegration.util.RoomRate;
import com.pax.poslinksemiintegration.util.TaxDetail;
import com.pax.poslinksemiintegration.util.TraceRequest;
import com.pax.poslinksemiintegration.util.TransactionBehavior;
import com.pax.posmodel.internal.model.CommRequestJsonEntity;
import com.pax.posmodel.internal.util.PaxStringBuilder;

import java.util.List;

/**
 * Extends PackUtil to reuse its removeUselessUS and the three-argument packSinglePjRequest
 * overload, and adds the semi-integration encoders.
 */
public class SemiPackUtil extends PackUtil {

    /**
     *
     * @param accountRequest
     * @param transactionBehavior
     * @return Refer to {@link AccountRequest} for details about the AccountRequest
     */
    public static String packAccountInfo(AccountRequest accountRequest, TransactionBehavior transactionBehavior) {
        // A null account yields an empty field rather than a string of separators, so the caller's
        // slot stays blank.
        if (accountRequest == null) {
            return "";
        }

        PaxStringBuilder pBuilder = new PaxStringBuilder();

        // Fifteen values are emitted in a fixed order with fourteen separators; inserting or
        // reordering one shifts every later position the terminal parses. The force-duplicate flag
        // comes from the separate TransactionBehavior, and when that is null an empty string still
        // holds its slot so the fields after it keep their positions.
        pBuilder.append(accountRequest.getAccount()).append("\u001f")
                .append(accountRequest.getCardExpireDate()).append("\u001f")
                .append(accountRequest.getCvvCode()).append("\u001f")
                .append(packEbtType(accountRequest.getEbtType())).append("\u001f")
                .append(accountRequest.getVoucherNumber()).append("\u001f")
                .append(transactionBehavior != null ? transactionBehavior.getForceDuplicate() : "").append("\u001f")
                .append(accountRequest.getFirstName()).append("\u001f")
                .append(accountRequest.getLastName()).append("\u001f")
                .append(accountRequest.getCountryCode()).append("\u001f")
                .append(accountRequest.getStateCode()).append("\u001f")
                .append(accountRequest.getCityName()).append("\u001f")
                .append(accountRequest.getEmailAddress()).append("\u001f")
                .append(packGiftCardType(accountRequest.getGiftCardType())).append("\u001f")
                .append(packCvvBypassReason(accountRequest.getCvvBypassReason())).append("\u001f")
                .append(packGiftTenderType(accountRequest.getGiftTenderType()));

        // The joined text goes through the inherited removeUselessUS before being returned; every
        // other single-record packer here ends the same way.
        return removeUselessUS(pBuilder.toString());
    }

    /**
     * Maps a null gift card type to NOT_SET so callers always get that constant's code instead of
     * a NullPointerException; the other private enum helpers follow the same pattern.
     */
    private static String packGiftCardType(GiftCardType cardType) {
        if (cardType == null) {
            cardType = GiftCardType.NOT_SET;
        }

        return cardType.getIndex();
    }

    private static String packCvvBypassReason(CvvBypassReason bypassReason) {
        if (bypassReason == null) {
            bypassReason = CvvBypassReason.NOT_SET;
        }

        return bypassReason.getIndex();
    }

    private static String packGiftTenderType(GiftTenderType tenderType) {
        if (tenderType == null) {
            tenderType = GiftTenderType.NOT_SET;
        }

        return tenderType.getIndex();
    }

    /**
     * The EBT count type fills the fourth account field. A null value becomes
     * EbtCountType.NOT_SET's index rather than an empty string.
     */
    private static String packEbtType(EbtCountType ebtCountType) {
        if (ebtCountType == null) {
            ebtCountType = EbtCountType.NOT_SET;
        }

        return ebtCountType.getIndex();
    }

    /**
     * @param traceRequest
     * @param original
     * @return Refer to {@link TraceRequest} and {@link Original} for details about the TraceRequest and Original
     */
    public static String packTraceInfo(TraceRequest traceRequest, Original original) {
        // No trace object means no trace field at all, even when an Original is supplied; the
        // Original values are written only through this method.
        if (traceRequest == null) {
            return "";
        }

        PaxStringBuilder pBuilder = new PaxStringBuilder();

        // The seven trace values come first, then the two Original values, then two more trace
        // values, giving eleven positions in total.
        pBuilder.append(traceRequest.getEcrReferenceNumber()).append("\u001f")
                .append(traceRequest.getInvoiceNumber()).append("\u001f")
                .append(traceRequest.getAuthorizationCode()).append("\u001f")
                .append(traceRequest.getOriginalReferenceNumber()).append("\u001f")
                .append(traceRequest.getTimeStamp()).append("\u001f")
                .append(traceRequest.getEcrTransactionId()).append("\u001f")
                .append(traceRequest.getOriginalEcrReferenceNumber());

        // When an Original is supplied, its payment-service and authorization-response values fill
        // positions eight and nine.
        if (original != null) {
            pBuilder.append("\u001f").append(original.getPaymentService2000())
                    .append("\u001f").append(original.getAuthorizationResponse());
        } else {
            // Without an Original, two bare separators keep positions eight and nine empty, so the
            // original trace number still lands in position ten. Without them it would slide into
            // position eight.
            pBuilder.append("\u001f").append("\u001f");
        }

        pBuilder.append("\u001f").append(traceRequest.getOriginalTraceNumber())
                .append("\u001f").append(traceRequest.getOriginalTransactionIdentifier());

        return removeUselessUS(pBuilder.toString());
    }

    /**
     *
     * @param avsRequest
     * @return Refer to {@link AvsRequest} for details about the AvsRequest
     */
    public static String packAvsInfo(AvsRequest avsRequest) {
        // Address verification is three positions: zip code, address, then second address line.
        if (avsRequest == null) {
            return "";
        }

        PaxStringBuilder pBuilder = new PaxStringBuilder();

        pBuilder.append(avsRequest.getZipCode()).append("\u001f")
                .append(avsRequest.getAddress()).append("\u001f")
                .append(avsRequest.getAddress2());

        return removeUselessUS(pBuilder.toString());
    }

    /**
     *
     * @param cashierRequest
     * @return Refer to {@link CashierRequest} for details about the CashierRequest
     */
    public static String packCashierInfo(CashierRequest cashierRequest) {
        // Clerk and shift identifiers are the only two positions, in that order.
        if (cashierRequest == null) {
            return "";
        }

        PaxStringBuilder pBuilder = new PaxStringBuilder();

        pBuilder.append(cashierRequest.getClerkId()).append("\u001f")
                .append(cashierRequest.getShiftId());

        return removeUselessUS(pBuilder.toString());
    }

    /**
     *
     * @param checkRequest
     * @return Refer to {@link CheckRequest} for details about the CheckRequest
     */
    public static String packCheckInfo(CheckRequest checkRequest) {
        if (checkRequest == null) {
            return "";
        }

        PaxStringBuilder pBuilder = new PaxStringBuilder();

        // The sale type, check type and ID type are the only enum fields here that are not routed
        // through a NOT_SET helper. A null value is written as an empty string instead, while the
        // position and its separator stay in place.
        pBuilder.append(checkRequest.getSaleType() == null ? "" : checkRequest.getSaleType().getIndex()).append("\u001f")
                .append(checkRequest.getRoutingNumber()).append("\u001f")
                .append(checkRequest.getAccount()).append("\u001f")
                .append(checkRequest.getNumber()).append("\u001f")
                .append(checkRequest.getType() == null ? "" : checkRequest.getType().getIndex()).append("\u001f")
                .append(checkRequest.getIdType() == null ? "" : checkRequest.getIdType().getIndex()).append("\u001f")
                .append(checkRequest.getIdValue()).append("\u001f")
                .append(checkRequest.getBirth()).append("\u001f")
                .append(checkRequest.getPhoneNumber()).append("\u001f")
                .append(checkRequest.getZipCode());

        return removeUselessUS(pBuilder.toString());
    }

    /**
     *
     * @param commercialRequest
     * @return Refer to {@link CommercialRequest} for details about the CommercialRequest
     */
    public static String packCommercialInfo(CommercialRequest commercialRequest) {
        // A null commercial object yields an empty string; otherwise nineteen positions are
        // emitted.
        if (commercialRequest == null) {
            return "";
        }

        PaxStringBuilder pBuilder = new PaxStringBuilder();

        // Two positions embed packed lists. Tax details use commas and "|" inside one
        // 0x1F-delimited slot, and line items use 0x1E and 0x1D, so neither list's delimiters
        // clash with the outer unit separator.
        pBuilder.append(commercialRequest.getPoNumber()).append("\u001f")
                .append(commercialRequest.getCustomerCode()).append("\u001f")
                .append(packTaxExempt(commercialRequest.getTaxExempt())).append("\u001f")
                .append(commercialRequest.getTaxExemptId()).append("\u001f")
                .append(commercialRequest.getMerchantTaxId()).append("\u001f")
                .append(commercialRequest.getDestinationZipCode()).append("\u001f")
                .append(commercialRequest.getProductDescription()).append("\u001f")
                .append(commercialRequest.getShipFromZipCode()).append("\u001f")
                .append(commercialRequest.getDestinationCountryCode()).append("\u001f")
                .append(packTaxDetails(commercialRequest.getTaxDetails())).append("\u001f")
                .append(commercialRequest.getSummaryCommodityCode()).append("\u001f")
                .append(commercialRequest.getDiscountAmount()).append("\u001f")
                .append(commercialRequest.getFreightAmount()).append("\u001f")
                .append(commercialRequest.getDutyAmount()).append("\u001f")
                .append(commercialRequest.getOrderDate()).append("\u001f")
                .append(packLineItemDetails(commercialRequest.getLineItemDetails())).append("\u001f")
                .append(commercialRequest.getShippingCompany()).append("\u001f")
                .append(commercialRequest.getShippingTrackingNumber()).append("\u001f")
                .append(commercialRequest.getAdditionalFees());

        return removeUselessUS(pBuilder.toString());
    }

    /**
     * Public, unlike most enum helpers here, so other packers can reuse it; null becomes
     * TaxExemptIndicator.NOT_SET's code.
     */
    public static String packTaxExempt(TaxExemptIndicator taxExemptIndicator) {
        if (taxExemptIndicator == null) {
            taxExemptIndicator = TaxExemptIndicator.NOT_SET;
        }

        return taxExemptIndicator.getIndex();
    }

    /**
     *
     * @param motoECommerceRequest
     * @return Refer to {@link MotoECommerceRequest} for details about the MotoECommerceRequest
     */
    public static String packMotoEcommerceInfo(MotoECommerceRequest motoECommerceRequest) {
        // The mode, transaction type and secure type go through the public NOT_SET helpers below,
        // so a missing enum still writes a code rather than an empty string.
        if (motoECommerceRequest == null) {
            return "";
        }

        PaxStringBuilder pBuilder = new PaxStringBuilder();

        pBuilder.append(packMotoECommerceMode(motoECommerceRequest.getMode())).append("\u001f")
                .append(packMotoECommerceTransactionType(motoECommerceRequest.getTransactionType())).append("\u001f")
                .append(packSecureType(motoECommerceRequest.getSecureType())).append("\u001f")
                .append(motoECommerceRequest.getOrderNumber()).append("\u001f")
                .append(motoECommerceRequest.getInstallments()).append("\u001f")
                .append(motoECommerceRequest.getCurrentInstallment());

        return removeUselessUS(pBuilder.toString());
    }

    /**
     * The three MOTO/e-commerce enum helpers share one rule: null is replaced by the type's
     * NOT_SET constant before its index is read.
     */
    public static String packSecureType(MotoECommerceSecureType secureType) {
        if (secureType == null) {
            secureType = MotoECommerceSecureType.NOT_SET;
        }

        return secureType.getIndex();
    }

    public static String packMotoECommerceTransactionType(MotoECommerceTransactionType transactionType) {
        if (transactionType == null) {
            transactionType = MotoECommerceTransactionType.NOT_SET;
        }

        return transactionType.getIndex();
    }

    public static String packMotoECommerceMode(MotoECommerceMode mode) {
        if (mode == null) {
            mode = MotoECommerceMode.NOT_SET;
        }

        return mode.getIndex();
    }

    public static String packAdds(DoCreditRequest doCreditRequest) {
        // There is no null check, so doCreditRequest must be non-null; its getters are called
        // directly.
        PaxStringBuilder pBuilder = new PaxStringBuilder();

        // Six additional-data blocks are concatenated in this fixed order with no separator added
        // here. Each block is produced by the inherited makeAdditional, and this method adds no
        // delimiters of its own.
        pBuilder.append(makeAdditional(doCreditRequest.getRestaurant()));
        pBuilder.append(makeAdditional(doCreditRequest.getHostGateway()));
        pBuilder.append(makeAdditional(doCreditRequest.getTransactionBehavior()));
        pBuilder.append(makeAdditional(doCreditRequest.getOriginal()));
        pBuilder.append(makeAdditional(doCreditRequest.getFleetCard()));
        pBuilder.append(makeAdditional(doCreditRequest.getMultiMerchant()));

        return pBuilder.toString();
    }
    /**
     * @param lodging
     * @return Refer to {@link Lodging} for details about the Lodging
     */
    public static String packLodging(Lodging lodging) {
        // A null lodging yields an empty string; otherwise ten positions are emitted, two of which
        // hold packed lists.
        if (lodging == null) {
            return "";
        }

        PaxStringBuilder pBuilder = new PaxStringBuilder();

        // Room rates and lodging items are nested lists that use commas and "|", so they fit
        // inside single 0x1F-delimited positions three and ten.
        pBuilder.append(lodging.getRoomNumber()).append("\u001f")
                .append(lodging.getFolioNumber()).append("\u001f")
                .append(packRoomRates(lodging.getRoomRates())).append("\u001f")
                .append(packPrimaryChargeType(lodging.getChargeType())).append("\u001f")
                .append(packLodgingNoShowFlag(lodging.getNoShowFlag())).append("\u001f")
                .append(lodging.getCheckInDate()).append("\u001f")
                .append(lodging.getCheckOutDate()).append("\u001f")
                .append(packLodgingSpecialProgramCode(lodging.getSpecialProgramCode())).append("\u001f")
                .append(lodging.getDepartureAdjustedAmount()).append("\u001f")
                .append(packLodgingItems(lodging.getLodgingItems()));

        return removeUselessUS(pBuilder.toString());
    }

    private static String packLodgingSpecialProgramCode(LodgingSpecialProgramCode specialProgramCode) {
        if (specialProgramCode == null) {
            specialProgramCode = LodgingSpecialProgramCode.NOT_SET;
        }

        return specialProgramCode.getIndex();
    }

    private static String packLodgingNoShowFlag(LodgingNoShowFlag noShowFlag) {
        if (noShowFlag == null) {
            noShowFlag = LodgingNoShowFlag.NOT_SET;
        }

        return noShowFlag.getIndex();
    }

    private static String packPrimaryChargeType(PrimaryChargeType primaryChargeType) {
        if (primaryChargeType == null) {
            primaryChargeType = PrimaryChargeType.NOT_SET;
        }

        return primaryChargeType.getIndex();
    }

    /**
     * Each lodging item becomes "type,amount,code", and items are joined by "|" with no trailing
     * bar. For example, two items give "t1,a1,c1|t2,a2,c2". A null or empty list returns "".
     */
    private static String packLodgingItems(List<LodgingItem> lodgingItems) {
        if (lodgingItems == null || lodgingItems.isEmpty()) {
            return "";
        }

        PaxStringBuilder pBuilder = new PaxStringBuilder();

        for (int i = 0; i < lodgingItems.size(); i++) {
            // List elements must be non-null, since their getters are called without a check.
            LodgingItem lodgingItem = lodgingItems.get(i);
            pBuilder.append(packAdditionalChargeItemType(lodgingItem.getItemType())).append(",")
                    .append(lodgingItem.getItemAmount()).append(",")
                    .append(lodgingItem.getItemCode());

            // The bar is added only after items before the last, so a single item produces no "|".
            if (i != lodgingItems.size() - 1) {
                pBuilder.append("|");
            }
        }

        return pBuilder.toString();
    }

    private static String packAdditionalChargeItemType(AdditionalChargeItemType itemType) {
        if (itemType == null) {
            itemType = AdditionalChargeItemType.NOT_SET;
        }

        return itemType.getIndex();
    }

    /**
     * Each room rate is packed as "duration,amount,tax", with "|" between rates. A null or empty
     * list gives an empty slot in the lodging record.
     */
    private static String packRoomRates(List<RoomRate> roomRateList) {
        if (roomRateList == null || roomRateList.isEmpty()) {
            return "";
        }

        PaxStringBuilder pBuilder = new PaxStringBuilder();

        for (int i = 0; i < roomRateList.size(); i++) {
            RoomRate roomRate = roomRateList.get(i);
            pBuilder.append(roomRate.getStayDuration()).append(",")
                    .append(roomRate.getRoomRateAmount()).append(",")
                    .append(roomRate.getRoomRateTax());

            if (i != roomRateList.size() - 1) {
                pBuilder.append("|");
            }
        }

        return pBuilder.toString();
    }

    /**
     *
     * @param autoRental
     * @return Refer to {@link AutoRental} for details about the AutoRental
     */
    public static String packAutoRental(AutoRental autoRental) {
        // A null auto-rental object yields an empty string; otherwise twenty-four positions are
        // emitted in the order below.
        if (autoRental == null) {
            return "";
        }

        PaxStringBuilder pBuilder = new PaxStringBuilder();

        // Rental program type and vehicle class go through NOT_SET helpers, and extra charges are
        // a nested comma and "|" list in position twenty-three, just before the total extra-charge
        // amount.
        pBuilder.append(autoRental.getAgreementNumber()).append("\u001f")
                .append(autoRental.getDailyRate()).append("\u001f")
                .append(autoRental.getRentalDuration()).append("\u001f")
                .append(autoRental.getInsuranceAmount()).append("\u001f")
                .append(autoRental.getMilesAllocated()).append("\u001f")
                .append(autoRental.getMileRate()).append("\u001f")
                .append(autoRental.getName()).append("\u001f")
                .append(autoRental.getDriverLicenseNumber()).append("\u001f")
                .append(packAutoRentalProgram(autoRental.getRentalProgramType())).append("\u001f")
                .append(autoRental.getPickupLocationName()).append("\u001f")
                .append(autoRental.getPickupCity()).append("\u001f")
                .append(autoRental.getPickupState()).append("\u001f")
                .append(autoRental.getPickupCountryCode()).append("\u001f")
                .append(autoRental.getPickupDatetime()).append("\u001f")
                .append(autoRental.getReturnLocation()).append("\u001f")
                .append(autoRental.getReturnCity()).append("\u001f")
                .append(autoRental.getReturnState()).append("\u001f")
                .append(autoRental.getReturnCountryCode()).append("\u001f")
                .append(autoRental.getReturnDatetime()).append("\u001f")
                .append(autoRental.getTotalMiles()).append("\u001f")
                .append(autoRental.getCustomerTaxId()).append("\u001f")
                .append(packVechicleClassId(autoRental.getVehicleClassId())).append("\u001f")
                .append(packExtraChargeItems(autoRental.getExtraChargeItems())).append("\u001f")
                .append(autoRental.getExtraChargesAmount());

        return removeUselessUS(pBuilder.toString());
    }

    private static String packVechicleClassId(VehicleClassId vehicleClassId) {
        if (vehicleClassId == null) {
            vehicleClassId = VehicleClassId.NOT_SET;
        }

        return vehicleClassId.getIndex();
    }

    private static String packAutoRentalProgram(RentalProgramType rentalProgramType) {
        if (rentalProgramType == null) {
            rentalProgramType = RentalProgramType.NOT_SET;
        }

        return rentalProgramType.getIndex();
    }

    /**
     * Returns the builder's empty content for a null or empty list. Otherwise each item is
     * "type,amount" joined by "|"; for example, two items give "t1,x1|t2,x2".
     */
    private static String packExtraChargeItems(List<ExtraChargeItem> extraChargeItems) {
        PaxStringBuilder pBuilder = new PaxStringBuilder();

        if (extraChargeItems == null || extraChargeItems.isEmpty()) {
            return pBuilder.toString();
        }

        for (int i = 0; i < extraChargeItems.size(); i++) {
            ExtraChargeItem extraChargeItem = extraChargeItems.get(i);
            pBuilder.append(packExtraChargeItemType(extraChargeItem.getItemType())).append(",")
                    .append(extraChargeItem.getExtraChargeAmount());

            if (i != extraChargeItems.size() - 1) {
                pBuilder.append("|");
            }
        }

        return pBuilder.toString();
    }

    private static String packExtraChargeItemType(ExtraChargeItemType extraChargeItemType) {
        if (extraChargeItemType == null) {
            extraChargeItemType = ExtraChargeItemType.NOT_SET;
        }

        return extraChargeItemType.getIndex();
    }

    /**
     * Each tax detail becomes seven comma-separated values starting with the tax type code, with
     * "|" between details. This method is used both for the commercial record and inside each line
     * item.
     */
    public static String packTaxDetails(List<TaxDetail> taxDetails) {
        PaxStringBuilder pBuilder = new PaxStringBuilder();

        if (taxDetails == null || taxDetails.isEmpty()) {
            return pBuilder.toString();
        }

        for (int i = 0; i < taxDetails.size(); i++) {
            TaxDetail taxDetail = taxDetails.get(i);
            // A missing tax type becomes TaxType.NOT_SET here, inline, rather than through a
            // separate helper.
            TaxType taxType = taxDetail.getTaxType() == null ? TaxType.NOT_SET : taxDetail.getTaxType();

            pBuilder.append(taxType.getIndex()).append(",")
                    .append(taxDetail.getTaxAmount()).append(",")
                    .append(taxDetail.getTaxRate()).append(",")
                    .append(taxDetail.getMerchantTaxId()).append(",")
                    .append(taxDetail.getCustomerTaxId()).append(",")
                    .append(taxDetail.getValueAddedTaxInvoiceNumber()).append(",")
                    .append(taxDetail.getAlternateTaxId());

            if (i != taxDetails.size() - 1) {
                pBuilder.append("|");
            }
        }

        return pBuilder.toString();
    }

    /**
     * Line items use the record separator 0x1E between their eleven values and the group separator
     * 0x1D between items. This keeps them distinct from the commas and bars of the tax details
     * nested in position ten.
     */
    public static String packLineItemDetails(List<LineItemDetail> lineItemDetails) {
        PaxStringBuilder pBuilder = new PaxStringBuilder();

        if (lineItemDetails == null || lineItemDetails.isEmpty()) {
            return pBuilder.toString();
        }

        for (int i = 0; i < lineItemDetails.size(); i++) {
            LineItemDetail lineItemDetail = lineItemDetails.get(i);

            // Nested tax details are inserted raw, so a line item's tenth value may itself contain
            // commas and "|".
            pBuilder.append(lineItemDetail.getItemSequenceNumber()).append("\u001e")
                    .append(lineItemDetail.getProductCode()).append("\u001e")
                    .append(lineItemDetail.getItemCommodityCode()).append("\u001e")
                    .append(lineItemDetail.getItemDescription()).append("\u001e")
                    .append(lineItemDetail.getItemQuantity()).append("\u001e")
                    .append(lineItemDetail.getItemMeasurementUnit()).append("\u001e")
                    .append(lineItemDetail.getItemUnitPrice()).append("\u001e")
                    .append(lineItemDetail.getItemDiscountAmount()).append("\u001e")
                    .append(lineItemDetail.getItemDiscountRate()).append("\u001e")
                    .append(packTaxDetails(lineItemDetail.getTaxDetails())).append("\u001e")
                    .append(lineItemDetail.getLineItemTotal());

            // For example, two items give "s1 0x1E ... 0x1E total1 0x1D s2 0x1E ... 0x1E total2",
            // with no group separator after the last item.
            if (i != lineItemDetails.size() - 1) {
                pBuilder.append("\u001d");
            }
        }

        // Unlike the other list packers, this result is also passed through the inherited
        // removeUselessUS.
        return removeUselessUS(pBuilder.toString());
    }

    /**
     * Unlike the NOT_SET helpers, a null card type yields an empty string rather than a default
     * code.
     */
    public static String packCardType(CardType cardType) {
        if (cardType == null) {
            return "";
        }

        return cardType.getIndex();
    }

    /**
     * @param hostCredential
     * @return Refer to {@link HostCredential} for details about the HostCredential
     */

    public static String packHostCredential(HostCredential hostCredential) {
        // Merchant ID, service user and service password are the three positions, in that order.
        if (hostCredential == null) {
            return "";
        }

        PaxStringBuilder pBuilder = new PaxStringBuilder();

        pBuilder.append(hostCredential.getMid()).append("\u001f")
                .append(hostCredential.getServiceUser()).append("\u001f")
                .append(hostCredential.getServicePassword());

        return removeUselessUS(pBuilder.toString());
    }

    /**
     * The SAF report, last-transaction, SAF and transaction-result helpers are public single-field
     * encoders that read getIndex after substituting NOT_SET for null.
     */
    public static String packSafReportIndicator(SafReportIndicator indicator) {
        if (indicator == null) {
            indicator = SafReportIndicator.NOT_SET;
        }

        return indicator.getIndex();
    }

    public static String packLastTransaction(LastTransaction transaction) {
        if (transaction == null) {
            transaction = LastTransaction.NOT_SET;
        }

        return transaction.getIndex();
    }

    public static String packSafIndicator(SafIndicator indicator) {
        if (indicator == null) {
            indicator = SafIndicator.NOT_SET;
        }

        return indicator.getIndex();
    }

    public static String packTransactionResultType(TransactionResultType transactionResult) {
        if (transactionResult == null) {
            transactionResult = TransactionResultType.NOT_SET;
        }

        return transactionResult.getIndex();
    }

    /**
     * Passes the fixed version string "2.00" to the inherited overload, which builds the request
     * entity. That entity is then serialized with the Gson instance from POSLinkSemiGson.
     */
    public static String packSinglePjRequest(String command, Request request) {
        CommRequestJsonEntity commRequestJsonEntity = packSinglePjRequest("2.00", command, request);

        return POSLinkSemiGson.getGson().toJson(commRequestJsonEntity);
    }

    /**
     * Returns "" for a null or empty list. Otherwise output starts with "FLEET:", followed by
     * "code,amount,price,qty,unit" per entry with "|" between entries.
     */
    public static String packFleetDataList(List<FleetData> fleetDataList) {
        PaxStringBuilder pBuilder = new PaxStringBuilder();

        if (fleetDataList == null || fleetDataList.isEmpty()) {
            return pBuilder.toString();
        }

        pBuilder.append("FLEET:");

        for (int i = 0; i < fleetDataList.size(); i++) {
            FleetData fleetData = fleetDataList.get(i);

            pBuilder.append(fleetData.getProductCode()).append(",")
                    .append(fleetData.getProductAmount()).append(",")
                    .append(fleetData.getUnitPrice()).append(",")
                    .append(fleetData.getQuantity()).append(",")
                    .append(fleetData.getUnitOfMeasure());

            if (i != fleetDataList.size() - 1) {
                pBuilder.append("|");
            }
        }

        return pBuilder.toString();
    }

    /**
     * For any non-null FsaData, all eight categories are written, each as "Name,amount" in a fixed
     * order after the "FSA:" prefix, even when an amount is empty. Only a null object yields "".
     */
    public static String packFsaData(FsaData fsaData) {
        PaxStringBuilder pBuilder = new PaxStringBuilder();

        if (fsaData == null) {
            return pBuilder.toString();
        }

        // The category labels are literal text in the output; the terminal receives, for example,
        // "FSA:HealthCare,<amount>|Rx,<amount>|...|OverTheCounter,<amount>" with no trailing bar.
        pBuilder.append("FSA:")
            .append("HealthCare").append(",").append(fsaData.getHealthCareAmount()).append("|")
            .append("Rx").append(",").append(fsaData.getRxAmount()).append("|")
            .append("Vision").append(",").append(fsaData.getVisionAmount()).append("|")
            .append("Dental").append(",").append(fsaData.getDentalAmount()).append("|")
            .append("Clinical").append(",").append(fsaData.getClinicalAmount()).append("|")
            .append("CoPay").append(",").append(fsaData.getCopayAmount()).append("|")
            .append("Transit").append(",").append(fsaData.getTransitAmount()).append("|")
            .append("OverTheCounter").append(",").append(fsaData.getOverTheCounterAmount());

        return pBuilder.toString();
    }

    /**
     * Returns "" for a null or empty list. Otherwise output starts with "eWIC:", and each entry is
     * "indicator,data,price,qty" with "|" between entries; for example, one entry gives
     * "eWIC:i,d,p,q".
     */
    public static String packEwicDataList(List<EwicData> ewicDataList) {
        PaxStringBuilder pBuilder = new PaxStringBuilder();

        if (ewicDataList == null || ewicDataList.isEmpty()) {
            return pBuilder.toString();
        }

        pBuilder.append("eWIC:");

        for (int i = 0; i < ewicDataList.size(); i++) {
            EwicData ewicData = ewicDataList.get(i);

            pBuilder.append(ewicData.getUpcPluInd()).append(",")
                    .append(ewicData.getUpcPluData()).append(",")
                    .append(ewicData.getUpcPrice()).append(",")
                    .append(ewicData.getUpcQty());

            if (i != ewicDataList.size() - 1) {
                pBuilder.append("|");
            }
        }

        return pBuilder.toString();
    }

}
