/*
 * Implements the form API on POSLinkHandler.run: every call from this instance is queued on its
 * single worker thread and answered on the main thread. Each method pairs a Form-prefixed channel
 * type with the SDK request class read from its JSON and the Form method that sends it, and
 * creates the empty response that run fills.
 */
package com.selrivel.pos.pigeon;

import android.content.SharedPreferences;

import com.pax.poslinkadmin.form.ClearMessageRequest;
import com.pax.poslinkadmin.form.Form;
import com.pax.poslinkadmin.form.InputTextRequest;
import com.pax.poslinkadmin.form.RemoveCardRequest;
import com.pax.poslinkadmin.form.ShowDialogFormRequest;
import com.pax.poslinkadmin.form.ShowDialogRequest;
import com.pax.poslinkadmin.form.ShowItemRequest;
import com.pax.poslinkadmin.form.ShowMessageCenterRequest;
import com.pax.poslinkadmin.form.ShowMessageRequest;
import com.pax.poslinkadmin.form.ShowTextBoxRequest;
import com.pax.poslinkadmin.internal.util.PoslinkGson;

import com.selrivel.pos.pigeon.POSLinkForm.*;

/** Runs Dart's POSLink form calls: each through a new Form on the terminal. */
public class POSLinkFormHandler extends POSLinkHandler implements POSLinkFormApi {
    /**
     * Uses PoslinkGson's Gson in both directions, so request JSON must use the field names that
     * instance expects.
     */
    public POSLinkFormHandler(SharedPreferences settings) {
        super(settings, PoslinkGson.getGson());
    }

    @Override
    public void showMessageCenter(FormShowMessageCenterRequest request, Result<FormShowMessageCenterResponse> result) {
        // A new Form is made per call on the terminal handed in by call, which builds it from the
        // settings at that moment.
        run(request, ShowMessageCenterRequest.class, (terminal, q) -> new Form(terminal).showMessageCenter(q),
                new FormShowMessageCenterResponse(), result::success, result::error);
    }

    @Override
    public void inputText(FormInputTextRequest request, Result<FormInputTextResponse> result) {
        // If the JSON cannot be read into InputTextRequest, the exception is caught in call and
        // reaches result.error.
        run(request, InputTextRequest.class, (terminal, q) -> new Form(terminal).inputText(q),
                new FormInputTextResponse(), result::success, result::error);
    }

    @Override
    public void clearMessage(FormClearMessageRequest request, Result<FormClearMessageResponse> result) {
        run(request, ClearMessageRequest.class, (terminal, q) -> new Form(terminal).clearMessage(q),
                new FormClearMessageResponse(), result::success, result::error);
    }

    @Override
    public void showItem(FormShowItemRequest request, Result<FormShowItemResponse> result) {
        run(request, ShowItemRequest.class, (terminal, q) -> new Form(terminal).showItem(q),
                new FormShowItemResponse(), result::success, result::error);
    }

    @Override
    public void showMessage(FormShowMessageRequest request, Result<FormShowMessageResponse> result) {
        // Requests run in arrival order, since the worker executor has one thread; a long-running
        // form call holds up later ones.
        run(request, ShowMessageRequest.class, (terminal, q) -> new Form(terminal).showMessage(q),
                new FormShowMessageResponse(), result::success, result::error);
    }

    @Override
    public void showDialog(FormShowDialogRequest request, Result<FormShowDialogResponse> result) {
        run(request, ShowDialogRequest.class, (terminal, q) -> new Form(terminal).showDialog(q),
                new FormShowDialogResponse(), result::success, result::error);
    }

    @Override
    public void showTextBox(FormShowTextBoxRequest request, Result<FormShowTextBoxResponse> result) {
        run(request, ShowTextBoxRequest.class, (terminal, q) -> new Form(terminal).showTextBox(q),
                new FormShowTextBoxResponse(), result::success, result::error);
    }

    @Override
    public void showDialogForm(FormShowDialogFormRequest request, Result<FormShowDialogFormResponse> result) {
        // result.success gets the same response object passed here, now holding the terminal's
        // code, message and JSON.
        run(request, ShowDialogFormRequest.class, (terminal, q) -> new Form(terminal).showDialogForm(q),
                new FormShowDialogFormResponse(), result::success, result::error);
    }

    @Override
    public void removeCard(FormRemoveCardRequest request, Result<FormRemoveCardResponse> result) {
        // Nothing is reused between calls: the Form, the terminal and the request object are all
        // new for this call.
        run(request, RemoveCardRequest.class, (terminal, q) -> new Form(terminal).removeCard(q),
                new FormRemoveCardResponse(), result::success, result::error);
    }
}
