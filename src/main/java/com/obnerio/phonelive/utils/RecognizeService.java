/*
 * Runs accurate text recognition on an image file through the Baidu OCR SDK. The result is handed
 * on through the app's own ServiceListener, so callers need not touch SDK result types. A success
 * yields the raw JSON text of the response. A failure passes the SDK's OCRError through unchanged.
 */
package com.obnerio.phonelive.utils;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.File;

/**
 * Text recognition through the Baidu OCR SDK.
 */
public class RecognizeService {

    /**
     * Callers get one of the two methods per request, on whatever thread the SDK calls back on.
     */
    public interface ServiceListener {
        void onResult(String result);

        void onError(OCRError error);
    }

    /**
     * Reads the picture's text accurately; the listener gets the service's JSON.
     */
    public static void recAccurateBasic(Context context, String filePath, final ServiceListener listener) {
        GeneralBasicParams params = new GeneralBasicParams();
        // The path is wrapped as is, with no check that the file exists; that is left to the SDK.
        params.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeAccurateBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                // Only the JSON string is passed on; parsing it is up to the listener.
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onError(error);
            }
        });
    }
}
