/*
 * Gives callers one method per screen command. Each method passes its request to the shared
 * terminal's newCall and runs execute at once, returning an ExecutionResult typed by the matching
 * reply class. The packer and reply class for each request are named by the PackerClassName
 * annotation on the request class. Nothing here checks or changes a request, and the only state is
 * the terminal reference.
 */
package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.BaseTerminal;
import com.pax.poslinkadmin.ExecutionResult;

/**
 * Entry point for the terminal's screen (form) commands. Each method wraps its request in a new
 * call on the terminal and executes it at once.
 */
public final class Form {
    /**
     * Fixed at construction, so every command from one Form goes to the same terminal.
     */
    private final BaseTerminal terminal;

    /**
     * Stored as given with no null check, so a null terminal fails only when the first command is
     * sent.
     */
    public Form(BaseTerminal terminal) {
        this.terminal = terminal;
    }

    public ExecutionResult<ShowMessageResponse> showMessage(ShowMessageRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<ShowMessageCenterResponse> showMessageCenter(ShowMessageCenterRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<ClearMessageResponse> clearMessage(ClearMessageRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<InputTextResponse> inputText(InputTextRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<ShowItemResponse> showItem(ShowItemRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<ShowDialogResponse> showDialog(ShowDialogRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<ShowDialogFormResponse> showDialogForm(ShowDialogFormRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<ShowTextBoxResponse> showTextBox(ShowTextBoxRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<RemoveCardResponse> removeCard(RemoveCardRequest request) {
        return terminal.newCall(request).execute();
    }
}
