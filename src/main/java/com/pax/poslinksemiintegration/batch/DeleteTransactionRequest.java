package com.pax.poslinksemiintegration.batch;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.batch.packer.DeleteTransactionPacker;

import lombok.Getter;
import lombok.Setter;

/**
 * Request that deletes one transaction, named by its number, from the open batch; packed by {@link
 * DeleteTransactionPacker} and answered with a {@link DeleteTransactionResponse}.
 */
@Getter
@Setter
@PackerClassName(packerClass = DeleteTransactionPacker.class, responseClass = DeleteTransactionResponse.class)
public final class DeleteTransactionRequest extends Request {
    private String transactionNumber = "";
}
