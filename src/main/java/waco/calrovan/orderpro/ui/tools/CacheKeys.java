/*
 * Names string keys for cached lists: turnover records, income details, monthly service grades and
 * cash withdrawal requests.
 */
package waco.calrovan.orderpro.ui.tools;

public class CacheKeys {
	
	/**
	 * 交易记录缓存key
	 */
	public static String turnoverCacheKey = "user_turnover_cache";
	
	
	/**
	 * 收入明细列表缓存key
	 */
	public static String financialListCacheKey = "user_financial_list_cache";
	
	/**
	 * 本月服务等级缓存key
	 */
	public static String serviceGradeListCacheKey = "user_service_grade_list_cache";
	
	/**
	 * 申请提现记录列表缓存key
	 */
	public static String applyCashRecordListCacheKey = "apply_cash_record_list_cache";
	
}
