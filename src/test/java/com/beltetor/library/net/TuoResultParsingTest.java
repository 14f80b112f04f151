package com.beltetor.library.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;

import java.util.List;

import org.junit.Test;

public class TuoResultParsingTest {

    public static class Item {
        public long id;
        public String name;
    }

    @Test
    public void pagedEnvelopeParsesIntoTypedPageData() {
        String json = "{\"status\":0,\"msg\":\"ok\",\"time\":1700000000000,"
                + "\"extendInfo\":{\"pointAmount\":\"5\"},"
                + "\"res\":{\"pageData\":[{\"id\":1,\"name\":\"a\"},{\"id\":2,\"name\":\"b\"}],"
                + "\"pagination\":{\"pageIndex\":1,\"pageSize\":2,\"totalCount\":5,\"totalPage\":3}}}";
        TuoResult<PaginationResult<List<Item>>> result = JSON.parseObject(json,
                new TypeReference<TuoResult<PaginationResult<List<Item>>>>() {
                });
        assertFalse(result.isFailure());
        assertEquals(Long.valueOf(1700000000000L), result.getTime());
        assertEquals("5", result.getExtendInfo().get("pointAmount"));
        List<Item> page = result.getRes().getPageData();
        assertEquals(2, page.size());
        assertEquals("b", page.get(1).name);
        assertTrue(result.getRes().getPagination().hasMorePages());
    }

    @Test
    public void nonZeroOrMissingStatusIsFailure() {
        TuoResult<String> error = JSON.parseObject("{\"status\":14004,\"msg\":\"bad\",\"error\":\"invalid_token\"}",
                new TypeReference<TuoResult<String>>() {
                });
        assertTrue(error.isFailure());
        assertEquals("bad", error.getMsg());
        assertEquals("invalid_token", error.getError());
        assertNull(error.getRes());

        TuoResult<String> noStatus = JSON.parseObject("{\"res\":\"x\"}", new TypeReference<TuoResult<String>>() {
        });
        assertTrue(noStatus.isFailure());
    }
}
