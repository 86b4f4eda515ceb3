// Stand-in for the app's server (see Main): logging in and out, the membership check, the shop
// keeper's profile, reviews, violations, credit levels and banners.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import org.json.JSONObject;

final class UserCalls {
	private static final String[] USER_NUMBERS = { "UID", "Constellation", "Age", "Mood", "Sex", "PointsNum",
			"LoginTimes", "ContinuationTimes", "Profession", "Salary", "Marital", "RoleID" };
	private static final String[] USER_TEXTS = { "Account", "Nickname", "IconPicUrl", "Status", "Tel", "PublishFlag" };

	static void register(Map<String, Function<Call, JSONObject>> calls) {
		calls.put("User/Login", c -> {
			JSONObject a = login(c);
			a.put("LoginTimes", a.optInt("LoginTimes") + 1);
			JSONObject info = new JSONObject().put("SessionID", open(c, a));
			for (String key : USER_NUMBERS) {
				info.put(key, a.optInt(key));
			}
			for (String key : USER_TEXTS) {
				info.put(key, a.optString(key));
			}
			return Call.ok("登录成功").put("UserInfo", info).put("UserHobbies", a.optJSONArray("Hobbies", new org.json.JSONArray()))
					.put("PerfectDegree", a.optDouble("PerfectDegree", 0));
		});
		calls.put("User/SimpleLogin", c -> Call.ok("登录成功").put("SessionID", open(c, login(c))));
		// The app sends no SessionID to log out, so no session can be ended here.
		calls.put("User/Logout", c -> Call.ok("退出成功"));
		calls.put("Shop/ChkPractitionerInfo", c -> {
			JSONObject a = c.user();
			JSONObject member = a.optJSONObject("Member", new JSONObject());
			String deadline = member.optString("Deadline");
			boolean expired = deadline.isEmpty()
					|| deadline.compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())) < 0;
			JSONObject answer = new JSONObject().put("UserInfo", new JSONObject().put("UID", a.getInt("UID"))
					.put("Deadline", deadline).put("IsExpire", expired ? "Y" : "N").put("RoleType", a.optInt("RoleID"))
					.put("MemberLevel", member.optInt("MemberLevel")));
			return expired ? answer.put("Code", 1).put("ErrorDesc", "您的会员已过期，请续费后再登录") : answer;
		});
		calls.put("Shop/GetPractitionerInfo", c -> Call.ok("成功").put("UserInfo", shopInfo(c.store, c.keeper())));
		calls.put("Shop/GetEvaluation", UserCalls::evaluations);
		calls.put("Shop/GetProductViolation", c -> {
			c.keeper();
			return new JSONObject().put("ViolationList", c.page(Store.newestFirst(c.store.rows("Violations"))));
		});
		calls.put("Shop/GetPractitionerCreditLevel", c -> {
			c.user();
			return new JSONObject().put("PractitionerCreditLevel", c.store.data.getJSONArray("CreditLevels"));
		});
		calls.put("User/GetDindDanBaoMessageList", c -> {
			List<JSONObject> banners = new ArrayList<>();
			for (JSONObject banner : c.store.rows("Banners")) {
				if (banner.getString("AdType").equals(c.s("AdType"))) {
					banners.add(banner);
				}
			}
			return new JSONObject().put("List", c.page(banners));
		});
	}

	private static JSONObject login(Call c) {
		for (JSONObject a : c.store.rows("Accounts")) {
			if (a.getString("Account").equals(c.s("Account")) && Store.passwordMatches(a, c)) {
				return a;
			}
		}
		throw Refusal.of("账号或密码错误");
	}

	private static String open(Call c, JSONObject account) {
		String session = UUID.randomUUID().toString().replace("-", "");
		c.store.sessions.put(session, account.getInt("UID"));
		return session;
	}

	/** The shop keeper's profile, its counts taken from the orders, reviews and violations. */
	static JSONObject shopInfo(Store store, JSONObject a) {
		int good = 0;
		int bad = 0;
		for (JSONObject review : store.rows("Reviews")) {
			if (review.getInt("Evaluation") == 1) {
				good++;
			} else {
				bad++;
			}
		}
		int sold = 0;
		for (JSONObject order : store.rows("Orders")) {
			sold += "Y".equals(order.getString("State")) ? 1 : 0;
		}
		return new JSONObject(a.getJSONObject("Shop").toString()).put("UID", a.getInt("UID"))
				.put("IconPicUrl", a.getString("IconPicUrl")).put("Balance", AccountCalls.wallet(a).getInt("Balance"))
				.put("Violations", store.rows("Violations").size()).put("HighOpinions", good).put("LowOpinions", bad)
				.put("Reputably", good + bad == 0 ? 1.0 : (double) good / (good + bad)).put("SalesQuantity", sold);
	}

	/**
	 * The reviews of the shop keeper (UID, 0 for any) by EvaluationState: Y good (Evaluation 1), N
	 * bad, All both; ProductOrderID, when sent, picks one order's review.
	 */
	private static JSONObject evaluations(Call c) {
		int uid = c.i("UID");
		JSONObject owner = c.store.account(uid);
		List<JSONObject> rows = new ArrayList<>();
		if (uid == 0 || owner != null && owner.optInt("RoleID") == 3) {
			for (JSONObject review : c.store.rows("Reviews")) {
				boolean good = review.getInt("Evaluation") == 1;
				if ("Y".equals(c.s("EvaluationState")) && !good || "N".equals(c.s("EvaluationState")) && good
						|| c.params.has("ProductOrderID") && review.getInt("ProductOrderID") != c.i("ProductOrderID")) {
					continue;
				}
				JSONObject o = c.store.order(review.getInt("ProductOrderID"));
				rows.add(new JSONObject().put("ProductID", o.get("ProductID")).put("ProductName", o.get("ProductName"))
						.put("ProductOrderID", o.get("ProductOrderID")).put("ProductOrder", o.get("OrderID"))
						.put("AddDate", review.get("AddDate")).put("Evaluation", review.get("Evaluation"))
						.put("EvaluationDesc", good ? "好评" : "差评").put("EvaluationContent", review.get("EvaluationContent"))
						.put("BuyerUID", o.get("BuyerUID")).put("BuyerName", o.get("CustomerName"))
						.put("BuyerPicUrl", o.get("CustomerPicUrl")));
			}
		}
		rows = Store.newestFirst(rows);
		return new JSONObject().put("EvaluationCount", rows.size()).put("EvaluationList", c.page(rows));
	}
}
