// Stand-in for TIMChat's GroupEvent (com.tencent.qcloud.presentation.event): an Observable of group events. The
// in-process stand-in IM service sends none, so init hands the user config back unchanged.
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

public class GroupEvent extends Observable {
    private static final GroupEvent instance = new GroupEvent();

    public static GroupEvent getInstance() { return instance; }

    public TIMUserConfig init(TIMUserConfig config) { return config; }
}
