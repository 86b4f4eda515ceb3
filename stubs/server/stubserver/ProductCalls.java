// Stand-in for the app's server (see Main): the shop keeper's products ("套餐") with their items,
// reminders and pictures. A new product waits for review (State 0) and is off sale (IsSale N);
// State Y is approved, N refused. The first picture is the cover; reminder 0 is the system's own.
package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers the handlers for a shop keeper's products, each keyed by the call name the app sends.
 * Products are JSON objects in the store's Products rows, each holding its own Pics, Details and
 * Reminds arrays. Nearly every handler starts with product() or keeper(), so the session's account
 * must be a shop keeper before anything is read or changed. Responses send copies without the
 * arrays (row, withId) so the stored objects are not changed by the reply. Products, pictures,
 * items and reminders all take their ids from the same store.newId counter.
 */
final class ProductCalls {
	static void register(Map<String, Function<Call, JSONObject>> calls) {
		calls.put("Shop/GetProductList4Practitioner", c -> {
			c.keeper();
			List<JSONObject> rows = new ArrayList<>();
			int pending = 0;
			for (JSONObject p : c.store.rows("Products")) {
				// Counted over every product before the Status filter, so PendingProductCount
				// includes products that are not on the page.
				pending += "0".equals(p.getString("State")) ? 1 : 0;
				// Status is matched against IsSale, so only a Status equal to a stored IsSale
				// value (Y or N) lists anything.
				if (p.getString("IsSale").equals(c.s("Status"))) {
					rows.add(row(p));
				}
			}
			// Highest id first; ids come from one growing counter, so the most recently added
			// products come first.
			rows.sort((a, b) -> b.getInt("ProductID") - a.getInt("ProductID"));
			return new JSONObject().put("PendingProductCount", pending).put("ProductList", c.page(rows));
		});
		calls.put("Shop/GetProductDetail4Practitioner", c -> {
			JSONObject p = product(c);
			int id = p.getInt("ProductID");
			return new JSONObject().put("Product", row(p))
					.put("ProductPicList", withId(p.getJSONArray("Pics"), id))
					.put("ProductDetailList", withId(p.getJSONArray("Details"), id))
					.put("ProductRemindList", withId(c.store.reminds(p), id));
		});
		calls.put("Shop/AddProductII", ProductCalls::add);
		calls.put("Shop/AddProductPic", c -> {
			JSONObject p = product(c);
			// The MIME decoder accepts base64 broken into lines; an empty PicData decodes to zero
			// bytes and is refused below.
			byte[] picture = Base64.getMimeDecoder().decode(c.s("PicData"));
			if (picture.length == 0) {
				throw Refusal.of("请选择图片");
			}
			JSONObject pic = addPicture(c.store, p, picture, c.s("PicDes"));
			return Call.ok("图片添加成功").put("ProductPicID", pic.get("ProductPicID")).put("PicDes", pic.get("PicDes"))
					.put("PicUrl", pic.get("PicUrl")).put("SmallPicUrl", pic.get("SmallPicUrl"));
		});
		calls.put("Shop/ModSaleProduct", c -> {
			JSONObject p = product(c);
			// Only exactly Y or N is accepted; lower case or an empty value is refused.
			if (!c.s("IsSale").matches("[YN]")) {
				throw Refusal.of("上架状态有误");
			}
			p.put("IsSale", c.s("IsSale"));
			return Call.ok("Y".equals(c.s("IsSale")) ? "上架成功" : "下架成功");
		});
		calls.put("Shop/ModProduct", c -> {
			JSONObject p = product(c);
			// Rewrites the name and all three prices together; a price that does not parse is
			// stored as 0, because Call.d gives 0.
			prices(c, p);
			return Call.ok("修改成功");
		});
		calls.put("Shop/DelProduct", c -> {
			Store.remove(c.store.data, "Products", "ProductID", product(c).getInt("ProductID"));
			return Call.ok("删除成功");
		});
		calls.put("Shop/AddProductDetail", c -> new JSONObject().put("ProductDetail",
				addDetail(c.store, product(c), c.s("ProductName"), c.s("Quantity"))));
		calls.put("Shop/ModProductDetail", c -> {
			// part refuses an unknown ProductDetailID with "内容不存在或已删除" instead of changing
			// nothing.
			JSONObject detail = part(product(c), "Details", "ProductDetailID", c.i("ProductDetailID"));
			detail.put("Name", required(c.s("ProductName"), "请输入搭配名称"))
					.put("Quantity", required(c.s("Quantity"), "请输入数量及单位"));
			return Call.ok("修改成功");
		});
		calls.put("Shop/DelProductDetail", c -> {
			JSONObject p = product(c);
			// The lookup through part comes first, so an unknown id is refused rather than ignored
			// by the remove.
			Store.remove(p, "Details", "ProductDetailID", part(p, "Details", "ProductDetailID", c.i("ProductDetailID"))
					.getInt("ProductDetailID"));
			return Call.ok("删除成功");
		});
		calls.put("Shop/AddProductRemind", c -> {
			JSONObject remind = addRemind(c.store, product(c), c.s("Content"));
			// Replies with a copy that also carries the id as RemindID; the stored reminder keeps
			// only ProductRemindID.
			return new JSONObject().put("ProductRemind", new JSONObject(remind.toString())
					.put("RemindID", remind.getInt("ProductRemindID")));
		});
		calls.put("Shop/ModProductRemind", c -> {
			ownRemind(c, product(c)).put("RemindContent", required(c.s("Content"), "请输入提醒内容"));
			return Call.ok("修改成功");
		});
		calls.put("Shop/DelProductRemind", c -> {
			JSONObject p = product(c);
			Store.remove(p, "Reminds", "ProductRemindID", ownRemind(c, p).getInt("ProductRemindID"));
			return Call.ok("删除成功");
		});
		// Items {ProductName, Quantity} and reminders {Content} added in one go after a new product.
		calls.put("Shop/AddProductDetailII", c -> {
			JSONObject p = product(c);
			// Each entry is stored as soon as it passes the check, so a blank field refuses the
			// call but leaves the entries before it added.
			for (JSONObject item : list(c, "DetailList")) {
				addDetail(c.store, p, item.optString("ProductName"), item.optString("Quantity"));
			}
			for (JSONObject item : list(c, "RemindList")) {
				addRemind(c.store, p, item.optString("Content"));
			}
			return Call.ok("提交成功");
		});
		calls.put("Shop/SetCoverProductPic", c -> {
			JSONObject p = product(c);
			// Puts the chosen picture first: it is taken out, a new array starts with it, and the
			// rest follow in their old order. Example: pictures 7, 8, 9 with 9 chosen become 9, 7,
			// 8.
			JSONObject pic = part(p, "Pics", "ProductPicID", c.i("ProductPicID"));
			Store.remove(p, "Pics", "ProductPicID", pic.getInt("ProductPicID"));
			JSONArray pics = new JSONArray().put(pic);
			pics.putAll(p.getJSONArray("Pics"));
			p.put("Pics", pics);
			Store.cover(p);
			return Call.ok("设置成功");
		});
		calls.put("Shop/DelProductPic", c -> {
			JSONObject p = product(c);
			JSONObject pic = part(p, "Pics", "ProductPicID", c.i("ProductPicID"));
			// The last remaining picture cannot be deleted; the part lookup runs first, so an
			// unknown id is refused before this check.
			if (p.getJSONArray("Pics").length() == 1) {
				throw Refusal.of("删除失败，商品必须留有一张首图");
			}
			Store.remove(p, "Pics", "ProductPicID", pic.getInt("ProductPicID"));
			Store.cover(p);
			return Call.ok("删除成功");
		});
	}

	/**
	 * The multipart upload of a new product: ReqMsg {FileList [{FileName}], SessionID,
	 * ProductName, OriginalPrice, DepositPrice, PreferentialPrice} and the pictures named in
	 * FileList. An unknown session answers "用户已离线", which the app looks for.
	 */
	private static JSONObject add(Call c) {
		c.keeper();
		List<byte[]> pictures = new ArrayList<>();
		// Names in FileList that match no uploaded part are skipped; a name listed twice adds its
		// picture twice.
		for (JSONObject file : list(c, "FileList")) {
			if (c.files.containsKey(file.optString("FileName"))) {
				pictures.add(c.files.get(file.optString("FileName")));
			}
		}
		if (pictures.isEmpty()) {
			throw Refusal.of("请添加首图");
		}
		int id = c.store.newId();
		// A new product starts off sale (IsSale N) and waiting for review (State 0), with empty
		// lists that addPicture and later calls fill.
		JSONObject p = new JSONObject().put("ProductID", id).put("IsSale", "N").put("State", "0").put("Hits", 0)
				.put("SaleQuantity", 0).put("Pics", new JSONArray()).put("Details", new JSONArray())
				.put("Reminds", new JSONArray());
		// The name check runs before any picture is saved into store.uploads, so a refusal here
		// stores nothing.
		prices(c, p);
		for (byte[] picture : pictures) {
			addPicture(c.store, p, picture, "");
		}
		// The product is added to Products only after its prices and pictures are all in place.
		c.store.data.getJSONArray("Products").put(p);
		return Call.ok("添加成功").put("ID", id).put("ProductInfo", new JSONObject().put("ProductID", id)
				.put("PicUrl", p.getJSONArray("Pics").getJSONObject(0).getString("PicUrl")));
	}

	private static void prices(Call c, JSONObject p) {
		// OriginalPrice and PreferentialPrice are cut to whole numbers ("12.9" becomes 12);
		// DepositPrice keeps its fraction.
		p.put("ProductName", required(c.s("ProductName"), "请输入套餐名称")).put("OriginalPrice", c.i("OriginalPrice"))
				.put("PreferentialPrice", c.i("PreferentialPrice")).put("DepositPrice", c.d("DepositPrice"));
	}

	/** The product's own fields (those of the app's SetTableBean), without its lists. */
	private static JSONObject row(JSONObject p) {
		// Copying through the JSON text keeps the removals below from touching the stored product.
		JSONObject row = new JSONObject(p.toString());
		row.remove("Pics");
		row.remove("Details");
		row.remove("Reminds");
		return row;
	}

	private static JSONObject product(Call c) {
		c.keeper();
		return c.store.product(c.i("ProductID"));
	}

	/** One of a product's pictures, items or reminders by its id. */
	private static JSONObject part(JSONObject p, String list, String key, int id) {
		JSONObject row = Store.find(Store.rows(p, list), key, id);
		if (row == null) {
			throw Refusal.of("内容不存在或已删除");
		}
		return row;
	}

	private static JSONObject ownRemind(Call c, JSONObject p) {
		// Call.i gives 0 for a missing or unparsable RemindID too, so those are refused as the
		// system reminder as well.
		if (c.i("RemindID") == 0) {
			throw Refusal.of("系统默认的消费提醒无法编辑");
		}
		return part(p, "Reminds", "ProductRemindID", c.i("RemindID"));
	}

	private static JSONObject addPicture(Store store, JSONObject p, byte[] picture, String description) {
		int id = store.newId();
		// The bytes are kept under the picture's id; Store.pictureUrls adds the URL fields that
		// the reply and the cover read.
		store.uploads.put(id, picture);
		JSONObject pic = Store.pictureUrls(new JSONObject().put("ProductPicID", id).put("PicDes", description));
		p.getJSONArray("Pics").put(pic);
		Store.cover(p);
		return pic;
	}

	private static JSONObject addDetail(Store store, JSONObject p, String name, String quantity) {
		JSONObject detail = new JSONObject().put("ProductDetailID", store.newId())
				.put("Name", required(name, "请输入搭配名称")).put("Quantity", required(quantity, "请输入数量及单位"));
		p.getJSONArray("Details").put(detail);
		return detail;
	}

	private static JSONObject addRemind(Store store, JSONObject p, String content) {
		JSONObject remind = new JSONObject().put("ProductRemindID", store.newId())
				.put("RemindContent", required(content, "请输入提醒内容"));
		p.getJSONArray("Reminds").put(remind);
		return remind;
	}

	private static String required(String value, String refusal) {
		// Blank values are refused, and a value that passes is stored trimmed.
		if (value == null || value.trim().isEmpty()) {
			throw Refusal.of(refusal);
		}
		return value.trim();
	}

	/** A list field, sent as a JSON array or as its text. */
	private static List<JSONObject> list(Call c, String key) {
		// Text is parsed once and put back into params, so later reads get the array; an empty
		// text is read as an empty list.
		if (c.params.opt(key) instanceof String) {
			c.params.put(key, new JSONArray(c.s(key).isEmpty() ? "[]" : c.s(key)));
		}
		return Store.rows(c.params, key);
	}

	private static JSONArray withId(JSONArray rows, int productId) {
		JSONArray out = new JSONArray();
		for (Object row : rows) {
			// Each row is copied through its text, so the ProductID added here is not written into
			// the stored row.
			out.put(new JSONObject(row.toString()).put("ProductID", productId));
		}
		return out;
	}
}
