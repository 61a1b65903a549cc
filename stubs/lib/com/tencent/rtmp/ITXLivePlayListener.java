/*
 * Stand-in for the LiteAV SDK (com.tencent.rtmp), whose native code cannot load here: the player's
 * event listener.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
