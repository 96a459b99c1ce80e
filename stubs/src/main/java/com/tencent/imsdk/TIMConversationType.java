// Stand-in for Tencent's IM SDK (com.tencent.imsdk): conversation types.
package com.tencent.imsdk;

public enum TIMConversationType { C2C, Group }
