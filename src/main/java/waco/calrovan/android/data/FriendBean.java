package waco.calrovan.android.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain data holder for one friend entry. It is Serializable so it can be passed between
 * components, and toString gives its JSON form.
 */
public class FriendBean implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 5L;

	public int UID;
	
	public String Nickname; 
	
	public String IconPicUrl;
	
	public int IsOnline; 
	
	public int RecommendedLevel;
	
	public int Distance;
	
	public String Signature = "";
	
	public int Constellation;
	
	public int Integral;
	
	public int Mood;
	
	public int Age;
	
	public int Sex;
	
	public int ZoneID;
	
	public int PopularityNum = 0;
	
	public int PointsNum = 0;
	
	public int WealthNum = 0;
	
	public String Flags;
	
	public int Charm;
	
	public String Popular;
	
	public int LikeStatus;
	
	public String AddDateDesc = "";
	
	/**
	 * Writes only the listed fields. Flags is written under the key "Flag", which is what
	 * get(String) reads back. A null string is left out by put; get(String) reads a missing Flag
	 * back as null, and any other missing key makes it return null.
	 */
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put("UID", this.UID);
			json.put("Nickname", this.Nickname);
			json.put("IconPicUrl", this.IconPicUrl);
			json.put("IsOnline", this.IsOnline);
			json.put("RecommendedLevel", this.RecommendedLevel);
			json.put("Signature", this.Signature);
			json.put("Constellation", this.Constellation);
			json.put("Age", this.Age);
			json.put("Mood", this.Mood);
			json.put("Sex", this.Sex);
			json.put("Integral", this.Integral);
			json.put("PopularityNum", this.PopularityNum);
			json.put("PointsNum", this.PointsNum);
			json.put("WealthNum", this.WealthNum);
			json.put("Flag", this.Flags);
			json.put("LikeStatus", this.LikeStatus);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * Lenient parse. optInt gives 0 and optString gives "" when a key is absent, so a sparse
	 * object still yields a bean. Flags is not read here.
	 */
	public static FriendBean get(JSONObject json) throws JSONException {
		FriendBean friend = new FriendBean();

		friend.UID = json.optInt("UID");
		friend.Nickname = json.optString("Nickname");
		friend.IconPicUrl = json.optString("IconPicUrl");
		friend.IsOnline = json.optInt("IsOnline");
		friend.RecommendedLevel = json.optInt("RecommendedLevel");
		friend.Signature = json.optString("Signature");
		friend.Constellation = json.optInt("Constellation");
		friend.Integral = json.optInt("Integral");
		friend.Age = json.optInt("Age");
		friend.Mood = json.optInt("Mood");
		friend.Sex = json.optInt("Sex");
		friend.PopularityNum = json.optInt("PopularityNum");
		friend.PointsNum = json.optInt("PointsNum");
		friend.WealthNum = json.optInt("WealthNum");
		return friend;
	}

	/**
	 * Strict parse of the text made by toString. A missing key other than Flag (which stays null,
	 * as the lenient parse leaves it), a wrong type or bad JSON returns null rather than a partly
	 * filled bean.
	 */
	public static FriendBean get(String jsonString) {
		JSONObject json;
		FriendBean friend;
		try {
			json = new JSONObject(jsonString);

			friend = new FriendBean();
			friend.UID = json.getInt("UID");
			friend.Nickname = json.getString("Nickname");
			friend.IconPicUrl = json.getString("IconPicUrl");
			friend.IsOnline = json.getInt("IsOnline");
			friend.RecommendedLevel = json.getInt("RecommendedLevel");
			friend.Signature = json.getString("Signature");
			friend.Constellation = json.getInt("Constellation");
			friend.Integral = json.getInt("Integral");
			friend.Age = json.getInt("Age");
			friend.Mood = json.getInt("Mood");
			friend.Sex = json.getInt("Sex");
			friend.PopularityNum = json.getInt("PopularityNum");
			friend.PointsNum = json.getInt("PointsNum");
			friend.WealthNum = json.getInt("WealthNum");
			friend.Flags = json.optString("Flag", null);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return friend;
	}

}
