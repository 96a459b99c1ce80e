// Stand-in for TIMChat's Message (com.tencent.qcloud.timchat.model): a shown message; only its type is used.
package com.tencent.qcloud.timchat.model;

public abstract class Message {
}
