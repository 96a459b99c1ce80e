/*
 * Parses reply texts the way the screens do: NormalResult.get turns the envelope into a
 * JsonBaseNewReceive with code, info and data, keeping data as JSON text so a second get or
 * getList call can parse it into beans. Failure cases check that bad input returns null rather
 * than throwing.
 */
package com.dallemex.asmbjyproject.common;

import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.parser.base.JsonFileReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.mbjy.growth.bean.CommentListData;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The reply envelope and its data as the screens read them. */
public class NormalResultTest {

    @Test
    public void goodReplyKeepsDataAsJsonTextAndItsListParses() {
        // A data array is kept as its JSON text; getList then parses it into beans in reply order.
        JsonBaseNewReceive bean = NormalResult.get("{\"code\":200,\"info\":\"成功\",\"data\":[{\"commentId\":\"7\",\"content\":\"好\"},{\"commentId\":\"8\",\"content\":\"棒\"}]}", JsonBaseNewReceive.class);
        assertEquals(200, bean.getCode());
        List<CommentListData> list = NormalResult.getList(bean.getData(), CommentListData.class);
        assertEquals(2, list.size());
        assertEquals("棒", list.get(1).getContent());
        // A data object is also kept as text and parsed with get, so the same envelope serves both
        // list and single replies.
        JsonBaseNewReceive obj = NormalResult.get("{\"code\":200,\"data\":{\"commentId\":\"9\"}}", JsonBaseNewReceive.class);
        assertEquals("9", NormalResult.get(obj.getData(), CommentListData.class).getCommentId());
        // JsonFileReceive is a separate envelope read through a result field.
        assertEquals("abc", NormalResult.get("{\"result\":\"abc\"}", JsonFileReceive.class).getResult());
    }

    @Test
    public void errorReplyGivesCodeAndInfoWithoutData() {
        JsonBaseNewReceive bean = NormalResult.get("{\"code\":500,\"info\":\"密码错误\"}", JsonBaseNewReceive.class);
        assertEquals(500, bean.getCode());
        assertEquals("密码错误", bean.getInfo());
        // A reply with no data field leaves data null, so callers must check the code before
        // reading data.
        assertNull(bean.getData());
    }

    @Test
    public void unparsableTextGivesNull() {
        // Text that is not JSON, such as an error page from a proxy, and null both give null.
        assertNull(NormalResult.get("<html>502 Bad Gateway</html>", JsonBaseNewReceive.class));
        assertNull(NormalResult.get(null, JsonBaseNewReceive.class));
        // Truncated JSON given to getList also gives null.
        assertNull(NormalResult.getList("{\"code\":", CommentListData.class));
    }
}
