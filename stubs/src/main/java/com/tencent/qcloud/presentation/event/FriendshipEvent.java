// Stand-in for TIMChat's FriendshipEvent (com.tencent.qcloud.presentation.event): an Observable of friendship events. The
// in-process stand-in IM service sends none, so init hands the user config back unchanged.
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

public class FriendshipEvent extends Observable {
    private static final FriendshipEvent instance = new FriendshipEvent();

    public static FriendshipEvent getInstance() { return instance; }

    public TIMUserConfig init(TIMUserConfig config) { return config; }
}
