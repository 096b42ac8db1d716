// Replacement of the terminal payment SDK's value object (no registry serves it): the fields the app
// reads or writes, public as the app uses them.
package com.valor.valorsdk.Vo;

/** A batch the host holds. */
public class BatchListVO {
    public String batchNo, totAmount, batchId;
}
