/*
 * Shows and edits one set-table product. It receives the product, its pictures, its collocation
 * items and its reminders as serializable intent extras, and renders them into a three-column
 * photo table and two inflated lists. Buttons launch an editor screen for each part. Edited data
 * comes back through onActivityResult, which picks a branch by result code, merges the returned
 * bean into the matching list by ID or appends it, redraws that section and writes 9 to preference
 * keys. Deletes and the on-sale status change go through request tasks whose handler classes
 * receive this activity and the affected views. In mode 234 a submit area replaces the edit
 * button, and the product's details are requested through ProductDetailLoader.
 */
package com.calrovan.orderpro.packagedetail;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.bean.SetTableBean;
import com.calrovan.orderpro.packagedetail.bean.SetTableDetailpicBean;
import com.calrovan.orderpro.packagedetail.bean.SetTableProductDetailBean;
import com.calrovan.orderpro.packagedetail.bean.SetTableProductRemindlBean;
import com.calrovan.orderpro.packagedetail.api.DeleteProductDetailTask;
import com.calrovan.orderpro.packagedetail.api.DeleteProductRemindTask;
import com.calrovan.orderpro.packagedetail.api.ProductDetailLoader;
import com.calrovan.orderpro.packagedetail.api.SetTableProductStatusTask;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.PhotoPicker;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

public class SetTableeditActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Collocation items shown in the collocation list. This is null when the "packagelist" extra
     * is missing, until a result with code 100 creates it.
     */
    List<SetTableProductDetailBean> packageList;
    private Button editButton, editPicButton, editMessageButton,
            addCollocationButton, remindButton, submitButton;
    private Button backButton;
    private String picUrl;
    /**
     * The product bean from the intent, replaced when a result with code 200 arrives. When it is
     * null at start, bindProductData never runs, so only the back button gets a listener.
     */
    private SetTableBean productDetail;
    private TextView shopNameView, originalPriceView, preferentialPriceView,
            depositPriceView;
    /**
     * Pictures shown in the photo table. This comes from the "piclist" extra, or is built from the
     * single "PicUrl" extra in bindProductData, or is replaced or extended by results with codes
     * 900 and 500.
     */
    private List<SetTableDetailpicBean> picList;
    private View lookCollocationView;
    private View submitLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_table_edit);

        AlertDialogUtil.showImageOnce(activityContext, R.drawable.guide_pic_indent_edit);

        photoHelper = new PhotoPicker(this, true , "为了更好展示图片，请横拍图片");

        // Both values fall back to 100 when the preference is absent. setupViews derives cellWidth
        // from displayWidth, so these reads must come before it.
        displayWidth = PreferenceHelper.getInt(activityContext, "key_display_width", 100);
        displayHeight = PreferenceHelper.getInt(activityContext, "key_display_hight", 100);
        // These extras must be read before setupViews, which uses mode, productDetail and the
        // lists. Any extra may be absent, and then its field stays null.
        picList = (List<SetTableDetailpicBean>) getIntent()
                .getSerializableExtra("piclist");
        packageList = (List<SetTableProductDetailBean>) getIntent()
                .getSerializableExtra("packagelist");
        remindList = (List<SetTableProductRemindlBean>) getIntent()
                .getSerializableExtra("Remindlist");
        productDetail = (SetTableBean) getIntent().getSerializableExtra(
                "productdeatil");
        picUrl = getIntent().getStringExtra("PicUrl");

        // An absent "flag" gives 6. Only 234 is tested anywhere in this class, so any other value
        // gives the normal edit layout.
        mode = getIntent().getIntExtra("flag", 6);
        // 初始化视图
        setupViews();
    }

    private void setupViews() {
        // Divides the width left after 25 pixels of spacing into three columns. For example, 1080
        // gives (1080 - 25) / 3 = 351 in integer arithmetic. populatePhotoGrid reads this field,
        // so it must be set before bindProductData runs.
        cellWidth = (displayWidth - 25) / 3;
        // 页面往返监听
        backButton = (Button) findViewById(R.id.mydetail_back_btn);
        backButton.setOnClickListener(this);
        editButton = (Button) findViewById(R.id.mydetail_edit_btn);
        editPicButton = (Button) findViewById(R.id.editpic);
        editMessageButton = (Button) findViewById(R.id.editmesage);
        submitButton = (Button) findViewById(R.id.submit);
        addCollocationButton = (Button) findViewById(R.id.addcollocation);
        remindButton = (Button) findViewById(R.id.editremind);
        shopNameView = (TextView) findViewById(R.id.shopname);
        originalPriceView = (TextView) findViewById(R.id.nowprices);
        preferentialPriceView = (TextView) findViewById(R.id.yesprices);
        depositPriceView = (TextView) findViewById(R.id.orderprices);
        collocationLayout = (LinearLayout) findViewById(R.id.collocation);
        remindLayout = (LinearLayout) findViewById(R.id.remind);
        lookCollocationView = findViewById(R.id.lookcol);
        submitLayout = findViewById(R.id.layputsubmit);

        // Mode 234 shows the submit area and hides the edit button. Every other mode does the
        // reverse, so exactly one of the two is visible.
        if (mode == 234) {
            submitLayout.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
        } else {
            // 判断是否提交界面
            submitLayout.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
        }
        // 加载后显示信息
        if (productDetail != null) {
            bindProductData();
        } else {
            ToastUtils.showToast(activityContext, "加载失败请重试","s");
        }
    }

    private void bindProductData() {
        setTitleText(productDetail.ProductName);
        // Only the back button is wired in setupViews. Every other button is wired here, which is
        // why they stay inert when productDetail is null.
        editButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        editPicButton.setOnClickListener(this);
        remindButton.setOnClickListener(this);
        editMessageButton.setOnClickListener(this);
        addCollocationButton.setOnClickListener(this);
        lookCollocationView.setOnClickListener(this);
        // Full-width divider parameters with zero margins. They must exist before
        // populateRemindList and populateCollocationList run, because both apply them to the last
        // item's divider line.
        dividerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dividerLayoutParams.setMargins(0, 0, 0, 0);

        if (picList != null) {
            populatePhotoGrid(picList);
        }

        // The single URL is used only when no picture list arrived. When both are present, the
        // list wins and picUrl is ignored.
        if (picList == null && !StringUtils.isEmpty(picUrl)) {
            SetTableDetailpicBean detailpicBean = new SetTableDetailpicBean();
            detailpicBean.PicUrl = picUrl;
            picList = new ArrayList<SetTableDetailpicBean>();
            picList.add(detailpicBean);
            // 加载轮播视图
            populatePhotoGrid(picList);
        }

        originalPriceView.setText("￥" + productDetail.OriginalPrice);
        shopNameView.setText(productDetail.ProductName);
        preferentialPriceView.setText("￥" + productDetail.PreferentialPrice);
        depositPriceView.setText("￥" + productDetail.DepositPrice);

        if (remindList != null) {
            populateRemindList(remindLayout);
        }
        if (packageList != null) {
            populateCollocationList(collocationLayout);
        }

        // In mode 234 the full details are requested after the extras have already been drawn.
        if (mode == 234) {
            fetchProductDetails(productDetail.ProductID);
        }
    }

    /**
     * Width of one photo cell in pixels. It is set in setupViews and used for both picture cells
     * and empty cells.
     */
    private int cellWidth;

    /**
     * Inflates one cell of the photo table. When isImage is false, pic is null and the cell shows
     * the add-picture button. SetTableeditPicClickListener receives the same flag and bean, so one
     * listener type handles both tapping a picture and tapping the add button.
     */
    private View createPhotoItem(SetTableDetailpicBean pic, int width,
            int index, boolean isImage) {

        View photoItem = LayoutInflater.from(activityContext).inflate(
                R.layout.my_detail_photo_item, null);
        ImageView imageView = (ImageView) photoItem
                .findViewById(R.id.image_item);
        // 图片宽高比 5:3
        imageView.getLayoutParams().width = width;
        // Height is three fifths of the width in integer arithmetic. For example, a width of 351
        // gives 3 * 351 / 5 = 210.
        imageView.getLayoutParams().height = 3 * width / 5;

        if (isImage) {
            // The small version of the picture is preferred. PicUrl is used only when SmallPicUrl
            // is empty.
            if (!StringUtils.isEmpty(pic.SmallPicUrl)) {
                imageLoader.displayImage(pic.SmallPicUrl, imageView,
                        displayOptions);
            } else {
                imageLoader.displayImage(pic.PicUrl, imageView, displayOptions);
            }
        } else {
            imageView.setImageResource(R.drawable.btn_addphone_selector);
        }
        imageView.setOnClickListener(new SetTableeditPicClickListener(
                SetTableeditActivity.this, isImage, imageView, pic));
        photoItem.setLayoutParams(new LinearLayout.LayoutParams(
                displayWidth / 3, displayWidth / 3 + 100));
        return photoItem;
    }

    /**
     * Rebuilds the whole table from the given list, with the add button placed in the cell right
     * after the last picture. Clearing the table first lets onActivityResult call this repeatedly
     * without duplicating rows.
     */
    private void populatePhotoGrid(List<SetTableDetailpicBean> picList) {
        final int COLUMN_COUNT = 3;
        int cellSize = cellWidth;
        TableLayout table = (TableLayout) findViewById(R.id.TableLayout01);
        table.setStretchAllColumns(true);
        table.removeAllViews();

        int picCount = picList.size();
        // 添加图片按钮所在的位置
        int tipIndex = picCount;
        // 图片个数加上添加按钮
        picCount += 1;
        // 图片行数
        int rowCount = (int) Math.ceil(picCount / COLUMN_COUNT);
        // picCount / COLUMN_COUNT is integer division, so Math.ceil receives a value that is
        // already rounded down. The check below adds one row whenever there is a remainder. For
        // example, 5 pictures give picCount 6, which is 2 full rows and no extra row; the add
        // button takes the last cell.
        int offset = 0;
        if (picCount / COLUMN_COUNT - rowCount >= 0
                && picCount % COLUMN_COUNT > 0) {
            offset = 1;
        }
        // A partly filled row is added. For example, 4 pictures give picCount 5 and 2 rows:
        // pictures 0–2 in the first row, then picture 3, the add button and one empty cell.
        rowCount += offset;

        // After the offset, rowCount is at least 1 whenever picCount is positive. An empty list
        // still gets one row: the add button followed by two empty cells.
        if (picCount > 0 && rowCount == 0 && picCount <= COLUMN_COUNT) {
            rowCount = 1;
        }

        for (int i = 0; i < rowCount; i++) {
            TableRow tableRow = new TableRow(activityContext);
            for (int j = 0; j < COLUMN_COUNT; j++) {
                int index = i * COLUMN_COUNT + j;
                View cellView;
                // Cells past the add button are filled with empty views, so every row keeps three
                // columns and the stretched columns stay equal.
                if (index >= 0 && index < picCount) {
                    // 最后一格显示添加图片按钮
                    if (index == tipIndex) {
                        cellView = createPhotoItem(null, cellSize, index, false);
                    } else {
                        // Indices below tipIndex map directly to list positions, because the add
                        // button always takes index picCount - 1.
                        SetTableDetailpicBean pic = picList.get(index);
                        cellView = createPhotoItem(pic, cellSize, index, true);
                    }
                } else {
                    cellView = createEmptyCell(cellSize);
                }
                tableRow.addView(cellView, new TableRow.LayoutParams(cellSize,
                        TableRow.LayoutParams.WRAP_CONTENT));
            }
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.FILL_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);

            table.addView(tableRow, params);
        }
    }

    /**
     * Fills unused grid positions with a square placeholder of the given side length.
     */
    private View createEmptyCell(int size) {
        View emptyCell = LayoutInflater.from(activityContext).inflate(
                R.layout.empty_lnearly, null);
        emptyCell.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return emptyCell;
    }

    /**
     * Reminders shown in the reminder list. This is null when the "Remindlist" extra is missing,
     * until a result with code 300 creates it.
     */
    protected List<SetTableProductRemindlBean> remindList;

    /**
     * Redraws the reminder list from remindList, clearing the layout first. The list must be
     * non-null, because its size is read at once.
     */
    void populateRemindList(LinearLayout remindLayout) {
        int size = remindList.size();
        remindLayout.removeAllViews();
        View remindView;
        for (int i = 0; i < size; i++) {
            final SetTableProductRemindlBean remindBean = remindList.get(i);
            remindView = View.inflate(activityContext,
                    R.layout.order_tip_item_remind, null);
            final TextView textView = (TextView) remindView
                    .findViewById(R.id.tip);
            ImageView theline = (ImageView) remindView
                    .findViewById(R.id.theline);
            Button deleteButton = (Button) remindView
                    .findViewById(R.id.delete_btn);
            Button editButton = (Button) remindView.findViewById(R.id.edit_btn);

            View animation_ly = remindView
                    .findViewById(R.id.animation_ly);
            View delete_ly = remindView.findViewById(R.id.delete_ly);

            textView.setText(remindBean.RemindContent);

            // 最后一项，使分割线靠屏幕左右两侧
            if (i == size - 1) {
                theline.setLayoutParams(dividerLayoutParams);
            }
            // 提醒没有id时，只给整个列表设置点击事件
            if (remindBean.ProductRemindID == 0) {
                remindLayout
                        .setOnClickListener(new ConsumeRemindClickListener(
                                this));
            } else {
                setItemClickListener(remindView, deleteButton, editButton,
                        animation_ly, delete_ly);
                setItemTouchListener(remindView, deleteButton, editButton,
                        animation_ly, delete_ly);
                deleteButton
                        .setOnClickListener(new ProductRemindRemoveClickListener(
                                this, remindBean, remindView, remindLayout));
                editButton.setOnClickListener(new ProductRemindEditClickListener(
                        this, remindView, remindLayout, remindBean));
            }
            remindLayout.addView(remindView);
        }
    }

    /**
     * Shows a progress dialog when online, then sends the reminder ID and product ID.
     * ProductRemindDeleteHandler receives the layout, the row view and the bean, so it can act on
     * the list once the task answers.
     */
    void deleteRemind(final SetTableProductRemindlBean remindBean,
            final View remindView, final LinearLayout remindLayout) {
        // 显示进度框
        DeleteProductRemindTask deleteTask = new DeleteProductRemindTask();
        ProgressDialogUtils.showProgressIfOnline(activityContext);
        deleteTask
                .setParams(remindBean.ProductRemindID, productDetail.ProductID);
        deleteTask.request(new ProductRemindDeleteHandler(this, remindLayout,
                remindView, remindBean, deleteTask));
    }

    /**
     * Opens the reminder editor with request code 300 for an existing reminder. onActivityResult
     * matches on the result code, not on this request code.
     */
    protected void openEditRemind(final View remindView,
            LinearLayout remindLayout, SetTableProductRemindlBean product) {
        Intent intent = new Intent(activityContext, EditRemindActivity.class);
        intent.putExtra("productid", productDetail.ProductID);
        intent.putExtra("SetTableProductRemindlBean", product);
        startActivityForResult(intent, 300);
    }

    private LinearLayout.LayoutParams dividerLayoutParams;

    /**
     * Screen mode, read once from the "flag" extra in onCreate.
     */
    private int mode;

    /**
     * Opens the collocation editor for an existing item, passing its bean along with the product
     * ID. The add button opens the same screen with the product ID alone.
     */
    protected void openEditCollocation(final View collocationView,
            final LinearLayout collocationLayout,
            SetTableProductDetailBean product) {
        Intent intent = new Intent(activityContext, EditCollcationActivity.class);
        intent.putExtra("productid", productDetail.ProductID);
        intent.putExtra("SetTableProductDetailBean", product);
        startActivityForResult(intent, 100);
    }

    /**
     * Works like deleteRemind, but sends the collocation item's ProductDetailID.
     * ProductDetailDeleteHandler receives the views it needs.
     */
    protected void deleteCollocation(final View collocationView,
            final LinearLayout collocationLayout,
            final SetTableProductDetailBean product) {
        // 显示进度框
        DeleteProductDetailTask detailDeleteRequest = new DeleteProductDetailTask();
        ProgressDialogUtils.showProgressIfOnline(activityContext);
        detailDeleteRequest.setParams(product.ProductDetailID,
                productDetail.ProductID);
        detailDeleteRequest.request(new ProductDetailDeleteHandler(this,
                collocationLayout, collocationView, product,
                detailDeleteRequest));
    }

    /**
     * Redraws the collocation list from packageList. Unlike reminders, every item gets the toggle,
     * swipe, edit and delete listeners, whatever its ID.
     */
    private void populateCollocationList(LinearLayout collocationLayout) {
        int size = packageList.size();
        collocationLayout.removeAllViews();
        View productItemView;
        for (int i = 0; i < size; i++) {
            final SetTableProductDetailBean product = packageList.get(i);
            productItemView = View.inflate(activityContext,
                    R.layout.order_tip_item_settable, null);
            TextView tip = (TextView) productItemView.findViewById(R.id.tip);
            TextView count = (TextView) productItemView.findViewById(R.id.count);
            Button delete_btn = (Button) productItemView
                    .findViewById(R.id.delete_btn);
            Button edit_btn = (Button) productItemView
                    .findViewById(R.id.edit_btn);
            View animation_ly = productItemView
                    .findViewById(R.id.animation_ly);
            View delete_ly = productItemView
                    .findViewById(R.id.delete_ly);

            // 设置监听事件
            setItemClickListener(productItemView, delete_btn, edit_btn,
                    animation_ly, delete_ly);
            setItemTouchListener(productItemView, delete_btn, edit_btn,
                    animation_ly, delete_ly);

            ImageView theline = (ImageView) productItemView
                    .findViewById(R.id.theline);

            edit_btn.setOnClickListener(new ProductDetailEditClickListener(
                    this, productItemView, collocationLayout, product));

            delete_btn.setOnClickListener(new ProductDetailRemoveClickListener(
                    this, productItemView, collocationLayout, product));

            if (i == size - 1) {
                theline.setLayoutParams(dividerLayoutParams);
            }
            tip.setText(product.Name);
            count.setText(product.Quantity);
            collocationLayout.addView(productItemView);
        }
    }

    float touchDownX, touchUpX, touchMoveX;
    LinearLayout remindLayout;
    private LinearLayout collocationLayout;

    // 添加动画效果
    private void setItemClickListener(View productItemView, Button delete_btn,
            Button edit_btn, View animation_ly, View delete_ly) {
        productItemView.setOnClickListener(new ToggleAnimateClickListener(this,
                delete_ly, animation_ly));
    }

    // 添加触摸事件
    private void setItemTouchListener(View productItemView, Button delete_btn,
            Button edit_btn, View animation_ly, View delete_ly) {
        productItemView.setOnTouchListener(new SetTableeditTouchListener(this,
                delete_ly, animation_ly));
    }

    /**
     * A product ID of -1 means there is nothing to fetch. The loader is created anyway, but no
     * request is sent. SetTableeditRemindLoadHandler receives the loader and this activity.
     */
    public void fetchProductDetails(int productId) {
        ProductDetailLoader loader = new ProductDetailLoader();
        if (productId == -1) {
            return;
        }
        loader.setParams(productId);
        loader.request(new SetTableeditRemindLoadHandler(this, loader));
    }

    PhotoPicker photoHelper;
    protected Uri photoUri;

    /**
     * Branches are chosen by resultCode; only the photo step also checks requestCode. Each branch
     * that changes data writes 9 under "key_product_detail" before returning. Codes 100, 200, 900
     * and 300 return early, so the photo step runs only after other codes, after code 500, or when
     * those branches' null checks fail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // 搭配信息
        if (resultCode == 100) {
            SetTableProductDetailBean collcation = (SetTableProductDetailBean) result
                    .getSerializableExtra("collcation");
            if (collcation != null) {
                int findindex;
                if (packageList == null) {
                    packageList = new ArrayList<SetTableProductDetailBean>();
                    findindex = -1;
                } else {
                    findindex = -1;
                    // Replaces the item with the same ProductDetailID at its old position. For
                    // example, with IDs [1, 2, 3] and a returned bean with ID 2, the item at index
                    // 1 is removed, findindex becomes 1, and the new bean is inserted there,
                    // giving [1, 2', 3]. If no ID matches, the bean is appended.
                    for (int i = 0; i < packageList.size(); i++) {
                        SetTableProductDetailBean productDetailBean = packageList
                                .get(i);
                        if (productDetailBean.ProductDetailID == collcation.ProductDetailID) {
                            packageList.remove(productDetailBean);
                            findindex = i;
                        }
                    }
                }
                if (findindex != -1) {
                    packageList.add(findindex, collcation);
                } else {
                    packageList.add(collcation);
                }
                populateCollocationList(collocationLayout);
                // 返回状态信息
                PreferenceHelper
                        .saveInt(activityContext, "key_product_detail", 9);
                return;
            }
        }

        // 处理商品信息
        if (resultCode == 200) {
            productDetail = (SetTableBean) result
                    .getSerializableExtra("SetTableBeanDetail");
            if (productDetail != null) {
                // Only the price and name views are redrawn; the title set in bindProductData
                // stays as it was. This branch also writes 9 under "key_product".
                refreshPriceViews();
                // 返回状态信息
                PreferenceHelper
                        .saveInt(activityContext, "key_product_detail", 9);
                PreferenceHelper.saveInt(activityContext, "key_product", 9);
                return;
            }
        }
        // 替换图片信息
        if (resultCode == 900) {
            // The returned list replaces the current one entirely, so it must be non-null, because
            // populatePhotoGrid reads its size.
            picList = (List<SetTableDetailpicBean>) result
                    .getSerializableExtra("piclist");
            populatePhotoGrid(picList);
            // 返回状态信息
            PreferenceHelper
                    .saveInt(activityContext, "key_product_detail", 9);
            return;
        }
        // 搭配提醒界面
        if (resultCode == 300) {
            SetTableProductRemindlBean remind = (SetTableProductRemindlBean) result
                    .getSerializableExtra("SetTableProductRemindlBean");

            if (productDetail != null) {
                int findindex;
                if (remindList == null) {
                    remindList = new ArrayList<SetTableProductRemindlBean>();
                    findindex = -1;
                } else {
                    findindex = -1;
                    // Uses the same replace-at-position or append logic as the collocation branch,
                    // keyed on ProductRemindID.
                    for (int i = 0; i < remindList.size(); i++) {
                        SetTableProductRemindlBean productRemindlBean = remindList
                                .get(i);
                        if (productRemindlBean.ProductRemindID == remind.ProductRemindID) {
                            remindList.remove(productRemindlBean);
                            findindex = i;
                        }
                    }
                }
                if (findindex != -1) {
                    remindList.add(findindex, remind);
                } else {
                    remindList.add(remind);
                }
                populateRemindList(remindLayout);
                // 返回状态信息
                PreferenceHelper
                        .saveInt(activityContext, "key_product_detail", 9);
                return;
            }

        }
        // A single new picture is appended to the end of the list, and the add button moves after
        // it when the grid is redrawn. This branch does not return, so the result then goes on to
        // the photo picker.
        if (resultCode == 500 && result != null) {
            SetTableDetailpicBean picbean = (SetTableDetailpicBean) result
                    .getSerializableExtra("picbean");
            if (picbean != null) {
                if (picList == null) {
                    picList = new ArrayList<SetTableDetailpicBean>();
                }
                picList.add(picbean);
                populatePhotoGrid(picList);
                // 返回状态信息
                PreferenceHelper
                        .saveInt(activityContext, "key_product_detail", 9);
            }
        }
        try {
            // The picker decides whether the result belongs to it. Only request code 2 with a
            // photo URI opens PublishPICActivity with request code 11111, and productDetail must
            // be non-null at that point.
            if (photoHelper.handleResult(requestCode, resultCode, result)) {
                photoUri = photoHelper.getPhotoUri();
                if (photoUri != null && requestCode == 2) {
                    Intent intent = new Intent(activityContext,
                            PublishPICActivity.class);
                    intent.setData(photoUri);
                    intent.putExtra("ProductID", productDetail.ProductID);
                    startActivityForResult(intent, 11111);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "添加图片失败",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Repeats the text setting from bindProductData for a product bean that has been replaced.
     */
    private void refreshPriceViews() {
        originalPriceView.setText("￥" + productDetail.OriginalPrice);
        shopNameView.setText(productDetail.ProductName);
        preferentialPriceView.setText("￥" + productDetail.PreferentialPrice);
        depositPriceView.setText("￥" + productDetail.DepositPrice);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Back closes the screen without setting a result, while the edit button closes it with
        // result code 5000.
        case R.id.mydetail_back_btn:
            finish();
            break;
        case R.id.mydetail_edit_btn:
            setResult(5000);
            finish();
            break;
        case R.id.lookcol:
            // Passes the current data under the same extra keys that onCreate reads, so the
            // preview gets the state as edited so far. Any list may be null here.
            Intent intent = new Intent(activityContext,
                    PreviewStateActivity.class);
            intent.putExtra("piclist", (Serializable) picList);
            intent.putExtra("packagelist", (Serializable) packageList);
            intent.putExtra("Remindlist", (Serializable) remindList);
            intent.putExtra("productdeatil", productDetail);
            startActivityForResult(intent, 100);

            break;
        case R.id.editpic:
            Intent editPicIntent = new Intent(activityContext,
                    EditPicActivity.class);
            // The picture list goes only when one exists, so the picture editor may receive the
            // product ID alone.
            editPicIntent.putExtra("productid", productDetail.ProductID);
            if (picList != null) {
                editPicIntent.putExtra("piclist", (Serializable) picList);
            }
            startActivityForResult(editPicIntent, 400);
            break;
        case R.id.editmesage:
            Intent editProductIntent = new Intent(activityContext,
                    EditProductActivity.class);
            editProductIntent.putExtra("productid", productDetail.ProductID);
            editProductIntent.putExtra("productbean", productDetail);
            startActivityForResult(editProductIntent, 200);
            break;
        case R.id.addcollocation:
            // 转入添加搭配页，需要传参详情id
            Intent detail_intent = new Intent(activityContext,
                    EditCollcationActivity.class);
            detail_intent.putExtra("productid", productDetail.ProductID);
            startActivityForResult(detail_intent, 100);
            break;
        case R.id.editremind:
            // 转入添加提醒页，需要传参详情id
            Intent remind_intent = new Intent(activityContext,
                    EditRemindActivity.class);
            remind_intent.putExtra("productid", productDetail.ProductID);
            startActivityForResult(remind_intent, 300);
            break;
        case R.id.submit:
            showSubmitDialog();
            break;
        default:
            break;
        }
    }

    /**
     * Reached only from the submit button, which is visible only in mode 234 and wired only when
     * productDetail is non-null.
     */
    private void showSubmitDialog() {
        // The negative button leads to SetTableeditPutOnSaleListener and the positive one to
        // SuccessDialogClickListener. Swapping setNegativeButton and setPositiveButton swaps both
        // the actions and where the buttons appear.
        new AlertDialog.Builder(activityContext)
                .setTitle("商品提交保存成功")
                .setMessage(
                        "如果商品‘上架成功’且‘审核通过’后，商品状态将会是“已发布”，并会在‘夜都市’内面向大众展示")
                .setNegativeButton("立刻上架，等待审核",
                        new SetTableeditPutOnSaleListener(this))

                .setPositiveButton("暂时不上架", new SuccessDialogClickListener(this))

                .show();
    }

    // 提交商品状态 "Y"
    protected void putOnSale() {
        // Sends status "Y" with the product ID. Unlike the delete requests, no progress dialog is
        // shown first. SubmitResultHandler receives this activity and the task.
        SetTableProductStatusTask productStatusTask = new SetTableProductStatusTask();
        productStatusTask
                .setParams("Y", productDetail.ProductID);
        productStatusTask.request(new SubmitResultHandler(this,
                productStatusTask));
    }

    /**
     * Replaced in onCreate by the stored display sizes before any layout uses them.
     */
    int displayWidth = 0;
    int displayHeight = 0;
    boolean changed = false;
    boolean enabled = true;
}
