// Stand-in for the app's server (see Main): the state in memory. It is loaded from the seed file at
// start and on reset; numbers given for times in the seed are seconds from the moment of loading.
// Sessions, the SMS codes "sent" and the uploaded pictures live here too.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

final class Store {
	/** Where the server serves its pictures; any host of the server would do. */
	static final String PIC_BASE = "http://api.example/pic/";

	final Path seed;
	final PrintStream log;
	JSONObject data;
	final Map<String, Integer> sessions = new HashMap<>();
	final Map<String, String> smsCodes = new HashMap<>();
	final Map<Integer, byte[]> uploads = new HashMap<>();
	private final Map<String, byte[]> drawn = new HashMap<>();
	private int nextId;

	Store(Path seed, String logFile) throws IOException {
		this.seed = seed;
		log = logFile == null ? System.out
				: new PrintStream(new FileOutputStream(logFile, true), true, "UTF-8");
		reset();
	}

	/** Reloads the seed: products, orders, money and codes go back to it; sessions stay. */
	synchronized void reset() throws IOException {
		data = new JSONObject(Files.readString(seed, StandardCharsets.UTF_8));
		nextId = 100000;
		smsCodes.clear();
		uploads.clear();
		resolveTimes(data);
		for (JSONObject p : rows("Products")) {
			for (JSONObject pic : rows(p, "Pics")) {
				pictureUrls(pic);
			}
			rows(p, "Details");
			rows(p, "Reminds");
			cover(p);
		}
		for (JSONObject order : rows("Orders")) {
			expandOrder(order);
		}
		log("seed loaded from " + seed);
	}

	private void expandOrder(JSONObject o) {
		JSONObject buyer = find(rows("Buyers"), "BuyerUID", o.getInt("BuyerUID"));
		for (String key : buyer.keySet()) {
			if (!o.has(key)) {
				o.put(key, buyer.get(key));
			}
		}
		// The order keeps what the product was when it was bought, even if the product changes.
		JSONObject p = find(rows("Products"), "ProductID", o.getInt("ProductID"));
		for (String key : new String[] { "ProductName", "OriginalPrice", "PreferentialPrice", "DepositPrice" }) {
			o.put(key, p.get(key));
		}
		o.put("ProductOrderDetailList", new JSONArray(p.getJSONArray("Details").toString()));
		o.put("ProductOrderRemindList", reminds(p));
		int paid = o.optInt("PayDepositPrice");
		o.put("OrderID", "DDB" + o.getInt("ProductOrderID")).put("ProductLastUpdateTime", o.get("AddDate"))
				.put("PayStatus", paid > 0 ? "Y" : "N").put("PayStatusName", paid > 0 ? "已付订金" : "未付订金")
				.put("Trading", paid > 0 ? 1 : 2).put("TradingName", paid > 0 ? "订金预订" : "到店付款")
				.put("DepositFate", "买家未到店消费时，订金归卖家所有");
		for (String key : new String[] { "ReservationTable", "ActualTime", "CreditDesc" }) {
			o.put(key, o.optString(key));
		}
		o.put("ConsumptionTime", o.getString("ActualTime"));
		JSONObject review = find(rows("Reviews"), "ProductOrderID", o.getInt("ProductOrderID"));
		o.put("Evaluation", review == null ? 0 : review.getInt("Evaluation"));
		setState(o, o.getString("State"), o.optString("StateDesc", null));
	}

	/** W waits for the shop keeper, R is confirmed, Y is completed and N is closed. */
	static void setState(JSONObject o, String state, String desc) {
		int at = "WRY".indexOf(state);
		String name = at == 0 ? o.optInt("PayDepositPrice") > 0 ? "已付订金" : "待确认"
				: new String[] { "", "卖家已确认", "交易完成", "交易关闭" }[at < 0 ? 3 : at];
		String[] descs = { "买家已下单，等待卖家确认", "卖家已确认，等待买家到店消费", "买家已到店消费", "订单已关闭" };
		o.put("State", state).put("StateName", name).put("StateDesc", desc == null ? descs[at < 0 ? 3 : at] : desc)
				.put("IsOrders", at == 0 ? 1 : 0).put("CanConsume", at == 1 ? "Y" : "N");
	}

	/** A product's reminders, the system one (ID 0, not deletable) first. */
	JSONArray reminds(JSONObject p) {
		JSONArray all = new JSONArray().put(new JSONObject().put("ProductRemindID", 0)
				.put("RemindContent", data.getString("SystemRemind")));
		for (JSONObject r : rows(p, "Reminds")) {
			all.put(r);
		}
		return all;
	}

	/** The product's list picture is that of its cover, the first of its pictures. */
	static void cover(JSONObject p) {
		JSONArray pics = p.getJSONArray("Pics");
		p.put("SmallPicUrl", pics.isEmpty() ? "" : pics.getJSONObject(0).getString("SmallPicUrl"));
	}

	static JSONObject pictureUrls(JSONObject pic) {
		int id = pic.getInt("ProductPicID");
		return pic.put("PicUrl", PIC_BASE + id + ".jpg").put("SmallPicUrl", PIC_BASE + id + "_s.jpg");
	}

	/** Seed times (AddDate, ExpectedTime, ...) given as numbers are seconds from now; the app reads text. */
	private static void resolveTimes(Object node) {
		if (node instanceof JSONArray) {
			for (Object item : (JSONArray) node) {
				resolveTimes(item);
			}
		} else if (node instanceof JSONObject) {
			JSONObject row = (JSONObject) node;
			for (String key : row.keySet()) {
				if (key.endsWith("Date") || key.endsWith("Time")) {
					row.put(key, row.opt(key) instanceof Number ? String.valueOf(now() + row.getLong(key)) : row.get(key));
				} else {
					resolveTimes(row.get(key));
				}
			}
		}
	}

	/**
	 * The time in seconds as the app counts it (TimeUtils.currentUnixTime): the epoch plus the
	 * eight hours of China's time zone, shown by the app as UTC.
	 */
	static long now() {
		return System.currentTimeMillis() / 1000 + 8 * 3600;
	}

	int newId() {
		return nextId++;
	}

	/** The rows of a list at the top of the state. */
	List<JSONObject> rows(String key) {
		return rows(data, key);
	}

	/** The rows of a list held by an object; the list is made when missing. */
	static List<JSONObject> rows(JSONObject owner, String key) {
		List<JSONObject> rows = new ArrayList<>();
		for (Object row : array(owner, key)) {
			rows.add((JSONObject) row);
		}
		return rows;
	}

	/** Rows by AddDate, newest first; among equal times the row added last comes first. */
	static List<JSONObject> newestFirst(List<JSONObject> rows) {
		List<JSONObject> sorted = new ArrayList<>(rows);
		Collections.reverse(sorted);
		sorted.sort(Comparator.comparingLong((JSONObject row) -> Long.parseLong(row.getString("AddDate"))).reversed());
		return sorted;
	}

	/** A list held by an object, made when missing. */
	static JSONArray array(JSONObject owner, String key) {
		if (!owner.has(key)) {
			owner.put(key, new JSONArray());
		}
		return owner.getJSONArray(key);
	}

	static JSONObject find(List<JSONObject> rows, String key, int id) {
		for (JSONObject row : rows) {
			if (row.optInt(key, Integer.MIN_VALUE) == id) {
				return row;
			}
		}
		return null;
	}

	/** Removes the row of the list whose key has that id; false when there is none. */
	static boolean remove(JSONObject owner, String list, String key, int id) {
		JSONArray rows = array(owner, list);
		for (int k = 0; k < rows.length(); k++) {
			if (rows.getJSONObject(k).optInt(key) == id) {
				rows.remove(k);
				return true;
			}
		}
		return false;
	}

	JSONObject account(int uid) {
		return find(rows("Accounts"), "UID", uid);
	}

	JSONObject product(int id) {
		JSONObject p = find(rows("Products"), "ProductID", id);
		if (p == null) {
			throw Refusal.of("商品不存在");
		}
		return p;
	}

	JSONObject order(int id) {
		JSONObject o = find(rows("Orders"), "ProductOrderID", id);
		if (o == null) {
			throw Refusal.of("订单不存在");
		}
		return o;
	}

	/** The password check of the app's own rule: Pwd is Base64 of the MD5 of the password. */
	static boolean passwordMatches(JSONObject account, Call call) {
		String plain = account.getString("Pwd");
		String sent = call.s("Pwd");
		return call.i("IsEncryptPWD") == 1 ? encrypt(plain).equals(sent) : plain.equals(sent);
	}

	static String encrypt(String password) {
		try {
			return Base64.getEncoder().encodeToString(
					MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A picture's bytes: an uploaded one by its id (name "123" or "123_s"), else a solid colour
	 * drawn from the name.
	 */
	synchronized byte[] picture(String name) throws IOException {
		String id = name.endsWith("_s") ? name.substring(0, name.length() - 2) : name;
		if (id.matches("\\d+") && uploads.containsKey(Integer.parseInt(id))) {
			return uploads.get(Integer.parseInt(id));
		}
		byte[] bytes = drawn.get(name);
		if (bytes == null) {
			int width = name.endsWith("_s") ? 120 : 480;
			BufferedImage image = new BufferedImage(width, width * 3 / 4, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
			g.fillRect(0, 0, width, width);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "jpg", out);
			bytes = out.toByteArray();
			drawn.put(name, bytes);
		}
		return bytes;
	}

	synchronized void log(String line) {
		log.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + line);
	}
}
