package com.fenvaro.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.common.R;

import app.dispatch.MultiClickListener;
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;
import promotionutil.AppUtils;

/**
 * Base of every screen: binds the layout of {@link #getLayoutId()}, then runs the set-up steps in
 * order (window, toolbar, views, data, listeners) and sends clicks of the views that use
 * {@link #clickListener} to {@link #onViewClick(int)}.
 */
public abstract class BaseAppCompatActivity<T extends ViewDataBinding> extends AppCompatActivity {

    protected T mDataBinding;

    protected final View.OnClickListener clickListener = new MultiClickListener(this, 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        immersionBarEnabled();
        initViewModel();
        initToolbar();
        initView(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        onRelease();
        super.onDestroy();
    }

    public T getDataBinding() {
        return mDataBinding;
    }

    protected abstract int getLayoutId();

    /** Window settings that must be made before the content is set. */
    protected void initWindow() {
    }

    /** Status and navigation bar colours of screens that set them. */
    protected void immersionBarEnabled() {
    }

    protected void initViewModel() {
    }

    protected void initToolbar() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /** Called by a screen once its data is shown; the banner ad that would load here is off. */
    protected void onDataInitialized() {
    }

    /** Called by a screen at the end of initView. */
    protected void afterInitView() {
    }

    /** Runs when the screen is destroyed. */
    protected void onRelease() {
    }

    /** Checks for a new version of the app; the update service offers none. */
    protected void updateApp() {
    }

    /** Shows the gift item of an inflated menu only when promotions are on. */
    protected void initMenu(Menu menu) {
        MenuItem gift = menu.findItem(R.id.ml_menu_gift);
        if (gift != null) {
            gift.setVisible(AppUtils.isPromotionEnabled(this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ml_menu_gift) {
            startActivity(new Intent(this, GiftWithGameActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onViewClicked(int id) {
        onViewClick(id);
    }

    protected void onViewClick(int id) {
    }

    /** A short message to the user. */
    public void showToast(String message) {
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
    }
}
