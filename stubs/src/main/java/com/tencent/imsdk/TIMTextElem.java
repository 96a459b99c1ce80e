// Stand-in for Tencent's IM SDK (com.tencent.imsdk): a text element.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private String text = "";

    public void setText(String text) { this.text = text; }

    public String getText() { return text; }

    public TIMElemType getType() { return TIMElemType.Text; }
}
