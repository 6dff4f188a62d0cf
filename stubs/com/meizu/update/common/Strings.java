// Stand-in for the Meizu update SDK (com.meizu.update.common.Strings): the ids of the SDK's strings,
// declared in src/main/res/values/stubsb_update.xml.
package com.meizu.update.common;

import com.meizu.common.R;

public class Strings {
    public static final int updateTitleFormat = R.string.mzuc_update_title_format;
    public static final int downloadPositiveText = R.string.mzuc_download_positive;
    public static final int downloadPositiveSizeFormat = R.string.mzuc_download_positive_size_format;
    public static final int downloadNegativeText = R.string.mzuc_download_negative;
    public static final int downloadingMessage = R.string.mzuc_downloading;
    public static final int installTitleFormat = R.string.mzuc_install_title_format;
    public static final int installPositiveText = R.string.mzuc_install_positive;
    public static final int installNegativeText = R.string.mzuc_install_negative;
    public static final int installingMessage = R.string.mzuc_installing;
    public static final int installFailedMessage = R.string.mzuc_install_failed;
    public static final int updateChannel = R.string.mzuc_update_channel;
}
