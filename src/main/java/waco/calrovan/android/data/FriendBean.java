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
		JSONObject localJSONObject = new JSONObject();
		try {
			localJSONObject.put("UID", this.UID);
			localJSONObject.put("Nickname", this.Nickname);
			localJSONObject.put("IconPicUrl", this.IconPicUrl);
			localJSONObject.put("IsOnline", this.IsOnline);
			localJSONObject.put("RecommendedLevel", this.RecommendedLevel);
			localJSONObject.put("Signature", this.Signature);
			localJSONObject.put("Constellation", this.Constellation);
			localJSONObject.put("Age", this.Age);
			localJSONObject.put("Mood", this.Mood);
			localJSONObject.put("Sex", this.Sex);
			localJSONObject.put("Integral", this.Integral);
			localJSONObject.put("PopularityNum", this.PopularityNum);
			localJSONObject.put("PointsNum", this.PointsNum);
			localJSONObject.put("WealthNum", this.WealthNum);
			localJSONObject.put("Flag", this.Flags);
			localJSONObject.put("LikeStatus", this.LikeStatus);
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
		return localJSONObject.toString();
	}

	/**
	 * Lenient parse. optInt gives 0 and optString gives "" when a key is absent, so a sparse
	 * object still yields a bean. Flags is not read here.
	 */
	public static FriendBean get(JSONObject paramJSONObject) throws JSONException {
		FriendBean localDynamicEntity = new FriendBean();

		localDynamicEntity.UID = paramJSONObject.optInt("UID");
		localDynamicEntity.Nickname = paramJSONObject.optString("Nickname");
		localDynamicEntity.IconPicUrl = paramJSONObject.optString("IconPicUrl");
		localDynamicEntity.IsOnline = paramJSONObject.optInt("IsOnline");
		localDynamicEntity.RecommendedLevel = paramJSONObject.optInt("RecommendedLevel");
		localDynamicEntity.Signature = paramJSONObject.optString("Signature");
		localDynamicEntity.Constellation = paramJSONObject.optInt("Constellation");
		localDynamicEntity.Integral = paramJSONObject.optInt("Integral");
		localDynamicEntity.Age = paramJSONObject.optInt("Age");
		localDynamicEntity.Mood = paramJSONObject.optInt("Mood");
		localDynamicEntity.Sex = paramJSONObject.optInt("Sex");
		localDynamicEntity.PopularityNum = paramJSONObject.optInt("PopularityNum");
		localDynamicEntity.PointsNum = paramJSONObject.optInt("PointsNum");
		localDynamicEntity.WealthNum = paramJSONObject.optInt("WealthNum");
		return localDynamicEntity;
	}

	/**
	 * Strict parse of the text made by toString. A missing key other than Flag (which stays null,
	 * as the lenient parse leaves it), a wrong type or bad JSON returns null rather than a partly
	 * filled bean.
	 */
	public static FriendBean get(String paramString) {
		JSONObject localJSONObject;
		FriendBean localDynamicEntity;
		try {
			localJSONObject = new JSONObject(paramString);

			localDynamicEntity = new FriendBean();
			localDynamicEntity.UID = localJSONObject.getInt("UID");
			localDynamicEntity.Nickname = localJSONObject.getString("Nickname");
			localDynamicEntity.IconPicUrl = localJSONObject.getString("IconPicUrl");
			localDynamicEntity.IsOnline = localJSONObject.getInt("IsOnline");
			localDynamicEntity.RecommendedLevel = localJSONObject.getInt("RecommendedLevel");
			localDynamicEntity.Signature = localJSONObject.getString("Signature");
			localDynamicEntity.Constellation = localJSONObject.getInt("Constellation");
			localDynamicEntity.Integral = localJSONObject.getInt("Integral");
			localDynamicEntity.Age = localJSONObject.getInt("Age");
			localDynamicEntity.Mood = localJSONObject.getInt("Mood");
			localDynamicEntity.Sex = localJSONObject.getInt("Sex");
			localDynamicEntity.PopularityNum = localJSONObject.getInt("PopularityNum");
			localDynamicEntity.PointsNum = localJSONObject.getInt("PointsNum");
			localDynamicEntity.WealthNum = localJSONObject.getInt("WealthNum");
			localDynamicEntity.Flags = localJSONObject.optString("Flag", null);
		} catch (JSONException localJSONException1) {
			localJSONException1.printStackTrace();
			return null;
		}

		return localDynamicEntity;
	}

}
