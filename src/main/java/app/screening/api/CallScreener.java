/*
 * Declares a screening contract: screen takes a context, caller info and a callback, and report
 * takes a screening response.
 */
package app.screening.api;

import android.content.Context;

import caller.CallerInfo;

import app.window.DisplayFeaturesAdapter;

public interface CallScreener {

    void screen(Context context, CallerInfo incomingNumber, DisplayFeaturesAdapter callback);

    void report(DisplayFeaturesAdapter screeningResponse);
}
