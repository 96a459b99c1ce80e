// Stand-in for Tencent's IM SDK (com.tencent.imsdk): a message, a list of elements in a conversation.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    TIMConversation conversation;
    boolean read, self;

    public int addElement(TIMElem elem) { elems.add(elem); return 0; }

    public int getElementCount() { return elems.size(); }

    public TIMElem getElement(int i) { return elems.get(i); }

    public TIMConversation getConversation() { return conversation; }

    public boolean isSelf() { return self; }
}
