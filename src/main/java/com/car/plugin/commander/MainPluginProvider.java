/*
 * Holds one module instance, created on first request; the class lock keeps concurrent first calls
 * from creating two.
 */
package com.car.plugin.commander;

import com.cm.plugincluster.plugin0.IMainPluginModule;

public class MainPluginProvider {
  private static IMainPluginModule instance;
  public synchronized static IMainPluginModule getInstance() {
    if (instance == null) {
      instance = new MainPluginModuleImpl();
    }
    return instance;
  }
}
