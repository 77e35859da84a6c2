package com.car.host;

/**
 * The tests' Application (robolectric.properties): the example host, after dropping what an
 * earlier test left in the classes that Robolectric keeps loaded between tests.
 */
public class TestHostApplication extends HostApplication {
    @Override
    public void onCreate() {
        forgetEarlierProcess();
        super.onCreate();
    }

    /**
     * Under Robolectric each test gets a new Application but keeps the classes an earlier test loaded:
     * drop the static state a new process would not have (Glide bound to an old Application and its
     * deleted cache folder, a share dialog an earlier screen left in its group, the local prefs bound
     * to an old Application's files, and the screens of earlier tests, never destroyed, still
     * listening to the session and circle singletons).
     */
    private static void forgetEarlierProcess() {
        try {
            set(com.bumptech.glide.Glide.class, null, "glide");
            set(com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.class, null, "wrapper");
            set(com.bumptech.glide.manager.RequestManagerRetriever.class,
                    com.bumptech.glide.manager.RequestManagerRetriever.get(), "applicationManager");
            set(com.car.plugin.share.dialog.DialogManager.class, null, "dialogGroups");
            set(com.car.plugin.common.AppPrefs.class, null, "prefs");
            set(com.car.plugin.main.news.setting.auth3.SettingPrefs.class, null, "instance");
            listeners(com.car.plugin.main.news.session.LoginManager.getInstance()).clear();
            listeners(com.car.plugin.main.social.circles.model.CircleManager.getInstance()).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> type, Object target, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, null);
    }

    private static java.util.List<?> listeners(Object owner) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField("listeners");
        f.setAccessible(true);
        return (java.util.List<?>) f.get(owner);
    }
}
