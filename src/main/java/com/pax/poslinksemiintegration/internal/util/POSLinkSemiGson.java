/*
 * Converts the semi-integration constant types to and from JSON by adding a custom adapter factory
 * to the shared Gson setup from PoslinkGson. getGson hands a newly built AdapterFactory to
 * PoslinkGson.getGson. When Gson needs an adapter for a type, AdapterFactory.create compares the
 * raw class against the supported constant classes and returns the matching nested adapter; any
 * other type goes to the parent factory. The nested adapters share one scheme. On read, a JSON
 * null becomes a sentinel constant of that type, and any other scalar is passed as text to the
 * type's getValueByIndex. On write, a Java null becomes an empty string, and anything else is
 * written through getIndex.
 */
package com.pax.poslinksemiintegration.internal.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.pax.poslinkadmin.constant.UserLanguage;
import com.pax.poslinkadmin.internal.util.PoslinkGson;
import com.pax.poslinksemiintegration.constant.AccessibilityPinPad;
import com.pax.poslinksemiintegration.constant.AdditionalChargeItemType;
import com.pax.poslinksemiintegration.constant.AdditionalResponseDataFlag;
import com.pax.poslinksemiintegration.constant.CardPresentIndicator;
import com.pax.poslinksemiintegration.constant.CardPresentMode;
import com.pax.poslinksemiintegration.constant.CardProgramType;
import com.pax.poslinksemiintegration.constant.CardType;
import com.pax.poslinksemiintegration.constant.CheckIdType;
import com.pax.poslinksemiintegration.constant.CheckSaleType;
import com.pax.poslinksemiintegration.constant.CheckType;
import com.pax.poslinksemiintegration.constant.CvvBypassReason;
import com.pax.poslinksemiintegration.constant.DebitAccountType;
import com.pax.poslinksemiintegration.constant.DebitNetwork;
import com.pax.poslinksemiintegration.constant.EbtCountType;
import com.pax.poslinksemiintegration.constant.EwicGroupType;
import com.pax.poslinksemiintegration.constant.ExtraChargeItemType;
import com.pax.poslinksemiintegration.constant.ForceCc;
import com.pax.poslinksemiintegration.constant.ForceFsa;
import com.pax.poslinksemiintegration.constant.FpsReceipt;
import com.pax.poslinksemiintegration.constant.GiftCardType;
import com.pax.poslinksemiintegration.constant.GiftTenderType;
import com.pax.poslinksemiintegration.constant.HostGatewayReturnReason;
import com.pax.poslinksemiintegration.constant.HostProgramType;
import com.pax.poslinksemiintegration.constant.LastTransaction;
import com.pax.poslinksemiintegration.constant.LodgingNoShowFlag;
import com.pax.poslinksemiintegration.constant.LodgingSpecialProgramCode;
import com.pax.poslinksemiintegration.constant.MotoECommerceMode;
import com.pax.poslinksemiintegration.constant.MotoECommerceSecureType;
import com.pax.poslinksemiintegration.constant.MotoECommerceTransactionType;
import com.pax.poslinksemiintegration.constant.PinEntryStatus;
import com.pax.poslinksemiintegration.constant.PrimaryChargeType;
import com.pax.poslinksemiintegration.constant.RentalProgramType;
import com.pax.poslinksemiintegration.constant.ReversalStatus;
import com.pax.poslinksemiintegration.constant.SafIndicator;
import com.pax.poslinksemiintegration.constant.SafReportIndicator;
import com.pax.poslinksemiintegration.constant.SignatureAcquireFlag;
import com.pax.poslinksemiintegration.constant.SignatureCaptureFlag;
import com.pax.poslinksemiintegration.constant.SignatureResponseStatus;
import com.pax.poslinksemiintegration.constant.SignatureUploadFlag;
import com.pax.poslinksemiintegration.constant.TaxExemptIndicator;
import com.pax.poslinksemiintegration.constant.TaxType;
import com.pax.poslinksemiintegration.constant.TipRequestFlag;
import com.pax.poslinksemiintegration.constant.TokenRequestFlag;
import com.pax.poslinksemiintegration.constant.TorRecordType;
import com.pax.poslinksemiintegration.constant.TransactionResultType;
import com.pax.poslinksemiintegration.constant.VehicleClassId;

import java.io.IOException;

/**
 * Holder for the entry point and the nested adapters; it has no fields, and every member shown is
 * static or a static nested class.
 */
public class POSLinkSemiGson {

    /**
     * Returns whatever PoslinkGson.getGson builds from a newly constructed AdapterFactory. Whether
     * repeated calls share one Gson instance is decided inside PoslinkGson.getGson, not here.
     */
    public static Gson getGson() {
        // The factory passed in is the subclass, so its create override sees every type first;
        // only types it does not match reach the parent logic, through super.create.
        return PoslinkGson.getGson(new AdapterFactory());
    }

    /**
     * Maps VehicleClassId to and from its index form. It is the model for the adapters below,
     * which differ only in the constant type and, for CardType, in the value returned on null.
     */
    static class VehicleClassIdAdapter extends TypeAdapter<VehicleClassId> {
        /**
         * Reads one JSON value at the current token. Gson calls this for each field or array
         * element of this type, but a key missing from the JSON never reaches it, so such a field
         * keeps the value the object already had.
         */
        @Override
        public VehicleClassId read(JsonReader in) throws IOException {
            // peek does not consume anything, so when the token is not NULL the string branch
            // below still reads that same token.
            if (in.peek() == JsonToken.NULL) {
                // The null has to be consumed explicitly. If this method returned without
                // nextNull, the reader would stay on the null token, and the enclosing object
                // adapter would throw when it next expects a name.
                in.nextNull();
                // An explicit JSON null yields the NOT_SET sentinel rather than Java null, so the
                // parsed field holds a constant of its own type.
                return VehicleClassId.NOT_SET;
            }
            // nextString also accepts number tokens and returns their text, so both 1 and "1"
            // reach getValueByIndex as "1". A boolean, array or object here makes nextString throw
            // IllegalStateException, which this method does not catch.
            return VehicleClassId.getValueByIndex(in.nextString());
        }

        /**
         * Writes exactly one JSON value, as Gson requires of a TypeAdapter; each branch below
         * makes a single out.value call and stops.
         */
        @Override
        public void write(JsonWriter out, VehicleClassId value) throws IOException {
            // A null value is written as an empty string instead of through nullValue, so the key
            // stays in the output. On read that empty string goes through getValueByIndex, not the
            // NULL branch above, so the result then depends on that lookup.
            if (value == null) {
                out.value("");
                // This return keeps the getIndex call below from ever running on a null value.
                return;
            }
            // Writes the constant through getIndex. Which JsonWriter.value overload runs, and so
            // whether the output is a JSON string or a number, follows the return type of
            // getIndex.
            out.value(value.getIndex());
        }
    }

    /**
     * UserLanguage comes from the admin constants rather than the semi-integration ones. The
     * factory below still matches it before calling super.create, so a Gson built here reads a
     * null as UserLanguage.NOT_SET and writes a null as an empty string.
     */
    static class UserLanguageAdapter extends TypeAdapter<UserLanguage> {
        @Override
        public UserLanguage read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return UserLanguage.NOT_SET;
            }
            return UserLanguage.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, UserLanguage value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * TransactionResultType adapter. A JSON string is passed to
     * TransactionResultType.getValueByIndex exactly as read, while a JSON null is consumed and
     * mapped to TransactionResultType.NOT_SET without calling that lookup.
     */
    static class TransactionResultTypeAdapter extends TypeAdapter<TransactionResultType> {
        @Override
        public TransactionResultType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return TransactionResultType.NOT_SET;
            }
            return TransactionResultType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, TransactionResultType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * TorRecordType adapter. A Java null TorRecordType is written as "", so anything reading this
     * JSON sees an empty string under the key rather than a null.
     */
    static class TorRecordTypeAdapter extends TypeAdapter<TorRecordType> {
        @Override
        public TorRecordType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return TorRecordType.NOT_SET;
            }
            return TorRecordType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, TorRecordType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * TokenRequestFlag adapter. An unassigned flag is written as an empty string through out.value
     * rather than out.nullValue, so the key appears even when the writer would drop nulls.
     */
    static class TokenRequestFlagAdapter extends TypeAdapter<TokenRequestFlag> {
        @Override
        public TokenRequestFlag read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return TokenRequestFlag.NOT_SET;
            }
            return TokenRequestFlag.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, TokenRequestFlag value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * TipRequestFlag adapter. The JSON number 2 and the string "2" both reach
     * TipRequestFlag.getValueByIndex as the text "2", because nextString returns numbers as their
     * text.
     */
    static class TipRequestFlagAdapter extends TypeAdapter<TipRequestFlag> {
        @Override
        public TipRequestFlag read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return TipRequestFlag.NOT_SET;
            }
            return TipRequestFlag.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, TipRequestFlag value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * TaxType adapter. A JSON true or an object in a TaxType position makes nextString throw
     * IllegalStateException, which the adapter does not catch.
     */
    static class TaxTypeAdapter extends TypeAdapter<TaxType> {
        @Override
        public TaxType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return TaxType.NOT_SET;
            }
            return TaxType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, TaxType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * TaxExemptIndicator adapter. It holds no fields, so the new instance the factory builds on
     * each create call behaves the same as any other instance.
     */
    static class TaxExemptIndicatorAdapter extends TypeAdapter<TaxExemptIndicator> {
        @Override
        public TaxExemptIndicator read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return TaxExemptIndicator.NOT_SET;
            }
            return TaxExemptIndicator.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, TaxExemptIndicator value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * SignatureUploadFlag adapter. An IOException from the reader or writer passes straight
     * through, since both methods declare it and catch nothing.
     */
    static class SignatureUploadFlagAdapter extends TypeAdapter<SignatureUploadFlag> {
        @Override
        public SignatureUploadFlag read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return SignatureUploadFlag.NOT_SET;
            }
            return SignatureUploadFlag.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, SignatureUploadFlag value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * SignatureResponseStatus adapter. read returns whatever
     * SignatureResponseStatus.getValueByIndex gives for the text, with no further check here, so
     * unrecognised values are handled only by that method.
     */
    static class SignatureResponseStatusAdapter extends TypeAdapter<SignatureResponseStatus> {
        @Override
        public SignatureResponseStatus read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return SignatureResponseStatus.NOT_SET;
            }
            return SignatureResponseStatus.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, SignatureResponseStatus value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * SignatureCaptureFlag adapter. The null check must come before nextString, because nextString
     * throws IllegalStateException on a NULL token.
     */
    static class SignatureCaptureFlagAdapter extends TypeAdapter<SignatureCaptureFlag> {
        @Override
        public SignatureCaptureFlag read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return SignatureCaptureFlag.NOT_SET;
            }
            return SignatureCaptureFlag.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, SignatureCaptureFlag value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * SignatureAcquireFlag adapter. It is not wrapped with nullSafe, so it handles null itself in
     * both directions: a JSON null in gives NOT_SET, and a Java null out gives an empty string.
     */
    static class SignatureAcquireFlagAdapter extends TypeAdapter<SignatureAcquireFlag> {
        @Override
        public SignatureAcquireFlag read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return SignatureAcquireFlag.NOT_SET;
            }
            return SignatureAcquireFlag.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, SignatureAcquireFlag value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * SafReportIndicator adapter. In a JSON array of this type, a null element reads as
     * SafReportIndicator.NOT_SET, because Gson's collection adapter calls this read for every
     * element.
     */
    static class SafReportIndicatorAdapter extends TypeAdapter<SafReportIndicator> {
        @Override
        public SafReportIndicator read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return SafReportIndicator.NOT_SET;
            }
            return SafReportIndicator.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, SafReportIndicator value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * SafIndicator adapter. A SafIndicator key absent from the JSON is never passed here, so only
     * an explicit null produces SafIndicator.NOT_SET.
     */
    static class SafIndicatorAdapter extends TypeAdapter<SafIndicator> {
        @Override
        public SafIndicator read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return SafIndicator.NOT_SET;
            }
            return SafIndicator.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, SafIndicator value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * ReversalStatus adapter, chosen by the factory's ReversalStatus.class check. Reading consumes
     * exactly one token, the null or the scalar, and leaves the reader at the next name or value.
     */
    static class ReversalStatusAdapter extends TypeAdapter<ReversalStatus> {
        @Override
        public ReversalStatus read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return ReversalStatus.NOT_SET;
            }
            return ReversalStatus.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, ReversalStatus value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * RentalProgramType adapter. The write side never emits a JSON null: its only two outcomes are
     * an empty string or the getIndex value.
     */
    static class RentalProgramTypeAdapter extends TypeAdapter<RentalProgramType> {
        @Override
        public RentalProgramType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return RentalProgramType.NOT_SET;
            }
            return RentalProgramType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, RentalProgramType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * PrimaryChargeType adapter. The null branch returns PrimaryChargeType.NOT_SET, a constant of
     * the same type rather than a shared marker, so read never gives Java null from that branch.
     */
    static class PrimaryChargeTypeAdapter extends TypeAdapter<PrimaryChargeType> {
        @Override
        public PrimaryChargeType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return PrimaryChargeType.NOT_SET;
            }
            return PrimaryChargeType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, PrimaryChargeType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * PinEntryStatus adapter. A JSON 0 is read as the text "0" and looked up with
     * PinEntryStatus.getValueByIndex, the same lookup a quoted "0" would get.
     */
    static class PinEntryStatusAdapter extends TypeAdapter<PinEntryStatus> {
        @Override
        public PinEntryStatus read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return PinEntryStatus.NOT_SET;
            }
            return PinEntryStatus.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, PinEntryStatus value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * MotoECommerceTransactionType adapter. Serializing a null value writes "" for the key, and
     * parsing that "" back calls getValueByIndex with an empty string instead of taking the NULL
     * branch.
     */
    static class MotoECommerceTransactionTypeAdapter extends TypeAdapter<MotoECommerceTransactionType> {
        @Override
        public MotoECommerceTransactionType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return MotoECommerceTransactionType.NOT_SET;
            }
            return MotoECommerceTransactionType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, MotoECommerceTransactionType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * MotoECommerceSecureType adapter. The factory matches MotoECommerceSecureType.class exactly,
     * so this adapter serves fields declared with that type and the elements of arrays or lists of
     * it.
     */
    static class MotoECommerceSecureTypeAdapter extends TypeAdapter<MotoECommerceSecureType> {
        @Override
        public MotoECommerceSecureType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return MotoECommerceSecureType.NOT_SET;
            }
            return MotoECommerceSecureType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, MotoECommerceSecureType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * MotoECommerceMode adapter. Because the check peeks before branching, the string path still
     * reads the same token the check inspected.
     */
    static class MotoECommerceModeAdapter extends TypeAdapter<MotoECommerceMode> {
        @Override
        public MotoECommerceMode read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return MotoECommerceMode.NOT_SET;
            }
            return MotoECommerceMode.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, MotoECommerceMode value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * LodgingSpecialProgramCode adapter. An object or array where a code is expected makes
     * nextString throw, and the adapter does not skip past that structure.
     */
    static class LodgingSpecialProgramCodeAdapter extends TypeAdapter<LodgingSpecialProgramCode> {
        @Override
        public LodgingSpecialProgramCode read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return LodgingSpecialProgramCode.NOT_SET;
            }
            return LodgingSpecialProgramCode.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, LodgingSpecialProgramCode value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * LodgingNoShowFlag adapter. A JSON null parses to LodgingNoShowFlag.NOT_SET, and writing that
     * constant back goes through getIndex rather than the empty-string branch, which is taken only
     * for a Java null.
     */
    static class LodgingNoShowFlagAdapter extends TypeAdapter<LodgingNoShowFlag> {
        @Override
        public LodgingNoShowFlag read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return LodgingNoShowFlag.NOT_SET;
            }
            return LodgingNoShowFlag.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, LodgingNoShowFlag value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * LastTransaction adapter. A JSON boolean here makes nextString throw IllegalStateException
     * before LastTransaction.getValueByIndex is reached.
     */
    static class LastTransactionAdapter extends TypeAdapter<LastTransaction> {
        @Override
        public LastTransaction read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return LastTransaction.NOT_SET;
            }
            return LastTransaction.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, LastTransaction value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * HostProgramType adapter. The string and number forms of an index read identically, so a
     * value written with getIndex is read back through HostProgramType.getValueByIndex whichever
     * JSON type getIndex produced.
     */
    static class HostProgramTypeAdapter extends TypeAdapter<HostProgramType> {
        @Override
        public HostProgramType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return HostProgramType.NOT_SET;
            }
            return HostProgramType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, HostProgramType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * HostGatewayReturnReason adapter. A JSON null consumed by nextNull yields
     * HostGatewayReturnReason.NOT_SET, so a parsed object holds that constant in place of Java
     * null.
     */
    static class HostGatewayReturnReasonAdapter extends TypeAdapter<HostGatewayReturnReason> {
        @Override
        public HostGatewayReturnReason read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return HostGatewayReturnReason.NOT_SET;
            }
            return HostGatewayReturnReason.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, HostGatewayReturnReason value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * GiftTenderType adapter. Each write branch makes one out.value call and returns, which keeps
     * the writer's structure valid for the enclosing object.
     */
    static class GiftTenderTypeAdapter extends TypeAdapter<GiftTenderType> {
        @Override
        public GiftTenderType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return GiftTenderType.NOT_SET;
            }
            return GiftTenderType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, GiftTenderType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * GiftCardType adapter. Text from nextString is passed on unchanged, with no trimming or case
     * change, so "1" and " 1" reach GiftCardType.getValueByIndex as different strings.
     */
    static class GiftCardTypeAdapter extends TypeAdapter<GiftCardType> {
        @Override
        public GiftCardType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return GiftCardType.NOT_SET;
            }
            return GiftCardType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, GiftCardType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * FpsReceipt adapter. A null FpsReceipt in an outgoing object becomes an empty string, so the
     * serialized key is present with "" rather than missing.
     */
    static class FpsReceiptAdapter extends TypeAdapter<FpsReceipt> {
        @Override
        public FpsReceipt read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return FpsReceipt.NOT_SET;
            }
            return FpsReceipt.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, FpsReceipt value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * ForceFsa adapter. The factory returns it only when the raw type is ForceFsa.class, and the
     * unchecked cast there relies on that match.
     */
    static class ForceFsaAdapter extends TypeAdapter<ForceFsa> {
        @Override
        public ForceFsa read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return ForceFsa.NOT_SET;
            }
            return ForceFsa.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, ForceFsa value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * ForceCc adapter. It differs from ForceFsaAdapter only in the constant type, using
     * ForceCc.NOT_SET for null and ForceCc.getValueByIndex for other values.
     */
    static class ForceCcAdapter extends TypeAdapter<ForceCc> {
        @Override
        public ForceCc read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return ForceCc.NOT_SET;
            }
            return ForceCc.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, ForceCc value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * ExtraChargeItemType adapter. A JSON list such as [1, null] reads as the lookup of "1"
     * followed by ExtraChargeItemType.NOT_SET.
     */
    static class ExtraChargeItemTypeAdapter extends TypeAdapter<ExtraChargeItemType> {
        @Override
        public ExtraChargeItemType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return ExtraChargeItemType.NOT_SET;
            }
            return ExtraChargeItemType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, ExtraChargeItemType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * EwicGroupType adapter. nextNull must run before the method returns; otherwise the enclosing
     * reader would still sit on the null token.
     */
    static class EwicGroupTypeAdapter extends TypeAdapter<EwicGroupType> {
        @Override
        public EwicGroupType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return EwicGroupType.NOT_SET;
            }
            return EwicGroupType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, EwicGroupType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * EbtCountType adapter. Writing EbtCountType.NOT_SET is not special-cased and produces its
     * getIndex value, unlike a Java null, which produces an empty string.
     */
    static class EbtCountTypeAdapter extends TypeAdapter<EbtCountType> {
        @Override
        public EbtCountType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return EbtCountType.NOT_SET;
            }
            return EbtCountType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, EbtCountType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * DebitNetwork adapter. The result of DebitNetwork.getValueByIndex is returned as is, so
     * whatever it gives for text it does not recognise is what the parsed field holds.
     */
    static class DebitNetworkAdapter extends TypeAdapter<DebitNetwork> {
        @Override
        public DebitNetwork read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return DebitNetwork.NOT_SET;
            }
            return DebitNetwork.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, DebitNetwork value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * DebitAccountType adapter. Reading a JSON 3 yields DebitAccountType.getValueByIndex("3"),
     * while reading null yields DebitAccountType.NOT_SET without calling that lookup.
     */
    static class DebitAccountTypeAdapter extends TypeAdapter<DebitAccountType> {
        @Override
        public DebitAccountType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return DebitAccountType.NOT_SET;
            }
            return DebitAccountType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, DebitAccountType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * CvvBypassReason adapter. A number such as 1.0 is read as the text "1.0", not "1", because
     * nextString keeps the literal form of a number with a fraction.
     */
    static class CvvBypassReasonAdapter extends TypeAdapter<CvvBypassReason> {
        @Override
        public CvvBypassReason read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return CvvBypassReason.NOT_SET;
            }
            return CvvBypassReason.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, CvvBypassReason value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * CheckType adapter. It consumes exactly one value per call, so a CheckType field inside a
     * nested object does not disturb reading of the fields after it.
     */
    static class CheckTypeAdapter extends TypeAdapter<CheckType> {
        @Override
        public CheckType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return CheckType.NOT_SET;
            }
            return CheckType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, CheckType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * CheckSaleType adapter. The factory has its own check for CheckSaleType.class, separate from
     * CheckType.class, so the two types never share an adapter.
     */
    static class CheckSaleTypeAdapter extends TypeAdapter<CheckSaleType> {
        @Override
        public CheckSaleType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return CheckSaleType.NOT_SET;
            }
            return CheckSaleType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, CheckSaleType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * CheckIdType adapter. A JSON null gives CheckIdType.NOT_SET while a Java null on output gives
     * an empty string, so the two directions do not mirror each other.
     */
    static class CheckIdTypeAdapter extends TypeAdapter<CheckIdType> {
        @Override
        public CheckIdType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return CheckIdType.NOT_SET;
            }
            return CheckIdType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, CheckIdType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * CardType adapter. Unlike every other adapter in this class, its null branch returns
     * CardType.OTHER rather than a NOT_SET constant, so a JSON null card type parses as OTHER.
     */
    static class CardTypeAdapter extends TypeAdapter<CardType> {
        @Override
        public CardType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // Writing this OTHER back later goes through getIndex, so the output holds OTHER's
                // index rather than null or an empty string.
                return CardType.OTHER;
            }
            return CardType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, CardType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * CardProgramType adapter. It is separate from CardTypeAdapter and uses
     * CardProgramType.NOT_SET for null, not OTHER.
     */
    static class CardProgramTypeAdapter extends TypeAdapter<CardProgramType> {
        @Override
        public CardProgramType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return CardProgramType.NOT_SET;
            }
            return CardProgramType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, CardProgramType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * CardPresentMode adapter. A missing CardPresentMode key leaves the field untouched, while an
     * explicit null sets it to CardPresentMode.NOT_SET.
     */
    static class CardPresentModeAdapter extends TypeAdapter<CardPresentMode> {
        @Override
        public CardPresentMode read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return CardPresentMode.NOT_SET;
            }
            return CardPresentMode.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, CardPresentMode value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * CardPresentIndicator adapter. Gson's enclosing object adapter reads the field name first, so
     * the reader is already at the value when this read runs.
     */
    static class CardPresentIndicatorAdapter extends TypeAdapter<CardPresentIndicator> {
        @Override
        public CardPresentIndicator read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return CardPresentIndicator.NOT_SET;
            }
            return CardPresentIndicator.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, CardPresentIndicator value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * AdditionalResponseDataFlag adapter. The written form comes only from getIndex, so changing
     * what getIndex returns changes both the JSON sent and what getValueByIndex must accept on
     * read.
     */
    static class AdditionalResponseDataFlagAdapter extends TypeAdapter<AdditionalResponseDataFlag> {
        @Override
        public AdditionalResponseDataFlag read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return AdditionalResponseDataFlag.NOT_SET;
            }
            return AdditionalResponseDataFlag.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, AdditionalResponseDataFlag value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * AdditionalChargeItemType adapter. It is distinct from ExtraChargeItemTypeAdapter: the
     * factory matches each class on its own, and neither falls back to the other.
     */
    static class AdditionalChargeItemTypeAdapter extends TypeAdapter<AdditionalChargeItemType> {
        @Override
        public AdditionalChargeItemType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return AdditionalChargeItemType.NOT_SET;
            }
            return AdditionalChargeItemType.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, AdditionalChargeItemType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * AccessibilityPinPad adapter, the first class the factory checks. Its read and write follow
     * the same null and index rules as the rest.
     */
    static class AccessibilityPinPadAdapter extends TypeAdapter<AccessibilityPinPad> {
        @Override
        public AccessibilityPinPad read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return AccessibilityPinPad.NOT_SET;
            }
            return AccessibilityPinPad.getValueByIndex(in.nextString());
        }

        @Override
        public void write(JsonWriter out, AccessibilityPinPad value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }
    }

    /**
     * Extends the parent factory so that Gson consults create for every type. This override
     * answers for the constant classes listed and passes all other types to the parent create, so
     * the parent's handling stays in effect for them.
     */
    static class AdapterFactory extends PoslinkGson.AdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // getRawType drops any generic parameters. The == comparisons below then match only
            // that exact class, not subclasses or interfaces.
            Class<? super T> raw = type.getRawType();
            // Each check tests a distinct class, so at most one can match, and their order does
            // not change the result. Supporting a new constant type needs both a nested adapter
            // and a check here.
            if (raw == AccessibilityPinPad.class) {
                // The unchecked cast holds because raw equals AccessibilityPinPad.class, so T is
                // that type. Pairing a check with an adapter of another type would still compile
                // but fail with ClassCastException when used.
                return (TypeAdapter<T>) new AccessibilityPinPadAdapter();
            }
            if (raw == AdditionalChargeItemType.class) {
                // Each create call builds a new adapter. Gson caches the adapter it gets for a
                // type token, and these adapters keep no fields, so a new or a reused instance
                // behaves alike.
                return (TypeAdapter<T>) new AdditionalChargeItemTypeAdapter();
            }
            if (raw == AdditionalResponseDataFlag.class) {
                return (TypeAdapter<T>) new AdditionalResponseDataFlagAdapter();
            }
            if (raw == CardPresentIndicator.class) {
                return (TypeAdapter<T>) new CardPresentIndicatorAdapter();
            }
            if (raw == CardPresentMode.class) {
                return (TypeAdapter<T>) new CardPresentModeAdapter();
            }
            if (raw == CardProgramType.class) {
                return (TypeAdapter<T>) new CardProgramTypeAdapter();
            }
            if (raw == CardType.class) {
                // CardType is matched here like the other classes; the adapter returned is the one
                // whose null branch gives CardType.OTHER.
                return (TypeAdapter<T>) new CardTypeAdapter();
            }
            if (raw == CheckIdType.class) {
                return (TypeAdapter<T>) new CheckIdTypeAdapter();
            }
            if (raw == CheckSaleType.class) {
                return (TypeAdapter<T>) new CheckSaleTypeAdapter();
            }
            if (raw == CheckType.class) {
                return (TypeAdapter<T>) new CheckTypeAdapter();
            }
            if (raw == CvvBypassReason.class) {
                return (TypeAdapter<T>) new CvvBypassReasonAdapter();
            }
            if (raw == DebitAccountType.class) {
                return (TypeAdapter<T>) new DebitAccountTypeAdapter();
            }
            if (raw == DebitNetwork.class) {
                return (TypeAdapter<T>) new DebitNetworkAdapter();
            }
            if (raw == EbtCountType.class) {
                return (TypeAdapter<T>) new EbtCountTypeAdapter();
            }
            if (raw == EwicGroupType.class) {
                return (TypeAdapter<T>) new EwicGroupTypeAdapter();
            }
            if (raw == ExtraChargeItemType.class) {
                return (TypeAdapter<T>) new ExtraChargeItemTypeAdapter();
            }
            if (raw == ForceCc.class) {
                return (TypeAdapter<T>) new ForceCcAdapter();
            }
            if (raw == ForceFsa.class) {
                return (TypeAdapter<T>) new ForceFsaAdapter();
            }
            if (raw == FpsReceipt.class) {
                return (TypeAdapter<T>) new FpsReceiptAdapter();
            }
            if (raw == GiftCardType.class) {
                return (TypeAdapter<T>) new GiftCardTypeAdapter();
            }
            if (raw == GiftTenderType.class) {
                return (TypeAdapter<T>) new GiftTenderTypeAdapter();
            }
            if (raw == HostGatewayReturnReason.class) {
                return (TypeAdapter<T>) new HostGatewayReturnReasonAdapter();
            }
            if (raw == HostProgramType.class) {
                return (TypeAdapter<T>) new HostProgramTypeAdapter();
            }
            if (raw == LastTransaction.class) {
                return (TypeAdapter<T>) new LastTransactionAdapter();
            }
            if (raw == LodgingNoShowFlag.class) {
                return (TypeAdapter<T>) new LodgingNoShowFlagAdapter();
            }
            if (raw == LodgingSpecialProgramCode.class) {
                return (TypeAdapter<T>) new LodgingSpecialProgramCodeAdapter();
            }
            if (raw == MotoECommerceMode.class) {
                return (TypeAdapter<T>) new MotoECommerceModeAdapter();
            }
            if (raw == MotoECommerceSecureType.class) {
                return (TypeAdapter<T>) new MotoECommerceSecureTypeAdapter();
            }
            if (raw == MotoECommerceTransactionType.class) {
                return (TypeAdapter<T>) new MotoECommerceTransactionTypeAdapter();
            }
            if (raw == PinEntryStatus.class) {
                return (TypeAdapter<T>) new PinEntryStatusAdapter();
            }
            if (raw == PrimaryChargeType.class) {
                return (TypeAdapter<T>) new PrimaryChargeTypeAdapter();
            }
            if (raw == RentalProgramType.class) {
                return (TypeAdapter<T>) new RentalProgramTypeAdapter();
            }
            if (raw == ReversalStatus.class) {
                return (TypeAdapter<T>) new ReversalStatusAdapter();
            }
            if (raw == SafIndicator.class) {
                return (TypeAdapter<T>) new SafIndicatorAdapter();
            }
            if (raw == SafReportIndicator.class) {
                return (TypeAdapter<T>) new SafReportIndicatorAdapter();
            }
            if (raw == SignatureAcquireFlag.class) {
                return (TypeAdapter<T>) new SignatureAcquireFlagAdapter();
            }
            if (raw == SignatureCaptureFlag.class) {
                return (TypeAdapter<T>) new SignatureCaptureFlagAdapter();
            }
            if (raw == SignatureResponseStatus.class) {
                return (TypeAdapter<T>) new SignatureResponseStatusAdapter();
            }
            if (raw == SignatureUploadFlag.class) {
                return (TypeAdapter<T>) new SignatureUploadFlagAdapter();
            }
            if (raw == TaxExemptIndicator.class) {
                return (TypeAdapter<T>) new TaxExemptIndicatorAdapter();
            }
            if (raw == TaxType.class) {
                return (TypeAdapter<T>) new TaxTypeAdapter();
            }
            if (raw == TipRequestFlag.class) {
                return (TypeAdapter<T>) new TipRequestFlagAdapter();
            }
            if (raw == TokenRequestFlag.class) {
                return (TypeAdapter<T>) new TokenRequestFlagAdapter();
            }
            if (raw == TorRecordType.class) {
                return (TypeAdapter<T>) new TorRecordTypeAdapter();
            }
            if (raw == TransactionResultType.class) {
                return (TypeAdapter<T>) new TransactionResultTypeAdapter();
            }
            // UserLanguage belongs to the admin constants, but it is matched here before
            // super.create, so this factory answers for it with UserLanguageAdapter.
            if (raw == UserLanguage.class) {
                return (TypeAdapter<T>) new UserLanguageAdapter();
            }
            // This is the last exact-class check; a type reaching the line below matched none of
            // the classes above.
            if (raw == VehicleClassId.class) {
                return (TypeAdapter<T>) new VehicleClassIdAdapter();
            }
            // The parent's result is returned unchanged for unmatched types, including null, which
            // Gson treats as the factory declining that type.
            return super.create(gson, type);
        }
    }
}
