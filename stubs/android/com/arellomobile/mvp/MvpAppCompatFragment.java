// Stand-in for the Moxy library's MvpAppCompatFragment: a plain support Fragment, since the app
// uses no presenter.
package com.arellomobile.mvp;

public class MvpAppCompatFragment extends android.support.v4.app.Fragment {
}
