/*
 * Stand-in for the Baidu OCR SDK's GeneralBasicParams: the picture to read.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {

    private File mImageFile;

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }

    public File getImageFile() {
        return mImageFile;
    }
}
