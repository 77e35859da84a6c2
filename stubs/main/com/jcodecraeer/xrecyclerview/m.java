// Stand-in for XRecyclerView's loading listener (library not served; callers use its obfuscated name):
// a() is pull to refresh, b() is load more.
package com.jcodecraeer.xrecyclerview;

public interface m {
    void a();

    void b();
}
