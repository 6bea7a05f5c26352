/*
 * Queued onto a surface's GL thread by refreshLocaleChannel, it pushes the current default locale
 * and the UMENG_CHANNEL metadata into one native wrapper.
 */
package com.xw.render;

import com.easy3d.core.JellyFishNativeWrapper;
import com.xw.datadroid.XWApplication;
import com.ixvorix.utils.AppUtils;

import java.util.Locale;

class LocaleChannelUpdater implements Runnable
{
  final BaseWrapper wrapper;
  final JellyFishNativeWrapper nativeWrapper;

  LocaleChannelUpdater(BaseWrapper wrapper, JellyFishNativeWrapper nativeWrapper)
  {
    this.wrapper = wrapper;
    this.nativeWrapper = nativeWrapper;
  }

  public void run() {
    // Values are read when run, not when queued.
    this.nativeWrapper.setLocale(Locale.getDefault());
    this.nativeWrapper.setChannel(AppUtils.getMetaData(XWApplication.getInstance(), "UMENG_CHANNEL"));
  }
}
