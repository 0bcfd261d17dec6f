/*
 * Keeps a process-wide record of live activities so that any one of them, or all of them, can be
 * finished from anywhere. One static stack is shared by the lazily made instance and the static
 * getActivity, so every caller sees the same activities. Entries come and go as activities are
 * created and destroyed, and exitApp finishes every one before emptying the stack.
 */
package cn.draremex.wsy;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

    /**
     * BaseActivity adds itself in onCreate and removes itself in onDestroy, so the stack holds the
     * activities still alive, the newest on top.
     */
    private static Stack activityStack = new Stack();
    private static AppManager instance;

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class cls) {
        // Loops over a snapshot, so removals from the stack while finishing cannot disturb the
        // iteration. Every live instance of the class is finished, not just one.
        for (Object activity : activityStack.toArray()) {
            if (activity.getClass().equals(cls)) {
                ((Activity) activity).finish();
            }
        }
    }

    /**
     * 获取指定类名的Activity，没有则返回null
     */
    public static Activity getActivity(Class cls) {
        // The stack iterates from the bottom, so with two live instances of the class the older
        // one is returned.
        for (Object activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return (Activity) activity;
            }
        }
        return null;
    }

    /**
     * 结束所有Activity，退出应用程序
     */
    public void exitApp() {
        for (Object activity : activityStack.toArray()) {
            ((Activity) activity).finish();
        }
        // Emptied at once; the later removeActivity calls from the finished activities then find
        // nothing and change nothing.
        activityStack.clear();
    }
}
