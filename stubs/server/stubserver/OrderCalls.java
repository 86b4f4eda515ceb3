// Stand-in for the app's server (see Main): the orders buyers placed for the shop keeper's
// products. W waits for the shop keeper, R is confirmed (the table reserved), Y completed by the
// consume code, N closed; a buyer's delay request waits (State 0) until approved (Y) or refused (N).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

final class OrderCalls {
	private static final Map<String, String> DELAY_STATES = Map.of("0", "已申请", "Y", "通过", "N", "未通过");

	static void register(Map<String, Function<Call, JSONObject>> calls) {
		calls.put("Shop/GetProductOrder4Practitioner", OrderCalls::list);
		calls.put("Shop/GetProductOrderDetail4Practitioner", c -> {
			c.keeper();
			JSONObject o = c.store.order(c.i("ProductOrderID"));
			return new JSONObject().put("ProductOrder", summary(o))
					.put("ProductOrderDetailList", o.getJSONArray("ProductOrderDetailList"))
					.put("ProductOrderRemindList", o.getJSONArray("ProductOrderRemindList"))
					.put("ProductOrderControl", new JSONObject().put("CanConsume", o.getString("CanConsume")));
		});
		// The app asks for an order's delay requests without a session.
		calls.put("Shop/GetProductOrderDelayTime", c -> {
			JSONObject o = c.store.order(c.i("ProductOrderID"));
			JSONArray delays = new JSONArray();
			for (JSONObject d : Store.newestFirst(c.store.rows("Delays"))) {
				if (d.getInt("ProductOrderID") == o.getInt("ProductOrderID")) {
					delays.put(new JSONObject(d, "Id", "AddDate", "DelayReasons", "DelayTime", "ExpectedTime", "State")
							.put("StateName", DELAY_STATES.get(d.getString("State")))
							.put("ReservationTable", o.getString("ReservationTable")));
				}
			}
			return new JSONObject().put("ProductOrderDelayTimeList", delays);
		});
		calls.put("Shop/DealProductOrderDelayTime", c -> {
			c.keeper();
			JSONObject d = Store.find(c.store.rows("Delays"), "Id", c.i("ID"));
			if (d == null || !"0".equals(d.getString("State"))) {
				throw Refusal.of(d == null ? "延时申请不存在" : "该延时申请已处理");
			}
			JSONObject o = c.store.order(d.getInt("ProductOrderID"));
			if (!"W".equals(o.getString("State")) && !"R".equals(o.getString("State"))) {
				throw Refusal.of("订单状态已变更，请刷新后重试");
			}
			if (!DELAY_STATES.containsKey(c.s("Status")) || "0".equals(c.s("Status"))) {
				throw Refusal.of("处理状态有误");
			}
			d.put("State", c.s("Status"));
			if ("Y".equals(c.s("Status"))) {
				o.put("ExpectedTime", d.getString("DelayTime"));
			}
			return Call.ok("Y".equals(c.s("Status")) ? "已同意延时到店" : "已拒绝延时到店");
		});
		calls.put("Shop/SetReservationTableNew", c -> {
			JSONObject o = waiting(c);
			Store.setState(o, "R", null);
			o.put("ReservationTable", c.s("Content").isEmpty() ? "现场安排" : c.s("Content"));
			return Call.ok("接单成功");
		});
		calls.put("Shop/RejectOrderNew", c -> {
			Store.setState(waiting(c), "N", c.s("Content").isEmpty() ? "卖家未说明拒绝原因" : c.s("Content"));
			return Call.ok("已拒绝该订单");
		});
		calls.put("Shop/ConsumeOrderNew", OrderCalls::consume);
		calls.put("Shop/SendProductOrderApplication", c -> {
			JSONObject user = c.user();
			JSONObject o = c.store.order(c.i("OrderID"));
			String reason = c.s("OtherReason").isEmpty() ? c.s("Reason") : c.s("OtherReason");
			if (reason.isEmpty()) {
				throw Refusal.of("请选择投诉原因");
			}
			Store.array(c.store.data, "Complaints").put(new JSONObject().put("ProductOrderID", o.getInt("ProductOrderID"))
					.put("UID", user.getInt("UID")).put("Reason", reason).put("AddDate", String.valueOf(Store.now())));
			return Call.ok("投诉已提交，我们会尽快处理");
		});
	}

	/** Status W lists the open orders (waiting and confirmed), Y the completed, N the closed. */
	private static JSONObject list(Call c) {
		c.keeper();
		String status = c.s("Status");
		long since = c.i("Days") > 0 ? Store.now() - c.i("Days") * 86400L : 0;
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject o : Store.newestFirst(c.store.rows("Orders"))) {
			String state = o.getString("State");
			boolean shown = "W".equals(status) ? "W".equals(state) || "R".equals(state)
					: !"Y".equals(status) && !"N".equals(status) || status.equals(state);
			if (shown && Long.parseLong(o.getString("AddDate")) >= since) {
				rows.add(summary(o).put("BuyerName", o.get("CustomerName")).put("BuyerPicUrl", o.get("CustomerPicUrl")));
			}
		}
		return new JSONObject().put("ProductOrderList", c.page(rows));
	}

	/**
	 * The order's own fields, without its lists. The buyer shows the consume code at the shop: the
	 * shop keeper sees it once it is used.
	 */
	private static JSONObject summary(JSONObject o) {
		JSONObject copy = new JSONObject(o.toString());
		copy.remove("ProductOrderDetailList");
		copy.remove("ProductOrderRemindList");
		return "Y".equals(o.getString("State")) ? copy : copy.put("ConsumerCode", "");
	}

	/** An order the shop keeper has yet to accept or reject. */
	private static JSONObject waiting(Call c) {
		c.keeper();
		JSONObject o = c.store.order(c.i("ProductOrderID"));
		if (!"W".equals(o.getString("State"))) {
			throw Refusal.of("订单状态已变更，请刷新后重试");
		}
		return o;
	}

	/**
	 * The right consume code completes a confirmed order: the deposit the buyer paid goes into the
	 * shop keeper's balance with a finance record, the order's award cash (AwardCash, when the seed
	 * gives one) too, and the product counts the sale. An order paid without deposit moves no money:
	 * it closes plainly (IsClose 1), without the result page.
	 */
	private static JSONObject consume(Call c) {
		JSONObject keeper = c.keeper();
		JSONObject o = c.store.order(c.i("ProductOrderID"));
		if (!"R".equals(o.getString("State"))) {
			throw Refusal.of("该订单当前不能消费");
		}
		if (!o.getString("ConsumerCode").equals(c.s("ConsumerCode"))) {
			throw Refusal.of("消费码错误，请核对后重试");
		}
		String now = String.valueOf(Store.now());
		Store.setState(o, "Y", null);
		o.put("ActualTime", now).put("ConsumptionTime", now);
		int income = o.optInt("PayDepositPrice");
		JSONObject w = AccountCalls.wallet(keeper);
		if (income > 0) {
			w.put("Balance", w.getInt("Balance") + income).put("Income", w.getInt("Income") + income);
			Store.array(keeper, "Finance").put(new JSONObject().put("SerialNumber", "LS" + c.store.newId())
					.put("OrderID", o.getString("OrderID")).put("Type", 1).put("TypeName", "订单收入")
					.put("ProductName", o.getString("ProductName")).put("Remarks", "订单消费，订金转入余额")
					.put("DealingUserID", o.getInt("BuyerUID")).put("DealingUserName", o.getString("CustomerName"))
					.put("DealingUserPicUrl", o.getString("CustomerPicUrl")).put("DealingUserTel", o.getString("Tel"))
					.put("Income", income).put("Expenditure", 0).put("Balance", w.getInt("Balance")).put("Channels", 1)
					.put("ChannelsName", "账户余额").put("AddDate", now));
		}
		int award = o.optInt("AwardCash");
		w.put("Balance", w.getInt("Balance") + award).put("Income", w.getInt("Income") + award);
		JSONObject p = Store.find(c.store.rows("Products"), "ProductID", o.getInt("ProductID"));
		if (p != null) {
			p.put("SaleQuantity", p.getInt("SaleQuantity") + o.getInt("Amount"));
		}
		String share = "http://i.service.example/Order/List/Detial?ProductID=" + o.getInt("ProductID");
		return Call.ok("交易成功，订金" + income + "元已转入您的账户").put("IsClose", income > 0 ? 0 : 1)
				.put("ShareRemark", "我在" + keeper.getJSONObject("Shop").getString("ShopName") + "完成了一笔订单："
						+ o.getString("ProductName"))
				.put("ShareUrl", share).put("SharePicUrl", p == null ? "" : p.getString("SmallPicUrl"))
				.put("OrtherRemark", "查看更多活动").put("OrtherUrl", "http://i.service.example/Zt/STOrderStudio/index.html")
				.put("AwardCash", award).put("IsViewAwardCash", award > 0 ? 1 : 0);
	}
}
