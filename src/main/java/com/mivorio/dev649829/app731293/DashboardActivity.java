package com.mivorio.dev649829.app731293;

/**
 * Base of the dashboard screens, the home list among them.
 */
public abstract class DashboardActivity extends MivorioActivity {
}
