// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.PkgType): the kind of package that reports.
package com.meizu.statsapp.v3;

public enum PkgType {
    APP
}
