/*
 * Shows the worker's service level, star images, praise rate, and good and bad review counts from
 * UserSession, and wires the back, rule and review-entry clicks. When a review screen started for
 * a result returns a TotalCount, the matching count is displayed. It is also written back into the
 * session's worker info, so later reads of that info see the new number.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.bean.ShopInfo;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.PhoneUtils;
import waco.calrovan.orderpro.ui.tools.StarRatingHelper;

public class ServiceGradeInfoActivity extends BaseActivity {
	/**
	 * The onActivityResult parameter of the same name hides this field, so the comparison there
	 * uses this.resultCode.
	 */
	private final int resultCode = 1000; // 请求成功的响应码
	/**
	 * onActivityResult uses these two codes to decide whether the returned count goes to the bad
	 * or the good review view.
	 */
	private final int badRequestCode = 2; // 差评请求码
	private final int goodRequestCode = 3; // 好评请求码
	/**
	 * Kept as fields because onActivityResult updates them after setupViews has bound them.
	 */
	TextView goodEvaText, badEvaText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.service_grade_info_page);
		setTitleText("服务等级");

		setupViews();

	}

	/**
	 * @category 绑定事件和页面参数
	 */
	private void setupViews() {
		Button cancelBtn = (Button) findViewById(R.id.back_btn);
		cancelBtn.setOnClickListener(new ServiceGradeInfoBackListener(this));

		Button rightBtn = (Button) findViewById(R.id.see_rule);
		rightBtn.setOnClickListener(new ServiceGradeInfoRuleListener(this));

		// 获取页面UI控件
		TextView userLevelTxt = (TextView) findViewById(R.id.my_service_level_tv);
		LinearLayout starLy = (LinearLayout) this
				.findViewById(R.id.star_line);
		goodEvaText = (TextView) findViewById(R.id.good_eva_tv);
		badEvaText = (TextView) findViewById(R.id.bad_eva_tv);
		TextView evaPointText = (TextView) findViewById(R.id.eva_point);

		// 展示用户信息
		if (UserSession.getWorkerInfo() != null) {
			userLevelTxt.setText(UserSession.workerInfo.level + "级"); // 显示用户等级

			// 显示好评率
			String evaluate = PhoneUtils
					.formatRate(UserSession.workerInfo.reputably);
			int starId = R.drawable.set_table_l;

			// Passes the worker level to the star helper along with the set_table_l drawable.
			StarRatingHelper.addStarImages(activityContext, starLy, starId,
					UserSession.workerInfo.level);
			evaPointText.setText(evaluate);

			goodEvaText.setText(String.valueOf(UserSession.workerInfo.highOpinions));
			badEvaText.setText(String.valueOf(UserSession.workerInfo.lowOpinions));

		}

		// 好评点击事件
		RelativeLayout goodEvaRl = (RelativeLayout) this
				.findViewById(R.id.good_eva_rly);
		goodEvaRl.setOnClickListener(new ServiceGradeInfoGoodReviewsListener(this));

		// 差评点击事件
		RelativeLayout badEvaRl = (RelativeLayout) this
				.findViewById(R.id.bad_eva_rly);
		badEvaRl.setOnClickListener(new ServiceGradeInfoBadReviewsListener(this));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.d(className, "requestCode:" + requestCode + "  ,resultCode:"
				+ resultCode);

		// 接收返回信息
		if (data != null) {
			// A value of -1 marks an absent TotalCount extra, so such results leave both counts
			// untouched.
			int totalCount = data.getIntExtra("TotalCount", -1);
			// 判断是否有返回数据
			if (totalCount != -1) {
				// 设置好评数量
				if (requestCode == goodRequestCode && resultCode == this.resultCode) {
					LogUtil.d(className, "好评数据返回成功。");
					goodEvaText.setText(String.valueOf(totalCount));
					// 工作人员信息的好评数量
					if (UserSession.getWorkerInfo() != null) {
						ShopInfo w = UserSession.getWorkerInfo();
						w.highOpinions = totalCount;
						UserSession.setWorkerInfo(w);
					}
				}

				// 设置差评数量
				if (requestCode == badRequestCode && resultCode == this.resultCode) {
					LogUtil.d(className, "差评数据返回成功。");
					badEvaText.setText(String.valueOf(totalCount));
					// 工作人员信息的差评数量
					if (UserSession.getWorkerInfo() != null) {
						ShopInfo w = UserSession.getWorkerInfo();
						w.lowOpinions = totalCount;
						UserSession.setWorkerInfo(w);
					}
				}
			}
		}
	}
}
