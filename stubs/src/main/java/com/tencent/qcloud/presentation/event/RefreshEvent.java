// Stand-in for TIMChat's RefreshEvent (com.tencent.qcloud.presentation.event): an Observable of the service's refresh events. The
// in-process stand-in IM service sends none, so init hands the user config back unchanged.
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

public class RefreshEvent extends Observable {
    private static final RefreshEvent instance = new RefreshEvent();

    public static RefreshEvent getInstance() { return instance; }

    public TIMUserConfig init(TIMUserConfig config) { return config; }
}
