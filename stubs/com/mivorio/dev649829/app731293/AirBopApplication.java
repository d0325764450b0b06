/*
 * Stand-in for the push-notification client's Application base. Push is not rebuilt here: this
 * only lets the app start.
 */
package com.mivorio.dev649829.app731293;

import android.app.Application;

public class AirBopApplication extends Application {
}
