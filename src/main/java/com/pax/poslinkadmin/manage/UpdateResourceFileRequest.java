package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.constant.FileType;
import com.pax.poslinkadmin.constant.TargetDevice;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.manage.packer.UpdateResourceFilePacker;

import lombok.Getter;
import lombok.Setter;

/**
 * UpdateResourceFilePacker cuts the file at fileUrl into upload packets; a missing or empty file
 * gives no packet. fileType starts at NOT_SET because the packer reads its code directly.
 */
@PackerClassName(packerClass = UpdateResourceFilePacker.class, responseClass = UpdateResourceFileResponse.class)
@Getter
@Setter
public final class UpdateResourceFileRequest extends Request {
    private String fileUrl = "";
    private FileType fileType = FileType.NOT_SET;
    private TargetDevice targetDevice;
}
