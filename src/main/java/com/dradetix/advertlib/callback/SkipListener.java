/*
 * Single callback a splash screen uses to move on to the main screen.
 */
package com.dradetix.advertlib.callback;

public interface SkipListener{

  void jumpToMain();
}
