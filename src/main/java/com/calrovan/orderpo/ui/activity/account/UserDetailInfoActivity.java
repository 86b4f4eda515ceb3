/*
 * Runs the "me" page. It binds every entry row to its click listener, shows cached worker and
 * review figures from UserSession, and requests fresh account data through GetUserAccountRequest
 * and UserAccountHandler. That request runs both on start and on pull-to-refresh. updateUserInfo
 * paints the profile, shop, rating, level images and balance from UserSession. Returning review
 * screens report a TotalCount that is shown and written back into the session's worker info. Each
 * refresh also posts refreshWhat to UserDetailHandler after 700 ms.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpo.ui.activity.newview.RefreshableView;
import com.calrovan.orderpro.bean.ShopInfo;
import com.calrovan.orderpro.bean.WalletInfo;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.PhoneUtils;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.SimpleStarRatingHelper;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

public class UserDetailInfoActivity extends BaseActivity implements RefreshableView.RefreshListener {
	/**
	 * The onActivityResult parameter of the same name hides this field, so it is compared as
	 * this.resultCode. Request codes 2 and 3 pick the bad or the good review count.
	 */
	private final int resultCode = 1000; // 请求成功的响应码
	private final int badRequestCode = 2; // 差评请求码
	private final int goodRequestCode = 3; // 好评请求码
	/**
	 * Starts as an empty WalletInfo and is replaced by the session's financial info on each resume
	 * when that info is present.
	 */
	WalletInfo userInfo = new WalletInfo();
	ImageView headImage;
	TextView moneyText;
	TextView turnoverText;
	TextView serviceLevelText;
	TextView troubleNumText;
	TextView nameText;
	TextView dsText;
	TextView gradeText;
	TextView valueRateText;
	TextView workshopText;
	TextView turnoverLabel;
	TextView moneyLabel;
	/**
	 * Written both from cached worker info in bindEntries and from returning review screens in
	 * onActivityResult.
	 */
	TextView goodEvaText, badEvaText;
	private RatingBar ratingBar;
	RefreshableView refreshableView;
	// 成功刷新后激活Handler
	int refreshWhat = 1002;
	/**
	 * Receives refreshWhat from onRefresh 700 ms after each refresh begins.
	 */
	Handler refreshHandler = new UserDetailHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.me_page);
		setTitleText("我");

		setupViews();

	}

	private void setupViews() {
		// 设置点击事件
		Button settingBtn = (Button) findViewById(R.id.setting_btn);
		settingBtn.setOnClickListener(new SettingClickListener(this));
		Button helpBtn = (Button) findViewById(R.id.help_btn);
		helpBtn.setOnClickListener(new UsageHelpClickListener(this));

		// 获取刷新根部件
		refreshableView = (RefreshableView) findViewById(R.id.refresh_root);
		refreshableView.setRefreshListener(this);

		// 初始化点击事件
		// set listener
		bindEntries();

		// 初始化显示主部件
		ProgressDialogUtils.showProgressIfOnline(activityContext);
		// Runs after bindEntries(), which binds the text views that updateUserInfo() writes to.
		loadUserData();
	}

	/**
	 * 请求服务器返回服务等级数据
	 */
	private void loadUserData() {
		// A new request object is made per call, so loads from start and from refresh do not share
		// parameters or results.
		GetUserAccountRequest loader = new GetUserAccountRequest();
		loader.setSessionParams();
		loader.request(new UserAccountHandler(this));
	}

	/**
	 * 界面初始化点击事件
	 */

	private void bindEntries() {
		// 绑定店铺名称按钮点击事件
		RelativeLayout workshopRly = (RelativeLayout) findViewById(R.id.workshop_rly);
		workshopRly.setOnClickListener(new UsageGuideClickListener(
				this));

		// 绑定用户等级按钮点击事件
		RelativeLayout levelRly = (RelativeLayout) this
				.findViewById(R.id.level_rly);
		levelRly.setOnClickListener(new ManagerLevelClickListener(this));

		// 展示差评好评数量
		goodEvaText = (TextView) this.findViewById(R.id.good_eva_tv);
		badEvaText = (TextView) this.findViewById(R.id.bad_eva_tv);
		// These cached counts can later be replaced by onActivityResult; without worker info the
		// layout defaults remain.
		if (UserSession.getWorkerInfo() != null) {
			goodEvaText
					.setText(String.valueOf(UserSession.workerInfo.highOpinions));
			badEvaText.setText(String.valueOf(UserSession.workerInfo.lowOpinions));
		}

		// 好评点击事件
		RelativeLayout goodEvaRl = (RelativeLayout) this
				.findViewById(R.id.good_eva_rly);
		goodEvaRl.setOnClickListener(new UserDetailGoodReviewsListener(this));

		// 差评点击事件
		RelativeLayout badEvaRl = (RelativeLayout) this
				.findViewById(R.id.bad_eva_rly);
		badEvaRl.setOnClickListener(new UserDetailBadReviewsListener(this));

		// 违规记录按钮点击事件
		RelativeLayout troubleInfoRly = (RelativeLayout) this
				.findViewById(R.id.trouble_rly);
		troubleInfoRly.setOnClickListener(new TroubleListClickListener(this));

		// 服务评级按钮点击事件
		RelativeLayout serviceGradeRly = (RelativeLayout) this
				.findViewById(R.id.rate_rly);
		serviceGradeRly.setOnClickListener(new UserDetailServiceGradeListener(this));

		// 全部营业额按钮点击事件
		RelativeLayout allTurnoverBtn = (RelativeLayout) this
				.findViewById(R.id.all_turnover_ly);
		allTurnoverBtn.setOnClickListener(new UserDetailTurnoverListener(this));

		// 我的收益点击事件
		RelativeLayout myMoneyRly = (RelativeLayout) this
				.findViewById(R.id.my_money_ly);
		myMoneyRly.setOnClickListener(new UserDetailFinancialListener(this));

		// 绑定支付宝点击事件
		RelativeLayout bindAliRly = (RelativeLayout) this
				.findViewById(R.id.my_ali_ly);
		bindAliRly.setOnClickListener(new UserDetailAliListener(this));

		// 绑定银行卡点击事件
		RelativeLayout bindBankCardRly = (RelativeLayout) this
				.findViewById(R.id.my_bankcard_ly);
		bindBankCardRly
				.setOnClickListener(new BankcardEntryClickListener(this));

		turnoverText = (TextView) findViewById(R.id.my_turnover_tv);
		moneyText = (TextView) findViewById(R.id.my_money_tv);

		nameText = (TextView) findViewById(R.id.name_text);
		//用户id&&ds号码
		dsText = (TextView) findViewById(R.id.ds_text);
		gradeText = (TextView) findViewById(R.id.grade_text);
		valueRateText = (TextView) findViewById(R.id.value_rate_text);
		workshopText = (TextView) findViewById(R.id.my_workshop);

		headImage = (ImageView) findViewById(R.id.head_img);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar1);

		troubleNumText = (TextView) findViewById(R.id.my_trouble_num_tv);
		serviceLevelText = (TextView) findViewById(R.id.my_service_level_tv);
		turnoverLabel = (TextView) findViewById(R.id.my_turnover_tv);
		moneyLabel = (TextView) findViewById(R.id.my_money_tv);

	}

	/*
	 * 更新用户信息
	 */
	final void updateUserInfo() {
		// Requires UserSession.currentUser to be set and bindEntries to have run, because both the
		// user fields and the bound text views are dereferenced here.
		nameText.setText(UserSession.currentUser.Nickname);
		dsText.setText("DS:" + UserSession.currentUser.UID);
		imageLoader.displayImage(UserSession.currentUser.IconPicUrl, headImage,displayOptions);
		
		// 更新工作人员信息
		if (UserSession.getWorkerInfo() != null) {
			// All shop figures below come from the cached worker info. Without it, the shop, rate,
			// violation, turnover, level and star views keep their earlier contents.
			workshopText.setText(UserSession.workerInfo.shopName);
			String evaluate = PhoneUtils.formatRate(UserSession.workerInfo.reputably);
			
			valueRateText.setText("好评率：" + evaluate);
			troubleNumText.setText("" + UserSession.workerInfo.violations + "条");

			turnoverLabel.setText("" + UserSession.workerInfo.salesQuantity + "笔");

			serviceLevelText.setText(String.valueOf(UserSession.workerInfo.level));
			LinearLayout starLayout = (LinearLayout) findViewById(R.id.rating_ly);

			int levelType = UserSession.workerInfo.levelType;
			int level = UserSession.workerInfo.level;
			// With levelType 0 and level 0 the grade text reads no level. The chain below still
			// takes its last branch, with the loyal star icon and level 0.
			if(levelType == 0 && level == 0){
				gradeText.setText("等级：暂无等级");
			}
			// For example, levelType 2 with level 3 passes crown_icon and 3 to fillStarImages. Any
			// levelType outside 1 to 3 uses the loyal star icon.
			if (levelType == 1) {
				// 钻石
				SimpleStarRatingHelper.fillStarImages(activityContext,
						starLayout, R.drawable.diamond_icon, level);

			} else if (levelType == 2) {
				// 皇冠
				SimpleStarRatingHelper.fillStarImages(activityContext,
						starLayout, R.drawable.crown_icon, level);

			} else if (levelType == 3) {
				// 金牌皇冠
				SimpleStarRatingHelper.fillStarImages(activityContext,
						starLayout, R.drawable.g_crown_icon, level);
				
			} else {
				// 忠诚之星
				SimpleStarRatingHelper.fillStarImages(activityContext,
						starLayout, R.drawable.loyal_star_icon, level);
			}

		}

		// 更新账户信息
		if (UserSession.getFinancialInfo() != null) {
			// Shown only when financial info exists; otherwise the label keeps its earlier text.
			moneyLabel.setText(String.valueOf(UserSession.financialInfo.balance));
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// 更新用户信息
		if (UserSession.getFinancialInfo() != null) {
			userInfo = UserSession.getFinancialInfo();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.d(className, "requestCode:" + requestCode + "  ,resultCode:"
				+ resultCode);

		// 接收返回信息
		if (data != null) {
			// A value of -1 marks a missing TotalCount, so such results leave both counts and the
			// session untouched.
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

	/**
	 * Each call posts refreshWhat to refreshHandler 700 ms later, whether or not starting the
	 * request threw, so the delayed message arrives even after a failed start.
	 */
	@Override
	public void onRefresh(RefreshableView view) {
		// Only exceptions thrown while starting the request land in the catch. Errors delivered
		// later through UserAccountHandler are not seen here.
		try {
			// Repeats the same account load that onCreate starts, with a new request object.
			loadUserData();
		} catch (Exception e) {
			// 停止刷新转圈
			refreshableView.onRefreshComplete();
			// 自定义吐司
			ToastUtils.makeToast(activityContext, "刷新失败！",
					Toast.LENGTH_SHORT).show();
		}

		// 等待数据请求完成
		// 延迟时间
		refreshHandler.sendEmptyMessageDelayed(refreshWhat, 700);

	}
}
