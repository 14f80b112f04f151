package com.beltetor.solo.shop;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.view.item.ItemDetailActivity;
import com.beltetor.solo.view.mall.InItemChannelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mall: the goods channel (/mall/post_categoryPostList) shows its goods as cards; a tapped card
 * opens the goods detail with its title and price; buying it opens the SKU pop with the goods' spec types.
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = ShopRun.launch();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void channelListsGoodsAndATappedOneShowsItsDetail() throws Exception {
        runner.server.put("/api/v1.0/inItemDailyWaterfall", Arrays.asList(
                ShopRun.json("{\"itemInfo\":" + goods(51, "尤克里里", 299) + "}"),
                ShopRun.json("{\"itemInfo\":" + goods(52, "电子节拍器", 88) + "}")));
        Activity channel = ShopRun.open(runner, "/mall/post_categoryPostList", "");
        assertTrue(String.valueOf(channel), channel instanceof InItemChannelActivity);
        List<String> texts = AppRunner.visibleTexts(channel);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("尤克里里", "¥ 299", "电子节拍器", "¥ 88")));

        runner.server.put("/api/v1.0/getItemDetailById", ShopRun.json("{\"itemInfo\":" + goods(52, "电子节拍器", 88) + "}"));
        runner.server.put("/api/v1.0/getItemComments", new com.alibaba.fastjson.JSONArray());
        Activity before = runner.current();
        AppRunner.tap(card(channel, "电子节拍器"));
        runner.settle();
        Activity detail = ShopRun.focus(runner, before);
        assertTrue(String.valueOf(detail), detail instanceof ItemDetailActivity);
        assertEquals(52L, detail.getIntent().getLongExtra("itemId", 0));
        // the user scrolls past the pictures to the goods' title and price
        ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.recyclerView)).scrollToPosition(1);
        runner.settle();
        texts = AppRunner.visibleTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("电子节拍器", "¥ 88")));

        // buying opens the goods' SKU pop, which lists its spec types and their options
        runner.server.put("/api/v1.0/itemSpec", ShopRun.json("{\"specTypes\":[{\"name\":\"颜色\",\"type\":1,\"specs\":[{\"id\":1,\"name\":\"黑色\"},{\"id\":2,\"name\":\"白色\"}]},"
                + "{\"name\":\"款式\",\"type\":2,\"specs\":[{\"id\":3,\"name\":\"机械款\"}]}],"
                + "\"itemSpecMap\":{\"1:3\":" + sku(521, 88) + ",\"2:3\":" + sku(522, 98) + "}}"));
        ShopRun.tap(runner, detail, R.id.btn_item_buy);
        texts = AppRunner.visibleTexts(shadowOf(runner.application()).getLatestPopupWindow().getContentView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("请选择：颜色,款式", "¥ 88 - ¥ 98",
                "颜色：", "黑色", "白色", "款式：", "机械款")));
    }

    @Test
    public void goodsWithoutPicturesCanBeSharedToWeibo() throws Exception {
        runner.server.put("/api/v1.0/inItemDailyWaterfall", Arrays.asList(
                ShopRun.json("{\"itemInfo\":" + goods(52, "电子节拍器", 88) + "}")));
        Activity channel = ShopRun.open(runner, "/mall/post_categoryPostList", "");
        // the goods' detail comes back with an empty picture list
        runner.server.put("/api/v1.0/getItemDetailById", ShopRun.json("{\"itemInfo\":"
                + goods(52, "电子节拍器", 88).replace("[\"p52.png\"]", "[]") + "}"));
        runner.server.put("/api/v1.0/getItemComments", new com.alibaba.fastjson.JSONArray());
        Activity before = runner.current();
        AppRunner.tap(card(channel, "电子节拍器"));
        runner.settle();
        Activity detail = ShopRun.focus(runner, before);
        assertTrue(String.valueOf(detail), detail instanceof ItemDetailActivity);

        ShopRun.tap(runner, detail, R.id.iv_rigth_image);
        android.widget.PopupWindow sheet = shadowOf(runner.application()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // the share goes out with the default cover and the sheet closes
        AppRunner.tap(sheet.getContentView().findViewById(R.id.share_to_weibo));
        runner.settle();
        assertFalse(sheet.isShowing());
    }

    private static String sku(long id, int price) {
        return "{\"id\":" + id + ",\"itemId\":52,\"quantity\":5,\"price\":{\"value\":" + price + "},\"umpPrice\":{\"value\":" + price + "}}";
    }

    private static String goods(long id, String title, int price) {
        return "{\"itemId\":" + id + ",\"itemTitle\":\"" + title + "\",\"itemDesc\":\"d\",\"itemType\":1,\"status\":1,\"pics\":[\"p" + id + ".png\"],"
                + "\"price\":{\"value\":" + price + "},\"umpPrice\":{\"value\":" + price + "},"
                + "\"itemCounter\":{\"favoritesNum\":3,\"commentNum\":0},\"gmtCreate\":1700000000000}";
    }

    /** The channel's card that shows this goods title. */
    private static View card(Activity channel, String title) {
        ViewPager pager = channel.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView name = pager.getChildAt(i).findViewById(R.id.item_name);
            if (title.contentEquals(name.getText())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + title);
    }
}
