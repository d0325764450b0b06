/*
 * Abstract dashboard activity that leaves list item click handling to its subclasses.
 */
package com.mivorio.dev649829.app731293;

import android.widget.AdapterView;

public abstract class ActionBarListDashboardActivity extends DashboardActivity implements AdapterView.OnItemClickListener {
}
