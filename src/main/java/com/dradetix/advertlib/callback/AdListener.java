/*
 * Callbacks an ad screen implements for a closed ad and for an error with a message.
 */
package com.dradetix.advertlib.callback;

public interface AdListener {

  void onAdClose();

  void onAdError(String msg);
}
