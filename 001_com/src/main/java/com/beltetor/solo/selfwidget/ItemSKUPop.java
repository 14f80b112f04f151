/*
 * Bottom-sheet popup for choosing one option per spec type of an item and a quantity, then opening
 * order confirmation. The constructor builds the views and requests the item's specs. On success,
 * initResultMap computes the in-stock price range and fills allSku with every id subset via
 * combByBit, then dataAssembly builds one button group per spec type and the popup is shown. Each
 * option click updates selectedArr and unSelectedIndexList and calls resetSpecCbEnable. That
 * method enables options by looking up id-combination keys in allSku and, once all groups are
 * chosen, loads the matching SKU and caps the counter.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppHolder;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemPromotionResponse;
import com.beltetor.solo.dto.ItemSkuResponse;
import com.beltetor.solo.dto.ItemSkuSpecsDesc;
import com.beltetor.solo.dto.ItemSpecResponse;
import com.beltetor.solo.dto.SpecTypeResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.TuoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ItemSKUPop {
    private PopupWindow popWindow;
    private Context context;
    /**
     * Id of the option being checked. It must be set before each resetSpecStatus call, because
     * that method finds the button to enable or disable by this field, not by its argument.
     */
    private String specTag;
    private List<SpecTypeResponse> specTypes;
    private List<IdNamePair> specs;
    private Button confirm_btn;
    private LinearLayout radioGroupContainer;
    private ImageView iv_skuCloseBtn;
    /**
     * One slot per spec type, in spec-type order, holding the selected option id: null before the
     * group is ever touched, empty string after a deselect. Concatenating the slots gives allSku
     * lookup keys.
     */
    private String[] selectedArr;
    //记载属性组合Item
    private HashMap<String, ItemSkuResponse> allSku = new HashMap<>();
    //记载尚未选中的规格组下标
    private ArrayList<Integer> unSelectedIndexList = new ArrayList<>();
    private TextView tv_skuItemDes;

    private StringBuilder descBuilder;
    private StringBuilder itemDesDefaultBuilder = new StringBuilder();
    private StringBuilder optionKeyBuilder;
    private SimpleDraweeView sd_skuItemIcon;
    private Dialog dialog;
    /**
     * Purchase limit from the promotion; null means no limit. Together with promotionQuantity and
     * the SKU stock it sets the counter maximum in setNumWidget.
     */
    private Integer maxBuyNum = null;
    private Integer promotionQuantity = null;
    private String itemPic;
    private String itemName;
    private TextView tv_skuItemPrice;
    private String itemPriceDes;
    private TuoOrderItemCounter widget_itemSkuCounter;
    private LayoutInflater inflater;
    private TextView tv_skuPopUperLimitDes;
    private View contentView;
    /**
     * True only while every spec group has a selection; the confirm button checks it before using
     * selectedItem.
     */
    private boolean selected = false;
    ArrayList<ItemSkuSpecsDesc> selectedItemSpecsDescList = new ArrayList<ItemSkuSpecsDesc>();//选择的spec描述集合
    private ItemSkuResponse selectedItem;
    StringBuilder selectedItemBuilder;


    /**
     * The context must be a TuoActivity for the progress calls and an Activity for show; the popup
     * appears only after the spec request succeeds.
     */
    public ItemSKUPop(final Context context, ItemInfo itemInfo, ItemPromotionResponse itemPromotion) {
        this.context = context;
        itemName = itemInfo.getItemTitle();
        if (ListUtils.isNotEmpty(itemInfo.getPics())) {
            itemPic = itemInfo.getPics().get(0);
        }
        ((TuoActivity) context).showProgress();
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.initem_sku_pop, null, false);
        // Top padding of two fifths of the screen height, e.g. 768 px on a 1920 px screen, leaves
        // an empty area of the full-screen root view above the sheet.
        contentView.setPadding(0, DisplayUtil.getScreenHeight() * 2 / 5, 0, 0);  //距离上方屏幕的实际大小
        widget_itemSkuCounter = (TuoOrderItemCounter) contentView.findViewById(R.id.widget_itemSkuCounter);
        tv_skuItemPrice = (TextView) contentView.findViewById(R.id.skuItemPrice);
        tv_skuItemDes = (TextView) contentView.findViewById(R.id.skuItemDes);
        tv_skuPopUperLimitDes = (TextView) contentView.findViewById(R.id.skuPopUperLimitDes);
        iv_skuCloseBtn = (ImageView) contentView.findViewById(R.id.skuCloseBtn);
        sd_skuItemIcon = (SimpleDraweeView) contentView.findViewById(R.id.skuItemIcon);
        FrescoUtil.displayImageForItem(sd_skuItemIcon, itemPic, 160);

        if (itemPromotion != null) {
            if (itemPromotion.getMaxNum() != null) {
                maxBuyNum = itemPromotion.getMaxNum();
                tv_skuPopUperLimitDes.setText(AppHolder.getApplication().getString(R.string.skuPopUperLimitDes, maxBuyNum));
            }
            promotionQuantity = itemPromotion.getQuantity();
        }

        // Full-screen and focusable; since outside touches are turned off below, dismissal goes
        // through the close listeners.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        confirm_btn = (Button) contentView.findViewById(R.id.skuPopConfirm);
        radioGroupContainer = (LinearLayout) contentView.findViewById(R.id.skuPopSpecContainer);

        contentView.findViewById(R.id.skuScroll).requestFocus();
        initListener();
        ColorDrawable colorDrawable = new ColorDrawable(DisplayUtil.getHostColor(R.color.percent5eblack));
        popWindow.setBackgroundDrawable(colorDrawable);
        popWindow.setOutsideTouchable(false);
        widget_itemSkuCounter.setMinValue(1);
        widget_itemSkuCounter.setCurrentValue(1);
        // Runs asynchronously, so everything that needs spec data, including show, happens in the
        // success callback.
        ItemManager.getInstance().itemSpec(context, itemInfo.getItemId(), AccountManager.getInstance().getUserId(), new OkHttpRequestCallBack<ItemSpecResponse>(context) {
            @Override
            public void onBizSuccess(final ItemSpecResponse data) {
                ((TuoActivity) context).hideProgress();
                //初始化前一部分信息
                List<SpecTypeResponse> specTypes = data.getSpecTypes();
                int len = specTypes.size();
                for (int i = 0; i < len; i++) {
                    itemDesDefaultBuilder.append(specTypes.get(i).getName()).append(",");
                }
                itemDesDefaultBuilder = StringUtils.deleteLast(itemDesDefaultBuilder);
                tv_skuItemDes.setText(AppHolder.getApplication().getString(R.string.sduPopUnfinishDes, itemDesDefaultBuilder.toString()));

                //初始化combResultMap三个值，最大值、最小值、combResultMap
                initResultMap(data.getItemSpecMap());

                // itemPriceDes was just set by initResultMap, which must also run before
                // dataAssembly because buttons are enabled by checking allSku. With no in-stock
                // SKU the price text stays null.
                tv_skuItemPrice.setText(itemPriceDes);

                //初始化是视图数值
                dataAssembly(data);

                show();
            }
        });
    }

    private void initListener() {
        View.OnClickListener closeListenter = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        };
        // Clicks on the padded area above the sheet land on the root view and close the popup.
        contentView.setOnClickListener(closeListenter);
        iv_skuCloseBtn.setOnClickListener(closeListenter);

        confirm_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!selected) {
                    ToastUtil.showErrorToast(tv_skuItemDes.getText() + "");
                } else {
                    popWindow.dismiss();
                    // Stock is read before setQuantity overwrites the SKU's quantity with the
                    // chosen count, so the order screen receives both values.
                    int inventory = selectedItem.getQuantity();
                    selectedItem.setQuantity(widget_itemSkuCounter.getCurrentValue());
                    selectedItem.setItemName(itemName);
                    selectedItem.setItemSkuSpecsDescs(selectedItemSpecsDescList);
                    context.startActivity(IntentUtils.redirectToOrderConfirm(context, selectedItem, inventory));
                }
            }
        });
    }

    public void show() {
        if (popWindow != null && !popWindow.isShowing()) {
            // Anchored at the bottom of the activity's content view, so the context must be an
            // Activity.
            popWindow.showAtLocation((View) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
            popWindow.update();
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popWindow != null && !popWindow.isShowing()) {
            popWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    //属性，类型，可选值=》按钮组  //此方法因该仅执行一次
    public void dataAssembly(ItemSpecResponse itemSpec) {
        // Must run once, after initResultMap. Each spec type gets a cell with a button group that
        // knows its index, and each option gets a checkbox tagged with its id. Tags must be unique
        // across the whole container because buttons are later looked up there by tag.
        specTypes = itemSpec.getSpecTypes();
        //每个spec存放一个被选中的idString
        selectedArr = new String[specTypes.size()];
        int len = specTypes.size();
        for (int i = 0; i < len; i++) {
            final SpecTypeResponse specType = specTypes.get(i);
            final RelativeLayout cell_rl = (RelativeLayout) inflater.inflate(R.layout.initem_sku_pop_scrollcell, radioGroupContainer, false);
            // Inserting at childCount - 1 keeps the container's last existing child below every
            // added cell.
            radioGroupContainer.addView(cell_rl, radioGroupContainer.getChildCount() - 1);
            final TextView sduName_tv = (TextView) cell_rl.findViewById(R.id.sduName);

            sduName_tv.setText(AppHolder.getApplication().getString(R.string.beforeColon, specType.getName()));
            final AutoWrapRadioGroup autoGroup_rg = (AutoWrapRadioGroup) cell_rl.findViewById(R.id.sduGroup);
            autoGroup_rg.setTag(specType.getType());
            autoGroup_rg.setIndex(i);
            unSelectedIndexList.add(i);

            List<IdNamePair> idNamePairs = specType.getSpecs();
            int pairLen = idNamePairs.size();
            for (int j = 0; j < pairLen; j++) {
                final IdNamePair idnamePair = idNamePairs.get(j);
                CheckBox button = (CheckBox) inflater.inflate(R.layout.sdu_radiobutton, autoGroup_rg, false);
                autoGroup_rg.addView(button);

                // An option is disabled up front when no in-stock SKU contains it, since allSku
                // holds every id subset of in-stock SKUs, single ids included.
                if (!allSku.containsKey(idnamePair.getIdStr())) {
                    button.setEnabled(false);
                }

                button.setText(idnamePair.getName());
                button.setTag(idnamePair.getIdStr());
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Clicking the selected option deselects it and marks its group unselected
                        // again; clicking another option moves the group's selection to it.
                        if (v.isSelected()) {
                            autoGroup_rg.setIdSelected("");
                            v.setSelected(false);
                            autoGroup_rg.setSelected(false);
                            unSelectedIndexList.add(autoGroup_rg.getIndex());
                        } else {
                            //将之前选中的置为非选中状态
                            if (autoGroup_rg.isSelected()) {
                                // Only one option per group may be selected, so the previous one,
                                // found by its stored id tag, is cleared first.
                                autoGroup_rg.findViewWithTag(autoGroup_rg.getIdSelected()).setSelected(false);
                            }
                            autoGroup_rg.setIdSelected(String.valueOf(v.getTag()));
                            // Integer.valueOf makes this remove(Object), which removes the index
                            // value rather than the element at that position.
                            unSelectedIndexList.remove(Integer.valueOf(autoGroup_rg.getIndex()));
                            v.setSelected(true);
                            autoGroup_rg.setSelected(true);
                        }
                        // After a deselect this stores the empty string, which resetSpecCbEnable
                        // treats as no selection.
                        selectedArr[autoGroup_rg.getIndex()] = autoGroup_rg.getIdSelected();
                        resetSpecCbEnable();
                    }
                });

            }

        }

        // Exactly one key means one in-stock SKU with a single id. That option is then selected by
        // a simulated click that runs the normal listener.
        if (allSku.keySet().size() == 1) {
            radioGroupContainer.findViewWithTag(allSku.keySet().iterator().next()).performClick();
        }
    }

    //统计有库存SKU的价格区间，并记录所有规格组合
    public void initResultMap(Map<String, ItemSkuResponse> itemSpecLsit) {
        // Out-of-stock SKUs are skipped entirely, so they neither affect the price range nor get
        // keys in allSku, which leaves their options disabled.
        Double skuMinPrice;//范围最小
        Double skuMaxPrice;//范围最大
        Double skuCombPrice;
        skuMaxPrice = -Double.MAX_VALUE;
        skuMinPrice = Double.MAX_VALUE;
        skuCombPrice = 0d;
        String skuMinPriceDes = "";
        String skuMaxPriceDes = "";

        Iterator<String> idIter = itemSpecLsit.keySet().iterator();
        while (idIter.hasNext()) {
            final String idsKey = idIter.next();
            ItemSkuResponse skuResponse = itemSpecLsit.get(idsKey);
            if (skuResponse.getQuantity() <= 0) {
                continue;
            }
            Double currentPrice = skuResponse.getUmpPrice().getValue();

            if (skuMinPrice > currentPrice) {
                skuMinPrice = currentPrice;
                skuMinPriceDes = skuResponse.getUmpPrice().getPriceDesc();
            }
            if (skuMaxPrice < currentPrice) {
                skuMaxPrice = currentPrice;
                skuMaxPriceDes = skuResponse.getUmpPrice().getPriceDesc();
            }

            combByBit(idsKey, allSku, skuResponse);
        }

        // Two distinct prices give a range of both price descriptions, and one price gives its
        // description alone. If nothing is in stock, the max stays below the min and itemPriceDes
        // is left untouched.
        if (skuMaxPrice.compareTo(skuMinPrice) > 0) {
            itemPriceDes = skuMinPriceDes + " - " + skuMaxPriceDes;
        } else if (skuMaxPrice.compareTo(skuMinPrice) == 0) {
            itemPriceDes = skuMinPriceDes;
        }
    }

    /**
     * 生成组合，以位来标记
     * [1][0,1,0]
     * [2][0,0,1]
     * [3][0，1,1]
     */
    public static void combByBit(String ids, HashMap<String, ItemSkuResponse> skuMap, ItemSkuResponse sku) {

        // The key is split on colons into ids. Every non-empty subset is concatenated in the
        // original order, with no separator, and mapped to the SKU, so lookups must join ids the
        // same way and in the same order.
        String[] result = StringUtils.splitStrToArr(ids, ":");
        int nCnt = result.length;
        int nBit = 1 << nCnt;

        // i runs from 1 to 2^n, and each set bit j picks result[j]. For "a:b" this gives a, b and
        // ab; i = 4 has no low bits set and yields the empty string skipped below.
        for (int i = 1; i <= nBit; i++) {
            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < nCnt; j++) {
                if (((1 << j) & i) != 0) {
                    builder.append(result[j]);
                }
            }
            if (!TextUtils.isEmpty(builder)) {
                // When several SKUs share a subset key, the last one put wins; for partial keys
                // only their presence is checked.
                skuMap.put(builder.toString(), sku);
            }
        }
    }

    //规则解析，如没有选中完全部，过滤掉不可选的按钮；如全部选中，检索
    private void resetSpecCbEnable() {
        // Recomputes which options are enabled after every click and updates the description,
        // icon, price and counter. When all groups are chosen it resolves the selected SKU;
        // otherwise it shows the prompt listing the unchosen spec types.
        descBuilder = new StringBuilder();
        //先清后存
        selectedItemSpecsDescList.clear();

        if (unSelectedIndexList.size() == 0) {
            selected = true;
            // 全部选择完毕
            selectedItemBuilder = new StringBuilder();
            int len = specTypes.size();
            for (int i = 0; i < len; i++) {
                ItemSkuSpecsDesc skuSpecsDesc = new ItemSkuSpecsDesc();
                skuSpecsDesc.setSpecsKeyDesc(specTypes.get(i).getName());
                specs = specTypes.get(i).getSpecs();
                int length = specs.size();
                for (int j = 0; j < length; j++) {
                    optionKeyBuilder = new StringBuilder();
                    specTag = specs.get(j).getIdStr();
                    // Records the selected option's name for both the spec description list and
                    // the joined summary text.
                    if (specTag.equals(selectedArr[i])) {
                        skuSpecsDesc.setSpecsValueDesc(specs.get(j).getName());
                        descBuilder.append(specs.get(j).getName()).append("-");
                    }
                    int mLen = selectedArr.length;
                    // The key is the current full selection with slot i replaced by option j, so
                    // an option stays enabled only if swapping it in yields an in-stock SKU. With
                    // selection a and x, option y of the second type is tested with key ay.
                    for (int m = 0; m < mLen; m++) {
                        if (m == i) {//让自己参与排列组合
                            optionKeyBuilder.append(specTag);
                        } else {
                            optionKeyBuilder.append(selectedArr[m]);
                        }
                    }
                    resetSpecStatus(optionKeyBuilder.toString());
                }
                selectedItemSpecsDescList.add(i, skuSpecsDesc);
                selectedItemBuilder.append(selectedArr[i]);
            }

            // The full selection joined in spec order is the key of the chosen SKU itself.
            selectedItem = allSku.get(selectedItemBuilder.toString());
            if (ListUtils.isNotEmpty(selectedItem.getPics())) {
                FrescoUtil.displayImageForItem(sd_skuItemIcon, selectedItem.getPics().get(0), 160);
            }
            setNumWidget(selectedItem.getQuantity());
            //规格描述展示
            tv_skuItemDes.setText(AppHolder.getApplication().getString(R.string.sduPopFinishDes, StringUtils.deleteLast(descBuilder).toString()));
            tv_skuItemPrice.setText(selectedItem.getUmpPrice().getPriceDesc());
        } else {
            selected = false;
            //未全部选择不可选中
            int fixOneSpectypeRemainIndex = -1;//针对剩全部剩一个分组的情况
            // Groups are visited in the order they entered unSelectedIndexList, so the prompt
            // names appear in that order.
            int len = unSelectedIndexList.size();
            for (int i = 0; i < len; i++) {
                specs = specTypes.get(unSelectedIndexList.get(i)).getSpecs();
                descBuilder.append(specTypes.get(unSelectedIndexList.get(i)).getName()).append("-");
                int length = specs.size();
                for (int j = 0; j < length; j++) {
                    optionKeyBuilder = new StringBuilder();
                    specTag = specs.get(j).getIdStr();
                    int mLen = selectedArr.length;
                    // The key is all selected ids plus option j in its own slot, in spec order,
                    // with other unselected slots left out. With only a chosen in group 0, option
                    // y of group 1 gives ay. Options of already chosen groups are not rechecked
                    // here.
                    for (int m = 0; m < mLen; m++) {
                        if (!TextUtils.isEmpty(selectedArr[m])) {
                            fixOneSpectypeRemainIndex = m;
                            optionKeyBuilder.append(selectedArr[m]);
                        } else if (m == unSelectedIndexList.get(i)) {
                            optionKeyBuilder.append(specTag);
                        }

                    }
                    resetSpecStatus(optionKeyBuilder.toString());
                }
            }

            //剩全部剩一个分组的情况
            if (unSelectedIndexList.size() + 1 == selectedArr.length) {
                // With exactly one group chosen, its own options are rechecked by their single id,
                // so the user can switch to any option in stock on its own. The index holds that
                // group, the only non-empty slot.
                fixOneSpectypeRemain(specTypes.get(fixOneSpectypeRemainIndex).getSpecs());
            }

            //恢复前一部分信息
            FrescoUtil.displayImageForItem(sd_skuItemIcon, itemPic, 160);

            // With nothing selected the list of all spec type names is restored; otherwise the
            // prompt lists only the unchosen types.
            if (unSelectedIndexList.size() == selectedArr.length) {
                tv_skuItemDes.setText(AppHolder.getApplication().getString(R.string.sduPopUnfinishDes, itemDesDefaultBuilder.toString()));
            } else {
                tv_skuItemDes.setText(AppHolder.getApplication().getString(R.string.sduPopUnfinishDes, StringUtils.deleteLast(descBuilder).toString()));
            }
            tv_skuItemPrice.setText(itemPriceDes);
        }

    }

    /**
     * Enables each option of the given group whose id alone is a key in allSku, i.e. appears in
     * some in-stock SKU.
     */
    private void fixOneSpectypeRemain(List<IdNamePair> specs) {
        int len = specs.size();
        for (int i = 0; i < len; i++) {
            specTag = specs.get(i).getIdStr();
            resetSpecStatus(specTag);
        }
    }

    //根据限购数、活动库存和SKU库存设置可购买上限
    private void setNumWidget(int skuQuantity) {
        int max;
        // The maximum is the smallest of the limits that are set and the SKU stock. maxBuyNum 5,
        // no promotion quantity and stock 3 give 3; limits 5 and 10 with stock 20 give 5.
        boolean onlyOneLimitSet = maxBuyNum == null ^ promotionQuantity == null;
        if (onlyOneLimitSet) {
            if (maxBuyNum == null) {
                max = Math.min(promotionQuantity, skuQuantity);

            } else {
                max = Math.min(maxBuyNum, skuQuantity);
            }
        } else {
            // Here both limits are null or both are set, so checking one is enough.
            if (maxBuyNum == null) {
                max = skuQuantity;
            } else {
                max = Math.min(maxBuyNum, Math.min(promotionQuantity, skuQuantity));
            }
        }
        widget_itemSkuCounter.setMaxValue(max);
        //当前数值比最大值大，设置当前值
        if (widget_itemSkuCounter.getCurrentValue() > max) {
            widget_itemSkuCounter.setCurrentValue(max);
        }
    }

    private void resetSpecStatus(String ids) {
        // The lookup uses the ids key, but the button toggled is the one tagged with the specTag
        // field, which callers set first.
        if (allSku.containsKey(ids)) {
            //可使用
            radioGroupContainer.findViewWithTag(specTag).setEnabled(true);
        } else {
            //不可使用
            radioGroupContainer.findViewWithTag(specTag).setEnabled(false);
        }
    }

}
