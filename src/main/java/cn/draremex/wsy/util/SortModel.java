/*
 * Holds one contact's name, sort key and avatar for the pinyin-sorted list; these fields are only
 * read here, and this class never sets them.
 */
package cn.draremex.wsy.util;

/**
 * 按拼音排序的联系人：SortAdapter 显示它，PinyinComparator 给它排序
 */
public class SortModel {
    private String name;
    /**
     * Upper-case first letter of the name's pinyin, or "@" / "#" for entries sorted first / last.
     */
    private String pinyin;
    /**
     * SortAdapter loads it as the avatar image.
     */
    private String avatar;

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getAvatar() {
        return avatar;
    }
}
