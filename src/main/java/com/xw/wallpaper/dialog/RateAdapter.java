/*
 * Feeds the saving-time options into the dialog's list, one row per options entry. The row whose
 * text equals the dialog's selectedOption gets the check icon on its right. Rows are reused
 * through a holder kept in the view's tag.
 */
package com.xw.wallpaper.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class RateAdapter extends BaseAdapter {
    final SavingTimeDialog dialog;

    RateAdapter(SavingTimeDialog dialog) {
        this.dialog = dialog;
    }

@Override
public int getCount() {
return dialog.options.length;
}

@Override
public Object getItem(int position) {
// Returns the position itself, not the option string.
return position;
}

@Override
public long getItemId(int position) {
return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
SavingTimeDialog.RateItemHolder holder;
if (convertView == null) {
holder = new SavingTimeDialog.RateItemHolder();
convertView = LayoutInflater.from(dialog.context).inflate(
        dialog.resourceUtil.getLayoutId("rate_list_item"), null);
holder.nameText = (TextView) convertView.findViewById(dialog.resourceUtil.getId("rateName"));
convertView.setTag(holder);
} else {
holder = (SavingTimeDialog.RateItemHolder) convertView.getTag();
}

holder.nameText.setText(dialog.options[position]);
// Matching is by text, so duplicate option strings would all show the check.
if (dialog.options[position].equals(dialog.selectedOption)) {
holder.nameText.setCompoundDrawables(null, null,dialog.selectedIcon, null);
} else {
// Cleared explicitly because a recycled row may still carry the icon.
holder.nameText.setCompoundDrawables(null, null, null, null);
}
return convertView;
}
}
