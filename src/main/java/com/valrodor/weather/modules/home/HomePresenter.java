/*
 * Home view calls: view ready, and a fragment turned visible.
 */
package com.valrodor.weather.modules.home;

import androidx.fragment.app.Fragment;

interface HomePresenter
{
    void onViewReady();
    void onFragmentVisible(Fragment fragment);
}
