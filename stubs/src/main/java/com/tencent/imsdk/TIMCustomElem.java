// Stand-in for Tencent's IM SDK (com.tencent.imsdk): a custom element carrying bytes (the app's notifications
// are UTF-8 JSON with NotifyType and NotifyContent).
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];

    public void setData(byte[] data) { this.data = data; }

    public byte[] getData() { return data; }

    public TIMElemType getType() { return TIMElemType.Custom; }
}
