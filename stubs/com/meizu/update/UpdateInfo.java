// Stand-in for the Meizu update SDK (com.meizu.update.UpdateInfo): the answer of an update check.
package com.meizu.update;

public class UpdateInfo {
    public boolean mExistsUpdate;
    public String mVersionName;
    public String mVersionDesc;
    /** The package size as shown to the user; empty when the server gives none. */
    public String mSize;
    /** Where the package is downloaded from; null when the server gives none. */
    public String mUpdateUrl;
}
