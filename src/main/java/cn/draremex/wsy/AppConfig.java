/*
 * Keeps app settings in one Java properties file named config inside the app's private config
 * directory. A lazily created singleton holds the first Context it is given. Every read loads the
 * whole file again. Every write loads the file, changes it and rewrites all of it, so no copy of
 * the settings stays in memory. The static cache and update fields are shared values that this
 * class itself never reads or writes.
 */
package cn.draremex.wsy;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * 应用程序配置类：用于保存用户相关信息及设置
 *
 */
public class AppConfig {

    private static AppConfig instance;

    public static Map cache = new TreeMap();
    public static boolean updateFound = false;

    public static String updateVersion = "";
    public static String updateUrl = "";

    private Context context;

    /**
     * The first call fixes the Context. Later calls return the same object and ignore their
     * argument.
     */
    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig();
            instance.context = context;
        }
        return instance;
    }

    /**
     * 读取配置中的值
     */
    public String getString(String key) {
        Properties props = loadProperties();
        return (props != null) ? props.getProperty(key) : null;
    }

    /**
     * Never returns null. If the file is missing or unreadable, the exception is swallowed and an
     * empty Properties comes back, so callers see every key as absent.
     */
    public Properties loadProperties() {
        FileInputStream fis = null;
        Properties props = new Properties();
        try {
            File dirConf = context.getDir("config", Context.MODE_PRIVATE);
            fis = new FileInputStream(dirConf.getPath() + File.separator + "config");
            props.load(fis);
        } catch (Exception e) {
        } finally {
            try {
                fis.close();
                fis = null;
            } catch (Exception e) {
            }
        }
        return props;
    }

    private void saveProperties(Properties props) {
        FileOutputStream fos = null;
        try {
            File dirConf = context.getDir("config", Context.MODE_PRIVATE);
            File conf = new File(dirConf, "config");
            fos = new FileOutputStream(conf);

            props.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
                fos = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * 存储配置
     *
     * @param ps
     */
    public void merge(Properties ps) {
        // Values in ps overwrite existing values with the same key, and all other stored keys are
        // kept. The result is written back in a single save.
        Properties props = loadProperties();
        props.putAll(ps);
        saveProperties(props);
    }

    public void setValue(String key, String value) {
        Properties props = loadProperties();
        props.setProperty(key, value);
        saveProperties(props);
    }

    public void removeKeys(String... keys) {
        Properties props = loadProperties();
        for (String key : keys) {
            props.remove(key);
        }
        saveProperties(props);
    }
}
