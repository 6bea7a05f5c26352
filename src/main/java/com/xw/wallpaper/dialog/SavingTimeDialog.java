/*
 * List dialog for choosing a saving-time option from the saveTime_list_str array. The constructor
 * loads the options and reads the chosen index from preferences_user under key_power_saving. It
 * also prepares the check icon and binds the views at once. RateAdapter draws the rows, and
 * RateItemClickListener saves a tap, updates selectedOption and calls the listener, both through
 * the package-visible fields. onCreate only centers, sizes and installs the prepared view.
 */
package com.xw.wallpaper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvorix.utils.ResourceUtil;
import com.ixvorix.utils.ScreenUtils;

public class SavingTimeDialog extends Dialog implements View.OnClickListener {

    protected double widthRatio = 0.76;
    /**
     * Passed to setCanceledOnTouchOutside in onCreate; a subclass may change it before the first
     * show.
     */
    protected boolean cancelableOnTouchOutside = true;
    protected Context context;
    protected View contentView;

    private TextView titleView;
    private ListView rateList;
    private View cancelView;

    /**
     * These package-visible fields are read and changed by RateAdapter and RateItemClickListener.
     */
    Drawable selectedIcon;
    private SharedPreferences preferences;
    SharedPreferences.Editor editor;
    BaseAdapter adapter;
    String[] options;
    String selectedOption;
    ClickVateInterface listener;

    ResourceUtil resourceUtil;

    public SavingTimeDialog(Context context, int theme,
                           ClickVateInterface listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        adapter = new RateAdapter(this);
        resourceUtil = ResourceUtil.getInstance(this.context);
        options = this.context.getResources().getStringArray(
                resourceUtil.getArrayId("saveTime_list_str"));
        preferences = this.context.getSharedPreferences(
                "preferences_user", Context.MODE_PRIVATE);
        int index = preferences.getInt("key_power_saving", 0);
        // With nothing stored the first option is selected; a stored index is a list position
        // written by RateItemClickListener.
        selectedOption = options[index];

        selectedIcon = this.context.getResources().getDrawable(resourceUtil.getDrawableId("select"));
        // setCompoundDrawables draws with the drawable's own bounds, so they are set once here to
        // the icon's minimum size for all rows.
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(),
                selectedIcon.getMinimumHeight());

        editor = preferences.edit();

        contentView = LayoutInflater.from(context).inflate(
                resourceUtil.getLayoutId("setting_rate_list"), null);

        // Views are bound in the constructor, while the content view itself waits for onCreate.
        bindViews(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
        // Runs after setContentView so the new width applies to the installed window; the 0.76
        // ratio is handed to ScreenUtils.widthPercent.
        updateWindowWidth();
    }

    protected void bindViews(View contentView) {
        titleView = (TextView) contentView.findViewById(resourceUtil.getId("title"));
        rateList = (ListView) contentView.findViewById(resourceUtil.getId("rate_list"));
        cancelView = contentView.findViewById(resourceUtil.getId("cancel"));
        rateList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        rateList.setOnItemClickListener(createItemClickListener());
        cancelView.setOnClickListener(this);

    }

    private AdapterView.OnItemClickListener createItemClickListener() {

        return new RateItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel closes without calling the listener or touching the stored choice.
        if (v == cancelView) {
            SavingTimeDialog.this.dismiss();
        }

    }

    protected void updateWindowWidth() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.widthPercent(context.getResources(), widthRatio);
        getWindow().setAttributes(lp);
    }

    public static class RateItemHolder {
        public TextView nameText;
    }
}
