/*
 * Stand-in for ShareSDK's Platform: a share completes through the listener on the main thread.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARING = 9;
    public static final int ACTION_AUTHORIZING = 1;

    protected PlatformActionListener mListener;
    private final PlatformDb mDb = new PlatformDb(getName());

    public abstract String getName();

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * Ignores params and only posts onComplete for ACTION_SHARING with an empty map, while
     * ShareSDK's share sends the content to the platform.
     */
    public void share(ShareParams params) {
        complete(ACTION_SHARING);
    }

    /** The stand-in needs no client app. */
    public boolean isClientValid() {
        return true;
    }

    /** Signs in: the db then holds the user's openid. */
    public void authorize() {
        mDb.put("openid", getName().toLowerCase() + "-openid");
        complete(ACTION_AUTHORIZING);
    }

    protected void complete(final int action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onComplete(Platform.this, action, new HashMap<String, Object>());
                }
            }
        });
    }

    public static class ShareParams {
        private String mTitle;
        private String mText;
        private String mUrl;
        private String mImageUrl;
        private int mShareType;

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            mShareType = shareType;
        }
    }
}
