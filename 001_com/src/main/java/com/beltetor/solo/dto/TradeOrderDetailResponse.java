/*
 * Holds the full detail of one trade order for display: identifiers, buyer, timestamps, a set of
 * Money amounts, status, items, promotions, logistics, the shipping address and the seller. Apart
 * from getOrderStatusDes, which turns the numeric status into a display label, every member is a
 * plain field with a getter and setter. The amounts are stored exactly as received, and none of
 * the sums described beside them is computed or checked here. Wrapper types are used throughout,
 * so any field left unset reads as null.
 */
package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 订单详情的返回对象
 */
public class TradeOrderDetailResponse extends WaterfallBaseResp implements Serializable
{
	/**
	 * orderId is a numeric key and orderCode a separate string identifier; both are stored
	 * independently and neither is derived from the other.
	 */
	private Long orderId;

	private String orderCode;

	private Long userId;

	private String userNick;

	/**
	 * buyTime, payTime, consignTime and confirmTime are independent Date values. No ordering
	 * between them is enforced, and a stage not yet reached simply stays null.
	 */
	private Date buyTime;

	private Date payTime;


	//业务类型
	private Integer bizType;
	//品类id
	private Long categoryId;

	//订单总额
	private Money amount;

	//订单实付金额(等于orderItemsAmount-订单所有促销-积分抵扣)
	private Money actualAmount;
	//购物车所有商品售价总额
	private Money orderItemsAmount;
	//所有商品促销优惠总额
	private Money orderItemsPromotionTotalAmount;
	//所有非积分抵扣促销优惠总额
	private Money orderPromotionTotalAmount;
	//所有促销总额（等于购物车售价总额-实付总额)
	private Money promotionTotalAmount;

	//积分抵扣的金额
	private Money pointsDeductionAmount;

	//多拍部分退款金额
	private Money refundAmount;

	//订单状态
	private Integer status;

	//发货时间
	private Date consignTime;

	//确认收货时间
	private Date confirmTime;

	//如果存在积分抵扣，记录下抵扣的积分值
	private Long payDeductionPoints;

	/**
	 * Boxed Integer with no default, so null means the count was not supplied rather than zero.
	 */
	private Integer leftEvaluateCount;

	//订单扩展信息
	private Map<String,String> extendInfo;

	/**
	 * The item, promotion and logistics lists are stored as given and may be null, so code that
	 * iterates them has to check for null first.
	 */
	private List<TradeOrderItemResponse> tradeOrderItemResponseList;

	private List<TradeOrderPromotionResponse> tradeOrderPromotionResponseList;

	private UserOutlineResponse sellerInfo;

	private UserShippingAddressInfoResponse userShippingAddressInfoResponse;

	private List<LogisticsOrderResponse> logisticsOrderResponseList;

	/**
	 * Being a Boolean, this can be null as well as true or false. Testing the getter's result
	 * directly in a condition unboxes it and throws NullPointerException when it was never set.
	 */
	private Boolean hasRefundInfo;//是否拥有退款信息


	public Money getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(Money refundAmount) {
		this.refundAmount = refundAmount;
	}

	public Integer getLeftEvaluateCount() {
		return leftEvaluateCount;
	}

	public void setLeftEvaluateCount(Integer leftEvaluateCount) {
		this.leftEvaluateCount = leftEvaluateCount;
	}

	public Money getPointsDeductionAmount() {
		return pointsDeductionAmount;
	}

	public void setPointsDeductionAmount(Money pointsDeductionAmount) {
		this.pointsDeductionAmount = pointsDeductionAmount;
	}

	public Boolean getHasRefundInfo() {
		return hasRefundInfo;
	}

	public void setHasRefundInfo(Boolean hasRefundInfo) {
		this.hasRefundInfo = hasRefundInfo;
	}

	public UserShippingAddressInfoResponse getUserShippingAddressInfoResponse() {
		return userShippingAddressInfoResponse;
	}

	public void setUserShippingAddressInfoResponse(UserShippingAddressInfoResponse userShippingAddressInfoResponse) {
		this.userShippingAddressInfoResponse = userShippingAddressInfoResponse;
	}

	public List<LogisticsOrderResponse> getLogisticsOrderResponseList() {
		return logisticsOrderResponseList;
	}

	public void setLogisticsOrderResponseList(List<LogisticsOrderResponse> logisticsOrderResponseList) {
		this.logisticsOrderResponseList = logisticsOrderResponseList;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserNick() {
		return userNick;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}

	public Date getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(Date buyTime) {
		this.buyTime = buyTime;
	}

	public Date getPayTime() {
		return payTime;
	}

	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}

	public Money getAmount() {
		return amount;
	}

	public void setAmount(Money amount) {
		this.amount = amount;
	}

	public Money getActualAmount() {
		return actualAmount;
	}

	public void setActualAmount(Money actualAmount) {
		this.actualAmount = actualAmount;
	}

	public Money getPromotionTotalAmount() {
		return promotionTotalAmount;
	}

	public void setPromotionTotalAmount(Money promotionTotalAmount) {
		this.promotionTotalAmount = promotionTotalAmount;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getConsignTime() {
		return consignTime;
	}

	public void setConsignTime(Date consignTime) {
		this.consignTime = consignTime;
	}

	public Date getConfirmTime() {
		return confirmTime;
	}

	public void setConfirmTime(Date confirmTime) {
		this.confirmTime = confirmTime;
	}

	public Long getPayDeductionPoints() {
		return payDeductionPoints;
	}

	public void setPayDeductionPoints(Long payDeductionPoints) {
		this.payDeductionPoints = payDeductionPoints;
	}

	public Map<String, String> getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(Map<String, String> extendInfo) {
		this.extendInfo = extendInfo;
	}

	public List<TradeOrderItemResponse> getTradeOrderItemResponseList() {
		return tradeOrderItemResponseList;
	}

	public void setTradeOrderItemResponseList(List<TradeOrderItemResponse> tradeOrderItemResponseList) {
		this.tradeOrderItemResponseList = tradeOrderItemResponseList;
	}

	public List<TradeOrderPromotionResponse> getTradeOrderPromotionResponseList() {
		return tradeOrderPromotionResponseList;
	}

	public void setTradeOrderPromotionResponseList(List<TradeOrderPromotionResponse> tradeOrderPromotionResponseList) {
		this.tradeOrderPromotionResponseList = tradeOrderPromotionResponseList;
	}

	public Money getOrderItemsAmount() {
		return orderItemsAmount;
	}

	public void setOrderItemsAmount(Money orderItemsAmount) {
		this.orderItemsAmount = orderItemsAmount;
	}

	public Money getOrderItemsPromotionTotalAmount() {
		return orderItemsPromotionTotalAmount;
	}

	public void setOrderItemsPromotionTotalAmount(Money orderItemsPromotionTotalAmount) {
		this.orderItemsPromotionTotalAmount = orderItemsPromotionTotalAmount;
	}

	public Money getOrderPromotionTotalAmount() {
		return orderPromotionTotalAmount;
	}

	public void setOrderPromotionTotalAmount(Money orderPromotionTotalAmount) {
		this.orderPromotionTotalAmount = orderPromotionTotalAmount;
	}

	public UserOutlineResponse getSellerInfo() {
		return sellerInfo;
	}

	public void setSellerInfo(UserOutlineResponse sellerInfo) {
		this.sellerInfo = sellerInfo;
	}

	public Integer getBizType() {
		return bizType;
	}

	public void setBizType(Integer bizType) {
		this.bizType = bizType;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	//业务类型
	public interface IBizType {
		/**
		 * Interface constants are implicitly public, static and final. These two int codes are not
		 * referenced by the bizType field or its accessors, so nothing here checks bizType against
		 * them.
		 */
		public static final int C2C = 1;
		public static final int VIP = 2;
	}

	/**
	 * Maps status to a label with a switch: codes 0, 1, 2, 3, 100 and 101 each have a label, and
	 * any other code falls to default. For example, status 3 gives the label under case 3, while
	 * status 5 gives the empty string. status must be set before calling, because switching on a
	 * null Integer unboxes it and throws NullPointerException.
	 */
	public String getOrderStatusDes() {
		// Starts empty so that an unmatched code returns an empty string rather than null.
		String statusStr = "";
		switch (status) {
			case 0:
				statusStr = "待付款";
				break;
			case 1:
				statusStr = "待发货";
				break;
			case 2:
				statusStr = "待收货";
				break;
			case 3:
				statusStr = "交易成功";
				break;
			case 100:
				statusStr = "处理中";
				break;
			case 101:
				statusStr = "订单关闭";
				break;
			default:
				break;
		}
		return statusStr;
	}
}
