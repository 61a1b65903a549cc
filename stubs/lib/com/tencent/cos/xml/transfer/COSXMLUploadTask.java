/*
 * Stand-in for the COS SDK's COSXMLUploadTask: PUTs the file to its object's URL with the session
 * token, reporting progress, state and the result. It runs once its result listener is set.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class COSXMLUploadTask {

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final CosXmlService mService;
    private final String mUrl;
    private final File mFile;
    private CosXmlProgressListener mProgressListener;
    private TransferStateListener mStateListener;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        mService = service;
        mUrl = service.objectUrl(bucket, cosPath);
        mFile = new File(srcPath);
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        mProgressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        mStateListener = listener;
    }

    /**
     * The SDK starts the upload when TransferManager makes the task; here each call starts one
     * upload on a new thread, so set the other listeners first.
     */
    public void setCosXmlResultListener(final CosXmlResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(listener);
            }
        }).start();
    }

    private void state(TransferState state) {
        if (mStateListener != null) {
            mStateListener.onStateChanged(state);
        }
    }

    private void upload(CosXmlResultListener listener) {
        CosXmlRequest request = new CosXmlRequest(mUrl);
        state(TransferState.IN_PROGRESS);
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return mFile.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (Source source = Okio.source(mFile)) {
                    long done = 0;
                    for (long n; (n = source.read(sink.buffer(), 8192)) != -1; ) {
                        sink.flush();
                        done += n;
                        if (mProgressListener != null) {
                            mProgressListener.onProgress(done, Math.max(1, mFile.length()));
                        }
                    }
                }
            }
        };
        // One PUT carrying only the session token; the SDK also signs the request with the
        // temporary secret and splits large files into parts.
        Request put = new Request.Builder().url(mUrl).put(body)
                .header("x-cos-security-token", String.valueOf(mService.getCredentials().getSessionToken())).build();
        try (Response response = CLIENT.newCall(put).execute()) {
            if (!response.isSuccessful()) {
                state(TransferState.FAILED);
                listener.onFail(request, null, new CosXmlServiceException("HTTP " + response.code()));
                return;
            }
            COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
            result.accessUrl = mUrl;
            state(TransferState.COMPLETED);
            listener.onSuccess(request, result);
        } catch (IOException e) {
            state(TransferState.FAILED);
            listener.onFail(request, new CosXmlClientException(e), null);
        }
    }
}
