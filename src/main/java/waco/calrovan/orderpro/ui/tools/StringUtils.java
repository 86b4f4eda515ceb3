/*
 * Gives the toast and dialog helpers a single emptiness test. Text containing only whitespace
 * counts as non-empty.
 */
package waco.calrovan.orderpro.ui.tools;

public class StringUtils {
	/*
	 * 判断字符串是否为null、空字符串或"null"(trim前)
	 */
	public static boolean isEmpty(String tempStr){
		boolean ret=false;
		if(tempStr==null||"".equals(tempStr)||"null".equals(tempStr)){
			ret=true;
		}
		return ret;
	}
}
