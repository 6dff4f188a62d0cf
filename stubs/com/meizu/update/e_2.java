// Stand-in for the Meizu update SDK's shown-dialog holder, under its obfuscated name (com.meizu.update.e).
// The base of UpdateDisplay: mDialog is the dialog on screen (the app finds it by this name).
package com.meizu.update;

import flyme.support.v7.app.AlertDialog;

public abstract class e_2 {
    protected AlertDialog mDialog;
}
