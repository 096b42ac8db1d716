package com.pax.poslinkadmin.internal.util;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.constant.BarcodeName;
import com.pax.poslinkadmin.constant.BarcodeType;
import com.pax.poslinkadmin.constant.ButtonType;
import com.pax.poslinkadmin.constant.CardInsertStatus;
import com.pax.poslinkadmin.constant.CardholderVerificationMethod;
import com.pax.poslinkadmin.constant.CheckMode;
import com.pax.poslinkadmin.constant.ContinuousScreen;
import com.pax.poslinkadmin.constant.DeleteSafConfirmation;
import com.pax.poslinkadmin.constant.DestinationKeyType;
import com.pax.poslinkadmin.constant.EdcType;
import com.pax.poslinkadmin.constant.EnableKeyType;
import com.pax.poslinkadmin.constant.EncryptionFlag;
import com.pax.poslinkadmin.constant.EndTap;
import com.pax.poslinkadmin.constant.EntryMode;
import com.pax.poslinkadmin.constant.ExpiryDatePrompt;
import com.pax.poslinkadmin.constant.FileType;
import com.pax.poslinkadmin.constant.HardKey;
import com.pax.poslinkadmin.constant.InputTextPrompt;
import com.pax.poslinkadmin.constant.InputTextType;
import com.pax.poslinkadmin.constant.InputType;
import com.pax.poslinkadmin.constant.ItemDetailUnit;
import com.pax.poslinkadmin.constant.KeyType;
import com.pax.poslinkadmin.constant.KsnFlag;
import com.pax.poslinkadmin.constant.LabelProperty;
import com.pax.poslinkadmin.constant.LineItemAction;
import com.pax.poslinkadmin.constant.M1CommandType;
import com.pax.poslinkadmin.constant.MacKeyType;
import com.pax.poslinkadmin.constant.MacWorkMode;
import com.pax.poslinkadmin.constant.NewServiceType;
import com.pax.poslinkadmin.constant.OseToPpse;
import com.pax.poslinkadmin.constant.PasswordType;
import com.pax.poslinkadmin.constant.PinpadEnableFlag;
import com.pax.poslinkadmin.constant.PinpadType;
import com.pax.poslinkadmin.constant.PinpadTypeFlag;
import com.pax.poslinkadmin.constant.ReaderType;
import com.pax.poslinkadmin.constant.SafMode;
import com.pax.poslinkadmin.constant.SafUploadMode;
import com.pax.poslinkadmin.constant.Security;
import com.pax.poslinkadmin.constant.ServiceState;
import com.pax.poslinkadmin.constant.SignatureBoxType;
import com.pax.poslinkadmin.constant.SignatureStatus;
import com.pax.poslinkadmin.constant.StatusReportFlag;
import com.pax.poslinkadmin.constant.TargetDevice;
import com.pax.poslinkadmin.constant.TextPushedMode;
import com.pax.poslinkadmin.constant.TokenCommand;
import com.pax.poslinkadmin.constant.TouchscreenStatus;
import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinkadmin.constant.UpdateOperation;
import com.pax.poslinkadmin.constant.UploadFlag;
import com.pax.poslinkadmin.constant.UrlMode;
import com.pax.poslinkadmin.constant.VasMode;
import com.pax.poslinkadmin.constant.VasResponseCode;
import com.pax.poslinkadmin.internal.POSLinkCommon;
import com.pax.poslinkadmin.internal.annotation.ExtDataName;
import com.pax.poslinkadmin.manage.ApplePayVas;
import com.pax.poslinkadmin.manage.GoogleSmartTap;
import com.pax.poslinkadmin.manage.GoogleSmartTapPushService;
import com.pax.poslinkadmin.manage.NewService;
import com.pax.poslinkadmin.manage.ServiceUpdate;
import com.pax.poslinkadmin.manage.ServiceUsage;
import com.pax.poslinkadmin.util.AmountRequest;
import com.pax.poslinkadmin.util.ItemDetail;
import com.pax.posmodel.internal.model.CommRequestJsonEntity;
import com.pax.posmodel.internal.util.BasePackUtil;
import com.pax.posmodel.internal.util.PaxStringBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;

public class PackUtil extends BasePackUtil {
    private static final String PJ_HEADER_LENGTH = "015";

    /**
     * pack raw data header
     * @param command the command code
     * @return result
     */
    public static String packHeader(String command) {
        return command + "\u001c" + "1.59";
    }

    public static String packEndAndLrc(String data) {
        String msg = data + "\u0003";
        char lrc = POSLinkCommon.lrc(msg);
        return "\u0002" + msg + lrc;
    }

    /**
     * One classic packet of a command: its header, then each field after an FS (null as empty).
     */
    public static List<String> packSingleClassicRequest(String command, String... fields) {
        PaxStringBuilder builder = new PaxStringBuilder().append(packHeader(command));
        for (String field : fields) {
            builder.append("\u001c").append(field);
        }
        return Collections.singletonList(packEndAndLrc(builder.toString()));
    }

    /**
     * packing amount info
     * @param request request class
     * @return result
     */
    public static String packAmountInfo(AmountRequest request) {
        if (request == null){
            return "";
        }

        PaxStringBuilder builder = new PaxStringBuilder();
        builder.append(request.getTransactionAmount())
                .append("\u001f")
                .append(request.getTipAmount())
                .append("\u001f")
                .append(request.getCashBackAmount())
                .append("\u001f")
                .append(request.getMerchantFee())
                .append("\u001f")
                .append(request.getTaxAmount())
                .append("\u001f")
                .append(request.getFuelAmount())
                .append("\u001f")
                .append(request.getServiceFee());

        return removeUselessUS(builder.toString());
    }

    public static String packGoogleSmartTapPushService(GoogleSmartTapPushService googleSmartTapPushService) {
        if (googleSmartTapPushService == null) {
            return "";
        }

        PaxStringBuilder builder = new PaxStringBuilder();
        builder.append(packSecurity(googleSmartTapPushService.getSecurity()))
                .append("\u001f")
                .append(googleSmartTapPushService.getGoogleSmartTapCap() == null ? "" : googleSmartTapPushService.getGoogleSmartTapCap().toString())
                .append("\u001f")
                .append(googleSmartTapPushService.getCollectId())
                .append("\u001f")
                .append(packServiceUsages(googleSmartTapPushService.getGoogleServiceUsage()))
                .append("\u001f")
                .append(packServiceUpdate(googleSmartTapPushService.getGoogleServiceUpdate()))
                .append("\u001f")
                .append(packNewService(googleSmartTapPushService.getGoogleNewService()))
                .append("\u001f")
                .append(packEndTap(googleSmartTapPushService.getEndTap()));

        return removeUselessUS(builder.toString());
    }

    public static String packServiceUsages(List<ServiceUsage> googleServiceUsage) {
        PaxStringBuilder listSb = new PaxStringBuilder();

        if (googleServiceUsage != null && !googleServiceUsage.isEmpty()) {
            for (int i = 0; i < googleServiceUsage.size(); i++) {
                ServiceUsage serviceUsage = googleServiceUsage.get(i);

                listSb.append(serviceUsage.getUsageId());
                listSb.append("\u001e");
                listSb.append(packServiceState(serviceUsage.getState()));
                listSb.append("\u001e");
                listSb.append(serviceUsage.getTitle());
                listSb.append("\u001e");
                listSb.append(serviceUsage.getDescribe());
                if (i != googleServiceUsage.size() - 1) {
                    listSb.append("\u001d");
                }
            }
        }

        return listSb.toString();
    }

    public static String packServiceUpdate(List<ServiceUpdate> googleServiceUpdate) {
        PaxStringBuilder listSb = new PaxStringBuilder();

        if (googleServiceUpdate != null && !googleServiceUpdate.isEmpty()) {
            for (int i = 0; i < googleServiceUpdate.size(); i++) {
                ServiceUpdate serviceUpdate = googleServiceUpdate.get(i);

                listSb.append(serviceUpdate.getUpdateId());
                listSb.append("\u001e");
                listSb.append(packUpdateOperation(serviceUpdate.getUpdateOperation()));
                listSb.append("\u001e");
                listSb.append(serviceUpdate.getUpdatePayload());

                if (i != googleServiceUpdate.size() - 1) {
                    listSb.append("\u001d");
                }
            }
        }

        return listSb.toString();
    }

    public static String packNewService(List<NewService> googleNewService) {
        PaxStringBuilder listSb = new PaxStringBuilder();

        if (googleNewService != null && !googleNewService.isEmpty()) {
            for (int i = 0; i < googleNewService.size(); i++) {
                NewService newService = googleNewService.get(i);

                listSb.append(packNewServiceType(newService.getType()));
                listSb.append("\u001e");
                listSb.append(newService.getTitle());
                listSb.append("\u001e");
                listSb.append(newService.getUrl());

                if (i != googleNewService.size() - 1) {
                    listSb.append("\u001d");
                }
            }
        }

        return listSb.toString();
    }

    public static String packApplePayVas(ApplePayVas applePayVas) {
        if (applePayVas == null) {
            return "";
        }

        PaxStringBuilder builder = new PaxStringBuilder();
        builder.append(applePayVas.getMerchantId())
                .append("\u001f")
                .append(packUrlMode(applePayVas.getUrlMode()))
                .append("\u001f")
                .append(applePayVas.getUrl());

        return removeUselessUS(builder.toString());
    }

    public static String packGoogleSmartTap(GoogleSmartTap googleSmartTap) {
        if (googleSmartTap == null) {
            return "";
        }

        PaxStringBuilder builder = new PaxStringBuilder();
        builder.append(googleSmartTap.getGoogleSmartTapCap() == null ? "" : googleSmartTap.getGoogleSmartTapCap().toString())
                .append("\u001f")
                .append(googleSmartTap.getCollectId())
                .append("\u001f")
                .append(googleSmartTap.getStoreLocalId())
                .append("\u001f")
                .append(googleSmartTap.getTerminalId())
                .append("\u001f")
                .append(googleSmartTap.getMerchantName())
                .append("\u001f")
                .append(googleSmartTap.getMerchantCategory())
                .append("\u001f")
                .append(googleSmartTap.getServiceType() == null ? "" : googleSmartTap.getServiceType().toString())
                .append("\u001f")
                .append(packSecurity(googleSmartTap.getSecurity()))
                .append("\u001f")
                .append(packEndTap(googleSmartTap.getEndTap()))
                .append("\u001f")
                .append(packOseToPpse(googleSmartTap.getOseToPpse()));

        return removeUselessUS(builder.toString());
    }

    public static String packItemDetails(List<ItemDetail> itemDetails) {
        PaxStringBuilder listSb = new PaxStringBuilder();

        if (itemDetails != null && !itemDetails.isEmpty()) {
            for (int i = 0; i < itemDetails.size(); i++) {
                ItemDetail itemDetail = itemDetails.get(i);

                listSb.append(itemDetail.getProductName());
                listSb.append(",");
                listSb.append(itemDetail.getPluCode());
                listSb.append(",");
                listSb.append(itemDetail.getPrice());
                listSb.append(",");
                listSb.append(packItemDetailUnit(itemDetail.getUnit()));
                listSb.append(",");
                listSb.append(itemDetail.getUnitPrice());
                listSb.append(",");
                listSb.append(itemDetail.getTax());
                listSb.append(",");
                listSb.append(itemDetail.getQuantity());
                listSb.append(",");
                listSb.append(itemDetail.getProductImageName());
                listSb.append(",");
                listSb.append(itemDetail.getProductImageDescription());

                if (i != itemDetails.size() - 1) {
                    listSb.append("|");
                }
            }
        }

        return listSb.toString();
    }

    public static String removeUselessUS(String str) {
        int i = 0;
        while (i < str.length() && str.charAt(str.length() - 1 - i) == '\u001f') {
            i++;
        }

        return str.substring(0, str.length() - i);
    }

    /**
     * add addition parm
     * @param name name of param
     * @param value value of param
     * @return result
     */
    public static String packAdditionalField(String name, String value) {

        if (isEmpty(name) || isEmpty(value)) {
            return "";
        }

        PaxStringBuilder builder = new PaxStringBuilder();
        builder.append(name).append("=").append(value);
        builder.append("\u001f");
        return builder.toString();
    }

    public static String packBarcodeName(BarcodeName barcodeName) {
        return barcodeName == null ? "" : barcodeName.getIndex();
    }

    public static String packBarcodeType(BarcodeType barcodeType) {
        return barcodeType == null ? "" : barcodeType.getIndex();
    }

    public static String packButtonType(ButtonType buttonType) {
        return buttonType == null ? "" : buttonType.getIndex();
    }

    public static String packCardholderVerificationMethod(CardholderVerificationMethod cardholderVerificationMethod) {
        return cardholderVerificationMethod == null ? "" : cardholderVerificationMethod.getIndex();
    }

    public static String packCardInsertStatus(CardInsertStatus cardInsertStatus) {
        return cardInsertStatus == null ? "" : cardInsertStatus.getIndex();
    }

    public static String packCheckMode(CheckMode checkMode) {
        return checkMode == null ? "" : checkMode.getIndex();
    }

    public static String packContinuousScreen(ContinuousScreen continuousScreen) {
        return continuousScreen == null ? "" : continuousScreen.getIndex();
    }

    public static String packDeleteSafConfirmation(DeleteSafConfirmation deleteSafConfirmation) {
        return deleteSafConfirmation == null ? "" : deleteSafConfirmation.getIndex();
    }

    public static String packDestinationKeyType(DestinationKeyType destinationKeyType) {
        return destinationKeyType == null ? "" : destinationKeyType.getIndex();
    }

    public static String packEdcType(EdcType edcType) {
        return edcType == null ? "" : edcType.getIndex();
    }

    public static String packEnableKeyType(EnableKeyType enableKeyType) {
        return enableKeyType == null ? "" : enableKeyType.getIndex();
    }

    public static String packEncryptionFlag(EncryptionFlag encryptionFlag) {
        return encryptionFlag == null ? "" : encryptionFlag.getIndex();
    }

    public static String packEndTap(EndTap endTap) {
        return endTap == null ? "" : endTap.getIndex();
    }

    public static String packEntryMode(EntryMode entryMode) {
        return entryMode == null ? "" : entryMode.getIndex();
    }

    public static String packExpiryDatePrompt(ExpiryDatePrompt expiryDatePrompt) {
        return expiryDatePrompt == null ? "" : expiryDatePrompt.getIndex();
    }

    public static String packFileType(FileType fileType) {
        return fileType == null ? "" : fileType.getIndex();
    }

    public static String packHardKey(HardKey hardKey) {
        return hardKey == null ? "" : hardKey.getIndex();
    }

    public static String packInputTextPrompt(InputTextPrompt inputTextPrompt) {
        return inputTextPrompt == null ? "" : inputTextPrompt.getIndex();
    }

    public static String packInputTextType(InputTextType inputTextType) {
        return inputTextType == null ? "" : inputTextType.getIndex();
    }

    public static String packInputType(InputType inputType) {
        return inputType == null ? "" : inputType.getIndex();
    }

    public static String packItemDetailUnit(ItemDetailUnit itemDetailUnit) {
        return itemDetailUnit == null ? "" : itemDetailUnit.getIndex();
    }

    public static String packKeyType(KeyType keyType) {
        return keyType == null ? "" : keyType.getIndex();
    }

    public static String packKsnFlag(KsnFlag ksnFlag) {
        return ksnFlag == null ? "" : ksnFlag.getIndex();
    }

    public static String packLabelProperty(LabelProperty labelProperty) {
        return labelProperty == null ? "" : labelProperty.getIndex();
    }

    public static String packLineItemAction(LineItemAction lineItemAction) {
        return lineItemAction == null ? "" : lineItemAction.getIndex();
    }

    public static String packM1CommandType(M1CommandType m1CommandType) {
        return m1CommandType == null ? "" : m1CommandType.getIndex();
    }

    public static String packMacKeyType(MacKeyType macKeyType) {
        return macKeyType == null ? "" : macKeyType.getIndex();
    }

    public static String packMacWorkMode(MacWorkMode macWorkMode) {
        return macWorkMode == null ? "" : macWorkMode.getIndex();
    }

    public static String packNewServiceType(NewServiceType newServiceType) {
        return newServiceType == null ? "" : newServiceType.getIndex();
    }

    public static String packOseToPpse(OseToPpse oseToPpse) {
        return oseToPpse == null ? "" : oseToPpse.getIndex();
    }

    public static String packPasswordType(PasswordType passwordType) {
        return passwordType == null ? "" : passwordType.getIndex();
    }

    public static String packPinpadType(PinpadType pinpadType) {
        return pinpadType == null ? "" : pinpadType.getIndex();
    }

    public static String packPinpadEnableFlag(PinpadEnableFlag pinpadEnableFlag) {
        return pinpadEnableFlag == null ? "" : pinpadEnableFlag.getIndex();
    }

    public static String packPinpadTypeFlag(PinpadTypeFlag pinpadTypeFlag) {
        return pinpadTypeFlag == null ? "" : pinpadTypeFlag.getIndex();
    }

    public static String packReaderType(ReaderType readerType) {
        return readerType == null ? "" : readerType.getIndex();
    }

    public static String packSafMode(SafMode safMode) {
        return safMode == null ? "" : safMode.getIndex();
    }

    public static String packSafUploadMode(SafUploadMode safUploadMode) {
        return safUploadMode == null ? "" : safUploadMode.getIndex();
    }

    public static String packSecurity(Security security) {
        return security == null ? "" : security.getIndex();
    }

    public static String packServiceState(ServiceState serviceState) {
        return serviceState == null ? "" : serviceState.getIndex();
    }

    public static String packSignatureBoxType(SignatureBoxType signatureBoxType) {
        return signatureBoxType == null ? "" : signatureBoxType.getIndex();
    }

    public static String packSignatureStatus(SignatureStatus signatureStatus) {
        return signatureStatus == null ? "" : signatureStatus.getIndex();
    }

    public static String packStatusReportFlag(StatusReportFlag statusReportFlag) {
        return statusReportFlag == null ? "" : statusReportFlag.getIndex();
    }

    public static String packTargetDevice(TargetDevice targetDevice) {
        return targetDevice == null ? "" : targetDevice.getIndex();
    }

    public static String packTextPushedMode(TextPushedMode textPushedMode) {
        return textPushedMode == null ? "" : textPushedMode.getIndex();
    }

    public static String packTokenCommand(TokenCommand tokenCommand) {
        return tokenCommand == null ? "" : tokenCommand.getIndex();
    }

    public static String packTouchscreenStatus(TouchscreenStatus touchscreenStatus) {
        return touchscreenStatus == null ? "" : touchscreenStatus.getIndex();
    }

    public static String packTransactionType(TransactionType transactionType) {
        return transactionType == null ? "" : transactionType.getIndex();
    }

    public static String packUpdateOperation(UpdateOperation updateOperation) {
        return updateOperation == null ? "" : updateOperation.getIndex();
    }

    public static String packUploadFlag(UploadFlag uploadFlag) {
        return uploadFlag == null ? "" : uploadFlag.getIndex();
    }

    public static String packUrlMode(UrlMode urlMode) {
        return urlMode == null ? "" : urlMode.getIndex();
    }

    public static String packVasMode(VasMode vasMode) {
        return vasMode == null ? "" : vasMode.getIndex();
    }

    public static String packVasResponseCode(VasResponseCode vasResponseCode) {
        return vasResponseCode == null ? "" : vasResponseCode.getIndex();
    }

    /**
     * pack the fields annotated with {@link ExtDataName} to an ext data string,
     * TOKEN and CARDTYPE entries are placed last
     *
     * @param obj object whose fields carry {@link ExtDataName}
     * @return addition string
     */
    public static String makeAdditional(Object obj) {
        if (obj == null) {
            return "";
        }

        PaxStringBuilder builder = new PaxStringBuilder();
        PaxStringBuilder tokenBuilder = new PaxStringBuilder();
        PaxStringBuilder cardTypeBuilder = new PaxStringBuilder();
        Field[] fields = obj.getClass().getDeclaredFields();
        ExtDataName annotation;
        for (Field field : fields) {
            try {
                boolean access = field.isAccessible();
                field.setAccessible(true);
                Object value = field.get(obj);
                if (value == null) {
                    field.setAccessible(access);
                    continue;
                }

                annotation = field.getAnnotation(ExtDataName.class);
                if (annotation == null) {
                    field.setAccessible(access);
                    continue;
                }

                if (value instanceof String && !isEmpty((String) value)) {
                    if ("TOKEN".equals(annotation.value())) {
                        tokenBuilder.append(annotation.value()).append("=").append(value);
                        tokenBuilder.append("\u001f");
                    } else if ("CARDTYPE".equals(annotation.value())) {
                        cardTypeBuilder.append(annotation.value()).append("=").append(value);
                        cardTypeBuilder.append("\u001f");
                    } else {
                        builder.append(annotation.value()).append("=").append(value);
                        builder.append("\u001f");
                    }
                } else if (value.getClass().isEnum()) {
                    final String index = (String) value.getClass().getDeclaredMethod("getIndex").invoke(value);
                    if (!isEmpty(index)) {
                        builder.append(annotation.value()).append("=").append(index);
                        builder.append("\u001f");
                    }
                } else if (value.getClass().getName().endsWith("Bitmap")) {
                    builder.append(annotation.value())
                            .append("=").append(value.toString());
                    builder.append("\u001f");
                }
                field.setAccessible(access);
            } catch (IllegalAccessException _e) {
            } catch (NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        builder.append(tokenBuilder.toString());
        builder.append(cardTypeBuilder.toString());
        return builder.toString();
    }

    /**
     * format addition string
     *
     * @param addition addition string
     * @return formatted result
     */
    public static String formatAddition(String addition) {
        if (addition == null || addition.isEmpty()) {
            return "";
        }

        if (addition.lastIndexOf("\u001f") == addition.length() - 1) {
            return addition.substring(0, addition.length() - 1);
        }

        return addition;
    }

    /**
     * pack pj header
     *
     * @param body packet body
     * @param wholeSize whole packet size
     * @param packetNumber packet number
     * @param isLast whether this is the last packet
     * @return packed result
     */
    public static String packPjHeader(String body, int wholeSize, String packetNumber, boolean isLast) {
        return packPjHeader(PJ_HEADER_LENGTH, body, wholeSize, packetNumber, "", isLast);
    }

    /**
     * pack the pos request
     *
     * @param command the PJ command
     * @param request request
     * @return result
     */
    public static String packSinglePjRequest(String command, Request request) {
        String version = "2.00";
        CommRequestJsonEntity json = packSinglePjRequest(version, command, request);
        return PoslinkGson.getGson().toJson(json);
    }

    public static String packCustomData(List<String> customDataList) {
        if (customDataList != null && !customDataList.isEmpty()) {
            int size = customDataList.size();
            StringBuilder result = new StringBuilder();

            for (int i = 0; i < size; i++) {
                result.append(customDataList.get(i));

                if (i != size - 1) {
                    result.append("|");
                }
            }

            return result.toString();
        }

        return "";
    }

    public static String packEntryFlag(PinpadEnableFlag pinpadEnable, PinpadTypeFlag pinpadTypeFlag) {
        if (pinpadEnable == null) {
            return "";
        }

        if (pinpadEnable == PinpadEnableFlag.ALLOWED
                && pinpadTypeFlag != null
                && pinpadTypeFlag != PinpadTypeFlag.NOT_SET) {
            return pinpadTypeFlag.getIndex();
        }

        return pinpadEnable.getIndex();
    }
}
