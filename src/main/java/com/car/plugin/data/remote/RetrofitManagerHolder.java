/*
 * Holds the shared manager, built when getInstance first loads this class.
 */
package com.car.plugin.data.remote;

class RetrofitManagerHolder {
    static RetrofitManager instance = new RetrofitManager();
}
