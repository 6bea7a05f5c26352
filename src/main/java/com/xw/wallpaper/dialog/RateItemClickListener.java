/*
 * Handles a tap on a saving-time row. It stores the position under key_power_saving, marks that
 * option selected and redraws the list, then tells the listener and closes the dialog.
 */
package com.xw.wallpaper.dialog;

import android.view.View;
import android.widget.AdapterView;

class RateItemClickListener implements AdapterView.OnItemClickListener {
    final SavingTimeDialog dialog;

    RateItemClickListener(SavingTimeDialog dialog) {
        this.dialog = dialog;
    }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
          long id)
  {

      dialog.editor.putInt("key_power_saving", position);
      // The stored position is what SavingTimeDialog's constructor reads back as the selected
      // index.
      dialog.editor.commit();
      dialog.selectedOption = dialog.options[position];
      dialog.adapter.notifyDataSetChanged();
      dialog.listener.onClickSaveListener(dialog.selectedOption, position);
      dialog.dismiss();
}
}
