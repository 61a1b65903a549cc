/*
 * Stand-in for update-app's UpdateAppManager: asks the update URL through the app's HttpManager,
 * and when the reply says there is a new version shows a dialog whose button downloads it.
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vector.update_app.listener.ExceptionHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {

    private final Builder mBuilder;

    private UpdateAppManager(Builder builder) {
        mBuilder = builder;
    }

    public void checkNewApp(final UpdateCallback callback) {
        HttpManager.Callback reply = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                UpdateAppBean bean = callback.parseJson(result);
                if (bean != null && bean.isUpdate()) {
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.noNewApp(error);
                if (mBuilder.mExceptionHandler != null) {
                    mBuilder.mExceptionHandler.onException(new Exception(error));
                }
            }
        };
        if (mBuilder.mPost) {
            mBuilder.mHttpManager.asyncPost(mBuilder.mUpdateUrl, mBuilder.mParams, reply);
        } else {
            mBuilder.mHttpManager.asyncGet(mBuilder.mUpdateUrl, mBuilder.mParams, reply);
        }
    }

    /**
     * The library hides the later button for a forced update and shows the top picture; this
     * dialog always has the button and no picture.
     */
    void showDialog(final UpdateAppBean bean) {
        new AlertDialog.Builder(mBuilder.mActivity)
                .setTitle("发现新版本 " + bean.getNewVersion())
                .setMessage(bean.getUpdateLog())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(bean);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * Progress and the downloaded file are dropped; the library shows progress and installs the
     * APK once it arrives.
     */
    private void download(UpdateAppBean bean) {
        String url = bean.getApkFileUrl();
        mBuilder.mHttpManager.download(url, mBuilder.mTargetPath, url.substring(url.lastIndexOf('/') + 1),
                new HttpManager.FileCallback() {
                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public void onBefore() {
                    }

                    @Override
                    public void onResponse(File file) {
                    }

                    @Override
                    public void onError(String error) {
                        if (mBuilder.mExceptionHandler != null) {
                            mBuilder.mExceptionHandler.onException(new Exception(error));
                        }
                    }
                });
    }

    public static class Builder {
        private Activity mActivity;
        private String mUpdateUrl;
        private HttpManager mHttpManager;
        private boolean mPost;
        private String mTargetPath;
        private ExceptionHandler mExceptionHandler;
        private Map<String, String> mParams = new HashMap<>();

        public Builder setActivity(Activity activity) {
            mActivity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            mHttpManager = httpManager;
            return this;
        }

        public Builder setPost(boolean post) {
            mPost = post;
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            mTargetPath = targetPath;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            mExceptionHandler = handler;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            mParams = params;
            return this;
        }

        public Builder setTopPic(int resId) {
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
