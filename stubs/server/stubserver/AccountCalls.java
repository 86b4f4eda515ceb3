// Stand-in for the app's server (see Main): the wallet, its finance and withdrawal records, the
// SMS code for binding, binding Alipay or a bank card, withdrawals and the bank types. Money is in
// whole yuan, as the app shows and caps it.
package stubserver;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import org.json.JSONObject;

final class AccountCalls {
	private static final Random RANDOM = new Random();

	static void register(Map<String, Function<Call, JSONObject>> calls) {
		calls.put("Shop/GetUserAccount", c -> {
			JSONObject a = c.user();
			return new JSONObject().put("UserInfo", new JSONObject(wallet(a).toString()).put("UID", a.getInt("UID")));
		});
		calls.put("User/GetUserFinancialDetail", c -> new JSONObject().put("UserFinancialDetailList",
				c.page(withUid(c.user(), "Finance"))));
		calls.put("Shop/GetUserApplyCash", c -> new JSONObject().put("UserApplyCashList",
				c.page(withUid(c.user(), "Withdrawals"))));
		calls.put("User/BindTelSendCodeID", c -> {
			c.user();
			if (!c.s("Tel").matches("1\\d{10}")) {
				throw Refusal.of("手机号码不正确");
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			c.store.smsCodes.put(c.s("Tel"), code);
			c.store.log("SMS to " + c.s("Tel") + ": " + code + " (ActionType " + c.s("ActionType") + ")");
			return Call.ok("验证码已发送，请注意查收");
		});
		calls.put("Shop/BindAliAccount", c -> {
			JSONObject w = wallet(c.user());
			checkCode(c);
			boolean unbind = c.s("AliAccount").isEmpty();
			if (!unbind && c.s("AliName").isEmpty()) {
				throw Refusal.of("姓名不能为空");
			}
			w.put("AliAccount", c.s("AliAccount")).put("AliName", c.s("AliName"));
			return Call.ok(unbind ? "支付宝解绑成功" : "支付宝绑定成功");
		});
		// Unbinding sends an empty card, name and bank (the bank type stays as it was).
		calls.put("Shop/BindBankAccount", c -> {
			JSONObject w = wallet(c.user());
			checkCode(c);
			if (c.s("BankCard").isEmpty()) {
				for (String key : new String[] { "BankCard", "BankUserName", "Bank", "BankTypeID", "BankTypeName" }) {
					w.put(key, "");
				}
				return Call.ok("银行卡解绑成功");
			}
			JSONObject type = Store.find(c.store.rows("BankTypes"), "BankTypeID", c.i("BankTypeID"));
			if (type == null || c.s("BankUserName").isEmpty()) {
				throw Refusal.of(type == null ? "请选择银行" : "姓名不能为空");
			}
			w.put("BankCard", c.s("BankCard")).put("BankUserName", c.s("BankUserName")).put("Bank", c.s("Bank"))
					.put("BankTypeID", String.valueOf(type.getInt("BankTypeID"))).put("BankTypeName", type.getString("BankName"));
			return Call.ok("银行卡绑定成功");
		});
		calls.put("Shop/UserApplyCash", AccountCalls::applyCash);
		calls.put("Shop/GetBankType", c -> new JSONObject().put("BankTypeList", c.page(c.store.rows("BankTypes"))));
	}

	/** The account's wallet, empty for an account that has none yet. */
	static JSONObject wallet(JSONObject account) {
		if (!account.has("Wallet")) {
			account.put("Wallet", new JSONObject("{Balance:0,Income:0,Expenditure:0,Withdrawals:0,AliAccount:'',"
					+ "AliName:'',BankCard:'',BankTypeID:'',BankTypeName:'',BankUserName:'',Bank:''}"));
		}
		return account.getJSONObject("Wallet");
	}

	private static List<JSONObject> withUid(JSONObject account, String list) {
		List<JSONObject> rows = Store.newestFirst(Store.rows(account, list));
		for (JSONObject row : rows) {
			row.put("UID", account.getInt("UID"));
		}
		return rows;
	}

	/** The code must be the last one sent to the phone the call names. */
	private static void checkCode(Call c) {
		if (c.s("ValiCode").isEmpty() || !c.s("ValiCode").equals(c.store.smsCodes.get(c.s("Tel")))) {
			throw Refusal.of("验证码错误");
		}
	}

	/**
	 * A withdrawal (Type 1 Alipay, 2 bank card) checks the password and the balance, lowers the
	 * balance and adds a withdrawal and a finance record.
	 */
	private static JSONObject applyCash(Call c) {
		JSONObject a = c.user();
		JSONObject w = wallet(a);
		int cash = c.i("Cash");
		boolean ali = c.i("Type") == 1;
		if (!Store.passwordMatches(a, c)) {
			throw Refusal.of("密码错误");
		}
		if (cash <= 0) {
			throw Refusal.of("提现金额不正确");
		}
		if (w.getString(ali ? "AliAccount" : "BankCard").isEmpty()) {
			throw Refusal.of(ali ? "您还未绑定支付宝" : "您还未绑定银行卡");
		}
		if (cash > w.getInt("Balance")) {
			throw Refusal.of("余额不足");
		}
		w.put("Balance", w.getInt("Balance") - cash).put("Withdrawals", w.getInt("Withdrawals") + cash)
				.put("Expenditure", w.getInt("Expenditure") + cash);
		int id = c.store.newId();
		String now = String.valueOf(Store.now());
		String way = ali ? "支付宝" : "银行卡";
		Store.array(a, "Withdrawals").put(new JSONObject().put("Cash", cash).put("PayType", ali ? 1 : 2)
				.put("PayTypeName", way).put("AddDate", now).put("OrderID", "TX" + id).put("State", "0")
				.put("StateName", "处理中"));
		JSONObject record = new JSONObject().put("SerialNumber", "LS" + id).put("OrderID", "TX" + id).put("Type", 2)
				.put("TypeName", "提现").put("Remarks", "提现到" + way).put("Income", 0).put("Expenditure", cash)
				.put("Balance", w.getInt("Balance")).put("Channels", ali ? 2 : 3).put("ChannelsName", way).put("AddDate", now);
		for (String key : new String[] { "AliAccount", "AliName", "BankCard", "BankTypeID", "BankTypeName", "BankUserName", "Bank" }) {
			record.put(key, w.getString(key));
		}
		Store.array(a, "Finance").put(record);
		return Call.ok("提现申请已提交，请等待处理");
	}
}
