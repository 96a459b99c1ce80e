// Stand-in for Tencent's IM SDK (com.tencent.imsdk): message element types.
package com.tencent.imsdk;

public enum TIMElemType { Text, Custom }
