// Stand-in for Tencent's IM SDK (com.tencent.imsdk): how a group's messages are received.
package com.tencent.imsdk;

public enum TIMGroupReceiveMessageOpt { ReceiveAndNotify, NotReceive, ReceiveNotNotify }
