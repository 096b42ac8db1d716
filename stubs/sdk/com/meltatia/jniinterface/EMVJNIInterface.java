/*
 * Holds all kernel and reader state in static fields shared by every caller. emv_kernel_initialize
 * empties both the tags and the AIDs, emv_trans_initialize only the tags, so AIDs added once
 * outlast each transaction. open_reader and presentCard may come in either order: report fires
 * cardEventOccured on whichever completes the pair, then clears both, so each card needs a fresh
 * open. Reads into a caller's buffer go through copy, giving the byte count, or -1 when the buffer
 * is null, shorter than the stated length, or the value is longer than it; the candidate list is
 * the AIDs joined with no separator.
 */
package com.meltatia.jniinterface;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of the EMV kernel and card reader behind the JNI entry points; loads no native
 * library. Every answer is computed from the call's input: a parameter is accepted (0) when it is
 * well formed (non-empty, length matching, value not negative) and refused (-1) otherwise. The
 * kernel keeps the transaction data it was given (amount 9F02, other amount 9F03, type 9C, online
 * response code 8A) and the AIDs. presentCard is the reader's input (a card inserted, tapped or
 * swiped, with its type): an opened reader reports the card presented, as soon as both happened,
 * and closes; each processing step hands the amount back through the registered listener.
 */
public class EMVJNIInterface {
    private static IFuntionListener listener;
    private static int cardType, presented;
    private static boolean readerOpen;
    private static final Map<Integer, byte[]> tags = new HashMap<>();
    private static final List<byte[]> aids = new ArrayList<>();

    public static void registerFunctionListener(IFuntionListener l) {
        listener = l;
    }

    public static int loadEMVKernel(byte[] path, int length) {
        return wellFormed(path, length) ? 0 : -1;
    }

    public static synchronized void emv_kernel_initialize() {
        tags.clear();
        aids.clear();
    }

    public static int get_card_type() {
        return cardType;
    }

    public static synchronized int open_reader(int readerType) {
        if (readerType <= 0) return -1;
        readerOpen = true;
        report();
        return 0;
    }

    public static synchronized void presentCard(int type) {
        presented = type;
        report();
    }

    private static void report() {
        if (!readerOpen || presented == 0) return;
        cardType = presented;
        presented = 0;
        readerOpen = false;
        if (listener != null) listener.cardEventOccured(cardType);
    }

    public static int emv_set_log_level(int level) {
        return level >= 0 ? 0 : -1;
    }

    public static int emv_capkparam_add(byte[] capk, int length) {
        return wellFormed(capk, length) ? 0 : -1;
    }

    public static synchronized int emv_aidparam_add(byte[] aid, int length) {
        if (!wellFormed(aid, length)) return -1;
        aids.add(aid.clone());
        return 0;
    }

    public static synchronized void emv_aidparam_clear() {
        aids.clear();
    }

    public static int emv_exception_file_add(byte[] file) {
        return wellFormed(file, file == null ? 0 : file.length) ? 0 : -1;
    }

    public static int emv_revoked_cert_add(byte[] cert) {
        return wellFormed(cert, cert == null ? 0 : cert.length) ? 0 : -1;
    }

    public static int emv_set_kernel_type(byte type) {
        return type >= 0 ? 0 : -1;
    }

    public static int emv_set_kernel_attr(byte[] attr, int length) {
        return wellFormed(attr, length) ? 0 : -1;
    }

    public static int emv_terminal_param_set_tlv(byte[] tlv, int length) {
        return wellFormed(tlv, length) ? 0 : -1;
    }

    public static int emv_terminal_param_set_drl(byte[] drl, int length) {
        return wellFormed(drl, length) ? 0 : -1;
    }

    public static int emv_set_fastest_qpboc_process(int flag) {
        return flag == 0 || flag == 1 ? 0 : -1;
    }

    public static int emv_set_force_online(int flag) {
        return flag == 0 || flag == 1 ? 0 : -1;
    }

    public static int emv_set_mastercard_signal_attr(int a1, int a2, int a3, int a4) {
        return a1 >= 0 && a2 >= 0 && a3 >= 0 && a4 >= 0 ? 0 : -1;
    }

    public static synchronized void emv_trans_initialize() {
        tags.clear();
    }

    public static synchronized int emv_set_trans_type(byte type) {
        if (type < 0) return -1;
        tags.put(0x9C, new byte[]{type});
        return 0;
    }

    public static int emv_set_trans_amount(byte[] amount) {
        return keepAmount(0x9F02, amount);
    }

    public static int emv_set_other_amount(byte[] amount) {
        return keepAmount(0x9F03, amount);
    }

    public static void emv_send_signal_initialize() {
    }

    public static void emv_process_next() {
        byte[] amount;
        synchronized (EMVJNIInterface.class) {
            amount = tags.get(0x9F02);
        }
        if (listener != null) listener.emvProcessCallback(amount == null ? new byte[0] : amount.clone());
    }

    public static synchronized int emv_get_candidate_list(byte[] buffer, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] aid : aids) out.write(aid, 0, aid.length);
        return copy(out.toByteArray(), buffer, length);
    }

    public static synchronized int emv_get_tag_data(int tag, byte[] buffer, int length) {
        byte[] value = tags.get(tag);
        return value == null ? -1 : copy(value, buffer, length);
    }

    public static synchronized int emv_is_tag_present(int tag) {
        return tags.containsKey(tag) ? 1 : 0;
    }

    public static int emv_is_need_signature() {
        return 0;
    }

    public static int emv_is_need_advice() {
        return 0;
    }

    public static int emv_offlinepin_verified() {
        return 0;
    }

    public static int emv_set_online_pin_entered(int entered) {
        return entered == 0 || entered == 1 ? 0 : -1;
    }

    public static synchronized int emv_set_online_result(int result, byte[] responseCode, byte[] issuerData, int length) {
        if (result < 0 || responseCode == null || responseCode.length != 2
                || issuerData == null || length != issuerData.length) return -1;
        tags.put(0x8A, responseCode.clone());
        return 0;
    }

    private static synchronized int keepAmount(int tag, byte[] amount) {
        if (amount == null || amount.length == 0) return -1;
        for (byte b : amount) if (b < '0' || b > '9') return -1;
        tags.put(tag, amount.clone());
        return 0;
    }

    private static boolean wellFormed(byte[] data, int length) {
        return data != null && length > 0 && length == data.length;
    }

    private static int copy(byte[] value, byte[] buffer, int length) {
        if (buffer == null || length > buffer.length || value.length > length) return -1;
        System.arraycopy(value, 0, buffer, 0, value.length);
        return value.length;
    }
}
