// Stand-in for the host app's plug-in framework (not served): one command a commander answers.
package com.cm.plugincluster.spec;

public interface CommandInvoker {
    Object invoke(Object... args);
}
