/*
 * Runs a camera screen that captures a frame about every two seconds and classifies it with a
 * remote image-recognition service. A recognised label is sent to the app's server through
 * getScanAction, which answers with an action that opens a video or a web page. For the label
 * door_plate, the frame first goes through OCR, and up to three recognised text lines go along
 * with the label. The flag isProcessingAutoTakePicture is shared by the capture loop, the
 * recognition callbacks and the lifecycle methods: setting it pauses capturing, and clearing it
 * resumes capturing. switchScan ends the loop. An album pick feeds one chosen image through the
 * same recognition path.
 */
package com.obnerio.phonelive.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.baidu.ai.edge.ui.activity.MainActivity;
import com.baidu.ai.edge.ui.camera.CameraListener;
import com.baidu.ai.edge.ui.util.ImageUtil;
import com.baidu.ai.edge.ui.util.ThreadPoolManager;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.base.BaseResponse;
import com.obnerio.phonelive.bean.AiAction;
import com.obnerio.phonelive.bean.BaiduAiInfo;
import com.obnerio.phonelive.bean.BaiduAiWord;
import com.obnerio.phonelive.utils.Base64Util;
import com.obnerio.phonelive.utils.FileUtils;
import com.obnerio.phonelive.utils.HttpUtilAi;
import com.obnerio.phonelive.utils.JsonUtils;
import com.obnerio.phonelive.utils.RecognizeService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraActivity extends MainActivity {

    /**
     * The loop takes no pictures while this is true. It is set while a frame is being recognised,
     * while the screen is paused, or after an action has opened another screen, and it is cleared
     * whenever a step ends without an action.
     */
    private boolean isProcessingAutoTakePicture = false;
    /**
     * Token fetched by getBaiduToken and sent with each classification request. It stays null
     * until that fetch succeeds, and no capture loop is started before then.
     */
    private String accessToken;
    /**
     * Condition of the capture loop. openAlum and onActivityDestory set it to false, which ends
     * the loop at its next check, and onResume sets it back to true.
     */
    private boolean switchScan = true;
    /**
     * True from the start of the capture loop until it ends, so that only one runs at a time.
     */
    private boolean isScanning = false;
    /**
     * Set when an album image is being recognised. While it is true, onResume skips the whole
     * reset and restart. Only a successful action in getScanAction clears it.
     */
    private boolean isAlbum=false;

    @Override
    public void onActivityCreate() {
        // The token is normally still null on first creation, so this usually fetches it, and the
        // fetch callback starts the loop.
        if (accessToken != null && !accessToken.isEmpty()) {
            setAutoTakePictureProcess();
        } else {
            getBaiduToken();
        }
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissionAlbum();
            }
        });
    }

    private static final int REQUEST_PERMISSION_CODE_STORAGE = 101;

    private void requestPermissionAlbum() {
            // On first use this asks for storage access, and onRequestPermissionsResult opens the
            // album once access is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION_CODE_STORAGE);
            } else {
               openAlum();
            }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting both flags undoes the pause from onPause and the stop from openAlum.
        // Restarting the preview undoes the stopPreview call made in getScanAction.
        if (!isAlbum){
            switchScan=true;
            isProcessingAutoTakePicture=false;
            if (mPreviewView != null) {
                mPreviewView.start();
            }
            // Back from the album, the loop that openAlum ended starts again.
            if (accessToken != null && !isScanning) {
                setAutoTakePictureProcess();
            }
        }
    }

    /**
     * 获取百度token
     */
    private void getBaiduToken() {
        // A parsed but empty token triggers another request. A body without access_token throws
        // JSONException, which is only logged, so no loop starts.
        BaseApi.getBaiduToken(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    accessToken = jsonObject.getString("access_token");
                    if (accessToken != null && !accessToken.isEmpty()) {
                        setAutoTakePictureProcess();
                    } else {
                        getBaiduToken();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void setAutoTakePictureProcess() {
        // Set before the task is queued so onResume cannot start a second loop in the meantime. It
        // is reset only when the loop exits.
        isScanning = true;
        ThreadPoolManager.executeSingle(new Runnable() {
            @Override
            public void run() {
                // Each pass with the flag clear waits 2000 ms and then asks the preview for a
                // picture. The bitmap arrives in a callback, and recognition starts there. While
                // the flag is set, the loop keeps cycling without capturing.
                while (switchScan) {
                    synchronized (this) {
                        if (!isProcessingAutoTakePicture) {
                            try {
                                Thread.sleep(2000);
                                mPreviewView.takePicture(new CameraListener.TakePictureListener() {
                                    @Override
                                    public void onTakenPicture(Bitmap bitmap) {
                                        easydlObjectDetection(bitmap);
                                    }
                                });
                            } catch (InterruptedException e) {
                                // An interrupted wait clears the flag so the next pass captures
                                // again.
                                isProcessingAutoTakePicture = false;
                            }
                        }

                    }
                }
                isScanning = false;
            }
        });
    }

    /**
     * 识别
     *
     * @param bitmap 输入图片
     * @return 识别API返回的结果json
     */
    public String easydlObjectDetection(Bitmap bitmap) {
        // Set first so the capture loop stops taking pictures while this blocking request is
        // running.
        isProcessingAutoTakePicture = true;
        String jsonString = null;
        try {
            Map<String, Object> map = new HashMap<>();
            // The request carries the image as Base64 and top_num 1, so the service returns at
            // most the single best class.
            map.put("image", Base64Util.bitmapToBase64(bitmap));
            map.put("top_num", 1);
            String param = JsonUtils.toJson(map);
            jsonString = HttpUtilAi.post("https://aip.baidubce.com/rpc/2.0/ai_custom" +
                            "/v1/classification/sxzg_ai",
                    accessToken, "application/json", param);
            BaiduAiInfo baiduAiInfo = JsonUtils.fromJson(jsonString, BaiduAiInfo.class);
            if (baiduAiInfo != null && baiduAiInfo.getResults() != null && baiduAiInfo.getResults().size() > 0) {
                // The top result counts only if its label is not [default] and its score is above
                // 0.5. For example, a score of 0.5 is rejected and capturing resumes, while
                // door_plate with 0.8 goes to OCR.
                if (!baiduAiInfo.getResults().get(0).getName().equals("[default]") && baiduAiInfo.getResults().get(0).getScore()>0.5) {
                    if(baiduAiInfo.getResults().get(0).getName().equals("door_plate")){
                        Word(bitmap, baiduAiInfo.getResults().get(0).getName());
                    }else {
                        getScanAction(baiduAiInfo.getResults().get(0).getName(), "", "", "");
                    }
                } else {
                    isProcessingAutoTakePicture = false;
                }
            } else {
                isProcessingAutoTakePicture = false;
            }
            return jsonString;
        } catch (Exception e) {
            e.printStackTrace();
            isProcessingAutoTakePicture = false;
            return null;
        }
    }

    private void Word(Bitmap bitmap,String keyword) {
        // The OCR call reads the image from the path built below, so that path must match where
        // saveBitmap writes pic.jpg. Each call overwrites the same file.
        FileUtils.saveBitmap(CameraActivity.this, bitmap, "pic.jpg");
        File sd = Environment.getExternalStorageDirectory();
        File file = new File(sd, "SXZG");
        File downFile = new File(file, "pic.jpg");
        RecognizeService.recAccurateBasic(CameraActivity.this,
                downFile.getAbsolutePath(),
                new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        try {
                            BaiduAiWord word = JsonUtils.fromJson(result, BaiduAiWord.class);
                            if (word != null && word.getWords_result_num() > 0) {
                                // Up to three text lines are passed on, and missing lines become
                                // empty strings. With two lines, for example, word3 is an empty
                                // string.
                                getScanAction(keyword,
                                        word.getWords_result().get(0).getWords(),
                                        word.getWords_result().size()>1?word.getWords_result().get(1).getWords():"",
                                        word.getWords_result().size()>2?word.getWords_result().get(2).getWords():"");
                            }else {
                                isProcessingAutoTakePicture = false;
                            }
                        }catch (Exception e){
                            // An exception here is only logged, and the processing flag is left as
                            // it is.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(OCRError error) {
                        isProcessingAutoTakePicture = false;
                    }
                });
    }
    /**
     * 获取图像识别行为
     */
    private void getScanAction(String keyword,String word1,String word2,String word3) {
        // Every failure path in this callback clears the flag so the capture loop resumes.
        BaseApi.getScan(keyword,word1,word2,word3, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                isProcessingAutoTakePicture = false;
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseResponse baseResponse = BaseResponse.getBaseResponse(response.body());
                    // Only code 200 with a non-empty data payload is parsed as an action. Any
                    // other reply resumes capturing.
                    if (baseResponse.getCode() == 200 && baseResponse.getData() != null && !baseResponse.getData().isEmpty()) {
                        AiAction aiAction = JsonUtils.fromJson(baseResponse.getData(), AiAction.class);
                        isAlbum=false;
                        // Action 1 opens a video with url and title, and 3 opens a web page. Any
                        // other action opens nothing and the scan goes on.
                        switch (aiAction.action) {
                            case 1://视频
                                Intent video = new Intent(CameraActivity.this, VideoActivity.class);
                                video.putExtra("url", aiAction.address);
                                video.putExtra("title",aiAction.title);
                                startActivity(video);
                                break;
                            case 3://H5
                                Intent intent = new Intent(CameraActivity.this, WebActivity.class);
                                intent.putExtra("url", aiAction.address);
                                startActivity(intent);
                                break;
                            default:
                                // Nothing to open, so the scan goes on.
                                isProcessingAutoTakePicture = false;
                                return;
                        }
                        // Reached only after an activity was started. The preview stops and the
                        // flag stays set, so the loop is idle until onResume resets it.
                        mPreviewView.stopPreview();
                    } else {
                        isProcessingAutoTakePicture = false;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    isProcessingAutoTakePicture = false;
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This check runs for every request code, including the storage request. A granted first
        // permission therefore initialises the OCR token in either case.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) { // 第一项权限是否被授予
            initAccessToken();
        } else {
            // 展示提示信息
            Toast.makeText(getApplicationContext(), "需要android.permission.READ_PHONE_STATE", Toast.LENGTH_LONG).show();
        }
        // An empty result array, as when the request is interrupted, is treated as a denial.
        if(requestCode==REQUEST_PERMISSION_CODE_STORAGE){
            if (grantResults.length == 0 || grantResults[0]== PackageManager.PERMISSION_DENIED){
                Toast.makeText(this,"请选择权限",Toast.LENGTH_SHORT).show();
            }else {
                openAlum();
            }
        }
    }

    private static final int INTENT_CODE_PICK_IMAGE = 100;
    /**
     * 打开相册
     */
    private void openAlum(){
        // Ends the capture loop before the picker covers this screen.
        switchScan=false;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, INTENT_CODE_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INTENT_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // The picked image is resolved to a file path, decoded, and rotated by its EXIF
            // orientation. If the EXIF data cannot be read, normal orientation is assumed.
            String path = getRealPathFromURI(data.getData());
            Bitmap bitmap = readFile(path);
            ExifInterface exifInterface = null;
            try {
                exifInterface = new ExifInterface(path);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            int orientation = exifInterface == null ? ExifInterface.ORIENTATION_NORMAL
                    : exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotation = ImageUtil.exifToDegrees(orientation);
            final Bitmap rotateBitmap = ImageUtil.createRotateBitmap(bitmap, rotation);
            // Recognition runs off the main thread because easydlObjectDetection waits for its
            // HTTP reply.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    isAlbum=true;
                    easydlObjectDetection(rotateBitmap);
                }
            }).start();
        }
    }

    private String getRealPathFromURI(Uri uri) {
        Cursor cursor = null;
        try {
            // If the query throws or returns no cursor, the URI's own path is used as the file
            // path.
            cursor = getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            return uri.getPath();
        } else {
            // Takes the file path from the DATA column of the first row.
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    /**
     * Returns null if the file cannot be opened or decoded. The stream is closed in every case.
     */
    private Bitmap readFile(String pathName) {
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(pathName);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }


    private void initAccessToken() {
        // Initialises the OCR SDK's token with the application context. Errors are only logged.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                // 调用成功，返回AccessToken对象
                accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError子类SDKError对象
                error.printStackTrace();
            }
        }, getApplicationContext());
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Setting the flag stops new captures while the screen is not in the foreground, and
        // onResume clears it again.
        isProcessingAutoTakePicture = true;
    }

    @Override
    public void onActivityDestory() {
        // Ends the capture loop and cancels any token or scan request still pending under these
        // two names.
        switchScan = false;
        BaseApi.cancel("getBaiduToken");
        BaseApi.cancel("getScan");

    }


}
