/*
 * Maps each integer page code to a title string resource and to the fragment class that
 * BackActivity shows for it. A caller puts the code into an Intent, and BackActivity resolves it
 * with fromValue. It then sets the title from titleRes and instantiates fragmentClass. Some pages
 * share a title resource, for example SHOW and PUBLISHSHOW, or WEBVIEW and CHATTING.
 */
package cn.draremex.wsy.activity;

import cn.draremex.wsy.R;
import cn.draremex.wsy.fragment.AboutOurFragment;
import cn.draremex.wsy.fragment.BusinessScopeEditFragment;
import cn.draremex.wsy.fragment.ChangePwdFragment;
import cn.draremex.wsy.fragment.ChatListFragment;
import cn.draremex.wsy.fragment.ChattingFragment;
import cn.draremex.wsy.fragment.CommunityTopicFragment;
import cn.draremex.wsy.fragment.CooperationEditFragment;
import cn.draremex.wsy.fragment.FanCareitemFragment;
import cn.draremex.wsy.fragment.FanStepFragment;
import cn.draremex.wsy.fragment.JoinWxQunFragment;
import cn.draremex.wsy.fragment.ListViewFragment;
import cn.draremex.wsy.fragment.MyHomeFragment;
import cn.draremex.wsy.fragment.MySettingFragment;
import cn.draremex.wsy.fragment.ProductEditFragment;
import cn.draremex.wsy.fragment.ProductFavoriteFragment;
import cn.draremex.wsy.fragment.ProductFragment;
import cn.draremex.wsy.fragment.PublishTopicFragment;
import cn.draremex.wsy.fragment.QQQunEditFragment;
import cn.draremex.wsy.fragment.QQQunFragment;
import cn.draremex.wsy.fragment.QualificationsEditFragment;
import cn.draremex.wsy.fragment.ShowEditFragment;
import cn.draremex.wsy.fragment.ShowFragment;
import cn.draremex.wsy.fragment.StoryDetailFragment;
import cn.draremex.wsy.fragment.StoryEditFragment;
import cn.draremex.wsy.fragment.StoryFragment;
import cn.draremex.wsy.fragment.TaskCenterFragment;
import cn.draremex.wsy.fragment.TeamEditFragment;
import cn.draremex.wsy.fragment.TeamShowFragment;
import cn.draremex.wsy.fragment.TeamerAllFragment;
import cn.draremex.wsy.fragment.UserInfoEditFragment;
import cn.draremex.wsy.fragment.WebViewFragment;
import cn.draremex.wsy.fragment.WeiXinQunEditFragment;
import cn.draremex.wsy.fragment.WeishangDetailFragment;
import cn.draremex.wsy.fragment.WeishangFragment;
import cn.draremex.wsy.fragment.WeixinQunFragment;

public enum BackPage {
    /**
     * Codes run from 1 to 35 with no gaps or repeats. 0 is left unused, so the default value of a
     * missing extra never resolves to a page.
     */
    WEIXINQUN(1, R.string.title_wx_qun, WeixinQunFragment.class),
    QQQUN(2, R.string.title_qq_qun, QQQunFragment.class),
    WEISHANG(3, R.string.title_weishang, WeishangFragment.class),
    MYHOME(4, R.string.title_my_home, MyHomeFragment.class),
    FANSTEP(5, R.string.title_fan_steps, FanStepFragment.class),
    CARETTEM(6, R.string.title_fan_care_items, FanCareitemFragment.class),
    TASKCENTER(7, R.string.title_task_center, TaskCenterFragment.class),
    QQQUNPUBLISH(8, R.string.title_qq_qun_publish, QQQunEditFragment.class),
    WXQUNPUBLISH(9, R.string.title_wx_qun_publish, WeiXinQunEditFragment.class),
    WSDETAIL(10, R.string.title_weishang_detail, WeishangDetailFragment.class),
    PRODUCTLIST(11, R.string.title_product_list, ProductFragment.class),
    PRODUCTFAVORITE(12, R.string.title_product_favorite, ProductFavoriteFragment.class),
    PRODUCTPUBLISH(13, R.string.title_product_publish, ProductEditFragment.class),
    SOCIAL(14, R.string.title_social, CommunityTopicFragment.class),
    TOPICPUBLISH(15, R.string.title_topic_publish, PublishTopicFragment.class),
    WEBVIEW(16, R.string.title_detail, WebViewFragment.class),
    SELFINFO(17, R.string.title_self_info, UserInfoEditFragment.class),
    MYSETTING(18, R.string.title_my_setting, MySettingFragment.class),
    ABOUTOUR(19, R.string.title_about_us, AboutOurFragment.class),
    LISTVIEW(20, R.string.title_list_select, ListViewFragment.class),
    CHANGEPWD(21, R.string.title_change_pwd, ChangePwdFragment.class),
    JOINWXQUN(22, R.string.title_join_wx_qun, JoinWxQunFragment.class),
    TEAMSHOW(23, R.string.title_team_show, TeamShowFragment.class),
    TEAMERALLSHOW(24, R.string.title_team_members, TeamerAllFragment.class),
    TEAMADD(25, R.string.title_team_add, TeamEditFragment.class),
    SHOW(26, R.string.title_show, ShowFragment.class),
    PUBLISHSHOW(27, R.string.title_show, ShowEditFragment.class),
    STORY(28, R.string.title_story, StoryFragment.class),
    /**
     * STORY, PUBLISHSTORY and STORYDETAIL all reuse title_story, so these three screens show the
     * same title.
     */
    PUBLISHSTORY(29, R.string.title_story, StoryEditFragment.class),
    STORYDETAIL(30, R.string.title_story, StoryDetailFragment.class),
    CHATTING(31, R.string.title_detail, ChattingFragment.class),
    CHATLIST(32, R.string.title_chat_list, ChatListFragment.class),
    BSSCOPE(33, R.string.title_business_scope, BusinessScopeEditFragment.class),
    QUALIFICATIONS(34, R.string.title_qualifications, QualificationsEditFragment.class),
    COOPERATION(35, R.string.title_cooperation, CooperationEditFragment.class),
    /**
     * A new page only needs a code no other constant uses and a fragment class; declaring it
     * before this semicolon is enough for fromValue to find it.
     */
    ;
    private int value;//给定的INT,用于从activty传递到该activty的参数
    private int titleRes;//标题文字
    private Class fragmentClass;//关联的fragment的class

    private BackPage(int value, int titleRes, Class fragmentClass) {
        this.value = value;
        this.titleRes = titleRes;
        this.fragmentClass = fragmentClass;
    }

    /**
     * Scans values() in declaration order and returns the first page whose code equals value, or
     * null when none does. For example, fromValue(16) gives WEBVIEW, which shows WebViewFragment
     * titled with title_detail. If two constants ever shared a code, the one declared earlier
     * would always win.
     */
    public static BackPage fromValue(int value) {
        for (BackPage page : BackPage.values()) {
            if (page.getValue() == value) {
                return page;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * The class is raw, but BackActivity casts the new instance to a support Fragment, so every
     * class listed here has to be one and must be creatable without arguments.
     */
    public Class getFragmentClass() {
        return fragmentClass;
    }
}
