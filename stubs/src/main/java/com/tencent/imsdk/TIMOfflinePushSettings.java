// Stand-in for Tencent's IM SDK (com.tencent.imsdk): offline push settings, kept by TIMManager.
package com.tencent.imsdk;

import android.net.Uri;

public class TIMOfflinePushSettings {
    private boolean enabled;
    private Uri c2cSound, groupSound;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void setC2cMsgRemindSound(Uri uri) { c2cSound = uri; }

    public void setGroupMsgRemindSound(Uri uri) { groupSound = uri; }
}
