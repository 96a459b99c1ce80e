// Stand-in for TIMChat's ProfileSummary (com.tencent.qcloud.timchat.model): what a profile list row shows.
package com.tencent.qcloud.timchat.model;

import android.content.Context;

public interface ProfileSummary {
    int getAvatarRes();

    String getAvatarUrl();

    String getName();

    String getDescription();

    void onClick(Context context);
}
