/*
 * Preference screen built from R.xml.preferences, rooted at the screen matching rootKey when one
 * is given.
 */
package com.mivorio.dev649829.app731293;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

public class MivorioPreferencesFragment extends PreferenceFragmentCompat {

  /**
   * The public no-argument constructor lets the framework re-create the fragment.
   */
  public MivorioPreferencesFragment() {
  }

  @Override public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    setPreferencesFromResource(R.xml.preferences, rootKey);
  }
}
