package com.dradetix.advertlib;

import android.app.Application;

/**
 * Starts one ad SDK; AdManager runs every initializer once the user has agreed to the privacy terms.
 */
public interface AdInitializer {

  /**
   * Throws a RuntimeException when the SDK cannot be started.
   */
  void init(Application context);
}
