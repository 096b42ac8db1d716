/*
 * Builds Gson instances that convert the library's constant enums to and from the value of their
 * getIndex method, and that treat empty and null strings as one. Each nested enum adapter writes a
 * constant through getIndex and reads it back by passing the string form of the JSON token to that
 * enum's getValueByIndex. A JSON null maps to one fixed constant per enum. AdapterFactory gives
 * Gson the matching adapter for each supported raw class and null for all others, and getGson
 * registers it ahead of Gson's built-in String and enum handling. No adapter holds fields, so a
 * Gson built here can be shared across threads.
 */
package com.pax.poslinkadmin.internal.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.pax.poslinkadmin.constant.AppActivated;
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
import com.pax.poslinkadmin.constant.PinpadEntryFlag;
import com.pax.poslinkadmin.constant.PinpadType;
import com.pax.poslinkadmin.constant.PinpadTypeFlag;
import com.pax.poslinkadmin.constant.ProtocolFlag;
import com.pax.poslinkadmin.constant.ReaderType;
import com.pax.poslinkadmin.constant.ReceiptPrintFlag;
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

import java.io.IOException;

/**
 * Holds only static builder methods and nested adapter classes; nothing in it reads or writes
 * instance state.
 */
public class PoslinkGson {
    /**
     * Creates a Gson with the enum and string adapters of {@link AdapterFactory} registered.
     */
    public static Gson getGson() {
        // disableHtmlEscaping makes characters such as <, >, & and = appear literally in the
        // output instead of as Unicode escapes. Every call builds a fresh factory and a fresh
        // Gson, so callers that convert often can keep one returned instance and reuse it.
        return new GsonBuilder().disableHtmlEscaping().registerTypeAdapterFactory(new PoslinkGson.AdapterFactory()).create();
    }

    /**
     * Uses the same builder settings as the no-argument form but registers only the given factory.
     * The enum and String adapters of AdapterFactory apply here only if that factory supplies them
     * itself. Gson's built-in adapters handle every type for which it returns null.
     */
    public static Gson getGson(TypeAdapterFactory factory) {
        return new GsonBuilder().disableHtmlEscaping().registerTypeAdapterFactory(factory).create();
    }

    /**
     * Converts VasResponseCode to and from its getIndex value. Every enum adapter below has this
     * same write and read shape and differs only in the enum type and in the constant returned for
     * a JSON null.
     */
    static class VasResponseCodeAdapter extends TypeAdapter<VasResponseCode> {
        @Override
        public void write(JsonWriter out, VasResponseCode value) throws IOException {
            // Gson does not wrap adapters from a factory in a null check, so a null field reaches
            // this method. It is written as an empty JSON string rather than as JSON null, which
            // keeps the key in the output even when the writer drops null members.
            if (value == null) {
                out.value("");
                return;
            }
            // The JsonWriter.value overload is chosen at compile time from the declared return
            // type of getIndex, so that type decides whether the member comes out as a JSON
            // string, number or boolean.
            out.value(value.getIndex());
        }

        @Override
        public VasResponseCode read(JsonReader in) throws IOException {
            // Peeking first lets an explicit JSON null be consumed with nextNull. Calling
            // nextString on a null token throws IllegalStateException.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // A JSON null becomes NOT_SET rather than a Java null, so code reading the parsed
                // object can compare against the constant without a null check.
                return VasResponseCode.NOT_SET;
            }
            // nextString also accepts a JSON number and returns its text, so 3 and "3" both reach
            // getValueByIndex as the string 3. A boolean, array or object token makes nextString
            // throw IllegalStateException. An empty string, such as the one write produces for
            // null, does not take the null branch above; it goes to getValueByIndex like any other
            // text.
            return VasResponseCode.getValueByIndex(in.nextString());
        }
    }

    /**
     * Writes VasMode through getIndex and reads it through getValueByIndex. A Java null goes out
     * as an empty string, and a JSON null comes back as VasMode.NOT_SET.
     */
    static class VasModeAdapter extends TypeAdapter<VasMode> {
        @Override
        public void write(JsonWriter out, VasMode value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public VasMode read(JsonReader in) throws IOException {
            // Each branch consumes exactly one token, through nextNull or nextString, which leaves
            // the reader on the next name or closing bracket of the enclosing object.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return VasMode.NOT_SET;
            }
            return VasMode.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for UrlMode. AdapterFactory returns it only when the requested raw type is
     * exactly UrlMode.class.
     */
    static class UrlModeAdapter extends TypeAdapter<UrlMode> {
        @Override
        public void write(JsonWriter out, UrlMode value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public UrlMode read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return UrlMode.NOT_SET;
            }
            // The text is passed on without trimming, so a JSON value of " 1" reaches
            // getValueByIndex with its leading space.
            return UrlMode.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for UploadFlag. Its null default is an ordinary flag value, not a NOT_SET
     * marker.
     */
    static class UploadFlagAdapter extends TypeAdapter<UploadFlag> {
        @Override
        public void write(JsonWriter out, UploadFlag value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public UploadFlag read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // A JSON null reads as NOT_UPLOAD_TO_HOST, so after parsing an explicit null
                // cannot be told apart from a real NOT_UPLOAD_TO_HOST. A member missing from the
                // JSON never reaches this adapter, and the field keeps whatever value the object
                // had after construction.
                return UploadFlag.NOT_UPLOAD_TO_HOST;
            }
            return UploadFlag.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for UpdateOperation. A null becomes an empty string on write and NOT_SET on
     * read.
     */
    static class UpdateOperationAdapter extends TypeAdapter<UpdateOperation> {
        @Override
        public void write(JsonWriter out, UpdateOperation value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public UpdateOperation read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return UpdateOperation.NOT_SET;
            }
            return UpdateOperation.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for TransactionType, the only adapter here whose null default is named
     * UNKNOWN.
     */
    static class TransactionTypeAdapter extends TypeAdapter<TransactionType> {
        @Override
        public void write(JsonWriter out, TransactionType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public TransactionType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // A JSON null yields UNKNOWN, so code that checks for an unset transaction type
                // after parsing must compare against UNKNOWN, not NOT_SET.
                return TransactionType.UNKNOWN;
            }
            return TransactionType.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for TouchscreenStatus. A JSON null reads as TouchscreenStatus.NOT_SET.
     */
    static class TouchscreenStatusAdapter extends TypeAdapter<TouchscreenStatus> {
        @Override
        public void write(JsonWriter out, TouchscreenStatus value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public TouchscreenStatus read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return TouchscreenStatus.NOT_SET;
            }
            // A JSON number with a fraction keeps its written text, so 1.0 reaches getValueByIndex
            // as 1.0, not as 1.
            return TouchscreenStatus.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for TextPushedMode. Nulls map to an empty string on write and to NOT_SET on
     * read.
     */
    static class TextPushedModeAdapter extends TypeAdapter<TextPushedMode> {
        @Override
        public void write(JsonWriter out, TextPushedMode value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public TextPushedMode read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return TextPushedMode.NOT_SET;
            }
            return TextPushedMode.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for TokenCommand. A JSON null reads as TokenCommand.NOT_SET.
     */
    static class TokenCommandAdapter extends TypeAdapter<TokenCommand> {
        @Override
        public void write(JsonWriter out, TokenCommand value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public TokenCommand read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return TokenCommand.NOT_SET;
            }
            return TokenCommand.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for TargetDevice, with NOT_SET as its null default.
     */
    static class TargetDeviceAdapter extends TypeAdapter<TargetDevice> {
        @Override
        public void write(JsonWriter out, TargetDevice value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            // write does not check which constant it receives. Whatever getIndex returns for it is
            // emitted unchanged.
            out.value(value.getIndex());
        }

        @Override
        public TargetDevice read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return TargetDevice.NOT_SET;
            }
            return TargetDevice.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for StatusReportFlag, with NOT_SET as its null default.
     */
    static class StatusReportFlagAdapter extends TypeAdapter<StatusReportFlag> {
        @Override
        public void write(JsonWriter out, StatusReportFlag value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public StatusReportFlag read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return StatusReportFlag.NOT_SET;
            }
            return StatusReportFlag.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for SignatureStatus. A JSON null reads as SignatureStatus.NOT_SET.
     */
    static class SignatureStatusAdapter extends TypeAdapter<SignatureStatus> {
        @Override
        public void write(JsonWriter out, SignatureStatus value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public SignatureStatus read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return SignatureStatus.NOT_SET;
            }
            return SignatureStatus.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for SignatureBoxType, with NOT_SET as its null default.
     */
    static class SignatureBoxTypeAdapter extends TypeAdapter<SignatureBoxType> {
        @Override
        public void write(JsonWriter out, SignatureBoxType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public SignatureBoxType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return SignatureBoxType.NOT_SET;
            }
            return SignatureBoxType.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for ServiceState. A JSON null reads as ServiceState.NOT_SET.
     */
    static class ServiceStateAdapter extends TypeAdapter<ServiceState> {
        @Override
        public void write(JsonWriter out, ServiceState value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public ServiceState read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return ServiceState.NOT_SET;
            }
            return ServiceState.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for Security, with NOT_SET as its null default.
     */
    static class SecurityAdapter extends TypeAdapter<Security> {
        @Override
        public void write(JsonWriter out, Security value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public Security read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return Security.NOT_SET;
            }
            return Security.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for SafUploadMode. A JSON null reads as SafUploadMode.NOT_SET.
     */
    static class SafUploadModeAdapter extends TypeAdapter<SafUploadMode> {
        @Override
        public void write(JsonWriter out, SafUploadMode value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public SafUploadMode read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return SafUploadMode.NOT_SET;
            }
            return SafUploadMode.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for SafMode, with NOT_SET as its null default.
     */
    static class SafModeAdapter extends TypeAdapter<SafMode> {
        @Override
        public void write(JsonWriter out, SafMode value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public SafMode read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return SafMode.NOT_SET;
            }
            return SafMode.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for ReceiptPrintFlag. A JSON null reads as ReceiptPrintFlag.NOT_SET.
     */
    static class ReceiptPrintFlagAdapter extends TypeAdapter<ReceiptPrintFlag> {
        @Override
        public void write(JsonWriter out, ReceiptPrintFlag value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public ReceiptPrintFlag read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return ReceiptPrintFlag.NOT_SET;
            }
            return ReceiptPrintFlag.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for ReaderType. Its null default is a concrete reader choice.
     */
    static class ReaderTypeAdapter extends TypeAdapter<ReaderType> {
        @Override
        public void write(JsonWriter out, ReaderType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public ReaderType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // A JSON null reads as REAR_CAMERA, so after parsing a null cannot be told apart
                // from an explicit REAR_CAMERA.
                return ReaderType.REAR_CAMERA;
            }
            return ReaderType.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for ProtocolFlag, with NOT_SET as its null default.
     */
    static class ProtocolFlagAdapter extends TypeAdapter<ProtocolFlag> {
        @Override
        public void write(JsonWriter out, ProtocolFlag value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public ProtocolFlag read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return ProtocolFlag.NOT_SET;
            }
            return ProtocolFlag.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for PinpadTypeFlag. Its null default is a concrete choice, not an unset
     * marker.
     */
    static class PinpadTypeFlagAdapter extends TypeAdapter<PinpadTypeFlag> {
        @Override
        public void write(JsonWriter out, PinpadTypeFlag value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public PinpadTypeFlag read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // A JSON null reads as INTERNAL_PINPAD, the same constant name that
                // PinpadTypeAdapter uses for its own, separate enum.
                return PinpadTypeFlag.INTERNAL_PINPAD;
            }
            return PinpadTypeFlag.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for PinpadType. It is a different class from PinpadTypeFlag and gets its own
     * branch in AdapterFactory.
     */
    static class PinpadTypeAdapter extends TypeAdapter<PinpadType> {
        @Override
        public void write(JsonWriter out, PinpadType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public PinpadType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // A JSON null reads as INTERNAL_PINPAD, so a null and an explicit internal pinpad
                // look the same after parsing.
                return PinpadType.INTERNAL_PINPAD;
            }
            return PinpadType.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for PinpadEnableFlag, with NOT_SET as its null default.
     */
    static class PinpadEnableFlagAdapter extends TypeAdapter<PinpadEnableFlag> {
        @Override
        public void write(JsonWriter out, PinpadEnableFlag value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public PinpadEnableFlag read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return PinpadEnableFlag.NOT_SET;
            }
            return PinpadEnableFlag.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for PinpadEntryFlag. A JSON null reads as PinpadEntryFlag.NOT_SET.
     */
    static class PinpadEntryFlagAdapter extends TypeAdapter<PinpadEntryFlag> {
        @Override
        public void write(JsonWriter out, PinpadEntryFlag value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public PinpadEntryFlag read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return PinpadEntryFlag.NOT_SET;
            }
            return PinpadEntryFlag.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for PasswordType, with NOT_SET as its null default.
     */
    static class PasswordTypeAdapter extends TypeAdapter<PasswordType> {
        @Override
        public void write(JsonWriter out, PasswordType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public PasswordType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return PasswordType.NOT_SET;
            }
            return PasswordType.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for OseToPpse. A JSON null reads as OseToPpse.NOT_SET.
     */
    static class OseToPpseAdapter extends TypeAdapter<OseToPpse> {
        @Override
        public void write(JsonWriter out, OseToPpse value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public OseToPpse read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return OseToPpse.NOT_SET;
            }
            return OseToPpse.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for NewServiceType, with NOT_SET as its null default.
     */
    static class NewServiceTypeAdapter extends TypeAdapter<NewServiceType> {
        @Override
        public void write(JsonWriter out, NewServiceType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public NewServiceType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return NewServiceType.NOT_SET;
            }
            return NewServiceType.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for MacWorkMode. A JSON null reads as MacWorkMode.NOT_SET.
     */
    static class MacWorkModeAdapter extends TypeAdapter<MacWorkMode> {
        @Override
        public void write(JsonWriter out, MacWorkMode value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public MacWorkMode read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return MacWorkMode.NOT_SET;
            }
            return MacWorkMode.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for MacKeyType, with NOT_SET as its null default.
     */
    static class MacKeyTypeAdapter extends TypeAdapter<MacKeyType> {
        @Override
        public void write(JsonWriter out, MacKeyType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public MacKeyType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return MacKeyType.NOT_SET;
            }
            return MacKeyType.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for M1CommandType. A JSON null reads as M1CommandType.NOT_SET.
     */
    static class M1CommandTypeAdapter extends TypeAdapter<M1CommandType> {
        @Override
        public void write(JsonWriter out, M1CommandType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public M1CommandType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return M1CommandType.NOT_SET;
            }
            return M1CommandType.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for LineItemAction, with NOT_SET as its null default.
     */
    static class LineItemActionAdapter extends TypeAdapter<LineItemAction> {
        @Override
        public void write(JsonWriter out, LineItemAction value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public LineItemAction read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return LineItemAction.NOT_SET;
            }
            return LineItemAction.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for LabelProperty. Its null default is a real state rather than a NOT_SET
     * marker.
     */
    static class LabelPropertyAdapter extends TypeAdapter<LabelProperty> {
        @Override
        public void write(JsonWriter out, LabelProperty value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public LabelProperty read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // A JSON null reads as UNCHECKED, so an omitted label state and an explicit
                // UNCHECKED cannot be told apart afterwards.
                return LabelProperty.UNCHECKED;
            }
            return LabelProperty.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for KsnFlag. A JSON null reads as KsnFlag.NOT_SET.
     */
    static class KsnFlagAdapter extends TypeAdapter<KsnFlag> {
        @Override
        public void write(JsonWriter out, KsnFlag value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public KsnFlag read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return KsnFlag.NOT_SET;
            }
            return KsnFlag.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for KeyType, with NOT_SET as its null default.
     */
    static class KeyTypeAdapter extends TypeAdapter<KeyType> {
        @Override
        public void write(JsonWriter out, KeyType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public KeyType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return KeyType.NOT_SET;
            }
            return KeyType.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for ItemDetailUnit. A JSON null reads as ItemDetailUnit.NOT_SET.
     */
    static class ItemDetailUnitAdapter extends TypeAdapter<ItemDetailUnit> {
        @Override
        public void write(JsonWriter out, ItemDetailUnit value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public ItemDetailUnit read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return ItemDetailUnit.NOT_SET;
            }
            return ItemDetailUnit.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for InputType, with NOT_SET as its null default.
     */
    static class InputTypeAdapter extends TypeAdapter<InputType> {
        @Override
        public void write(JsonWriter out, InputType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public InputType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return InputType.NOT_SET;
            }
            return InputType.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for InputTextType. A JSON null reads as InputTextType.NOT_SET.
     */
    static class InputTextTypeAdapter extends TypeAdapter<InputTextType> {
        @Override
        public void write(JsonWriter out, InputTextType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public InputTextType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return InputTextType.NOT_SET;
            }
            return InputTextType.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for InputTextPrompt, with NOT_SET as its null default.
     */
    static class InputTextPromptAdapter extends TypeAdapter<InputTextPrompt> {
        @Override
        public void write(JsonWriter out, InputTextPrompt value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public InputTextPrompt read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return InputTextPrompt.NOT_SET;
            }
            return InputTextPrompt.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for HardKey. A JSON null reads as HardKey.NOT_SET.
     */
    static class HardKeyAdapter extends TypeAdapter<HardKey> {
        @Override
        public void write(JsonWriter out, HardKey value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public HardKey read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return HardKey.NOT_SET;
            }
            return HardKey.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for FileType, with NOT_SET as its null default.
     */
    static class FileTypeAdapter extends TypeAdapter<FileType> {
        @Override
        public void write(JsonWriter out, FileType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public FileType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return FileType.NOT_SET;
            }
            return FileType.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for ExpiryDatePrompt. A JSON null reads as ExpiryDatePrompt.NOT_SET.
     */
    static class ExpiryDatePromptAdapter extends TypeAdapter<ExpiryDatePrompt> {
        @Override
        public void write(JsonWriter out, ExpiryDatePrompt value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public ExpiryDatePrompt read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return ExpiryDatePrompt.NOT_SET;
            }
            return ExpiryDatePrompt.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for EntryMode, with NOT_SET as its null default.
     */
    static class EntryModeAdapter extends TypeAdapter<EntryMode> {
        @Override
        public void write(JsonWriter out, EntryMode value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public EntryMode read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return EntryMode.NOT_SET;
            }
            return EntryMode.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for EndTap. A JSON null reads as EndTap.NOT_SET.
     */
    static class EndTapAdapter extends TypeAdapter<EndTap> {
        @Override
        public void write(JsonWriter out, EndTap value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public EndTap read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return EndTap.NOT_SET;
            }
            return EndTap.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for EncryptionFlag, with NOT_SET as its null default.
     */
    static class EncryptionFlagAdapter extends TypeAdapter<EncryptionFlag> {
        @Override
        public void write(JsonWriter out, EncryptionFlag value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public EncryptionFlag read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return EncryptionFlag.NOT_SET;
            }
            return EncryptionFlag.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for EnableKeyType. Its null default is a concrete key setting.
     */
    static class EnableKeyTypeAdapter extends TypeAdapter<EnableKeyType> {
        @Override
        public void write(JsonWriter out, EnableKeyType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public EnableKeyType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // A JSON null reads as ENABLE_VIRTUAL_BUTTON_AND_HARD_KEYS, so a null field parses
                // to both kinds of keys enabled rather than to an unset marker.
                return EnableKeyType.ENABLE_VIRTUAL_BUTTON_AND_HARD_KEYS;
            }
            return EnableKeyType.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for EdcType. A JSON null reads as EdcType.NOT_SET.
     */
    static class EdcTypeAdapter extends TypeAdapter<EdcType> {
        @Override
        public void write(JsonWriter out, EdcType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public EdcType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return EdcType.NOT_SET;
            }
            return EdcType.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for DestinationKeyType, with NOT_SET as its null default.
     */
    static class DestinationKeyTypeAdapter extends TypeAdapter<DestinationKeyType> {
        @Override
        public void write(JsonWriter out, DestinationKeyType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public DestinationKeyType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return DestinationKeyType.NOT_SET;
            }
            return DestinationKeyType.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for DeleteSafConfirmation. A JSON null reads as DeleteSafConfirmation.NOT_SET.
     */
    static class DeleteSafConfirmationAdapter extends TypeAdapter<DeleteSafConfirmation> {
        @Override
        public void write(JsonWriter out, DeleteSafConfirmation value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public DeleteSafConfirmation read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return DeleteSafConfirmation.NOT_SET;
            }
            return DeleteSafConfirmation.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for ContinuousScreen. Its null default is named DEFAULT rather than NOT_SET.
     */
    static class ContinuousScreenAdapter extends TypeAdapter<ContinuousScreen> {
        @Override
        public void write(JsonWriter out, ContinuousScreen value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public ContinuousScreen read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // A JSON null reads as ContinuousScreen.DEFAULT, so after parsing a null cannot be
                // told apart from an explicit DEFAULT.
                return ContinuousScreen.DEFAULT;
            }
            return ContinuousScreen.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for CheckMode, with NOT_SET as its null default.
     */
    static class CheckModeAdapter extends TypeAdapter<CheckMode> {
        @Override
        public void write(JsonWriter out, CheckMode value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public CheckMode read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return CheckMode.NOT_SET;
            }
            return CheckMode.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for CardInsertStatus. A JSON null reads as CardInsertStatus.NOT_SET.
     */
    static class CardInsertStatusAdapter extends TypeAdapter<CardInsertStatus> {
        @Override
        public void write(JsonWriter out, CardInsertStatus value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public CardInsertStatus read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return CardInsertStatus.NOT_SET;
            }
            return CardInsertStatus.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for CardholderVerificationMethod, with NOT_SET as its null default.
     */
    static class CardholderVerificationMethodAdapter extends TypeAdapter<CardholderVerificationMethod> {
        @Override
        public void write(JsonWriter out, CardholderVerificationMethod value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public CardholderVerificationMethod read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return CardholderVerificationMethod.NOT_SET;
            }
            return CardholderVerificationMethod.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for ButtonType. Its null default is a concrete button kind.
     */
    static class ButtonTypeAdapter extends TypeAdapter<ButtonType> {
        @Override
        public void write(JsonWriter out, ButtonType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public ButtonType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // A JSON null reads as RADIO_BUTTON, so a missing button kind sent as null parses
                // the same as an explicit radio button.
                return ButtonType.RADIO_BUTTON;
            }
            return ButtonType.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for BarcodeType. A JSON null reads as BarcodeType.NOT_SET.
     */
    static class BarcodeTypeAdapter extends TypeAdapter<BarcodeType> {
        @Override
        public void write(JsonWriter out, BarcodeType value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public BarcodeType read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return BarcodeType.NOT_SET;
            }
            return BarcodeType.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for BarcodeName, with NOT_SET as its null default.
     */
    static class BarcodeNameAdapter extends TypeAdapter<BarcodeName> {
        @Override
        public void write(JsonWriter out, BarcodeName value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public BarcodeName read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return BarcodeName.NOT_SET;
            }
            return BarcodeName.getValueByIndex(in.nextString());
        }
    }

    /**
     * Index adapter for AppActivated. A JSON null reads as AppActivated.NOT_SET.
     */
    static class AppActivatedAdapter extends TypeAdapter<AppActivated> {
        @Override
        public void write(JsonWriter out, AppActivated value) throws IOException {
            if (value == null) {
                out.value("");
                return;
            }
            out.value(value.getIndex());
        }

        @Override
        public AppActivated read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return AppActivated.NOT_SET;
            }
            return AppActivated.getValueByIndex(in.nextString());
        }
    }

    /**
     * Treats a null String and an empty String as the same value in both directions. Unlike the
     * enum adapters it is public, so code outside this package can register it directly. Through
     * AdapterFactory it applies to every String that Gson converts with that instance, including
     * String fields and the elements of String collections.
     */
    public static class StringNullAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            // An empty string is folded into the null case, so "" never appears as a written
            // value. With Gson's default of not serializing nulls, the writer then drops the
            // member entirely.
            if (value == null || value.isEmpty()) {
                out.nullValue();
                return;
            }
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            // An explicit JSON null is consumed here rather than passed to nextString, which would
            // throw IllegalStateException on a null token.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // A JSON null reads back as "", so a parsed String field from null input is never
                // a Java null. A member absent from the JSON is not read at all and keeps the
                // field's constructed value.
                return "";
            }
            // A JSON number is returned as its text, so 42 yields "42". A boolean, array or object
            // token makes nextString throw IllegalStateException.
            return in.nextString();
        }
    }


    /**
     * Registered through GsonBuilder.registerTypeAdapterFactory, so Gson consults it before its
     * built-in String and enum adapters. For each type it either supplies one of the adapters
     * above or returns null, which lets Gson fall through to its own handling.
     */
    public static class AdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Matching is done on the raw class only, so generic arguments play no part. The
            // unchecked cast holds because each branch of the helper returns an adapter for
            // exactly the class it tested.
            @SuppressWarnings("unchecked") final TypeAdapter<T> rc = (TypeAdapter<T>) create(type.getRawType());
            return rc;
        }

        /**
         * Gson caches the adapter it gets for each type within one Gson instance, so building a
         * new adapter object per call costs little. The classes tested are all distinct, so the
         * order of the checks does not change the result.
         */
        private static TypeAdapter<?> create(final Class<?> rawType) {
            // Comparison uses ==, so only the exact class matches; a subclass or an interface of a
            // listed type falls through to null.
            if (rawType == VasResponseCode.class) {
                return new VasResponseCodeAdapter();
            }
            if (rawType == VasMode.class) {
                return new VasModeAdapter();
            }
            if (rawType == UrlMode.class) {
                return new UrlModeAdapter();
            }
            if (rawType == UploadFlag.class) {
                return new UploadFlagAdapter();
            }
            if (rawType == UpdateOperation.class) {
                return new UpdateOperationAdapter();
            }
            if (rawType == TransactionType.class) {
                return new TransactionTypeAdapter();
            }
            if (rawType == TouchscreenStatus.class) {
                return new TouchscreenStatusAdapter();
            }
            if (rawType == TextPushedMode.class) {
                return new TextPushedModeAdapter();
            }
            if (rawType == TokenCommand.class) {
                return new TokenCommandAdapter();
            }
            if (rawType == TargetDevice.class) {
                return new TargetDeviceAdapter();
            }
            if (rawType == StatusReportFlag.class) {
                return new StatusReportFlagAdapter();
            }
            if (rawType == SignatureStatus.class) {
                return new SignatureStatusAdapter();
            }
            if (rawType == SignatureBoxType.class) {
                return new SignatureBoxTypeAdapter();
            }
            if (rawType == ServiceState.class) {
                return new ServiceStateAdapter();
            }
            if (rawType == Security.class) {
                return new SecurityAdapter();
            }
            if (rawType == SafUploadMode.class) {
                return new SafUploadModeAdapter();
            }
            if (rawType == SafMode.class) {
                return new SafModeAdapter();
            }
            if (rawType == ReceiptPrintFlag.class) {
                return new ReceiptPrintFlagAdapter();
            }
            if (rawType == ReaderType.class) {
                return new ReaderTypeAdapter();
            }
            if (rawType == ProtocolFlag.class) {
                return new ProtocolFlagAdapter();
            }
            if (rawType == PinpadTypeFlag.class) {
                return new PinpadTypeFlagAdapter();
            }
            if (rawType == PinpadType.class) {
                return new PinpadTypeAdapter();
            }
            if (rawType == PinpadEnableFlag.class) {
                return new PinpadEnableFlagAdapter();
            }
            if (rawType == PinpadEntryFlag.class) {
                return new PinpadEntryFlagAdapter();
            }
            if (rawType == PasswordType.class) {
                return new PasswordTypeAdapter();
            }
            if (rawType == OseToPpse.class) {
                return new OseToPpseAdapter();
            }
            if (rawType == NewServiceType.class) {
                return new NewServiceTypeAdapter();
            }
            if (rawType == MacWorkMode.class) {
                return new MacWorkModeAdapter();
            }
            if (rawType == MacKeyType.class) {
                return new MacKeyTypeAdapter();
            }
            if (rawType == M1CommandType.class) {
                return new M1CommandTypeAdapter();
            }
            if (rawType == LineItemAction.class) {
                return new LineItemActionAdapter();
            }
            if (rawType == LabelProperty.class) {
                return new LabelPropertyAdapter();
            }
            if (rawType == KsnFlag.class) {
                return new KsnFlagAdapter();
            }
            if (rawType == KeyType.class) {
                return new KeyTypeAdapter();
            }
            if (rawType == ItemDetailUnit.class) {
                return new ItemDetailUnitAdapter();
            }
            if (rawType == InputType.class) {
                return new InputTypeAdapter();
            }
            if (rawType == InputTextType.class) {
                return new InputTextTypeAdapter();
            }
            if (rawType == InputTextPrompt.class) {
                return new InputTextPromptAdapter();
            }
            if (rawType == HardKey.class) {
                return new HardKeyAdapter();
            }
            if (rawType == FileType.class) {
                return new FileTypeAdapter();
            }
            if (rawType == ExpiryDatePrompt.class) {
                return new ExpiryDatePromptAdapter();
            }
            if (rawType == EntryMode.class) {
                return new EntryModeAdapter();
            }
            if (rawType == EndTap.class) {
                return new EndTapAdapter();
            }
            if (rawType == EncryptionFlag.class) {
                return new EncryptionFlagAdapter();
            }
            if (rawType == EnableKeyType.class) {
                return new EnableKeyTypeAdapter();
            }
            if (rawType == EdcType.class) {
                return new EdcTypeAdapter();
            }
            if (rawType == DestinationKeyType.class) {
                return new DestinationKeyTypeAdapter();
            }
            if (rawType == DeleteSafConfirmation.class) {
                return new DeleteSafConfirmationAdapter();
            }
            if (rawType == ContinuousScreen.class) {
                return new ContinuousScreenAdapter();
            }
            if (rawType == CheckMode.class) {
                return new CheckModeAdapter();
            }
            if (rawType == CardInsertStatus.class) {
                return new CardInsertStatusAdapter();
            }
            if (rawType == CardholderVerificationMethod.class) {
                return new CardholderVerificationMethodAdapter();
            }
            if (rawType == ButtonType.class) {
                return new ButtonTypeAdapter();
            }
            if (rawType == BarcodeType.class) {
                return new BarcodeTypeAdapter();
            }
            if (rawType == BarcodeName.class) {
                return new BarcodeNameAdapter();
            }
            // Qualifying with PoslinkGson names the same nested class that the other branches
            // refer to without a prefix.
            if (rawType == AppActivated.class) {
                return new PoslinkGson.AppActivatedAdapter();
            }
            // This branch replaces Gson's built-in String handling for every Gson built with this
            // factory, including strings nested in collections.
            if (rawType == String.class) {
                return new PoslinkGson.StringNullAdapter();
            }
            // Returning null tells Gson this factory has no adapter for the type, and it then
            // tries the next registered or built-in factory.
            return null;
        }
    }
}
