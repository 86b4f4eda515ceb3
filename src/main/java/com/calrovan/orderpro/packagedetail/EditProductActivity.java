/*
 * Edit form for a product's name, original price and current price, prefilled from the
 * SetTableBean passed as "productbean". The back key compares the three fields with the bean's
 * values as strings and shows a discard dialog on any difference instead of leaving. Saving and
 * current-price changes go through SaveProductClickListener and PriceWatcher. priceStep maps a
 * price to a step size, and emptyIfZero blanks strings made only of zeros.
 */
package com.calrovan.orderpro.packagedetail;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.bean.SetTableBean;

import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

public class EditProductActivity extends BaseActivity {
	private Button backButton;
	private Button finishButton;
	SetTableBean productBean;
	EditText nameEdit;
	EditText originalPriceEdit;
	EditText nowPriceEdit;
	TextView countView;

	String productName;
	protected String nowPriceText;
	String originalPriceText;
	int productId;
	int depositPrice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editprodctu);
		setupViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			productName = nameEdit.getText().toString();
			originalPriceText = originalPriceEdit.getText().toString();
			nowPriceText = nowPriceEdit.getText().toString();

			// The text must equal the string concatenation form of the bean's value exactly, so
			// any reformatting of a price counts as an edit; returning true keeps the screen open
			// behind the dialog.
			if ( !productName.equals(productBean.ProductName) || !originalPriceText.equals(productBean.OriginalPrice + "") || !nowPriceText.equals(productBean.PreferentialPrice + "") ) {
				AlertDialogUtil.showFinishDialog(EditProductActivity.this, "是否放弃本次编辑");
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	private void setupViews() {
		setTitleText("修改商品");
		// -1 when the extra is missing.
		productId = getIntent().getIntExtra("productid", -1);
		productBean = (SetTableBean) getIntent().getSerializableExtra("productbean");
		backButton = (Button) findViewById(R.id.mydetail_back_btn);
		finishButton = (Button) findViewById(R.id.finish);
		backButton.setOnClickListener(new BackClickListener(EditProductActivity.this));
		nameEdit = (EditText) findViewById(R.id.shopname);
		originalPriceEdit = (EditText) findViewById(R.id.oprices);
		nowPriceEdit = (EditText) findViewById(R.id.nowprices);
		countView = (TextView) findViewById(R.id.count);
		nowPriceEdit.addTextChangedListener(new PriceWatcher(EditProductActivity.this));

		// Without a bean the three fields stay empty.
		if ( productBean != null ) {
			fillFields();
		}
		finishButton.setOnClickListener(new SaveProductClickListener(EditProductActivity.this));

	}

	private void fillFields() {
		nameEdit.setText(productBean.ProductName);
		originalPriceEdit.setText(productBean.OriginalPrice + "");
		nowPriceEdit.setText(productBean.PreferentialPrice + "");
	}

	/**
	 * Step size grows with the price, e.g. 150 gives 50. Values below 1 fall into the <
	 * 100 branch and give 10; 5000 and above give 500.
	 */
	int priceStep(int price) {
		int num = 0;
		if ( price >= 1 && price < 20 ) {
			num = 1;
		}
		else if ( price < 100 ) {
			LogUtil.log(className, "----跳到100进来了吗");
			num = 10;
		}
		else if ( price < 1000 ) {

			num = 50;
		}
		else if ( price < 2000 ) {
			num = 100;
		}
		else if ( price < 3000 ) {
			num = 200;
		}
		else if ( price < 4000 ) {
			num = 300;
		}
		else if ( price < 5000 ) {
			num = 400;
		}
		else if ( price >= 5000 ) {
			num = 500;
		}
		return num;
	}

	/**
	 * Returns "" when every character is '0', e.g. "000" and "0" give "", while "010" is returned
	 * unchanged; an empty string also gives "" because the loop finds no other character.
	 */
	public String emptyIfZero(String str) {
		boolean hasValue = false;
		char[] chs = str.toCharArray();
		for ( int i = 0; i < chs.length; i++ ) {
			char ch = chs[i];
			if ( '0' != ch ) {
				hasValue = true;
				break;
			}
		}
		return hasValue ? str : "";
	}

}
